/*
 * Supplies consumption records to a list view and also meets the pull-to-refresh adapter contract.
 * The owning activity provides the context used to inflate rows. SetItems provides the list. Each
 * row shows the phone, consume password, amount and time of one FDConsumptionDetailModel. Callers
 * follow setItems with notifyDataSetChanged so the view reads the new count.
 */
package com.jalrivex.merchant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDConsumptionDetailModel;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshAdapter;

import java.util.ArrayList;

class ConsumptionDetailAdapter extends BaseAdapter implements PullToRefreshAdapter {
    final FDTicketConsumptionDetailActivity activity;
    /**
     * List of FDConsumptionDetailModel. It is null until setItems is called, and getCount reports
     * that as zero rows.
     */
    private ArrayList items;

    ConsumptionDetailAdapter(FDTicketConsumptionDetailActivity activity) {
        this.items = null;
        this.activity = activity;
    }

    /**
     * Returns null for a null or empty list. For any other list, position must be within its size
     * or ArrayList.get throws.
     */
    public FDConsumptionDetailModel getModel(int position) {
        if (this.items == null || this.items.size() <= 0) {
            return null;
        }
        return (FDConsumptionDetailModel) this.items.get(position);
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public boolean isItemEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            // A new row is inflated only when no recycled row is passed in. Otherwise the recycled
            // row is reused as it is. When getModel returns null, its four fields keep the old
            // text.
            v = LayoutInflater.from(activity.context).inflate(R.layout.item_consumption_detail, null);
        }
        TextView phoneView = (TextView) ViewHolder.findViewCached(v, R.id.user_phone_number);
        TextView pwdView = (TextView) ViewHolder.findViewCached(v, R.id.ct_password);
        TextView moneyView = (TextView) ViewHolder.findViewCached(v, R.id.amount);
        TextView timeView = (TextView) ViewHolder.findViewCached(v, R.id.consumptionTime);
        FDConsumptionDetailModel model = getModel(position);
        if (model != null) {
            phoneView.setText(model.getPhone());
            pwdView.setText(model.getConsumePassword());
            // The amount is shown with 元 appended, so 35 shows "35元".
            moneyView.setText(model.getAmount() + "元");
            timeView.setText(model.getConsumeTime());
        }
        return v;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
