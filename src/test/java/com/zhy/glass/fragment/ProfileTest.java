/*
 * Covers the profile tab of MainActivity, the invite poster in ViewPagerActivity2, and the my-tags
 * screen 42221233, each checked against data read from the backend first. openProfile builds
 * MainActivity and keeps its controller in main, so that tearDown can pause, stop and destroy it.
 * It then clicks the fifth tab bar child and waits for Fragment5's view. selected reads the tags'
 * flags, so the tags tests can compare them by index before and after a save.
 */
package com.zhy.glass.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;
import com.zhy.glass.MainActivity;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.ViewPagerActivity2;
import com.zhy.glass.bean.ZhuceBean2;
import com.zhy.glass.bean.ZhuceBean3;
import com.zhy.glass.other.NumberUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zhy.glass.fragment.Screens.started;
import static com.zhy.glass.fragment.Screens.tap;
import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18, 20 and 22: the profile tab, my tags and the customer service page it leads to. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public final Screens screens = Screens.loggedIn("13800138000");
    /**
     * Stays null in tests that never call openProfile, and tearDown skips it then.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
    }

    /** The profile tab of the main screen, as a tap on 个人中心 shows it. */
    private View openProfile() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.tabbar)).getChildAt(4).performClick();
        // fragment is called again on each check, so the wait lasts until Fragment5 is attached
        // and has a view.
        StandIns.idleUntil("the profile tab", () -> fragment(Fragment5.class) != null && fragment(Fragment5.class).getView() != null);
        return fragment(Fragment5.class).getView();
    }

    private Fragment fragment(Class<? extends Fragment> type) {
        // Returns the first fragment of the type in the manager's order, or null when none is
        // attached.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    @Test
    public void profileShowsTheUserFiguresAndOpensItsScreens() throws Exception {
        // The expected figures are read from the backend before the tab opens, so the test holds
        // for whatever customer data it serves.
        ZhuceBean3 me = new Gson().fromJson(StandIns.get("api/customer/customer/customerInfo"), ZhuceBean2.class).data;
        String coupons = JsonParser.parseString(StandIns.get("api/customer/coupon/customerCouponList?current=1&status=1"))
                .getAsJsonObject().getAsJsonObject("data").get("total").getAsString();
        View profile = openProfile();
        // The wait covers both team counts, tv54 and tv52, before the other fields are checked.
        // Money fields are compared through keepPrecision with 2 places.
        StandIns.idleUntil("the team figures", () -> text(profile, R.id.tv54).equals(me.customerLeader.customerCount + "")
                && text(profile, R.id.tv52).equals(me.customerLeader.orderCount + ""));
        assertEquals("13800138000", text(profile, R.id.tv1111));
        assertEquals("邀请码:GL0001", text(profile, R.id.tv1112));
        assertEquals(NumberUtils.keepPrecision(me.balance, 2), text(profile, R.id.tv100));
        assertEquals(NumberUtils.keepPrecision(me.customerLeader.total, 2), text(profile, R.id.tv51));
        assertEquals(me.customerLeader.cashOutCount + "", text(profile, R.id.tv53));
        StandIns.idleUntil("the coupon count", () -> text(profile, R.id.tv101).equals(coupons));

        // Each pair is a view id and the screen code its tap must start. ll13 is then tapped again
        // to check that it passes index 3.
        int[][] routes = {{R.id.tvvip, 4453}, {R.id.lldizhi, 14233}, {R.id.llbiaoqian, 42221233}, {R.id.llshoucang, 11222},
                {R.id.tvchakan, 44514}, {R.id.llset, 432229}, {R.id.ll13, 431229}};
        for (int[] route : routes) {
            tap(profile.findViewById(route[0]));
            assertEquals(route[1], started().getIntExtra(MyActivity.ARG_FRAGMENT, 0));
        }
        tap(profile.findViewById(R.id.ll13));
        assertEquals(3, started().getIntExtra("index", -1));

        // Job 22: 客服 opens the customer service page, whose WebView loads the given address.
        tap(profile.findViewById(R.id.ivkefu));
        // The WebView of the started customer service screen must have loaded exactly its "url"
        // extra, and that address must start with https.
        MyActivity kefu = (MyActivity) Screens.next();
        assertEquals("客服", text(kefu, R.id.tv_title));
        WebView web = kefu.findViewById(R.id.webview);
        assertEquals(kefu.getIntent().getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
    }

    @Test
    public void invitePosterShowsTheCodeAndSavesThePicture() {
        // Write permission is granted first, for the picture save. The banner must hold exactly
        // one poster before tvfx1 opens it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View profile = openProfile();
        Banner<?, ?> banner = profile.findViewById(R.id.banner1);
        StandIns.idleUntil("the poster banner", () -> banner.getAdapter() != null && banner.getRealCount() == 1);
        tap(profile.findViewById(R.id.tvfx1));
        ViewPagerActivity2 poster = (ViewPagerActivity2) Screens.next();
        // The poster's imgs list must hold the backend's img/poster.png, and the invite code must
        // show under it.
        assertEquals(StandIns.backend().url() + "img/poster.png", poster.getIntent().getStringArrayListExtra("imgs").get(0));
        assertEquals("邀请码：GL0001", text(poster, R.id.tv1));
        // The save prompt appears without a tap. 确定 saves the picture, and the toast 图片保存成功
        // confirms it.
        StandIns.idleUntil("the save prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && Screens.inDialog("是否保存图片？") != null);
        assertEquals(View.VISIBLE, poster.findViewById(R.id.ll).getVisibility());
        Screens.inDialog("确定").performClick();
        // The stored picture can't be read back here: Robolectric closes a MediaStore stream only
        // when java.io is opened to it (--add-opens), which the test run doesn't do.
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitePosterWhosePictureFailsStillShowsTheCode() {
        // No server listens on port 1, as when the network is down.
        ArrayList<String> imgs = new ArrayList<>(List.of("http://127.0.0.1:1/img/poster.png"));
        // The poster is built directly around an unreachable picture. The panel ll must still show
        // the code, and the latest dialog must be closed.
        ViewPagerActivity2 poster = Robolectric.buildActivity(ViewPagerActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity2.class).putStringArrayListExtra("imgs", imgs)).setup().get();
        StandIns.idleUntil("the panel", () -> poster.findViewById(R.id.ll).getVisibility() == View.VISIBLE);
        assertEquals("邀请码：GL0001", text(poster, R.id.tv1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void myTagsToggleAndAreSaved() throws Exception {
        // The first two tags are each clicked once and saved. Those two flags must flip, and all
        // the rest must stay as they were.
        List<Boolean> before = selected();
        MyActivity tags = Screens.open(42221233);
        assertEquals("我的标签", text(tags, R.id.tv_title));
        ViewGroup grid = tags.findViewById(R.id.floatlayout1);
        // The grid must show one child for each tag in the backend list.
        StandIns.idleUntil("the tags", () -> grid.getChildCount() == before.size());
        grid.getChildAt(0).findViewById(R.id.ll_00).performClick();
        grid.getChildAt(1).findViewById(R.id.ll_00).performClick();
        tap(tags.findViewById(R.id.tv_submit));
        // A successful save finishes the screen and shows the toast 发布成功.
        StandIns.idleUntil("the save", tags::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<Boolean> after = selected();
        assertEquals(!before.get(0), after.get(0));
        assertEquals(!before.get(1), after.get(1));
        assertEquals(before.subList(2, before.size()), after.subList(2, after.size()));
    }

    @Test
    public void myTagsSettleWhenLeftOrWhenTheSaveFails() {
        // The screen is first opened and left at once, then a save is sent and the screen left
        // before it answers. Both must pass without error.
        Screens.openAndLeave(42221233);
        MyActivity left = Screens.open(42221233);
        StandIns.idleUntil("the tags", () -> ((ViewGroup) left.findViewById(R.id.floatlayout1)).getChildCount() > 0);
        left.findViewById(R.id.tv_submit).performClick();
        Screens.leave(left);

        // With setItemTag2 failing, the save's dialog must close and the screen must not finish.
        StandIns.failing("api/customer/customer/setItemTag2", null);
        MyActivity tags = Screens.open(42221233);
        StandIns.idleUntil("the tags", () -> ((ViewGroup) tags.findViewById(R.id.floatlayout1)).getChildCount() > 0);
        tap(tags.findViewById(R.id.tv_submit));
        StandIns.idleUntil("the failed save", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(tags.isFinishing());
    }

    /** The selected flags of the user's tags, as the stand-in keeps them. */
    private static List<Boolean> selected() throws Exception {
        // Collects data[].selected in the backend's order. The tags test compares by index, so it
        // relies on the grid showing tags in this same order.
        List<Boolean> out = new ArrayList<>();
        JsonParser.parseString(StandIns.get("api/customer/customer/customerItemTagList")).getAsJsonObject()
                .getAsJsonArray("data").forEach(t -> out.add(t.getAsJsonObject().get("selected").getAsBoolean()));
        return out;
    }
}
