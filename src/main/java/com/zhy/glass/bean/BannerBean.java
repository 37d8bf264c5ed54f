/*
 * Holds a response whose data is a list of banners, each with a link, a title and an image.
 */
package com.zhy.glass.bean;

import java.util.List;

public class BannerBean {
    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
   public String url;
   public String title;
   public String img;
    }
}
