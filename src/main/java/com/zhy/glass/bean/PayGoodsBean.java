/*
 * Holds only an empty nested DataBean; no reply fields are mapped.
 */
package com.zhy.glass.bean;

public class PayGoodsBean {

    public static class DataBean {
    }
}
