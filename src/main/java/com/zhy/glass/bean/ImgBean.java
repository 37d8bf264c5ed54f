/*
 * Serializable response whose data is a single string.
 */
package com.zhy.glass.bean;

import java.io.Serializable;

public class ImgBean implements Serializable{


    public int code;
    public String message;
    public String data;

}
