package com.zhy.glass.bean;

/**
 * A coupon: take cut off an order of at least full. The expiry comes as invalidDateTime or
 * invalidTime, depending on the list it came from.
 */
public class YhqBean2 {
    public String id;
    public String full;
    public String cut;
    public String invalidTime;
    public String invalidDateTime;
}
