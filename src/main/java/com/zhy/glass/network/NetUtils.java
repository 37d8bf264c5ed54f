/*
 * Holds the endpoint URLs of the first backend as static strings, each built by appending a
 * relative path to BASEURL. BASEURL comes from the system property glass.baseurl and falls back to
 * a built-in host. All the concatenations run once, when the class is first loaded, so setting the
 * property or reassigning BASEURL after that leaves the endpoint strings unchanged.
 */
package com.zhy.glass.network;

public class NetUtils {

    //域名
    private static String BASEURL = System.getProperty("glass.baseurl", "https://api.service-one.example/");

    /**
     * follow, favorite2, favoriteclear and favoritelist all hold the same path, so they address
     * one endpoint.
     */
    public static String follow = BASEURL + "app/user/follow";  //关注
    public static String favorite2 = BASEURL + "app/user/follow"; //关注
    public static String favoriteclear = BASEURL + "app/user/follow";
    public static String favoritelist = BASEURL + "app/user/follow";

    /**
     * NetUtils2 has a field of the same name with another host and path.
     */
    public static String favorites = BASEURL + "app/product/favorites-page";  //收藏的店铺
    public static String product = BASEURL + "app/product/page";

    public static String sensitive = BASEURL + "app/chat/sensitive";  //敏感词列表

    public static String paygoods = BASEURL + "app/pay/goods";  //商品类型

    public static String shilizhifudesc = BASEURL + "app/base/sf/desc";  //实力标说明

    public static String zhifudesc2 = BASEURL + "app/base/sf/desc2";  //实力标说明2

    public static String dynamicgreat = BASEURL + "app/dynamic/great";  //点赞(动态)
    public static String dynamicgreatdelete = BASEURL + "app/dynamic/great-delete";  //取消点赞
    public static String commentdelete = BASEURL + "app/dynamic/comment-delete";  //删除评论
    public static String dynamicdelete = BASEURL + "app/dynamic/delete";  //删除动态

    public static String productdelete = BASEURL + "app/product/delete";  //删除服务
    public static String productdetail = BASEURL + "app/product/detail";  //服务详情
    public static String productadd = BASEURL + "app/product/add";  //添加图片服务
    public static String productmodify = BASEURL + "app/product/modify";  //修改图片服务

    public static String cataloglist = BASEURL + "app/product/catalog/list";  //查询服务目录
    public static String catalogdelete = BASEURL + "app/product/catalog/delete";  //删除服务目录
    public static String pagefollow = BASEURL + "app/user/page-follow";  //查询关注列表
    public static String fensi = BASEURL + "app/user/page-follow-me";  //粉丝   查询所有关注我的用户
    public static String dynamic = BASEURL + "app/dynamic/page";  //查询动态列表
    public static String dynamiccomment = BASEURL + "app/dynamic/comment";  //评论(动态)
    public static String perfectself = BASEURL + "app/user/perfect-self";  //完善个人信息
    public static String perfectcomp = BASEURL + "app/user/perfect-comp";  //完善公司信息
    public static String sfapply = BASEURL + "app/user/sf-apply";  //实力标状态申请

    /**
     * NetUtils2.upload uses this same path on its own base.
     */
    public static String upload = BASEURL + "app/base/upload";  //上传文件
    public static String updateheadimg = BASEURL + "app/user/update-head-img";  //修改头像
    public static String catalogadd = BASEURL + "app/product/catalog/add";  //添加服务目录
    public static String detail = BASEURL + "app/product/list";
    public static String brand = BASEURL + "app/base/brand/list";  //品牌列表
    public static String userdetail = BASEURL + "app/user/detail";  //查询朋友详情
    public static String unfollow = BASEURL + "app/user/un-follow";  //取消关注
    public static String favoritesadd = BASEURL + "app/product/favorites-add";  //收藏该店铺
    public static String favoritesdel = BASEURL + "app/product/favorites-del";
    public static String zhuxiao = BASEURL + "app/user/disable";  //账号注销
    /**
     * Unlike the other paths here it starts with api/, and NetUtils2.ver has the same path on its
     * own base.
     */
    public static String ver = BASEURL + "api/public/getPhoneCode";  //发送验证码
    public static String children = BASEURL + "app/base/industry/children";  //行业类型
    public static String industrylist = BASEURL + "app/base/industry/list";  //行业类型
    public static String banner = BASEURL + "app/base/ad-info/list";  //banner广告
    public static String pageall = BASEURL + "app/user/page-all";  //推荐 查询全部人员列表
    public static String kefulist = BASEURL + "app/chat/cs-page";  //查询客服工单
    public static String addgongdan = BASEURL + "app/chat/cs-add";  //添加客服工单
    public static String pagenearby = BASEURL + "app/user/page-nearby";  //附近
    public static String wechatpay = BASEURL + "app/pay/order-wechat";  //微信支付
    public static String alipay = BASEURL + "app/pay/order-alipay";  //支付宝支付
    public static String getInfo = BASEURL + "app/user/info";  //查询登录人个人信息
    public static String login = BASEURL + "app/user/login";  //登录
    public static String video = BASEURL + "app/video/play-auth-cover-by-video";  //查询视频信息
    public static String fadongtai = BASEURL + "app/dynamic/add";  //发布动态
    public static String version = BASEURL + "app/base/version/android";  //判断app版本
    /**
     * NetUtils2.refreshtoken is a different path on the other base.
     */
    public static String refreshtoken = BASEURL + "app/user/refresh-token";  //刷新令牌

}
