/*
 * Serializable user profile that keeps account, company, industry, verification and location data
 * in public fields, so the whole object can be passed through Java serialization. Most fields are
 * strings; `vip`, `strengthFactory` and `strengthPayed` are booleans, and the coordinates are
 * doubles.
 */
package com.zhy.glass.bean.vo;

import java.io.Serializable;

public class UserInfoVo implements Serializable {
    public String phone;
    public String name;
    public String userType;
    public String userTypeName;
    public boolean vip;
    public boolean strengthFactory;
    public String appToken;
    public String compCode;
    public String id;
    public String website;
    public String introduction;
    public String headImg;
    public String showImg;
    public String utime;
    public String ctime;
    public String chatUsername;
    public String chatPassword;
    public String compTel;
    public String selfIdcard;
    public String selfIdcardImg;
    public String compContact;
    public String compBusinessLicenseImg;
    public boolean strengthPayed;
    public String mainBusiness;
    /**
     * The follow counts are held as strings, so callers must parse them before doing arithmetic.
     */
    public String followByCount;
    public String followToCount;
    public String industryId;
    public String industryId2;
    public String industryId3;
    public String industryName;
    public String industryName2;
    public String industryName3;
    public String address;
    /**
     * The coordinates default to 0.0 when unset rather than null, so a missing location reads as
     * the point 0,0.
     */
    public double longitude;
    public double latitude;

    public String sfVerifyStateName,sfVerifyUnPassReason;
    public String sfPosition,sfRegisteredYear,sfVerifyTime;
    public String sfLicenseVideo,sfWorkshopVideo;
    public String keywordSelfs;//关键字，请用，分隔
}
