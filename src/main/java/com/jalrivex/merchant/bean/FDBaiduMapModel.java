/*
 * Plain holder for one location result: address parts from province down to street number and
 * floor, coordinates, direction, radius, a time string and a has-address flag. Every field has
 * only a setter, so this class gives no way to read the values back. Unlike FDAddressModel, it is
 * not Serializable.
 */
package com.jalrivex.merchant.bean;

public class FDBaiduMapModel {
    private String addrStr;
    private String city;
    private float direction;
    private String district;
    private String floor;
    private boolean hasAddr;
    /**
     * Latitude and longitude are doubles while direction and radius are floats, and no setter
     * checks the range of any of them.
     */
    private double latitude;
    private double longitude;
    private String province;
    private float radius;
    private String street;
    private String streetNumber;
    private String time;

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setHasAddr(boolean hasAddr) {
        this.hasAddr = hasAddr;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
