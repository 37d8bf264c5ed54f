/*
 * Lens product record with the same layout as JingpianBean2. Here sort is an int, the degree field
 * is named degrees, and the price id, price1 and kindPrice are all strings.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;
import java.util.List;

public class JingpianBean3 {
    /**
     * Starts false and is set on the client to mark a chosen record.
     */
    public boolean selected;

    public String id;
    public String name;
    public String title;
    public String code;
    public int status;
    public int sort;
    public boolean collect;

    public int type;
    public int sellerId;
    public String sellerName;
    public int brandId;
    public String brandName;
    public int classify1Id;
    public String classify1Name;
    public int classify2Id;
    public String classify2Name;
    /**
     * Third-level ids are ints, matching classify3Id in ProductClassDetailListBean below.
     */
    public List<Integer> classify3Id;
    public int sex;
    public String width;

    public String material;
    public String degrees;
    public String unit;

    public String remark;

    public String addDateTime;
    public int stockNumber;
    public int saleNumber;
    public int realSaleNumber;
    public int warnningNumber;



    public String provinceCode;//省id
    public String cityCode;//市id
    public String areaCode;//区id


    public int weight;

    public ProductPriceBean productPrice;

    /**
     * Every price field is a String, so both prices need parsing before any sum or comparison.
     */
    public static class ProductPriceBean{
        public String id;
        public String price1;
        public String kindPrice;
    }

    public ArrayList<ProductPicBean11>productPic;

    public List<ProductClassDetailListBean>productClassDetailList;

    public static class ProductClassDetailListBean{
        public int id;
        public int productId;
        public int classify3Id;
        public String classify3Name;
    }


}
