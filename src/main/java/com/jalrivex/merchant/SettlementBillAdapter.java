/*
 * Backs the bill list of the settlement detail screen. SettlementDetailCallback provides the list
 * of FDBillModel after each refresh. Each row shows coupon name, count, money, creation time,
 * payment method and a state icon. Clicking a row opens that bill's coupon detail through
 * CouponClickListener. The class also meets the pull-to-refresh adapter contract.
 */
package com.jalrivex.merchant;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDBillModel;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshAdapter;

import java.util.ArrayList;

class SettlementBillAdapter extends BaseAdapter implements PullToRefreshAdapter {
    final FDTicketSettlementDetailActivity activity;
    /**
     * Null until setItems is called, and getCount then reports zero rows.
     */
    private ArrayList items;

    SettlementBillAdapter(FDTicketSettlementDetailActivity activity) {
        this.items = null;
        this.activity = activity;
    }

    /**
     * Returns null for a null or empty list. Any other position must be within the list's size.
     */
    public FDBillModel getBill(int position) {
        if (this.items == null || this.items.size() <= 0) {
            return null;
        }
        return (FDBillModel) this.items.get(position);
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
        return getBill(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            // Inflated only when no recycled row is passed in.
            v = LayoutInflater.from(this.activity.context).inflate(R.layout.item_settlement_bill, null);
        }
        TextView couponNameView = (TextView) ViewHolder.findViewCached(v, R.id.ct_couponName);
        TextView couponCntView = (TextView) ViewHolder.findViewCached(v, R.id.ct_couponCnt);
        TextView moneyView = (TextView) ViewHolder.findViewCached(v, R.id.ct_money);
        TextView dateView = (TextView) ViewHolder.findViewCached(v, R.id.ct_createTime);
        TextView tradeNo = (TextView) ViewHolder.findViewCached(v, R.id.ct_trade_no);
        ImageView icon = (ImageView) ViewHolder.findViewCached(v, R.id.couponIcon);
        FDBillModel model = getBill(position);
        if (model != null) {
            // A null or empty coupon name shows "--" instead of a blank cell.
            if (!TextUtils.isEmpty(model.getCouponName())) {
                couponNameView.setText(model.getCouponName());
            } else {
                couponNameView.setText("--");
            }
            // The count is shown with 张 appended, so 3 shows "3张". Money is shown as its plain
            // string value.
            couponCntView.setText(model.getCouponCnt() + "张");
            moneyView.setText(String.valueOf(model.getMoney()));
            dateView.setText(model.getCreateTime());
            // Type "1" shows 支付宝. Type "2" with a card number longer than four digits shows the
            // bank name with the last four, e.g. bank "X" and card "6222001234" give "X(1234)".
            // Any other case shows no payment method.
            if (TextUtils.equals(model.getType(), "1")) {
                tradeNo.setText("支付宝");
            } else if (TextUtils.equals(model.getType(), "2") && !TextUtils.isEmpty(model.getCardNum()) && model.getCardNum().length() > 4) {
                // bank name followed by the last four digits of the card
                tradeNo.setText(model.getBankName() + "(" + model.getCardNum().substring(model.getCardNum().length() - 4) + ")");
            } else {
                // Clearing the text matters because a recycled row could still hold the previous
                // bill's payment method.
                tradeNo.setText("");
            }
            // State "2" picks icon_yijiesuan. Every other value, including null, picks
            // icon_shenhezhong.
            if (TextUtils.equals(model.getState(), "2")) {
                icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.icon_yijiesuan));
            } else {
                icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.icon_shenhezhong));
            }
        }
        // A new listener is set on every bind, so a recycled row opens the bill now at this
        // position and not the one it was first built for.
        v.setOnClickListener(new CouponClickListener(this, model));
        return v;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
