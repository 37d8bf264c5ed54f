/*
 * Holds one user record, with parent links and money totals for the user and for child accounts.
 * Many fields are typed Object and keep whatever value was assigned.
 */
package com.zhy.glass.bean;

import java.io.Serializable;

public class ChildListBean implements Serializable {

    public String loginName;

    public String userName;
    public String status;
    public double money;
    public double noMoney;
    public double  okMoney;
    public Object trueName;
    public Object email;
    public int parentId;

    public Object avatar;


    public String phonenumber;
    public ParamsBean params;
    public Object remark;
    public Object idcard;
    public Object updateTime;
    public String createTime;
    public Object createBy;
    public Object updateBy;
    public String delFlag;
    public String code;
    public int userId;

    public Object searchValue;

    public String password;
    public String salt;

    public String parentName;
    public String parentMobile;

    public int child;
    public double childCanMoney;
    public double childNoMoney;
    public double childOkMoney;
    public double canMoney;

    public Object urgentName;
    public Object urgentMobile;
    /**
     * Empty but Serializable, so params does not stop the whole record from being serialized. The
     * Object fields serialize only if their runtime values are serializable too.
     */
    public static class ParamsBean implements Serializable {
    }
}
