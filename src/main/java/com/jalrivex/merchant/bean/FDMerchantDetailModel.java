/*
 * Holds a merchant's detail as two lists, one of Albums and one of TypeList entries, each a
 * Serializable inner class. The getters return the stored list itself, so changes made through
 * them show up in this object. Both lists are null until their setters run.
 */
package com.jalrivex.merchant.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FDMerchantDetailModel implements Serializable {
    private ArrayList<Albums> albumsList;
    private ArrayList<TypeList> typeList;

    public ArrayList<Albums> getAlbumsList() {
        return albumsList;
    }

    public void setAlbumsList(ArrayList<Albums> albumsList) {
        this.albumsList = albumsList;
    }

    public ArrayList<TypeList> getTypeList() {
        return typeList;
    }

    public void setTypeList(ArrayList<TypeList> typeList) {
        this.typeList = typeList;
    }

    /**
     * This is a non-static inner class. Every Albums holds a reference to its
     * FDMerchantDetailModel and is created with outerInstance.new Albums(). Serializing one also
     * serializes that enclosing model.
     */
    public class Albums implements Serializable {
        private String bigPicName;
        private String picId;
        private String smallPicName;

        public String getBigPicName() {
            return bigPicName;
        }

        public void setBigPicName(String bigPicName) {
            this.bigPicName = bigPicName;
        }

        public String getPicId() {
            return picId;
        }

        public void setPicId(String picId) {
            this.picId = picId;
        }

        public void setSmallPicName(String smallPicName) {
            this.smallPicName = smallPicName;
        }
    }

    public class TypeList implements Serializable {
        private String commodityTypeId;
        private String description;
        /**
         * Starts false and changes only through setSelected. Because getTypeList returns the live
         * list, setting it on an entry taken from that list changes this model.
         */
        private boolean selected;
        private String title;
        private String bigPicName;

        public String getCommodityTypeId() {
            return commodityTypeId;
        }

        public void setCommodityTypeId(String commodityTypeId) {
            this.commodityTypeId = commodityTypeId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBigPicName() {
            return bigPicName;
        }

        public void setBigPicName(String bigPicName) {
            this.bigPicName = bigPicName;
        }
    }
}
