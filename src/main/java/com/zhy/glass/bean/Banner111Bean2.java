/*
 * Holds one banner: picture, link, start and end strings, type, id and title.
 */
package com.zhy.glass.bean;

public class Banner111Bean2 {
    public String adPic;
    public String androidUrl;
    public String start;
    public String end;
    public int type;
    public int id;
    public String title;
}
