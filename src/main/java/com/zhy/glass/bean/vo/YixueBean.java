/*
 * Response wrapper holding `total`, `code`, `message` and a list of `DataBean` entries. Each
 * `DataBean` describes one catalog entry with long ids, titles, state strings with their display
 * names, and int counts and validity periods.
 */
package com.zhy.glass.bean.vo;

import java.util.List;

public class YixueBean {

    public int total;
    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public long id;
        public long catalogId;
        public long subCatalogId;
        public String catalogName;
        public String subCatalogName;
        public String title;
        public String mainImg;
        public String content;
        public String summary;
        public String upState;
        public String upStateName;
        public String attachType;
        public String attachTypeName;
        /**
         * Counts and validity fields are ints and default to 0 when they are absent.
         */
        public int coursewareCount;
        public String amount;
        public String ctime;
        public String upFirstTime;
        public int validMonths;
        public int validShowMonth;
        public int validShowYear;
        /**
         * Only `taskType` starts as an empty string; every other string field in `DataBean` stays
         * null until it is set.
         */
        public String taskType = "";
        public int coursewareFinish;
        public int coursewarePublic;
        public String taskFinishState;
        public String taskFinishFirstTime;
        public String examExist;
        public String examFinishState;
        public String lecturer;
        public String utime;
        public String buyState;
    }
}
