/*
 * Holds a response whose data is a single string.
 */
package com.zhy.glass.bean;

public class DianhuaBean {
    public int code;
    public String message;
    public String data;

}
