/*
 * Finds FragmentYouhuiquan's ViewPager and tab strip in an inflated root and fails on a missing id
 * or a wrong type. unbind() clears both fields and may run once.
 */
package com.zhy.glass.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.glass.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds FragmentYouhuiquan's two view fields from the given root.
 */
public class FragmentYouhuiquan_ViewBinding implements Unbinder {
  private FragmentYouhuiquan target;

  public FragmentYouhuiquan_ViewBinding(FragmentYouhuiquan target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The id magic_indicator1 is bound to the field magic_indicator; the message string names the
    // field, not the id.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    FragmentYouhuiquan target = this.target;
    // A second unbind() throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of that layout.
    target.viewpager = null;
    target.magic_indicator = null;
  }
}
