/*
 * Tests the product center list in two places: as tab 1 of a logged-out MainActivity, and as
 * screen 9334 started on its own. names reads the goods names, in order, from the GoodsAdapter
 * data. waitFor waits until that list reaches a given size, which every test uses as its sign that
 * a load has finished. The tests tap the sort, filter and category controls, pull to load more or
 * refresh, and switch getProduct between failing and answering to check the paging.
 */
package com.zhy.glass.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jpeng.jptabbar.JPTabBar;
import com.zhy.glass.MainActivity;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.bean.adapter.GoodsAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.zhy.glass.fragment.Screens.pick;
import static com.zhy.glass.fragment.Screens.tap;
import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 8: the product center (Fragment2), as the main screen's tab and as opened from home. */
@RunWith(RobolectricTestRunner.class)
public class ProductCenterTest {

    @Rule
    public final Screens screens = Screens.loggedOut();

    /** The names of the goods in the grid, in order. */
    private static List<String> names(View screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Reads the adapter's data rather than the child views, so rows scrolled off screen still
        // count.
        return ((GoodsAdapter) list.getAdapter()).getData().stream().map(g -> g.name).collect(Collectors.toList());
    }

    private static void waitFor(View screen, int count) {
        StandIns.idleUntil(count + " goods", () -> names(screen).size() == count);
    }

    @Test
    public void theTabListsAllGoodsAndSortsThemByPrice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((JPTabBar) main.findViewById(R.id.tabbar)).setSelectTab(1);
        StandIns.idleUntil("the tab", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof Fragment2));
        Fragment tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Fragment2).findFirst().get();
        View screen = tab.getView();
        // Unfiltered, nine goods load. 经典钛架光学镜框 comes first both in the data and in the first
        // bound row.
        waitFor(screen, 9);
        assertEquals("经典钛架光学镜框", names(screen).get(0));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals("经典钛架光学镜框", text(list.getChildAt(0), R.id.tv1));

        // The first tap on ll3 sorts cheapest first, putting 1.74 特薄镜片 last of the nine. The
        // second tap reverses the order, and no good is lost.
        tap(screen.findViewById(R.id.ll3));
        StandIns.idleUntil("cheapest first", () -> names(screen).get(0).equals("复古板材大框"));
        assertEquals("1.74 特薄镜片", names(screen).get(8));
        tap(screen.findViewById(R.id.ll3));
        StandIns.idleUntil("dearest first", () -> names(screen).get(0).equals("1.74 特薄镜片"));
        assertEquals(9, names(screen).size());
    }

    @Test
    public void sexMaterialAndCategoryFiltersNarrowTheList() {
        View screen = Screens.screen(Screens.open(9334));
        waitFor(screen, 9);
        // ll1 opens the sex choice, and 男款 takes the list from 9 goods to 8. ll2 then picks 金属混合,
        // which leaves 2. The category chooser from tv_title_right, used once it lists 太阳镜,
        // narrows them to 1.
        tap(screen.findViewById(R.id.ll1));
        pick("男款");
        assertEquals("男款", text(screen, R.id.tv1));
        waitFor(screen, 8);
        assertFalse(names(screen).contains("轻盈板材圆框"));

        tap(screen.findViewById(R.id.ll2));
        pick("金属混合");
        assertEquals("金属混合", text(screen, R.id.tv2));
        waitFor(screen, 2);
        assertEquals(Arrays.asList("金属混合方框", "偏光太阳镜"), names(screen));

        tap(screen.findViewById(R.id.tv_title_right));
        StandIns.idleUntil("the categories", () -> Screens.inDialog("太阳镜") != null);
        pick("太阳镜");
        waitFor(screen, 1);
        assertEquals("偏光太阳镜", names(screen).get(0));
    }

    @Test
    public void openedFromHomeBySexItPagesAndRefreshesWithoutLosingOrDoublingRows() {
        // Started with type 女款, the screen hides tv_title_right, shows the preset in tv1 and lists
        // 7 goods.
        MyActivity act = Screens.open(9334, "type", "女款");
        View screen = Screens.screen(act);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_title_right).getVisibility());
        assertEquals("女款", text(screen, R.id.tv1));
        waitFor(screen, 7);
        assertFalse(names(screen).contains("经典钛架光学镜框"));

        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // A load-more pull from the last row and a refresh pull from the top must both leave
        // exactly 7 rows, with no page added twice or dropped.
        list.scrollToPosition(6);
        Screens.pullAndWait(screen, false);
        assertEquals(7, names(screen).size());
        list.scrollToPosition(0);
        Screens.pullAndWait(screen, true);
        assertEquals(7, names(screen).size());

        // iv_left finishes the activity.
        tap(screen.findViewById(R.id.iv_left));
        assertTrue(act.isFinishing());
    }

    @Test
    public void aFailedPageEndsThePullAndIsAskedForAgain() {
        View screen = Screens.screen(Screens.open(9334, "type", "女款"));
        waitFor(screen, 7);
        ((RecyclerView) screen.findViewById(R.id.recyclerview)).scrollToPosition(6);
        // The load-more call first fails with no body, then answers with code 500, and is then
        // answered normally. Each pull must end even when its call fails.
        StandIns.failing("api/public/getProduct", null);
        Screens.pullAndWait(screen, false);
        StandIns.failing("api/public/getProduct", "{\"code\":500,\"message\":\"x\"}");
        Screens.pullAndWait(screen, false);
        StandIns.answering("api/public/getProduct");
        Screens.pullAndWait(screen, false);
        // lastParams gives the query of the latest getProduct call. Asking for current 2 with 7
        // rows kept shows that the failed pulls did not move the page number on.
        assertEquals("2", StandIns.backend().lastParams("api/public/getProduct").get("current"));
        assertEquals(7, names(screen).size());
    }

    @Test
    public void categoriesAfterTheScreenHasGoneAreLeftAlone() {
        MyActivity act = Screens.open(9334);
        waitFor(Screens.screen(act), 9);
        // The category chooser is requested, and the fragment is left at once. A chooser listing
        // 太阳镜 must not appear after that.
        Screens.screen(act).findViewById(R.id.tv_title_right).performClick();
        Screens.leave(act.getSupportFragmentManager().getFragments().get(0));
        assertNull(Screens.inDialog("太阳镜"));
    }
}
