// Stand-in for the Baidu search SDK's GeoCoder, written for this app: a reverse geocode answers
// (posted to the main thread) with the location asked, the known places (Place) within the radius
// and the address of the nearest of them.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Place;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location);
        List<Place> near = Place.near(option.location, option.radius);
        for (Place p : near) {
            PoiInfo poi = new PoiInfo();
            poi.name = p.name;
            poi.address = p.address;
            poi.location = p.location;
            result.getPoiList().add(poi);
        }
        if (!near.isEmpty()) {
            Place p = near.get(0);
            result.getAddressDetail().province = p.province;
            result.getAddressDetail().city = p.city;
            result.getAddressDetail().district = p.district;
            result.adcode = p.adcode;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
