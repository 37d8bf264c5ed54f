/*
 * Serializable notice response: a code, a message, a total and a list of notice rows. Each row
 * carries title, type, content, status, audit fields and a nested params object. All nested types
 * implement Serializable, because Java serialization requires this of every object it reaches.
 */
package com.zhy.glass.bean;

import java.io.Serializable;
import java.util.List;

public class GonggaoBean implements Serializable {

    public int code;
    public String msg;
    public int total;
    public List<RowsBean>rows;

    public static class RowsBean implements Serializable{


        public int noticeId;
        public String noticeTitle;
        public String noticeType;
        public String noticeContent;
        public String status;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
        public String remark;
        public String searchValue;
        public ParamsBean params;

        /**
         * Has no fields, so it holds no data of its own.
         */
        public static class ParamsBean implements Serializable{


        }
    }
}
