// Stand-in for the Baidu search SDK's PoiInfo, written for this app: a named place, as the
// stand-in GeoCoder lists them (see Place).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
