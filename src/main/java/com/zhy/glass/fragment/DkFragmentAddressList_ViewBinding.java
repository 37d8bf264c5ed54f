/*
 * ButterKnife binding for DkFragmentAddressList: the constructor sets floatlayout1 and wires a
 * debounced click on save_address to saveaddress(). unbind() clears both and works only once.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.glass.R;

public class DkFragmentAddressList_ViewBinding implements Unbinder {
  private DkFragmentAddressList target;

  private View view7f080252;

  public DkFragmentAddressList_ViewBinding(final DkFragmentAddressList target, View source) {
    this.target = target;

    View view;
    target.floatlayout1 = Utils.findRequiredViewAsType(source, R.id.floatlayout1, "field 'floatlayout1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.save_address, "method 'saveaddress'");
    view7f080252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveaddress();
      }
    });
  }

  @Override
  public void unbind() {
    DkFragmentAddressList target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatlayout1 = null;

    view7f080252.setOnClickListener(null);
    view7f080252 = null;
  }
}
