/*
 * Holds one member record as nine string fields, with getters and setters and no logic. It is
 * Serializable, so a member can be put whole into an Intent or Bundle. smallPicName, storeId and
 * vipId can only be set; the rest can also be read.
 */
package com.jalrivex.merchant.bean;

import java.io.Serializable;

public class FDMemberModel implements Serializable {
    private String bigPicName;
    private String phone;
    private String nickName;
    /**
     * Stored exactly as given and not derived from nickName here, so the two can differ if the
     * setters are fed unrelated values.
     */
    private String pinyin;
    private String smallPicName;
    private String storeId;
    private String userId;
    private String vipId;
    private String city;

    public String getBigPicName() {
        return bigPicName;
    }

    public void setBigPicName(String bigPicName) {
        this.bigPicName = bigPicName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSmallPicName(String smallPicName) {
        this.smallPicName = smallPicName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
