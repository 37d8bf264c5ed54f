/*
 * Exam session response like Kaoshi1Bean, plus the list of exam topics.
 */
package com.zhy.glass.bean;

import java.util.List;

public class Kaoshi2Bean {

    public int code;
    public String message;

    public DataBean data;

    public static class DataBean{

        public long id;
        public long courseId;
        public String courseTitle;
        public long studyExamId;
        public int timeSeconds;
        public String timeShow;
        public int timeShowMinute;

        /**
         * Starts at 1000 rather than 0, and keeps that value when the data does not set it.
         */
        public int timeShowHour = 1000;

        public int timeShowSecond;
        public double score;
        /**
         * allScore is an int here but a double in Kaoshi1Bean. Code that copies between them must
         * convert.
         */
        public int allScore;
        public int courseExamTopicCount;
        public int examState;
        public String ctime;
        public String utime;

        /**
         * The exam's topics, each a CourseExamTopicListBean.
         */
        public List<CourseExamTopicListBean> courseExamTopicList;

    }
}
