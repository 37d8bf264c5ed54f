/*
 * Exam session response. It holds course and exam ids, a time limit in seconds plus its display
 * text and hour, minute and second parts, scores, topic count and state.
 */
package com.zhy.glass.bean;

public class Kaoshi1Bean {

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

        /**
         * Starts at 1000 rather than 0, and keeps that value when the data does not set it.
         */
        public int timeShowHour = 1000;

        public int timeShowMinute;
        public int timeShowSecond;
        /**
         * Both scores are doubles here.
         */
        public double score;
        public double allScore;
        public int courseExamTopicCount;
        public int examState;
        public String ctime;
        public String utime;

    }
}
