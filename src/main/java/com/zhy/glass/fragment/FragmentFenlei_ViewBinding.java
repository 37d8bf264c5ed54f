/*
 * Binds FragmentFenlei's float layout to R.id.floatlayout1 and forwards debounced clicks on
 * tv_submit to submit(); unbind() clears both and may run only once.
 */
package com.zhy.glass.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.zhy.glass.R;

public class FragmentFenlei_ViewBinding implements Unbinder {
  private FragmentFenlei target;

  /**
   * Kept only so unbind() can remove its listener, since the fragment has no field for this view.
   */
  private View tvSubmit;

  public FragmentFenlei_ViewBinding(final FragmentFenlei target, View source) {
    this.target = target;

    target.floatlayout1 = Utils.findRequiredViewAsType(source, R.id.floatlayout1, "field 'floatlayout1'", QMUIFloatLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    tvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentFenlei target = this.target;
    // A second unbind() throws here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatlayout1 = null;

    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
  }
}
