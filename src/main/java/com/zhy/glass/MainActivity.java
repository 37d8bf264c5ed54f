/*
 * Hosts five main screens as fragments in one container and switches among them through a bottom
 * tab bar. When tabs 2 to 4 are chosen without a login, it sends the user to LoginActivity
 * instead. On creation it shows the first fragment, builds the tabs, starts an update check
 * against NetUtils2.version and asks for location permission, and EventBus events arrive on the
 * main thread while it is registered. Every key press is consumed here: back needs two presses
 * within 2 seconds to exit, and the volume keys drive the media stream.
 */
package com.zhy.glass;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.zhy.glass.base.BaseActivity;
import com.zhy.glass.bean.event.FuEvent;
import com.zhy.glass.bean.event.LoginEvent;
import com.zhy.glass.bean.event.MainPosEvent;
import com.zhy.glass.fragment.Fragment11;
import com.zhy.glass.fragment.Fragment2;
import com.zhy.glass.fragment.Fragment3;
import com.zhy.glass.fragment.Fragment5;
import com.zhy.glass.fragment.FragmentDian;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tabbar)
    JPTabBar jpTabBar;
    /**
     * Each activity instance creates its own five fragments up front, and tranToFragment2 adds one
     * to the container only the first time it is shown.
     */
    Fragment11 fragment1 = Fragment11.newInstance(null);
    Fragment2 fragment2 = Fragment2.newInstance(null);
    Fragment3 fragment3 = Fragment3.newInstance(null);
    FragmentDian fragment4 = FragmentDian.newInstance();
    Fragment5 fragment5 = Fragment5.newInstance(null);
    LocationClient locationClient;
    /**
     * Being static, the latest fix is shared across MainActivity instances, and MyLocationListener
     * overwrites it on every non-null fix.
     */
    static BDLocation lastLocation;
    private String vid;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(MainPosEvent e) {
        // Index 1 is the product tab in initTab's order, and it needs no login.
        jpTabBar.setSelectTab(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(LoginEvent e) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(FuEvent e) {

    }

    /**
     * 0 means no back press is pending; 1 means one was seen at currenttime, so the next one may
     * exit.
     */
    private int BACK = 0;

    /**
     * For example, a first back press at t=0 sets BACK to 1. A second one at t=1500 ms falls
     * within 2000 ms and exits, while one at t=2500 ms only restarts the window from 2500 and
     * shows the toast again. Every key, back included, ends in a branch that returns true, so no
     * key reaches the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (BACK == 0) {
                currenttime = System.currentTimeMillis();
                BACK = 1;
                Toast.makeText(getApplicationContext(), "再次返回将退出", Toast.LENGTH_SHORT).show();
            } else if (BACK == 1) {
                //点击第二次 判断时间
                long now = System.currentTimeMillis();
                if (now - currenttime > 2000) {//大于2秒 没有效果
                    currenttime = now;
                    Toast.makeText(getApplicationContext(), "再次返回将退出", Toast.LENGTH_SHORT).show();
                    return true;
                }
                BACK = 0;
                finish();
                // System.exit ends the whole process after finish, so nothing after this line
                // runs.
                System.exit(0);
            }
        }
        // Volume keys always adjust the music stream and show the system volume panel, whatever
        // stream is playing.
        AudioManager mAudioManager = (AudioManager) this.getSystemService(Service.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return true;
        }
    }

    long currenttime;

    /**
     * CLEAR_TOP finishes any activities above an existing MainActivity in the task rather than
     * stacking a new copy on top.
     */
    public static void actStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the task first, so MainActivity becomes its only activity;
     * this also works from a non-activity context.
     */
    public static void actStart2(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The pos extra is read back only through getPos; nothing in this class switches tabs from it.
     */
    public static void actStart(Context context, int pos) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("pos", pos);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Hides every other visible fragment the manager holds, each in its own transaction, then
     * shows the target, or adds it to R.id.container if it was never added.
     * commitAllowingStateLoss lets this run after state is saved without throwing, at the cost of
     * the change possibly being lost on restore.
     */
    public void tranToFragment2(Fragment mFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (!fragment.equals(mFragment) && !fragment.isHidden()) {
                fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }
        if (mFragment.isAdded()) {
            fragmentManager.beginTransaction().show(mFragment).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().add(R.id.container, mFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are new instances in the fields, so the saved ones are not restored
        // beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // EventBus rejects a second registration of the same subscriber, which is why registration
        // is guarded by this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The home fragment is shown before the tabs are built, so the first screen does not
        // depend on a tab selection callback.
        tranToFragment2(fragment1);
        initTab();
        downapk(NetUtils2.version);
        checkLocationPermission();
    }

    /**
     * Starts repeating high-accuracy fixes, requested every 1000 ms, delivered to
     * MyLocationListener.
     */
    private void showMapWithLocationClient() {
        Log.i("adiloglogloglog", "showMapWithLocationClient: ");
        locationClient = new LocationClient(this);
        //定位初始化
        LocationClientOption option = new LocationClientOption();
        // The listener is registered before start, so the first fix after start already reaches
        // it.
        MyLocationListener myLocationListener = new MyLocationListener();
        //注册监听函数
        locationClient.registerLocationListener(myLocationListener);
        //通过LocationClientOption设置LocationClient相关参数
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02"); // 返回国测局经纬度坐标
        option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setIsNeedLocationDescribe(true); // 返回的定位结果包含地址描述
        option.setNeedDeviceDirect(false); // 返回的定位结果不包含手机机头的方向
        option.setLocationNotify(true); // 设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true); // 设置stop时不杀死定位进程
        option.setIsNeedLocationDescribe(true); // 设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe()中得到，需要与is_need_address参数同时为true
        option.setIsNeedLocationPoiList(true); // 设置是否需要POI结果，可以在BDLocation.getPoiList()中得到
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true); // 设置是否开启Gps定位
        option.setIsNeedAltitude(false); // 设置定位结果不包含海拔信息
        //开启自动通知模式
        option.setOpenAutoNotifyMode();
        option.setOpenAutoNotifyMode(3000, 1, 1);
        //在option中设置自动通知模式后，调用setLocOption方法将新的设置更新到LocationClient对象中
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private boolean hasCoarseLocationPermission() {
        // checkSelfPermission exists only from API 23, which is why the caller checks the SDK
        // level first.
        int result = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public void checkLocationPermission() {
        @SuppressLint("ObsoleteSdkInt")
        int apiLevel = Build.VERSION.SDK_INT;
        // Below API 23 permissions are granted at install time, so nothing is requested.
        if (apiLevel >= Build.VERSION_CODES.M) {
            // Only the coarse location grant decides whether to ask; once it is held, the other
            // four permissions are not requested here.
            if (!hasCoarseLocationPermission()) {
                requestPermissions(new String[]{
                                Manifest.permission.ACCESS_NETWORK_STATE,
                                Manifest.permission.INTERNET,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_WIFI_STATE}
                        , 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are parallel arrays, so index i pairs a name with its
        // result: 0 for granted and -1 for denied.
        int length = permissions.length;
        for (int i = 0; i < length; i++) {
            Log.i("adfadfadsf", permissions[i] + " permission is " + grantResults[i]);
            if (permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                int grantResult = grantResults[i];
            }
        }
    }

    /**
     * Builds an XUpdate request for the given URL. The checker keeps the default check and only
     * logs around it, while parsing the response and prompting the user are delegated to
     * CustomUpdateParser and CustomUpdatePrompter.
     */
    private void downapk(String updateUrl) {
        XUpdate.newBuild(this)
                .updateUrl(updateUrl)
                .updateChecker(new DefaultUpdateChecker() {
                    @Override
                    public void onBeforeCheck() {
                        super.onBeforeCheck();
                        Log.i("XUpdate", "onBeforeCheck: ");
                    }

                    @Override
                    public void onAfterCheck() {
                        super.onAfterCheck();
                        Log.i("XUpdate", "onAfterCheck: ");
                    }
                }) //自定义版本检查
                .updateParser(new CustomUpdateParser()) //自定义版本检查解析
                .updatePrompter(new CustomUpdatePrompter()) //自定义更新提示
                .update();
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getPos() {
        // Returns -1 when the activity was started without a pos extra, e.g. by actStart(Context)
        // or actStart2.
        return getIntent().getIntExtra("pos", -1);
    }

    public String getVid() {
        return vid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void initTab() {
        // The title order fixes the tab indices 0 to 4 that fragmentSelect maps to fragments, and
        // both icon lists must keep the same order and count.
        String[] titles = {
                "首页",
                "产品中心",
                "购物车",
                "门店",
                "个人中心"
        };
        jpTabBar
                .setTitles(titles)
                .setNormalIcons(
                        R.drawable.ictab1, R.drawable.ictab3, R.drawable.ictab5, R.drawable.ictab7
                        , R.drawable.ictab9)
                .setSelectedIcons(
                        R.drawable.ictab2, R.drawable.ictab4, R.drawable.ictab6, R.drawable.ictab8,
                        R.drawable.ictab10
                )
                .generate();
        jpTabBar.setTabListener(new OnTabSelectListener() {
            @Override
            public boolean onInterruptSelect(int index) {
                // Tabs 2, 3 and 4 require login. Without it, LoginActivity starts and the tab bar
                // keeps the current tab selected, as the current fragment stays visible.
                if (index >= 2 && !UserUtil.isLogin()) {
                    LoginActivity.actStart(MainActivity.this);
                    return true;
                }
                return false;
            }

            @Override
            public void onTabSelect(int index) {
                fragmentSelect(index);
            }
        });
    }

    /**
     * Records the index in App.pos first, so App.pos changes even when a login check below returns
     * early or no case matches. The mapping is 0 home, 1 fragment2, 2 fragment3, 3 fragment4 and 4
     * fragment5. Tabs 2 to 4 repeat the login check from onInterruptSelect, so a direct call is
     * gated too.
     */
    private void fragmentSelect(int index) {
        App.pos = index;
        switch (index) {
            // A default placed first is still taken only when no other case matches, so indices
            // outside 0 to 4 switch nothing.
            default:
                break;
            case 1:
                tranToFragment2(fragment2);
                break;
            case 2:
                if (!UserUtil.isLogin()) {
                    LoginActivity.actStart(this);

                    return;
                }
                tranToFragment2(fragment3);
                break;
            case 4:
                if (!UserUtil.isLogin()) {
                    LoginActivity.actStart(this);
                    return;
                }
                tranToFragment2(fragment5);
                break;
            case 3:
                if (!UserUtil.isLogin()) {
                    LoginActivity.actStart(this);
                    return;
                }
                tranToFragment2(fragment4);
                break;
            case 0:
                tranToFragment2(fragment1);
                break;
        }
    }

    /**
     * Receives fixes once a LocationClient registers it, and copies each non-null one into
     * lastLocation and App's address, coordinates and district; the coordinate conversion at the
     * end is only logged.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            //Receive Location
            if (location == null) {
                return;
            }
            // A toast appears for every fix, showing the numeric location type code.
            Toast.makeText(MainActivity.this, location.getLocType() + "", Toast.LENGTH_SHORT).show();
            Log.i("adiloglogloglog", "getLatitude: " + location.getLocType());
            lastLocation = location;
            App.getInstance().address = location.getAddrStr();
            App.getInstance().latitude = location.getLatitude();
            App.getInstance().longitude = location.getLongitude();
            App.getInstance().area = location.getDistrict();
            // lastLocation was just set to location, so the converter gets this same fix.
            com.baidu.mapapi.model.LatLng source = new com.baidu.mapapi.model.LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(source);
            converter.from(CoordinateConverter.CoordType.COMMON);
            Log.i("adiloglogloglog", "onReceiveLocation: " + converter.convert().latitude);
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
