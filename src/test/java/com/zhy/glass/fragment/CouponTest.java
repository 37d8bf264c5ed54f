/*
 * Checks claiming, listing and choosing coupons against the user's coupons read back with
 * mine(status). In these tests, status 1 returns unclaimed-but-unused coupons and status 2 returns
 * spent ones. row finds a coupon row by its displayed line. page and find locate the child tab
 * fragment with a given "type" inside the screen's container fragment. Every test starts from a
 * new user, so the lists begin empty.
 */
package com.zhy.glass.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.bean.YhqBean;
import com.zhy.glass.bean.YhqBean2;
import com.zhy.glass.other.UserUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 17: claim coupons (FragmentLingqu MA 21233229), mine by state (MA 44514), choose at checkout (MA 412222). */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Rule
    public final Screens screens = Screens.loggedOut();

    static List<YhqBean2> mine(int status) throws IOException {
        return new Gson().fromJson(StandIns.get("api/customer/coupon/customerCouponList?status=" + status), YhqBean.class).data.records;
    }

    /** The row showing this "满..元减.." line, once the list shows rows. */
    static View row(RecyclerView list, String line) {
        // Waits until the list has at least one row, then returns the first row whose views
        // contain the line, or null if none does.
        StandIns.idleUntil("the coupons", () -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.find(list.getChildAt(i), line) != null) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void claimingACouponAddsItToMineOnce() throws IOException {
        Screens.newUser("13700137010");
        MyActivity a = Screens.open(21233229);
        assertEquals("领取优惠券", text(a, R.id.tv_title));
        QMUIFloatLayout cards = a.findViewById(R.id.floatlayout1);
        // The offer shows three cards; the second is the spend-300, take-off-30 coupon.
        StandIns.idleUntil("the coupons on offer", () -> cards.getChildCount() == 3);
        View card = cards.getChildAt(1);
        assertEquals("满300.00元减30.00", text(card, R.id.tv3));

        card.performClick();
        StandIns.idleUntil("领取成功", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("30", mine(1).get(0).cut);
        // A second claim of the same card is refused, and mine(1) still holds one coupon.
        card.performClick();
        StandIns.idleUntil("the refusal", () -> "已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, mine(1).size());
    }

    @Test
    public void aClaimFailingAfterTheScreenClosedIsLeftAlone() throws IOException {
        Screens.newUser("13700137013");
        // The claim fails, and the screen is left right after the click; the test passes if the
        // late failure throws nothing.
        StandIns.failing("api/customer/coupon/receiveCoupon", null);
        MyActivity a = Screens.open(21233229);
        QMUIFloatLayout cards = a.findViewById(R.id.floatlayout1);
        StandIns.idleUntil("the coupons on offer", () -> cards.getChildCount() == 3);
        cards.getChildAt(1).performClick();
        Screens.leave(a);
    }

    @Test
    public void leavingTheOfferBeforeARefusalComesInIsHarmless() {
        // Here the offer listing itself fails with code 500 and a message.
        StandIns.failing("api/coupon/search", "{\"code\":500,\"message\":\"系统繁忙\"}");
        Screens.openAndLeave(21233229);
    }

    @Test
    public void aRefusedPageOfMyCouponsIsAskedForAgain() throws IOException {
        Screens.newUser("13700137014");
        Fragmentyhq1 unused = page(Screens.open(44514), 1);
        Screens.letRepliesIn();
        String token = UserUtil.getToken();
        // The first pull sends an expired token and the second the real one; after each, the page
        // asked for is still 2, so a refused page is not skipped.
        for (String now : new String[]{"expired", token}) {
            UserUtil.setToken(now);
            Screens.pull(unused.getView().findViewById(R.id.refreshLayout), false);
            Screens.letRepliesIn();
            assertEquals("2", StandIns.backend().lastParams("api/customer/coupon/customerCouponList").get("current"));
        }
    }

    @Test
    public void choosingACouponAtCheckoutTakesItOffThePayable() throws IOException {
        Screens.newUser("13700137011");
        for (String id : new String[]{"1", "2", "3"}) StandIns.get("api/customer/coupon/receiveCoupon?couponId=" + id);
        MyActivity pay = CheckoutTest.checkout(CheckoutTest.frame("1"));
        // One frame is 399.0 and freight is 10, so the payable is 409.0 before any coupon.
        StandIns.idleUntil("the freight", () -> "409.0".equals(text(pay, R.id.tv5555)));

        Screens.tap(pay.findViewById(R.id.llyouhuiquan));
        MyActivity choose = (MyActivity) Screens.next();
        assertEquals("优惠券", text(choose, R.id.tv_title));
        Fragmentyhq2 page = (Fragmentyhq2) choose.getSupportFragmentManager().findFragmentById(R.id.container);
        View row = row(page.recyclerView, "满300.00元减30.00");
        // The chooser sends the goods total of 399.0 without freight, and two of the three claimed
        // coupons are offered for it.
        assertEquals("399.0", StandIns.backend().lastParams("api/customer/coupon/getCoupon").get("totalFee"));
        assertEquals(2, page.mList.size());
        row.performClick();
        // Choosing finishes the chooser and takes 30 off: 409.0 − 30 = 379.0.
        assertTrue(choose.isFinishing());
        assertEquals("-30.00", text(pay, R.id.tvyouhuiquan));
        assertEquals("379.0", text(pay, R.id.tv5555));
    }

    @Test
    public void aCouponSpentOnAnOrderMovesToUsed() throws IOException {
        Screens.newUser("13700137012");
        StandIns.get("api/customer/receiveAddress/insert?tel=13700137012&contacts=a&detailAddress=b");
        StandIns.get("api/customer/coupon/receiveCoupon?couponId=1");
        StandIns.get("api/customer/coupon/receiveCoupon?couponId=2");
        // The greedy match keeps the digits after the last "id": in the reply; the new user's only
        // address is the one just inserted.
        String receId = StandIns.get("api/customer/receiveAddress/list").replaceAll("(?s).*\"id\":(\\d+).*", "$1");
        // The order is placed directly with the second unused coupon, the 300-minus-30 one, which
        // moves it to the used tab.
        Screens.post("api/order/master/saveOrder", "{\"order\":{\"receId\":" + receId + ",\"customerCouponId\":\"" + mine(1).get(1).id
                + "\"},\"product\":[{\"productId\":\"1\",\"quantity\":1}]}");
        MyActivity a = Screens.open(44514);

        Fragmentyhq1 unused = page(a, 1);
        View fresh = row(unused.recyclerView, "满100.00元减10.00");
        assertEquals(1, unused.mList.size());
        Screens.find(a.findViewById(R.id.magic_indicator1), "已使用").performClick();
        Fragmentyhq1 used = page(a, 2);
        View spent = row(used.recyclerView, "满300.00元减30.00");
        assertEquals(1, used.mList.size());
        // Tapping a used coupon leaves the screen open; tapping an unused one finishes it.
        spent.performClick();
        assertFalse(a.isFinishing());
        fresh.performClick();
        assertTrue(a.isFinishing());
    }

    private static Fragmentyhq1 page(MyActivity a, int state) {
        StandIns.idleUntil("the tab of state " + state, () -> find(a, state) != null);
        return find(a, state);
    }

    private static Fragmentyhq1 find(MyActivity a, int state) {
        Fragment mine = a.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : mine.getChildFragmentManager().getFragments()) {
            // A tab is matched by its "type" argument only once its view exists, so page waits
            // until that tab has been created.
            if (f.getArguments().getInt("type") == state && f.getView() != null) return (Fragmentyhq1) f;
        }
        return null;
    }
}
