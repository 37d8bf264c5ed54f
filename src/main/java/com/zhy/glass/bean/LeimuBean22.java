/*
 * Child category whose id defaults to 1 and whose name defaults to a fixed string.
 */
package com.zhy.glass.bean;

public class LeimuBean22 {
    public int id = 1;
    public String name = "aefadsf";
}
