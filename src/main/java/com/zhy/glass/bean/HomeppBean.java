/*
 * Response with a code, a message and a list of HomeppBean2 entries.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;

public class HomeppBean {
    public int code;
    public String message;
    public ArrayList<HomeppBean2>data;
}
