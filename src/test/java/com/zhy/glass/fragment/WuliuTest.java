/*
 * Opens the logistics screen for the order that OrdersTest.code("3") names, waits for the delivery
 * reply, and checks the carrier, tracking number, receiver line, address and the trace rows the
 * reply fills in.
 */
package com.zhy.glass.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The logistics screen as the order list opens it for an order on its way. */
@RunWith(RobolectricTestRunner.class)
public class WuliuTest {
    @Rule
    public final Screens screens = Screens.loggedIn("13800138000");

    @Test
    public void showsTheCarrierTheReceiverAndTheTraces() throws Exception {
        MyActivity act = Screens.open(223, "orderid", OrdersTest.code("3"));
        // Everything on the screen comes from one reply, so a non-empty tracking number is enough
        // to know the rest has landed.
        StandIns.idleUntil("the delivery", () -> text(act, R.id.tv2).length() > 0);

        assertEquals("查看物流", text(act, R.id.tv_title));
        assertEquals("顺丰速运", text(act, R.id.tv1));
        assertEquals("SF1000000001", text(act, R.id.tv2));
        assertEquals("张三 13800138000", text(act, R.id.tv3));
        assertEquals("浙江省温州市鹿城区五马街 18 号 3 楼", text(act, R.id.tv4));
        LinearLayout traces = act.findViewById(R.id.ll1);
        assertEquals(3, traces.getChildCount());
        // Each trace is a single TextView holding its status and its time joined by a newline;
        // three traces give three rows.
        assertEquals("已揽收\n2024-05-03 09:00:00", ((TextView) traces.getChildAt(0)).getText().toString());
        assertTrue(((TextView) traces.getChildAt(2)).getText().toString().startsWith("派送中"));
    }
}
