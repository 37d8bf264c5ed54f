/*
 * Event carrying one `yanse` string, stored exactly as passed.
 */
package com.zhy.glass.bean.event;

/**
 * 产品颜色选择完成以后
 */
public class YanseEvent2 {
    public String yanse;
    public YanseEvent2(String yanse){
        this.yanse = yanse;
    }
}
