/*
 * Holds one page of stores: page size, page count, current page, total count and the records on
 * this page.
 */
package com.zhy.glass.bean;

import java.util.List;

public class DianBean {
    public int code;
    public String message;
    public DataBean data;


    public static class DataBean {
        public int size;
        public int pages;
        public int current;
        public int total;
        public boolean searchCount;

        public List<DianBean2> records;

    }
}
