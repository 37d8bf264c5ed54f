package com.zhy.glass;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.glass.bean.ZhuceBean2;
import com.zhy.glass.network.NetUtils2;
import com.zhy.glass.other.UserUtil;

/**
 * The application: sets up the libraries, keeps the last known location and refreshes the stored
 * user.
 */
public class App extends Application {

    private static App instance;
    /** The selected main tab. */
    public static int pos;

    public String address;
    public String area;
    public double latitude;
    public double longitude;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        OkGo.getInstance().init(this);
    }

    /**
     * Fetches the logged-in user, stores it with UserUtil and then calls back. With nobody logged
     * in it calls back at once; when the fetch fails it does not call back.
     */
    public static void getUser(final ICallBack callBack) {
        if (!UserUtil.isLogin()) {
            callBack.success();
            return;
        }
        OkGo.<String>get(NetUtils2.getInfo)
                .headers("token", UserUtil.getToken())
                .tag("getInfo")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ZhuceBean2 bean = new Gson().fromJson(response.body(), ZhuceBean2.class);
                        if (bean != null && bean.code == 200) {
                            UserUtil.setUserInfoVo(bean.data);
                            callBack.success();
                        }
                    }
                });
    }
}
