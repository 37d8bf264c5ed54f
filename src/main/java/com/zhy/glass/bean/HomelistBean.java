/*
 * Response with a code, a message, a total and a list of HomelistBean2 entries.
 */
package com.zhy.glass.bean;

import java.util.List;

public class HomelistBean {
    public int code;
    public String message;
    public int total;
    public List<HomelistBean2>data;


}
