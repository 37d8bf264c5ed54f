/*
 * Points FragmentH5's webview field at the R.id.webview view inside a given root and fails if that
 * view is missing or is not a WebView. unbind clears the field once and throws on a second call.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.glass.R;

public class FragmentH5_ViewBinding implements Unbinder {
  private FragmentH5 target;

  public FragmentH5_ViewBinding(FragmentH5 target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    FragmentH5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
