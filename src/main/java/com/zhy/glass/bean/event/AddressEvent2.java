package com.zhy.glass.bean.event;

/**
 * 选择地址
 */
public class AddressEvent2 {
}
