package com.zhy.glass.bean;

import java.util.List;

/**
 * Reply of the express query: the carrier, the tracking number, the receiver and the traces.
 */
public class WuliuBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String expressName;
        public String expressNo;
        public Order12Bean.OrderExpressBean orderExpress;
        public List<TracesBean> traces;
    }

    public static class TracesBean {
        public String time;
        public String context;
    }
}
