/*
 * Lets the user choose an address in two ways. Panning the map reverse-geocodes the center and
 * fills floatlayout1 with the nearby POIs. Typing in et_search requests keyword suggestions scoped
 * to selectCity and fills the same layout with suggestion rows. Tapping a row opens a DizhiDialog,
 * and confirming it posts a DianpuWeizhiEvent over EventBus and closes the screen. Each reverse
 * geocode that returns a city updates selectCity, so later searches are scoped to the area last
 * viewed. Start point, location fixes and lifecycle follow MapActivity2, and ll_loc can re-arm
 * first so that the next fix recenters on the user.
 */
package com.zhy.glass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.zhy.glass.base.BaseActivity;
import com.zhy.glass.bean.DianpuWeizhiEvent;
import com.zhy.glass.other.view.DizhiDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapActivity3 extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @OnClick(R.id.iv_left)
    public void back() {
        finish();
    }
    @OnClick(R.id.ll_loc)
    public void llloc() {
        // Missing extras read as 0. As in onCreate, either coordinate being 0 counts as no start
        // point: the next location fix then centers on the user.
        double latitude=getIntent().getDoubleExtra("l1",0);
        double longitude=getIntent().getDoubleExtra("l2",0);
        if (latitude==0||longitude==0){
            first=true;
            return;
        }
        // With a start point, the camera jumps straight back to it at the current zoom, with no
        // animation. first stays false, so later fixes do not move it.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }
    /**
     * POI rows and suggestion rows share this one container. Each callback clears it before
     * adding, so whichever reply arrives last decides what is shown.
     */
    @BindView(R.id.floatlayout1)
    QMUIFloatLayout floatlayout1;
    @BindView(R.id.iv_loc)
    ImageView iv_loc;
    @BindView(R.id.bmapView)
    MapView mMapView;
    BaiduMap mBaiduMap;
    @BindView(R.id.tv_title)
    TextView tv_title;
    double longi=0;
    double lat=0;
    LocationClient locationClient;
    private boolean first = true;
    /**
     * The city scope for suggestion requests. This fixed default is used until a reverse geocode
     * returns a non-empty city.
     */
    private String selectCity="温州";
    public static void startAction(Context context, double latitude, double longitude) {
        Intent intent = new Intent(context, MapActivity3.class);
        intent.putExtra("l1", latitude);
        intent.putExtra("l2", longitude);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The suggestion search is released alongside the geocoder, the location client and the
        // map view.
        mSuggestionSearch.destroy();
        mCoder.destroy();
        locationClient.stop();
        mMapView.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map3);
        ButterKnife.bind(this);
        // Makes softInputView visible while the soft keyboard is shown and hides it otherwise. The
        // check asks isSoftInputVisible each time instead of reading the height argument.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (KeyboardUtils.isSoftInputVisible(MapActivity3.this)) {
                    softInputView.setVisibility(View.VISIBLE);
                } else {
                    softInputView.setVisibility(View.GONE);
                }

            }
        });
        tv_title.setText("选取地址");
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);//不显示缩放控件

        // Created before the text watcher is added, because the watcher calls searchcity, which
        // uses mSuggestionSearch.
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(suggestionListener);

        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(reverseGeoCoderListener);
        double latitude=getIntent().getDoubleExtra("l1",0);
        double longitude=getIntent().getDoubleExtra("l2",0);
        Log.i("adiloglogloglog","l1: "+latitude);
        Log.i("adiloglogloglog","l2: "+longitude);
        // The start-point rule is the same as in MapActivity2. If l1 or l2 is 0 or missing, the
        // default center stays and first remains true. For example, l1=0 and l2=120.1 is treated
        // as no start point.
        LatLng latLng = new LatLng(28.002698, 120.697909);
        if (latitude!=0&&longitude!=0){
            latLng = new LatLng(latitude, longitude);
            first=false;
        }

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field sends no request and leaves the current rows on screen.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                // Every edit sends its own request. Typing three characters sends three, and each
                // reply that arrives rebuilds the list.
                searchcity(s.toString());
            }
        });
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.setMapStatus(mapStatusUpdate);

        //定位图层显示方式
        mBaiduMap.setMyLocationEnabled(true);
        // From here on, every finished pan or zoom reverse-geocodes the new center and replaces
        // the list with POIs.
        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);

        dingwei();
    }
    SuggestionSearch mSuggestionSearch;
    GeoCoder mCoder;
    @BindView(R.id.viewb)
    View softInputView;

    /**
     * Logs the whole reply as JSON. A null or failed reply leaves the list unchanged; otherwise it
     * is rebuilt from the suggestions.
     */
    OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {

        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            Log.i("adiloglogloglog","onGetSuggestionResult: "+new Gson().toJson(suggestionResult));
            if (suggestionResult == null || suggestionResult.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            } else {

                // If getAllSuggestions returns null, initTopLayout11 has already cleared the
                // layout when size() throws. The exception is caught, so the list ends up empty.
                initTopLayout11(floatlayout1, suggestionResult.getAllSuggestions());
            }
        }
    };

    /**
     * Turns each successful reverse geocode into a fresh POI list and may update the search scope.
     */
    OnGetGeoCoderResultListener reverseGeoCoderListener = new OnGetGeoCoderResultListener() {
        //地址编码结果回调
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            //获取反向地理编码结果
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            } else {
                lat = reverseGeoCodeResult.getLocation().latitude;
                longi = reverseGeoCodeResult.getLocation().longitude;
                Log.i("adiloglogloglog","onGetReverseGeoCodeResult: "+reverseGeoCodeResult.getAddressDetail().province);
                Log.i("adiloglogloglog","onGetReverseGeoCodeResult: "+reverseGeoCodeResult.getAddressDetail().province+reverseGeoCodeResult.getAddressDetail().city+reverseGeoCodeResult.getAddressDetail().district);
                Log.i("adiloglogloglog","onGetReverseGeoCodeResult: "+reverseGeoCodeResult.getAdcode());
                // adcode and district come from the geocoded center and are handed to every POI
                // row built from this reply.
                int adcode=reverseGeoCodeResult.getAdcode();
                String district=reverseGeoCodeResult.getAddressDetail().district;
                // Only a non-empty city replaces selectCity, so a result without a city keeps the
                // previous scope.
                if (!TextUtils.isEmpty(reverseGeoCodeResult.getAddressDetail().city)) {
                    selectCity = reverseGeoCodeResult.getAddressDetail().city;
                }
                // Replaces any suggestion rows on screen with the POIs around the new center.
                initTopLayout1(floatlayout1, reverseGeoCodeResult.getPoiList(), adcode,district);

            }
        }
    };

    BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {

        /**
         * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
         * @param mapStatus 地图状态改变开始时的地图状态
         */
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {

            // Cleared on every finished move. The coordinates that are posted come from the tapped
            // row, not from these fields.
            lat = 0;
            longi = 0;
            // This fires for user pans, for llloc jumps and for the first-fix animation, so each
            // of these refreshes the POI list.
            mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target)
                    .radius(500));

        }
    };

    private void searchcity(String keyword) {
        // The city scope is always selectCity.
        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().city(selectCity).keyword(keyword));
    }

    /**
     * Clears the layout, then adds one row per suggestion in list order. If an exception is thrown
     * partway through, the rows added before it stay and the rest are skipped.
     */
    private void initTopLayout11(QMUIFloatLayout floatlayout1, List<SuggestionResult.SuggestionInfo> suggestions) {
         floatlayout1.removeAllViews();
        try {
            for (int i = 0; i < suggestions.size(); i++) {
                addTopLayout11(floatlayout1, suggestions.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Posts flag 0 with the chosen address, while MapActivity2 posts 1 with an empty one. For POI
     * rows district is that of the geocoded center; for suggestion rows it is the suggestion's
     * own district.
     */
    private void showAddressDialog(String address, double longitude, double latitude,String district) {
        // The dialog starts with the row's address. The string it hands back as dizhi is what gets
        // posted, so the posted address may differ from the row text.
        DizhiDialog dianpuDialog = new DizhiDialog(this, address);
        dianpuDialog.setOkListener(new DizhiDialog.IClickListener() {
            @Override
            public void onClick(String dizhi) {
                // Longitude comes before latitude in the event, as in MapActivity2's call. The
                // activity finishes right after posting.
                EventBus.getDefault().post(new DianpuWeizhiEvent(dizhi, longitude, latitude, 0,district));
                finish();
            }
        });
        dianpuDialog.show();

    }

    private void addTopLayout11(QMUIFloatLayout floatlayout1, SuggestionResult.SuggestionInfo suggestionInfo) {
        // Inflated with no parent, so the row's layout params come from the addView call at 614:
        // full width and wrap-content height.
        View view = LayoutInflater.from(this).inflate(R.layout.item_dingwei, null);
        LinearLayout ll = view.findViewById(R.id.ll);
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A city or district suggestion has no point to post.
                if (suggestionInfo.getPt()==null){
                    return;
                }
                // Hyphens are removed, so "12-34" becomes "1234". If getAddress returns null,
                // replace throws, the exception is caught, and add stays null for the dialog.
                String add=suggestionInfo.getAddress();
                try {
                    add=suggestionInfo.getAddress().replace("-", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showAddressDialog(add,suggestionInfo.getPt().longitude,suggestionInfo.getPt().latitude,suggestionInfo.district);
            }
        });
        tv1.setText(suggestionInfo.getKey());
        // Shown with hyphens removed, matching the address sent on click; a missing one shows
        // empty.
        tv2.setText(suggestionInfo.getAddress()==null?"":suggestionInfo.getAddress().replace("-", ""));
        floatlayout1.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Same clear-then-add pattern as initTopLayout11. A null POI list throws inside the try, after
     * clearing, and leaves the list empty.
     */
    private void initTopLayout1(QMUIFloatLayout floatlayout1, List<PoiInfo> poiList, int adcode, String district) {
        floatlayout1.removeAllViews();
        try {
            for (int i = 0; i < poiList.size(); i++) {
                addTopLayout1(floatlayout1, poiList.get(i), adcode,district);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one tappable POI row showing its name and address. The tap opens the address dialog
     * with the POI's own location.
     */
    private void addTopLayout1(QMUIFloatLayout floatlayout1, PoiInfo poiInfo, int adcode, String district) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_dingwei, null);
        LinearLayout ll = view.findViewById(R.id.ll);
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // district is the district of the reverse-geocoded center, shared by every row in this
                // list.
                showAddressDialog(poiInfo.getAddress(),poiInfo.getLocation().longitude,poiInfo.getLocation().latitude,district);
            }
        });
        // Logs each POI as JSON as its row is built.
        Log.i("adiloglogloglog454", "addTopLayout1: "+new Gson().toJson(poiInfo));
        tv1.setText(poiInfo.getName());
        tv2.setText(poiInfo.getAddress());
        floatlayout1.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Same location setup as in MapActivity2: a new client on the application context with
     * locationListener registered, started once from onCreate.
     */
    private void dingwei() {
        LocationClientOption option = new LocationClientOption();
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式
        option.setCoorType("gcj02");//可选，设置返回经纬度坐标类型
        option.setScanSpan(3000);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果
        option.setLocationNotify(true);//可选，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIgnoreKillProcess(true);//可选，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.SetIgnoreCacheException(false);//可选，设置是否收集CRASH信息
        option.setOpenGps(true);//可选，设置是否开启Gps定位
        locationClient.setLocOption(option);
        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        locationClient.start();
    }

    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Fixes that arrive after unbinding has set mMapView to null are ignored.
            if (bdLocation == null || mMapView == null) {
                return;
            }
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection())// 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locationData);

            // The dot updates on every fix, but the camera centers and zooms to 18 only on the
            // first one and after a locate tap without a start point.
            if (first) {
                //如果是第一次定位，把定位到的点移到正中心
                first = false;
                LatLng ll = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());
                // 更新定位坐标
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);//缩放级别
                // The animation's finish triggers a reverse geocode, so the POI list switches to
                // places around the user.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    };

}
