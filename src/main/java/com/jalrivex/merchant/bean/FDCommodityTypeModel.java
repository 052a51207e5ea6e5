/*
 * Holds one commodity type as five string fields. Being Serializable, it can travel whole in an
 * Intent or Bundle. description and smallImg can only be set, while bigImg, id and title also have
 * getters.
 */
package com.jalrivex.merchant.bean;

import java.io.Serializable;

public class FDCommodityTypeModel implements Serializable {
    private String bigImg;
    private String description;
    private String id;
    private String smallImg;
    private String title;

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
