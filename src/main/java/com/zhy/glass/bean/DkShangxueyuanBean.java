/*
 * Holds a response whose obj is one page of courses, with an offset, a length, a total count and a
 * has-more flag.
 */
package com.zhy.glass.bean;

import java.util.List;

public class DkShangxueyuanBean {


    public int code;
    public String msg;
    public ObjBean obj;
    public static class ObjBean {
     public int offset;
     public int length;
     public int total_count;
     public boolean has_more;

        public List<DkShangxueyuanBean2> data;
    }
}
