// Stand-in for citypicker's ProvinceBean: one province by name with its cities, filled by Gson
// from the JSON fields "name" and "cityList". Written for this app.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class ProvinceBean {
    private String name;
    private ArrayList<CityBean> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }
}
