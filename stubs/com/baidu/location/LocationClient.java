// Stand-in for the Baidu location SDK's LocationClient, written for this app: there is no
// location service here, so while started it hands its listener a network fix (locType 161) at
// the position given by the system properties glass.lat / glass.lng (default 27.9938, 120.6994),
// first soon after start() and then every scan span (when one > 0 is set), on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BDAbstractLocationListener listener;
    private int scanSpan;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            double lat = Double.parseDouble(System.getProperty("glass.lat", "27.9938"));
            double lng = Double.parseDouble(System.getProperty("glass.lng", "120.6994"));
            listener.onReceiveLocation(new BDLocation(lat, lng));
            if (scanSpan > 0) {
                handler.postDelayed(this, scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        scanSpan = option.scanSpan;
    }

    public void start() {
        handler.removeCallbacks(fix);
        handler.postDelayed(fix, 100);
    }

    public void stop() {
        handler.removeCallbacks(fix);
    }
}
