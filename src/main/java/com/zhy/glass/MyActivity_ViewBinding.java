/*
 * Connects MyActivity's title-bar views to its fields and routes taps on the left icon to back;
 * unbind reverses this once. Each lookup fails at once if no view with the expected id and type is
 * found under the source view.
 */
package com.zhy.glass;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyActivity_ViewBinding implements Unbinder {
  private MyActivity target;

  private View viewIvLeft;

  public MyActivity_ViewBinding(MyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    // The left icon is both a field and a click target. It is found once, cast to ImageView for
    // the field, and kept in viewIvLeft for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'back'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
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
    MyActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_title = null;
    target.tv_title_right = null;
    target.iv_left = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
