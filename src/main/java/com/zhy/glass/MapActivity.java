/*
 * Shows a Baidu map for picking a place, opening centred on coordinates passed by startAction or
 * on a fixed fallback point, and tracks the device's location as a dot. Each time the map stops
 * moving, its centre is reverse-geocoded and the nearby POIs fill a list. Tapping a POI posts a
 * DianpuWeizhiEvent with its name, coordinates, adcode and district, then closes the screen. The
 * flag first decides whether the first location fix recentres the map, and lat and longi hold the
 * coordinates of the last successful geocode.
 */
package com.zhy.glass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.zhy.glass.base.BaseActivity;
import com.zhy.glass.bean.DianpuWeizhiEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapActivity extends BaseActivity {
    @BindView(R.id.floatlayout1)
    QMUIFloatLayout floatlayout1;
    @BindView(R.id.iv_loc)
    ImageView iv_loc;

    @OnClick({R.id.back})
    public void back() {
        finish();
    }

    /**
     * The latitude travels as extra "l1" and the longitude as "l2".
     */
    public static void startAction(Context context, double latitude, double longitude) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("l1", latitude);
        intent.putExtra("l2", longitude);
        context.startActivity(intent);
    }

    @BindView(R.id.bmapView)
    MapView mMapView;
    BaiduMap mBaiduMap;
    LocationClient locationClient;

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume, pause and destroy calls forwarded to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the geocoder and the location client created in onCreate, then the map view.
        mCoder.destroy();
        locationClient.stop();
        mMapView.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map);
        ButterKnife.bind(this);
        mBaiduMap = mMapView.getMap();
        mCoder = GeoCoder.newInstance(); //创建GeoCoder实例对象
        mCoder.setOnGetGeoCodeResultListener(reverseGeoCoderListener); //设置地址编码查询监听者,在监听者里面编写解析查询结果的方法

        // Missing extras read as 0, which the check below treats as no coordinates given.
        double latitude = getIntent().getDoubleExtra("l1", 0D);
        double longitude = getIntent().getDoubleExtra("l2", 0D);
        Log.i("adiloglogloglog", "l1: " +latitude );
        Log.i("adiloglogloglog", "l2: " +longitude );
        LatLng mapCenter;
        // Both values must be non-zero, so (0, 120.7) counts as missing and gets the fallback.
        // Clearing first keeps the first location fix from pulling the map away from the passed
        // point.
        if (latitude != 0 && longitude != 0) {
            first = false;
            mapCenter = new LatLng(latitude, longitude);
        } else {
            // This fallback centre is used when no coordinates were passed; the first location fix
            // later animates the map away from it.
            mapCenter = new LatLng(28.002698, 120.697909);
        }
        // newLatLng moves only the centre, leaving the zoom at the map's current level.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(mapCenter);
        mBaiduMap.setMapStatus(status);
        /**
         * 显示我的位置，通过实现BDLocationListener接口，
         * 获取当前的位置信息。
         */
        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
        // Starts the repeating location updates that go to locationListener; onDestroy stops them.
        dingwei();
    }

    /**
     * Only the end of a map change matters here; the start and in-progress callbacks do nothing,
     * so one lookup runs per gesture or animation.
     */
    BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Cleared before each lookup, so they read 0 until a new geocode succeeds and stay 0
            // if it fails.
            lat = 0;
            longi = 0;
            // Geocodes the target where the change finished, searching within a 500 m
            // radius.
            mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target).radius(500));
        }
    };
    private boolean first = true;
    GeoCoder mCoder;
    double lat;
    double longi;
    OnGetGeoCoderResultListener reverseGeoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            //获取逆地理编码结果
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            lat = reverseGeoCodeResult.getLocation().latitude;
            longi = reverseGeoCodeResult.getLocation().longitude;

            Log.i("adiloglogloglog", "onGetReverseGeoCodeResult: " + reverseGeoCodeResult.getAddressDetail().province);
            Log.i("adiloglogloglog", "onGetReverseGeoCodeResult: " + reverseGeoCodeResult.getAddressDetail().province + reverseGeoCodeResult.getAddressDetail().city + reverseGeoCodeResult.getAddressDetail().district);
            Log.i("adiloglogloglog", "onGetReverseGeoCodeResult: " + reverseGeoCodeResult.getAdcode());
            // The adcode and district are handed to every row, so the posted event carries them
            // along with the chosen POI.
            int cityCode = reverseGeoCodeResult.getAdcode();
            String address = reverseGeoCodeResult.getAddressDetail().district;

            initTopLayout1(floatlayout1, reverseGeoCodeResult.getPoiList(), cityCode, address);
        }
    };
    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // The location dot is refreshed on every fix, with accuracy and heading taken from
            // that fix.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix recentres the map, at zoom 18; later fixes move just the dot, so
            // new fixes do not undo the user's panning.
            if (first) {
                first = false;

                LatLng latLng = new LatLng(location.getLatitude(),
                        location.getLongitude()); // 设置定位数据
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(18);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

    };

    /**
     * Clears the list, then adds one row per POI in result order. Any exception, such as a null
     * POI list, stops the loop and is only printed, leaving the rows added before it.
     */
    private void initTopLayout1(QMUIFloatLayout my_float, List<PoiInfo> poiList, int adcode, String district) {
        my_float.removeAllViews();
        try {
            for (int i = 0; i < poiList.size(); i++) {
                addTopLayout1(my_float, poiList.get(i), adcode, district);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addTopLayout1(QMUIFloatLayout qmuiFloatLayout, PoiInfo item, int adcode, String district) {
        // Inflated without a parent, so the XML root's layout parameters are dropped and the
        // full-width, wrap-height params set below apply instead.
        View v = LayoutInflater.from(this).inflate(R.layout.item_dingwei, null);
        LinearLayout ll = v.findViewById(R.id.ll);
        TextView tv1 = v.findViewById(R.id.tv1);
        TextView tv2 = v.findViewById(R.id.tv2);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument order is name, longitude, latitude, adcode, district, and finish
                // closes the map right after posting.
                EventBus.getDefault().post(new DianpuWeizhiEvent(item.getName(), item.getLocation().longitude, item.getLocation().latitude,adcode,district));
                finish();
            }
        });
        tv1.setText(item.getName());
        tv2.setText(item.getAddress());
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        qmuiFloatLayout.addView(v, params);
    }

    /**
     * Uses the application context and a 3000 ms scan span; device direction is requested here so
     * the dot's heading in locationListener has data.
     */
    private void dingwei() {
        LocationClientOption option = new LocationClientOption();
        locationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        locationClient.registerLocationListener(locationListener);
        //注册监听函数

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("gcj02");
        //默认国测局gcj02
        option.setScanSpan(3000);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要地址描述
        option.setNeedDeviceDirect(true);
        //可选，设置是否需要设备方向结果
        option.setLocationNotify(true);
        //可选，设置是否当gps有效时按照1S/1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(true);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);
        //可选，设置是否需要周边POI信息，默认为不需要，即参数为false
        //如果开发者需要得到当前点的周边POI信息，请将此参数置为true
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true);
        //可选，默认false，设置是否使用gps
        locationClient.setLocOption(option);
        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        locationClient.start();
        // 开启定位
    }
}
