/*
 * Response that wraps a status code, a message, a total count and a list of GongdanBean2 messages.
 */
package com.zhy.glass.bean;

import java.util.List;

public class GongdanBean {

    public int code;
    public String message;
    public int total;
    public List<GongdanBean2>data;


}
