/*
 * Connects GuangDialog's fields to the views in its window and routes clicks: tv1 and tv2 go to
 * ds, tv_left to leftclick and tv_right to rightclick. ButterKnife.bind(dialog) uses the
 * one-argument constructor, which searches the dialog's decor view, so binding must happen after
 * setContentView. unbind reverses every assignment and may run only once.
 */
package com.zhy.glass.other.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.glass.R;

public class GuangDialog_ViewBinding implements Unbinder {
  private GuangDialog target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View viewTv1;
  private View viewTv2;
  private View viewTvLeft;
  private View viewTvRight;

  public GuangDialog_ViewBinding(GuangDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuangDialog_ViewBinding(final GuangDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in its message, if the
    // layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'ds'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    // A debouncing listener drops any tap that arrives before the re-enable posted by the
    // previously accepted tap has run, and this holds across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ds(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'ds'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ds(v);
      }
    });
    // Views with no click binding use the typed lookup, which also throws if the view is not an
    // EditText.
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", EditText.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", EditText.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", EditText.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", EditText.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", EditText.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'leftclick'");
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'rightclick'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightclick();
      }
    });
  }

  @Override
  public void unbind() {
    GuangDialog target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the dialog no longer holds its views. Any later use of them throws
    // NullPointerException.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.et1 = null;

    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
