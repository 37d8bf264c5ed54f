/*
 * Fills ViewPagerActivity2's view fields from its layout and routes clicks on R.id.iv_left to
 * iv_left(). The constructor must run after the content view is set, because every lookup is
 * required to find a view of the right type. unbind() nulls each field and detaches the click
 * listener, and it may run only once.
 */
package com.zhy.glass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ViewPagerActivity2_ViewBinding implements Unbinder {
  private ViewPagerActivity2 target;

  private View ivLeftView;

  @UiThread
  public ViewPagerActivity2_ViewBinding(ViewPagerActivity2 target) {
    // With no explicit root, lookups search the activity's decor view, which covers the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPagerActivity2_ViewBinding(final ViewPagerActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoView'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    // Kept so that unbind can remove the listener from this view.
    ivLeftView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap on the back button does
    // not call finish() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_left();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerActivity2 target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.tv_title = null;
    target.ll = null;
    target.rl = null;
    target.tv1 = null;
    target.iv1 = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
