/*
 * Binds DizhiDialog's etdizhi field and routes taps on tv_left and tv_right to leftclick and
 * rightclick. unbind clears the field and both listeners. The single-argument constructor searches
 * the dialog's decor view, so it needs the content view already set.
 */
package com.zhy.glass.other.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.glass.R;

public class DizhiDialog_ViewBinding implements Unbinder {
  private DizhiDialog target;

  private View tvLeftView;

  private View tvRightView;

  public DizhiDialog_ViewBinding(DizhiDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DizhiDialog_ViewBinding(final DizhiDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is missing or the view is not an EditText.
    target.etdizhi = Utils.findRequiredViewAsType(source, R.id.etdizhi, "field 'etdizhi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'leftclick'");
    // The button views are kept only so that unbind can remove their listeners.
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'rightclick'");
    tvRightView = view;
    // Debounced so that a double tap does not call rightclick, and so the listener, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightclick();
      }
    });
  }

  @Override
  public void unbind() {
    DizhiDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the null check above.
    this.target = null;

    target.etdizhi = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
