/*
 * Wires HintDialog's text view field and its two buttons from an inflated root. Clicks reach
 * leftclick() and rightclick() through a debouncing listener, which drops a repeat tap that
 * arrives before the first one is handled. The two click views are kept in fields only so that
 * unbind() can remove their listeners. unbind() may run once.
 */
package com.zhy.glass.other.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.zhy.glass.R;

/**
 * Binds touch_fix_tv_2 as a field, tv_left to leftclick and tv_right to rightclick.
 */
public class HintDialog_ViewBinding implements Unbinder {
  private HintDialog target;

  private View tvLeftView;

  private View tvRightView;

  public HintDialog_ViewBinding(final HintDialog target, View source) {
    this.target = target;

    View view;
    target.mSpanTouchFixTextView2 = Utils.findRequiredViewAsType(source, R.id.touch_fix_tv_2, "field 'mSpanTouchFixTextView2'", QMUISpanTouchFixTextView.class);
    // This throws, naming the method it serves, when tv_left is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'leftclick'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'rightclick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightclick();
      }
    });
  }

  @Override
  public void unbind() {
    HintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() fail the check above.
    this.target = null;

    target.mSpanTouchFixTextView2 = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer call
    // into the dialog after unbind.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
