/*
 * Looks up LoginActivity's views by id under a root view, stores them in the activity's fields,
 * and attaches debounced click listeners that call onViewClicked, getcode and tv_title2 on the
 * activity. The three clickable views are also held here, so unbind can detach their listeners
 * after it nulls the fields. unbind works once and throws on a second call.
 */
package com.zhy.glass;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * The three clickable views are held here because unbind must still reach them after the
     * activity fields are cleared.
     */
    private View viewTvLogin1;

    private View viewTvGetcode;

    private View viewTvTitle2;

    /**
     * Uses the window's decor view as the lookup root, so setContentView must already have run or
     * every required lookup fails.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another class throws, and the quoted description names the
        // field in that error.
        target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
        target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login1, "field 'tv_login1' and method 'onViewClicked'");
        target.tv_login1 = Utils.castView(view, R.id.tv_login1, "field 'tv_login1'", TextView.class);
        viewTvLogin1 = view;
        // The debouncing listener drops further clicks until the main thread has handled the first
        // one, so a rapid double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSpanTouchFixTextView2 = Utils.findRequiredViewAsType(source, R.id.touch_fix_tv_2, "field 'mSpanTouchFixTextView2'", QMUISpanTouchFixTextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvCode' and method 'getcode'");
        target.tvCode = Utils.castView(view, R.id.tv_getcode, "field 'tvCode'", TextView.class);
        viewTvGetcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getcode();
            }
        });
        target.icb1 = Utils.findRequiredViewAsType(source, R.id.icb1, "field 'icb1'", CheckBox.class);
        // This view is looked up only for its click; no field on the activity holds it.
        view = Utils.findRequiredView(source, R.id.tv_title2, "method 'tv_title2'");
        viewTvTitle2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_title2();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A null target means unbind already ran, and nulling it on the next line makes any later
        // call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et1 = null;
        target.et3 = null;
        target.tv_login1 = null;
        target.mSpanTouchFixTextView2 = null;
        target.tv_title = null;
        target.tvCode = null;
        target.icb1 = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer keep it reachable.
        viewTvLogin1.setOnClickListener(null);
        viewTvLogin1 = null;
        viewTvGetcode.setOnClickListener(null);
        viewTvGetcode = null;
        viewTvTitle2.setOnClickListener(null);
        viewTvTitle2 = null;
    }
}
