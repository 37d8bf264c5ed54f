/*
 * Each public method builds a scheme URI for one map app and hands it to open(), which limits the
 * intent to that app's package. The coordinate forms ask for a driving route to lat,lng, and the
 * name forms search or route by the text alone. Place names go through Uri.encode, so spaces and
 * Chinese characters survive in the query. A missing app is caught and reported in a short toast
 * naming it.
 */
package com.zhy.glass.other;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens navigation in the Baidu, Gaode or Tencent map app, to a point (gcj02 latitude and
 * longitude) or to a place name. Tells the user when the app is not installed.
 */
public class MapUtil {
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String GAODE = "com.autonavi.minimap";
    private static final String TENGXUN = "com.tencent.map";

    public void openBaiduMap(Activity activity, double lat, double lng, String addr) {
        // Example: lat 30.5, lng 114.3 and addr "A B" give
        // destination=latlng:30.5,114.3|name:A%20B; the coordinates are joined in as Java's text
        // for a double.
        open(activity, BAIDU, "百度地图", "baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:" + Uri.encode(addr) + "&coord_type=gcj02&mode=driving&src=" + activity.getPackageName());
    }

    public void openBaiduMapName(Activity activity, String addr) {
        open(activity, BAIDU, "百度地图", "baidumap://map/direction?destination=" + Uri.encode(addr)
                + "&mode=driving&src=" + activity.getPackageName());
    }

    public void openGaoDeMap(Activity activity, double lat, double lng, String addr) {
        open(activity, GAODE, "高德地图", "androidamap://route?sourceApplication=" + activity.getPackageName()
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(addr) + "&dev=0&t=0");
    }

    public void openGaoDeMapName(Activity activity, String addr) {
        open(activity, GAODE, "高德地图", "androidamap://poi?sourceApplication=" + activity.getPackageName()
                + "&keywords=" + Uri.encode(addr) + "&dev=0");
    }

    public void openTengxunMap(Activity activity, double lat, double lng, String addr) {
        open(activity, TENGXUN, "腾讯地图", "qqmap://map/routeplan?type=drive&to=" + Uri.encode(addr)
                + "&tocoord=" + lat + "," + lng + "&referer=" + activity.getPackageName());
    }

    public void openTengxunMapName(Activity activity, String addr) {
        open(activity, TENGXUN, "腾讯地图", "qqmap://map/search?keyword=" + Uri.encode(addr)
                + "&referer=" + activity.getPackageName());
    }

    private void open(Activity activity, String pkg, String name, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // With the package set, only that app can take the intent; when it is absent,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage(pkg);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The toast joins a fixed prompt with the display name that the caller passed.
            Toast.makeText(activity, "请先安装" + name, Toast.LENGTH_SHORT).show();
        }
    }
}
