/*
 * Binds MapActivity2 for ButterKnife. The constructor looks up four views by id into the
 * activity's fields and attaches a debounced iv_left click that calls back. unbind clears those
 * fields and detaches the listener. mBaiduMap is not bound here; onCreate derives it from
 * mMapView.
 */
package com.zhy.glass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

/**
 * Binds MapActivity2's views by id and routes the iv_left click to back.
 */
public class MapActivity2_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null to mark the bindings as cleared.
     */
    private MapActivity2 target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View viewIvLeft;

    public MapActivity2_ViewBinding(MapActivity2 target) {
        // With no root given, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MapActivity2_ViewBinding(final MapActivity2 target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the id is missing or the view
        // has the wrong type.
        target.iv_loc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'iv_loc'", ImageView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'back'");
        viewIvLeft = view;
        // The click is debounced, so a burst of taps calls back once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        MapActivity2 target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_loc = null;
        target.mMapView = null;
        target.tv_title_right = null;
        target.tv_title = null;

        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
    }
}
