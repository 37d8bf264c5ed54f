/*
 * Category response. Each DataBean starts with id 1, name "1", unselected, and an empty child
 * list.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;

public class LeimuBean {

    public int code;
    public String msg;

    public ArrayList<DataBean>data;

    public static class DataBean{

        public int id = 1;
        public String name = "1";
        public boolean isSelect = false;

        /**
         * Starts as an empty list, so a DataBean built locally can be iterated without a null
         * check.
         */
        public ArrayList<LeimuBean22>child = new ArrayList<>();
    }
}
