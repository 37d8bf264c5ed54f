/*
 * Connects Fragment3 to its inflated layout. The constructor looks up each required view, casts it
 * and stores it in the fragment's fields, and gives three views click listeners that call tvkuan,
 * tv_qingkong and llquanxuan on the fragment. unbind undoes all of this, nulling the fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.glass.R;

public class Fragment3_ViewBinding implements Unbinder {
  private Fragment3 target;

  /**
   * Views that carry click listeners are kept here so that unbind can detach them. llquanxuanView
   * has no matching field on the fragment.
   */
  private View tvkuanView;

  private View tvQingkongView;

  private View llquanxuanView;

  /**
   * Each findRequired call throws if the id is missing from the layout or the view has the wrong
   * type, quoting the description string to name the field or method.
   */
  @UiThread
  public Fragment3_ViewBinding(final Fragment3 target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tvcount = Utils.findRequiredViewAsType(source, R.id.tvcount, "field 'tvcount'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvkuan, "field 'tvkuan' and method 'tvkuan'");
    target.tvkuan = Utils.castView(view, R.id.tvkuan, "field 'tvkuan'", TextView.class);
    tvkuanView = view;
    // The debouncing listener drops a rapid repeat click before forwarding the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvkuan();
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tvquanxuan = Utils.findRequiredViewAsType(source, R.id.tvquanxuan, "field 'tvquanxuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qingkong, "field 'tv_qingkong' and method 'tv_qingkong'");
    target.tv_qingkong = Utils.castView(view, R.id.tv_qingkong, "field 'tv_qingkong'", TextView.class);
    tvQingkongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_qingkong();
      }
    });
    // llquanxuan is bound only for its click, so there is no cast and no field assignment.
    view = Utils.findRequiredView(source, R.id.llquanxuan, "method 'llquanxuan'");
    llquanxuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llquanxuan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw instead of running twice.
    Fragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvcount = null;
    target.tv_title = null;
    target.iv1 = null;
    target.tvkuan = null;
    target.tv_hint = null;
    target.tvquanxuan = null;
    target.tv_qingkong = null;

    // Detaching the listeners stops these anonymous listeners, which hold the fragment, from
    // outliving the binding.
    tvkuanView.setOnClickListener(null);
    tvkuanView = null;
    tvQingkongView.setOnClickListener(null);
    tvQingkongView = null;
    llquanxuanView.setOnClickListener(null);
    llquanxuanView = null;
  }
}
