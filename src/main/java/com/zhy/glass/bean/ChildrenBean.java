/*
 * Holds a named node with an id, a parent id and a selection flag.
 */
package com.zhy.glass.bean;

public class ChildrenBean {
    public long id;
    public long pid;
    public String name;

    public boolean isSelect;

    public ChildrenBean() {
    }

}
