/*
 * Order record for a multi-type list. It holds seller, address, status, amounts, order codes,
 * child product lines and the express address. getItemType turns status into one of the four
 * view-type constants.
 */
package com.zhy.glass.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class Order12Bean implements MultiItemEntity{

    public int id;
    public int sellerId;
    public String sellerName;
    public int customerId;
    public int expressType;
    public String address;


    public int status;
    public int platform;
    public String mark;
    /**
     * Both amounts are strings and need parsing before arithmetic.
     */
    public String totalAmount;
    public String payAmount;

    public String orderMasterCode;
    public String payTsn;
    public String addDateTime;

    public String modifyPayAmountReason;
    public ArrayList<OrderChildrenListBean> orderChildrenList;

    public OrderExpressBean orderExpress;


    /**
     * One product line in the order. Price, kind price and quantity are strings.
     */
    public static class OrderChildrenListBean{

        public int productId;
        public String sellerPrice;
        public String productName;
        public String kindPrice;

        public String quantity;
        public String productPic;
    }

    /**
     * Delivery contact and address, split into province, city and area names plus detail.
     */
    public static class OrderExpressBean {
        public int id;
        public String contacts;
        public String provinceName;
        public String cityName;
        public String areaName;
        public String address;
        public String addressDetail;
        public String tel;
    }

    public final static int tab1 = 1;//待支付
    public final static int tab2 = 2;//待评价 ---待使用
    public final static int tab3 = 3;//退货。。。待评价
    public final static int tab4 = 4;//已完成

    @Override
    public int getItemType() {
        // Status values 1 to 4 are returned unchanged. Any other status, such as 0 or 5, falls
        // back to 4, so unknown states use the tab4 layout.
        return (tab1 == status || tab2 == status || tab3 ==status || tab4 == status) ? status:4;
    }
}
