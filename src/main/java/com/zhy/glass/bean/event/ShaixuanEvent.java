/*
 * Event carrying three industry id strings; the constructor arguments map in order to
 * `industryId`, `industryId2` and `industryId3`.
 */
package com.zhy.glass.bean.event;

/**
 * 用于筛选
 */
public class ShaixuanEvent {

    public String industryId;
    public String industryId2;
    public String industryId3;
    public ShaixuanEvent(String industryId,String industryId2,String industryId3){
        this.industryId = industryId;
        this.industryId2 = industryId2;
        this.industryId3 = industryId3;
    }
}
