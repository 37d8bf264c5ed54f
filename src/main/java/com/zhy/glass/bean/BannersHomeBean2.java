/*
 * Holds a response that uses msg and obj instead of message and data. obj holds banners, each with
 * ids, a position string, up_px and down_px values, and its own item list.
 */
package com.zhy.glass.bean;

import java.util.List;

public class BannersHomeBean2 {
    public int code;
    public String msg;
    public ObjBean obj;
    public static class ObjBean {
        public List<BannersBean> banners;
        public static class BannersBean {
            public int up_px;
            public int banner_id;
            public int position_id;
            public String position;
            public int down_px;
            public List<HomeDataBean2> data;

        }
    }
}
