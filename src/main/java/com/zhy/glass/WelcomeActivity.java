/*
 * Splash screen that decides when to go on to the main screen and in which login state. On first
 * run it shows a hint dialog: declining closes this screen, while accepting records a "hint" flag
 * in shared preferences and continues. Later runs wait 500 ms and then continue directly.
 * Continuing means refreshing the stored token. With no token it opens MainActivity at once;
 * otherwise it posts the token to the refresh endpoint, keeps the new token on code 200, and logs
 * out on any other code or on a network error. After a refresh attempt it always opens
 * MainActivity and finishes.
 */
package com.zhy.glass;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.glass.base.BaseActivity;
import com.zhy.glass.bean.TokBean;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;
import com.zhy.glass.other.view.HintDialog;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.tv_submit)
    LinearLayout layout;

    private void refreshtoken() {
        if (TextUtils.isEmpty(UserUtil.getToken())) {
            MainActivity.actStart(this);
            finish();
            return;
        }
        // Cancels any earlier refresh still in flight under the same tag, so two callbacks cannot
        // each start MainActivity.
        OkGo.getInstance().cancelTag("refreshtoken");
        HttpParams params = new HttpParams();
        OkGo.<String>post(NetUtils2.refreshtoken)
                .params(params)
                .tag("refreshtoken")
                .headers("token", UserUtil.getToken())
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        TokBean bean = new Gson().fromJson(json, TokBean.class);
                        // Any code other than 200 is handled as an ended session: the user is
                        // logged out but still sent on to the main screen.
                        if (bean.code == 200) {
                            UserUtil.setToken(bean.data);
                            MainActivity.actStart(WelcomeActivity.this);
                            finish();
                        } else {
                            UserUtil.exit();
                            MainActivity.actStart(WelcomeActivity.this);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UserUtil.exit();
                        MainActivity.actStart(WelcomeActivity.this);
                        finish();
                    }
                });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome);
        ButterKnife.bind(this);
        // Defaults to false, so a fresh install or cleared preferences show the dialog.
        boolean hint = SPUtils.getInstance().getBoolean("hint",false);
        if (!hint){
            HintDialog dialog = new HintDialog(this);
            dialog.setIclick(new HintDialog.Iclick() {
                @Override
                public void leftclick() {
                    finish();
                }

                @Override
                public void rightclick() {
                    dialog.dismiss();
                    // The flag is written only on accept, so a user who declines sees the dialog
                    // again on the next launch.
                    SPUtils.getInstance().put("hint",true);
                    refreshtoken();
                }
            });
            dialog.show();
        }else {
            // The layout view serves only as a main-thread handler for the delay.
            layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshtoken();
                }
            }, 500);
        }

    }
}
