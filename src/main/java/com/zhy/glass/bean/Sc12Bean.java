package com.zhy.glass.bean;

/**
 * A favourite product: the fields of a goods row.
 */
public class Sc12Bean extends GoodBean2 {
}
