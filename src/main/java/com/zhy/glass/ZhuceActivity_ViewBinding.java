/*
 * Connects a ZhuceActivity to the views of its layout. The constructor looks up each required view
 * under the source view and stores it in one of the activity's fields. It also attaches debounced
 * click listeners that call the activity's getcode, ll10, back and zhuce methods. The five
 * clickable views are kept in this object's own fields so that unbind can detach their listeners.
 * unbind may succeed only once, and afterwards the activity's bound fields are null.
 */
package com.zhy.glass;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class ZhuceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here also marks the bindings as
   * already released.
   */
  private ZhuceActivity target;

  /**
   * This and the other View fields below are kept only so unbind can remove each click listener.
   */
  private View tvGetCodeView;

  private View ll10View;

  private View ll11View;

  private View tvTitle2View;

  private View tvSubmitView;

  public ZhuceActivity_ViewBinding(ZhuceActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity window. A required view that is absent makes the lookup fail with an exception.
    this(target, target.getWindow().getDecorView());
  }

  public ZhuceActivity_ViewBinding(final ZhuceActivity target, View source) {
    this.target = target;

    View view;
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", EditText.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    // tv_getcode is both stored in a field and given a listener, so it is found once as a plain
    // View and cast separately. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvCode' and method 'getcode'");
    target.tvCode = Utils.castView(view, R.id.tv_getcode, "field 'tvCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops a second click that arrives in the same burst, so a fast
    // double tap on the code button reaches getcode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getcode();
      }
    });
    target.mSpanTouchFixTextView2 = Utils.findRequiredViewAsType(source, R.id.touch_fix_tv_2, "field 'mSpanTouchFixTextView2'", QMUISpanTouchFixTextView.class);
    target.icb1 = Utils.findRequiredViewAsType(source, R.id.icb1, "field 'icb1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll10, "method 'll10'");
    ll10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll10(clicked);
      }
    });
    // ll11 shares the ll10 handler. The clicked view passed on is the only thing that tells the
    // handler which of the two rows was tapped.
    view = Utils.findRequiredView(source, R.id.ll11, "method 'll10'");
    ll11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll10(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title2, "method 'back'");
    tvTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'zhuce'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.zhuce();
      }
    });
  }

  @Override
  public void unbind() {
    ZhuceActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tvCode = null;
    target.mSpanTouchFixTextView2 = null;
    target.icb1 = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ll10View.setOnClickListener(null);
    ll10View = null;
    ll11View.setOnClickListener(null);
    ll11View = null;
    tvTitle2View.setOnClickListener(null);
    tvTitle2View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
