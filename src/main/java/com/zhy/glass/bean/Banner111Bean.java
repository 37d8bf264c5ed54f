/*
 * Holds a response with a code, a message and a list of banner entries.
 */
package com.zhy.glass.bean;

import java.util.List;

public class Banner111Bean {
    public int code;
    public String message;
    public List<Banner111Bean2> data;

}
