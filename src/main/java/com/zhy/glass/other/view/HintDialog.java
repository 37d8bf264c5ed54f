/*
 * Shows a non-cancelable consent dialog whose message makes 《用户协议》 and 《隐私政策》 tappable. Each link
 * opens a WebviewDialog with its own page and title. The tv_left and tv_right buttons only forward
 * to the Iclick set with setIclick. Nothing in this class dismisses the dialog, so the caller's
 * handlers decide what happens next. onCreate binds the views, then sets the message built by
 * generateSp.
 */
package com.zhy.glass.other.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.zhy.glass.R;

public class HintDialog extends Dialog {


    View.OnClickListener okListener;
    Activity activity;
    View view;
    @BindView(R.id.touch_fix_tv_2)
    QMUISpanTouchFixTextView mSpanTouchFixTextView2;
    private int highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor;

    /**
     * When this is null, both buttons do nothing.
     */
    Iclick iclick;

    @OnClick(R.id.tv_left)
    public void leftclick() {

        if (iclick != null) {
            iclick.leftclick();
        }
    }

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    @OnClick(R.id.tv_right)
    public void rightclick() {
        if (iclick != null) {
            iclick.rightclick();

        }
    }

    public interface Iclick {
        void leftclick();

        void rightclick();
    }


    /**
     * The layout is inflated now, but views are bound in onCreate, so mSpanTouchFixTextView2 stays
     * null until the dialog is first shown.
     */
    public HintDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_hint, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //让Dialog不显示Title
        getWindow().setBackgroundDrawableResource(R.color.black_transparent_20);
        setOwnerActivity(activity);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Binding must follow setContentView, because the views are looked up in the window.
        ButterKnife.bind(this);
        //隐私政策
        mSpanTouchFixTextView2.setMovementMethodDefault();
        mSpanTouchFixTextView2.setNeedForceEventToParent(true);

        // The message must contain both titles exactly as written, because generateSp finds them
        // by text.
        mSpanTouchFixTextView2.setText(generateSp(mSpanTouchFixTextView2, "在你使用本试戴APP前，请你认真阅读并了解《用户协议》与《隐私政策》，点击同意即表示你已阅读并同意全部条款。"));


        mSpanTouchFixTextView2.setHighlightColor(getContext().getResources().getColor(R.color.red));
    }

    /**
     * Attaches a touchable span to every occurrence of each title. The normal and pressed colours
     * are the same, so a tap changes neither the text colour nor the background colour.
     */
    private SpannableString generateSp(TextView textview, String text) {
        highlightTextNormalColor = ContextCompat.getColor(getContext(), R.color.lan);
        highlightTextPressedColor = ContextCompat.getColor(getContext(), R.color.lan);
        highlightBgNormalColor = ContextCompat.getColor(getContext(), R.color.etbg);
        highlightBgPressedColor = ContextCompat.getColor(getContext(), R.color.etbg);
        SpannableString sp = new SpannableString(text);

        String span1Text = "《用户协议》";
        int start = 0;
        String span3Text = "《隐私政策》";
        int end = 0;
        // indexOf returns -1 once no occurrence remains, and moving start to end after each match
        // stops the loop from finding the same title again. In this message, 《用户协议》 starts at
        // index 21 and gets the span 21 to 27.
        while ((start = text.indexOf(span1Text, start)) > -1) {
            end = start + span1Text.length();
            sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor,
                    highlightBgNormalColor, highlightBgPressedColor) {
                @Override
                public void onSpanClick(View widget) {
                    // Each tap creates and shows a new WebviewDialog above this one.
                    new WebviewDialog(activity,"http://docs.example/file/用户协议.html","用户协议").show();
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            start = end;
        }
        // The search is reset so that it starts from the beginning of the text. In this message,
        // 《隐私政策》 is then found at 28 and gets the span 28 to 34.
        start = 0;
        end = 0;
        while ((start = text.indexOf(span3Text, start)) > -1) {
            end = start + span3Text.length();
            sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor,
                    highlightBgNormalColor, highlightBgPressedColor) {
                @Override
                public void onSpanClick(View widget) {
                    new WebviewDialog(activity,"http://docs.example/file/隐私协议.html","隐私政策").show();
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            start = end;
        }

        return sp;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
