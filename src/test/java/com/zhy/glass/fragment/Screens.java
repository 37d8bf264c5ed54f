package com.zhy.glass.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.zhy.glass.MyActivity;
import com.zhy.glass.StandIns;
import com.zhy.glass.bean.ZhuceBean2;
import com.zhy.glass.other.UserUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Opens the screens the app asks for (Robolectric only records them) and closes them after a test. */
public final class Screens {
    private static final List<ActivityController<?>> open = new ArrayList<>();

    private Screens() {
    }

    /** Opens MyActivity the way the app does, with MyActivity.startActivity and this bundle from a screen. */
    public static MyActivity open(Bundle bundle) {
        MyActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), bundle);
        return (MyActivity) next();
    }

    /** Shows the activity the app asked for last. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            open.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Brings this screen back to the front, as when a screen opened over it closes. */
    public static void resume(Activity activity) {
        for (ActivityController<?> controller : open) {
            if (controller.get() == activity) controller.pause().resume();
        }
    }

    /** Taps the view and runs what the tap posted (ButterKnife takes one tap per looper turn). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a toast or a window shows this text (utilcode's ToastUtils puts its toasts in windows of its own). */
    public static boolean shows(String text) {
        if (text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))) return true;
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null && find(toast.getView(), text) != null) return true;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            if (find(WindowManagerGlobal.getInstance().getRootView(name), text) != null) return true;
        }
        return false;
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Registers a new user with the stand-in (no address, coupon or order yet) and logs it in. */
    public static void newUser(String tel) throws IOException {
        StandIns.get("api/public/getPhoneCode?tel=" + tel);
        ZhuceBean2 user = new Gson().fromJson(StandIns.get("api/public/register?inviteCode=&sex=1&age=20&tel=" + tel
                + "&code=" + StandIns.backend().lastCode(tel)), ZhuceBean2.class);
        UserUtil.setToken(user.data.token);
        UserUtil.setUserInfoVo(user.data);
    }

    /** The body of a JSON post to the stand-in, with the stored token. */
    public static String post(String path, String json) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(StandIns.backend().url() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", UserUtil.getToken());
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Lets the calls in flight answer, then destroys the screens, so no subscriber outlives its test. */
    public static void closeAll() {
        StandIns.idleUntil("calls in flight", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : open) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        open.clear();
    }
}
