/*
 * Login screen using a phone number and SMS verification code. tv_getcode sends the number in et1
 * to NetUtils2.ver and, on a 200 code, starts a 60-second countdown that disables the button;
 * tv_login1 checks that et3 holds a code and icb1 is ticked before login posts both fields to
 * NetUtils2.login. A 200 login response passes the token and user data to UserUtil, posts a
 * LoginEvent, calls MainActivity.actStart2 and finishes this screen.
 */
package com.zhy.glass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.zhy.glass.base.BaseActivity;
import com.zhy.glass.bean.ZhuceBean2;
import com.zhy.glass.bean.event.LoginEvent;
import com.zhy.glass.network.BaseBean;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;
import com.zhy.glass.other.view.WebviewDialog;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et3)
    EditText et3;
    @BindView(R.id.icb1)
    CheckBox icb1;
    @BindView(R.id.touch_fix_tv_2)
    QMUISpanTouchFixTextView mSpanTouchFixTextView2;
    @BindView(R.id.tv_login1)
    TextView tv_login1;
    @BindView(R.id.tv_getcode)
    TextView tvCode;
    /**
     * Holds the running verification-code countdown so onDestroy can cancel it; null until the
     * first successful code request.
     */
    private CountDownTimer timer;

    @OnClick(R.id.tv_title2)
    public void tv_title2() {
        ZhuceActivity.actStart(this);
    }

    public static void actStart(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to tvCode after the activity is destroyed.
        if (timer != null) timer.cancel();
        Log.i("adiloglogloglog", "onDestroy: ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        ButterKnife.bind(this);
        mSpanTouchFixTextView2.setMovementMethodDefault();
        mSpanTouchFixTextView2.setNeedForceEventToParent(true);
        // generateSp searches this exact text for the two bracketed titles, so any new wording
        // must keep them identical to the strings searched for there.
        mSpanTouchFixTextView2.setText(generateSp(mSpanTouchFixTextView2, "我已阅读并同意《用户协议》与《隐私政策》"));
        mSpanTouchFixTextView2.setHighlightColor(getResources().getColor(R.color.red));

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The caller has already checked the code and the agreement box; this method only rejects an
     * empty phone, then shows a loading dialog that both callbacks dismiss.
     */
    private void login(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("输入手机号");
            return;
        }
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(StringUtils.getString(R.string.loading))
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();

        params.put("tel", phone);
        // The code is read from et3 at request time rather than passed in.
        params.put("code", et3.getText().toString());
        OkGo.<String>post(NetUtils2.login)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        String result = response.body();
                        // the response carries the login token, so its body is not logged
                        Log.i("adiloglogloglog11", "onSuccess");
                        ZhuceBean2 bean = new Gson().fromJson(result, ZhuceBean2.class);
                        // Only code 200 counts as success; any other code shows the server's
                        // message as a toast.
                        if (bean.code == 200) {
                            // Token and user data go to UserUtil before LoginEvent is posted, so
                            // subscribers handling the event run after both calls.
                            UserUtil.setToken(bean.data.token);
                            UserUtil.setUserInfoVo(bean.data);
                            tipDialog.dismiss();
                            EventBus.getDefault().post(new LoginEvent());
                            MainActivity.actStart2(LoginActivity.this);

                            finish();
                        } else {
                            // The empty-string prefix turns a null message into the text null
                            // rather than passing null to showToast.
                            showToast("" + bean.message);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // This override adds only the dialog dismissal; no toast is shown on
                        // failure.
                        super.onError(response);
                        tipDialog.dismiss();
                    }
                });
    }

    /**
     * Sends whatever et1 holds, even an empty field, without any local check of the number.
     */
    @OnClick(R.id.tv_getcode)
    public void getcode() {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(StringUtils.getString(R.string.loading))
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        params.put("tel", et1.getText().toString());
        OkGo.<String>get(NetUtils2.ver)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        String result = response.body();
                        BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                        // A 200 code starts the resend countdown; other codes show the server
                        // message and leave the button enabled.
                        if (bean.code == 200) {
                            showToast("获取验证码成功");

                            timeoutButton();
                        } else {
                            showToast("" + bean.message);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                    }
                });
    }

    /**
     * Disables tvCode for 60 seconds, ticking once per second: with 42,300 ms left the label reads
     * 42s, and onFinish restores the label and re-enables the button.
     */
    private void timeoutButton() {
        tvCode.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setText(String.format("%ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvCode.setText("获取验证码");
                tvCode.setEnabled(true);
            }
        }.start();

    }


    /**
     * Checks run in order, an empty code and then an unticked agreement box, each stopping with a
     * toast before login validates the phone.
     */
    @OnClick({R.id.tv_login1})
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(et3.getText().toString())) {
            showToast("请输入验证码");
            return;
        }
        if (!icb1.isChecked()) {
            showToast("请阅读并同意协议");
            return;
        }
        login(et1.getText().toString());

    }

    /**
     * Marks every occurrence of each bracketed title with a touchable span that shows a
     * WebviewDialog for the matching page; normal and pressed states share the lan text color on
     * the etbg background, so the two states look the same.
     */
    private SpannableString generateSp(TextView textView, String string) {
        int normalColor = ContextCompat.getColor(this, R.color.lan);
        int pressedColor = ContextCompat.getColor(this, R.color.lan);
        int normalBackgroundColor = ContextCompat.getColor(this, R.color.etbg);
        int pressedBackgroundColor = ContextCompat.getColor(this, R.color.etbg);

        SpannableString sp = new SpannableString(string);

        int start = 0;
        String clickString = "《用户协议》";
        // The search resumes from the end of each match, so repeated titles each get their own
        // span; in the onCreate sentence 《用户协议》 is found once, spanning indexes 7 to 13.
        int indexOfLink = string.indexOf(clickString, start);
        while (indexOfLink > -1) {
            int end = indexOfLink + clickString.length();
            sp.setSpan(new QMUITouchableSpan(normalColor, pressedColor, normalBackgroundColor, pressedBackgroundColor) {
                @Override
                public void onSpanClick(View widget) {

                    new WebviewDialog(LoginActivity.this, "http://docs.example/file/用户协议.html", "用户协议").show();
                }
            }, indexOfLink, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            start = end;
            indexOfLink = string.indexOf(clickString, start);
        }

        // Resetting start makes the second title's search begin at the start of the text; in the
        // onCreate sentence 《隐私政策》 spans indexes 14 to 20.
        start = 0;
        String clickString2 = "《隐私政策》";
        int indexOfLink2 = string.indexOf(clickString2, start);
        while (indexOfLink2 > -1) {
            int end = indexOfLink2 + clickString2.length();
            sp.setSpan(new QMUITouchableSpan(normalColor, pressedColor, normalBackgroundColor, pressedBackgroundColor) {
                @Override
                public void onSpanClick(View widget) {

                    new WebviewDialog(LoginActivity.this, "http://docs.example/file/隐私协议.html", "隐私政策").show();
                }
            }, indexOfLink2, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            start = end;
            indexOfLink2 = string.indexOf(clickString2, start);
        }

        return sp;
    }


}
