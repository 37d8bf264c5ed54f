/*
 * Banner entry that follows the documented ad record. type decides how param and param_2 are read.
 */
package com.zhy.glass.bean;

public class HomeDataBean2 {
    /**
     * 广告id(主键)
     */
    public int banner_id;

    /**
     * 广告名称
     */
    public String name;


    /**
     * 广告显示位置ID
     */
    public int position_id;

    /**
     * 广告图片链接地址
     */
    public String front_image;

    /**
     * 广告背景图片链接地址
     */
    public String back_image;

    /**
     * BannerType=1为html、BannerType=2为转义码、BannerType=3为图片、BannerType=4为app内指定页面
     */
    public int type;

    /**
     * BannerType=3为打开链接地址指定页面 BannerType=4为app内指定页面 例如: “buy/goods”为app内指定页面
     */
    public String param;

    /**
     * BannerType=1时为国外原始地址 例如: “ http://www.baidu.com/ ”
     */
    public String param_2;

    /**
     * 背景色【RGB格式】
     */
    public String back_color;

    /**
     * 停留时间（毫秒）
     */
    public int stay_times;

    /**
     * 位置信息
     */
    public int banner_index_id;

    /**
     * Untyped extras, so a reader must cast them back to whatever type was stored in them.
     */
    public Object Data;

    public Object Data2;//跳转H5获取提示词接口数据

}
