/*
 * Event with a single area string, distinct by type from `ShaixuanEvent2`.
 */
package com.zhy.glass.bean.event;

/**
 * 主页的选择区域
 */
public class ShaixuanEvent3 {

    public String area;
    public ShaixuanEvent3(String area){
        this.area = area;
    }
}
