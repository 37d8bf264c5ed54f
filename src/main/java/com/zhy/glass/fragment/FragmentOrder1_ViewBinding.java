/*
 * Points FragmentOrder1's recyclerView and refreshLayout fields at the R.id.recyclerview and
 * R.id.refreshLayout views inside a given root. Each lookup throws if its view is missing or has
 * the wrong type.
 */
package com.zhy.glass.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.glass.R;

public class FragmentOrder1_ViewBinding implements Unbinder {
  private FragmentOrder1 target;

  public FragmentOrder1_ViewBinding(FragmentOrder1 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentOrder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with IllegalStateException, after
    // both fields have been set to null once.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
