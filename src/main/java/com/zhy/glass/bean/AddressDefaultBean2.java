/*
 * Holds one address: province, city and area names, street address, door number, contact, phone,
 * and latitude and longitude stored as strings.
 */
package com.zhy.glass.bean;

public class AddressDefaultBean2 {
    public String type;
    public String provinceName;
    public int id;
    public int isDefault;
    public String lon;//经度
    public String tel;
    public int customerId;
    public String address;//详细地址
    public String cityName;
    public String lat;//纬度
    public String contacts;//收货人
    public String detailAddress;//门牌号
    public String areaName;
}
