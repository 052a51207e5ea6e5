/*
 * Holds one bill record as plain fields with getters and setters and no logic of its own. Values
 * go in only through the setters; a field never set stays null, or 0 for money. Several fields,
 * such as alipayName, ownerName, reckoningTime, reckoningUserId, shopName and storeId, have a
 * setter but no getter, so code outside can store them here but cannot read them back through this
 * class.
 */
package com.jalrivex.merchant.bean;

public class FDBillModel {
    private String alipayName;
    private String bankName;
    private String cardNum;
    private String couponCnt;
    private String couponName;
    private String createTime;
    private String id;
    /**
     * The only numeric field of the bill. Because it is an int rather than a String, an unset
     * amount reads as 0 and cannot be told apart from a real zero.
     */
    private int money;
    private String ownerName;
    private String reckoningTime;
    private String reckoningUserId;
    private String shopName;
    /**
     * Kept as a String like the other codes, so no value check happens when it is set.
     */
    private String state;
    private String storeId;
    private String type;

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCouponCnt() {
        return couponCnt;
    }

    public void setCouponCnt(String couponCnt) {
        this.couponCnt = couponCnt;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored int as is, with no scaling or rounding.
     */
    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setReckoningTime(String reckoningTime) {
        this.reckoningTime = reckoningTime;
    }

    public void setReckoningUserId(String reckoningUserId) {
        this.reckoningUserId = reckoningUserId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
