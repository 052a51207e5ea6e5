/*
 * Supplies the processed-order list with one item_processed_order row per FDOrderModel in its
 * orders list, which ProcessedHttpCallback replaces through setOrders. Because rows are recycled,
 * getView resets the status and out-time texts it may have filled before and attaches a new
 * phone-click listener holding the current order. Only the phone number is clickable, and the
 * fragment reached through outer provides the activity.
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
import com.jalrivex.merchant.pulltorefresh.PullToRefreshAdapter;

import java.util.ArrayList;

class ProcessedOrderAdapter extends BaseAdapter implements PullToRefreshAdapter {


    final ProcessedOrderFragment outer;
    /**
     * Null until a load succeeds with a non-null result; getCount then reports zero rows.
     */
    private ArrayList orders = null;

    ProcessedOrderAdapter(ProcessedOrderFragment outer) {
        this.outer = outer;
    }

    /**
     * Null for a null or empty list; otherwise position must be below orders.size(), since
     * ArrayList.get throws outside that range.
     */
    public FDOrderModel getOrder(int position) {
        if (null != orders && orders.size() > 0) {
            return (FDOrderModel) orders.get(position);
        }
        return null;
    }

    /**
     * Keeps the caller's list itself; notifyDataSetChanged must follow for the view to refresh.
     */
    public void setOrders(ArrayList orders) {
        this.orders = orders;
    }

    /**
     * Reports every row as not enabled to the pull-to-refresh list, whatever the position.
     */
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
            // Inflated only when no recycled view is offered; the null root means the layout's own
            // root parameters are not applied.
            itemView = LayoutInflater.from(outer.activity).inflate(
                    R.layout.item_processed_order, null);
        }
        FDOrderModel order = getOrder(position);
        // A null order leaves the row unbound, so a recycled view would still show its earlier
        // order.
        if (null != order) {
            TextView orderId_tv = ViewHolder.findViewCached(itemView,
                    R.id.order_id);
            TextView order_status_tv = ViewHolder.findViewCached(itemView,
                    R.id.order_status);
            TextView breet_tv = ViewHolder.findViewCached(itemView,
                    R.id.order_breet);

            TextView title_tv = ViewHolder.findViewCached(itemView,
                    R.id.order_title);
            TextView shuttle_tv = ViewHolder.findViewCached(itemView, R.id.order_shuttle);
            TextView user_name_tv = ViewHolder.findViewCached(itemView,
                    R.id.order_user_name);
            TextView user_phone_tv = ViewHolder.findViewCached(itemView,
                    R.id.order_user_phone);
            TextView leave_msg_tv = ViewHolder.findViewCached(itemView, R.id.order_leave_msg);
            TextView remark_tv = ViewHolder.findViewCached(itemView, R.id.order_remark);
            TextView order_status_in_time = ViewHolder.findViewCached(itemView, R.id.order_status_in_time);
            TextView order_out_time = ViewHolder.findViewCached(itemView, R.id.order_out_time);

            LinearLayout status_ll = ViewHolder.findViewCached(itemView, R.id.order_status_ll);
            LinearLayout out_time_ll = ViewHolder.findViewCached(itemView, R.id.order_out_time_ll);

            orderId_tv.setText(order.getId());
            // Status 2 and 3 show the status row, and 3 also shows its in-time (2 clears it, as
            // the row may be a recycled one); any other status clears both texts and hides the row.
            if (order.getStatus() == 2) {
                order_status_tv.setText("已拒绝");
                order_status_in_time.setText("");
                status_ll.setVisibility(View.VISIBLE);
            } else if (order.getStatus() == 3) {
                order_status_tv.setText("已完成");
                order_status_in_time.setText(order.getInTime());
                status_ll.setVisibility(View.VISIBLE);
            } else {
                order_status_tv.setText("");
                order_status_in_time.setText("");
                status_ll.setVisibility(View.GONE);
            }
            // 商品类型为1时显示出店时间
            if (TextUtils.equals(order.getCommodityTypeId(), "1")) {
                order_out_time.setText(order.getOutTime());
                out_time_ll.setVisibility(View.VISIBLE);
            } else {
                // Clearing the text as well as hiding the row keeps a recycled row from carrying a
                // previous order's out time.
                order_out_time.setText("");
                out_time_ll.setVisibility(View.GONE);
            }


            // Breed and age are joined by two spaces: breed "A" with age 2 shows as "A  2".
            breet_tv.setText(order.getPetBreet() + "  " + order.getAge());
            title_tv.setText(order.getTitle());
            shuttle_tv.setText(order.isShuttle() ? "是" : "否");
            user_name_tv.setText(order.getUserName());
            user_phone_tv.setText(order.getUserPhone());
            // A new listener per bind, so tapping a recycled row's number always calls the order
            // now shown.
            user_phone_tv.setOnClickListener(
                    new ProcessedCallUserClick(this, order));
            leave_msg_tv.setText(order.getLeaveMsg());
            remark_tv.setText(order.getRemark());
        }
        return itemView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
