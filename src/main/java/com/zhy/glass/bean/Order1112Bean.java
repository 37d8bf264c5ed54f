/*
 * Response with a code, a message and a list of strings.
 */
package com.zhy.glass.bean;

import java.util.List;

public class Order1112Bean {

    public int code;
    public String message;
    public List<String> data;
}
