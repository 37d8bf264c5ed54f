// Stand-in for citypicker's DistrictBean: one district by name (JSON field "name"). Written for
// this app.
package com.lljjcoder.bean;

public class DistrictBean {
    private String name;

    public String getName() {
        return name;
    }
}
