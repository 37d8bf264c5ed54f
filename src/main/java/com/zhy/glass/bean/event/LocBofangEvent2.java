package com.zhy.glass.bean.event;

/**
 * 本地视频完成
 */
public class LocBofangEvent2 {
}
