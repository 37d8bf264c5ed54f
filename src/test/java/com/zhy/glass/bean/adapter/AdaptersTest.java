/*
 * Calls each follow, unfollow, like and unlike method of the three row adapters once, with all
 * four request paths set through StandIns.failing beforehand. After each call it checks that the
 * latest dialog is a QMUITipDialog, then waits until that dialog stops showing. The adapters are
 * built on a bare Activity with empty lists, so no row binding runs; only the request and its
 * reply handling are exercised.
 */
package com.zhy.glass.bean.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.StandIns;
import com.zhy.glass.bean.DongtaiBean2;
import com.zhy.glass.bean.HomelistBean2;
import com.zhy.glass.fragment.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

/**
 * The follow and like buttons of the user and post rows (FujinAdapter, YonghuAdapter,
 * DongtaiAdapter). No screen or layout of the app holds these rows today, so the tests call what
 * the rows' buttons call.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    @Rule
    public final Screens screens = Screens.loggedIn("13800138000");

    @Test
    public void aFailedFollowOrLikeClosesItsTip() {
        // All four paths are set up front, so whichever branch the boolean picks, the call meets a
        // failing path.
        StandIns.failing("app/user/follow", null);
        StandIns.failing("app/user/un-follow", null);
        StandIns.failing("app/dynamic/great", null);
        StandIns.failing("app/dynamic/great-delete", null);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TextView button = new TextView(a);
        FujinAdapter fujin = new FujinAdapter(0, a, a, new ArrayList<>());
        YonghuAdapter yonghu = new YonghuAdapter(0, a, new ArrayList<>());
        DongtaiAdapter dongtai = new DongtaiAdapter(0, a, new ArrayList<>());
        // Each adapter is called with false and then with true, so both of its branches run once.
        Runnable[] taps = {
                () -> fujin.guanzhu(false, "2", new HomelistBean2(), button),
                () -> fujin.guanzhu(true, "2", new HomelistBean2(), button),
                () -> yonghu.guanzhu(false, "2", new HomelistBean2(), button),
                () -> yonghu.guanzhu(true, "2", new HomelistBean2(), button),
                () -> dongtai.dianzan(false, "1", new DongtaiBean2(), new ImageView(a), button),
                () -> dongtai.dianzan(true, "1", new DongtaiBean2(), new ImageView(a), button)};
        for (Runnable tap : taps) {
            tap.run();
            // The tip is checked right after the call returns, before any reply is let in, so the
            // adapter must show it during the call itself.
            assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
            // Waiting for this tip to close before the next tap keeps getLatestDialog pointing at
            // the next tap's tip, not at one left open from an earlier tap.
            StandIns.idleUntil("the tip to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
