/*
 * Holds one order as plain fields with getters and setters and no logic. Being Serializable is
 * what lets InProgressEditConfirm put an order into an Intent under orderInfo.
 * InProgressCallUserClick reads getUserPhone and InProgressCompleteClick reads getId from the same
 * object. Several fields, among them cannelReason, care, commodityId, del, petAddress, petAge,
 * petId, storeId and userId, can only be set.
 */
package com.jalrivex.merchant.bean;

import java.io.Serializable;

public class FDOrderModel implements Serializable {
    /**
     * A String kept separate from petAge. Each has its own setter, and neither is derived from the
     * other.
     */
    private String age;
    private String cannelReason;
    private boolean care;
    private String commodityId;
    private String commodityTypeId;
    private String createTime;
    private boolean del;
    /**
     * The id that InProgressCompleteClick passes to MerchantApi.acceptOrRefuseOrder to name this
     * order.
     */
    private String id;
    private String inTime;
    private String leaveMsg;
    private String outTime;
    private String petAddress;
    private String petAge;
    private String petBreet;
    private String petId;
    private String remark;
    /**
     * Primitive booleans such as shuttle, care and del default to false, so an order that never
     * had them set reads as false.
     */
    private boolean shuttle;
    /**
     * An int status, 0 until set. InProgressCompleteClick sends its status request by order id and
     * does not call setStatus, so this field keeps its old value until something sets it.
     */
    private int status;
    private String storeId;
    private String title;
    private String userId;
    private String userName;
    /**
     * InProgressCallUserClick uses this for both the dialog text and the tel: URI. A null here
     * becomes the text "null" in both places through string concatenation.
     */
    private String userPhone;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCannelReason(String cannelReason) {
        this.cannelReason = cannelReason;
    }

    public void setCare(boolean care) {
        this.care = care;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityTypeId() {
        return commodityTypeId;
    }

    public void setCommodityTypeId(String commodityTypeId) {
        this.commodityTypeId = commodityTypeId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getLeaveMsg() {
        return leaveMsg;
    }

    public void setLeaveMsg(String leaveMsg) {
        this.leaveMsg = leaveMsg;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setPetAddress(String petAddress) {
        this.petAddress = petAddress;
    }

    public void setPetAge(String petAge) {
        this.petAge = petAge;
    }

    public String getPetBreet() {
        return petBreet;
    }

    public void setPetBreet(String petBreet) {
        this.petBreet = petBreet;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isShuttle() {
        return shuttle;
    }

    public void setShuttle(boolean shuttle) {
        this.shuttle = shuttle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
