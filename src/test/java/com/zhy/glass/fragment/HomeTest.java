/*
 * Checks the home tab of MainActivity: the banners, the ad dialog, the search, coupon, category
 * and sex entries, and the recommended goods paged by the 换一批 button. setUp builds the activity
 * and waits until the list holds eight rows, so every test starts from the first batch loaded.
 * adDialogs filters Robolectric's record of shown dialogs down to AdDialogs, and row climbs from a
 * found view to its list row. Some tests switch a StandIns endpoint to failing, or to a fixed
 * body, before they act.
 */
package com.zhy.glass.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.zhy.glass.MainActivity;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.other.view.AdDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import static com.zhy.glass.fragment.Screens.find;
import static com.zhy.glass.fragment.Screens.firstImage;
import static com.zhy.glass.fragment.Screens.scrollTo;
import static com.zhy.glass.fragment.Screens.started;
import static com.zhy.glass.fragment.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 7: the home tab (Fragment11) of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final Screens screens = Screens.loggedIn("13800138000");
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        // setup drives create, start and resume, so the home fragment starts its loads right away.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.recyclerview);
        // banner, categories, second banner, 4 goods, 换一批
        StandIns.idleUntil("the recommended goods", () -> list.getAdapter().getItemCount() == 8);
    }

    /**
     * The dialogs come from Robolectric's list of dialogs shown so far, closed ones included. A
     * size of 1 therefore also proves that no second ad was ever shown.
     */
    private List<AdDialog> adDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AdDialog)
                .map(d -> (AdDialog) d).collect(Collectors.toList());
    }

    /** The list row holding this view: the row's own click handler is the one a tap reaches. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void showsBannersAdAndGoodsAndTheNextBatch() {
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        StandIns.idleUntil("the banner", () -> banner.getAdapter() != null);
        // The banner must report two real pages, and its first image opens the product screen
        // 41222 for id 1.
        assertEquals(2, banner.getRealCount());
        firstImage(banner).performClick();
        Intent slide = started();
        assertEquals(41222, slide.getIntExtra(MyActivity.ARG_FRAGMENT, 0));
        assertEquals("1", slide.getStringExtra("id"));
        // scrollTo yields null when the text is nowhere in the list, which the later assertNull
        // relies on. These three finds show that the first batch of goods is bound.
        assertNotNull(scrollTo(list, "经典钛架光学镜框"));
        assertNotNull(scrollTo(list, "复古板材大框"));
        assertNotNull(scrollTo(list, "¥199.00"));

        // Exactly one AdDialog opens with the home tab, and its picture starts screen 21233229,
        // the code the coupon entry also starts.
        assertEquals(1, adDialogs().size());
        Dialog ad = adDialogs().get(0);
        assertTrue(ad.isShowing());
        ad.findViewById(R.id.iv1).performClick();
        assertEquals(21233229, started().getIntExtra(MyActivity.ARG_FRAGMENT, 0));

        // The batch button swaps the goods rather than appending them: a good from the next batch
        // appears and the first good disappears.
        tap(scrollTo(list, "换一批"));
        StandIns.idleUntil("the next batch", () -> scrollTo(list, "偏光太阳镜") != null);
        assertNull(scrollTo(list, "经典钛架光学镜框"));
    }

    @Test
    public void pastTheLastBatchNoGoodsAndPullingRestartsWithoutTheAdAgain() {
        // Two taps reach page 3, which has no goods. The expected count, 8 - 4 + 1 = 5, is the
        // eight first-batch rows with the four goods taken out and one row added. The batch button
        // still shows.
        tap(scrollTo(list, "换一批"));
        StandIns.idleUntil("page 2", () -> scrollTo(list, "偏光太阳镜") != null);
        tap(scrollTo(list, "换一批"));
        StandIns.idleUntil("page 3", () -> scrollTo(list, "偏光太阳镜") == null);
        assertEquals(8 - 4 + 1, list.getAdapter().getItemCount());
        assertNotNull(scrollTo(list, "换一批"));

        // The list is put back at the top before the refresh pull. Once page 1 is back, the ad
        // count is still 1, so refreshing does not show the ad again.
        list.scrollToPosition(0);
        Screens.pull(main.findViewById(R.id.refreshLayout), true);
        StandIns.idleUntil("page 1 again", () -> scrollTo(list, "经典钛架光学镜框") != null);
        assertEquals(1, adDialogs().size());
    }

    @Test
    public void tapsOpenSearchCouponsProductsCategoriesAndProductCenterBySex() {
        // Each entry is checked by the ARG_FRAGMENT code of the intent that its tap starts.
        tap(main.findViewById(R.id.ll_search));
        assertEquals(191231234, started().getIntExtra(MyActivity.ARG_FRAGMENT, 0));
        tap(main.findViewById(R.id.llyouhuiquan));
        assertEquals(21233229, started().getIntExtra(MyActivity.ARG_FRAGMENT, 0));

        StandIns.idleUntil("the categories", () -> find(list, "光学镜框") != null);
        // A category tile is tapped through the label's parent. Its intent carries productClassId
        // 1 and the tile's text as "title".
        tap((View) find(list, "光学镜框").getParent());
        Intent category = started();
        assertEquals(42232222, category.getIntExtra(MyActivity.ARG_FRAGMENT, 0));
        assertEquals("1", category.getStringExtra("productClassId"));
        assertEquals("光学镜框", category.getStringExtra("title"));

        // The sex entries open 9334, the product center, with the tapped label passed as "type".
        tap((View) scrollTo(list, "男款").getParent());
        Intent men = started();
        assertEquals(9334, men.getIntExtra(MyActivity.ARG_FRAGMENT, 0));
        assertEquals("男款", men.getStringExtra("type"));
        tap((View) scrollTo(list, "女款").getParent());
        assertEquals("女款", started().getStringExtra("type"));

        // The tap goes to the good's row rather than its label, because the row owns the handler.
        // The second good opens the product screen with id 2.
        tap(row(scrollTo(list, "轻盈板材圆框")));
        Intent product = started();
        assertEquals(41222, product.getIntExtra(MyActivity.ARG_FRAGMENT, 0));
        assertEquals("2", product.getStringExtra("id"));
    }

    @Test
    public void aGoodWithoutPicturesDoesNotKeepTheRowsLastPicture() {
        // The first good's picture is captured once loaded. The next recommend call is then set to
        // answer a single good whose productPic list is empty.
        ImageView picture = row(scrollTo(list, "经典钛架光学镜框")).findViewById(R.id.iv1);
        StandIns.idleUntil("its picture", () -> picture.getDrawable() != null);
        Drawable shown = picture.getDrawable();
        StandIns.failing("api/public/recommend", "{\"code\":200,\"data\":{\"total\":1,\"records\":"
                + "[{\"id\":9,\"name\":\"无图镜框\",\"productPic\":[],\"productPrice\":{\"price1\":\"99\"}}]}}");
        tap(scrollTo(list, "换一批"));
        StandIns.idleUntil("the good without pictures", () -> scrollTo(list, "无图镜框") != null);
        ImageView now = row(scrollTo(list, "无图镜框")).findViewById(R.id.iv1);
        // The row may be recycled with the same ImageView, so the drawable itself is compared. It
        // must differ from the first good's; 3000 is passed as this wait's limit.
        StandIns.idleUntil("another picture", () -> now.getDrawable() != shown, 3000);
        assertNotSame(shown, now.getDrawable());
    }

    @Test
    public void theFirstBannersComingAfterHomeHasGoneAreLeftAlone() {
        // getActivity is made to fail for a second MainActivity and waits until that failure's
        // dialog has closed. The call is then answered again, a refresh is pulled, and the home
        // fragment is left right away.
        StandIns.failing("api/public/getActivity", null);
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.idleUntil("the failed banners", () -> !ShadowDialog.getLatestDialog().isShowing());
        StandIns.answering("api/public/getActivity");
        Screens.pull(other.findViewById(R.id.refreshLayout), true);
        Screens.leave(other.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Fragment11).findFirst().get());
        // Only the ad from setUp's activity may count. The banners that arrive after home has gone
        // must not show a second AdDialog.
        assertEquals(1, adDialogs().size());
    }
}
