/*
 * Event carrying one boolean flag, `noinggg`, fixed at construction.
 */
package com.zhy.glass.bean.event;

public class ZtEvent {
    public boolean noinggg;

    public ZtEvent(boolean noinggg) {
        this.noinggg = noinggg;
    }
}
