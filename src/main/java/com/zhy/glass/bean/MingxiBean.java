/*
 * Paged cash-record response. Code and message wrap a DataBean with paging fields and the
 * MingxiBean2 records.
 */
package com.zhy.glass.bean;

import java.util.List;

public class MingxiBean {

    public int code;
    public String message;

    public DataBean data;

    public static class DataBean{
        public int total;
        public int size;
        public int current;

        public boolean searchCount;
        public int pages;
        public List<MingxiBean2>records;
    }
}
