/*
 * Drives the product screen that code 41222 opens, under Robolectric with a logged-in user from
 * the Screens rule. Each test goes through open, which waits for the name field to fill, so no
 * assertion reads a half-loaded page. After each tap, cartQuantity and favourite read the cart and
 * favourite lists back from the StandIns backend. The tests compare those values before and after
 * a tap rather than against fixed numbers, so they pass whatever the starting cart or favourite
 * state is.
 */
package com.zhy.glass.fragment;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.bean.Order111Bean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;

import static com.zhy.glass.fragment.Screens.find;
import static com.zhy.glass.fragment.Screens.started;
import static com.zhy.glass.fragment.Screens.tap;
import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The product screen as the goods grids open it: shows the product, and its actions reach the backend. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @Rule
    public final Screens screens = Screens.loggedIn("13800138000");

    /** The product screen as the goods grids open it, once the product shows. */
    private static MyActivity open(String id) {
        // Screens.open starts the screen with the extra "id". The filled tvname is taken as the
        // sign that the product has loaded; an assertion made before it fills would see empty
        // text.
        MyActivity act = Screens.open(41222, "id", id);
        StandIns.idleUntil("the product", () -> text(act, R.id.tvname).length() > 0);
        return act;
    }

    /**
     * Sums quantity over every cart record whose product id and item id both match, so duplicate
     * rows for one pair add up. For example, rows (1,103,2) and (1,103,1) give 3. With no match
     * the result is 0.
     */
    private static int cartQuantity(String productId, String itemId) throws IOException {
        int q = 0;
        for (JsonElement row : JsonParser.parseString(StandIns.get("api/shopCart/list")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("records")) {
            if (row.getAsJsonObject().get("productId").getAsString().equals(productId)
                    && row.getAsJsonObject().get("productItemId").getAsString().equals(itemId)) {
                q += row.getAsJsonObject().get("quantity").getAsInt();
            }
        }
        return q;
    }

    /**
     * Fetches the favourite list again on each call, so it reflects the latest toggle. Returns
     * true as soon as any record carries this id.
     */
    private static boolean favourite(String productId) throws IOException {
        for (JsonElement p : JsonParser.parseString(StandIns.get("api/customer/collection/customerFavoriteProductList"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("records")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(productId)) return true;
        }
        return false;
    }

    @Test
    public void choosesAColourAddsToTheCartAndBuysNow() throws Exception {
        MyActivity act = open("1");
        assertEquals("产品展示", text(act, R.id.tv_title));
        assertEquals("经典钛架光学镜框", text(act, R.id.tvname));
        assertEquals("¥399.00", text(act, R.id.tvprice));
        assertEquals("纯钛镜架，轻盈耐用。", text(act, R.id.tvdes));

        // Without a colour the cart button opens the choice sheet instead.
        int before = cartQuantity("1", "103");
        tap(act.findViewById(R.id.tvcart));
        // The choice sheet is looked up under tag "yanse" in the detail fragment's child manager.
        // A null here would mean the tap skipped the sheet.
        FragmentGoodsDetail detail = (FragmentGoodsDetail) act.getSupportFragmentManager().findFragmentById(R.id.container);
        FragmentBottom sheet = (FragmentBottom) detail.getChildFragmentManager().findFragmentByTag("yanse");
        assertNotNull(sheet);
        // The tap goes to the parent of the colour label because that row holds the click handler.
        // Choosing 枪色 moves the shown price from ¥399.00 to ¥419.00, the chosen item's price.
        tap((View) find(sheet.getView(), "枪色").getParent());
        assertEquals("已选择 枪色", text(act, R.id.tvyanse));
        assertEquals("¥419.00", text(act, R.id.tvprice));

        // With a colour chosen, the same button now adds to the cart. The wait expects exactly
        // before + 1, so the first tap, which only opened the sheet, must not have added anything.
        tap(act.findViewById(R.id.tvcart));
        StandIns.idleUntil("the cart row", () -> {
            try {
                return cartQuantity("1", "103") == before + 1;
            } catch (IOException e) {
                // The wait condition cannot throw the checked IOException, so a failed read is
                // rethrown unchecked and fails the test.
                throw new IllegalStateException(e);
            }
        });

        // The sheet's buy button opens checkout with this product.
        tap(sheet.getView().findViewById(R.id.tvsubmit));
        // started gives the intent that the buy button launched. Extra "fragment" must be 11223,
        // and "list" carries the Order111Bean rows.
        Intent checkout = started();
        assertEquals(11223, checkout.getIntExtra("fragment", 0));
        // Exactly one row is expected: product 1, item 103, price 419.00 as text without the
        // currency sign, count 1 and type 1.
        ArrayList<Order111Bean> list = (ArrayList<Order111Bean>) checkout.getSerializableExtra("list");
        assertEquals(1, list.size());
        assertEquals("1", list.get(0).id);
        assertEquals("103", list.get(0).yanseid);
        assertEquals("419.00", list.get(0).jiage);
        assertEquals("1", list.get(0).count);
        assertEquals(1, list.get(0).type);
    }

    @Test
    public void favouriteGoesOnAndOffAndTryOnStartsTheArScreen() throws Exception {
        MyActivity act = open("2");
        // The starting flag is read from the backend, so the test holds whether product 2 begins
        // as a favourite or not. The label must agree with that flag.
        boolean was = favourite("2");
        assertEquals(was ? "已收藏" : "收藏", text(act, R.id.tvshoucang));

        // Two taps must flip both the label and the backend list, then bring both back to where
        // they started.
        tap(act.findViewById(R.id.tvshoucang));
        StandIns.idleUntil("the favourite to change", () -> text(act, R.id.tvshoucang).equals(was ? "收藏" : "已收藏"));
        assertEquals(!was, favourite("2"));
        tap(act.findViewById(R.id.tvshoucang));
        StandIns.idleUntil("the favourite to change back", () -> text(act, R.id.tvshoucang).equals(was ? "已收藏" : "收藏"));
        assertEquals(was, favourite("2"));

        // The try-on button must start the AR MainActivity. The null from the second started shows
        // the tap launched nothing more.
        tap(act.findViewById(R.id.tvshidai));
        Intent ar = started();
        assertEquals(com.zhy.glass.ar.MainActivity.class.getName(), ar.getComponent().getClassName());
        assertNull(started());
    }
}
