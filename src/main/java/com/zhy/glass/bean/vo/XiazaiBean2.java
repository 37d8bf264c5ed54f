/*
 * Item record whose `title2` defaults to "111"; the other strings default to empty, except `vid`,
 * which stays null.
 */
package com.zhy.glass.bean.vo;

public class XiazaiBean2 {

    public String shichang="",title2="111",courseid="";
    public String vid,kejianid="";
}
