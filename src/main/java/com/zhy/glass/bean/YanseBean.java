/*
 * A selectable option row: its title, its type and whether it is selected.
 */
package com.zhy.glass.bean;

public class YanseBean {
    public String title;
    public boolean selected;
    public String type;
}
