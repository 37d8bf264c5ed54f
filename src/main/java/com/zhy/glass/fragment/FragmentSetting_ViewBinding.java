/*
 * Wires FragmentSetting's inflated layout to the fragment. The constructor looks up four display
 * views into the fragment's fields and attaches a click listener to seven more views, each of
 * which forwards to one fragment method. The seven clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners later. Binding runs on the UI thread after
 * the layout exists, and unbind may be called only once, because a second call throws.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.glass.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentSetting_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null, and a repeat unbind call is detected that
   * way.
   */
  private FragmentSetting target;

  private View ll11View;

  private View ll3View;

  private View ll00View;

  private View ll0View;

  private View ll2View;

  private View ll1View;

  private View tvexitView;

  @UiThread
  public FragmentSetting_ViewBinding(final FragmentSetting target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given class. The quoted text names the member in that error.
    target.tv1001 = Utils.findRequiredViewAsType(source, R.id.tv1001, "field 'tv1001'", TextView.class);
    target.tv1002 = Utils.findRequiredViewAsType(source, R.id.tv1002, "field 'tv1002'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.tv1111 = Utils.findRequiredViewAsType(source, R.id.tv1111, "field 'tv1111'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll11, "method 'll2c'");
    ll11View = view;
    // The debouncing listener ignores a quick repeat tap, so a double tap reaches ll2c only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll2c();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "method 'll3click'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll3click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll00, "method 'll00click'");
    ll00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll00click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll0, "method 'll0click'");
    ll0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll0click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'getver'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getver();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1, "method 'llclean'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llclean();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvexit, "method 'tvexit'");
    tvexitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvexit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before any view is touched, so a second call fails at the
    // check without changing anything.
    FragmentSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1001 = null;
    target.tv1002 = null;
    target.iv_avatar = null;
    target.tv1111 = null;

    // Each listener is removed before its view field is dropped, so the views stop referring to
    // the fragment through these listeners.
    ll11View.setOnClickListener(null);
    ll11View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll00View.setOnClickListener(null);
    ll00View = null;
    ll0View.setOnClickListener(null);
    ll0View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    tvexitView.setOnClickListener(null);
    tvexitView = null;
  }
}
