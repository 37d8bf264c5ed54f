/*
 * Opens checkout through Screens.open with Order111Bean rows built the way the cart builds them.
 * It then checks the address, freight and payable shown, and the pending orders left behind after
 * submit, read back with pendingOrders. Each test logs in or makes a new user first, because the
 * rule starts logged out. Address and coupon choices are posted straight to EventBus, and WxSeen
 * catches the WeChat event to show that branch sent its request.
 */
package com.zhy.glass.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.bean.AddressListBean2;
import com.zhy.glass.bean.AddresslistBean;
import com.zhy.glass.bean.Order111Bean;
import com.zhy.glass.bean.Order11Bean;
import com.zhy.glass.bean.Order12Bean;
import com.zhy.glass.bean.YhqBean;
import com.zhy.glass.bean.YhqBean2;
import com.zhy.glass.bean.event.AddressEvent;
import com.zhy.glass.bean.event.WxEvent;
import com.zhy.glass.bean.event.YouhuiquanEvent;
import com.zhy.glass.other.view.GuangDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 13: checkout (FragmentZhifu, MA 11223) shows the rows and the payable, orders and pays. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Rule
    public final Screens screens = Screens.loggedOut();

    /** Opens checkout with these rows, as the cart does. */
    public static MyActivity checkout(Order111Bean... rows) {
        // The rows are copied into an ArrayList, which is Serializable, under the key "list".
        return Screens.open(11223, "list", new ArrayList<>(Arrays.asList(rows)));
    }

    public static Order111Bean frame(String count) {
        // Product 1 at 399.00 with item 101; the count comes from the caller.
        return new Order111Bean("1", "经典钛架光学镜框", "/img/p1a.png", count, "399.00", 1, "101");
    }

    public static Order111Bean lens() {
        // Product 6 at 199.00 with item 601; in the lens test only this row shows 添加验光单.
        return new Order111Bean("6", "1.56 非球面镜片", "/img/l156.png", "1", "199.00", 2, "601");
    }

    static List<Order12Bean> pendingOrders() throws IOException {
        // Status 1 with size 100 fetches the pending orders in one page; the tests read get(0) as
        // the order they just placed.
        return new Gson().fromJson(StandIns.get("api/order/master/page?status=1&size=100"), Order11Bean.class).data.records;
    }

    static String enc(String s) {
        // The Charset overload of URLEncoder throws no checked exception.
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String toast() {
        // valueOf turns a missing toast into "null", so comparisons inside the waits never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Sees the event the WeChat branch posts after sending its request (a result screen may consume the sticky copy). */
    public static class WxSeen {
        WxEvent event;

        @Subscribe
        public void on(WxEvent event) {
            this.event = event;
        }
    }

    @Test
    public void cartRowsBecomeAnOrderAndAlipayAnswersUnpaid() throws IOException {
        StandIns.login("13800138000");
        MyActivity a = checkout(frame("2"));
        // The freight arrives after the rows: 2 × 399.00 = 798.00, plus 10.0 freight, gives 808.0
        // payable.
        StandIns.idleUntil("the default address and the freight", () -> "张三".equals(text(a, R.id.tv1)) && "808.0".equals(text(a, R.id.tv5555)));
        assertEquals("¥798.00", text(a, R.id.tvzongjia));
        assertEquals("10.0", text(a, R.id.tvyunfei));
        assertEquals("浙江省 温州市 鹿城区 五马街 18 号 3 楼", text(a, R.id.tv3));
        Screens.tap(a.findViewById(R.id.tv_submit));
        // Alipay is the default branch and ends here in 支付失败. The order is still saved as pending
        // with payAmount 808.00, and checkout stays open.
        StandIns.idleUntil("支付失败", () -> "支付失败".equals(toast()));
        Order12Bean order = pendingOrders().get(0);
        assertEquals("808.00", order.payAmount);
        assertEquals("2", order.orderChildrenList.get(0).quantity);
        assertFalse(a.isFinishing());
    }

    @Test
    public void chosenAddressCouponAndRemarkGoIntoTheOrder() throws IOException {
        StandIns.login("13800138000");
        StandIns.get("api/customer/receiveAddress/insert?tel=13900000000&contacts=" + enc("王五") + "&provinceName=" + enc("上海市")
                + "&cityName=" + enc("上海市") + "&areaName=" + enc("徐汇区") + "&detailAddress=" + enc("漕溪路 1 号"));
        StandIns.get("api/customer/coupon/receiveCoupon?couponId=2");
        AddressListBean2 other = null;
        for (AddressListBean2 x : new Gson().fromJson(StandIns.get("api/customer/receiveAddress/list"), AddresslistBean.class).data) {
            if ("王五".equals(x.contacts)) other = x;
        }
        YhqBean2 coupon = null;
        for (YhqBean2 x : new Gson().fromJson(StandIns.get("api/customer/coupon/customerCouponList?status=1"), YhqBean.class).data.records) {
            if ("30".equals(x.cut)) coupon = x;
        }
        MyActivity a = checkout(frame("1"));
        StandIns.idleUntil("the default address and the freight", () -> "张三".equals(text(a, R.id.tv1)) && "409.0".equals(text(a, R.id.tv5555)));

        // Posting the events directly does what the address and coupon choosers do; the payable
        // becomes 399 + 10 − 30 = 379.0.
        EventBus.getDefault().post(new AddressEvent(other));
        EventBus.getDefault().post(new YouhuiquanEvent(coupon));
        assertEquals("王五", text(a, R.id.tv1));
        assertEquals("13900000000", text(a, R.id.tv2));
        assertEquals("-30.00", text(a, R.id.tvyouhuiquan));
        assertEquals("379.0", text(a, R.id.tv5555));
        ((TextView) a.findViewById(R.id.et1)).setText("请周末送");
        Screens.tap(a.findViewById(R.id.tv_submit));
        StandIns.idleUntil("支付失败", () -> "支付失败".equals(toast()));

        Order12Bean order = pendingOrders().get(0);
        assertEquals("379.00", order.payAmount);
        assertEquals("请周末送", order.mark);
        assertEquals("王五", order.orderExpress.contacts);
        String used = StandIns.get("api/customer/coupon/customerCouponList?status=2");
        // The used-coupon list (status 2) contains the order's code, so the coupon was spent on
        // this order.
        assertTrue(used, used.contains(order.orderMasterCode));
    }

    @Test
    public void lensRowsNeedTheOptometryFormAndWeChatCarriesIt() throws IOException {
        StandIns.login("13800138000");
        int before = pendingOrders().size();
        MyActivity a = checkout(frame("1"), lens());
        StandIns.idleUntil("the default address and the freight", () -> "张三".equals(text(a, R.id.tv1)) && "608.0".equals(text(a, R.id.tv5555)));
        LinearLayout rows = a.findViewById(R.id.floatlayout1);
        // Only the lens row offers the optometry form.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tvguang).getVisibility());
        assertEquals("添加验光单", ((TextView) rows.getChildAt(1).findViewById(R.id.tvguang)).getText().toString());

        // Submitting with a lens row and no form opens GuangDialog with a prompt instead of
        // placing an order.
        Screens.tap(a.findViewById(R.id.tv_submit));
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form instanceof GuangDialog && form.isShowing());
        StandIns.idleUntil("请填写验光单", () -> Screens.shows("请填写验光单"));
        Screens.tap(form.findViewById(R.id.tv1));
        // Only tv1 is picked; the left value keeps its default and is sent as leftDegrees "0".
        Screens.pick("近视100度");
        Screens.tap(form.findViewById(R.id.tv_left));
        Screens.tap(form.findViewById(R.id.tv_right));
        StandIns.idleUntil("the form saved", () -> !form.isShowing());
        assertEquals("0", StandIns.backend().lastParams("api/customer/customer/submitOptometry").get("leftDegrees"));
        TextView guang = ((LinearLayout) a.findViewById(R.id.floatlayout1)).getChildAt(1).findViewById(R.id.tvguang);
        assertEquals("查看验光单", guang.getText().toString());
        assertEquals("608.0", text(a, R.id.tv5555));
        // Saving the form places no order and leaves the payable at 399 + 199 + 10 = 608.0.
        assertEquals(before, pendingOrders().size());

        guang.performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        StandIns.idleUntil("the record shown", () -> "0".equals(((TextView) shown.findViewById(R.id.tv3)).getText().toString()));
        shown.dismiss();

        // The subscriber is registered only around the WeChat submit, so it sees just this post.
        WxSeen seen = new WxSeen();
        EventBus.getDefault().register(seen);
        Screens.tap(a.findViewById(R.id.ll_weixin));
        Screens.tap(a.findViewById(R.id.tv_submit));
        StandIns.idleUntil("the WeChat request", () -> seen.event != null);
        EventBus.getDefault().unregister(seen);
        assertTrue(seen.event.havepian);
        Order12Bean order = pendingOrders().get(0);
        assertEquals(before + 1, pendingOrders().size());
        JsonObject detail = JsonParser.parseString(StandIns.get("api/order/master/getDetail?orderMasterCode=" + order.orderMasterCode))
                .getAsJsonObject().getAsJsonObject("data");
        JsonArray records = JsonParser.parseString(StandIns.get("api/customer/customer/getCustomerOptometry")).getAsJsonObject().getAsJsonArray("data");
        // The last optometry record is the one just saved, and it must be the one attached to the
        // order's second child, the lens row.
        String record = records.get(records.size() - 1).getAsJsonObject().get("id").getAsString();
        assertEquals(record, detail.getAsJsonArray("orderChildrenList").get(1).getAsJsonObject()
                .getAsJsonObject("optometryData").get("id").getAsString());
    }

    @Test
    public void withoutAnAddressTheOrderIsRefused() throws IOException {
        Screens.newUser("13700137000");
        MyActivity a = checkout(frame("1"));
        StandIns.idleUntil("the freight", () -> "409.0".equals(text(a, R.id.tv5555)));
        // A new user has no address, so tv1 stays empty and submit is refused without creating a
        // pending order.
        assertEquals("", text(a, R.id.tv1));
        Screens.tap(a.findViewById(R.id.tv_submit));
        StandIns.idleUntil("the refusal", () -> "请选择收货地址".equals(toast()));
        assertTrue(pendingOrders().isEmpty());
    }

    @Test
    public void anOrderPlacedAsTheCheckoutGoesIsLeftAlone() throws IOException {
        StandIns.login("13800138000");
        int before = pendingOrders().size();
        MyActivity a = checkout(frame("1"));
        StandIns.idleUntil("the default address and the freight", () -> "张三".equals(text(a, R.id.tv1)) && "409.0".equals(text(a, R.id.tv5555)));
        // The fragment is left right after the click, before the reply arrives; the pending count
        // still grows by one.
        a.findViewById(R.id.tv_submit).performClick();
        Screens.leave(a.getSupportFragmentManager().getFragments().get(0));
        assertEquals(before + 1, pendingOrders().size());
    }
}
