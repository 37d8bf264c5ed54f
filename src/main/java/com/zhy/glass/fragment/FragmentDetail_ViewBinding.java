/*
 * Connects FragmentDetail to its inflated layout. The constructor looks up each annotated view by
 * id, casts it into the matching field and attaches click listeners that forward to the fragment's
 * handler methods. unbind undoes all of it, and it must be called at most once per instance.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.glass.R;

public class FragmentDetail_ViewBinding implements Unbinder {
  private FragmentDetail target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View viewLl4;

  private View viewLl2;

  private View viewIv11;

  private View viewIvLeft;

  public FragmentDetail_ViewBinding(final FragmentDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or has another type, and the
    // quoted text names the field in that error.
    target.tv1001 = Utils.findRequiredViewAsType(source, R.id.tv1001, "field 'tv1001'", TextView.class);
    target.tv1002 = Utils.findRequiredViewAsType(source, R.id.tv1002, "field 'tv1002'", TextView.class);
    target.tv1003 = Utils.findRequiredViewAsType(source, R.id.tv1003, "field 'tv1003'", TextView.class);
    target.tv1004 = Utils.findRequiredViewAsType(source, R.id.tv1004, "field 'tv1004'", TextView.class);
    target.tv1005 = Utils.findRequiredViewAsType(source, R.id.tv1005, "field 'tv1005'", TextView.class);
    target.tvzhuying = Utils.findRequiredViewAsType(source, R.id.tvzhuying, "field 'tvzhuying'", TextView.class);
    target.tvwang = Utils.findRequiredViewAsType(source, R.id.tvwang, "field 'tvwang'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    target.ll88 = Utils.findRequiredViewAsType(source, R.id.ll88, "field 'll88'", LinearLayout.class);
    target.ll7 = Utils.findRequiredViewAsType(source, R.id.ll7, "field 'll7'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll4, "method 'll4'");
        viewLl4 = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap does not run ll4 twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ll4();
            }
        });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'll2c'");
        viewLl2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ll2c();
            }
        });
    view = Utils.findRequiredView(source, R.id.iv11, "method 'imm'");
        viewIv11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.imm();
            }
        });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'back'");
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
  }

  @Override
  public void unbind() {
    FragmentDetail target = this.target;
    // The binding is cleared only once, so a second call fails here instead of clearing nothing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the fragment and the old view
    // tree.
    target.tv1001 = null;
    target.tv1002 = null;
    target.tv1003 = null;
    target.tv1004 = null;
    target.tv1005 = null;
    target.tvzhuying = null;
    target.tvwang = null;
    target.iv1 = null;
    target.iv0 = null;
    target.ll88 = null;
    target.ll7 = null;

    viewLl4.setOnClickListener(null);
    viewLl4 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewIv11.setOnClickListener(null);
    viewIv11 = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
