/*
 * Event carrying a single boolean flag, `havepian`, set at construction.
 */
package com.zhy.glass.bean.event;

public class WxEvent {

    public boolean havepian;
    public WxEvent(boolean havepian){
       this.havepian = havepian;
    }
}
