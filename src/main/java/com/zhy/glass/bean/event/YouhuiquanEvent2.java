package com.zhy.glass.bean.event;

/**
 * 选择优惠券
 */
public class YouhuiquanEvent2 {
}
