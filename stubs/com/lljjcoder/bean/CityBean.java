// Stand-in for citypicker's CityBean: one city by name with its districts, filled by Gson from the
// JSON fields "name" and "districtList". Written for this app.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class CityBean {
    private String name;
    private ArrayList<DistrictBean> districtList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<DistrictBean> getDistrictList() {
        return districtList;
    }
}
