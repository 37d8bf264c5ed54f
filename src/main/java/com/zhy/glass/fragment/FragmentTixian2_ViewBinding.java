/*
 * Fills FragmentTixian2's list, its refresh layout and both total text views from the inflated
 * layout, and unbind clears the same four fields. The refresh layout is looked up as the concrete
 * SmartRefreshLayout class, matching the fragment's field type.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.glass.R;

public class FragmentTixian2_ViewBinding implements Unbinder {
  private FragmentTixian2 target;

  @UiThread
  public FragmentTixian2_ViewBinding(FragmentTixian2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv1 and tv2 receive the totals that onResume sets.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTixian2 target = this.target;
    // Clearing target first is what makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}
