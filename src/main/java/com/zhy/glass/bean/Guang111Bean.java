/*
 * Response with one eyeglass prescription record for a customer. It gives pupil distance and, for
 * each eye, degrees, astigmatism and axial position, all as ints. Missing values read 0.
 */
package com.zhy.glass.bean;

public class Guang111Bean {


    public int code;
    public String message;
    public DataBean data;
    public static class DataBean {


        public String id;
        public int customerId;
        public String customerName;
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
