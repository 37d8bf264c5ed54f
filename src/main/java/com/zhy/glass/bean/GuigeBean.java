/*
 * Spec and price pair. Both are strings that default to empty rather than null.
 */
package com.zhy.glass.bean;

public class GuigeBean {

    public String spec = "";
    public String price = "";


}
