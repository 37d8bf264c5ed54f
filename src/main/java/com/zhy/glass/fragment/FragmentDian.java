/*
 * Lists stores. It fetches the first page of the store list with the user's token and shows a
 * loading dialog until the request finishes. It then rebuilds floatlayout1 with one inflated row
 * per store. The fetch runs when the view is created and again each time the fragment is shown
 * after being hidden. A tap on a row opens that store through MyActivity, while its tv4 writes the
 * store's coordinates and address into shared fields that daohang reads for the map-app sheet.
 */
package com.zhy.glass.fragment;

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

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.App;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.DianBean;
import com.zhy.glass.bean.DianBean2;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.MapUtil;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.StringUtil;
import com.zhy.glass.other.UserUtil;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class FragmentDian extends FragmentBase {
    @BindView(R.id.floatlayout1)
    LinearLayout floatlayout1;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * lat, lng and address hold the last store whose navigate button was tapped. They are written
     * just before daohang runs and stay 0 and null until then.
     */
    private double lat;
    private double lng;
    private String address;

    public static FragmentDian newInstance() {
        return new FragmentDian();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dian, container, false);
        bindButterKnife(rootView);
        getdata();
        tv_title.setText("门店");
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment is shown again, so the list reflects the server at that
        // moment.
        if (!hidden) {
            getdata();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initTopLayout2(LinearLayout floatlayout1, ArrayList<DianBean2> list) {
        // Clearing first stops repeated loads from stacking duplicate rows.
        floatlayout1.removeAllViews();
        // An exception in any row ends the loop but keeps the rows already added. An empty list
        // leaves the layout empty, and a null list is caught here too.
        try {


            for (int i = 0; i < list.size(); i++) {
                Log.i("adiloglogloglog", "initTopLayout2: " + i);
                addTopLayout2(floatlayout1, list.get(i), list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addTopLayout2(LinearLayout floatlayout1, DianBean2 store, ArrayList<DianBean2> list) {
        // The row is inflated without a parent. Its size is supplied at addView instead.
        View onelayout = LayoutInflater.from(getContext()).inflate(R.layout.item_dian, null);
        LinearLayout ll = onelayout.findViewById(R.id.ll);
        ImageView iv1 = onelayout.findViewById(R.id.iv1);
        TextView tv1 = onelayout.findViewById(R.id.tv1);
        TextView tv2 = onelayout.findViewById(R.id.tv2);
        TextView tv3 = onelayout.findViewById(R.id.tv3);
        TextView tv4 = onelayout.findViewById(R.id.tv4);

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("fragment", 13222122);
                // The row's store id travels with an int under "fragment" that tells MyActivity
                // which screen to open.
                bundle.putString("id", store.id);
                MyActivity.startActivity(getContext(), bundle);
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Coordinates arrive as strings. A missing value or one that does not parse
                    // sets both to -1, so the map apps search by the address.
                    lat = Double.parseDouble(store.lat);
                    lng = Double.parseDouble(store.lon);
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                    lat = lng = -1;
                }
                address = store.address;
                daohang();
            }
        });

        // The row image is the string that StringUtil.splitImg11 derives from storePicList.
        Glide.with(getContext()).load(StringUtil.splitImg11(store.storePicList)).into(iv1);
        tv1.setText(store.name);
        try {
            // DistanceUtil returns metres, and dividing by 1000 gives kilometres before
            // NumberUtils.keepPrecision(…, 0). For example, 2350 m becomes 2.35. If anything
            // fails, tv2 keeps its layout text and the row is still added.
            tv2.setText("距离：" + NumberUtils.keepPrecision(DistanceUtil.getDistance(new LatLng(StringUtil.parseDouble(store.lat), StringUtil.parseDouble(store.lon)),
                    new LatLng(App.getInstance().latitude, App.getInstance().longitude)) / 1000, 0) + "千米");
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv3.setText("地址：" + store.address);

        // The row is laid out full width and as tall as its content.
        floatlayout1.addView(onelayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }






    /**
     * Reads the shared lat, lng and address fields. Each map button searches by address when
     * either coordinate is -1, and otherwise opens the coordinates with the address as label.
     */
    private void daohang() {
        PromptDialog promptDialog = new PromptDialog(getActivity());
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#0076ff"));

        promptDialog.showAlertSheet("", true, cancel,
                new PromptButton("百度地图", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        MapUtil mapUtil = new MapUtil();
                        if (lat == -1 || lng == -1) {
                            mapUtil.openBaiduMapName(getActivity(), address);
                        } else {
                            mapUtil.openBaiduMap(getActivity(), lat, lng, address);
                        }

                    }
                }),
                new PromptButton("高德地图", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        MapUtil mapUtil = new MapUtil();
                        if (lat == -1 || lng == -1) {
                            mapUtil.openGaoDeMapName(getActivity(), address);
                        } else {
                            mapUtil.openGaoDeMap(getActivity(), lat, lng, address);
                        }
                    }
                }),
                new PromptButton("腾讯地图", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        MapUtil mapUtil = new MapUtil();
                        if (lat == -1 || lng == -1) {
                            mapUtil.openTengxunMapName(getActivity(), address);
                        } else {
                            mapUtil.openTengxunMap(getActivity(), lat, lng, address);
                        }
                    }
                }));

    }

    /**
     * The loading dialog is shown before the request and is closed in onFinish, which OkGo calls
     * after success and after failure alike.
     */
    private void getdata() {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();

        HttpParams httpParams = new HttpParams();
        // Asks for page 1 with up to 1000 records, so stores beyond the first 1000 are not listed.
        httpParams.put("current",1);
        httpParams.put("size",1000);
        OkGo.<String>get(NetUtils2.mendianlist)
                .params(httpParams)
                .headers("token", UserUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String json = response.body();
                        DianBean bean2 = new Gson().fromJson(json, DianBean.class);
                        // Here success is code 200. Any other code shows the server message as a
                        // toast, and the "" + prefix turns a null message into the text "null".
                        if (bean2.code == 200) {
                            ArrayList<DianBean2> list = new ArrayList<>();
                            list.addAll(bean2.data.records);
                            initTopLayout2(floatlayout1, list);
                        } else {
                            Toast.makeText(getContext(), "" + bean2.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismisses only while the activity still exists, because a reply can
                        // arrive after the screen is gone.
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            if (tipDialog != null) {
                                tipDialog.dismiss();
                            }
                        }

                    }
                });
    }


}
