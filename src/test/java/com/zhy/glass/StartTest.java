/*
 * Checks the launcher activity: on first run it shows a consent dialog, agreeing stores the hint
 * flag, renews the token and opens the main screen, while declining closes the app. On a later run
 * the flag skips the dialog, and a token the backend refuses logs the user out before the main
 * screen opens. setUp calls StandIns.backend first, as each test must, which also empties the
 * stored settings.
 */
package com.zhy.glass;

import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.zhy.glass.other.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launcher asks for consent once, renews the token and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        StandIns.backend();
    }

    @Test
    public void firstRunAsksConsentThenRenewsTheTokenAndOpensMain() {
        // Logs in first so there is a token for the launcher to renew.
        String token = StandIns.login("13800138000");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With no hint flag stored, creating the activity shows the consent dialog at once.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.tv_right).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("hint"));
        // The activity finishes only after the token refresh has answered.
        StandIns.idleUntil("MainActivity", () -> welcome.isFinishing());
        // A renewed token must differ from the one the login stored.
        assertNotEquals(token, UserUtil.getToken());
        assertTrue(UserUtil.isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningConsentClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // tv_left is the decline button; no request is made before it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        assertTrue(welcome.isFinishing());
        // SPUtils returns false for a missing key, so this proves nothing was stored.
        assertFalse(SPUtils.getInstance().getBoolean("hint"));
    }

    @Test
    public void laterRunWithARefusedTokenLogsOut() {
        // A stored flag skips the consent dialog on this run.
        SPUtils.getInstance().put("hint", true);
        // A token the backend does not know, so the refresh is refused.
        UserUtil.setToken("unknown");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        StandIns.idleUntil("the refresh", () -> welcome.isFinishing());
        assertFalse(UserUtil.isLogin());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Even after logging out, the launcher still goes on to the main screen.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
