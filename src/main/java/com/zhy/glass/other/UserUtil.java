package com.zhy.glass.other;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.glass.base.Constant;
import com.zhy.glass.bean.DushuBean;
import com.zhy.glass.bean.ZhuceBean3;

/**
 * The login state, kept in SharedPreferences: the token, and the user and lens degrees as JSON.
 * Logged in means a token is stored.
 */
public class UserUtil {

    public static String getToken() {
        return SPUtils.getInstance().getString(Constant.token);
    }

    public static void setToken(String token) {
        SPUtils.getInstance().put(Constant.token, token);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * The stored user, or an empty one when none is stored.
     */
    public static ZhuceBean3 getUserInfoVo() {
        ZhuceBean3 user = new Gson().fromJson(SPUtils.getInstance().getString(Constant.userinfovo), ZhuceBean3.class);
        return user == null ? new ZhuceBean3() : user;
    }

    public static void setUserInfoVo(ZhuceBean3 user) {
        SPUtils.getInstance().put(Constant.userinfovo, new Gson().toJson(user));
    }

    public static void setdushu(DushuBean dushu) {
        SPUtils.getInstance().put(Constant.dushu, new Gson().toJson(dushu));
    }

    /**
     * Logs out: forgets the token and the user.
     */
    public static void exit() {
        SPUtils.getInstance().remove(Constant.token);
        SPUtils.getInstance().remove(Constant.userinfovo);
    }
}
