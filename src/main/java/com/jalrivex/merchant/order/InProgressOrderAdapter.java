/*
 * Supplies the in-progress list with one row per order in its orders list, which
 * InProgressHttpCallback replaces through setOrders before calling notifyDataSetChanged. Rows are
 * recycled, so getView rebinds texts and visibility and attaches fresh click listeners that
 * capture the row's current order. Layout inflation and the click handlers reach the fragment's
 * activity through the outer field.
 */
package com.jalrivex.merchant.order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrivex.merchant.R;
import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshAdapter;

import java.util.ArrayList;

/**
 * Binds in-progress orders to item_pending_order rows, each with edit, call and complete actions.
 */
class InProgressOrderAdapter extends BaseAdapter implements PullToRefreshAdapter {

    final InProgressOrderFragment outer;
    /**
     * Raw list of FDOrderModel; null until the first successful load and again whenever a response
     * parses to null, which getCount reports as zero rows.
     */
    private ArrayList orders = null;

    InProgressOrderAdapter(InProgressOrderFragment outer) {
        this.outer = outer;
    }

    /**
     * Returns null when the list is null or empty; otherwise position must lie below
     * orders.size(), as ArrayList.get throws for anything outside that range.
     */
    public FDOrderModel getOrder(int position) {
        if (null != orders && orders.size() > 0) {
            return (FDOrderModel) orders.get(position);
        }
        return null;
    }

    /**
     * Stores the reference as given, without copying; callers must call notifyDataSetChanged
     * afterwards for the list to redraw.
     */
    public void setOrders(ArrayList orders) {
        this.orders = orders;
    }

    @Override
    public boolean isItemEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (null == itemView) {
            // Inflated only when no recycled view is offered; with a null root the layout's own
            // root parameters are not applied.
            itemView = LayoutInflater.from(outer.activity).inflate(
                    R.layout.item_pending_order, null);
        }
        FDOrderModel order = getOrder(position);
        // When getOrder returns null the row is returned without binding, so a recycled view would
        // keep its earlier text.
        if (null != order) {
            TextView orderId_tv = ViewHolder.findViewCached(itemView, R.id.order_id);
            TextView inTime_tv = ViewHolder.findViewCached(itemView, R.id.order_status_in_time);

            LinearLayout out_time_ll = ViewHolder.findViewCached(itemView, R.id.order_out_time_ll);
            TextView outTime_tv = ViewHolder.findViewCached(itemView, R.id.order_out_time);

            TextView breet_tv = ViewHolder.findViewCached(itemView, R.id.order_breet);
            TextView title_tv = ViewHolder.findViewCached(itemView, R.id.order_title);
            TextView shuttle_tv = ViewHolder.findViewCached(itemView, R.id.order_shuttle);
            TextView user_name_tv = ViewHolder.findViewCached(itemView, R.id.order_user_name);
            TextView user_phone_tv = ViewHolder.findViewCached(itemView, R.id.order_user_phone);
            TextView leave_msg_tv = ViewHolder.findViewCached(itemView, R.id.order_leave_msg);
            TextView remark_tv = ViewHolder.findViewCached(itemView, R.id.order_remark);
            RelativeLayout edit_ll = ViewHolder.findViewCached(itemView, R.id.order_edit_ll);
            ImageView complete_iv = ViewHolder.findViewCached(itemView, R.id.item_complete_flag_iv);
            orderId_tv.setText(order.getId());

            inTime_tv.setText(order.getInTime());
            // The out-time row appears only when the commodity type id equals "1";
            // TextUtils.equals treats a null id as not equal.
            if (TextUtils.equals(order.getCommodityTypeId(), "1")) {
                outTime_tv.setText(order.getOutTime());
                out_time_ll.setVisibility(View.VISIBLE);
            } else {
                out_time_ll.setVisibility(View.GONE);
            }

            // Breed and age are joined by two spaces, so breed "A" with age 2 shows as "A  2".
            breet_tv.setText(order.getPetBreet() + "  " + order.getAge());
            title_tv.setText(order.getTitle());
            shuttle_tv.setText(order.isShuttle() ? "是" : "否");
            user_name_tv.setText(order.getUserName());
            user_phone_tv.setText(order.getUserPhone());
            leave_msg_tv.setText(order.getLeaveMsg());
            remark_tv.setText(order.getRemark());
            // Listeners are replaced on every bind, so a recycled row never acts on the order it
            // showed before.
            edit_ll.setOnClickListener(new InProgressEditClick(this, order));
            user_phone_tv.setOnClickListener(new InProgressCallUserClick(this, order));
            complete_iv.setOnClickListener(new InProgressCompleteClick(this, order));
        }
        return itemView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
