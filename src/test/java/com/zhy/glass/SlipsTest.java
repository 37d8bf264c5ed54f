package com.zhy.glass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.glass.bean.Order111Bean;
import com.zhy.glass.bean.event.WxEvent;
import com.zhy.glass.fragment.FragmentDian;
import com.zhy.glass.fragment.FragmentDianDetail;
import com.zhy.glass.fragment.FragmentZhifu;
import com.zhy.glass.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: the plain slips, each through the screen that shows it. */
@RunWith(RobolectricTestRunner.class)
public class SlipsTest {

    @Before
    public void setUp() {
        StandIns.backend();
    }

    @Test
    public void mapPickerBindsItsKeyboardSpacer() {
        MapActivity3 map = Robolectric.buildActivity(MapActivity3.class,
                new Intent(RuntimeEnvironment.getApplication(), MapActivity3.class)).setup().get();
        assertSame(map.findViewById(R.id.viewb), map.softInputView);
    }

    @Test
    public void lensOrderPaidByWechatHidesTheLensBlock() {
        orderLensByWechat();
        // WeChat opens the result screen with its own intent, without the havepian extra.
        Activity result = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)).setup().get();
        assertEquals(View.GONE, result.findViewById(R.id.ll2).getVisibility());
    }

    @Test
    public void pendingLensOrderShowsItsOptometryRecord() throws Exception {
        orderLensByWechat();
        String code = JsonParser.parseString(StandIns.get("api/order/master/page?status=1")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject().get("orderMasterCode").getAsString();
        // As the order list's pay button opens it.
        Bundle b = new Bundle();
        b.putString("orderid", code);
        b.putInt("fragment", 11223);
        ViewGroup rows = page(start(b), FragmentZhifu.class).findViewById(R.id.floatlayout1);
        StandIns.idleUntil("the order lines", () -> rows.getChildCount() > 0);
        TextView guang = rows.getChildAt(0).findViewById(R.id.tvguang);
        assertEquals("查看验光单", guang.getText().toString());
        guang.performClick();
        TextView pupil = ShadowDialog.getLatestDialog().findViewById(R.id.tv3);
        StandIns.idleUntil("the record in the form", () -> "63".equals(pupil.getText().toString()));
    }

    @Test
    public void storeTabAsksForAllStoresAndTheStoreNavigatesByItsCoordinates() {
        StandIns.login("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup stores = page(main, FragmentDian.class).findViewById(R.id.floatlayout1);
        StandIns.idleUntil("the stores", () -> stores.getChildCount() == 3);
        assertEquals("1000", StandIns.backend().lastParams("api/store/search").get("size"));
        stores.getChildAt(0).performClick();
        MyActivity shop = Robolectric.buildActivity(MyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View detail = page(shop, FragmentDianDetail.class);
        TextView name = detail.findViewById(R.id.tv1);
        StandIns.idleUntil("the store", () -> "五马街店".equals(name.getText().toString()));
        detail.findViewById(R.id.tv100).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图").performClick();
        String nav = shadowOf(shop).getNextStartedActivity().getDataString();
        assertTrue(nav, nav.contains("latlng:27.9938,120.6994"));
    }

    @Test
    public void tappingTheAvatarPicksAPictureAndMakesItTheHeadImage() throws Exception {
        StandIns.login("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(4).performClick();
        StandIns.idleUntil("the profile", () -> main.findViewById(R.id.iv_avatar) != null);
        main.findViewById(R.id.iv_avatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());

        File picked = File.createTempFile("head", ".png");
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getPath());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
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
        StandIns.login("13800138000");
        EventBus.getDefault().removeStickyEvent(WxEvent.class);
        ArrayList<Order111Bean> list = new ArrayList<>();
        list.add(new Order111Bean("6", "1.56 非球面镜片", "", "1", "199.00", 2, "601"));
        Bundle b = new Bundle();
        b.putSerializable("list", list);
        b.putInt("fragment", 11223);
        View page = page(start(b), FragmentZhifu.class);
        TextView contact = page.findViewById(R.id.tv1);
        StandIns.idleUntil("the default address", () -> contact.length() > 0);
        // ButterKnife takes one tap per looper turn.
        page.findViewById(R.id.ll_weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.tv3)).setText("63");
        form.findViewById(R.id.tv_right).performClick();
        StandIns.idleUntil("the optometry record", () -> !form.isShowing());
        page.findViewById(R.id.tv_submit).performClick();
        StandIns.idleUntil("the WeChat request", () -> EventBus.getDefault().getStickyEvent(WxEvent.class) != null);
    }

    private static MyActivity start(Bundle b) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivity.class).putExtras(b);
        return Robolectric.buildActivity(MyActivity.class, intent).setup().get();
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
