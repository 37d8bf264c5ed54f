/*
 * Binds a Fragment11's recycler view, refresh layout and title text from its inflated layout, and
 * sends clicks on the top button to the fragment's adtop method. unbind reverses this once: it
 * nulls those fields and detaches the click listener, and a second call throws because target is
 * already null.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.glass.R;

public class Fragment11_ViewBinding implements Unbinder {
  private Fragment11 target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View ivTopView;

  public Fragment11_ViewBinding(final Fragment11 target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'adtop'");
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adtop();
      }
    });
  }

  @Override
  public void unbind() {
    Fragment11 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_title = null;

    ivTopView.setOnClickListener(null);
    ivTopView = null;
  }
}
