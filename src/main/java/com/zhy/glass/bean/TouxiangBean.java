package com.zhy.glass.bean;

/**
 * Avatar change reply: data is the updated user.
 */
public class TouxiangBean extends ZhuceBean2 {
}
