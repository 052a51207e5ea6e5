package com.jalrivex.merchant.bean;

/** A redeemed coupon of the consumption detail: the "couponUsers" record with its bonus and the sum. */
public class FDConsumptionDetailModel extends FDCouponUserModel {
    private String extraBonus;
    private String totalMoney;

    public void setExtraBonus(String extraBonus) {
        this.extraBonus = extraBonus;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
