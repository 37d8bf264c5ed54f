/*
 * Gson reply carrying a payment order, with the server's code and message alongside the data.
 */
package com.zhy.glass.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay order: the fields of the SDK's PayReq.
 */
public class WxPayBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * The JSON key is package, a Java keyword, so the field has another name and the
         * annotation maps it.
         */
        @SerializedName("package")
        public String packageX;
        public String nonceStr;
        public String timeStamp;
        public String paySign;
    }
}
