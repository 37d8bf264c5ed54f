/*
 * Connects the views of an inflated FragmentEditChanpin layout to the fragment's fields and click
 * handlers, and later undoes that link. The constructor looks up each id in source and casts it to
 * the declared type wherever a target field is assigned. It attaches debounced listeners that
 * forward clicks to methods on the target, and keeps every view that got a listener in this
 * class's own fields. unbind() may run once after the constructor: it nulls each field it set on
 * the target and detaches each stored listener.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.zhy.glass.R;

/**
 * As an Unbinder, one instance serves a single bind; the target and the listener views stored here
 * are exactly what unbind() later releases.
 */
public class FragmentEditChanpin_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value afterwards is what marks the binding as already
   * cleared.
   */
  private FragmentEditChanpin target;

  /**
   * Each View field in this class holds a view that received a click listener, so unbind() can
   * remove it; views that only fill target fields are not kept here.
   */
  private View tv1;

  private View tv2;

  private View ll41;

  private View ll42;

  private View ll43;

  private View ll44;

  private View tvaddguige;

  private View ll2;

  private View ll1;

  private View ll3;

  private View tvSubmit;

  public FragmentEditChanpin_ViewBinding(final FragmentEditChanpin target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an IllegalStateException naming the quoted field when the id is
    // missing from source, and the AsType form also fails when the view is not of the given class;
    // note that floatlayout11 takes R.id.floatlayout1 while floatlayout1 takes R.id.llguige, a
    // LinearLayout.
    target.floatlayout11 = Utils.findRequiredViewAsType(source, R.id.floatlayout1, "field 'floatlayout11'", QMUIFloatLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.iv41 = Utils.findRequiredViewAsType(source, R.id.iv41, "field 'iv41'", ImageView.class);
    target.iv42 = Utils.findRequiredViewAsType(source, R.id.iv42, "field 'iv42'", ImageView.class);
    target.iv43 = Utils.findRequiredViewAsType(source, R.id.iv43, "field 'iv43'", ImageView.class);
    target.iv44 = Utils.findRequiredViewAsType(source, R.id.iv44, "field 'iv44'", ImageView.class);
    target.floatlayout1 = Utils.findRequiredViewAsType(source, R.id.llguige, "field 'floatlayout1'", LinearLayout.class);
    target.tvfenlei1 = Utils.findRequiredViewAsType(source, R.id.tvfenlei1, "field 'tvfenlei1'", TextView.class);
    target.tvfenlei2 = Utils.findRequiredViewAsType(source, R.id.tvfenlei2, "field 'tvfenlei2'", TextView.class);
    target.tvfenlei3 = Utils.findRequiredViewAsType(source, R.id.tvfenlei3, "field 'tvfenlei3'", TextView.class);
    target.et0 = Utils.findRequiredViewAsType(source, R.id.et0, "field 'et0'", EditText.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    // tv1 is both a target field and a click source, so it is found once, cast for the field, and
    // also kept untyped here for the listener.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'pickCatalog'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1 = view;
    // A debouncing listener ignores another click until the next main-thread frame, so a fast
    // double tap calls pickCatalog() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickCatalog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'tv2'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv2();
      }
    });
    target.et11 = Utils.findRequiredViewAsType(source, R.id.et11, "field 'et11'", EditText.class);
    target.et12 = Utils.findRequiredViewAsType(source, R.id.et12, "field 'et12'", EditText.class);
    // This view gets a listener but no target field, so only this binding holds a reference to it.
    view = Utils.findRequiredView(source, R.id.tvaddguige, "method 'tvaddguige'");
    tvaddguige = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvaddguige();
      }
    });
    // ll41 to ll44 all call pickTag(v). The handler has to tell them apart by the clicked view v, so
    // their ids must stay distinct.
    view = Utils.findRequiredView(source, R.id.ll41, "method 'pickTag'");
    ll41 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickTag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll42, "method 'pickTag'");
    ll42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickTag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll43, "method 'pickTag'");
    ll43 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickTag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll44, "method 'pickTag'");
    ll44 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickTag(v);
      }
    });
    // ll1, ll2 and ll3 share ll123(v) in the same way ll41 to ll44 share pickTag, so the clicked
    // view is passed along for the handler to tell them apart.
    view = Utils.findRequiredView(source, R.id.ll1, "method 'll123'");
    ll1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll123(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'll123'");
    ll2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll123(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "method 'll123'");
    ll3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll123(v);
      }
    });
    // The layout id is tv_submit while the handler is tvsubmit(); the quoted description is only
    // used to name the method in a lookup error.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tvsubmit'");
    tvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvsubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field first means a second unbind() reaches
    // the exception instead of touching views that were already cleared.
    FragmentEditChanpin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the fragment outlive its view hierarchy without keeping those
    // views reachable.
    target.floatlayout11 = null;
    target.tv_count = null;
    target.iv41 = null;
    target.iv42 = null;
    target.iv43 = null;
    target.iv44 = null;
    target.floatlayout1 = null;
    target.tvfenlei1 = null;
    target.tvfenlei2 = null;
    target.tvfenlei3 = null;
    target.et0 = null;
    target.et1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.et11 = null;
    target.et12 = null;

    // Removing each listener also drops the anonymous listener's captured reference to the
    // fragment; these fields are non-null here because the constructor either sets all of them or
    // throws.
    tv1.setOnClickListener(null);
    tv1 = null;
    tv2.setOnClickListener(null);
    tv2 = null;
    tvaddguige.setOnClickListener(null);
    tvaddguige = null;
    ll41.setOnClickListener(null);
    ll41 = null;
    ll42.setOnClickListener(null);
    ll42 = null;
    ll43.setOnClickListener(null);
    ll43 = null;
    ll44.setOnClickListener(null);
    ll44 = null;
    ll1.setOnClickListener(null);
    ll1 = null;
    ll2.setOnClickListener(null);
    ll2 = null;
    ll3.setOnClickListener(null);
    ll3 = null;
    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
  }
}
