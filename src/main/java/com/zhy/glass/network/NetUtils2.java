/*
 * Holds the endpoint URLs of the second backend, built like NetUtils but from the system property
 * glass.baseurl2 with its own fallback host. Each field is the base plus a relative path,
 * evaluated once when the class loads, so later changes to the property or to BASEURL do not reach
 * them. The coupon fragments read youhuiquan and getCoupon from here.
 */
package com.zhy.glass.network;

public class NetUtils2 {

    //域名
    private static String BASEURL = System.getProperty("glass.baseurl2", "https://api.service-two.example/");

    public static String zidian = BASEURL + "api/public/dicData";  //字典
    public static String favorites = BASEURL + "api/customer/collection/customerFavoriteProductList";  //收藏列表
    public static String ad9999 = BASEURL + "api/public/getProductClass";  //分类
    public static String getCustomerOptometry = BASEURL + "api/customer/customer/getCustomerOptometry";  //获取验光记录
    public static String submitOptometry = BASEURL + "api/customer/customer/submitOptometry";  //提交验光单
    /**
     * The only path here under app/ rather than api/; it matches NetUtils.upload but resolves on
     * this class's base.
     */
    public static String upload = BASEURL + "app/base/upload";  //上传文件
    public static String catalogadd = BASEURL + "api/customer/customer/setItemTag2";  //保存设置标签
    public static String qingkong = BASEURL + "api/shopCart/empty";  //清空购物车
    public static String favoritesadd = BASEURL + "api/customer/collection/collectProduct";  //收藏商品
    public static String favoritesdel = BASEURL + "api/customer/collection/cancelCollectProduct";  //取消收藏商品
    public static String wechatpay = BASEURL + "api/customer/customer/wxPay";  //微信支付
    public static String alipay = BASEURL + "api/customer/customer/aliPay";  //支付宝支付
    public static String getProduct = BASEURL + "api/public/getProduct";  //查询镜框镜片信息
    public static String shopCartadd = BASEURL + "api/shopCart/add";  //保存购物车
    public static String shopCartdelete = BASEURL + "api/shopCart/delete";  //删除购物车商品
    public static String shopCartlist = BASEURL + "api/shopCart/list";  //查询购物车
    public static String shopCartupdate = BASEURL + "api/shopCart/update";  //修改购物车
    public static String wancheng = BASEURL + "api/order/master/receive";  //订单完成
    public static String mendianlist = BASEURL + "api/store/search";  //店铺列表
    public static String mendian = BASEURL + "api/store/getById";  //店铺详情
    public static String version = BASEURL + "api/appVersion/latestVersion";  //版本升级
    /**
     * NetUtils.refreshtoken is a different path on the other base.
     */
    public static String refreshtoken = BASEURL + "api/public/refreshToken";  //刷新令牌
    public static String cashOutApply = BASEURL + "api/customer/customer/cashOutApply";  //申请提现
    public static String addaddress = BASEURL + "api/customer/receiveAddress/insert";  //添加地址
    public static String updateaddress = BASEURL + "api/customer/receiveAddress/update";  //修改地址
    public static String addresslist = BASEURL + "api/customer/receiveAddress/list";  //地址列表
    public static String fenlei = BASEURL + "api/customer/customer/customerItemTagList";  //分类列表
    /**
     * Fragmentyhq1 calls it with the current, size and status parameters.
     */
    public static String youhuiquan = BASEURL + "api/customer/coupon/customerCouponList";  //优惠券列表
    /**
     * Fragmentyhq2 calls it with the current, size and totalFee parameters.
     */
    public static String getCoupon = BASEURL + "api/customer/coupon/getCoupon";  //可用优惠券
    public static String youhuiquan2 = BASEURL + "api/coupon/search";  //优惠券列表2
    /**
     * Same path as NetUtils.ver, so the two differ only by base.
     */
    public static String ver = BASEURL + "api/public/getPhoneCode";  //发送验证码
    public static String login = BASEURL + "api/public/appLogin";  //登录
    public static String register = BASEURL + "api/public/register";  //注册
    public static String wuliu = BASEURL + "api/order/master/queryExpress";  //物流查询
    public static String pageall = BASEURL + "api/public/recommend";  //推荐
    public static String banner = BASEURL + "api/public/getActivity";  //banner
    public static String lq = BASEURL + "api/customer/coupon/receiveCoupon";  //领取优惠券
    public static String leadInfo = BASEURL + "api/customer/customer/cashOutLogs";  //提现记录
    public static String orderList = BASEURL + "api/order/master/page";  //订单列表
    public static String productdetail = BASEURL + "api/public/getProductDetail";  //产品详情
    public static String getGlass = BASEURL + "api/public/getRecommendLenses";  //获取推荐镜片
    public static String degree = BASEURL + "api/public/degree";  //近度  远度参数设置
    public static String saveOrder = BASEURL + "api/order/master/saveOrder";  //提交订单
    public static String getInfo = BASEURL + "api/customer/customer/customerInfo";  //用户信息
    public static String address2 = BASEURL + "api/customer/receiveAddress/getDefaultAddress";  //默认地址
    public static String orderdetail = BASEURL + "api/order/master/getDetail";  //订单详情
    public static String zhuxiao = BASEURL + "api/customer/customer/cancelCustomer";  //注销

}
