/*
 * Registration screen that sends a phone number, SMS code, invite code, sex and age to the server.
 * getcode asks the server to send a code and, on success, locks the code button behind a 60-second
 * countdown. The two pickers fill the age and sex values, which stay "0" and "1" if never opened.
 * zhuce checks the inputs and the agreement checkbox and posts a JSON body. On success it stores
 * the token and user info, broadcasts a LoginEvent, opens the main screen and finishes. onCreate
 * turns the agreement sentence into text whose two document titles open in web dialogs.
 */
package com.zhy.glass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.zhy.glass.bean.Type1Bean;
import com.zhy.glass.bean.ZhuceBean2;
import com.zhy.glass.bean.event.LoginEvent;
import com.zhy.glass.network.BaseBean;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;
import com.zhy.glass.other.view.WebviewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZhuceActivity extends BaseActivity {

    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.et3)
    EditText et3;
    @BindView(R.id.tv_getcode)
    TextView tvCode;
    @BindView(R.id.icb1)
    CheckBox icb1;
    @BindView(R.id.touch_fix_tv_2)
    QMUISpanTouchFixTextView mSpanTouchFixTextView2;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    /**
     * Shared handler for both picker rows. Each tap builds a fresh list and picker, and the
     * selected index options1 maps straight into that list.
     */
    @OnClick({R.id.ll10,R.id.ll11})
    public void ll10(View v){
        if (v.getId()==R.id.ll10){
            ArrayList<Type1Bean> data1 = new ArrayList<>();
            // Ages 0 to 99 are offered, each labelled with the 岁 suffix.
            for (int i=0;i<100;i++){
                data1.add(new Type1Bean(i+"岁"));
            }
            OptionsPickerView pvOptions = new OptionsPickerBuilder(ZhuceActivity.this, (options1, option2, options3, v1) -> {
                try {
                    //返回的分别是三个级别的选中位置
                    String tx = data1.get(options1).name;
                    tv10.setText(tx);
                    // Drops the one-character suffix to keep the number, e.g. "25岁" becomes "25".
                    age = tx.substring(0,tx.length()-1);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }).build();
            pvOptions.setPicker(data1);
            pvOptions.show();
        }else if (v.getId()==R.id.ll11){
            ArrayList<Type1Bean> data2 = new ArrayList<>();
            data2.add(new Type1Bean("男"));
            data2.add(new Type1Bean("女"));
            OptionsPickerView pvOptions = new OptionsPickerBuilder(ZhuceActivity.this, (options1, option2, options3, v1) -> {
                try {
                    //返回的分别是三个级别的选中位置
                    tv11.setText(data2.get(options1).name);
                    // Sex is sent as a 1-based index: position 0 (男) gives "1" and position 1 (女)
                    // gives "2", which matches the default of "1".
                    sex = ""+(options1+1);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }).build();
            pvOptions.setPicker(data2);
            pvOptions.show();
        }
    }
    @OnClick(R.id.rl_img)
    public void back() {
        finish();
    }

    /**
     * Defaults sent when the user never opens the sex or age picker.
     */
    private String sex = "1";
    private String age = "0";
    @OnClick(R.id.tv_getcode)
    public void getcode() {
        String phone = et1.getText().toString();
        // Only emptiness is checked here; the number's format is left to the server.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();

        HttpParams params = new HttpParams();
        params.put("tel", phone);
        OkGo.<String>get(NetUtils2.ver).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                tipDialog.dismiss();
                // The countdown starts only after the server reports code 200, so a failed request
                // leaves the button usable.
                if (bean.code == 200) {
                    showToast("获取验证码成功");
                    timeoutButton();
                }else {
                    Toast.makeText(ZhuceActivity.this, "" + bean.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                tipDialog.dismiss();
                showToast("请求失败");
            }
        });
    }

    private CountDownTimer timer;

    /**
     * Disables the code button for 60 seconds and updates its label once a second.
     */
    private void timeoutButton() {
        tvCode.setEnabled(false);
        timer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left shows "59s".
                tvCode.setText(String.format("%ds", (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Restores the label and re-enables the button so that a new code can be
                // requested.
                tvCode.setText("获取验证码");
                tvCode.setEnabled(true);
            }
        };
        timer.start();
    }

    @OnClick(R.id.tv_submit)
    public void zhuce() {
        String phone = et1.getText().toString();
        String code = et2.getText().toString();
        // The invite code is not checked and is sent even when empty.
        String inviteCode = et3.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Registration is refused until the agreement box is ticked.
        if (!icb1.isChecked()) {
            showToast("请阅读并同意协议");
            return;
        }

        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(StringUtils.getString(R.string.loading))
                .create();
        tipDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("tel", phone);
        map.put("code", code);
        map.put("inviteCode", inviteCode);
        map.put("sex",sex);
        map.put("age",age);
        // The map becomes a flat JSON object with string values, which is sent as the request
        // body.
        JSONObject json = new JSONObject(map);
        OkGo.<String>post(NetUtils2.register)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        String json = response.body();
                        ZhuceBean2 bean = new Gson().fromJson(json, ZhuceBean2.class);
                        if (bean.code == 200) {
                            showToast("注册成功");

                            // The token is stored apart from the full user record; both come from
                            // bean.data.
                            UserUtil.setToken(bean.data.token);
                            UserUtil.setUserInfoVo(bean.data);

                            tipDialog.dismiss();
                            // Posted to et1's message queue, so the second toast is queued after
                            // this callback returns.
                            et1.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("登录成功");
                                }
                            });

                            // Subscribers on other screens receive the LoginEvent before this
                            // screen opens the main screen and closes.
                            EventBus.getDefault().post(new LoginEvent());
                            MainActivity.actStart2(ZhuceActivity.this);
                            finish();
                        } else {
                            showToast("" + bean.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                        showToast("请求失败");
                    }
                });

    }

    /**
     * 打开注册
     *
     * @param context
     */
    public static void actStart(Context context) {
        Intent intent = new Intent(context, ZhuceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zhuce);
        ButterKnife.bind(this);
        // The default movement method lets the touchable spans receive taps.
        mSpanTouchFixTextView2.setMovementMethodDefault();
        mSpanTouchFixTextView2.setNeedForceEventToParent(true);
        String str = "我已阅读并同意《用户协议》与《隐私政策》";
        mSpanTouchFixTextView2.setText(generateSp(mSpanTouchFixTextView2, str));
        mSpanTouchFixTextView2.setHighlightColor(getResources().getColor(R.color.red));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that its ticks do not update tvCode after the screen is gone.
        if (timer != null) timer.cancel();
    }

    /**
     * Finds every occurrence of each bracketed title and attaches a touchable span that opens the
     * matching document in a WebviewDialog. Starting the next search at the previous match's end
     * moves the loop forward, and the loop ends when indexOf returns -1. In the sentence set in
     * onCreate, 《用户协议》 covers indices 7 to 13 and 《隐私政策》 covers 14 to 20.
     */
    private SpannableString generateSp(TextView tv, String text) {

        // Normal and pressed colors are equal, so the link text does not change appearance while
        // pressed.
        int normalTextColor = ContextCompat.getColor(this, R.color.lan);
        int pressedTextColor = ContextCompat.getColor(this, R.color.lan);
        int normalBackgroundColor = ContextCompat.getColor(this, R.color.etbg);
        int pressedBackgroundColor = ContextCompat.getColor(this, R.color.etbg);
        SpannableString sp = new SpannableString(text);


        String findStr = "《用户协议》";
        int fromIndex = 0;
        int start;
        while ((start = text.indexOf(findStr, fromIndex)) > -1) {
            int end = start + findStr.length();
            fromIndex = end;
            // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join the span,
            // while text inserted at its end stays outside it.
            sp.setSpan(new QMUITouchableSpan(normalTextColor, pressedTextColor, normalBackgroundColor, pressedBackgroundColor) {
                @Override
                public void onSpanClick(View widget) {
                    new WebviewDialog(ZhuceActivity.this,"http://docs.example/file/用户协议.html","用户协议").show();
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        findStr = "《隐私政策》";
        fromIndex = 0;
        while ((start = text.indexOf(findStr, fromIndex)) > -1) {
            int end = start + findStr.length();
            fromIndex = end;
            sp.setSpan(new QMUITouchableSpan(normalTextColor, pressedTextColor, normalBackgroundColor, pressedBackgroundColor) {
                @Override
                public void onSpanClick(View widget) {
                        new WebviewDialog(ZhuceActivity.this,"http://docs.example/file/隐私协议.html" ,"隐私政策").show();
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }



        return sp;
    }


}
