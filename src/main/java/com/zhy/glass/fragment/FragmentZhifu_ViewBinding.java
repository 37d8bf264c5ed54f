/*
 * Connects FragmentZhifu to its inflated layout: the constructor looks up each view by id, assigns
 * it to the matching fragment field and attaches click listeners that call the fragment's handler
 * methods. Lookups use ButterKnife's required-view helpers, which throw when an id is missing or
 * the view has another type. Clickable views are kept in fields so that unbind can detach their
 * listeners, and unbind also nulls the fragment's view fields; it may be called only once.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.glass.R;

public class FragmentZhifu_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private FragmentZhifu target;

  private View lladdressView;
  private View llyouhuiquanView;
  private View llZhifubaoView;
  private View llWeixinView;
  private View tvSubmitView;

  public FragmentZhifu_ViewBinding(FragmentZhifu target, View source) {
    this.target = target;

    View view;
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.iv10 = Utils.findRequiredViewAsType(source, R.id.iv10, "field 'iv10'", ImageView.class);
    target.iv11 = Utils.findRequiredViewAsType(source, R.id.iv11, "field 'iv11'", ImageView.class);
    target.floatlayout1 = Utils.findRequiredViewAsType(source, R.id.floatlayout1, "field 'floatlayout1'", LinearLayout.class);
    target.tvyouhuiquan = Utils.findRequiredViewAsType(source, R.id.tvyouhuiquan, "field 'tvyouhuiquan'", TextView.class);
    target.tvzongjia = Utils.findRequiredViewAsType(source, R.id.tvzongjia, "field 'tvzongjia'", TextView.class);
    target.tv5555 = Utils.findRequiredViewAsType(source, R.id.tv5555, "field 'tv5555'", TextView.class);
    target.tvyunfei = Utils.findRequiredViewAsType(source, R.id.tvyunfei, "field 'tvyunfei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lladdress, "method 'lladdress'");
    lladdressView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lladdress();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyouhuiquan, "method 'llyouhuiquan'");
    llyouhuiquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llyouhuiquan(p0);
      }
    });
    // Both payment rows call choosePayment. It tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "method 'choosePayment'");
    llZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePayment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'choosePayment'");
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePayment(p0);
      }
    });
    // Submit uses the same debouncing, which limits duplicate saveorder calls from a fast double
    // tap.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'saveorder'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveorder();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentZhifu target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.iv10 = null;
    target.iv11 = null;
    target.floatlayout1 = null;
    target.tvyouhuiquan = null;
    target.tvzongjia = null;
    target.tv5555 = null;
    target.tvyunfei = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the fragment.
    lladdressView.setOnClickListener(null);
    lladdressView = null;
    llyouhuiquanView.setOnClickListener(null);
    llyouhuiquanView = null;
    llZhifubaoView.setOnClickListener(null);
    llZhifubaoView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
