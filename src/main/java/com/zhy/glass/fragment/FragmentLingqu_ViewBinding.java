/*
 * Points FragmentLingqu's floatlayout1 field at the R.id.floatlayout1 view inside a given root and
 * fails if it is missing or has another type. unbind clears that field and throws
 * IllegalStateException if called a second time.
 */
package com.zhy.glass.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.zhy.glass.R;

public class FragmentLingqu_ViewBinding implements Unbinder {
  private FragmentLingqu target;

  public FragmentLingqu_ViewBinding(FragmentLingqu target, View source) {
    this.target = target;

    target.floatlayout1 = Utils.findRequiredViewAsType(source, R.id.floatlayout1, "field 'floatlayout1'", QMUIFloatLayout.class);
  }

  @Override
  public void unbind() {
    FragmentLingqu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatlayout1 = null;
  }
}
