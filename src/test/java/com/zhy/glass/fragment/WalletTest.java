/*
 * Tests the wallet's cash-out screen and its details list, with the user logged in and the
 * cash-out screen opened before each test. me reads the customer record straight from the backend,
 * so balances are compared with what the server holds and not only with what the screen shows.
 * cashOut enters an amount, submits it and waits for the toast that answers. The tests check an
 * accepted amount, an empty one and one above the balance, and the details list's totals, newest
 * entry and paging after a refused or failed request.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.bean.ZhuceBean2;
import com.zhy.glass.bean.ZhuceBean3;
import com.zhy.glass.other.NumberUtils;
import com.zhy.glass.other.UserUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;

/** Job 19: the wallet, cash out (FragmentTixian) and its details (FragmentTixian2). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public final Screens screens = Screens.loggedIn("13800138000");
    private View page;

    @Before
    public void setUp() {
        page = Screens.screen(Screens.open(4453));
    }

    /**
     * Parses the customerInfo reply with Gson as ZhuceBean2 and returns its data field.
     */
    private static ZhuceBean3 me() throws Exception {
        return new Gson().fromJson(StandIns.get("api/customer/customer/customerInfo"), ZhuceBean2.class).data;
    }

    private void cashOut(String amount) {
        // Reset first so the wait below ends only on the toast this submit raises, not on one left
        // from an earlier call.
        ShadowToast.reset();
        ((EditText) page.findViewById(R.id.et1)).setText(amount);
        Screens.tap(page.findViewById(R.id.tvsubmit));
        StandIns.idleUntil("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void cashOutWithinTheBalanceLowersItAndShowsInTheDetails() throws Exception {
        // Held as a BigDecimal so the balance minus 1.5 is exact; compareTo ignores scale, so 10.0
        // and 10.00 compare equal.
        BigDecimal before = BigDecimal.valueOf(me().balance);
        // The screen loads the balance after it opens and shows it with two decimals, as
        // keepPrecision formats it.
        StandIns.idleUntil("the balance", () -> text(page, R.id.tvyue).equals(NumberUtils.keepPrecision(before.doubleValue(), 2)));
        cashOut("1.5");
        assertEquals("提交提现申请，请等待审核", ShadowToast.getTextOfLatestToast());
        // An accepted request clears the amount field.
        assertEquals("", text(page, R.id.et1));
        ZhuceBean3 after = me();
        assertEquals(0, before.subtract(new BigDecimal("1.5")).compareTo(BigDecimal.valueOf(after.balance)));

        page.findViewById(R.id.tv_title_right).performClick();
        MyActivity details = (MyActivity) Screens.next();
        assertEquals("资金明细", text(details, R.id.tv_title));
        View list = Screens.screen(details);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Waits until the first row is bound and the cashed total matches the backend, so the
        // other figures are read only after both replies have landed.
        StandIns.idleUntil("the details", () -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv3) != null
                && text(list, R.id.tv2).equals(NumberUtils.keepPrecision(after.customerLeader.cashed, 2)));
        assertEquals(NumberUtils.keepPrecision(after.customerLeader.total, 2), text(list, R.id.tv1));
        View newest = rows.getChildAt(0);
        assertEquals("提现申请", text(newest, R.id.tv1));
        // The newest entry comes first and shows the withdrawal as a negative amount with two
        // decimals: 1.5 appears as -1.50.
        assertEquals("-1.50", text(newest, R.id.tv3));
    }

    @Test
    public void aFailedPageOfDetailsLetsGoOfThePullAndIsAskedForAgain() {
        View list = Screens.screen(Screens.open(4454));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        StandIns.idleUntil("the details", () -> rows.getChildCount() > 0);
        ViewGroup pull = list.findViewById(R.id.refreshLayout);
        String token = UserUtil.getToken();
        // With the token invalid, the next pull is refused with a login toast, and the pull must
        // still be let go (translation back to 0).
        UserUtil.setToken("expired");
        Screens.pull(pull, false);
        StandIns.idleUntil("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        StandIns.idleUntil("the pull let go", () -> pull.getChildAt(0).getTranslationY() == 0);
        UserUtil.setToken(token);
        Screens.pull(pull, false);
        Screens.letRepliesIn();
        // After the first load and the refused request, page 2 is asked for again, so the refusal
        // did not move the page counter on.
        assertEquals("2", StandIns.backend().lastParams("api/customer/customer/cashOutLogs").get("current"));

        // A null reply must also release the pull.
        StandIns.failing("api/customer/customer/cashOutLogs", null);
        Screens.pull(pull, false);
        StandIns.idleUntil("the pull let go", () -> pull.getChildAt(0).getTranslationY() == 0);
    }

    @Test
    public void emptyOrTooLargeAmountsAreRefusedAndKept() throws Exception {
        double before = me().balance;
        cashOut("");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        cashOut("100000");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // A refused amount stays in the field, and the balance is unchanged exactly (delta 0).
        assertEquals("100000", text(page, R.id.et1));
        assertEquals(before, me().balance, 0);
    }
}
