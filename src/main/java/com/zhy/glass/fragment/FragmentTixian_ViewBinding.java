/*
 * Connects FragmentTixian's layout to the fragment. Four views go into its fields, and the two
 * clickable views are also kept here so that unbind can remove their listeners. Binding runs once
 * on the UI thread after inflation. unbind clears the target first, so calling it twice throws.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.glass.R;

/**
 * Binds FragmentTixian's fields. It routes clicks on iv_left to back and clicks on tvsubmit to
 * tvsubmit.
 */
public class FragmentTixian_ViewBinding implements Unbinder {
  private FragmentTixian target;

  private View ivLeftView;

  private View tvsubmitView;

  @UiThread
  public FragmentTixian_ViewBinding(final FragmentTixian target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted member, when the id is missing or the view
    // has another class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.tvyue = Utils.findRequiredViewAsType(source, R.id.tvyue, "field 'tvyue'", TextView.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'back'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvsubmit, "method 'tvsubmit'");
    tvsubmitView = view;
    // A quick repeat tap is ignored, so a double tap on tvsubmit sends one withdrawal request
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvsubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTixian target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_title_right = null;
    target.tvyue = null;
    target.et1 = null;

    // Each listener is detached before its field is dropped, so the views keep no reference to the
    // fragment through them.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvsubmitView.setOnClickListener(null);
    tvsubmitView = null;
  }
}
