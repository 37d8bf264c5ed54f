/*
 * Tests the cart tab of MainActivity and the favourites screen against the cart and favourite
 * lists read back through StandIns. Before each test, setUp empties the cart and adds product 1 ×2
 * and product 2 ×1. openCart then selects tab 2 and waits until the Fragment3 view shows both
 * rows. The private helpers read row names from the adapter data, views from a row's view holder
 * and the total from tvcount. standInCart reads the stored cart as "idxquantity" strings, so taps
 * can be checked against what was stored.
 */
package com.zhy.glass.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jpeng.jptabbar.JPTabBar;
import com.zhy.glass.MainActivity;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.bean.Order111Bean;
import com.zhy.glass.bean.adapter.GouwucheAdapter;
import com.zhy.glass.bean.adapter.ShoucangAdapter1;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.zhy.glass.fragment.Screens.shows;
import static com.zhy.glass.fragment.Screens.tap;
import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the cart tab (Fragment3); job 11: the favourites (FragmentShoucang12, MA 11222). */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Rule
    public final Screens screens = Screens.loggedIn("13800138001");
    private MainActivity main;
    private View screen;
    private RecyclerView list;

    @Before
    public void setUp() throws IOException {
        // Emptying first keeps rows left by earlier tests out, so every test starts from exactly
        // these two rows.
        StandIns.get("api/shopCart/empty");
        StandIns.get("api/shopCart/add?productId=1&productItemId=101&quantity=2");
        StandIns.get("api/shopCart/add?productId=2&productItemId=201&quantity=1");
    }

    private void openCart() {
        // setup runs the activity through create, start and resume. The cart fragment appears only
        // after setSelectTab, so the code waits for both the fragment and its view.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((JPTabBar) main.findViewById(R.id.tabbar)).setSelectTab(2);
        StandIns.idleUntil("the cart tab", () -> cartTab() != null && cartTab().getView() != null);
        screen = cartTab().getView();
        list = screen.findViewById(R.id.recyclerview);
        StandIns.idleUntil("the rows", () -> rows().size() == 2);
    }

    private Fragment cartTab() {
        // Returns null until a Fragment3 is attached; the wait in openCart relies on this.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Fragment3).findFirst().orElse(null);
    }

    private List<String> rows() {
        return ((GouwucheAdapter) list.getAdapter()).getData().stream().map(r -> r.product.name).collect(Collectors.toList());
    }

    private View row(int i, int id) {
        // Only rows that are laid out have a view holder; with two rows, both are on screen.
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private String total() {
        return text(screen, R.id.tvcount);
    }

    /** The stand-in's cart: quantity by product id. */
    private static List<String> standInCart() throws IOException {
        JsonArray rows = JsonParser.parseString(StandIns.get("api/shopCart/list")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("records");
        List<String> out = new ArrayList<>();
        for (JsonElement r : rows) {
            // For example, product 1 with quantity 2 becomes "1x2".
            out.add(r.getAsJsonObject().get("productId").getAsString() + "x" + r.getAsJsonObject().get("quantity").getAsString());
        }
        return out;
    }

    @Test
    public void selectingRowsShowsTheirTotalAndCheckOutTakesTheSelectedRows() {
        openCart();
        assertEquals(Arrays.asList("经典钛架光学镜框", "轻盈板材圆框"), rows());
        assertEquals("2", ((TextView) row(0, R.id.tvmashu2)).getText().toString());

        // Totals: row 0 alone is 2 × 399.00 = 798.00. Select-all adds row 1's 259.00 for 1057.00,
        // a second select-all clears to "0", and row 1 alone gives 259.00.
        tap(row(0, R.id.llxuanzhong));
        assertEquals("798.00", total());
        tap(screen.findViewById(R.id.llquanxuan));
        assertEquals("1057.00", total());
        tap(screen.findViewById(R.id.llquanxuan));
        assertEquals("0", total());
        tap(row(1, R.id.llxuanzhong));
        assertEquals("259.00", total());

        // Checkout receives only the selected rows: one Order111Bean for product 2, count 1, item
        // 201, price 259.
        tap(screen.findViewById(R.id.tvkuan));
        Intent checkout = shadowOf(main).getNextStartedActivity();
        assertEquals(11223, checkout.getIntExtra(MyActivity.ARG_FRAGMENT, 0));
        @SuppressWarnings("unchecked")
        ArrayList<Order111Bean> chosen = (ArrayList<Order111Bean>) checkout.getSerializableExtra("list");
        assertEquals(1, chosen.size());
        assertEquals("2", chosen.get(0).id);
        assertEquals("1", chosen.get(0).count);
        assertEquals("201", chosen.get(0).yanseid);
        assertEquals(259.0, Double.parseDouble(chosen.get(0).jiage), 0);
    }

    @Test
    public void quantityDeleteAndClearChangeTheStandInsCart() throws IOException {
        openCart();
        tap(row(1, R.id.llxuanzhong));
        // Row 1 has quantity 1, so minus is refused with a message and the stored cart still reads
        // "1x2", "2x1".
        tap(row(1, R.id.iv11));
        assertTrue(shows("不能在减少了"));
        assertEquals(Arrays.asList("1x2", "2x1"), standInCart());

        // Plus raises row 1 to 2, and since it is selected the total becomes 2 × 259.00 = 518.00.
        // The later minus on unselected row 0 drops it to 1 without changing the total.
        tap(row(1, R.id.iv12));
        StandIns.idleUntil("the new quantity", () -> ((TextView) row(1, R.id.tvmashu2)).getText().toString().equals("2"));
        assertEquals("518.00", total());
        tap(row(0, R.id.iv11));
        StandIns.idleUntil("the new quantity", () -> ((TextView) row(0, R.id.tvmashu2)).getText().toString().equals("1"));
        assertEquals(Arrays.asList("1x1", "2x2"), standInCart());

        // Deleting row 0 leaves product 2 ×2; the total stays 518.00 because the deleted row was
        // not selected.
        tap(row(0, R.id.btnDelete));
        StandIns.idleUntil("the row to go", () -> rows().size() == 1);
        assertTrue(shows("移出购物车成功"));
        assertEquals(Arrays.asList("2x2"), standInCart());
        assertEquals("518.00", total());

        // Clearing asks for confirmation first; the rows and the stored cart empty only after 确定
        // is tapped.
        tap(screen.findViewById(R.id.tv_qingkong));
        tap(Screens.inDialog("确定"));
        StandIns.idleUntil("an empty cart", () -> rows().isEmpty());
        assertTrue(standInCart().isEmpty());
        assertEquals("0", total());

        // The row is added outside the screen, and switching to tab 0 and back reloads the cart.
        // The new row arrives unselected, so the total stays "0".
        StandIns.get("api/shopCart/add?productId=5&productItemId=501&quantity=1");
        JPTabBar tabs = main.findViewById(R.id.tabbar);
        tabs.setSelectTab(0);
        tabs.setSelectTab(2);
        StandIns.idleUntil("the cart again", () -> rows().equals(Arrays.asList("偏光太阳镜")));
        assertEquals("0", total());
    }

    @Test
    public void favouritesListTheCollectedProductsAndPullingShowsNewOnes() throws IOException {
        // Cancelling 6 first makes the later collect of 6 a new favourite. The list read back
        // after collecting 2 and 5 gives the order the screen must show.
        StandIns.get("api/customer/collection/cancelCollectProduct?productId=6");
        StandIns.get("api/customer/collection/collectProduct?productId=2");
        StandIns.get("api/customer/collection/collectProduct?productId=5");
        List<String> collected = new ArrayList<>();
        for (JsonElement p : JsonParser.parseString(StandIns.get("api/customer/collection/customerFavoriteProductList"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("records")) {
            collected.add(p.getAsJsonObject().get("name").getAsString());
        }
        assertTrue(collected.containsAll(Arrays.asList("轻盈板材圆框", "偏光太阳镜")));
        MyActivity act = Screens.open(11222);
        assertEquals("收藏产品", text(act, R.id.tv_title));
        View favs = Screens.screen(act);
        RecyclerView grid = favs.findViewById(R.id.recyclerview);
        ShoucangAdapter1 adapter = (ShoucangAdapter1) grid.getAdapter();
        StandIns.idleUntil("the favourites", () -> adapter.getData().size() == collected.size());
        assertEquals(collected, adapter.getData().stream().map(f -> f.name).collect(Collectors.toList()));

        StandIns.get("api/customer/collection/collectProduct?productId=6");
        // Pulling with true refreshes the list, and the newly collected product appears after the
        // earlier ones.
        Screens.pull(favs.findViewById(R.id.refreshLayout), true);
        StandIns.idleUntil("the new favourite", () -> adapter.getData().size() == collected.size() + 1);
        assertEquals("1.56 非球面镜片", adapter.getData().get(collected.size()).name);

        // Tapping an item starts the product screen, passing that item's id as "id".
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll1));
        Intent product = shadowOf(act).getNextStartedActivity();
        assertEquals(41222, product.getIntExtra(MyActivity.ARG_FRAGMENT, 0));
        assertEquals(adapter.getData().get(0).id, product.getStringExtra("id"));

        // A page that fails to load is the one the next load-more asks for.
        String favourites = "api/customer/collection/customerFavoriteProductList";
        StandIns.failing(favourites, null);
        // Scrolling to the end lets the load-more pull go through, and its reply fails. Once the
        // endpoint answers again, the next load-more must still ask for page 2.
        grid.scrollToPosition(adapter.getData().size() - 1);
        Screens.pull(favs.findViewById(R.id.refreshLayout), false);
        Screens.letRepliesIn();
        StandIns.answering(favourites);
        Screens.pull(favs.findViewById(R.id.refreshLayout), false);
        StandIns.idleUntil("page 2 again", () -> "2".equals(StandIns.backend().lastParams(favourites).get("current")));
    }

    @Test
    public void repliesAfterTheCartHasGoneAreLeftAlone() throws IOException {
        openCart();
        tap(screen.findViewById(R.id.tv_qingkong));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A refresh starts while the clear confirmation is open, then 确定 is clicked and the tab is
        // left before the replies arrive. This must not fail, and the cart is still emptied.
        Screens.pull(screen.findViewById(R.id.refreshLayout), true);
        Screens.find(confirm.getWindow().getDecorView(), "确定").performClick();
        Screens.leave(cartTab());
        assertTrue(standInCart().isEmpty());
    }
}
