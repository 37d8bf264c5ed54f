package com.zhy.glass.bean.event;

/**
 * 发布新动态
 */
public class FabudongtaiEvent {
}
