/*
 * Event carrying one int position for its receivers to read.
 */
package com.zhy.glass.bean.event;

public class RefOrderEvent {
    public int pos;

    public RefOrderEvent(int pos) {
        this.pos = pos;
    }
}
