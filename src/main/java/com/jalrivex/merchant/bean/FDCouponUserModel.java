/*
 * Holds one user's coupon record as plain fields with getters and setters and no logic. amount is
 * an int and reads 0 until set, while every other field is a String and reads null until set. Only
 * amount, consumePassword, consumeTime, nickName, phone and rewardMsg can be read back; the rest
 * have setters only. FDConsumptionDetailModel extends this class and adds its own fields on top.
 */
package com.jalrivex.merchant.bean;

public class FDCouponUserModel {
    /**
     * Held as an int, so an unset value reads as 0.
     */
    private int amount;
    private String consumePassword;
    private String consumeStoreId;
    private String consumeTime;
    private String couponId;
    private String couponName;
    private String effBeginDate;
    private String effEndDate;
    private String nickName;
    private String phone;
    private String receiveTime;
    private String status;
    private String userId;
    /**
     * A plain string, passed through unchanged by its getter and setter and null until set.
     */
    private String rewardMsg;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored consumePassword string unchanged; no masking or checking happens here.
     */
    public String getConsumePassword() {
        return consumePassword;
    }

    public void setConsumePassword(String consumePassword) {
        this.consumePassword = consumePassword;
    }

    public void setConsumeStoreId(String consumeStoreId) {
        this.consumeStoreId = consumeStoreId;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setEffBeginDate(String effBeginDate) {
        this.effBeginDate = effBeginDate;
    }

    public void setEffEndDate(String effEndDate) {
        this.effEndDate = effEndDate;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRewardMsg() {
        return rewardMsg;
    }

    public void setRewardMsg(String rewardMsg) {
        this.rewardMsg = rewardMsg;
    }
}
