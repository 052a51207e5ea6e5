/*
 * Holds one merchant record as plain fields with getters and setters and no logic, plus a list of
 * Commodity entries built from its Serializable inner class. Many fields, among them applyTime,
 * buzLicensePic, latitude, longitude, status, type and userId, can only be set. Because the class
 * and Commodity are both Serializable, the record and its list can be put whole into an Intent or
 * Bundle.
 */
package com.jalrivex.merchant.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class FDMerchantModel implements Serializable {
    /**
     * Kept as a String like todayVisitors, so code doing arithmetic on it must parse it first.
     * Null means it was never set.
     */
    private String todayOrders;
    private String todayVisitors;
    private String storeImg;
    private String address;
    private String applyTime;
    private String buzLicensePic;
    private String createTime;
    /**
     * Primitive booleans, like reservation, read false until set, so an unset value looks the same
     * as a real false.
     */
    private boolean hospital;
    private String id;
    private String identityPic;
    /**
     * Coordinates are kept as strings, not numbers, so no range or format check happens when they
     * are set.
     */
    private String latitude;
    private String longitude;
    private String mobPhone;
    private String qrCode;
    private boolean reservation;
    /**
     * status and type are ints with setters only. Both default to 0, and nothing in this class
     * reads them.
     */
    private int status;
    private String storeDescription;
    private String storeName;
    private String throughPassTime;
    private int type;
    private String userId;
    private String businessTime;
    private String telephone;
    /**
     * Null until setCommoditysList runs. The getter returns this same list, so adding to what it
     * returns changes the record.
     */
    private ArrayList<Commodity> commoditysList;

    public String getTodayOrders() {
        return todayOrders;
    }

    public void setTodayOrders(String todayOrders) {
        this.todayOrders = todayOrders;
    }

    public String getTodayVisitors() {
        return todayVisitors;
    }

    public void setTodayVisitors(String todayVisitors) {
        this.todayVisitors = todayVisitors;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBuzLicensePic(String buzLicensePic) {
        this.buzLicensePic = buzLicensePic;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHospital(boolean hospital) {
        this.hospital = hospital;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityPic(String identityPic) {
        this.identityPic = identityPic;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobPhone(String mobPhone) {
        this.mobPhone = mobPhone;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setReservation(boolean reservation) {
        this.reservation = reservation;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStoreDescription() {
        return storeDescription;
    }

    public void setStoreDescription(String storeDescription) {
        this.storeDescription = storeDescription;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setThroughPassTime(String throughPassTime) {
        this.throughPassTime = throughPassTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public ArrayList<Commodity> getCommoditysList() {
        return commoditysList;
    }

    public void setCommoditysList(ArrayList<Commodity> commoditysList) {
        this.commoditysList = commoditysList;
    }

    /**
     * This is a non-static inner class, so each Commodity keeps a reference to its enclosing
     * FDMerchantModel. It is made as merchant.new Commodity(), and serializing a Commodity also
     * writes that merchant with all its fields.
     */
    public class Commodity implements Serializable {
        /**
         * Prices use BigDecimal, so values such as 9.90 keep their exact digits and scale. Compare
         * them with compareTo, since equals also compares scale and 9.9 does not equal 9.90.
         */
        private BigDecimal activityPrice;
        private String bigPicName;
        private String createTime;
        private String id;
        /**
         * Has a setter only and defaults to false.
         */
        private boolean isDel;
        private BigDecimal price;
        private String serviceDescription;
        private String smallPicName;
        /**
         * Held per commodity and not taken from the enclosing merchant's id, even though every
         * Commodity holds a reference to that merchant.
         */
        private String storeId;
        private String title;
        /**
         * A plain string; nothing here ties it to a TypeList or FDCommodityTypeModel entry.
         */
        private String typeId;

        public BigDecimal getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(BigDecimal activityPrice) {
            this.activityPrice = activityPrice;
        }

        public String getBigPicName() {
            return bigPicName;
        }

        public void setBigPicName(String bigPicName) {
            this.bigPicName = bigPicName;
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

        public void setIsDel(boolean isDel) {
            this.isDel = isDel;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public String getServiceDescription() {
            return serviceDescription;
        }

        public void setServiceDescription(String serviceDescription) {
            this.serviceDescription = serviceDescription;
        }

        public void setSmallPicName(String smallPicName) {
            this.smallPicName = smallPicName;
        }

        public String getStoreId() {
            return storeId;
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

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }
    }
}
