/*
 * Fills FragmentShoucang12's grid and refresh-layout fields from the inflated view, and unbind
 * nulls both fields again.
 */
package com.zhy.glass.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.glass.R;

public class FragmentShoucang12_ViewBinding implements Unbinder {
  private FragmentShoucang12 target;

  @UiThread
  public FragmentShoucang12_ViewBinding(FragmentShoucang12 target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has a different type, so a layout change
    // fails here at binding rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShoucang12 target = this.target;
    // Clearing target first is what makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
