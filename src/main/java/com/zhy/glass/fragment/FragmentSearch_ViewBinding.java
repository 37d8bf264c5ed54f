/*
 * Connects FragmentSearch to its layout: the float layout, edit box and history label become
 * fields, and four views get debounced click listeners. Those listeners call the clear-text,
 * search, back and delete-history methods. The clear icon and submit button are both fields and
 * click targets. Each clickable view is kept in its own field so that unbind can detach it after
 * clearing the fragment's fields.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.zhy.glass.R;

public class FragmentSearch_ViewBinding implements Unbinder {
  private FragmentSearch target;

  /**
   * These four views are held only so unbind can remove their listeners; iv_left and iv_del have
   * no matching fields on the fragment.
   */
  private View ivqingkongView;

  private View tvSubmitView;

  private View ivLeftView;

  private View ivDelView;

  public FragmentSearch_ViewBinding(final FragmentSearch target, View source) {
    this.target = target;

    View view;
    target.floatlayout2 = Utils.findRequiredViewAsType(source, R.id.floatlayout2, "field 'floatlayout2'", QMUIFloatLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // The lookup is done once with findRequiredView and then cast with castView, because the same
    // view is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.ivqingkong, "field 'ivqingkong' and method 'ivqingkong'");
    target.ivqingkong = Utils.castView(view, R.id.ivqingkong, "field 'ivqingkong'", ImageView.class);
    ivqingkongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivqingkong();
      }
    });
    target.tvlishi = Utils.findRequiredViewAsType(source, R.id.tvlishi, "field 'tvlishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'search'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // The back arrow is bound only for its click, so no cast or field assignment is made.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'ivleftclick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivleftclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'delhis'");
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delhis();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSearch target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatlayout2 = null;
    target.et = null;
    target.ivqingkong = null;
    target.tvlishi = null;
    target.tv_submit = null;

    // Each listener captures the fragment, so it is removed before the view reference is dropped.
    ivqingkongView.setOnClickListener(null);
    ivqingkongView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
