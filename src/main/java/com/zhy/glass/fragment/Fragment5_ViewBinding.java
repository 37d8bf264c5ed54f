/*
 * Connects Fragment5's view fields and click methods to a view tree and later disconnects them.
 * The constructor looks up each view by id in source, stores it in the fragment's field, and
 * attaches a debouncing listener that forwards the tap to the matching fragment method. Every view
 * that gets a listener is also kept here, so that unbind can remove the listeners and null the
 * fragment's fields. unbind works once; a second call throws.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zhy.glass.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Fragment5_ViewBinding implements Unbinder {
  private Fragment5 target;

  /**
   * These views are kept only so unbind can detach their listeners; the fragment itself holds
   * fields for just some of them.
   */
  private View tvvipView;

  private View ivAvatarView;

  private View tvfx1View;

  private View llshoucangView;

  private View tvchakanView;

  private View lldizhiView;

  private View llbiaoqianView;

  private View tvorderView;

  private View ll11View;

  private View ll12View;

  private View ll13View;

  private View ll14View;

  private View ivkefuView;

  private View llsetView;

  public Fragment5_ViewBinding(final Fragment5 target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing from source or the view has another
    // type. The quoted text names the field in that error.
    target.mBanner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'mBanner1'", Banner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv51 = Utils.findRequiredViewAsType(source, R.id.tv51, "field 'tv51'", TextView.class);
    target.tv52 = Utils.findRequiredViewAsType(source, R.id.tv52, "field 'tv52'", TextView.class);
    target.tv53 = Utils.findRequiredViewAsType(source, R.id.tv53, "field 'tv53'", TextView.class);
    target.tv54 = Utils.findRequiredViewAsType(source, R.id.tv54, "field 'tv54'", TextView.class);
    target.tv100 = Utils.findRequiredViewAsType(source, R.id.tv100, "field 'tv100'", TextView.class);
    target.tv101 = Utils.findRequiredViewAsType(source, R.id.tv101, "field 'tv101'", TextView.class);
    target.tv1111 = Utils.findRequiredViewAsType(source, R.id.tv1111, "field 'tv1111'", TextView.class);
    target.tv1112 = Utils.findRequiredViewAsType(source, R.id.tv1112, "field 'tv1112'", TextView.class);
    // tvvip is both a field and a click target, so it is found once, cast for the field, and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tvvip, "field 'tvvip' and method 'll1234'");
    target.tvvip = Utils.castView(view, R.id.tvvip, "field 'tvvip'", TextView.class);
    tvvipView = view;
    // DebouncingOnClickListener drops a second click that arrives before the reset from the
    // previous click has run, so a quick double tap calls ll1234 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll1234(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'changeAvatar'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeAvatar();
      }
    });
    // tvfx1 has no field in the fragment; only the listener is attached, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvfx1, "method 'tvfx1'");
    tvfx1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvfx1();
      }
    });
    view = Utils.findRequiredView(source, R.id.llshoucang, "method 'llshoucang'");
    llshoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llshoucang();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvchakan, "method 'tvchakan'");
    tvchakanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvchakan();
      }
    });
    // lldizhi and llbiaoqian share ll1234 with tvvip. The tapped view is passed through so that
    // ll1234 can switch on its id.
    view = Utils.findRequiredView(source, R.id.lldizhi, "method 'll1234'");
    lldizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll1234(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llbiaoqian, "method 'll1234'");
    llbiaoqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll1234(v);
      }
    });
    // tvorder and ll11 to ll14 all call the same method with the tapped view, which decides the
    // index extra.
    view = Utils.findRequiredView(source, R.id.tvorder, "method 'tvorder'");
    tvorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvorder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll11, "method 'tvorder'");
    ll11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvorder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll12, "method 'tvorder'");
    ll12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvorder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll13, "method 'tvorder'");
    ll13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvorder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll14, "method 'tvorder'");
    ll14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvorder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivkefu, "method 'ivkefu'");
    ivkefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivkefu();
      }
    });
    view = Utils.findRequiredView(source, R.id.llset, "method 'llset'");
    llsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llset();
      }
    });
  }

  @Override
  public void unbind() {
    Fragment5 target = this.target;
    // target is cleared before the rest of the work, so any later unbind call finds it null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views from a destroyed layout.
    target.mBanner1 = null;
    target.tv_title = null;
    target.tv51 = null;
    target.tv52 = null;
    target.tv53 = null;
    target.tv54 = null;
    target.tv100 = null;
    target.tv101 = null;
    target.tv1111 = null;
    target.tv1112 = null;
    target.tvvip = null;
    target.iv_avatar = null;

    // Removing each listener drops its reference to the fragment before the stored view is
    // released.
    tvvipView.setOnClickListener(null);
    tvvipView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvfx1View.setOnClickListener(null);
    tvfx1View = null;
    llshoucangView.setOnClickListener(null);
    llshoucangView = null;
    tvchakanView.setOnClickListener(null);
    tvchakanView = null;
    lldizhiView.setOnClickListener(null);
    lldizhiView = null;
    llbiaoqianView.setOnClickListener(null);
    llbiaoqianView = null;
    tvorderView.setOnClickListener(null);
    tvorderView = null;
    ll11View.setOnClickListener(null);
    ll11View = null;
    ll12View.setOnClickListener(null);
    ll12View = null;
    ll13View.setOnClickListener(null);
    ll13View = null;
    ll14View.setOnClickListener(null);
    ll14View = null;
    ivkefuView.setOnClickListener(null);
    ivkefuView = null;
    llsetView.setOnClickListener(null);
    llsetView = null;
  }
}
