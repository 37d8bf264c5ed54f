/*
 * Robolectric tests for MainActivity. They check which fragment each tab shows with and without a
 * login, what the first back press does, and whether the update check on start shows a prompt.
 * Tabs are clicked through JPTabBar's children, after which the main looper is idled. assertShown
 * requires exactly one added, unhidden fragment. tearDown sets the backend's latest version back
 * to "106", so raising it in one test does not carry over to the next.
 */
package com.zhy.glass;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jpeng.jptabbar.JPTabBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.zhy.glass.fragment.Fragment11;
import com.zhy.glass.fragment.Fragment2;
import com.zhy.glass.fragment.Fragment3;
import com.zhy.glass.fragment.Fragment5;
import com.zhy.glass.fragment.FragmentDian;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5-6: the main screen's tabs, leaving with back, the update check on start. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() {
        StandIns.backend();
    }

    @After
    public void tearDown() {
        // anEqualVersionOnStartShowsNothing relies on this default version.
        StandIns.backend().latestVersion("106");
    }

    @Test
    public void freeTabsOpenAndLoginTabsAskForLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 0's fragment is the one shown on start.
        assertShown(main, Fragment11.class);
        tab(main, 1);
        assertShown(main, Fragment2.class);
        ViewGroup tabs = main.findViewById(R.id.tabbar);
        // Tab 1's label colour while chosen, read from the tab's second child as a TextView.
        int chosen = ((TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(1)).getCurrentTextColor();
        // Tabs 2 to 4 need a login. Logged out, each click starts LoginActivity and leaves both
        // Fragment2 and tab 1's chosen colour in place.
        for (int i = 2; i <= 4; i++) {
            tab(main, i);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertShown(main, Fragment2.class);
            // The tab bar keeps 产品中心 chosen too.
            assertEquals(chosen, ((TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(1)).getCurrentTextColor());
        }
        tab(main, 0);
        assertShown(main, Fragment11.class);
    }

    @Test
    public void loggedInTheLoginTabsOpenTheirFragments() {
        // Logged in before the activity is built, so the login is there from the start.
        StandIns.login("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 2);
        assertShown(main, Fragment3.class);
        tab(main, 3);
        assertShown(main, FragmentDian.class);
        tab(main, 4);
        assertShown(main, Fragment5.class);
        // Drains every started intent; none may target LoginActivity.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent() != null && next.getComponent().getClassName().equals(LoginActivity.class.getName()));
        }
    }

    @Test
    public void firstBackWarnsAndStays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // true means the back press was consumed rather than closing the screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再次返回将退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aNewerVersionOnStartShowsTheUpdatePrompt() {
        StandIns.backend().latestVersion("107");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The check runs asynchronously, so the test waits for a QMUIDialog to be shown.
        StandIns.idleUntil("the update prompt", () -> prompt() != null);
        Dialog prompt = prompt();
        assertTrue(prompt.isShowing());
        // Gathers the text of every TextView in the prompt's window.
        String texts = texts(prompt.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("发现新版本：107") && texts.contains("立即更新") && texts.contains("以后再说"));
    }

    @Test
    public void anEqualVersionOnStartShowsNothing() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no prompt to wait for, an XUpdate log line starting with onAfterCheck shows the
        // check has ended before the absence of a prompt is asserted.
        StandIns.idleUntil("the update check", () -> ShadowLog.getLogsForTag("XUpdate").stream()
                .anyMatch(l -> l.msg.startsWith("onAfterCheck")));
        assertNull(prompt());
    }

    /** The update prompt that was shown, or null. */
    private static Dialog prompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a QMUIDialog counts as the update prompt; the first one among the shown dialogs
            // is returned.
            if (d instanceof QMUIDialog) return d;
        }
        return null;
    }

    private static void tab(MainActivity main, int index) {
        ((JPTabBar) main.findViewById(R.id.tabbar)).getChildAt(index).performClick();
        // Idling runs the work posted by the click, so the fragment switch has been applied before
        // any check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails unless a fragment of this class is the one visible fragment in the container. */
    private static void assertShown(MainActivity main, Class<? extends Fragment> type) {
        List<String> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) shown.add(f.getClass().getSimpleName());
        }
        // Comparing against a one-item list makes two visible fragments, or none, fail.
        assertEquals(List.of(type.getSimpleName()), shown);
    }

    /**
     * Depth-first: a view's own text comes before the text of its children, in child order.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
