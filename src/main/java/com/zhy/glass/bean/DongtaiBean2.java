/*
 * Holds one post: author, content, image string, place and coordinates, distance in two string
 * forms, great and comment counts, a great flag, times, display position and its list of comments.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;

public class DongtaiBean2 {
    public String type;
    public String showPosition;
    public ArrayList<PinglunBean> userDynamicCommentList;
    public String id;
    public String userName;
    public String area;
    public String ctime;
    public double longitude;
    public String userId;
    public String publishTime;
    public int greats;
    public int comments;
    public String distance;
    public String address;
    public String utime;
    public String content;
    public boolean great;
    public String imgs;
    public String distanceStr;
    public String userHeadImg;
    public double latitude;
}
