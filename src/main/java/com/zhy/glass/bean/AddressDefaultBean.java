/*
 * Holds a response with a status code, a message and a single address record.
 */
package com.zhy.glass.bean;

public class AddressDefaultBean {
    public int code;
    public String message;
    public AddressDefaultBean2 data;
}
