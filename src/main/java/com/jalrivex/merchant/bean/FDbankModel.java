/*
 * Holds one bank entry as four fields set through setters. Only name can be read back, and del
 * defaults to false.
 */
package com.jalrivex.merchant.bean;

public class FDbankModel {
    private boolean del;
    private String id;
    private String name;
    private String shortName;

    public void setDel(boolean del) {
        this.del = del;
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

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
