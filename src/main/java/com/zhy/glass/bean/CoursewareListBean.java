/*
 * Holds one courseware item: title, content, video id, enable and finish states, and its duration
 * both in seconds and split into hours, minutes and seconds.
 */
package com.zhy.glass.bean;

import java.io.Serializable;

public class CoursewareListBean implements Serializable {
    public long courseId;
    public String examExist;
    public int timeShowHour;
    public String title;
    public String content;
    public String id;
    public String utime;
    public String ctime;
    public String videoId;
    public int timeSeconds;
    public String enableName;
    public String timeShow;
    /**
     * Holds the "click here to download" label until something replaces it.
     */
    public String downstate = "点此下载";
   public String trainFinishState;
   public String studyFinishState;
   public String enable;
   public int timeShowMinute;
   public int orders;
   public int timeSeconding;
   public int timeShowSecond;


}
