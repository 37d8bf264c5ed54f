/*
 * Pairs an image address with a title, set by its constructor.
 */
package com.zhy.glass.bean.adapter;

public class DataBean11 {
    public String imageUrl;
    public String title;


    public DataBean11(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }
}
