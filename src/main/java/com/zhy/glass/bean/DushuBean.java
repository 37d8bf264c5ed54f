/*
 * Holds a Serializable response whose data is a list of strings.
 */
package com.zhy.glass.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DushuBean implements Serializable {

    public int code;
    public String message;
    public ArrayList<String> data;

}
