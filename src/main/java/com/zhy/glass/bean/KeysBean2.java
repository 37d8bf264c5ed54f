/*
 * Keyword paired with a selected flag that starts false.
 */
package com.zhy.glass.bean;

public class KeysBean2 {
    public String name;
    public boolean selected;
}
