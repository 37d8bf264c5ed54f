/*
 * Looks up tv1, tv0 and iv1 under a source view, checks each one's type and stores them in a
 * GoodsDialog. unbind nulls them and throws if called twice. Since there are no click handlers, no
 * views are kept besides the target.
 */
package com.zhy.glass.other.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.glass.R;

public class GoodsDialog_ViewBinding implements Unbinder {
  private GoodsDialog target;

  public GoodsDialog_ViewBinding(GoodsDialog target) {
    // The decor view holds the dialog's content only after setContentView, which
    // GoodsDialog.onCreate calls before binding.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDialog_ViewBinding(GoodsDialog target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv0 = null;
    target.iv1 = null;
  }
}
