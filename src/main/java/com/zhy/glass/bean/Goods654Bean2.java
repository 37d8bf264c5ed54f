/*
 * Full product detail. It has the base product fields plus nested attribute, SEO, description,
 * price, picture, video, class-detail and item-option objects. Prices are strings, kindPrice plus
 * tiers price1 to price5. Of the whole tree, only ProductItemBean implements Serializable, so a
 * chosen option can go into an Intent or Bundle on its own, without the product.
 */
package com.zhy.glass.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Goods654Bean2 {

    public int id;
    public String name;
    public String title;
    public int status;
    public int sort;
    public String sex;
    public int brandId;
    public String brandName;
    public int classify1Id;
    public String classify1Name;
    public int classify2Id;
    public String classify2Name;
    /**
     * Third-level ids are ints here, and so is classify3Id in ProductClassDetailListBean below.
     * The two can therefore be compared directly.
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
    public boolean collect;

    public ProductAttributeBean productAttribute;
    public ProductSeoBean productSeo;
    public ProductDesBean productDes;
    public ProductPriceBean productPrice;
    public List<ProductPicBean>productPic;
    /**
     * The element type is left open, so video entries have no typed fields in this class.
     */
    public List<?> productVideo;
    public List<ProductClassDetailListBean>productClassDetailList;
    public String cityCode;//市id
    public String areaCode;//区id
    public String provinceCode;//省id
    public int age;

    /**
     * Option list, where each item has its own name, picture and price.
     */
    public ArrayList<ProductItemBean>productItem;



    public static class ProductAttributeBean {

        public int productId;
        public List<?> itemTagIdList;
    }

    public static class ProductSeoBean {

        public int id;
        public int productId;
    }

    public static class ProductDesBean{
        public int id;
        public String des;
        public int productId;
    }

    /**
     * All six price fields are strings. They must be parsed before they are summed or compared,
     * for example "12.50" becomes 12.5.
     */
    public static class ProductPriceBean{
        public String id;
        public String productId;

        public String kindPrice;
        public String price1;
        public String price2;
        public String price3;
        public String price4;
        public String price5;
    }

    public static class ProductPicBean{
        public int sort;
        public int id;
        public String path;
        public int productId;
    }

    public static class ProductClassDetailListBean{

        public int classify3Id;
        public String classify3Name;
        public int id;
    }

    /**
     * The only nested type here that implements Serializable. Its fields are an int, strings and a
     * boolean, all of which serialize as they are.
     */
    public static class ProductItemBean implements Serializable {
        public int productId;
        public String id;
        public int sort;
        public String itemName;
        public String pic;
        public String price;

        /**
         * Starts false, and each item holds its own flag. Nothing here keeps more than one item
         * from being selected.
         */
        public boolean selected;
    }

}
