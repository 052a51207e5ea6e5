/*
 * Binds coupon-user records to list rows. setCoupons swaps in a new list, getCount and
 * getCouponUser read it, and getView fills each row's password, amount, nickname, phone and reward
 * text. CouponHttpCallback calls notifyDataSetChanged after setCoupons to redraw. A tap on a row's
 * phone number goes through CouponCallPhoneClickListener, which asks before calling.
 */
package com.jalrivex.merchant;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDCouponUserModel;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshAdapter;

import java.util.ArrayList;

/**
 * 优惠券使用情况Adapter
 */
class CouponUserAdapter extends BaseAdapter implements PullToRefreshAdapter {

    /**
     * Null until the first setCoupons call; a null list counts as zero rows.
     */
    private ArrayList<FDCouponUserModel> coupons = null;
    final FDCouponUserDetailActivity activity;

    CouponUserAdapter(FDCouponUserDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when the list is null or empty; any other position must lie inside the list,
     * since get throws for out-of-range indexes.
     */
    public FDCouponUserModel getCouponUser(int position) {
        FDCouponUserModel couponUser = null;
        if (coupons != null && coupons.size() > 0) {
            couponUser = coupons.get(position);
        }
        return couponUser;
    }

    public void setCoupons(ArrayList<FDCouponUserModel> coupons) {
        this.coupons = coupons;
    }

    @Override
    public boolean isItemEnabled(int position) {
        // Every position reports false to the pull-to-refresh list.
        return false;
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return getCouponUser(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when no recycled view is passed in; a recycled row is
            // refilled below.
            convertView = LayoutInflater.from(activity.context).inflate(
                R.layout.fd_coupon_user_item,
                null);
        }

        TextView merchantPasswordText = (TextView) ViewHolder.findViewCached(convertView,
            R.id.merchant_password_text);
        TextView couponMoneyText = (TextView) ViewHolder.findViewCached(convertView,
            R.id.coupon_money_text);
        TextView nickNameText = (TextView) ViewHolder.findViewCached(convertView,
            R.id.nick_name_text);
        TextView phoneText = (TextView) ViewHolder.findViewCached(convertView,
            R.id.phone_text);
        TextView rewardDetailText = (TextView) ViewHolder.findViewCached(convertView,
            R.id.reward_detail_text);

        FDCouponUserModel couponUser = getCouponUser(position);
        if (couponUser != null) {
            merchantPasswordText.setText(couponUser.getConsumePassword());
            couponMoneyText.setText(couponUser.getAmount() + "元");
            nickNameText.setText(couponUser.getNickName());
            phoneText.setText(couponUser.getPhone());

            // Builds the reward line: amount 10 with message 满100可用 gives 10元(满100可用), and an
            // empty message gives just 10元.
            StringBuffer detailBuffer = new StringBuffer();
            detailBuffer.append(couponUser.getAmount() + "元");
            if (!TextUtils.isEmpty(couponUser.getRewardMsg())) {
                detailBuffer.append("(" + couponUser.getRewardMsg() + ")");
            } else {
                detailBuffer.append("");
            }

            rewardDetailText.setText(detailBuffer.toString());

            // A fresh listener is set on every bind, so a recycled row dials the coupon it now
            // shows, not the one it showed before.
            phoneText
                .setOnClickListener(new CouponCallPhoneClickListener(
                    CouponUserAdapter.this, couponUser));
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
