/*
 * Serializable course detail response. Code and message wrap a DataBean with catalog, lecturer,
 * price, validity, progress, task and exam state, and a courseware list. Several state fields are
 * Y/N or O/F strings, as their comments say. lastStudyCourseware, taskType and content start as
 * empty strings, so they are non-null unless the data sets them to null.
 */
package com.zhy.glass.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsDetailBean implements Serializable {

    public int code;
    public String message;

    public DataBean data;

    public static class DataBean implements Serializable{


        /**
         * Ids are longs here, unlike the int ids in most other beans.
         */
        public long id;
        public long subCatalogId;
        public String subCatalogName;
        public long catalogId;
        public String catalogName;
        public String title;
        public String lecturer;
        public String summary;
        /**
         * amount is a double, but originalAmount is a String and needs parsing before the two are
         * compared.
         */
        public double amount;
        public String mainImg;

        /**
         * The display year and month sit next to validMonths, where 0 means the course never
         * expires.
         */
        public int validShowYear;
        public int validShowMonth;
        public int validMonths;//有效期  数字表示几个月  0表示永久有效

        public String lastStudyCourseware = "";//上次学习课件ID

        public String buyState;//是否购买
        public String upState;//上下架 Y上架N下架
        public String upStateName;
        public String upFirstTime;
        public String attachType;
        public String attachTypeName;
        public int coursewarePublic;
        public int coursewareCount;//课件总数
        public int coursewareFinish;//已完成课件数
        public String taskFinishState;//Y完成N未完成
        public String taskFinishFirstTime;//任务完成时间
        public String taskEndTime;//任务完成结束时间，在taskType字段判断 O该课程在上架后N天结束（N表示的天数在validMonths字段）      F该课程结束到某个时间点
        public String taskType = "";//O上架后有效期     F固定有效期
        public String examExist;//Y课程考试。。。N未开考
        public String examFinishState;//课程考试答题状态 Y完成、N未完成
        public String content = "";
        public String originalAmount;//原价

        /**
         * Java serialization of a DataBean with a non-empty list succeeds only if
         * CoursewareListBean is Serializable too.
         */
        public ArrayList<CoursewareListBean>coursewareList;
        public String ctime;
        public String utime;
    }




}
