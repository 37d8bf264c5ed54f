/*
 * Selectable named entry; the name is "123" unless the constructor supplies one, and `isSelect`
 * starts false.
 */
package com.zhy.glass.bean.vo;

public class RenwuBean {

    public String name = "123";
    public boolean isSelect;

    public RenwuBean() {
    }

    public RenwuBean(String name) {
        this.name = name;
    }
}
