/*
 * Holds one course entry: content, summary, times, label, share fields, picture, category, and
 * star and free flags.
 */
package com.zhy.glass.bean;

public class DkShangxueyuanBean2 {
    public int is_star;
   public String big_content;
    /**
     * Defaults to "fff" until a value is set.
     */
    public String title="fff";
    public String summary;
    public String time;
    public String course_end_time;
    public int course_id;
    public String label;
    public String course_start_time;
   public String share_url;
   public String share_content;
   public String share_logo;
   public String share_title;
  public String pic;
 public int cat_id;
   public boolean is_free;

}
