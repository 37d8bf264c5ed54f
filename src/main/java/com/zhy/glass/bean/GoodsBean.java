/*
 * Serializable paged response of goods rows. Each row carries shop details, price, validity dates
 * and several counts. Rows implement Serializable, so a single row can be passed between screens
 * in an Intent extra.
 */
package com.zhy.glass.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable{

    public int total;
    public List<RowsBean> rows;
    public int code;
    public String msg;
    public static class RowsBean implements Serializable{

        public int goodsId;
        public String hint;
        public String goodsPic;
        public String title;
        /**
         * price is a double, while commentNum, sellNum, applyNum and collectNum are strings.
         * Numeric use of the counts needs parsing first.
         */
        public double price;
        public String commentNum;
        public String sellNum;
        public String name;
        public String createTime;
        public String remark;
        public String searchValue;
        public ParamsBean params;
        public String createBy;
        public String updateBy;
        public int goodsStatus;
        public String updateTime;
        public String classInfo;
        public String applyNum;
        /**
         * The bounds of the age range are strings, so comparing them as numbers needs parsing. For
         * example "3" and "12" compare wrongly as text.
         */
        public String applyAgeBegin;
        public String applyAgeEnd;
        public String shopOffer;
        public String remind;
        public String publishTime;
        /**
         * An int count that reads 0 when absent.
         */
        public int num;
        public String shopName;
        public int cert;//是否经过认证 1/0
        public int shopId;
        public int shopStatus;
        /**
         * Held as text, so any unit or formatting comes from the data.
         */
        public String distance;
        public String detail;
        public String validityBegin;
        public String validityEnd;
        public String collectNum;
        public String type;//1门店 2学校

        /**
         * Has no fields and carries no data.
         */
        public static class ParamsBean implements Serializable{

        }
    }
}
