package com.zhy.glass.bean.event;

/**
 * 副屏关闭
 */
public class FuGuanbiEvent {
}
