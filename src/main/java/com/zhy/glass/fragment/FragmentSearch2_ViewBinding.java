/*
 * Binds the title text, title bar, refresh layout and product RecyclerView of FragmentSearch2, and
 * makes the scroll-to-top button call scrollToTop. unbind clears those fields and detaches the
 * click listener, and a second unbind throws.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.glass.R;

public class FragmentSearch2_ViewBinding implements Unbinder {
  private FragmentSearch2 target;

  /**
   * The clicked view is kept so that unbind can remove its listener; iv_top is not a field on the
   * fragment.
   */
  private View view;

  public FragmentSearch2_ViewBinding(final FragmentSearch2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the layout has no view with that
    // id or it has the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'scrollToTop'");
    this.view = view;
    // The debouncing listener drops rapid repeat clicks before calling scrollToTop().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollToTop();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSearch2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails the null check above.
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rl_title = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the fragment.
    this.view.setOnClickListener(null);
    this.view = null;
  }
}
