/*
 * Presents a non-cancelable dialog with one editable text field, which may be prefilled, and two
 * buttons. Once the caller registers an IClickListener, tv_right closes the dialog and hands the
 * field's current text to that listener; tv_left only closes the dialog. Views are bound in
 * onCreate through DizhiDialog_ViewBinding.
 */
package com.zhy.glass.other.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.glass.R;

public class DizhiDialog extends Dialog {
    View view;

    IClickListener okListener;
    Activity activity;
    String text;
    /**
     * May be called before or after show, because rightclick looks up the listener at tap time.
     */
    public void setOkListener(IClickListener okListener){
        this.okListener = okListener;
    }

    @BindView(R.id.etdizhi)
    EditText etdizhi;

    @OnClick(R.id.tv_left)
    public void leftclick(){
        dismiss();
    }

    @OnClick(R.id.tv_right)
    public void rightclick(){
        // Dismissing first still works, because etdizhi stays bound after the window closes.
        dismiss();
        // Without a listener, the confirm button only closes the dialog.
        if (okListener != null) {
            okListener.onClick(etdizhi.getText().toString());
        }

    }


    public DizhiDialog(Activity activity, String text) {
        super(activity);
        this.activity = activity;
        this.text = text;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_dizhi, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.black_transparent_20);
        setOwnerActivity(activity);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        // A null or empty text leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(text)) {
            etdizhi.setText(text);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Receives the field's text as a string, which may be empty.
     */
    public interface IClickListener {
        void onClick(String text);
    }
}
