/*
 * Gson-shaped order detail reply: the paid amount and the order's product rows. Amounts, prices
 * and quantities arrive as strings.
 */
package com.zhy.glass.bean;

import java.util.List;

public class OrderDetailBean {
    public int code;
    public DataBean data;

    public static class DataBean {
        public String payAmount;
        public List<OrderChildrenListBean> orderChildrenList;

        public static class OrderChildrenListBean {
            public String productId;
            public String productName;
            public String productPic;
            public String quantity;
            public String sellerPrice;
            public int productType;
            public OptometryDataBean optometryData;
        }

        /**
         * Only the record's id is mapped from the optometry data.
         */
        public static class OptometryDataBean {
            public String id;
        }
    }
}
