/*
 * Binds Fragmentyhq1's recyclerView and refreshLayout from the inflated view and clears them on
 * unbind.
 */
package com.zhy.glass.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.glass.R;

public class Fragmentyhq1_ViewBinding implements Unbinder {
  private Fragmentyhq1 target;

  public Fragmentyhq1_ViewBinding(Fragmentyhq1 target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragmentyhq1 target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
