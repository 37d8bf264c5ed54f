/*
 * Binds FragmentDian's floatlayout1 and tv_title to views in the given layout, failing if either
 * id is missing, and unbind nulls both fields. It attaches no click handlers.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.glass.R;

public class FragmentDian_ViewBinding implements Unbinder {
  private FragmentDian target;

  public FragmentDian_ViewBinding(FragmentDian target, View source) {
    this.target = target;

    target.floatlayout1 = Utils.findRequiredViewAsType(source, R.id.floatlayout1, "field 'floatlayout1'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentDian target = this.target;
    // Clearing target makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatlayout1 = null;
    target.tv_title = null;
  }
}
