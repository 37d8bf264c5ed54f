/*
 * One cart line: ids, quantity, a local isSelect flag, the chosen product item with its price, and
 * the product with pictures and tiered prices.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;

public class GouwucheBean2 {

    public int id;
    public int productId;
    public int customerId;
    public int quantity;

    /**
     * Starts false and is not part of the cart data. It marks lines the user has ticked.
     */
    public boolean isSelect;

    public ProductItemBean productItem;

    public ProductBean product;

    public static class ProductItemBean{
        public String id;
        public String itemName;
        /**
         * The item price is a double, so it can be multiplied by quantity directly, without
         * parsing.
         */
        public double price;
        public String pic;
    }

    public String addDateTime;

    public static class ProductBean{
        public int id;
        public String name;
        public int type;
        public double sort;
        public ArrayList<ProductPicBean11>productPic;

        public ProductPriceBean productPrice;
        /**
         * The product's tier prices are doubles here, unlike the string prices in the product list
         * beans.
         */
        public static class ProductPriceBean{
            public int id;
            public int productId;
            public double kindPrice;
            public double price1;
            public double price2;
            public double price3;
            public double price4;
        }
        public boolean collect;
    }
}
