package com.zhy.glass.bean;

/**
 * Recommended goods, one page of GoodBean2.
 */
public class TuijianBean extends GoodBean {
}
