/*
 * Serializable response whose data is a list of strings.
 */
package com.zhy.glass.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class JinzhiBean implements Serializable {

    public int code;

    public ArrayList<String>data;
}
