/*
 * Carries a picked place. The constructor copies the address line, longitude, latitude and
 * province text into the public fields.
 */
package com.zhy.glass.bean;

public class DianpuWeizhiEvent {
    public String address1;
    public double  longitude;
    public double latitude;
    public String provincestring;
    public DianpuWeizhiEvent(String address1,double longitude,double latitude,int p, String prostring){
        this.address1=address1;
        this.longitude=longitude;
        this.latitude=latitude;
        provincestring=prostring;

    }
}
