/*
 * Robolectric tests for the agreement pages, login with a phone code, and registration, each run
 * against the backend from StandIns.backend(). The agreement tests tap the QMUITouchableSpan over
 * a given text. They then check that the latest dialog is a showing WebviewDialog with the
 * expected title and loaded URL, and close it. The login and register tests fill fields and tap.
 * They wait with StandIns.idleUntil for a toast, for the activity to finish or for a dialog to
 * close. Codes are read back with lastCode, and StandIns.failing sets up the lost-network case.
 */
package com.zhy.glass;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.zhy.glass.other.UserUtil;
import com.zhy.glass.other.view.WebviewDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.zhy.glass.fragment.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-4: the agreement pages (the settings' ones in SettingsTest), logging in with a code, registering. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        StandIns.backend();
    }

    @Test
    public void loginAgreementSpansOpenTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView text = login.findViewById(R.id.touch_fix_tv_2);
        // The span text includes the bracket characters, and it must match them exactly.
        tapSpan(text, "《用户协议》");
        assertPage("用户协议", "http://docs.example/file/用户协议.html");
        tapSpan(text, "《隐私政策》");
        assertPage("隐私政策", "http://docs.example/file/隐私协议.html");
    }

    @Test
    public void consentAndRegisterAgreementsOpenTheirPages() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // After WelcomeActivity starts, the latest dialog must hold the text view with the span.
        tapSpan(ShadowDialog.getLatestDialog().findViewById(R.id.touch_fix_tv_2), "《隐私政策》");
        assertPage("隐私政策", "http://docs.example/file/隐私协议.html");

        ZhuceActivity zhuce = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
        tapSpan(zhuce.findViewById(R.id.touch_fix_tv_2), "《用户协议》");
        assertPage("用户协议", "http://docs.example/file/用户协议.html");
    }

    @Test
    public void codeCountdownThenLoginStoresTheUserAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView getCode = login.findViewById(R.id.tv_getcode);
        ((EditText) login.findViewById(R.id.et1)).setText("13800138000");
        // Requesting a code succeeds asynchronously and leaves the code button disabled.
        tap(getCode);
        StandIns.idleUntil("the code", () -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(getCode.isEnabled());
        // After two seconds of main-looper time, the label must read 50s to 59s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(getCode.getText().toString().matches("5\\ds"));

        ((EditText) login.findViewById(R.id.et3)).setText(StandIns.backend().lastCode("13800138000"));
        ((CheckBox) login.findViewById(R.id.icb1)).setChecked(true);
        tap(login.findViewById(R.id.tv_login1));
        // Success shows as the activity finishing, which happens asynchronously.
        StandIns.idleUntil("the login", login::isFinishing);
        assertTrue(UserUtil.isLogin());
        assertEquals("13800138000", UserUtil.getUserInfoVo().tel);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Sixty more seconds run the countdown out: the button is enabled again and its original
        // label is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void loginRefusesEmptyCodeUntickedBoxBadPhoneAndWrongCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et1);
        EditText code = login.findViewById(R.id.et3);
        View submit = login.findViewById(R.id.tv_login1);
        phone.setText("13800138000");
        // This step and the next two show the order of the local checks: a missing code is
        // reported before an unticked box, and the box before an empty phone. These toasts appear
        // without waiting.
        tap(submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        code.setText("123456");
        tap(submit);
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.icb1)).setChecked(true);
        phone.setText("");
        tap(submit);
        assertEquals("输入手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("1380013");
        tap(login.findViewById(R.id.tv_getcode));
        // A seven-digit number is refused only asynchronously, so the toast is awaited, and the
        // code button is left enabled.
        StandIns.idleUntil("the refusal", () -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.findViewById(R.id.tv_getcode).isEnabled());

        // The code 123456 typed earlier is refused for this number. The user stays logged out and
        // the screen stays open.
        phone.setText("13800138001");
        tap(submit);
        StandIns.idleUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtil.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithInviteCodeAgeAndSexLogsIn() throws Exception {
        ZhuceActivity zhuce = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
        ((EditText) zhuce.findViewById(R.id.et1)).setText("13900139000");
        tap(zhuce.findViewById(R.id.tv_getcode));
        StandIns.idleUntil("the code", () -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) zhuce.findViewById(R.id.et2)).setText(StandIns.backend().lastCode("13900139000"));
        ((EditText) zhuce.findViewById(R.id.et3)).setText("GL0001");
        // ll10 opens the age picker, and row 25 gives 25岁. ll11 opens the second picker, and row 1
        // gives 女.
        tap(zhuce.findViewById(R.id.ll10));
        pick(25);
        tap(zhuce.findViewById(R.id.ll11));
        pick(1);
        assertEquals("25岁", ((TextView) zhuce.findViewById(R.id.tv10)).getText().toString());
        assertEquals("女", ((TextView) zhuce.findViewById(R.id.tv11)).getText().toString());
        ((CheckBox) zhuce.findViewById(R.id.icb1)).setChecked(true);
        tap(zhuce.findViewById(R.id.tv_submit));
        StandIns.idleUntil("the registration", zhuce::isFinishing);

        assertEquals("13900139000", UserUtil.getUserInfoVo().tel);
        // Reads the customer info the backend now holds: sex is stored as "2" for row 1, age as
        // "25", and invitedBy as 1 for invite code GL0001.
        String me = StandIns.get("api/customer/customer/customerInfo");
        assertTrue(me, me.contains("\"tel\":\"13900139000\"") && me.contains("\"sex\":\"2\"")
                && me.contains("\"age\":\"25\"") && me.contains("\"invitedBy\":1"));
        assertEquals(MainActivity.class.getName(), shadowOf(zhuce).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerRefusesMissingFieldsUntickedBoxBadInviteAndKnownPhone() {
        ZhuceActivity zhuce = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
        EditText phone = zhuce.findViewById(R.id.et1);
        EditText code = zhuce.findViewById(R.id.et2);
        View submit = zhuce.findViewById(R.id.tv_submit);
        tap(zhuce.findViewById(R.id.tv_getcode));
        // Requesting a code with no phone is refused locally. The toast is then reset, so the next
        // assertion cannot pass on this one.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(submit);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        phone.setText("13900139555");
        tap(submit);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        code.setText("123456");
        tap(submit);
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) zhuce.findViewById(R.id.icb1)).setChecked(true);
        ((EditText) zhuce.findViewById(R.id.et3)).setText("NOPE");
        // The invite code NOPE is refused only asynchronously.
        tap(submit);
        StandIns.idleUntil("the refusal", () -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        // With NOPE still as the invite code, a known phone now gets the already-registered
        // refusal, so that check is reached before the invite check.
        phone.setText("13800138001");
        tap(submit);
        StandIns.idleUntil("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtil.isLogin());
        assertFalse(zhuce.isFinishing());
    }

    @Test
    public void lostNetworkClosesTheLoadingDialogOfLoginAndRegister() {
        // The code, login and register endpoints are set to fail, covering all four buttons below.
        StandIns.failing("api/public/getPhoneCode", null);
        StandIns.failing("api/public/appLogin", null);
        StandIns.failing("api/public/register", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et1)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et3)).setText("123456");
        ((CheckBox) login.findViewById(R.id.icb1)).setChecked(true);
        ZhuceActivity zhuce = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
        ((EditText) zhuce.findViewById(R.id.et1)).setText("13900139000");
        ((EditText) zhuce.findViewById(R.id.et2)).setText("123456");
        ((CheckBox) zhuce.findViewById(R.id.icb1)).setChecked(true);
        // Login's code and login buttons are tapped first, then register's code and submit
        // buttons.
        View[] buttons = {login.findViewById(R.id.tv_getcode), login.findViewById(R.id.tv_login1),
                zhuce.findViewById(R.id.tv_getcode), zhuce.findViewById(R.id.tv_submit)};
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            // Each tap shows a loading dialog, and the test waits until that dialog has closed
            // after the failure.
            Dialog loading = ShadowDialog.getLatestDialog();
            StandIns.idleUntil("the failure", () -> !loading.isShowing());
            // The register screen says so.
            if (i >= 2) assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
            // Reset so that each register toast check sees only the toast from its own tap.
            ShadowToast.reset();
        }
        assertFalse(UserUtil.isLogin());
    }

    /** Taps the touchable span over this text, as a finger on it does. */
    private static void tapSpan(TextView view, String over) {
        // The text must be a Spanned. The first QMUITouchableSpan whose covered text equals over
        // is clicked directly, with no touch event.
        Spanned text = (Spanned) view.getText();
        for (QMUITouchableSpan span : text.getSpans(0, text.length(), QMUITouchableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(over)) {
                span.onClick(view);
                return;
            }
        }
        // When nothing matches, the whole text goes into the failure message.
        throw new AssertionError("no span over " + over + " in " + text);
    }

    private static void assertPage(String title, String url) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WebviewDialog && dialog.isShowing());
        // WebviewDialog's content is a vertical layout: child 0 is the title TextView and child 1
        // is the WebView.
        ViewGroup page = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(title, ((TextView) page.getChildAt(0)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.getChildAt(1)).getLastLoadedUrl());
        // Dismissed so the next check works on a freshly shown dialog.
        dialog.dismiss();
    }

    /** Taps the row at this position in the picker that is showing. */
    private static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picker's content must be a bare ListView. The click passes a null view and an id
        // equal to the position.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, position, position);
        // Picking a row must close the picker.
        assertFalse(dialog.isShowing());
    }
}
