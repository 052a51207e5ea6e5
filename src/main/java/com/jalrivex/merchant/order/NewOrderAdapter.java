/*
 * Binds the list of new orders held by NewOrderFragment to item_new_order rows. The fragment's
 * load callback passes in the parsed list through setOrders and then calls notifyDataSetChanged.
 * getView fills each row's texts from an FDOrderModel and attaches call, accept and refuse
 * handlers. Each handler holds this adapter and its order, so it can reach the fragment through
 * parent. A null list counts as zero rows.
 */
package com.jalrivex.merchant.order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivex.merchant.R;
import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDOrderModel;

import java.util.ArrayList;

/**
 * Binds new orders to item_new_order rows, each with accept, refuse and call actions.
 */
class NewOrderAdapter extends BaseAdapter {

    final NewOrderFragment parent;
    /**
     * Raw list of FDOrderModel items; null until setOrders is first called, and again whenever
     * setOrders is given null.
     */
    private ArrayList orders = null;

    NewOrderAdapter(NewOrderFragment parent) {
        this.parent = parent;
    }

    public void setOrders(ArrayList orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount this has no null check; getView only asks for positions below getCount,
        // which is zero for a null list, so a null list is never indexed from there.
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View itemView = convertView;
        if (null == itemView) {
            // Inflated with a null parent, so the root's layout attributes from the XML are not
            // applied; a recycled row is reused as it is, and every field below is overwritten for
            // the new order.
            itemView = LayoutInflater.from(parent.activity).inflate(R.layout.item_new_order, null);
        }
        FDOrderModel order = (FDOrderModel) getItem(position);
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
        View accept_btn = ViewHolder.findViewCached(itemView, R.id.fd_order_new_accept);
        View refuse_btn = ViewHolder.findViewCached(itemView, R.id.fd_order_new_reject);

        // The order's fields are read without null checks, so getItem must hold an FDOrderModel at
        // this position.
        orderId_tv.setText(order.getId());
        inTime_tv.setText(order.getInTime());
        // Only commodity type "1" has an out time, as in the other order lists.
        if (TextUtils.equals(order.getCommodityTypeId(), "1")) {
            outTime_tv.setText(order.getOutTime());
            out_time_ll.setVisibility(View.VISIBLE);
        } else {
            // Only visibility changes here, so a recycled row keeps its old out time text hidden
            // inside the gone layout.
            out_time_ll.setVisibility(View.GONE);
        }
        // Breed and age are joined by two spaces, so breed "X" with age "3" shows as "X  3".
        breet_tv.setText(order.getPetBreet() + "  " + order.getAge());
        title_tv.setText(order.getTitle());
        shuttle_tv.setText(order.isShuttle() ? "是" : "否");
        user_name_tv.setText(order.getUserName());
        user_phone_tv.setText(order.getUserPhone());
        leave_msg_tv.setText(order.getLeaveMsg());
        // Listeners are rebuilt on each bind so a recycled row acts on its current order.
        user_phone_tv.setOnClickListener(new NewOrderCallUserClick(this, order));
        accept_btn.setOnClickListener(new NewOrderAcceptClick(this, order));
        refuse_btn.setOnClickListener(new NewOrderRefuseClick(this, order));
        return itemView;
    }
}
