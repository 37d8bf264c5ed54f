/*
 * Response with a code, a message and a list of JingpianBean2 lens records.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;

public class JingpianBean {

    public int code;
    public String message;

    public ArrayList<JingpianBean2>data;
}
