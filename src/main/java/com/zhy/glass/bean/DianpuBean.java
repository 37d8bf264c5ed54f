/*
 * Holds a shop page response whose data combines one shop's profile, its comments and its goods
 * list. Every class here implements Serializable, so the whole response can go into a Bundle. This
 * works only if the goods entries and the runtime values of the Object fields are also
 * serializable.
 */
package com.zhy.glass.bean;

import java.io.Serializable;
import java.util.List;

public class DianpuBean implements Serializable {

    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean  implements Serializable{
        public ShopBean shop;
        public List<CommentBean> comment;
        public List<GoodsBean.RowsBean> goodsList;

        /**
         * Holds the shop profile: ids, certification and company details, contact info, address
         * parts, double coordinates, score, counts stored as strings, status fields and a distance
         * string.
         */
        public static class ShopBean  implements Serializable {
            public int shopId;

            public int cert;

            public String corpCardTyoe;
            public String corpCardNum;
            public String phone;

            public String corpName;
            public String linkman;

            public String shopName;
            public String shopPic;


            public String avatar;
            public String fix;

            public String email;
            public String openTime;

            public String address2;
            public String address1;
            public String province;

            public String provincestring;
            public String type;

            public double latitude;
            public double longitude;

            public int shopScore;

            public String sellNum;
            public String collectNum;
            public String commentNum;

            public String createTime;
            public String updateTime;

            public String code;
            public int userId;
            public int shopStatus;
            public int corpStatus;

            public Object createBy;
            public Object searchValue;
            public Object updateBy;
            public Object remark;
            public ShopBean.ParamsBean params;

            public String distance;

            /**
             * Empty but Serializable, so params never blocks serializing the shop.
             */
            public static class ParamsBean implements Serializable {

            }
        }

        /**
         * Holds one comment with the shop, order, user and goods ids it belongs to. It also has
         * the c2g and c2u1 to c2u3 ints, the double c2u, the text, time, avatar, role and user
         * name.
         */
        public static class CommentBean  implements Serializable {
            public int id;

            public int shopId;

            public int orderId;

            public int userId;

            public int goodsId;
            public int c2g;

            public int c2u3;
            public int c2u2;


            public int c2u1;
            public double c2u;

            public String content;

            public String createTime;

            public String avatar;

            public int role;
            public Object pic;

            public Object updateTime;

            public Object createBy;
            public Object updateBy;
            public Object remark;


            public ParamsBeanXX params;
            public Object searchValue;

            public Object cid;
            public Object u2c;

            public String userName;


            /**
             * Empty but Serializable for the same reason as the shop's params type.
             */
            public static class ParamsBeanXX implements Serializable{

            }
        }
    }

}
