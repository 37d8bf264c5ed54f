/*
 * Builds a home feed as one RecyclerView in which a VirtualLayoutManager and a DelegateAdapter
 * stack five sections: a slide banner, a fixed block, a second banner, a two-column goods grid and
 * a refresh block. Creating the view loads the banner data and one page of four goods, and starts
 * Baidu location. Pull-to-refresh resets the page to 1, while a ShuaxinEvent advances it. Each
 * location result is written into App's shared fields, and the first result that has a district
 * posts a ShaixuanEvent3. The location client stops in onPause and onDestroy and restarts in
 * onResume.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.glass.App;
import com.zhy.glass.ICallBack;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.Banner111Bean;
import com.zhy.glass.bean.Banner111Bean2;
import com.zhy.glass.bean.GoodBean2;
import com.zhy.glass.bean.TuijianBean;
import com.zhy.glass.bean.adapter.FujinAdapter5;
import com.zhy.glass.bean.adapter2.Ad9999Adapter11;
import com.zhy.glass.bean.adapter2.AdShuaxinAdapter;
import com.zhy.glass.bean.adapter2.Adbanner2Adapter;
import com.zhy.glass.bean.adapter2.BannerAdapter;
import com.zhy.glass.bean.adapter2.OnItemClick;
import com.zhy.glass.bean.event.RefreshHomeEvent;
import com.zhy.glass.bean.event.ShaixuanEvent2;
import com.zhy.glass.bean.event.ShaixuanEvent3;
import com.zhy.glass.bean.event.ShuaxinEvent;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.view.AdDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment11 extends FragmentBase {
    private static final String TAG = "FragmentHome";

    public static Fragment11 newInstance() {
        return new Fragment11();
    }

    public static Fragment11 newInstance(Bundle bundle) {
        Fragment11 fragment = new Fragment11();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflation and EventBus registration happen only when this is null, but every later step of
     * onCreateView runs on each call.
     */
    View view;

    @Override
    public void onPause() {
        if (null != locationClient) {
            locationClient.stop();
        }
        super.onPause();
        // Clears the static last fix, which every instance shares.
        lastLocation = null;

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment11, container, false);
            EventBus.getDefault().register(this);//订阅
        }
        // Everything from here repeats on each onCreateView: sections, refresh listeners, both
        // requests and a new location client.
        bindButterKnife(view);
        JDCityConfig cityConfig = new JDCityConfig.Builder().build();//京东选择城市配置
        cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);//省市区三级联动
        initRecycleView();
        initRefresh();

        getbanner();

        tv_title.setText("EYE");

        // Reset before the first request so a re-created view starts from the first page.
        index = 1;
        getListdata();

        showMapWithLocationClient();//获取位置

        App.getUser(new ICallBack() {
            @Override
            public void success() {
            }
        });

        return view;
    }

    @OnClick({R.id.adtop})
    public void adtop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(ShuaxinEvent event) {
        // getListdata replaces the grid contents, so this shows the next four records instead of
        // appending them. For example, index 1 becomes 2, and page 2 replaces page 1.
        index++;
        getListdata();
    }

    /**
     * Instance field, so the popup can show once per fragment instance, even across refreshes.
     */
    private boolean first = true;

    //弹窗广告，只显示一次
    private void ad(String adpic, String androidUrl) {
        // Only the first call passes; later calls return before building a dialog.
        if (first) {
            first = false;
        } else {
            return;
        }
        AdDialog adDialog = new AdDialog(getActivity(), adpic, androidUrl);
        adDialog.show();
    }

    private int total;//分页

    /**
     * Fetches every banner item. Type 1 items feed the slide banner, every item feeds the second
     * banner, and a type 6 item supplies the popup ad.
     */
    private void getbanner( ) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        final HttpParams params = new HttpParams();
        OkGo.<String>get(NetUtils2.banner)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Stops before any UI or resource use once the fragment has been detached.
                        if (!isAdded()) return;
                        tipDialog.dismiss();
                        String data = response.body();
                        Banner111Bean bean = new Gson().fromJson(data, Banner111Bean.class);
                        if (bean.code == 200) {
                            bannerbean.clear();
                            bannerbean4.clear();
                            bannerbean4.addAll(bean.data);
                            List<String> datas = new ArrayList<>();
                            String adpic = "";
                            String androidUrl = "";

                            // Type 1 items go to both datas and bannerbean in the same order, so a
                            // slide-banner position indexes bannerbean directly. If several type 6
                            // items exist, the last one wins. For types [1, 6, 1], there are two
                            // slides and the popup comes from the second item.
                            for (int i = 0; i < bean.data.size(); i++) {
                                if (bean.data.get(i).type == 1) {
                                    datas.add(bean.data.get(i).adPic);
                                    bannerbean.add(bean.data.get(i));
                                }

                                if (bean.data.get(i).type == 6) {
                                    adpic = bean.data.get(i).adPic;
                                    androidUrl = bean.data.get(i).androidUrl;
                                }
                            }

                            bannerAdapter.setImages(datas);
                            ad2Adapter.setImages(bannerbean4);
                            // The popup needs both an image and a link; if either is empty, it is
                            // skipped.
                            if (!TextUtils.isEmpty(adpic) && !TextUtils.isEmpty(androidUrl)) {
                                ad(adpic, androidUrl);//弹窗
                            }
                        } else {
                            zdtoast("" + bean.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (tipDialog != null && tipDialog.isShowing()) {
                            tipDialog.dismiss();
                        }
                    }
                });
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    DelegateAdapter delegateAdapter;
    VirtualLayoutManager layoutManager;

    private void initRecycleView() {
        // Cleared because onCreateView can call this again; otherwise sections would be added
        // twice.
        if (adapters.size() > 0) {
            adapters.clear();
        }
        layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The order of these calls is the top-to-bottom order of the sections on screen.
        initSlideBanner();//轮播器
        init9999();
        initbanner2();//轮播器
        initRecommendGoods();
        initshuaxin();



        // Created after every section has been added, since it takes the list as it stands here.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void initRecommendGoods() {
        // A two-column grid with no gap, whose cells do not auto-expand.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setAutoExpand(false);//宫格布局时，每个宫格的大小是否可以由不同类型的item自动撑开时，用以辅助实现宫格布局排，列不规则的样式。
        layoutHelper.setBgColor(getResources().getColor(R.color.bg));//背景色
        layoutHelper.setGap(0);
        recommendGoodsAdapter = new FujinAdapter5(getContext(), layoutHelper);
        adapters.add(recommendGoodsAdapter);
    }

    private void getListdata() {
        //页码
        final HttpParams params = new HttpParams();
        // Four records per page; "current" is the page number held in index.
        params.put("size", 4);
        params.put("current", index);
        OkGo.<String>get(NetUtils2.pageall)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        TuijianBean bean = new Gson().fromJson(data, TuijianBean.class);
                        if (bean.code == 200) {
                            // The server's total is kept for the end-of-list check in
                            // startLoadMore.
                            total = bean.data.total;
                            int i = index;//页码

                            // The list is emptied first, so the grid shows only the page just
                            // fetched.
                            recommendGoodsBean.clear();
                            recommendGoodsBean.addAll(bean.data.records);
                            //显示空布局
                            if (recommendGoodsBean.size() == 0) {
                                // An empty page becomes a single item flagged empty, leaving the
                                // list size at 1, so the adapter has something to render as the
                                // empty state.
                                GoodBean2 goodBean2 = new GoodBean2();
                                goodBean2.empty = true;
                                recommendGoodsBean.add(goodBean2);
                                recommendGoodsAdapter.setData(recommendGoodsBean);//空
                            } else {
                                recommendGoodsAdapter.setData(recommendGoodsBean);
                            }


                        } else {
                            zdtoast("" + bean.message);
                        }
                    }
                });
    }

    BannerAdapter bannerAdapter;

    private void initSlideBanner() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setPadding(0, 0, 0, 0);
        singleLayoutHelper.setBgColor(getResources().getColor(R.color.bg));//背景色
        bannerAdapter = new BannerAdapter(getContext(), singleLayoutHelper, this);
        bannerAdapter.setBannerRightLeftPadding(0);//轮播图左右边距
        adapters.add(bannerAdapter);

        // Uses position as an index into bannerbean, which holds only the type 1 items in slide
        // order.
        bannerAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                if (bannerbean != null) {
                    try {
                        // An empty link makes the tap do nothing; otherwise the product named after
                        // the link's two-character prefix opens ("2x17" gives 17), as on the
                        // second banner. A bad position or link is caught and printed.
                        if (TextUtils.isEmpty(bannerbean.get(position).androidUrl)) {


                        } else {
                            //========================界面跳转
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bannerbean.get(position).androidUrl.substring(2));
                            bundle.putInt("fragment", 41222);

                            MyActivity.startActivity(getContext(), bundle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    Ad9999Adapter11 ad9999Adapter;

    private void init9999() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setPadding(0, 0, 0, 0);
        singleLayoutHelper.setBgColor(getResources().getColor(R.color.bg));//背景色

        // Added with no data set here.
        ad9999Adapter = new Ad9999Adapter11(getContext(), singleLayoutHelper);
        adapters.add(ad9999Adapter);
    }

    Adbanner2Adapter ad2Adapter;

    private void initbanner2() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        int margin = ScreenUtils.dip2px(getContext(), 12);
        singleLayoutHelper.setPadding(0, 0, 0, 0);
        singleLayoutHelper.setBgColor(getResources().getColor(R.color.bg));//背景色

        ad2Adapter = new Adbanner2Adapter(getContext(), singleLayoutHelper);
        adapters.add(ad2Adapter);
    }
    private void initshuaxin() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setPadding(0, 0, 0, 0);
        singleLayoutHelper.setBgColor(getResources().getColor(R.color.bg));//背景色

        // This local variable shares the field's name, so the field ad2Adapter still refers to the
        // second-banner adapter that getbanner fills.
        AdShuaxinAdapter ad2Adapter = new AdShuaxinAdapter(getContext(), singleLayoutHelper);
        adapters.add(ad2Adapter);
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        // Stops location before teardown and drops the EventBus registration made on the first
        // inflation.
        if (null != locationClient) {
            locationClient.stop();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //推荐
    FujinAdapter5 recommendGoodsAdapter;

    //刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //适配
    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    //推荐列表
    List<GoodBean2> recommendGoodsBean = new ArrayList<>();
    /**
     * Only type 1 items, in slide-banner order.
     */
    ArrayList<Banner111Bean2> bannerbean = new ArrayList<>();//轮播资源
    /**
     * Every banner item, passed to the second banner as is.
     */
    ArrayList<Banner111Bean2> bannerbean4 = new ArrayList<>();//轮播资源
    //分页
    private int index = 1;


    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                startRefresh();
            }
        }); //关闭加载更多
        // Load-more is switched off, so the listener below is registered without being triggered
        // by the layout.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                startLoadMore();
            }
        });
    }

    private void startRefresh() {
        // Closes the refresh indicator after 2000 ms, whether or not the two requests have
        // finished.
        refreshLayout.finishRefresh(2000);
        index = 1;
        getListdata();
        getbanner();

    }

    private void startLoadMore() {
        refreshLayout.finishLoadMore();
        // The count of shown records is compared with the server total. For example, with a total
        // of 3 and 3 records shown, only a toast appears; otherwise the next page is requested.
        if (recommendGoodsBean != null && recommendGoodsBean.size() == total) {
            zdtoast("全部加载完毕，没有更多了");
        } else {
            index++;
            getListdata();
        }
    }

    @Override
    public void onResume() {
        // Restarts updates that onPause stopped; the client exists once onCreateView has run.
        if (null != locationClient) {
            locationClient.start();
        }
        super.onResume();

    }

    /**
     * Stays true until a callback carries a non-empty district.
     */
    private boolean isFirst = true;
    private String locWeizhi;
    LocationClient locationClient;
    String area;
    String industryId;
    String industryId2;
    String industryId3;

    private void showMapWithLocationClient() {
        Log.i("adiloglogloglog", "showMapWithLocationClient: ");
        locationClient = new LocationClient(getContext());
        LocationClientOption option = new LocationClientOption();
        MyLocationListener myLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);    //注册监听函数
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度

        option.setCoorType("gcj02");       //可选，设置返回经纬度坐标类型，默认gcj02
        // gcj02：国测局坐标；
        //               bd09ll：百度经纬度坐标；
        //                   bd09：百度墨卡托坐标；
        //                       海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
        //           如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //               如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);//可选，设置是否使用地址信息，默认不使用
        option.setIsNeedLocationDescribe(true);//可选，设置是否使用地址描述,默认不使用
        option.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(true);//可选，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIsNeedLocationDescribe(true);//可选，设置是否使用地址描述,默认不使用
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI列表
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认不收集
        option.setOpenGps(true);//可选，默认false，设置是否开启Gps定位
        option.setIsNeedAltitude(false);//可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本
        option.setOpenAutoNotifyMode();//可选，开启自动通知位置更新模式
        option.setOpenAutoNotifyMode(3000, 1, 1);//设置开启自动通知位置更新模式，可以自动将位置更新的周期，精度，LocationMode等参数将按照单次或连续进行切换。

        locationClient.setLocOption(option);
        locationClient.start();

    }

    /**
     * Static, so it is shared by all instances and outlives any one fragment; onPause resets it to
     * null.
     */
    static com.baidu.location.BDLocation lastLocation = null;

    public class MyLocationListener extends BDAbstractLocationListener {

        public void onReceivePoi(BDLocation location) {

        }

        /**
         * 定位请求回调函数
         *
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            Log.i("adiloglogloglog", "getLatitude: " + location.getLocType());
            // Every fix overwrites App's address, coordinates and district, so other code reads
            // the most recent result.
            lastLocation = location;
            App.getInstance().address = location.getAddrStr();
            App.getInstance().latitude = location.getLatitude();
            App.getInstance().longitude = location.getLongitude();

            App.getInstance().area = location.getDistrict();


            // A fix without a district leaves isFirst true, so a later fix can still post the
            // event; after one post, no more are sent.
            if (isFirst) {
                if (!TextUtils.isEmpty(location.getDistrict())) {
                    isFirst = false;
                    locWeizhi = location.getDistrict();
                    EventBus.getDefault().post(new ShaixuanEvent3(locWeizhi));
                }
            }

            // Reads from lastLocation, which was set a few lines above, converts it from COMMON
            // coordinates with Baidu's converter, and writes the converted latitude to the log.
            LatLng sourceLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(sourceLatLng);
            // CoordType.BD09LL-->百度经纬度坐标 CoordType.GCJ02-->国测局坐标
            // CoordType.COMMON-->通用  CoordType.GPS-->gps设备获取的坐标
            converter.from(CoordinateConverter.CoordType.COMMON);
            sourceLatLng = converter.convert();


            Log.i("adiloglogloglog", "onReceiveLocation: " + sourceLatLng.latitude);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(RefreshHomeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(ShaixuanEvent2 event) {

    }

}
