/*
 * Product detail response: a status code and a message around one Goods654Bean2.
 */
package com.zhy.glass.bean;

public class Goods654Bean {
    public int code;

    public String message;

    public Goods654Bean2 data;
}
