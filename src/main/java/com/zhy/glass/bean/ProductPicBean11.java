/*
 * One product picture, known by its path alone.
 */
package com.zhy.glass.bean;

public class ProductPicBean11 {
    public String path;
}
