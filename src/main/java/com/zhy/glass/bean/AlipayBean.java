/*
 * Holds a response whose data is a single string, plus the code and message.
 */
package com.zhy.glass.bean;

public class AlipayBean {
    public int code;
    public String data;
    public String message;

}
