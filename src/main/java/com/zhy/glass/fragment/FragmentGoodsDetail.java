/*
 * Loads the product once, in onCreateView, and keeps it in goods. Every action reads goods,
 * yanseid and jiage; these start empty and are set by the detail reply and by the choice sheet's
 * events. Cart and buy go through ready, which checks login, the load and a chosen item. The
 * favourite action switches state on the server and flips goods.collect only on success. The
 * sheet's buy event runs the same path as the buy button: MyActivity is opened with fragment 11223
 * and a one-row list.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.glass.LoginActivity;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.ar.MainActivity;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.Goods654Bean;
import com.zhy.glass.bean.Goods654Bean2;
import com.zhy.glass.bean.Order111Bean;
import com.zhy.glass.bean.adapter.DataBean11;
import com.zhy.glass.bean.adapter.ImageAdapter;
import com.zhy.glass.bean.event.YanseEvent;
import com.zhy.glass.bean.event.YanseEvent3;
import com.zhy.glass.network.BaseBean;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One product, by the "id" argument: pictures, name, price and description; the colour or lens is
 * chosen in FragmentBottom, which answers with YanseEvent3 (a choice) and YanseEvent (buy now).
 * Favourite, add to cart, buy now and AR try-on.
 */
public class FragmentGoodsDetail extends FragmentBase {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvname)
    TextView tvname;
    @BindView(R.id.tvprice)
    TextView tvprice;
    @BindView(R.id.tvyanse)
    TextView tvyanse;
    @BindView(R.id.tvdes)
    TextView tvdes;
    @BindView(R.id.tvshoucang)
    TextView tvshoucang;

    /**
     * Null until the detail reply arrives; the actions do nothing before that.
     */
    Goods654Bean2 goods;
    /**
     * The chosen productItem id ("" for none) and its price.
     */
    String yanseid = "";
    /**
     * Set to the product's price1 when the detail arrives; a chosen item then overrides it, so
     * checkout sends the item's price.
     */
    String jiage = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goodsdetail, container, false);
        // Views are bound before getdata, because its reply writes to them.
        bindButterKnife(view);
        getdata();
        return view;
    }

    /**
     * Registered only while shown, so a detail screen under another one ignores that one's sheet.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void getdata() {
        HttpParams params = new HttpParams();
        // The product id is read from the bundle passed to newInstance.
        params.put("id", getArguments().getString("id"));
        OkGo.<String>get(NetUtils2.productdetail)
                .params(params)
                .headers("token", UserUtil.getToken())
                .tag("productdetail")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Goods654Bean bean = new Gson().fromJson(response.body(), Goods654Bean.class);
                        // Only code 200 fills goods. Any other reply shows its message and leaves
                        // goods null, so every action stays inert.
                        if (bean.code == 200) {
                            goods = bean.data;
                            ArrayList<DataBean11> imgs = new ArrayList<>();
                            // Each picture becomes a banner item tagged with its index as text;
                            // e.g. the third picture is tagged "2".
                            for (int i = 0; i < goods.productPic.size(); i++) {
                                imgs.add(new DataBean11(goods.productPic.get(i).path, "" + i));
                            }
                            banner.setAdapter(new ImageAdapter(imgs));
                            banner.setIndicator(new CircleIndicator(getContext()));
                            tvname.setText(goods.name);
                            // price1 is the price shown until an item is chosen in the sheet.
                            jiage = goods.productPrice.price1;
                            tvprice.setText("¥" + NumberUtils.keepPrecision(jiage, 2));
                            // Type 2 products choose a lens, all others a colour; ready picks its
                            // prompt by the same test.
                            tvyanse.setText(goods.type == 2 ? "选择镜片" : "选择颜色");
                            if (goods.productDes != null) {
                                tvdes.setText(goods.productDes.des);
                            }
                            // The label follows the server's collect flag, which tvshoucang later
                            // flips.
                            tvshoucang.setText(goods.collect ? "已收藏" : "收藏");
                        } else {
                            zdtoast(bean.message);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(YanseEvent3 event) {
        // The sheet's choice replaces both the item id and the price, so later cart and buy calls
        // send that item at that price.
        yanseid = event.yanse;
        jiage = event.price;
        tvyanse.setText("已选择 " + event.title);
        tvprice.setText("¥" + NumberUtils.keepPrecision(jiage, 2));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(YanseEvent event) {
        tvbuy();
    }

    @OnClick(R.id.llyanse)
    public void llyanse() {
        if (goods == null) {
            return;
        }
        // The sheet gets the items, the current price text, the current choice and the type, so it
        // opens showing the choice made so far.
        FragmentBottom.newInstance(goods.productItem, "¥" + NumberUtils.keepPrecision(jiage, 2), yanseid, goods.type)
                .show(getChildFragmentManager(), "yanse");
    }

    /**
     * Logged in, loaded, and an item chosen when the product has items; otherwise it sends the
     * user to log in or opens the choice sheet, and answers false.
     */
    private boolean ready() {
        if (!UserUtil.isLogin()) {
            LoginActivity.actStart(getContext());
            return false;
        }
        if (goods == null) {
            return false;
        }
        // Products without items pass with yanseid still empty; products with items need a choice,
        // and the sheet is opened for it.
        if (goods.productItem != null && goods.productItem.size() > 0 && yanseid.isEmpty()) {
            zdtoast(goods.type == 2 ? "请选择镜片" : "请选择颜色");
            llyanse();
            return false;
        }
        return true;
    }

    @OnClick(R.id.tvshoucang)
    public void tvshoucang() {
        if (!UserUtil.isLogin()) {
            LoginActivity.actStart(getContext());
            return;
        }
        if (goods == null) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("productId", goods.id + "");
        // The endpoint follows the current state: a collected product is removed, otherwise it is
        // added.
        OkGo.<String>post(goods.collect ? NetUtils2.favoritesdel : NetUtils2.favoritesadd)
                .params(params)
                .headers("token", UserUtil.getToken())
                .tag("shoucang")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = new Gson().fromJson(response.body(), BaseBean.class);
                        if (bean.code == 200) {
                            // Flipped only after the server accepts, so the label changes only
                            // when the server agrees.
                            goods.collect = !goods.collect;
                            tvshoucang.setText(goods.collect ? "已收藏" : "收藏");
                        } else {
                            zdtoast(bean.message);
                        }
                    }
                });
    }

    @OnClick(R.id.tvcart)
    public void tvcart() {
        if (!ready()) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("productId", goods.id + "");
        // This is the empty string for a product without items, which ready lets through.
        params.put("productItemId", yanseid);
        params.put("quantity", 1);
        OkGo.<String>post(NetUtils2.shopCartadd)
                .params(params)
                .headers("token", UserUtil.getToken())
                .tag("shopCartadd")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = new Gson().fromJson(response.body(), BaseBean.class);
                        if (bean.code == 200) {
                            zdtoast("已加入购物车");
                        } else {
                            zdtoast(bean.message);
                        }
                    }
                });
    }

    /**
     * Checkout with this one product, quantity 1, as the cart passes its rows.
     */
    @OnClick(R.id.tvbuy)
    public void tvbuy() {
        if (!ready()) {
            return;
        }
        // The first picture is the row's image, or empty text for a product without pictures.
        String img = goods.productPic.isEmpty() ? "" : goods.productPic.get(0).path;
        ArrayList<Order111Bean> list = new ArrayList<>();
        // The quantity is the text "1"; the price is jiage, the chosen item's price if one was
        // chosen.
        list.add(new Order111Bean(goods.id + "", goods.name, img, "1", jiage, goods.type, yanseid));
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putInt("fragment", 11223);
        MyActivity.startActivity(getContext(), bundle);
    }

    @OnClick(R.id.tvshidai)
    public void tvshidai() {
        // AR try-on opens without checks; it needs neither a login nor a loaded product.
        MainActivity.actStart2(getContext());
    }

    public static FragmentGoodsDetail newInstance(Bundle bundle) {
        // Callers must put "id" in the bundle; getdata reads it.
        FragmentGoodsDetail fragment = new FragmentGoodsDetail();
        fragment.setArguments(bundle);
        return fragment;
    }
}
