/*
 * Drives the address list and address form through Screens, and checks each outcome against the
 * addresses read back from the list endpoint. One test adds an address with the three-step region
 * picker and then edits it from its row. One test walks the form's checks field by field, one
 * leaves screens while replies are outstanding, and one picks an address from the list that
 * checkout opens. Each test starts with Screens.newUser, so its saved list begins empty.
 */
package com.zhy.glass.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.bean.AddressListBean2;
import com.zhy.glass.bean.AddresslistBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import static com.zhy.glass.fragment.CheckoutTest.enc;
import static com.zhy.glass.fragment.Screens.pick;
import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 16: the address list (DkFragmentAddressList MA 14233) and form (FragmentAddress MA 4233). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Rule
    public final Screens screens = Screens.loggedOut();

    /**
     * Reads the logged-in user's addresses straight from the list endpoint, so assertions see what
     * was stored rather than what a screen shows.
     */
    static List<AddressListBean2> saved() throws IOException {
        return new Gson().fromJson(StandIns.get("api/customer/receiveAddress/list"), AddresslistBean.class).data;
    }

    /**
     * Waits until floatlayout1 holds exactly count rows before returning it; a count the list
     * never reaches leaves idleUntil to give up.
     */
    static LinearLayout rows(MyActivity list, int count) {
        LinearLayout rows = list.findViewById(R.id.floatlayout1);
        StandIns.idleUntil(count + " addresses", () -> rows.getChildCount() == count);
        return rows;
    }

    static void type(MyActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void addAnAddressWithTheRegionPickerThenEditIt() throws IOException {
        Screens.newUser("13700137001");
        MyActivity list = Screens.open(14233);
        assertEquals("选择地址", text(list, R.id.tv_title));
        // The list opens with a dialog; once it closes, the empty reply has been handled and the
        // add button can be tapped.
        StandIns.idleUntil("the empty list", () -> !ShadowDialog.getLatestDialog().isShowing());

        Screens.tap(list.findViewById(R.id.save_address));
        MyActivity form = (MyActivity) Screens.next();
        assertEquals("添加地址", text(form, R.id.tv_title));
        type(form, R.id.recevier, "赵六");
        type(form, R.id.recevier_phone, "13700137001");
        type(form, R.id.receiver_detail_address, "人民南路 100 号");
        // Province, city and district are picked in that order, and the field then joins them with
        // ", ".
        form.findViewById(R.id.recevier_province).performClick();
        pick("四川省");
        pick("成都市");
        pick("武侯区");
        assertEquals("四川省, 成都市, 武侯区", text(form, R.id.recevier_province));
        form.findViewById(R.id.save_address).performClick();
        StandIns.idleUntil("the save", form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The first address a new user saves comes back with isDefault 1.
        AddressListBean2 added = saved().get(0);
        assertEquals("武侯区", added.areaName);
        assertEquals(1, added.isDefault);

        // Resuming reloads the list. The row joins region and detail with single spaces, unlike
        // the form's comma-joined field.
        Screens.resume(list);
        View row = rows(list, 1).getChildAt(0);
        assertEquals("四川省 成都市 武侯区 人民南路 100 号", text(row, R.id.tv3));
        row.findViewById(R.id.iv1).performClick();
        MyActivity edit = (MyActivity) Screens.next();
        assertEquals("编辑地址", text(edit, R.id.tv_title));
        assertEquals("赵六", text(edit, R.id.recevier));
        assertEquals("四川省, 成都市, 武侯区", text(edit, R.id.recevier_province));
        type(edit, R.id.recevier, "赵七");
        edit.findViewById(R.id.save_address).performClick();
        StandIns.idleUntil("the save", edit::isFinishing);
        List<AddressListBean2> now = saved();
        assertEquals(1, now.size());
        // The same id, with a list still of size one, shows that the edit updated the record
        // instead of inserting a second one.
        assertEquals(added.id, now.get(0).id);
        assertEquals("赵七", now.get(0).contacts);
        assertEquals("人民南路 100 号", now.get(0).detailAddress);
    }

    @Test
    public void missingNameOrAddressOrABadPhoneIsRefused() throws IOException {
        Screens.newUser("13700137002");
        MyActivity form = Screens.open(4233, "title", "添加地址", "add", true);
        View save = form.findViewById(R.id.save_address);

        // Each click stops at the first missing or bad field, in this order: name, detail address,
        // phone, region.
        save.performClick();
        assertEquals("请输入收获人姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.recevier, "赵六");
        save.performClick();
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        type(form, R.id.receiver_detail_address, "南京东路 100 号");
        save.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.recevier_phone, "1390013900");
        // Resetting the toasts first means the repeated message below comes from this click and
        // not the previous one; the ten-digit number is refused just like the empty one.
        ShadowToast.reset();
        save.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.recevier_phone, "13700137002");
        save.performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // No dialog shown and an empty saved list show that none of the refused clicks stored
        // anything.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertFalse(form.isFinishing());
        assertTrue(saved().isEmpty());
    }

    @Test
    public void leavingTheListOrTheFormBeforeItsReplyIsHarmless() throws IOException {
        Screens.newUser("13700137004");
        // The address is inserted directly, then the list is opened and left at once, before its
        // reply arrives.
        StandIns.get("api/customer/receiveAddress/insert?tel=13700137004&contacts=a&provinceName=" + enc("浙江省")
                + "&cityName=" + enc("杭州市") + "&areaName=" + enc("西湖区") + "&detailAddress=b");
        Screens.openAndLeave(14233);

        MyActivity edit = Screens.open(4233, "title", "编辑地址", "add", false, "Address", saved().get(0));
        type(edit, R.id.recevier, "赵八");
        edit.findViewById(R.id.save_address).performClick();
        // The screen is left right after the save click; the stored contact still becomes 赵八, so
        // the request went out, and the late reply does not fail the test.
        Screens.leave(edit);
        assertEquals("赵八", saved().get(0).contacts);
    }

    @Test
    public void pickingAnAddressFillsCheckoutAndClosesTheList() throws IOException {
        Screens.newUser("13700137003");
        for (String name : new String[]{"钱一", "孙二"}) {
            // Inserted in this order, the first address 钱一 is the one checkout fills in when it
            // opens.
            StandIns.get("api/customer/receiveAddress/insert?tel=13700137003&contacts=" + enc(name) + "&provinceName=" + enc("浙江省")
                    + "&cityName=" + enc("杭州市") + "&areaName=" + enc("西湖区") + "&detailAddress=" + enc(name + "家"));
        }
        MyActivity pay = CheckoutTest.checkout(CheckoutTest.frame("1"));
        StandIns.idleUntil("the default address", () -> "钱一".equals(text(pay, R.id.tv1)));

        Screens.tap(pay.findViewById(R.id.lladdress));
        MyActivity list = (MyActivity) Screens.next();
        // Clicking the second row's lladdress copies that address into checkout's fields and
        // finishes the list.
        rows(list, 2).getChildAt(1).findViewById(R.id.lladdress).performClick();
        assertEquals("孙二", text(pay, R.id.tv1));
        assertEquals("浙江省 杭州市 西湖区 孙二家", text(pay, R.id.tv3));
        assertTrue(list.isFinishing());
    }
}
