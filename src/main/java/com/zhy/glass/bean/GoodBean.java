/*
 * Paged product response. Code and message wrap a DataBean with the total, page size, current
 * page, page count and that page's GoodBean2 records.
 */
package com.zhy.glass.bean;

import java.util.List;

public class GoodBean {


    public String message;
    public int code;
    public DataBean data;

    public static class DataBean {
        public int total;
        public int size;
        public int current;

        public boolean searchCount;
        public int pages;

        public List<GoodBean2> records;

    }
}
