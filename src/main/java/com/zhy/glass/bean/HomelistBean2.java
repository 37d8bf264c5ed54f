/*
 * List entry for a user or business. It holds contact and profile text, vip, factory and follow
 * flags, a location and a list of HomeGoodsBean products.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;

public class HomelistBean2 {

    public String id;
    public String name;
    public String chatUsername;
    public String industryId;
    public String userType;
    public boolean vip;
    public String headImg;

    public String ctime;
    public String sfYearShow;
    public String phone;
    public String address;
    public String userTypeName;
    public boolean strengthFactory;
    public String mainBusiness;
    public String introduction;
    public String utime;
    public String keywordSelfs;
    public boolean empty;


    public String website;


    public String area;


    /**
     * distanceStr is ready-made text, while latitude and longitude hold the raw coordinates.
     */
    public String distanceStr;//距离


    public boolean follow;


    public ArrayList<HomeGoodsBean> productInfoList;


    /**
     * Both coordinates read 0.0 when the data omits them.
     */
    public double latitude;
    public double longitude;
}
