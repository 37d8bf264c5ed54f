/*
 * Holds a response whose data is one profile: user type, location as double coordinates, industry,
 * a VIP flag and its end time, contact details, chat user name, business text, and several image
 * links for the head, display, ID card and business license.
 */
package com.zhy.glass.bean;

public class Detail1Bean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String userTypeName;
        public double latitude;
        public long id;
        public String userType;
        public long industryId;
        public boolean vip;
        public String name;
        public String phone;
        public String chatUsername;
        public double longitude;
        public String utime;
        public String area;
        public String website;
        public String address;
        public String mainBusiness;
        public String ctime;
        public String keywordSelfs;
        public String introduction;
        public String vipEndTime;
        public String showImg;
        public String headImg;
        public String selfIdcardImg;
        public String compContact;
        public String compBusinessLicenseImg;
        public String compTel;


    }
}
