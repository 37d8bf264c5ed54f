/*
 * Holds a response with a list of item tags, each with an id, a name and a selected flag.
 */
package com.zhy.glass.bean;

import java.util.List;

public class FenleiBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String itemTagId;
        public boolean selected;
        public String itemTagName;

        @Override
        public String toString() {
            // Adapters that display toString, such as ArrayAdapter, show the tag name. A null name
            // yields null.
            return itemTagName;
        }
    }
}
