/*
 * Tests the payment result screen reached from a checkout. A Robolectric shadow of PayTask makes
 * payV2 return resultStatus 9000, so the checkout completes as paid. pay submits a checkout built
 * by CheckoutTest, waits for it to finish, and returns the activity it opened after checking its
 * title. tile reaches the clickable part of a float-layout tile. A frame order shows range tiles
 * whose selection loads matching lenses and leads on to a product or service screen, while a lens
 * order hides the recommendations.
 */
package com.zhy.glass.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.fragment.CheckoutTest;
import com.zhy.glass.fragment.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 14: the result screen (WXPayEntryActivity) after a paid order: lens recommendations by range, service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayResultTest.PaidTask.class)
public class PayResultTest {

    /** Alipay answering paid, for these tests only (the stand-in always answers unpaid). */
    @Implements(PayTask.class)
    public static class PaidTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            // orderInfo and showLoading are ignored; the same one-entry map is returned on each
            // call.
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    @Rule
    public final Screens screens = Screens.loggedIn("13800138000");

    /** Submits the open checkout, which Alipay pays, and shows the result screen it opens. */
    static Activity pay(MyActivity checkout) {
        // Submitting needs the default address, which loads after the checkout opens.
        StandIns.idleUntil("the default address", () -> text(checkout, R.id.tv1).length() > 0);
        Screens.tap(checkout.findViewById(R.id.tv_submit));
        // The checkout finishes once payment returns; Screens.next then yields the result activity
        // it started.
        StandIns.idleUntil("the payment", checkout::isFinishing);
        Activity result = Screens.next();
        assertEquals("支付成功", text(result, R.id.tvtitle));
        return result;
    }

    static View tile(QMUIFloatLayout tiles, int i) {
        // Each tile's click target is its ll1 child, not the tile root.
        return tiles.getChildAt(i).findViewById(R.id.ll1);
    }

    @Test
    public void aPaidFrameOrderRecommendsLensesByRange() {
        Activity result = pay(CheckoutTest.checkout(CheckoutTest.frame("1")));
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll2).getVisibility());
        QMUIFloatLayout ranges = result.findViewById(R.id.floatlayout1);
        QMUIFloatLayout lenses = result.findViewById(R.id.floatlayout2);
        // Five range tiles appear, and the first range is loaded at once with a single lens at
        // 199.00.
        assertEquals(5, ranges.getChildCount());
        StandIns.idleUntil("the lenses of the first range", () -> lenses.getChildCount() == 1);
        assertEquals("¥199.00", ((TextView) lenses.getChildAt(0).findViewById(R.id.tv2)).getText().toString());

        tile(ranges, 1).performClick();
        // The selected range is marked by white text.
        assertEquals(Color.WHITE, ((TextView) ranges.getChildAt(1).findViewById(R.id.tv1)).getCurrentTextColor());
        StandIns.idleUntil("the lenses of 275°-450°", () -> lenses.getChildCount() == 2);
        tile(lenses, 1).performClick();
        Intent detail = Screens.started();
        // A lens tile opens the product screen, with fragment 41222 and the lens id as a string.
        assertEquals(41222, detail.getIntExtra("fragment", 0));
        assertEquals("7", detail.getStringExtra("id"));

        // The fifth tile starts the service screen and does not change the selection: range 1
        // stays white.
        tile(ranges, 4).performClick();
        Intent service = Screens.started();
        assertEquals(4222, service.getIntExtra("fragment", 0));
        assertEquals("客服", service.getStringExtra("title"));
        assertEquals(Color.WHITE, ((TextView) ranges.getChildAt(1).findViewById(R.id.tv1)).getCurrentTextColor());
    }

    @Test
    public void aPaidLensOrderLeavesOutTheRecommendations() {
        MyActivity checkout = CheckoutTest.checkout(CheckoutTest.lens());
        StandIns.idleUntil("the default address", () -> text(checkout, R.id.tv1).length() > 0);
        Screens.tap(checkout.findViewById(R.id.tv_submit));
        // A lens order first shows the optometry form. Its right button submits it, and the test
        // waits for the dialog to close before pay submits again.
        Dialog form = ShadowDialog.getLatestDialog();
        Screens.tap(form.findViewById(R.id.tv_right));
        StandIns.idleUntil("the optometry record", () -> !form.isShowing());
        Activity result = pay(checkout);
        // The result screen is told the order had lenses through havepian, and it hides the
        // recommendation section.
        assertTrue(result.getIntent().getBooleanExtra("havepian", false));
        assertEquals(View.GONE, result.findViewById(R.id.ll2).getVisibility());
    }
}
