/*
 * Event carrying three strings in constructor order `yanse`, `title`, then `price`; `price` stays
 * a string, not a number.
 */
package com.zhy.glass.bean.event;

/**
 * 产品颜色选择完成以后
 */
public class YanseEvent3 {
    public String yanse;
    public String title;
    public String price;
    public YanseEvent3(String yanse,String title,String price){
        this.yanse = yanse;
        this.title = title;
        this.price = price;
    }
}
