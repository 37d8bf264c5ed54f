/*
 * Product summary with all-string fields, listed in HomelistBean2.productInfoList.
 */
package com.zhy.glass.bean;

public class HomeGoodsBean {


    public String id;


    public String img;


    public String name;


    public String remark;


    public String userId;


    public String ctime;


    public String utime;


    public String productCatalogId;
}
