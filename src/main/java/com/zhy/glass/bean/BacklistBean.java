/*
 * Holds a list response with a total count and entries, each with a title, content, images, type
 * and times.
 */
package com.zhy.glass.bean;

import java.util.List;

public class BacklistBean {
    public int code;
    public String message;
    public int total;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * Every field defaults to "1", and imgs to "1,1,1", so a fresh entry has no null strings.
         */
        public String title="1";
        public String content="1";
        public String imgs="1,1,1";
        public String type="1";
        public String sendTime="1";
        public String backContent="1";
    }
}
