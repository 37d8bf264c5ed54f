/*
 * Event carrying a single int position, passed in at construction.
 */
package com.zhy.glass.bean.event;

public class MainPosEvent {
    public int pos;

    public MainPosEvent(int pos) {
        this.pos = pos;
    }
}
