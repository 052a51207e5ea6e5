/*
 * Serializable holder for a list of cities and a list of areas, with City and Area as inner record
 * types. City carries an id, index, name, hot flag and province id, and Area carries an id, name
 * and city id. The accessors only store and return fields, and nothing here links an Area's cityId
 * to a City.
 */
package com.jalrivex.merchant.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FDAddressModel implements Serializable {
    private ArrayList<City> cityList;
    private ArrayList<Area> areaList;

    public ArrayList<City> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<City> cityList) {
        this.cityList = cityList;
    }

    public ArrayList<Area> getAreaList() {
        return areaList;
    }

    public void setAreaList(ArrayList<Area> areaList) {
        this.areaList = areaList;
    }

    /**
     * City and Area are inner, non-static classes, so each instance holds its enclosing
     * FDAddressModel and is created as model.new City(). Serializing one also writes that outer
     * model.
     */
    public class City implements Serializable {
        private String id;
        private String index;
        private String name;
        private boolean hot;
        private String provinceId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * hot and provinceId have setters but no getters in this class.
         */
        public void setHot(boolean hot) {
            this.hot = hot;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }
    }

    public class Area implements Serializable {
        private String cityId;
        private String id;
        private String name;

        public void setCityId(String cityId) {
            this.cityId = cityId;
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
    }
}
