/*
 * Paged cart response. Code and message wrap a DataBean with the total, page size, current page,
 * page count and that page's GouwucheBean2 lines.
 */
package com.zhy.glass.bean;

import java.util.List;

public class GouwucheBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean{
        public int total;
        public int size;
        public int current;

        public boolean searchCount;
        public int pages;

        public List<GouwucheBean2>records;
    }
}
