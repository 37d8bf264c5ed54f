/*
 * Shows the detail page of one store whose id arrives in the fragment arguments. onCreateView
 * binds the views and calls getdata. getdata fetches the store record, fills the picture banner,
 * name, distance, address and introduction, and saves the coordinates, address and phone number in
 * fields. The two buttons read those fields later: navigateOrDial either dials the phone or calls
 * daohang, which offers three map apps and routes by coordinates when both are known, otherwise by
 * the address text. Until a response arrives, the fields keep their initial values, so an early
 * tap on dial does nothing and navigation gets no coordinates.
 */
package com.zhy.glass.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.glass.App;
import com.zhy.glass.R;
import com.zhy.glass.ViewPagerActivity;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.Dian3Bean;
import com.zhy.glass.bean.HomelistBean2;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.MapUtil;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.StringUtil;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class FragmentDianDetail extends FragmentBase {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.banner)
    Banner slideBanner;
    String id;

    // -1 means no coordinates are known, so navigation falls back to the address
    private double lat = -1, lng = -1;
    private String address, phone;
    int width = 0;
    public List<HomelistBean2> list = new ArrayList<>();

    /**
     * Shows a loading tip, then sends a GET with the store id and the stored user token. The
     * response is parsed into Dian3Bean, and the page is filled only when its code is 200. The tag
     * groups this request so OkGo can cancel it by that tag.
     */
    private void   getdata(String id){

        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        params.put("id",id);
        OkGo.<String>get(NetUtils2.mendian)
                .params(params)
                .headers("token", UserUtil.getToken())
                .tag("productdetail")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // If the fragment was detached while the request ran, its bound views may
                        // be gone, so the callback stops before touching them.
                        if (!isAdded()) return;
                        tipDialog.dismiss();
                        String body = response.body();
                        final Dian3Bean bean = new Gson().fromJson(body, Dian3Bean.class);
                 if(bean.code==200){

                     //轮播图
                     final List<String> imgs = new ArrayList<String>();
                     // The null check sits in the loop condition, so a missing picture list just
                     // leaves imgs empty and the banner has no pages.
                     for(int i=0;bean.data.storePicList!=null&&i<bean.data.storePicList.size();i++){
                         imgs.add(bean.data.storePicList.get(i).path);
                     }
                     // The listener captures the same imgs list the adapter shows, so a click
                     // position indexes the right picture in the pager. It is set after the
                     // adapter: the banner drops a listener given while it has no adapter.
                     OnBannerListener bannerListener = new OnBannerListener() {
                         @Override
                         public void OnBannerClick(Object data, int position) {
                             // With no pictures there is nothing to page through, so the click is
                             // ignored.
                             if (bean.data.storePicList != null && bean.data.storePicList.size() != 0) {
                                 Intent intent = new Intent(getContext(), ViewPagerActivity.class);
                                 // The cast holds because imgs was created as an ArrayList.
                                 intent.putStringArrayListExtra("imgs", (ArrayList<String>) imgs);
                                 intent.putExtra("position", position );
                                 intent.putExtra("currentIndex", position );
                                 getContext().startActivity(intent);
                             }
                         }
                     };
                     slideBanner.setAdapter(new BannerImageAdapter<String>(imgs) {
                         @Override
                         public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                             // Each page loads its URL with Glide, cropped with a 1-pixel corner
                             // radius.
                             Glide.with(holder.itemView)
                                     .load(data)
                                     .apply(RequestOptions.bitmapTransform(new RoundedCorners(1)))
                                     .into(holder.imageView);
                         }
                     }).addBannerLifecycleObserver(FragmentDianDetail.this).setIndicator(new CircleIndicator(getContext()))
                             .setOnBannerListener(bannerListener);

                     tv1.setText(bean.data.name);

                     try {
                         //起点
                         LatLng startLatUtil = new LatLng(StringUtil.parseDouble(bean.data.lat), StringUtil.parseDouble(bean.data.lon));
                         // A missing or unreadable coordinate stays -1, so navigation goes by the
                         // address.
                         lat = Double.parseDouble(bean.data.lat);
                         lng = Double.parseDouble(bean.data.lon);
                         //当前位置
                         LatLng endLatUtil = new LatLng(App.getInstance().latitude, App.getInstance().longitude);
                         // DistanceUtil returns metres, so dividing by 1000 gives kilometres
                         // before keepPrecision with 0 is applied; for example 2500 metres becomes
                         // 2.5 at this step.
                         tv2.setText("距离："+ NumberUtils.keepPrecision(DistanceUtil.getDistance(startLatUtil, endLatUtil)/1000,0) +"千米");
                     }catch (Exception e){

                         e.printStackTrace();
                     }


                     // Kept in fields because the dial and navigation handlers run later, outside
                     // this callback.
                     address=bean.data.address;
                     phone=bean.data.tel;
                     tv3.setText("地址："+bean.data.address);
                     tv4.setText(""+bean.data.introduction);


                 }



                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or server error only the loading tip is closed; the page
                        // stays unfilled.
                        if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment_diandetail, container, false);
        bindButterKnife(mRoot);
        width= ScreenUtils.getScreenWidth();
        Bundle bundle = getArguments();

        // The arguments must be the bundle given to newInstance and must carry "id". getdata runs
        // only after binding because its callback writes into the bound views.
        id = bundle.getString("id");

        getdata(id);


        return mRoot;
    }

    @OnClick({R.id.tv100,R.id.tv101})
    public void navigateOrDial(View v){

        if (v.getId() == R.id.tv100) {//导航
            daohang();
        } else if (v.getId() == R.id.tv101) {//电话
            // Before the store data arrives, or when the store has no phone, the tap does nothing.
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            try {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                getContext().startActivity(it);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
    /**
     * Builds an alert sheet with a cancel button and one button per map app. Each button reads
     * lat, lng and address when tapped, so it uses whatever the latest response stored.
     */
    private void daohang() {

        PromptDialog promptDialog = new PromptDialog(getActivity());
        // The cancel button has no action of its own.
        final PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#0076ff"));

        promptDialog.showAlertSheet("", true, cancel,
                new PromptButton("百度地图", new PromptButtonListener() {

                    @Override
                    public void onClick(PromptButton button) {

                        MapUtil mapUtil = new MapUtil();

                        // Coordinates are used only when both were parsed; otherwise the map app
                        // searches by the address text.
                        if (lat != -1 && lng != -1) {
                            mapUtil.openBaiduMap(getActivity(), lat, lng, address);
                        } else {
                            mapUtil.openBaiduMapName(getActivity(), address);
                        }
                    }
                }), new PromptButton("高德地图", new PromptButtonListener() {

                    @Override
                    public void onClick(PromptButton button) {
                        MapUtil mapUtil = new MapUtil();
                        if (lat != -1 && lng != -1) {
                            mapUtil.openGaoDeMap(getActivity(), lat, lng, address);
                        } else {
                            mapUtil.openGaoDeMapName(getActivity(), address);
                        }
                    }
                }), new PromptButton("腾讯地图", new PromptButtonListener() {

                    @Override
                    public void onClick(PromptButton button) {
                        MapUtil mapUtil = new MapUtil();
                        if (lat != -1 && lng != -1) {
                            mapUtil.openTengxunMap(getActivity(), lat, lng, address);
                        } else {
                            mapUtil.openTengxunMapName(getActivity(), address);
                        }
                    }
                }));

    }
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The bundle becomes the arguments exactly as given, so it must hold the store id under "id".
     */
    public static FragmentDianDetail newInstance(Bundle bundle) {

        FragmentDianDetail mFragment = new FragmentDianDetail();
        mFragment.setArguments(bundle);
        return mFragment;
    }
}
