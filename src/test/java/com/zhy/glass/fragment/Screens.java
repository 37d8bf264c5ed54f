package com.zhy.glass.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.bean.ZhuceBean2;
import com.zhy.glass.other.UserUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests do as a user: open the screens the app asks for (Robolectric only records
 * them), find views by text, tap, pull, pick, read toasts. As a rule of a test class it starts the
 * stand-ins before each test and closes the test's screens after it.
 */
public final class Screens extends ExternalResource {
    private static final List<ActivityController<?>> open = new ArrayList<>();
    private final String tel;

    private Screens(String tel) {
        this.tel = tel;
    }

    /** The rule for tests that log a user in themselves, or none. */
    public static Screens loggedOut() {
        return new Screens(null);
    }

    /** The rule for tests of the seeded user with this phone, logged in before each test. */
    public static Screens loggedIn(String tel) {
        return new Screens(tel);
    }

    @Override
    protected void before() {
        StandIns.backend();
        if (tel != null) StandIns.login(tel);
    }

    @Override
    protected void after() {
        closeAll();
    }

    /**
     * Opens MyActivity the way the app does, with MyActivity.startActivity from a screen, with this
     * "fragment" and the extras given as key, value pairs (Bundle's typed getters read them).
     */
    public static MyActivity open(int fragment, Object... extras) {
        ask(fragment, extras);
        return (MyActivity) next();
    }

    private static void ask(int fragment, Object... extras) {
        Bundle bundle = new Bundle();
        bundle.putInt(MyActivity.ARG_FRAGMENT, fragment);
        for (int i = 0; i < extras.length; i += 2) bundle.putSerializable((String) extras[i], (Serializable) extras[i + 1]);
        MyActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), bundle);
    }

    /** The intent of the screen the app asked for last. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Shows the activity the app asked for last. */
    public static Activity next() {
        Intent intent = started();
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

    /**
     * Leaves this screen (back) before the replies to what it asked for come in, then lets them come
     * in: it is destroyed without running the main looper.
     */
    public static void leave(Activity activity) {
        for (ActivityController<?> controller : open) {
            if (controller.get() == activity) controller.pause().stop().destroy();
        }
        letRepliesIn();
    }

    /** Opens MyActivity as open() does, but only up to resumed, and leaves it as leave() does. */
    public static void openAndLeave(int fragment, Object... extras) {
        ask(fragment, extras);
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class, started()).create().start().resume();
        open.add(controller);
        leave(controller.get());
    }

    /** The view of the fragment that MyActivity shows (its title bar has ids of its own). */
    public static View screen(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Taps the view and runs what the tap posted (ButterKnife takes one tap per looper turn). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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

    /** The first visible view under root showing exactly this text, or null. */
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

    /** The first shown picture under view (a banner's current page), or null. */
    public static ImageView firstImage(View view) {
        if (view instanceof ImageView && view.isShown()) return (ImageView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = firstImage(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The view showing this text in the dialog shown last, or null. */
    public static TextView inDialog(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Picks the item with this label in the list of the dialog shown last (the option and region
     * pickers), once a dialog with a list is the last one.
     */
    public static void pick(String label) {
        StandIns.idleUntil("the picker", () -> list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        ListView list = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no " + label + " to pick");
    }

    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Scrolls the list until a row shows this text; the view, or null. */
    public static View scrollTo(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            View v = find(list, text);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Drags the pull-to-refresh layout down (refresh) or up (load more) with a finger and lets go.
     * An earlier pull is let finish first.
     */
    public static void pull(View layout, boolean down) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        float x = layout.getWidth() / 2f, from = layout.getHeight() / 2f;
        float to = from + (down ? 300 : -300) * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** Pulls the screen's refreshLayout and waits for the page it asks for (its loading tip closes). */
    public static void pullAndWait(View screen, boolean down) {
        int shown = ShadowDialog.getShownDialogs().size();
        pull(screen.findViewById(R.id.refreshLayout), down);
        assertEquals("a page was asked for", shown + 1, ShadowDialog.getShownDialogs().size());
        StandIns.idleUntil("the reply", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Takes the fragment off its screen at once, with its calls still in flight, as when the screen
     * goes (left or turned) before their replies; then lets the replies in.
     */
    public static void leave(Fragment fragment) {
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        letRepliesIn();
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

    /** Lets the calls in flight answer and runs their callbacks. */
    public static void letRepliesIn() {
        StandIns.idleUntil("calls in flight", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the calls in flight answer, then destroys the screens, so no subscriber outlives its test. */
    private static void closeAll() {
        letRepliesIn();
        for (ActivityController<?> controller : open) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        open.clear();
    }
}
