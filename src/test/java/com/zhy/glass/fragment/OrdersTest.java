/*
 * Exercises the orders screen 431229, a parent fragment whose tab pages are FragmentOrder1
 * instances keyed by their "pos" argument. The helpers chain together: orders opens the screen at
 * a tab index, page waits for that tab's rows, and row finds an order's row by its code text. code
 * reads the first order code for a status from the API, so no test hard-codes one. Each test taps
 * the button on a row, then checks the backend's status lists, the started screen or the shown
 * tip.
 */
package com.zhy.glass.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.bean.Order11Bean;
import com.zhy.glass.bean.Order12Bean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import androidx.fragment.app.Fragment;

import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 15: orders by status (FragmentOrder MA 431229 over FragmentOrder1), pay, receive, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule
    public final Screens screens = Screens.loggedIn("13800138000");

    /** Opens the orders on this tab, as the profile's order entries do. */
    static MyActivity orders(int index) {
        return Screens.open(431229, "index", index);
    }

    /** The page of this tab, once its list shows rows. */
    static FragmentOrder1 page(MyActivity a, int pos) {
        // find is called again on every check, since the page may not exist yet when the wait
        // starts. A page counts only once it has a view and its RecyclerView has child rows.
        StandIns.idleUntil("the orders of tab " + pos, () -> find(a, pos) != null && find(a, pos).recyclerView.getChildCount() > 0);
        return find(a, pos);
    }

    /**
     * Scans the child fragments of the container's fragment and skips any that has no view yet.
     * Null means no live page for this pos.
     */
    private static FragmentOrder1 find(MyActivity a, int pos) {
        Fragment order = a.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : order.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("pos") == pos && f.getView() != null) return (FragmentOrder1) f;
        }
        return null;
    }

    /** The row of this order in the page. */
    static View row(FragmentOrder1 page, String code) {
        // Only laid-out child rows are searched, so an order scrolled off screen is not found.
        for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
            View row = page.recyclerView.getChildAt(i);
            // A row shows the code right after 订单号 with no space, so the search text is the two
            // joined.
            if (Screens.find(row, "订单号" + code) != null) return row;
        }
        return null;
    }

    /** The code of the first of the user's orders in this status. */
    public static String code(String status) throws IOException {
        // Takes records.get(0), so it needs at least one order in that status.
        return new Gson().fromJson(StandIns.get("api/order/master/page?status=" + status), Order11Bean.class).data.records.get(0).orderMasterCode;
    }

    @Test
    public void confirmingReceiptMovesTheOrderOn() throws IOException {
        // Every row on tab 2 must have status 2, and the chosen order's button must read 确认收货.
        String code = code("2");
        MyActivity a = orders(2);
        FragmentOrder1 delivering = page(a, 2);
        for (Order12Bean o : delivering.mList) assertEquals(2, o.status);
        View row = row(delivering, code);
        assertEquals("确认收货", ((TextView) row.findViewById(R.id.tv1001)).getText().toString());

        Screens.tap(row.findViewById(R.id.tv1001));
        // After the tip, the order must appear in the backend's status 4 list and drop out of the
        // page's reloaded mList.
        StandIns.idleUntil("操作完成", () -> Screens.shows("操作完成"));
        assertTrue(StandIns.get("api/order/master/page?status=4").contains(code));
        StandIns.idleUntil("the reloaded list", () -> delivering.mList.stream().noneMatch(o -> code.equals(o.orderMasterCode)));
    }

    @Test
    public void aFailedConfirmReceiptClosesItsTipAndKeepsTheOrder() throws IOException {
        String code = code("2");
        // With receive failing, the tap shows a QMUITipDialog that must close by itself, and the
        // order must not reach status 4.
        StandIns.failing("api/order/master/receive", null);
        FragmentOrder1 delivering = page(orders(2), 2);
        Screens.tap(row(delivering, code).findViewById(R.id.tv1001));
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        StandIns.idleUntil("the tip to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(StandIns.get("api/order/master/page?status=4").contains(code));
    }

    @Test
    public void tabsFilterByStatusAndRowsLeadToPaymentAndLogistics() throws IOException {
        // Creates a new unpaid order for product 2, item 201, through saveOrder, and takes the
        // first element of data as its code.
        String pending = JsonParser.parseString(Screens.post("api/order/master/saveOrder",
                "{\"order\":{\"receId\":11,\"platform\":1},\"product\":[{\"productId\":\"2\",\"productItemId\":\"201\",\"quantity\":1}]}"))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsString();
        String shipped = code("3");
        MyActivity a = orders(0);
        FragmentOrder1 all = page(a, 0);
        // Tab 0 lists all statuses, shown here by the presence of both status 1 and status 3
        // orders.
        assertTrue(all.mList.stream().anyMatch(o -> o.status == 1) && all.mList.stream().anyMatch(o -> o.status == 3));

        // Tabs are switched by clicking their title in magic_indicator1: 待完成 leads to pos 3 and
        // 待支付 to pos 1.
        Screens.find(a.findViewById(R.id.magic_indicator1), "待完成").performClick();
        FragmentOrder1 onTheWay = page(a, 3);
        StandIns.idleUntil("the shipped orders", () -> row(onTheWay, shipped) != null);
        for (Order12Bean o : onTheWay.mList) assertEquals(3, o.status);
        // On a shipped order, the button opens screen 223 with the order code as "orderid".
        Screens.tap(row(onTheWay, shipped).findViewById(R.id.tv1001));
        Intent logistics = Screens.started();
        assertEquals(223, logistics.getIntExtra("fragment", 0));
        assertEquals(shipped, logistics.getStringExtra("orderid"));

        Screens.find(a.findViewById(R.id.magic_indicator1), "待支付").performClick();
        FragmentOrder1 unpaid = page(a, 1);
        StandIns.idleUntil("the pending order", () -> row(unpaid, pending) != null);
        for (Order12Bean o : unpaid.mList) assertEquals(1, o.status);
        // On the unpaid order, the button opens a MyActivity showing one product row and ¥259.00.
        // Submitting ends with the toast 支付失败. The order stays in the status 1 list, which is read
        // with size 100 so it is not paged out.
        Screens.tap(row(unpaid, pending).findViewById(R.id.tv1001));
        MyActivity pay = (MyActivity) Screens.next();
        assertEquals("确认订单", text(pay, R.id.tv_title));
        StandIns.idleUntil("the order's rows", () -> ((LinearLayout) pay.findViewById(R.id.floatlayout1)).getChildCount() == 1);
        assertEquals("¥259.00", text(pay, R.id.tvzongjia));
        Screens.tap(pay.findViewById(R.id.tv_submit));
        StandIns.idleUntil("支付失败", () -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(StandIns.get("api/order/master/page?status=1&size=100").contains(pending));
    }
}
