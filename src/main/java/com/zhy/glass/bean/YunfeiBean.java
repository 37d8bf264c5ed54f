package com.zhy.glass.bean;

import java.util.List;

/**
 * Freight reply: the first value is the fee.
 */
public class YunfeiBean {
    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String value;
    }
}
