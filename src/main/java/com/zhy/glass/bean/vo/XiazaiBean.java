/*
 * Grouping record whose list of `XiazaiBean2` entries starts empty rather than null.
 */
package com.zhy.glass.bean.vo;

import java.util.ArrayList;

public class XiazaiBean {

    public String img,id="",title1="",yixiazai="",taskType = "";
    public ArrayList<XiazaiBean2> list = new ArrayList<XiazaiBean2>();
    public String type="";
}
