package com.zhy.glass.bean;

import java.util.List;

/**
 * A page of favourite goods.
 */
public class Sc11Bean {
    public int code;
    public DataBean data;

    public static class DataBean {
        public List<Sc12Bean> records;
    }
}
