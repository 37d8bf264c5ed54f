package com.zhy.glass.bean.event;

/**
 * 支付完成以后
 */
public class ZhifuEvent {
}
