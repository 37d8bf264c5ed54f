/*
 * Holds a category response. data starts as an empty list, so it is non-null even when nothing
 * assigns it.
 */
package com.zhy.glass.bean;

import java.util.ArrayList;
import java.util.List;

public class FenleiBean0 {
    public int code;
    public String message;
    public List<FenleiBean1> data=new ArrayList<>();

}
