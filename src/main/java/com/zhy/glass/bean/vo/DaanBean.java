/*
 * Selectable entry whose name defaults to "123" and whose `isselect` starts false.
 */
package com.zhy.glass.bean.vo;

public class DaanBean {

    public String name = "123";
    public boolean isselect=false;
}
