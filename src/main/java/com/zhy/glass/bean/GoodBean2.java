/*
 * Product record from a paged list. It holds brand, classification, seller, stock and sales
 * fields, plus province, city and area codes, a price object, pictures and third-level class
 * details. Most counts are ints and default to 0 when absent.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodBean2 {

    public String id;
    public String name;
    public String title;
    public int status;
    public int sort;
    public int brandId;
    public String brandName;
    public int classify1Id;
    public String classify1Name;
    public int classify2Id;
    public String classify2Name;
    /**
     * Third-level ids are kept here as a list of Integer. ProductClassDetailListBean keeps each id
     * as a String next to its name.
     */
    public List<Integer> classify3Id;
    public int type;
    public String unit;
    public int weight;
    public int sellerId;
    public String sellerName;
    public String code;
    public String material;
    public String degrees;
    public String width;
    public int stockNumber;
    public int saleNumber;
    public int realSaleNumber;
    public int warnningNumber;
    public String remark;
    public String addDateTime;
    /**
     * collect and empty are primitive booleans, so they read false whenever the data does not set
     * them.
     */
    public boolean collect;
    public boolean empty;

    public String provinceCode;//省id
    public String cityCode;//市id
    public String areaCode;//区id

    public ProductPriceBean productPrice;

    /**
     * Both prices are strings, so they must be parsed before any arithmetic or numeric comparison.
     */
    public static class ProductPriceBean{
        public String id;
        public String kindPrice;
        public String price1;
    }

    public ArrayList<ProductPicBean11>productPic;

    public static class ProductPicBean{
        public int id;
        public int sort;
        public String path;
    }

    /**
     * Each entry ties one third-level class id and name to this product by productId.
     */
    public List<ProductClassDetailListBean>productClassDetailList;

    public static class ProductClassDetailListBean{
        public String classify3Id;
        public String classify3Name;
        public int id;
        public String productId;
    }
}
