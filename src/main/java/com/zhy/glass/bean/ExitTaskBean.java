/*
 * Holds a response whose data is a single boolean result.
 */
package com.zhy.glass.bean;

public class ExitTaskBean {
    public int code;
    public String message;
    public boolean data;
}
