/*
 * Version check reply: the version, whether it may be skipped, its notes and its download url.
 */
package com.zhy.glass.bean;

public class VersionBean {
    public DataBean data;

    public static class DataBean {
        public String versionCode;
        public boolean cancelable;
        public String updateInfo;
        public String url;
    }
}
