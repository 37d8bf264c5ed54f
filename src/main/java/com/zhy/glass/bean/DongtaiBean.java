/*
 * Holds a response with a total count and a list of posts.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;

public class DongtaiBean {
    public int code;
    public String message;
    public int total;
    public ArrayList<DongtaiBean2> data;
}
