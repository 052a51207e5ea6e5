/*
 * Holds one user's account and profile as plain fields with setters and no logic; only userId,
 * phone, realName and idNum can be read back. It is not Serializable. Every numeric field is a
 * primitive, so an unset one holds 0 and cannot be told apart from a stored zero.
 */
package com.jalrivex.merchant.bean;

public class FDUserInfo {
    private String userId;
    private int status;
    private String phone;
    /**
     * Held exactly as passed to setPassword; nothing here hashes or clears it.
     */
    private String password;
    /**
     * avater and dimensionsCode are longs, not strings as picture names are in the other models,
     * and both have setters only.
     */
    private long avater;
    private String nickName;
    private String realName;
    private String idNum;
    private String birthday;
    private String city;
    private int sex;
    private long dimensionsCode;
    /**
     * lng and lat are doubles with setters only; 0.0 for both is the unset state.
     */
    private double lng;
    private double lat;
    private String sign;
    private String createTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAvater(long avater) {
        this.avater = avater;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setDimensionsCode(long dimensionsCode) {
        this.dimensionsCode = dimensionsCode;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
