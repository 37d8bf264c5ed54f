/*
 * Connects FragmentDianpu to its layout. The constructor fills five text views and the avatar
 * image into the fragment's fields. It also routes taps on the ll1 to ll4 rows to the one handler
 * ll1234, which tells them apart by view id. unbind clears the fields, detaches the four listeners
 * and can run only once.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.glass.R;

public class FragmentDianpu_ViewBinding implements Unbinder {
  private FragmentDianpu target;

  /**
   * Each row view is kept here so unbind can detach its listener; the rows are not exposed as
   * fields of the fragment.
   */
  private View ll1View;

  private View ll2View;

  private View ll3View;

  private View ll4View;

  public FragmentDianpu_ViewBinding(final FragmentDianpu target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong type, so a layout
    // change fails at binding time rather than later.
    target.tv1001 = Utils.findRequiredViewAsType(source, R.id.tv1001, "field 'tv1001'", TextView.class);
    target.tv1002 = Utils.findRequiredViewAsType(source, R.id.tv1002, "field 'tv1002'", TextView.class);
    target.tv1003 = Utils.findRequiredViewAsType(source, R.id.tv1003, "field 'tv1003'", TextView.class);
    target.tv1004 = Utils.findRequiredViewAsType(source, R.id.tv1004, "field 'tv1004'", TextView.class);
    target.tv1111 = Utils.findRequiredViewAsType(source, R.id.tv1111, "field 'tv1111'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll1, "method 'll1234'");
    ll1View = view;
    // Every listener passes the tapped view through, and its id decides the action in ll1234. The
    // debouncing listener drops repeat taps in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll1234(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'll1234'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll1234(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "method 'll1234'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll1234(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll4, "method 'll1234'");
    ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll1234(v);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDianpu target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1001 = null;
    target.tv1002 = null;
    target.tv1003 = null;
    target.tv1004 = null;
    target.tv1111 = null;
    target.iv_avatar = null;

    // Removing the listeners stops the row views from calling into the fragment after unbind.
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
  }
}
