package com.zhy.glass.bean;

/**
 * Login and register reply: data is the user, with its token.
 */
public class ZhuceBean2 {
    public int code;
    public String message;
    public ZhuceBean3 data;
}
