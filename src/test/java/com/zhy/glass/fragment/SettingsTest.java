/*
 * Drives the settings page under Robolectric with a rule that starts logged out, so each test logs
 * in its own user before opening the page by screen number. Taps go through Screens helpers:
 * confirm presses a named button in the latest dialog, and webView searches a dialog's view tree
 * for the WebView whose last loaded URL is checked. The first test walks every entry of the page
 * and ends with logout, since exiting finishes the activity. The second cancels an account, then
 * asks the backend directly to show that the number can no longer log in.
 */
package com.zhy.glass.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zhy.glass.LoginActivity;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.other.UserUtil;
import com.zhy.glass.other.view.WebviewDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zhy.glass.fragment.Screens.started;
import static com.zhy.glass.fragment.Screens.tap;
import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the settings page (FragmentSetting). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final Screens screens = Screens.loggedOut();

    /** Taps the button with this text in the dialog shown last. */
    private static void confirm(String button) {
        Screens.inDialog(button).performClick();
    }

    /**
     * Depth-first search for the first WebView. It returns the view itself if it is one, null for
     * any leaf that is not a ViewGroup, and otherwise the first match found among the children in
     * index order.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void settingsShowTheAccountAndRunEachEntry() {
        // The rule starts logged out, so a user is logged in here before the page reads the
        // account it shows.
        StandIns.login("13800138000");
        MyActivity settings = Screens.open(432229);
        assertEquals("设置", text(settings, R.id.tv_title));
        assertEquals("13800138000", text(settings, R.id.tv1111));
        assertEquals("当前版本：1.0.6", text(settings, R.id.tv1002));
        String cache = text(settings, R.id.tv1001);
        // The cache size depends on the environment, so only its format is checked: digits, a
        // point, two decimals, an optional K, M or G, then B, as in 0.00B or 12.34KB.
        assertTrue(cache, cache.matches("\\d+\\.\\d{2}[KMG]?B"));

        tap(settings.findViewById(R.id.ll1));
        confirm("确定");
        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());
        // After a successful clear the size line is emptied rather than showing a zero size.
        assertEquals("", text(settings, R.id.tv1001));

        tap(settings.findViewById(R.id.ll00));
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page instanceof WebviewDialog);
        assertEquals("http://app.example/file/用户协议.html", shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
        // Closed before the next entry is tapped, so the latest dialog read below is the privacy
        // page.
        page.dismiss();
        tap(settings.findViewById(R.id.ll0));
        assertEquals("http://app.example/file/隐私协议.html",
                shadowOf(webView(ShadowDialog.getLatestDialog().getWindow().getDecorView())).getLastLoadedUrl());
        ShadowDialog.getLatestDialog().dismiss();

        tap(settings.findViewById(R.id.ll11));
        confirm("确定");
        // The help line only prepares a dial intent with the number; nothing is called.
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10000000000"), dial.getData());

        // The update check asks the first host; a newer version code there shows the prompt.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 105;
        // The installed version code was lowered above so that the host's version counts as newer.
        // The prompt is then recognised by a dialog view carrying the version text.
        tap(settings.findViewById(R.id.ll2));
        // The check replies asynchronously, so the loop idles until the dialog is both showing and
        // holds that text; declining it leaves the page open for the logout step.
        StandIns.idleUntil("the update prompt", () -> ShadowDialog.getLatestDialog().isShowing()
                && Screens.inDialog("1.0.6 当前版本") != null);
        confirm("以后再说");

        // Logout is the last step because it finishes the activity, after which no other entry can
        // be tapped.
        tap(settings.findViewById(R.id.tvexit));
        assertFalse(UserUtil.isLogin());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancellingTheAccountLogsOutAndRemovesIt() throws Exception {
        String tel = "13900139031";
        // A fresh number is registered so the account cancelled here is not 13800138000, which the
        // other tests log in with.
        Screens.newUser(tel);
        MyActivity settings = Screens.open(432229);
        tap(settings.findViewById(R.id.ll3));
        // Declining first shows that the cancel dialog alone changes nothing: the user stays
        // logged in.
        confirm("取消");
        assertTrue(UserUtil.isLogin());
        tap(settings.findViewById(R.id.ll3));
        confirm("确定");
        // Removal finishes only after the backend replies, so the test idles until the login state
        // drops.
        StandIns.idleUntil("the account to go", () -> !UserUtil.isLogin());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // A code is requested, then a login is tried with the last code the backend issued for
        // this number; the reply rejects the number as unregistered.
        StandIns.get("api/public/getPhoneCode?tel=" + tel);
        String login = StandIns.get("api/public/appLogin?tel=" + tel + "&code=" + StandIns.backend().lastCode(tel));
        assertTrue(login, login.contains("该手机号未注册"));
    }
}
