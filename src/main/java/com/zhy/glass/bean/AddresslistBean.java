/*
 * Holds a response with a status code, a message and a list of address entries.
 */
package com.zhy.glass.bean;

import java.util.List;

public class AddresslistBean {
    public int code;
    public String message;
    public List<AddressListBean2> data;
}
