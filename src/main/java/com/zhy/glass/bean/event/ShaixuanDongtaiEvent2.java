/*
 * Event carrying one area string, stored unchanged from the constructor.
 */
package com.zhy.glass.bean.event;

/**
 * 筛选动态
 */
public class ShaixuanDongtaiEvent2 {
    public String area;
    public ShaixuanDongtaiEvent2(String area){
        this.area = area;
    }
}
