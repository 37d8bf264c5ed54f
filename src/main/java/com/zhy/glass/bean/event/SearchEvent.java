/*
 * Event carrying one name string, stored as given, including null.
 */
package com.zhy.glass.bean.event;

/**
 * 搜索完成时候
 */
public class SearchEvent {

    public String name;
    public SearchEvent(String name){
        this.name = name;
    }
}
