/*
 * Connects FragmentWuliu's five view fields to the views in an inflated root, and later clears
 * them. The constructor looks up each id and checks its type. unbind() sets every field back to
 * null and may run only once per binding.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.glass.R;

/**
 * Binds FragmentWuliu's view fields from the given root.
 */
public class FragmentWuliu_ViewBinding implements Unbinder {
  private FragmentWuliu target;

  @UiThread
  public FragmentWuliu_ViewBinding(FragmentWuliu target, View source) {
    this.target = target;

    // The lookup throws, naming the field, when the id is absent from source or the view has
    // another type.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWuliu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() fail the check above.
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.ll1 = null;
  }
}
