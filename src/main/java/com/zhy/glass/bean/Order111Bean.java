/*
 * Serializable order line, built by the constructor from id, name, image, count, price, type and
 * color id. Count and price are strings. guangid is not a constructor argument and stays null
 * until it is assigned.
 */
package com.zhy.glass.bean;

import java.io.Serializable;

public class Order111Bean implements Serializable {

    public Order111Bean(String id,String name,String img,String count,String jiage,int type,String yanseid){
        this.id = id;
        this.name = name;
        this.img = img;
        this.count = count;
        this.jiage = jiage;
        this.type = type;
        this.yanseid = yanseid;
    }

    public String id;
    public String name;
    public String img;
    public String count;
    public String jiage;
    public int type;//0整个车的定制 1车上单个的定制
    public String yanseid;//颜色id
    public String guangid;//镜架id
}
