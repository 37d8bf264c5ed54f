/*
 * Holds a response whose data is a list of products, each with id, name, image, price range as
 * strings, remark, catalog id, owner id and times.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;

public class Detail2Bean {
    public int code;
    public String message;
    public ArrayList<DataBean> data;


    public static class DataBean {
        public String ctime;
        public String id;
        public String img;
        public String maxPrice;
        public String minPrice;
        public String remark;
        public long productCatalogId;
        public String name;
        public String utime;
      public long userId;
    }
}
