/*
 * Response whose data holds a list of Order12Bean records.
 */
package com.zhy.glass.bean;

import java.util.List;

public class Order11Bean {


    public int code;
    public String message;

    public DataBean data;

    public static class DataBean{

        public List<Order12Bean>records;
    }


}
