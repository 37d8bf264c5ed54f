package com.zhy.glass.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Response holding a two-level category list. Each DataBean has counts, name, id, a local isSelect
 * flag and ChildrenBean children, as in the sample record.
 */
public class HometypeBean {

    public int code;
    public String message;
    public List<DataBean> data;

    /**
     * counts : 5
     * name : 眼镜
     * id : 1031
     * children : [{"counts":0,"name":"首页","id":1},{"counts":0,"name":"咨询中心","id":2},{"counts":0,"name":"互动交流","id":3},{"counts":0,"name":"帮助中心","id":4},{"counts":0,"name":"市场行情","id":5}]
     */


    public static class DataBean {
        public int counts;
        public String name;
        /**
         * Starts false and is not part of the category data. It marks the chosen category on the
         * client.
         */
        public boolean isSelect;
        /**
         * A long, unlike the int ids in the sample children.
         */
        public long id;
        public ArrayList<ChildrenBean> children;


    }
}
