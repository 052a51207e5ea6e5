/*
 * Holds one pet record as plain fields with setters and no logic; only birthday, name,
 * petBreetName, sex and smallHeadPortraitName have getters. Unlike FDOrderModel it is not
 * Serializable, so it cannot go into an Intent as a Serializable extra.
 */
package com.jalrivex.merchant.bean;

public class FDPetModel {
    /**
     * Two picture names, big and small, are stored side by side, but only the small one has a
     * getter.
     */
    private String bigHeadPortraitName;
    private String birthday;
    private boolean del;
    private String describe;
    private String distanceAlarm;
    private String headPortrait;
    private String id;
    private String name;
    /**
     * petBreet and petBreetName are two separate strings, each with its own setter. Nothing here
     * keeps them in step, and only petBreetName can be read back.
     */
    private String petBreet;
    private String petBreetName;
    private String petCard;
    /**
     * An int read through getSex. It is 0 when never set, and this class gives no meaning to any
     * value.
     */
    private int sex;
    private String smallHeadPortraitName;
    private String userId;

    public void setBigHeadPortraitName(String bigHeadPortraitName) {
        this.bigHeadPortraitName = bigHeadPortraitName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDistanceAlarm(String distanceAlarm) {
        this.distanceAlarm = distanceAlarm;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPetBreet(String petBreet) {
        this.petBreet = petBreet;
    }

    public String getPetBreetName() {
        return petBreetName;
    }

    public void setPetBreetName(String petBreetName) {
        this.petBreetName = petBreetName;
    }

    public void setPetCard(String petCard) {
        this.petCard = petCard;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSmallHeadPortraitName() {
        return smallHeadPortraitName;
    }

    public void setSmallHeadPortraitName(String smallHeadPortraitName) {
        this.smallHeadPortraitName = smallHeadPortraitName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
