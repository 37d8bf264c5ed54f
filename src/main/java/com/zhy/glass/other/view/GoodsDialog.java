/*
 * Shows a cancelable dialog that describes one Detail2Bean.DataBean. The bean's img is loaded into
 * iv1 with Glide, and its name and remark fill tv0 and tv1. The bean is held from construction and
 * read once in onCreate after the views are bound, so it must be non-null by the time the dialog
 * is shown.
 */
package com.zhy.glass.other.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zhy.glass.R;
import com.zhy.glass.bean.Detail2Bean;

public class GoodsDialog extends Dialog {
    View view;


    Activity activity;
    private Detail2Bean.DataBean bean;

    @BindView(R.id.iv1)
    ImageView iv1;

    @BindView(R.id.tv0)
    TextView tv0;

    @BindView(R.id.tv1)
    TextView tv1;


    public GoodsDialog(Activity activity, Detail2Bean.DataBean bean) {
        super(activity);
        this.activity = activity;
        this.bean = bean;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_goods, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.etbg);
        setOwnerActivity(activity);
        setContentView(view);
        // No click handlers are bound, so back or an outside touch is the shown way to close it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);

        // Unlike AdDialog, a Glide error thrown here is not caught.
        Glide.with(getContext()).load(bean.img).into(iv1);
        tv0.setText(bean.name);
        tv1.setText(bean.remark);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
