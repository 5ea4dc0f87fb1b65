// Stand-in for citypicker's CityBean: a city, its centre's coordinates and its districts.
package com.lljjcoder.bean;

import java.util.List;

public class CityBean {

    private final String name;
    private final String latitude;
    private final String longitude;
    private final List<DistrictBean> districtList;

    public CityBean(String name, String latitude, String longitude, List<DistrictBean> districtList) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.districtList = districtList;
    }

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    @Override
    public String toString() {
        return name;
    }
}
