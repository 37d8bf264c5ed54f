/*
 * Plain holder pairing a `vid` string with an `auth` string.
 */
package com.zhy.glass.bean.vo;

public class PlayAuthBean {

    public String vid;
    public String auth;
}
