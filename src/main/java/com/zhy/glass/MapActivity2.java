/*
 * Lets the user pick a coordinate by panning a map. Each time the map stops moving, the map center
 * is reverse-geocoded. A successful result fills lat, longi and provincestring, and the right
 * title action posts those values in a DianpuWeizhiEvent over EventBus, then closes. A location
 * client started in onCreate draws the user's dot on every fix. Unless the launching intent gave a
 * nonzero start point, the first fix also moves the camera to the user at zoom 18. onDestroy
 * releases the geocoder, the location client and the map view, and the map view also follows
 * onResume and onPause.
 */
package com.zhy.glass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zhy.glass.base.BaseActivity;
import com.zhy.glass.bean.DianpuWeizhiEvent;

import org.greenrobot.eventbus.EventBus;

public class MapActivity2 extends BaseActivity {
    /**
     * Wired to iv_left through MapActivity2_ViewBinding. It closes the screen without posting an
     * event, so nothing reaches EventBus subscribers.
     */
    @OnClick(R.id.iv_left)
    public void back() {
        finish();
    }
    @BindView(R.id.iv_loc)
    ImageView iv_loc;
    @BindView(R.id.bmapView)
    MapView mMapView;
    BaiduMap mBaiduMap;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * lat and longi are written only by a successful reverse geocode. They are reset to 0 each
     * time a map move finishes, so they hold a point only between a geocode reply and the next
     * pan.
     */
    double longi=0;
    double lat=0;
    int    adcode=0;
    LocationClient locationClient;
    /**
     * True means the next location fix should move the camera. onCreate clears it when a start
     * point is supplied, and the first fix clears it otherwise.
     */
    private boolean first = true;
    /**
     * Province, city and district joined with no separator. It stays null until the first
     * successful reverse geocode and is not reset when the map moves.
     */
    String provincestring;
    /**
     * The latitude travels as extra "l1" and the longitude as "l2".
     */
    public static void startAction(Context context, double latitude, double longitude) {
        Intent intent = new Intent(context, MapActivity2.class);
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
        // Stopping the client ends the 3000 ms fixes that write into mBaiduMap, before the map
        // view itself is destroyed.
        mCoder.destroy();
        locationClient.stop();
        mMapView.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map2);
        ButterKnife.bind(this);
        // mMapView is filled by ButterKnife.bind just above, so the map can only be fetched after
        // binding.
        mBaiduMap = mMapView.getMap();

        // The geocoder must exist before the status-change listener is attached at 115, because
        // that listener calls mCoder.
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(reverseGeoCoderListener);
        double latitude=getIntent().getDoubleExtra("l1",0);
        double longitude=getIntent().getDoubleExtra("l2",0);
        Log.i("adiloglogloglog","l1: "+latitude);
        Log.i("adiloglogloglog","l2: "+longitude);
        // A missing extra reads as 0. If either extra is 0, this fixed default center is kept and
        // first stays true, so the first fix moves to the user. With l1=30.5 and l2=114.3, the map
        // starts at that point and fixes never move the camera.
        LatLng latLng = new LatLng(28.002698, 120.697909);
        if (latitude!=0&&longitude!=0){
            latLng = new LatLng(latitude, longitude);
            first=false;
        }
        // newLatLng changes only the center and keeps the current zoom.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.setMapStatus(mapStatusUpdate);

        //定位图层显示方式
        mBaiduMap.setMyLocationEnabled(true);
        // Every finished pan or zoom now triggers a reverse geocode of the new center.
        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);

        // Starts the periodic location fixes and assigns locationClient, which onDestroy later
        // stops.
        dingwei();
        tv_title.setText("选取坐标");
        tv_title_right.setText("确定");
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts whatever the fields hold at the moment of the tap: an empty address,
                // longitude before latitude, flag 1 and the joined region string. If tapped before
                // a geocode reply arrives, this posts 0,0 with the previous or null region.
                EventBus.getDefault().post(new DianpuWeizhiEvent("", longi, lat, 1,provincestring));
                finish();
            }
        });

    }

    GeoCoder mCoder;

    OnGetGeoCoderResultListener reverseGeoCoderListener = new OnGetGeoCoderResultListener() {
        //地址编码结果回调
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            //获取反向地理编码结果
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                // On a null or failed result, lat and longi keep the 0 set when the move finished,
                // and provincestring keeps its earlier value.
                return;
            } else {
                // The stored point is the location returned in the result, not the raw map target.
                lat = reverseGeoCodeResult.getLocation().latitude;
                longi = reverseGeoCodeResult.getLocation().longitude;
                adcode=reverseGeoCodeResult.getAdcode();
                provincestring=reverseGeoCodeResult.getAddressDetail().province+reverseGeoCodeResult.getAddressDetail().city+reverseGeoCodeResult.getAddressDetail().district;
                // The toast shows the region string, then "lat,longi", so the user sees what the
                // confirm action will post.
                Toast.makeText(MapActivity2.this, provincestring + " " + lat + "," + longi, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Only onMapStatusChangeFinish does any work, so a geocode is sent once per finished move
     * rather than on every frame of a drag.
     */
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

            // Zeroed so that a confirm tap made before the reply for the new center posts 0,0
            // rather than the old point.
            lat = 0;
            longi = 0;
            // The request is asynchronous. Its reply arrives in reverseGeoCoderListener, with 500
            // passed as the option's radius.
            mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target)
                    .radius(500));

        }
    };

    /**
     * Configures the location client and starts it. It is called once, from onCreate. It builds a
     * new LocationClient on the application context and registers locationListener on it.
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
            // The binding's unbind sets mMapView to null, so fixes that arrive after unbinding are
            // dropped here.
            if (bdLocation == null || mMapView == null) {
                return;
            }
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection())// 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            // The user's dot is refreshed on every fix, whether or not the camera moves.
            mBaiduMap.setMyLocationData(locationData);

            if (first) {
                //如果是第一次定位，把定位到的点移到正中心
                first = false;
                LatLng ll = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());
                // 更新定位坐标
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);//缩放级别
                // The move is animated. Its finish then fires onMapStatusChangeFinish, which
                // geocodes the user's position.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    };

}
