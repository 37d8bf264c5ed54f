package com.zhy.glass.bean;

/**
 * A comment on a post; atUserName is set when it answers someone.
 */
public class PinglunBean {
    public String id;
    public String userDynamicId;
    public String userId;
    public String userName;
    public String atUserName;
    public String content;
}
