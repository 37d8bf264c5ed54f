/*
 * Shows a payment-result screen and, below it, lens products grouped by prescription range.
 * onCreate registers for a sticky WxEvent, builds five range chips in floatlayout1 and hands the
 * launching intent to the WeChat API, which reports the outcome through onResp. Rendering the
 * chips calls getGlass for whichever chip is selected, and the server's answer fills floatlayout2
 * with product cards. A tap on one of the first four chips re-renders the chips and so reloads the
 * lenses. The fifth chip opens a separate screen instead.
 */
package com.zhy.glass.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.bean.JingpianBean;
import com.zhy.glass.bean.JingpianBean2;
import com.zhy.glass.bean.YanseBean;
import com.zhy.glass.bean.event.RefreshHomeEvent;
import com.zhy.glass.bean.event.WxEvent;
import com.zhy.glass.bean.event.ZhifuEvent;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.StringUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent relies on it to pass later intents to this activity's onReq
     * and onResp.
     */
    private IWXAPI api;
    TextView tv100, tvtitle;
    ImageView iv100;
    /**
     * The range chips: exactly one entry has selected set, and its type is the value sent to
     * getGlass.
     */
    ArrayList<YanseBean> list1 = new ArrayList<>();
    QMUIFloatLayout floatlayout2;
    /**
     * Set from a sticky WxEvent during register in onCreate; ORed with the havepian extra to
     * decide the layout.
     */
    boolean havepian2 = false;
    /**
     * Screen width in pixels, read once in onCreate, and the basis for every card and chip width.
     */
    int width = 0;

    /**
     * Always sets alipay to true, so a screen opened this way shows success at once without
     * waiting for a WeChat response.
     */
    public static void actStart(Context context, boolean havepian) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        intent.putExtra("havepian", havepian);
        intent.putExtra("alipay", true);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate; without it the bus would keep this finished activity
        // and deliver events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)  /*在ui线程执行*/
    public void handlerEvent(WxEvent event) {
        Log.i("adiloglogloglog4324", "handlerEvent: ");
        havepian2 = event.havepian;
        // Consumed here, so a later payment's screen does not read this order's flag.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_zhifuchenggong);
        // The sticky WxEvent is delivered during register, before havepian2 is read below.
        EventBus.getDefault().register(this);
        // Must be read before initTopLayout1 below, because the chip widths use it.
        width = ScreenUtils.getScreenWidth();

        ImageView iv_left22 = (ImageView) findViewById(R.id.iv_left22);
        LinearLayout ll1 = (LinearLayout) findViewById(R.id.ll1);
        LinearLayout ll2 = (LinearLayout) findViewById(R.id.ll2);
        QMUIFloatLayout floatlayout1 = (QMUIFloatLayout) findViewById(R.id.floatlayout1);
        floatlayout2 = (QMUIFloatLayout) findViewById(R.id.floatlayout2);
        tv100 = (TextView) findViewById(R.id.tv100);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        iv100 = (ImageView) findViewById(R.id.iv100);
        // Chip positions 0 to 4 must match bean1 to bean5; addTopLayout1 treats position 4 as the
        // special entry.
        list1.clear();

        YanseBean bean1 = new YanseBean();
        bean1.title = "50°-250°/散光＜200°";
        bean1.selected = true;
        bean1.type = "1";
        list1.add(bean1);

        YanseBean bean2 = new YanseBean();
        bean2.title = "275°-450°/散光＜200°";
        bean2.selected = false;
        bean2.type = "3";
        list1.add(bean2);

        YanseBean bean3 = new YanseBean();
        bean3.title = "475°-650°/散光＜200°";
        bean3.selected = false;
        bean3.type = "5";
        list1.add(bean3);

        YanseBean bean4 = new YanseBean();
        bean4.title = "675°-/散光＜200°";
        bean4.selected = false;
        bean4.type = "7";
        list1.add(bean4);

        YanseBean bean5 = new YanseBean();
        bean5.title = "800°-/散光>200°";
        bean5.selected = false;
        bean5.type = "8";
        list1.add(bean5);

        // The first render already loads lenses for type "1", since bean1 starts selected.
        initTopLayout1(floatlayout1, list1);
        iv_left22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Lets the WeChat SDK parse the launching intent and call onResp if it carries a pay
        // result.
        api.handleIntent(getIntent(), this);


        boolean havepian = getIntent().getBooleanExtra("havepian", false);
        boolean alipay = getIntent().getBooleanExtra("alipay", false);
        // Either source of the flag hides ll2 and gives ll1 a white background; with neither, the
        // layout stays as inflated.
        if (havepian || havepian2) {
            ll2.setVisibility(View.GONE);
            ll1.setBackgroundColor(Color.WHITE);
        }

        // Only set by actStart; a WeChat launch leaves the text unchanged until onResp runs.
        if (alipay) {
            tvtitle.setText("支付成功");
            tv100.setText("支付成功");
            iv100.setVisibility(View.VISIBLE);
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rebuilds every chip from the list's current selected flags, so a selection change is shown
     * by calling this again. An exception stops the loop and leaves only the chips added so far.
     */
    private void initTopLayout1(QMUIFloatLayout floatlayout, ArrayList<YanseBean> list) {
        /**
         * 先清空后添加
         */
        floatlayout.removeAllViews();
        try {
            for (int i = 0; i < list.size(); i++) {
                addTopLayout1(floatlayout, list.get(i), i, list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type is sent as the "type" query parameter. A response whose code is not 200 leaves the
     * previous lens cards in place.
     */
    private void getGlass(String type) {
        HttpParams params = new HttpParams();
        params.put("type", type);

        // Only the last range's lenses are shown, so an earlier range's request still running is
        // dropped.
        OkGo.getInstance().cancelTag("getGlass");
        OkGo.<String>get(NetUtils2.getGlass).params(params).tag("getGlass")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        JingpianBean jingpianBean = new Gson().fromJson(s, JingpianBean.class);
                        if (jingpianBean.code == 200) {
                            initTopLayout2(floatlayout2, jingpianBean.data);
                        }
                    }
                });
    }

    /**
     * Replaces all cards with one per product in order; as with the chips, an exception stops at
     * the failing item.
     */
    private void initTopLayout2(QMUIFloatLayout floatlayout, ArrayList<JingpianBean2> list) {
        /**
         * 先清空后添加
         */
        floatlayout.removeAllViews();
        try {
            for (int i = 0; i < list.size(); i++) {
                addTopLayout2(floatlayout, list.get(i), list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addTopLayout2(QMUIFloatLayout floatlayout, JingpianBean2 bean, ArrayList<JingpianBean2> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_dushu, null);
        LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.ll1);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
        // Each card opens the product screen with that product's id passed as a string.
        ll1.setOnClickListener(view1 -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + bean.id);
            bundle.putInt("fragment", 41222);
            MyActivity.startActivity(WXPayEntryActivity.this, bundle);
        });
        tv1.setText(bean.name);
        // Image and price share one try, so a failure in loading the image skips the price text,
        // but the card is still added.
        try {
            Glide.with(this).load(StringUtil.splitImg11(bean.productPic)).into(iv1);
            // Price shown with a currency sign and two decimals, as keepPrecision(price1, 2)
            // returns it.
            tv2.setText("¥" + NumberUtils.keepPrecision(bean.productPrice.price1, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Width equals 720/750 of the screen, halved, so two cards fit per row. For example, on a
        // 1080 px screen it is 1080/750 × 720 / 2 = 518.4, truncated to 518 px.
        floatlayout.addView(view, new ViewGroup.LayoutParams((int) (width * 1f / 750f * 720 / 2f), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addTopLayout1(QMUIFloatLayout floatlayout, YanseBean bean, int position, ArrayList<YanseBean> list) {
        View view1 = LayoutInflater.from(this).inflate(R.layout.item_fanwei, null);
        TextView tv1 = (TextView) view1.findViewById(R.id.tv1);
        LinearLayout ll1 = (LinearLayout) view1.findViewById(R.id.ll1);
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The last chip never becomes selected; tapping it leaves the current selection
                // and loaded lenses unchanged.
                if (position == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://glive.easyliao.com/live/chat.do?c=32419&g=37684&config=59602&tag=0");
                    bundle.putString("title", "客服");
                    bundle.putInt("fragment", 4222);
                    MyActivity.startActivity(WXPayEntryActivity.this, bundle);
                } else {
                    // Clears every flag before setting one so that only a single chip is selected;
                    // the re-render then triggers the fetch for the new type.
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).selected = false;
                    }
                    list.get(position).selected = true;
                    initTopLayout1(floatlayout, list);
                }
            }
        });
        if (bean.selected) {
            tv1.setTextColor(Color.WHITE);
            ll1.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_1434));
            // The fetch is started while the chip is drawn, so every re-render reloads lenses for
            // the selected range, even if the selection did not change.
            getGlass("" + bean.type);
        } else {
            tv1.setTextColor(0xFF333333);
            ll1.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_1435));
        }
        tv1.setText(bean.title);
        // Same width formula as the lens cards, so chips also sit two per row.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (width * 1f / 750f * 720 / 2f), ViewGroup.LayoutParams.WRAP_CONTENT);

        floatlayout.addView(view1, params);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest launch, in case it is read again later.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("adfadfasdf", "onPayFinish, errCode = " + resp.errCode);
        Log.d("adfadfasdf", "onPayFinish, errStr = " + resp.errStr);
        // Only pay responses change the screen; others are logged and ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only errCode 0 counts as success; any other code, including a user cancel, shows the
            // failure text. The success icon is made visible only on this path.
            if (resp.errCode == 0) {
                tvtitle.setText("支付成功");
                tv100.setText("支付成功");
                iv100.setVisibility(View.VISIBLE);
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                // Tells other subscribers that a payment completed so they can refresh. A failed
                // payment posts nothing.
                EventBus.getDefault().post(new RefreshHomeEvent());
                EventBus.getDefault().post(new ZhifuEvent());
            } else {
                tvtitle.setText("支付失败");
                tv100.setText("支付失败");
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
