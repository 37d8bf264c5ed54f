/*
 * Shows the profile of one user or company. Creating the view posts the "userid" argument to the
 * user-detail endpoint and parses the JSON reply into Detail1Bean with Gson. Only on code 0 does
 * it fill the views and store chatUsername, phone, lat and lng. The ButterKnife click handlers
 * read these fields: ll4 offers three map apps, ll2c opens the dialer and back closes the
 * activity. The request is asynchronous, so a click that arrives before the reply sees the
 * defaults: a null phone and -1 coordinates.
 */
package com.zhy.glass.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.glass.LoginActivity;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.Detail1Bean;
import com.zhy.glass.network.NetUtils;
import com.zhy.glass.other.MapUtil;
import com.zhy.glass.other.StringUtil;
import com.zhy.glass.other.UserUtil;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class FragmentDetail extends FragmentBase {

    @BindView(R.id.tv1001) TextView tv1001;
    @BindView(R.id.tv1002) TextView tv1002;
    @BindView(R.id.tv1003) TextView tv1003;
    @BindView(R.id.tv1004) TextView tv1004;
    @BindView(R.id.tv1005) TextView tv1005;
    @BindView(R.id.tvzhuying) TextView tvzhuying;
    @BindView(R.id.tvwang) TextView tvwang;
    @BindView(R.id.iv1) ImageView iv1;
    @BindView(R.id.iv0) ImageView iv0;
    @BindView(R.id.ll88) LinearLayout ll88;
    @BindView(R.id.ll7) LinearLayout ll7;
    /**
     * Both are set only by the detail reply. phone stays null when the user type is neither branch
     * or the number is empty, and ll2c then does nothing.
     */
    private String chatUsername, phone;
    // -1 means no coordinates were delivered; the map apps are then opened by address
    private double lat = -1;
    private double lng = -1;

    /**
     * Use this factory with a Bundle holding "userid", because onCreateView reads that string from
     * getArguments(), which is null when no arguments were set.
     */
    public static FragmentDetail newInstance(Bundle args) {
        FragmentDetail fragment = new FragmentDetail();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmentdetail, container, false);
        bindButterKnife(rootView);
        // The request is sent each time the view is created, so a recreated view fetches the
        // detail again.
        userdetail(getArguments().getString("userid"));
        return rootView;
    }


    private void userdetail(String userid) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("appUserId",userid);
        OkGo.<String>post(NetUtils.userdetail)
                .params(httpParams)
                .tag("userdetail")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        Detail1Bean bean = new Gson().fromJson(json, Detail1Bean.class);
                        // Any other code, or a failed request, leaves every view as the layout
                        // inflated it and shows no message.
                        if (bean.code == 0) {
                            chatUsername = bean.data.chatUsername;
                            bindDetail(bean);
                            Glide.with(getContext()).load(bean.data.showImg).into(iv0);
                            tv1001.setText(bean.data.name);
                            // A coordinate of 0 or Double.MIN_VALUE counts as not delivered and
                            // keeps -1. The two are judged separately, but ll4 falls back to the
                            // address if either one is still -1.
                            if (bean.data.longitude!=0&&bean.data.longitude!=Double.MIN_VALUE){
                                lng = bean.data.longitude;
                            }
                            if (bean.data.latitude!=0&&bean.data.latitude!=Double.MIN_VALUE){
                                lat = bean.data.latitude;
                            }
                            Log.i("adiloglogloglog1236",
                                    "1: " + lng);
                            Log.i("adiloglogloglog1236",
                                    "2: " + lat);
                            // tv1004's text is also what ll4 checks for emptiness and hands to the
                            // map apps, so an empty address disables navigation.
                            if (!TextUtils.isEmpty(bean.data.address)){
                                tv1004.setText(bean.data.address);
                            }
                            if (!TextUtils.isEmpty(bean.data.website)){
                                tvwang.setText(bean.data.website);
                                // The listener is attached only when a website exists. Without
                                // one, tvwang keeps its layout text and has no click action.
                                tvwang.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            String url =bean.data.website;
                                            if (!RegexUtils.isURL(url)){
                                                url ="http://"+url;
                                            }
                                            // MyActivity receives the url, the profile name as
                                            // title and an int under "fragment" that selects the
                                            // screen it shows.
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url",url);
                                            bundle.putString("title",bean.data.name);
                                            bundle.putInt("fragment", 4222);
                                            MyActivity.startActivity(getContext(), bundle);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }
                            if (!TextUtils.isEmpty(bean.data.mainBusiness)){
                                tvzhuying.setText(bean.data.mainBusiness);
                            }else {
                                tvzhuying.setText("暂未提供有效数据");
                                tvzhuying.setTextColor(0xff999999);
                            }
                            // userType picks the layout. "SELF" shows ll88, hides ll7 and takes
                            // the phone field. "COMP" does the reverse and takes compTel, the
                            // contact and the licence image. Any other value changes none of these
                            // views, and a null userType throws inside onSuccess.
                            if (bean.data.userType.equals("SELF")) {
                                tv1005.setText("暂未提供有效数据");
                                ll7.setVisibility(View.GONE);
                                ll88.setVisibility(View.VISIBLE);
                                tv1005.setTextColor(0xff999999);
                                if (!TextUtils.isEmpty(bean.data.phone)) {
                                    phone = bean.data.phone;
                                    // The view shows StringUtil.phone's rendering, while the raw
                                    // number is kept in phone for the dialer.
                                    tv1002.setText(StringUtil.phone(bean.data.phone));
                                }
                            } else if (bean.data.userType.equals("COMP")) {
                                ll7.setVisibility(View.VISIBLE);
                                ll88.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(bean.data.introduction)){
                                    tv1005.setText(bean.data.introduction);
                                }
                                if (!TextUtils.isEmpty(bean.data.compTel)) {
                                    phone = bean.data.compTel;
                                    tv1002.setText(StringUtil.phone(bean.data.compTel));
                                }
                                tv1003.setText(bean.data.compContact);
                                Glide.with(getContext()).load(bean.data.compBusinessLicenseImg).into(iv1);
                            }
                        }
                    }
                });


    }

    private void bindDetail(Detail1Bean bean) {

    }

    /**
     * Stops with a toast when no address is shown. Otherwise it opens a sheet with a cancel button
     * and three map-app buttons. Each button searches by the shown address when either coordinate
     * is still -1, and otherwise opens the coordinates with the address as label.
     */
    @OnClick({R.id.ll4})
    public void ll4() {
        if (TextUtils.isEmpty(tv1004.getText().toString())){
            Toast.makeText(getContext(), "未设置地址", Toast.LENGTH_SHORT).show();
            return;
        }
        PromptDialog promptDialog = new PromptDialog(getActivity());
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#0076ff"));

        promptDialog.showAlertSheet("", true, cancel,
                new PromptButton("百度地图", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        MapUtil mapUtil = new MapUtil();
                        if (lat == -1 || lng == -1) {
                            mapUtil.openBaiduMapName(getActivity(), tv1004.getText().toString());
                        } else {
                            mapUtil.openBaiduMap(getActivity(), lat, lng,tv1004.getText().toString());
                        }

                    }
                }),
                new PromptButton("高德地图", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        MapUtil mapUtil = new MapUtil();
                        if (lat == -1 || lng == -1) {
                            mapUtil.openGaoDeMapName(getActivity(), tv1004.getText().toString());
                        } else {
                            mapUtil.openGaoDeMap(getActivity(), lat, lng,tv1004.getText().toString());
                        }
                    }
                }),
                new PromptButton("腾讯地图", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        MapUtil mapUtil = new MapUtil();
                        if (lat == -1 || lng == -1) {
                            mapUtil.openTengxunMapName(getActivity(), tv1004.getText().toString());
                        } else {
                            mapUtil.openTengxunMap(getActivity(), lat, lng,tv1004.getText().toString());
                        }
                    }
                }));

    }

    /**
     * ACTION_DIAL only pre-fills the dialer with the tel: URI and does not place the call. It
     * returns early while phone is still empty or null.
     */
    @OnClick({R.id.ll2})
    public void ll2c() {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        getContext().startActivity(intent);
    }

    @OnClick({R.id.iv11})
    public void imm() {
        // Guests are sent to the login screen and go no further.
        if (!UserUtil.isLogin()) {
            LoginActivity.actStart(getContext());
            return;
        }
        if (TextUtils.isEmpty(chatUsername)) {

        }
    }

    @OnClick({R.id.iv_left})
    public void back() {
        // Finishes the whole host activity, not only this fragment.
        getActivity().finish();
    }

}
