/*
 * Binds the map screen's views to fields of a MapActivity3, wires two click handlers, and undoes
 * both in unbind. The constructor looks up each view by id under the source view and fails at once
 * if a view is missing or has the wrong type. It keeps the two clicked views so that unbind can
 * detach their listeners. unbind may run only once per instance.
 */
package com.zhy.glass;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class MapActivity3_ViewBinding implements Unbinder {
  private MapActivity3 target;

  private View viewIvLeft;

  private View viewLlloc;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set before
   * this runs.
   */
  public MapActivity3_ViewBinding(MapActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity3_ViewBinding(final MapActivity3 target, View source) {
    this.target = target;

    View view;
    target.iv_loc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'iv_loc'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.softInputView = Utils.findRequiredView(source, R.id.viewb, "field 'softInputView'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.floatlayout1 = Utils.findRequiredViewAsType(source, R.id.floatlayout1, "field 'floatlayout1'", QMUIFloatLayout.class);
    // The debounced listener drops further clicks until the main thread re-enables it, so rapid
    // taps call back only once.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'back'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.llloc, "method 'llloc'");
    viewLlloc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llloc();
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity3 target = this.target;
    // Because target is cleared first, a second call fails here rather than nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_loc = null;
    target.mMapView = null;
    target.et_search = null;
    target.softInputView = null;
    target.tv_title = null;
    target.floatlayout1 = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewLlloc.setOnClickListener(null);
    viewLlloc = null;
  }
}
