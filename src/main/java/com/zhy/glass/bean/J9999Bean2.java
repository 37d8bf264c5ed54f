package com.zhy.glass.bean;

public class J9999Bean2 {
    /**
     * level : 1
     * nameLocal : 东亚-中国
     * nameEn : CN - China (简)
     * pic :
     * sort : 10
     * name : 中国
     * fid : -1
     * afterPic :
     * id : 1
     */

    public int level;
    public String nameLocal;
    public String nameEn;
    public String pic;
    public String sort;
    public String name;
    public int fid;
    public String afterPic;
    public String id;

    /**
     * Returns name, so anything that calls toString, such as an ArrayAdapter, displays it.
     */
    @Override
    public String toString() {
        return name;
    }
}
