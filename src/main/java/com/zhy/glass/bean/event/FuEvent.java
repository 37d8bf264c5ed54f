package com.zhy.glass.bean.event;

/**
 * 主页上覆盖一层副屏
 */
public class FuEvent {
}
