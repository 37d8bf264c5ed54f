/*
 * Response with a list of per-eye prescription records. Each record has the same measurement
 * fields as Guang111Bean.DataBean but no customerName.
 */
package com.zhy.glass.bean;

import java.util.List;

public class Guang123Bean {
    public int code;
    public String message;
    public List<DataBean> data;


    public static class DataBean {


        public String id;
        public int customerId;
        public String tel;
        public int pupilDistance;
        public int leftDegrees;
        public int leftAstigmatism;
        public int leftAxialPosition;
        public int rightDegrees;
        public int rightAstigmatism;
        public int rightAxialPosition;
    }
}
