/*
 * A page of coupons: the total count and this page's records.
 */
package com.zhy.glass.bean;

import java.util.List;

public class YhqBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public int total;
        public List<YhqBean2> records;
    }
}
