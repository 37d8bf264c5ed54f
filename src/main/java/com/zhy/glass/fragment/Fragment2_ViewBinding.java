/*
 * Wires a Fragment2 to its inflated layout: each view field is found by id and cast to its
 * declared type, and six clickable views get debouncing listeners that call the fragment's
 * handlers. Those six views are also held here so unbind can detach their listeners. unbind works
 * once; it nulls every field it set on the fragment, clears the listeners, and throws if called
 * again.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.glass.R;

public class Fragment2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private Fragment2 target;

  private View ivLeftView;

  private View tvTitleRightView;

  private View ivTopView;

  private View ll1View;

  private View ll2View;

  private View ll3View;

  /**
   * Utils.findRequiredView throws if an id is missing from source, so the layout must contain all
   * ten field ids and the four click-only ids.
   */
  public Fragment2_ViewBinding(final Fragment2 target, View source) {
    this.target = target;

    View view;
    // iv_left is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'iv_left'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_left();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'pickFilter'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // tv_title_right, ll1 and ll2 all call pickFilter with the clicked view, and pickFilter tells
        // them apart by id.
        target.pickFilter(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.ivpaixu3 = Utils.findRequiredViewAsType(source, R.id.ivpaixu3, "field 'ivpaixu3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // iv_top, ll3, ll1 and ll2 are only click targets; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'adtop'");
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adtop();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "method 'll3click'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll3click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1, "method 'pickFilter'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickFilter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'pickFilter'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickFilter(v);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.iv_left = null;
    target.tv_title_right = null;
    target.tv1 = null;
    target.tv2 = null;
    target.ivpaixu3 = null;
    target.tv3 = null;
    target.tv_title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rl_title = null;

    // Removing the listeners drops the views' references to the anonymous callbacks, which hold
    // the fragment.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
  }
}
