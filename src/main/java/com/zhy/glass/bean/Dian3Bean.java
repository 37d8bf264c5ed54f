/*
 * Holds a response whose data is one store: id, name, contact, phone, address, introduction,
 * coordinates as strings and its list of store pictures.
 */
package com.zhy.glass.bean;

import java.util.List;

public class Dian3Bean {
    public int code;
    public String message;
    public DataBean data;


    public static class DataBean {

        public int id;
        public String tel;
        public String introduction;
        public String contacts;
        public String address;
        public String lon;
        public String name;
        public String lat;
        public List<ProductPicBean11> storePicList;

    }
}
