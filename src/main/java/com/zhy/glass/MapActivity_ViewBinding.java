/*
 * Binds the location icon, map view and float layout into a MapActivity, and routes taps on the
 * left icon to its back method. unbind clears those fields and removes the listener. Each lookup
 * fails at once if the view is absent or is of another type.
 */
package com.zhy.glass;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View viewIvLeft;

  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.iv_loc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'iv_loc'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.floatlayout1 = Utils.findRequiredViewAsType(source, R.id.floatlayout1, "field 'floatlayout1'", QMUIFloatLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'back'");
    // The left icon is stored only here and not on the target, so that unbind can later remove its
    // listener.
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_loc = null;
    target.mMapView = null;
    target.floatlayout1 = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
