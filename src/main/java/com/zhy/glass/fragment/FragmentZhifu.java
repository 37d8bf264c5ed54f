/*
 * Runs a checkout screen that lists the items to pay for and keeps a payable amount built from
 * item prices, a coupon deduction and a shipping fee. It then either submits a new order or reuses
 * an order code from the arguments, and starts payment through the Alipay or WeChat SDK. Items
 * come either from a serialized list in the arguments or from the orderdetail request when an
 * orderid argument is set, and both paths end in initTopLayout1, which rebuilds the rows and
 * recomputes zongjia. EventBus events supply the address and the coupon, and ZhifuEvent finishes
 * the host activity; registration happens in onCreateView and is undone in onDestroy. The Alipay
 * result arrives on a worker thread and is handed to mHandler so it is handled on the main thread.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.AddressDefaultBean;
import com.zhy.glass.bean.AlipayBean;
import com.zhy.glass.bean.Order1112Bean;
import com.zhy.glass.bean.Order111Bean;
import com.zhy.glass.bean.OrderDetailBean;
import com.zhy.glass.bean.PayGoodsBean;
import com.zhy.glass.bean.PayResult;
import com.zhy.glass.bean.WxPayBean;
import com.zhy.glass.bean.YunfeiBean;
import com.zhy.glass.bean.event.AddressEvent;
import com.zhy.glass.bean.event.AddressEvent2;
import com.zhy.glass.bean.event.RefreshHomeEvent;
import com.zhy.glass.bean.event.WxEvent;
import com.zhy.glass.bean.event.YouhuiquanEvent;
import com.zhy.glass.bean.event.ZhifuEvent;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.BigDecimalUtil;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.StringUtil;
import com.zhy.glass.other.UserUtil;
import com.zhy.glass.other.view.GuangDialog;
import com.zhy.glass.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/*
支付页面
*/
public class FragmentZhifu extends FragmentBase {
    /**
     * Its text is sent unchanged as the order's mark field in saveorder.
     */
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv10)
    ImageView iv10;
    @BindView(R.id.iv11)
    ImageView iv11;
    /**
     * Container that initTopLayout1 empties and refills with one row per list entry.
     */
    @BindView(R.id.floatlayout1)
    LinearLayout floatlayout1;
    /**
     * Sum of count times jiage over the rendered rows, reset to 0 and rebuilt on each
     * initTopLayout1 call, so redrawing after an optometry choice does not count items twice; it
     * is passed to the coupon screen and is the base of zongjia1.
     */
    double zongjia = 0;
    @BindView(R.id.tvyouhuiquan)
    TextView tvyouhuiquan;
    @BindView(R.id.tvzongjia)
    TextView tvzongjia;
    /**
     * Shows zongjia1, except after getorder succeeds, where the server's payAmount replaces it.
     */
    @BindView(R.id.tv5555)
    TextView tv5555;
    private int type = 0;// 0 支付宝  1微信
    /**
     * Set true by addTopLayout1 for any item of type 2 and never cleared afterwards; it is passed
     * on in WxEvent and to WXPayEntryActivity.actStart after payment.
     */
    private boolean havepian = false;// 是否包含镜片

    /**
     * Stores the chosen method in type and moves the icxuanzhongzhifu drawable to the matching
     * icon while clearing the other, so after any tap only the selected row is marked.
     */
    @OnClick({R.id.ll_weixin, R.id.ll_zhifubao})
    public void choosePayment(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin: {
                type = 1;
                iv10.setBackgroundDrawable(null);
                iv11.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.icxuanzhongzhifu));
                break;
            }
            case R.id.ll_zhifubao: {
                type = 0;
                iv11.setBackgroundDrawable(null);
                iv10.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.icxuanzhongzhifu));
                break;
            }
        }
    }

    /**
     * Only opens the other screen; addressid changes only when an AddressEvent arrives or
     * getaddress succeeds.
     */
    @OnClick(R.id.lladdress)
    public void lladdress() {
        Bundle b = new Bundle();
        b.putInt("fragment", 14233);
        MyActivity.startActivity(getContext(), b);
    }


    /**
     * Receiver id sent as receId; it stays 0 until getaddress or an AddressEvent supplies one.
     */
    private int addressid;

    /**
     * Replaces whatever getaddress showed with the event's item, joins province, city, area and
     * detail with spaces, then posts AddressEvent2 for other subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(AddressEvent event) {
        addressid = event.item.id;
        tv1.setText(event.item.contacts);
        tv2.setText(event.item.tel);
        tv3.setText(event.item.provinceName + " " + event.item.cityName + " " + event.item.areaName + " " + event.item.detailAddress);
        EventBus.getDefault().post(new AddressEvent2());
    }

    /**
     * Amount submitted as totalAmount: zongjia minus youhuiquan plus yunfei, recomputed by
     * zongjia1() whenever one of the three changes.
     */
    private double zongjia1;


    /**
     * Example: zongjia 249, youhuiquan 20 and yunfei 10 give 249 - 20 + 10 = 239 on tv5555. It is
     * called after the rows are rebuilt, after a coupon event and after getyunfei succeeds,
     * because those three inputs can arrive in any order.
     */
    private void zongjia1() {
        zongjia1 = BigDecimalUtil.add(BigDecimalUtil.sub(zongjia, youhuiquan), yunfei);
        tv5555.setText("" + zongjia1);
    }

    /**
     * Coupon id from YouhuiquanEvent, sent as customerCouponId; it stays empty when no coupon was
     * picked.
     */
    private String youhuiquanid = "";
    private double youhuiquan = 0;

    /**
     * The id is kept even when cut does not parse; in that case youhuiquan keeps its previous
     * value and zongjia1 is not recomputed, yet the label still shows cut.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(YouhuiquanEvent event) {
        youhuiquanid = event.item.id;
        try {
            youhuiquan = Double.parseDouble(event.item.cut);
            zongjia1();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvyouhuiquan.setText("-" + NumberUtils.keepPrecision(event.item.cut, 2));
    }

    /**
     * Passes zongjia, the item sum before coupon and shipping, to the coupon screen.
     */
    @OnClick(R.id.llyouhuiquan)
    public void llyouhuiquan(View vv) {
        Bundle b = new Bundle();
        b.putDouble("zongjia", zongjia);
        b.putInt("fragment", 412222);
        MyActivity.startActivity(getContext(), b);
    }

    ArrayList<PayGoodsBean.DataBean> goodsss = new ArrayList<>();

    /**
     * Rebuilds every row from datas and recomputes zongjia from zero. An exception in any row
     * stops the loop, keeps the rows added so far and skips the tvzongjia and zongjia1 updates.
     */
    private void initTopLayout1(final LinearLayout topLayout, final ArrayList<Order111Bean> datas) {
        topLayout.removeAllViews();
        zongjia = 0;
        try {
            for (int i = 0; i < datas.size(); i++) {
                addTopLayout1(topLayout, datas.get(i), i);
            }
            tvzongjia.setText("¥" + NumberUtils.keepPrecision(zongjia, 2));
            zongjia1();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*添加子商品信息*/
    // layout 父容器
    // good 商店内部子商品信息
    // position 当前子商品在该商店内的位置
    private void addTopLayout1(final LinearLayout parentLayout,
                               final Order111Bean good, final int position) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View itemView = inflater.inflate(
                R.layout.item_order1111, null);
        ImageView iv1 = itemView.findViewById(R.id.iv1);
        TextView tv1 = itemView.findViewById(R.id.tv1);
        TextView tv2 = itemView.findViewById(R.id.tv2);
        TextView tv3 = itemView.findViewById(R.id.tv3);
        TextView tvguang = itemView.findViewById(R.id.tvguang);
        // Only type 2 items get the optometry button; for other items it is hidden.
        if (good.type == 2) {
            havepian = true;
            tvguang.setVisibility(View.VISIBLE);
        } else {
            tvguang.setVisibility(View.GONE);
        }
        // The dialog opens on the current guangid; the chosen value is written into good and the
        // whole field list is redrawn, which is why initTopLayout1 clears and rebuilds instead of
        // appending.
        tvguang.setOnClickListener(v -> {
            GuangDialog guangDialog = new GuangDialog(getActivity(), good.guangid);
            guangDialog.setOkListener(s -> {
                good.guangid = s;
                initTopLayout1(parentLayout, list);
            });
            guangDialog.show();
        });
        // The button label depends only on whether an id is already attached to this item.
        if (!TextUtils.isEmpty(good.guangid)) {
            tvguang.setText("查看验光单");
        } else {
            tvguang.setText("添加验光单");
        }
        tv1.setText(good.name);
        tv2.setText("x" + good.count);
        tv3.setText("¥" + NumberUtils.keepPrecision(good.jiage, 2));
        // Adds count times jiage for this row, passing both values to BigDecimalUtil as strings;
        // for example, count 2 at 99.5 adds 199 to zongjia.
        zongjia = BigDecimalUtil.add(BigDecimalUtil.mul(good.count, good.jiage) + "", zongjia + "");
        Glide.with(getActivity()).load(good.img).into(iv1);
        parentLayout.addView(itemView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Order code from the arguments; when it is non-empty, saveorder skips creating an order and
     * pays this code directly.
     */
    private String orderid = "";
    /**
     * Items shown and submitted. It is filled from the arguments or from getorder, and the
     * optometry dialogs edit its guangid values in place.
     */
    ArrayList<Order111Bean> list = new ArrayList<>();

    /**
     * Loads an existing order by orderMasterCode and turns each child into an Order111Bean; a
     * non-200 code leaves list and the labels as they were.
     */
    private void getorder() {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        params.put("orderMasterCode", orderid);
        OkGo.<String>get(NetUtils2.orderdetail)
                .params(params)
                .headers("token", UserUtil.getToken())
                .tag("orderdetail")

                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        String json = response.body();
                        OrderDetailBean clientData = new Gson().fromJson(json, OrderDetailBean.class);
                        if (clientData.code == 200) {

                            list.clear();
                            for (int j = 0; j < clientData.data.orderChildrenList.size(); j++) {
                                OrderDetailBean.DataBean.OrderChildrenListBean child = clientData.data.orderChildrenList.get(j);
                                Order111Bean item = new Order111Bean(child.productId, child.productName, child.productPic, child.quantity, child.sellerPrice, child.productType, "");
                                // Keeps the saved optometry id so that saveorder does not prompt
                                // again for type 2 items.
                                item.guangid = child.optometryData.id;
                                list.add(item);
                            }
                            // initTopLayout1 calls zongjia1, which writes tv5555, so the next line
                            // must come after it for the server's payAmount to be what stays
                            // shown.
                            initTopLayout1(floatlayout1, list);
                            tv5555.setText("" + clientData.data.payAmount);

                        }

                    }
                });
    }

    /**
     * Fetches the address returned by address2; when the response has no data, addressid and the
     * labels stay unchanged.
     */
    private void getaddress() {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        OkGo.<String>get(NetUtils2.address2)
                .params(params)
                .headers("token", UserUtil.getToken())
                .tag("address2")

                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        String json = response.body();
                        AddressDefaultBean clientData = new Gson().fromJson(json, AddressDefaultBean.class);
                        if (clientData.code == 200 && clientData.data != null) {
                            addressid = clientData.data.id;
                            tv1.setText(clientData.data.contacts);
                            tv2.setText(clientData.data.tel);
                            tv3.setText(clientData.data.provinceName + " " + clientData.data.cityName + " " + clientData.data.areaName + " " + clientData.data.detailAddress);


                        }

                    }
                });
    }

    /**
     * Created and registered in onCreateView; the WeChat branch of zhifu sends its PayReq through
     * it.
     */
    private IWXAPI msgApi;

    /**
     * mHandler posts this event after a successful Alipay result, so the screen closes its own
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(ZhifuEvent event) {
        getActivity().finish();
    }

    /**
     * Fee read from the first entry of the ExpressFee dictionary and sent as expressAmount; it
     * stays 0 until getyunfei succeeds and also when the server returns no entries.
     */
    private double yunfei = 0;
    @BindView(R.id.tvyunfei)
    TextView tvyunfei;

    /**
     * A non-200 code shows the server message; an empty data list leaves yunfei at 0 and skips the
     * recomputation.
     */
    private void getyunfei() {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        params.put("type", "ExpressFee");
        OkGo.<String>get(NetUtils2.zidian)
                .params(params)
                .headers("token", UserUtil.getToken())

                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        String json = response.body();
                        YunfeiBean clientData = new Gson().fromJson(json, YunfeiBean.class);
                        if (clientData.code == 200) {
                            if (clientData.data.size() > 0) {
                                yunfei = StringUtil.parseDouble(clientData.data.get(0).value);
                                tvyunfei.setText(yunfei + "");
                                zongjia1();
                            }

                        } else {
                            Toast.makeText(getContext(), "" + clientData.message, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * onCreateView reads either orderid or list from these arguments.
     */
    public static FragmentZhifu newInstance(final Bundle args) {
        final FragmentZhifu fragment = new FragmentZhifu();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without orderid, builds the order payload, posts it to saveOrder and then pays the first
     * returned order code; with orderid, pays that code at once.
     */
    @OnClick(R.id.tv_submit)
    public void saveorder() {
        if (TextUtils.isEmpty(orderid)) {
            Map<String, Object> map = new HashMap<>();
            try {
                // The order object carries the coupon, shipping, mark, platform 1, receiver and
                // zongjia1; product carries one object per list item.
                JSONObject jo = new JSONObject();
                jo.put("customerCouponId", youhuiquanid);
                jo.put("expressAmount", yunfei);
                jo.put("mark", et1.getText().toString());
                jo.put("platform", 1);
                jo.put("receId", addressid);
                jo.put("totalAmount", zongjia1);
                map.put("order", jo);
                JSONArray ja = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    JSONObject jo2 = new JSONObject();
                    // A type 2 item without guangid stops submission: a blank dialog opens, its
                    // result is stored on that item and the rows are redrawn, and the user must
                    // tap submit again.
                    if (list.get(i).type == 2 && TextUtils.isEmpty(list.get(i).guangid)) {
                        ToastUtils.showShort("请填写验光单");
                        GuangDialog guangDialog = new GuangDialog(getActivity(), "");
                        int finalI = i;
                        guangDialog.setOkListener(s -> {
                            list.get(finalI).guangid = s;
                            initTopLayout1(floatlayout1, list);
                        });
                        guangDialog.show();
                        return;
                    }
                    jo2.put("optometryDataId", list.get(i).guangid);
                    jo2.put("productId", list.get(i).id);
                    // productItemId is added only when the item has a yanseid.
                    if (!TextUtils.isEmpty(list.get(i).yanseid)) {
                        jo2.put("productItemId", list.get(i).yanseid);
                    }
                    jo2.put("quantity", list.get(i).count);
                    ja.put(jo2);
                }
                map.put("product", ja);
            } catch (Exception e) {
                e.printStackTrace();
            }
            QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("请稍等...")
                    .create();
            tipDialog.show();

            JSONObject jsonObject = new JSONObject(map);
            OkGo.<String>post(NetUtils2.saveOrder)
                    .upJson(jsonObject)
                    .headers("token", UserUtil.getToken())
                    .tag("saveOrder")

                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            // Returns early when the fragment is no longer attached, because zhifu
                            // needs getContext for its dialog.
                            if (!isAdded()) return;
                            tipDialog.dismiss();
                            String json = response.body();
                            Order1112Bean clientData = new Gson().fromJson(json, Order1112Bean.class);
                            if (clientData.code == 200) {
                                // Only the first code in data is paid.
                                zhifu(clientData.data.get(0));

                            } else {
                                if (null != clientData && !TextUtils.isEmpty(clientData.message)) {
                                    zdtoast(clientData.message);
                                }
                            }
                        }
                    });
        } else {
            zhifu(orderid);

        }
    }


    /**
     * orderCode is the order master code. type chooses Alipay (0) or WeChat (anything else).
     */
    public void zhifu(String orderCode) {
        // Both branches post the order code and read payment parameters from the response; the
        // dialog closes on success and on error.
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        params.put("orderMasterCode", orderCode);
        if (type == 0) {
            OkGo.<String>post(NetUtils2.alipay)
                    .params(params)
                    .headers("token", UserUtil.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            tipDialog.dismiss();
                            String json = response.body();
                            AlipayBean clientData = new Gson().fromJson(json, AlipayBean.class);
                            if (clientData.code == 200) {
                                final String orderInfo = clientData.data;
                                Log.i("adiloglogloglog", "onSuccess: " + orderInfo);

                                // payV2 blocks until the payment flow ends, so it runs on a new
                                // thread and hands its result map to mHandler, which runs on the
                                // main thread.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(getActivity());
                                        Map<String, String> result = alipay.payV2(orderInfo, true);

                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                Toast.makeText(getContext(), "" + clientData.message, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        } else {
            OkGo.<String>post(NetUtils2.wechatpay)
                    .params(params)
                    .headers("token", UserUtil.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            tipDialog.dismiss();
                            String json = response.body();
                            WxPayBean bean1 = new Gson().fromJson(json, WxPayBean.class);
                            if (bean1.code == 200) {
                                // Copies the signed fields from the server response into a PayReq;
                                // the outcome of the payment is not received in this fragment.
                                PayReq req = new PayReq();
                                req.appId = bean1.data.appid;
                                req.partnerId = bean1.data.partnerid;
                                req.prepayId = bean1.data.prepayid;
                                req.packageValue = bean1.data.packageX;
                                req.nonceStr = bean1.data.nonceStr;
                                req.timeStamp = bean1.data.timeStamp;//时间戳
                                req.sign = bean1.data.paySign;//签名
                                Log.i("adiloglogloglog", "onSuccess: " + new Gson().toJson(req));
                                Log.i("adiloglogloglog", "bean1.data.packageX: " + bean1.data.packageX);
                                msgApi.sendReq(req);

                                // Sticky, so a subscriber that registers later still receives
                                // havepian.
                                EventBus.getDefault().postSticky(new WxEvent(havepian));
                            } else {
                                Toast.makeText(getActivity(), "" + bean1.message, Toast.LENGTH_SHORT).show();
                            }


                        }
                    });
        }


    }

    /**
     * Message code that routes the Alipay result in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * fragment and handles payment results there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Posted from the main thread with ThreadMode.MAIN, so this fragment's
                        // ZhifuEvent handler runs immediately and calls finish before
                        // WXPayEntryActivity is started.
                        EventBus.getDefault().post(new ZhifuEvent());
                        EventBus.getDefault().post(new RefreshHomeEvent());
                        WXPayEntryActivity.actStart(getContext(), havepian);
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

            }
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view;
        view = inflater.inflate(R.layout.fragment_zhifu, container, false);
        bindButterKnife(view);
        // EventBus.register throws if this subscriber is already registered, so the check keeps a
        // repeated onCreateView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Shipping is requested first; its callback recomputes zongjia1 whenever it returns.
        getyunfei();
        msgApi = WXAPIFactory.createWXAPI(getContext(), null);

// 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");

        // With an orderid the items come from the server; otherwise the serialized list argument
        // is copied into list and drawn.
        if (getArguments() != null) {
            orderid = getArguments().getString("orderid");
            if (!TextUtils.isEmpty(orderid)) {
                getorder();
            } else {
                ArrayList<Order111Bean> list1 = (ArrayList<Order111Bean>) getArguments().getSerializable("list");
                list.clear();
                list.addAll(list1);
                initTopLayout1(floatlayout1, list);
            }

        }
        // The address is fetched in both cases, and even when there are no arguments.
        getaddress();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so that events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
