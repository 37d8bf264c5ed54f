/*
 * Tests the stores tab of the main activity and the store page it leads to, with the user logged
 * in and placed at set coordinates before the activity is built. setUp opens the tab and idles
 * until the FragmentDian view holds three store rows; each test then reads them through the shared
 * rows field, and tearDown winds the activity down. The tests cover distance and address lines,
 * the map-app choice dialog and the intents it starts, dialing, and the picture viewer. They also
 * cover replies with no coordinates or no pictures, a failed reply, and a map app that is not
 * installed.
 */
package com.zhy.glass.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zhy.glass.App;
import com.zhy.glass.MainActivity;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.ViewPagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.zhy.glass.fragment.Screens.firstImage;
import static com.zhy.glass.fragment.Screens.started;
import static com.zhy.glass.fragment.Screens.tap;
import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: the stores tab (FragmentDian) and a store's page (FragmentDianDetail). */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    @Rule
    public final Screens screens = Screens.loggedIn("13800138000");
    /**
     * Built in setUp and destroyed in tearDown; its fragment manager is searched for the stores
     * fragment.
     */
    private ActivityController<MainActivity> main;
    /**
     * Found once in setUp. aStoreWithoutReadableCoordinatesIsFoundByItsAddress waits on this same
     * view after the tab is reselected, without looking it up again.
     */
    private ViewGroup rows;

    @Before
    public void setUp() {
        // Where the location stand-in puts the user: at the first store.
        App.getInstance().latitude = 27.9938;
        // Set before the activity is built, so the first store search already measures from here.
        App.getInstance().longitude = 120.6994;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.tabbar)).getChildAt(3).performClick();
        // The fragments are rescanned on every idle step because the fragment's view and its rows
        // appear only after the tab switch and the search reply. The wait ends once three rows are
        // in.
        StandIns.idleUntil("the stores", () -> {
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentDian && f.getView() != null) rows = f.getView().findViewById(R.id.floatlayout1);
            }
            return rows != null && rows.getChildCount() == 3;
        });
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    @Test
    public void storesListWithDistanceAndLeadToTheStorePage() {
        assertEquals("五马街店", text(rows.getChildAt(0), R.id.tv1));
        // Distances show as whole kilometres: 0 for the store at the user's position, then 3 and 7
        // for the next rows in list order.
        assertEquals("距离：0千米", text(rows.getChildAt(0), R.id.tv2));
        assertEquals("地址：浙江省温州市鹿城区五马街 18 号", text(rows.getChildAt(0), R.id.tv3));
        assertEquals("距离：3千米", text(rows.getChildAt(1), R.id.tv2));
        assertEquals("距离：7千米", text(rows.getChildAt(2), R.id.tv2));
        // The tab asks for all stores in one page.
        assertEquals("1000", StandIns.backend().lastParams("api/store/search").get("size"));

        // tv4 on a row opens the map-app choice. Picking the first app starts an intent bound to
        // that app's package, with the store's coordinates as the destination.
        rows.getChildAt(1).findViewById(R.id.tv4).performClick();
        Screens.inDialog("高德地图").performClick();
        Intent nav = started();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains("dlat=28.0102&dlon=120.6745"));

        // Tapping the row body opens the store page in a new MyActivity, with 13222122 as its
        // ARG_FRAGMENT extra.
        rows.getChildAt(0).findViewById(R.id.ll).performClick();
        MyActivity store = (MyActivity) Screens.next();
        assertEquals(13222122, store.getIntent().getIntExtra(MyActivity.ARG_FRAGMENT, 0));
        assertEquals("门店详情", text(store, R.id.tv_title));
        View page = Screens.screen(store);
        // The page loads the store after it opens, so the name is awaited before any other field
        // is read.
        StandIns.idleUntil("the store", () -> text(page, R.id.tv1).equals("五马街店"));
        assertEquals("距离：0千米", text(page, R.id.tv2));
        assertEquals("地址：浙江省温州市鹿城区五马街 18 号", text(page, R.id.tv3));
        assertEquals("老城区旗舰店，提供免费验光。", text(page, R.id.tv4));

        tap(page.findViewById(R.id.tv101));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0577-88880001"), dial.getData());

        // The address line offers the same choice of map apps. This app gets both the URI-encoded
        // address and the store's latitude and longitude.
        tap(page.findViewById(R.id.tv100));
        Screens.inDialog("百度地图").performClick();
        nav = started();
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains(Uri.encode("浙江省温州市鹿城区五马街 18 号")));
        assertTrue(nav.getDataString(), nav.getDataString().contains("latlng:27.9938,120.6994"));

        // The banner fills in later. Its first image opens ViewPagerActivity with every picture as
        // a full URL built on the backend's base URL.
        StandIns.idleUntil("the store pictures", () -> firstImage(page.findViewById(R.id.banner)) != null);
        firstImage(page.findViewById(R.id.banner)).performClick();
        Intent pictures = started();
        assertEquals(ViewPagerActivity.class.getName(), pictures.getComponent().getClassName());
        String base = StandIns.backend().url();
        assertEquals(Arrays.asList(base + "img/store1a.png", base + "img/store1b.png"), pictures.getStringArrayListExtra("imgs"));
    }

    @Test
    public void aStoreWithoutReadableCoordinatesIsFoundByItsAddress() {
        rows.getChildAt(1).findViewById(R.id.tv4).performClick();
        Screens.inDialog("高德地图").performClick();
        // The store search is given a body with two stores. The first has empty lat and lon
        // strings, and the second has no coordinate fields at all.
        StandIns.failing("api/store/search", "{\"code\":200,\"data\":{\"records\":["
                + "{\"id\":\"8\",\"name\":\"新开店\",\"address\":\"新开路 1 号\",\"lat\":\"\",\"lon\":\"\"},"
                + "{\"id\":\"9\",\"name\":\"筹备店\",\"address\":\"筹备路 2 号\"}]}}");
        ViewGroup tabs = main.get().findViewById(R.id.tabbar);
        // Switching to tab 0 and back to tab 3 makes the stores tab search again, so the new body
        // replaces the three rows with two.
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(3).performClick();
        StandIns.idleUntil("the new stores", () -> rows.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            rows.getChildAt(i).findViewById(R.id.tv4).performClick();
            Screens.inDialog("高德地图").performClick();
            String nav = started().getDataString();
            // Without usable coordinates, the intent uses the androidamap poi scheme and carries
            // the store's encoded address in place of a destination point.
            assertTrue(nav, nav.startsWith("androidamap://poi?") && nav.contains(Uri.encode(i == 0 ? "新开路 1 号" : "筹备路 2 号")));
        }
    }

    @Test
    public void aStorePageSettlesWithoutPicturesOrWithoutAReply() {
        Screens.openAndLeave(13222122, "id", "1");

        // A null body for getById. The page must still close its loading dialog rather than hang.
        StandIns.failing("api/store/getById", null);
        Screens.open(13222122, "id", "1");
        StandIns.idleUntil("the failure", () -> !ShadowDialog.getLatestDialog().isShowing());

        // A store with storePicList null still gets its name and address filled in.
        StandIns.failing("api/store/getById", "{\"code\":200,\"data\":{\"id\":\"8\",\"name\":\"新开店\",\"address\":\"新开路 1 号\","
                + "\"lat\":\"27.9938\",\"lon\":\"120.6994\",\"storePicList\":null}}");
        View page = Screens.screen(Screens.open(13222122, "id", "8"));
        StandIns.idleUntil("the store", () -> text(page, R.id.tv1).equals("新开店"));
        assertEquals("地址：新开路 1 号", text(page, R.id.tv3));
    }

    @Test
    public void aMissingMapAppIsNamed() {
        // With checkActivities on, Robolectric refuses to start an intent that no activity
        // resolves, so choosing the map app fails and the page names the missing app. The finally
        // block switches it off again even if an assertion fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            rows.getChildAt(2).findViewById(R.id.tv4).performClick();
            Screens.inDialog("腾讯地图").performClick();
            assertEquals("请先安装腾讯地图", ShadowToast.getTextOfLatestToast());
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }
}
