package com.zhy.glass.bean.event;

/**
 * 登录成功了以后
 */
public class LoginEvent {
}
