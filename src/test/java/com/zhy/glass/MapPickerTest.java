/*
 * Drives the three map pickers in Robolectric. Each test starts a picker from a plain host
 * activity through its static startAction and builds the started screen with next. It then waits
 * on the main looper with StandIns.idleUntil, taps a place row or the confirm button, and checks
 * the single DianpuWeizhiEvent the picker posts on the default EventBus. The test object itself is
 * the subscriber: setUp registers it, onPlace collects into posted, and tearDown unregisters it
 * and ends the last built screen. Every test ends by checking that the picker is finishing.
 */
package com.zhy.glass;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.glass.bean.DianpuWeizhiEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 25: the map pickers. The location stand-in puts the user at 27.9938, 120.6994 (五马街); the
 * place search stand-ins know a few places of the city around it.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPickerTest {
    /**
     * Filled by onPlace; JUnit makes a new test object per test, so each test starts with an empty
     * list and expects exactly one event.
     */
    private final List<DianpuWeizhiEvent> posted = new ArrayList<>();
    /**
     * Controller of the picker last built by next; stays null if a test never calls next, which
     * tearDown checks.
     */
    private ActivityController<? extends Activity> screen;
    /** The screen that opens a picker. */
    private Activity host;

    /**
     * With EventBus's default posting mode this runs on the posting thread, so the event is
     * already in posted when performClick returns and the assertions right after a click can read
     * it.
     */
    @Subscribe
    public void onPlace(DianpuWeizhiEvent event) {
        posted.add(event);
    }

    @Before
    public void setUp() {
        // Must come before any picker is started, or an event posted during the test would reach
        // no subscriber and posted would stay empty.
        EventBus.getDefault().register(this);
        // A bare Activity, driven through create, start and resume, only serves as the context
        // that startAction starts the picker from.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus, which outlives the test, from delivering later
        // tests' events to this finished test object.
        EventBus.getDefault().unregister(this);
        if (screen != null) screen.pause().stop().destroy();
    }

    /** Shows the screen that the app asked for last, as Android would. */
    private <T extends Activity> T next(Class<T> type) {
        // Takes the recorded start intent off the application's queue, so each call consumes it;
        // if nothing was started the next line fails with a NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is passed on so the extras that startAction put in reach the picker as they
        // would on a device.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screen = controller;
        return controller.get();
    }

    /**
     * Casts to TextView, so an id of another view type throws ClassCastException and a missing id
     * a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void placesNearTheMapCentreAreListedAndTheChosenOnePosted() {
        // Zero coordinates: as the note below says, the map starts at a fallback centre and only
        // the first location fix moves it to 五马街.
        MapActivity.startAction(host, 0, 0);
        MapActivity map = next(MapActivity.class);
        ViewGroup places = map.findViewById(R.id.floatlayout1);
        // The first fix moves the map off the fallback centre to the user's place, 五马街.
        StandIns.idleUntil("the places", () -> places.getChildCount() > 0 && "五马街".equals(text(places.getChildAt(0), R.id.tv1)));
        View first = places.getChildAt(0);
        String name = text(first, R.id.tv1);
        // The address is also the failure message, so a wrong address shows what was listed.
        assertTrue(text(first, R.id.tv2), text(first, R.id.tv2).startsWith("浙江省温州市鹿城区"));
        // The click on the row's ll container is what posts the event and finishes the picker;
        // tapping the text views alone is not tested.
        first.findViewById(R.id.ll).performClick();
        assertEquals(1, posted.size());
        assertEquals(name, posted.get(0).address1);
        // For this picker provincestring holds only the district, 鹿城区, not the whole region.
        assertEquals("鹿城区", posted.get(0).provincestring);
        assertEquals(27.9938, posted.get(0).latitude, 1e-9);
        assertEquals(120.6994, posted.get(0).longitude, 1e-9);
        assertTrue(map.isFinishing());
    }

    @Test
    public void pointPickerPostsTheGivenPointAndItsRegion() {
        // The same point that the 车站大道 suggestion carries in the address picker test.
        MapActivity2.startAction(host, 28.0102, 120.6745);
        MapActivity2 map = next(MapActivity2.class);
        assertEquals("选取坐标", text(map.getWindow().getDecorView(), R.id.tv_title));
        // The point picker reports the looked-up region only through a toast, so any toast at all
        // ends the wait.
        StandIns.idleUntil("the given point", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("浙江省温州市鹿城区 28.0102,120.6745", ShadowToast.getTextOfLatestToast());
        map.findViewById(R.id.tv_title_right).performClick();
        assertEquals(1, posted.size());
        assertEquals(28.0102, posted.get(0).latitude, 1e-9);
        assertEquals(120.6745, posted.get(0).longitude, 1e-9);
        // Unlike the list picker, this picker fills provincestring with the full region text.
        assertEquals("浙江省温州市鹿城区", posted.get(0).provincestring);
        assertTrue(map.isFinishing());
    }

    @Test
    public void addressPickerSuggestsPlacesAndPostsTheEditedAddress() {
        MapActivity3.startAction(host, 0, 0);
        // MapActivity3 combines a search box with the nearby places list of the first picker.
        MapActivity3 map = next(MapActivity3.class);
        // Its keyboard spacer is bound.
        assertSame(map.findViewById(R.id.viewb), map.softInputView);
        ViewGroup rows = map.findViewById(R.id.floatlayout1);
        StandIns.idleUntil("the places nearby", () -> rows.getChildCount() > 0 && "五马街".equals(text(rows.getChildAt(0), R.id.tv1)));

        // A district suggestion has no point: its row offers nothing to post.
        ((EditText) map.findViewById(R.id.et_search)).setText("鹿城");
        // Searching 鹿城 gives five rows with the district first; the count of five is part of the
        // check.
        StandIns.idleUntil("the district", () -> rows.getChildCount() == 5 && "鹿城区".equals(text(rows.getChildAt(0), R.id.tv1)));
        rows.getChildAt(0).findViewById(R.id.ll).performClick();
        // Holds only because no dialog was shown earlier in this test; the district row opened
        // none.
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) map.findViewById(R.id.et_search)).setText("车站");
        // Searching 车站 must narrow the list to the single row 车站大道.
        StandIns.idleUntil("the suggestions", () -> rows.getChildCount() == 1 && "车站大道".equals(text(rows.getChildAt(0), R.id.tv1)));
        rows.getChildAt(0).findViewById(R.id.ll).performClick();
        // A row that has a point opens a dialog whose etdizhi field holds the full address as the
        // starting text.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText address = dialog.findViewById(R.id.etdizhi);
        assertEquals("浙江省温州市鹿城区车站大道", address.getText().toString());
        address.setText("浙江省温州市鹿城区车站大道 99 号");
        dialog.findViewById(R.id.tv_right).performClick();
        assertEquals(1, posted.size());
        // address1 carries the text edited in the dialog, not the suggestion's name, while the
        // point and district come from the suggestion.
        assertEquals("浙江省温州市鹿城区车站大道 99 号", posted.get(0).address1);
        assertEquals(28.0102, posted.get(0).latitude, 1e-9);
        assertEquals(120.6745, posted.get(0).longitude, 1e-9);
        assertEquals("鹿城区", posted.get(0).provincestring);
        assertTrue(map.isFinishing());
    }
}
