/*
 * Works by looking up views in the inflated layout. The constructor fills the target's view fields
 * and installs the click listeners, and unbind undoes both. Each clickable view is kept in its own
 * field only so that unbind can detach its listener.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zhy.glass.R;

/**
 * Binds FragmentGoodsDetail's fields and routes the clicks on llyanse, tvshoucang, tvcart, tvbuy
 * and tvshidai to the methods of the same names.
 */
public class FragmentGoodsDetail_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null here marks the binding as already undone.
   */
  private FragmentGoodsDetail target;

  private View llyanseView;

  private View tvshoucangView;

  private View tvcartView;

  private View tvbuyView;

  private View tvshidaiView;

  @UiThread
  public FragmentGoodsDetail_ViewBinding(final FragmentGoodsDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at binding time if the id is missing or the view is of another
    // class, naming the field in its message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
    target.tvprice = Utils.findRequiredViewAsType(source, R.id.tvprice, "field 'tvprice'", TextView.class);
    target.tvyanse = Utils.findRequiredViewAsType(source, R.id.tvyanse, "field 'tvyanse'", TextView.class);
    target.tvdes = Utils.findRequiredViewAsType(source, R.id.tvdes, "field 'tvdes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyanse, "method 'llyanse'");
    llyanseView = view;
    // A debouncing listener drops a click that comes right after another, so a double tap does not
    // run an action, such as a cart addition, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llyanse();
      }
    });
    // tvshoucang is both a field and a click target, so one lookup serves both and castView then
    // gives it its type.
    view = Utils.findRequiredView(source, R.id.tvshoucang, "field 'tvshoucang' and method 'tvshoucang'");
    target.tvshoucang = Utils.castView(view, R.id.tvshoucang, "field 'tvshoucang'", TextView.class);
    tvshoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvshoucang();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvcart, "method 'tvcart'");
    tvcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvcart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvbuy, "method 'tvbuy'");
    tvbuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvbuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvshidai, "method 'tvshidai'");
    tvshidaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvshidai();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsDetail target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvname = null;
    target.tvprice = null;
    target.tvyanse = null;
    target.tvdes = null;
    target.tvshoucang = null;

    // The listeners are removed so the views no longer keep the fragment reachable through the
    // anonymous listener classes.
    llyanseView.setOnClickListener(null);
    llyanseView = null;
    tvshoucangView.setOnClickListener(null);
    tvshoucangView = null;
    tvcartView.setOnClickListener(null);
    tvcartView = null;
    tvbuyView.setOnClickListener(null);
    tvbuyView = null;
    tvshidaiView.setOnClickListener(null);
    tvshidaiView = null;
  }
}
