/*
 * Holds a response whose data has a list of degree strings and a list of product classes. Each
 * class has an id, a parent id fid, a level, a sort order, three names, and pic and afterPic
 * images.
 */
package com.zhy.glass.bean;

import java.util.List;

public class Dushu11Bean {


    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public List<String> degrees;
        public List<ProductClassListBean> productClassList;

        public static class ProductClassListBean {

            public int fid;
            public String pic;
            public String nameEn;
            public String name;
            public int sort;
            public String afterPic;
            public String nameLocal;
            public int id;
            public int level;
        }
    }
}
