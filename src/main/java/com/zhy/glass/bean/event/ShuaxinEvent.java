package com.zhy.glass.bean.event;

/**
 * 交易列表完成以后
 */
public class ShuaxinEvent {
}
