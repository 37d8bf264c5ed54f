/*
 * Binds FragmentChanpin's view fields and click handlers to a layout: the constructor looks up
 * each required view in source, stores it in the fragment's field, and attaches debouncing click
 * listeners that forward to tvadd(), imm() and iv11(). unbind() undoes this by clearing the fields
 * and listeners, and it can run only once.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.zhy.glass.R;

public class FragmentChanpin_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which is also how a second unbind() call is detected.
   */
  private FragmentChanpin target;

  /**
   * Kept only so unbind() can remove the listeners from these views.
   */
  private View tvaddView;
  private View immView;
  private View iv11View;

  public FragmentChanpin_ViewBinding(final FragmentChanpin target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.tvcount = Utils.findRequiredViewAsType(source, R.id.tvcount, "field 'tvcount'", TextView.class);
    // The tvadd view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tvadd, "field 'tvadd' and method 'tvadd'");
    target.tvadd = Utils.castView(view, R.id.tvadd, "field 'tvadd'", TextView.class);
    tvaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvadd();
      }
    });
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    // Field names and view ids cross over here: floatlayout1 takes id floatlayout2, and
    // floatlayout2 takes id ll1.
    target.floatlayout1 = Utils.findRequiredViewAsType(source, R.id.floatlayout2, "field 'floatlayout1'", QMUIFloatLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.floatlayout2 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'floatlayout2'", LinearLayout.class);
    // tvim and iv11 get only click listeners and no fields in the fragment.
    view = Utils.findRequiredView(source, R.id.tvim, "method 'imm'");
    immView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imm();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv11, "method 'iv11'");
    iv11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv11();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentChanpin target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, fragment code that reaches these fields gets null, so late callbacks must not
    // use them.
    target.banner = null;
    target.tvcount = null;
    target.tvadd = null;
    target.tv11 = null;
    target.floatlayout1 = null;
    target.scrollview = null;
    target.floatlayout2 = null;

    // Removing the listeners stops the views from keeping the fragment reachable through its click
    // handlers.
    tvaddView.setOnClickListener(null);
    tvaddView = null;
    immView.setOnClickListener(null);
    immView = null;
    iv11View.setOnClickListener(null);
    iv11View = null;
  }
}
