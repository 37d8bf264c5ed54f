/*
 * Connects FragmentDianDetail to its layout. The constructor looks up each required view into the
 * fragment's fields and sends taps on tv100 and tv101 to navigateOrDial; unbind reverses all of
 * it, once.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zhy.glass.R;

public class FragmentDianDetail_ViewBinding implements Unbinder {
  private FragmentDianDetail target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View tv100View;

  private View tv101View;

  public FragmentDianDetail_ViewBinding(final FragmentDianDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, so a layout change fails at binding time.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.slideBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'slideBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv100, "method 'navigateOrDial'");
    tv100View = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one burst of
    // taps is handled only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateOrDial(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv101, "method 'navigateOrDial'");
    tv101View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateOrDial(v);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDianDetail target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.slideBanner = null;

    tv100View.setOnClickListener(null);
    tv100View = null;
    tv101View.setOnClickListener(null);
    tv101View = null;
  }
}
