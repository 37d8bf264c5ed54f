/*
 * Event carrying one area string; it has the same shape as `ShaixuanEvent3` but is a distinct
 * type.
 */
package com.zhy.glass.bean.event;

/**
 * 筛选产品区域
 */
public class ShaixuanEvent2 {
    public String area;
    public ShaixuanEvent2(String area){
        this.area = area;
    }
}
