/*
 * Assigns the five FragmentAddress view fields from an inflated layout and clears them again. The
 * constructor finds each id in source; findRequiredViewAsType throws when a view is missing or of
 * the wrong type. unbind sets the same fields back to null.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.glass.R;

public class FragmentAddress_ViewBinding implements Unbinder {
    private FragmentAddress target;

    public FragmentAddress_ViewBinding(FragmentAddress target, View source) {
        this.target = target;

        target.recevier_province = Utils.findRequiredViewAsType(source, R.id.recevier_province, "field 'recevier_province'", TextView.class);
        target.recevier = Utils.findRequiredViewAsType(source, R.id.recevier, "field 'recevier'", EditText.class);
        target.recevier_phone = Utils.findRequiredViewAsType(source, R.id.recevier_phone, "field 'recevier_phone'", EditText.class);
        target.receiver_detail_address = Utils.findRequiredViewAsType(source, R.id.receiver_detail_address, "field 'receiver_detail_address'", EditText.class);
        target.save_address = Utils.findRequiredViewAsType(source, R.id.save_address, "field 'save_address'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentAddress target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recevier_province = null;
        target.recevier = null;
        target.recevier_phone = null;
        target.receiver_detail_address = null;
        target.save_address = null;
    }
}
