package com.zhy.glass.bean.event;

/**
 * 产品颜色选择完成以后
 */
public class YanseEvent {
}
