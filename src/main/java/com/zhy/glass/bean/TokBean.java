package com.zhy.glass.bean;

/**
 * Token refresh reply: data is the new token.
 */
public class TokBean {
    public int code;
    public String data;
}
