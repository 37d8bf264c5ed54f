package com.zhy.glass.bean.event;

/**
 * 发布新产品
 */
public class FabuchanpinEvent {
}
