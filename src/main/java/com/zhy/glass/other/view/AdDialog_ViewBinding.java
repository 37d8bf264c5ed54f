/*
 * Connects an AdDialog to its views. It finds iv1 and iv2 under a source view, stores iv1 in the
 * dialog and wires both clicks to the dialog's methods; unbind undoes all of this. The
 * one-argument constructor searches the window's decor view, so it works only after the dialog's
 * content is set.
 */
package com.zhy.glass.other.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.glass.R;

public class AdDialog_ViewBinding implements Unbinder {
  private AdDialog target;

  private View iv1ClickView;

  private View iv2ClickView;

  public AdDialog_ViewBinding(AdDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdDialog_ViewBinding(final AdDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an error that includes the message text if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'leftclick'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1ClickView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "method 'rightclick'");
    iv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightclick();
      }
    });
  }

  @Override
  public void unbind() {
    AdDialog target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;

    iv1ClickView.setOnClickListener(null);
    iv1ClickView = null;
    iv2ClickView.setOnClickListener(null);
    iv2ClickView = null;
  }
}
