/*
 * Response with a code, a message and a list of J9999Bean2 entries.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;

public class J9999Bean {

    public int code;
    public String message;

    public ArrayList<J9999Bean2>data;
}
