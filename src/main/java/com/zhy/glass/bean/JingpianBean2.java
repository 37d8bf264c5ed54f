/*
 * Lens product record with a local selected flag. It also holds classification, seller, stock and
 * sales counts, region codes, a price object, pictures and third-level class details.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;
import java.util.List;

public class JingpianBean2 {
    /**
     * Starts false and is set on the client to mark a chosen record.
     */
    public boolean selected;

    public String id;
    public String name;
    public String title;
    public String code;
    public int status;
    /**
     * sort is a double here. JingpianBean3 has the same field as an int.
     */
    public double sort;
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
     * Third-level ids are ints, and so is classify3Id in ProductClassDetailListBean, so the two
     * can be matched directly.
     */
    public List<Integer> classify3Id;
    public int sex;
    public String width;

    public String material;
    public String degree;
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

    public static class ProductPriceBean{
        public int id;
        /**
         * price1 is a String but kindPrice is a double. Comparing them needs price1 parsed first,
         * for example "20" becomes 20.0.
         */
        public String price1;
        public double kindPrice;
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
