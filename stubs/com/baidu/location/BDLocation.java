// Stand-in for the Baidu location SDK's BDLocation, written for this app: a network fix
// (locType 161) at a given position. No address service exists here, so the address and
// district are empty and the direction is unknown (0).
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 40f;
    }

    public float getDirection() {
        return 0f;
    }

    public String getAddrStr() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public int getLocType() {
        return 161;
    }
}
