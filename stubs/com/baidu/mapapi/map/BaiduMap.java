// Stand-in for the Baidu map SDK's BaiduMap, written for this app: keeps the map status; each
// status update moves the status at once and, after the call returns, tells the listener on the
// main thread: start (with the status before the move), change and finish (with the new status).
// Nothing is drawn, so the "my location" layer has nothing to do.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    /** Reason passed to onMapStatusChangeStart: the change was asked for by the app's code. */
    private static final int REASON_API = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    private OnMapStatusChangeListener listener;

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus old = status;
        MapStatus moved = update.applyTo(old);
        status = moved;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onMapStatusChangeStart(old);
                listener.onMapStatusChangeStart(old, REASON_API);
                listener.onMapStatusChange(moved);
                listener.onMapStatusChangeFinish(moved);
            }
        });
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }
}
