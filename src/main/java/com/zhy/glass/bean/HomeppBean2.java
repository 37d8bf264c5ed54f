/*
 * Small entry made of an id, an image and a name, all strings.
 */
package com.zhy.glass.bean;

public class HomeppBean2 {

    public String id;
    public String img;
    public String name;
}
