/*
 * Holds a response with a code, a message and one product record.
 */
package com.zhy.glass.bean;

public class ChanpinBean20 {
    public int code;
    public String message;
    public ChanpinBean202 data;
}
