/*
 * Checks the plain slips, each through the screen that shows it, as a logged in user under the
 * Screens rule. Two tests share orderLensByWechat, which orders one lens on the confirm screen by
 * WeChat and fills the optometry form on the way. The first then opens the WeChat result screen as
 * WeChat would, the second reopens the order as the order list's pay button does and reads the
 * stored record back. A third test picks a picture through the avatar and polls the backend until
 * the user's head image points at an uploaded file.
 */
package com.zhy.glass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.glass.bean.Order111Bean;
import com.zhy.glass.bean.event.WxEvent;
import com.zhy.glass.fragment.OrdersTest;
import com.zhy.glass.fragment.Screens;
import com.zhy.glass.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static com.zhy.glass.fragment.Screens.screen;
import static com.zhy.glass.fragment.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: the plain slips, each through the screen that shows it. */
@RunWith(RobolectricTestRunner.class)
public class SlipsTest {

    /**
     * A JUnit rule, so each test here runs with this phone number's user; its static screen and
     * tap helpers are used below.
     */
    @Rule
    public final Screens screens = Screens.loggedIn("13800138000");

    @Test
    public void lensOrderPaidByWechatHidesTheLensBlock() {
        orderLensByWechat();
        // WeChat opens the result screen with its own intent, without the havepian extra.
        Activity result = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)).setup().get();
        // Without the havepian extra the result screen hides the lens block ll2.
        assertEquals(View.GONE, result.findViewById(R.id.ll2).getVisibility());
    }

    @Test
    public void pendingLensOrderShowsItsOptometryRecord() throws Exception {
        orderLensByWechat();
        // As the order list's pay button opens it.
        ViewGroup rows = screen(Screens.open(11223, "orderid", OrdersTest.code("1"))).findViewById(R.id.floatlayout1);
        // The order lines load after the screen opens, so the test waits for the first row.
        StandIns.idleUntil("the order lines", () -> rows.getChildCount() > 0);
        TextView guang = rows.getChildAt(0).findViewById(R.id.tvguang);
        // The first line is the lens, so its tvguang link offers to view the optometry record.
        assertEquals("查看验光单", guang.getText().toString());
        guang.performClick();
        TextView pupil = ShadowDialog.getLatestDialog().findViewById(R.id.tv3);
        // 63 is the value typed into tv3 by orderLensByWechat, so seeing it proves the record
        // round trip.
        StandIns.idleUntil("the record in the form", () -> "63".equals(pupil.getText().toString()));
    }

    @Test
    public void tappingTheAvatarPicksAPictureAndMakesItTheHeadImage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(4).performClick();
        // Tab 4 is the profile, whose avatar view only exists once that page has loaded.
        StandIns.idleUntil("the profile", () -> main.findViewById(R.id.iv_avatar) != null);
        main.findViewById(R.id.iv_avatar).performClick();
        // The avatar tap must start PictureSelectorActivity for a result rather than a plain
        // start.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The file holds only the first four bytes of the PNG signature; the test does not need a
        // full image.
        File picked = File.createTempFile("head", ".png");
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getPath());
        // The result is built with PictureSelector's own helper, so the app reads it as it would a
        // real pick, with the compress path as the file to upload.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Polls the backend's user detail until it names an uploaded image; an IOException is
        // rethrown unchecked because the condition cannot throw checked exceptions.
        StandIns.idleUntil("the new head image", () -> {
            try {
                return StandIns.get("app/user/detail?appUserId=1").contains("img/up");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Orders one lens on the confirm screen as the goods page opens it, filling the optometry form on the way. */
    private static void orderLensByWechat() {
        // Removing the sticky event first makes the final wait pass only on a request made by this
        // order.
        EventBus.getDefault().removeStickyEvent(WxEvent.class);
        ArrayList<Order111Bean> list = new ArrayList<>();
        list.add(new Order111Bean("6", "1.56 非球面镜片", "", "1", "199.00", 2, "601"));
        // Opens the confirm screen with the list extra as the goods page does.
        View page = screen(Screens.open(11223, "list", list));
        TextView contact = page.findViewById(R.id.tv1);
        // The contact text fills once the default address has loaded; submitting before then would
        // have no address.
        StandIns.idleUntil("the default address", () -> contact.length() > 0);
        tap(page.findViewById(R.id.ll_weixin));
        // The first submit of a lens order opens the optometry form instead of placing the order.
        tap(page.findViewById(R.id.tv_submit));
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.tv3)).setText("63");
        form.findViewById(R.id.tv_right).performClick();
        // The form closes only after its record is saved, so the second submit happens with the
        // record in place.
        StandIns.idleUntil("the optometry record", () -> !form.isShowing());
        page.findViewById(R.id.tv_submit).performClick();
        // The order reaches the WeChat payment step when a sticky WxEvent appears.
        StandIns.idleUntil("the WeChat request", () -> EventBus.getDefault().getStickyEvent(WxEvent.class) != null);
    }
}
