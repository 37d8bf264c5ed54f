/*
 * Response with a code, a message and a list of keyword strings.
 */
package com.zhy.glass.bean;

import java.util.List;

public class KeysBean {
    public int code;
    public String message;
    public List<String> data;
}
