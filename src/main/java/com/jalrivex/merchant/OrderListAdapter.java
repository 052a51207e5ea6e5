/*
 * Builds the rows of the merchant order list from the order search activity's data, using three
 * layouts chosen by order status. New orders get accept and reject buttons. Active orders get
 * modify, call and complete actions. Finished orders are read-only apart from a tappable phone
 * number. setOrders replaces the list, getItemViewType maps each status to a layout, and getView
 * inflates or reuses that layout, fills it and attaches listeners holding this adapter and the
 * row's order, so their dialogs can reach the activity.
 */
package com.jalrivex.merchant;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDOrderModel;

import java.util.ArrayList;

class OrderListAdapter extends BaseAdapter {

	final FDMyOrderSearchActivity  activity;
	/**
	 * ListView wants view types numbered from 0 up to getViewTypeCount minus one, which is why the
	 * three row kinds are 0, 1 and 2.
	 */
	private final int TYPE_COUNT   = 3;
	private final int TYPE_NEW     = 0;
	private final int TYPE_ACTIVE  = 1;
	private final int TYPE_DONE    = 2;

	private       LayoutInflater   inflater = null;
	/**
	 * Replaced as a whole by setOrders. Positions index straight into this list.
	 */
	private ArrayList<FDOrderModel> orders   = null;

	OrderListAdapter(FDMyOrderSearchActivity activity) {
		this.activity = activity;
	}

	public FDOrderModel getOrder(int position) {
		// A null or empty list gives null, and getView turns that into a null row.
		if (orders != null && orders.size() > 0) {
			return orders.get(position);
		} else {
			return null;
		}
	}

	public void setOrders(ArrayList<FDOrderModel> orders) {
		this.orders = orders;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// status 0 -> new, 1 -> active, 2 (rejected) or 3 (completed) -> done
	@Override
	public int getItemViewType(int position) {
		int type;
		// Example: status 1 gives TYPE_ACTIVE and status 3 gives TYPE_DONE. A status outside 0–3,
		// or no order, gives -1. getView's switch has no case for -1 and returns the view it was
		// passed unchanged.
		FDOrderModel order = getOrder(position);
		if (order != null) {
			if (order.getStatus() == 0) {
				type = TYPE_NEW;
			} else if (order.getStatus() == 1) {
				type = TYPE_ACTIVE;
			} else if (order.getStatus() == 2 || order.getStatus() == 3) {
				type = TYPE_DONE;
			} else {
				type = -1;
			}
		} else {
			type = -1;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		FDOrderModel order = getOrder(position);

		if (order == null) {
			// With no order at the position, the method returns null instead of a row.
			convertView = null;
		} else {
			// The inflater comes from the activity's context. A recycled row of the same type is
			// filled again below, so it shows and acts on this position's order.
			inflater = LayoutInflater.from(activity.context);
			switch (type) {
				case TYPE_NEW:
					if (convertView == null) {
						convertView = inflater.inflate(R.layout.fd_order_new, null);
					}

					TextView newOrderId = ViewHolder.findViewCached(convertView, R.id.fd_order_id);
					TextView newOrderInTime = ViewHolder.findViewCached(convertView, R.id.fd_order_in_time);
					TextView newOutTime = ViewHolder.findViewCached(convertView, R.id.fd_order_out_time);
					TextView newPetBreed = ViewHolder.findViewCached(convertView, R.id.fd_order_pet_breed);

					TextView newOrderTitle = ViewHolder.findViewCached(convertView, R.id.fd_order_title);
					TextView newOrderShuttle = ViewHolder.findViewCached(convertView, R.id.fd_order_shuttle);
					TextView newOrderLeaveMsg = ViewHolder.findViewCached(convertView, R.id.fd_order_leave_msg);

					Button acceptButton = ViewHolder.findViewCached(convertView, R.id.fd_order_new_accept);
					Button rejectButton = ViewHolder.findViewCached(convertView, R.id.fd_order_new_reject);

					LinearLayout outTimeLayout = ViewHolder.findViewCached(convertView, R.id.fd_order_out_layout);

					newOrderId.setText(order.getId());
					newOrderInTime.setText(order.getInTime());
					// The out time shows only when the commodity type id equals "1".
					// TextUtils.equals also takes a null id, which is unequal and so hides the
					// out-time row.
					if (TextUtils.equals(order.getCommodityTypeId(), "1")) {
						newOutTime.setText(order.getOutTime());
						outTimeLayout.setVisibility(View.VISIBLE);
					} else {
						outTimeLayout.setVisibility(View.GONE);
					}
					// Breed and age share one text view, separated by two spaces.
					newPetBreed.setText(String.valueOf(order.getPetBreet()) + "  " + order.getAge());
					newOrderTitle.setText(order.getTitle());
					// The shuttle flag shows as 是 (yes) or 否 (no).
					newOrderShuttle.setText(order.isShuttle() ? "是" : "否");
					newOrderLeaveMsg.setText(order.getLeaveMsg());
					// New listeners are attached on each bind so a recycled row's buttons act on
					// the order now at this position, not the one it showed before.
					acceptButton.setOnClickListener(new AcceptOrderClickListener(this, order));
					rejectButton.setOnClickListener(new RejectOrderClickListener(this, order));
					break;
				case TYPE_ACTIVE:
					if (convertView == null) {
						convertView = inflater.inflate(R.layout.fd_order_active, null);
					}

					TextView activeOrderId = ViewHolder.findViewCached(convertView, R.id.fd_order_id);
					// The active layout reads its in time from fd_order_in_time_4, not from the
					// in-time id the new-order layout uses.
					TextView activeOrderInTime = ViewHolder.findViewCached(convertView, R.id.fd_order_in_time_4);
					LinearLayout activeOutTimeLayout = ViewHolder.findViewCached(convertView, R.id.fd_order_out_layout);
					TextView activeOutTime = ViewHolder.findViewCached(convertView, R.id.fd_order_out_time);
					TextView activePetBreed = ViewHolder.findViewCached(convertView, R.id.fd_order_pet_breed);

					TextView activeOrderTitle = ViewHolder.findViewCached(convertView, R.id.fd_order_title);
					TextView activeOrderShuttle = ViewHolder.findViewCached(convertView, R.id.fd_order_shuttle);
					TextView activeOrderUserName = ViewHolder.findViewCached(convertView, R.id.fd_order_user_name);
					TextView activeOrderUserPhone = ViewHolder.findViewCached(convertView, R.id.fd_order_user_phone);
					TextView activeOrderLeaveMsg = ViewHolder.findViewCached(convertView, R.id.fd_order_leave_msg);
					TextView activeOrderRemark = ViewHolder.findViewCached(convertView, R.id.fd_order_remark);

					RelativeLayout modifyLayout = ViewHolder.findViewCached(convertView, R.id.fd_modify_layout);
					ImageView deliverOrderButton = ViewHolder.findViewCached(convertView, R.id.fd_service_complete);

					activeOrderId.setText(order.getId());
					activeOrderInTime.setText(order.getInTime());
					if (TextUtils.equals(order.getCommodityTypeId(), "1")) {
						activeOutTime.setText(order.getOutTime());
						activeOutTimeLayout.setVisibility(View.VISIBLE);
					} else {
						activeOutTimeLayout.setVisibility(View.GONE);
					}
					activePetBreed.setText(String.valueOf(order.getPetBreet()) + "  " + order.getAge());

					activeOrderTitle.setText(order.getTitle());
					activeOrderShuttle.setText(order.isShuttle() ? "是" : "否");
					activeOrderUserName.setText(order.getUserName());
					activeOrderUserPhone.setText(order.getUserPhone());
					activeOrderLeaveMsg.setText(order.getLeaveMsg());
					activeOrderRemark.setText(order.getRemark());

					// The modify area, the phone number and the complete button each get a
					// listener holding this order. Modify and call first show a confirm dialog.
					modifyLayout.setOnClickListener(new ModifyOrderClickListener(this, order));
					activeOrderUserPhone.setOnClickListener(new CallPhoneClickListener(this, order));
					deliverOrderButton.setOnClickListener(new OrderCompleteClickListener(this, order));
					break;
				case TYPE_DONE:
					if (convertView == null) {
						convertView = inflater.inflate(R.layout.fd_order_done, null);
					}

					TextView doneOrderId = ViewHolder.findViewCached(convertView, R.id.fd_order_id);
					TextView doneOrderStatus = ViewHolder.findViewCached(convertView, R.id.fd_order_status);
					TextView donePetBreed = ViewHolder.findViewCached(convertView, R.id.fd_order_pet_breed);

					TextView doneOrderTitle = ViewHolder.findViewCached(convertView, R.id.fd_order_title);
					TextView doneOrderShuttle = ViewHolder.findViewCached(convertView, R.id.fd_order_shuttle);
					TextView doneOrderUserName = ViewHolder.findViewCached(convertView, R.id.fd_order_user_name);
					TextView doneOrderUserPhone = ViewHolder.findViewCached(convertView, R.id.fd_order_user_phone);
					TextView doneOrderLeaveMsg = ViewHolder.findViewCached(convertView, R.id.fd_order_leave_msg);
					TextView doneOrderRemark = ViewHolder.findViewCached(convertView, R.id.fd_order_remark);

					// The done layout uses the same _4 in-time id as the active layout.
					TextView doneOrderInTime = ViewHolder.findViewCached(convertView, R.id.fd_order_in_time_4);
					TextView doneOutTime = ViewHolder.findViewCached(convertView, R.id.fd_order_out_time);

					LinearLayout acceptLayout = ViewHolder.findViewCached(convertView, R.id.fd_accept_layout);
					LinearLayout doneOutTimeLayout = ViewHolder.findViewCached(convertView, R.id.fd_order_out_layout);

					doneOrderId.setText(order.getId());

					// Statuses 2 and 3 both show the accept layout, but only status 3 fills in the
					// in time; status 2 clears it, since the row may be a recycled one.
					if (order.getStatus() == 2) {
						doneOrderStatus.setText("已拒绝");
						doneOrderInTime.setText("");
						acceptLayout.setVisibility(View.VISIBLE);
					} else if (order.getStatus() == 3) {
						doneOrderStatus.setText("已完成");
						doneOrderInTime.setText(order.getInTime());
						acceptLayout.setVisibility(View.VISIBLE);
					} else {
						// Every field this branch touches is reset, so a reused row shows no
						// status, in time or accept layout.
						doneOrderStatus.setText("");
						doneOrderInTime.setText("");
						acceptLayout.setVisibility(View.GONE);
					}
					// Unlike the other two layouts, this one also clears the out-time text when it
					// hides the row.
					if (TextUtils.equals(order.getCommodityTypeId(), "1")) {
						doneOutTime.setText(order.getOutTime());
						doneOutTimeLayout.setVisibility(View.VISIBLE);
					} else {
						doneOutTime.setText("");
						doneOutTimeLayout.setVisibility(View.GONE);
					}

					donePetBreed.setText(String.valueOf(order.getPetBreet()) + "  " + order.getAge());

					doneOrderTitle.setText(order.getTitle());
					doneOrderShuttle.setText(order.isShuttle() ? "是" : "否");
					doneOrderUserName.setText(order.getUserName());
					doneOrderUserPhone.setText(order.getUserPhone());
					// In a done row only the phone number reacts to taps. Its listener receives
					// the same adapter and order as the others.
					doneOrderUserPhone.setOnClickListener(new CallUserClickListener(this, order));
					doneOrderLeaveMsg.setText(order.getLeaveMsg());
					doneOrderRemark.setText(order.getRemark());
					break;
			}
		}

		// May be null: with no order at the position, or with a type of -1 and no view to reuse.
		return convertView;
	}

}
