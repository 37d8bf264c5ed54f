package com.zhy.glass.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.bean.adapter.GoodsAdapter;
import com.zhy.glass.other.SearchRecordUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.zhy.glass.fragment.Screens.screen;
import static com.zhy.glass.fragment.Screens.tap;
import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 9: search (FragmentSearch, MA 191231234) and its results (FragmentSearch2, MA 42232222). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final Screens screens = Screens.loggedOut();

    /** The history words shown, in order. */
    private static List<String> history(View screen) {
        // Each child of floatlayout2 is one chip whose tv1 holds a word, so child order is the
        // order shown.
        ViewGroup chips = screen.findViewById(R.id.floatlayout2);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            words.add(text(chips.getChildAt(i), R.id.tv1));
        }
        return words;
    }

    /**
     * Reads the adapter's data rather than the laid-out rows, so rows scrolled off screen still
     * count.
     */
    private static List<String> names(View results) {
        RecyclerView list = results.findViewById(R.id.recyclerview);
        return ((GoodsAdapter) list.getAdapter()).getData().stream().map(g -> g.name).collect(Collectors.toList());
    }

    /**
     * tap idles the main looper, so whatever the submit handler posts has run before this returns.
     */
    private static void search(View screen, String word) {
        ((EditText) screen.findViewById(R.id.et)).setText(word);
        tap(screen.findViewById(R.id.tv_submit));
    }

    @Test
    public void aWordIsKeptInTheHistoryAndItsResultsAreShown() {
        View screen = screen(Screens.open(191231234));
        search(screen, "镜片");
        assertEquals(Arrays.asList("镜片"), history(screen));
        // Submitting asked for a new screen; next() builds it from the recorded intent, and the
        // word travels as the "key" extra.
        Activity resultAct = Screens.next();
        assertEquals(42232222, resultAct.getIntent().getIntExtra(MyActivity.ARG_FRAGMENT, 0));
        assertEquals("镜片", resultAct.getIntent().getStringExtra("key"));
        assertEquals("镜片", text(resultAct, R.id.tv_title));
        View results = screen(resultAct);
        StandIns.idleUntil("the results", () -> names(results).size() == 4);
        assertEquals(Arrays.asList("1.56 非球面镜片", "1.60 超薄镜片", "1.67 超薄镜片", "1.74 特薄镜片"), names(results));
    }

    @Test
    public void emptyWordIsRefusedHistoryIsNewestFirstOnceEachAndCleared() {
        View screen = screen(Screens.open(191231234));
        // An empty word only shows a toast: no screen is recorded as started and no chip is added.
        search(screen, "");
        assertEquals("搜索词不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.started());
        assertTrue(history(screen).isEmpty());

        search(screen, "镜片");
        search(screen, "太阳");
        ((EditText) screen.findViewById(R.id.et)).setText("镜片");
        ((EditText) screen.findViewById(R.id.et)).onEditorAction(6);
        // The third search goes through the keyboard action (6 is EditorInfo.IME_ACTION_DONE).
        // Repeating a word moves it to the front instead of adding it twice, so the result is [镜片,
        // 太阳].
        assertEquals(Arrays.asList("镜片", "太阳"), history(screen));

        // Tapping a chip searches its word again, which moves it to the front and starts the
        // results with it.
        tap(Screens.find(screen.findViewById(R.id.floatlayout2), "太阳"));
        assertEquals(Arrays.asList("太阳", "镜片"), history(screen));
        assertEquals("太阳", Screens.started().getStringExtra("key"));

        // A fresh search screen shows the same order, so the history is read back from storage,
        // not held by the first screen.
        View again = screen(Screens.open(191231234));
        assertEquals(Arrays.asList("太阳", "镜片"), history(again));
        // iv_del empties both the chips and the list that SearchRecordUtils stores.
        tap(again.findViewById(R.id.iv_del));
        assertTrue(history(again).isEmpty());
        assertTrue(SearchRecordUtils.getFromSharedPre().isEmpty());
    }

    @Test
    public void categoryResultsPageAndRefreshWithoutLosingOrDoublingRows() {
        View results = screen(Screens.open(42232222, "title", "镜片", "productClassId", "4"));
        StandIns.idleUntil("the results", () -> names(results).size() == 4);
        ((RecyclerView) results.findViewById(R.id.recyclerview)).scrollToPosition(3);
        Screens.pullAndWait(results, false);
        // The count stays at 4, so the loaded page neither duplicates existing rows nor drops any.
        assertEquals(4, names(results).size());
        ((RecyclerView) results.findViewById(R.id.recyclerview)).scrollToPosition(0);
        // A downward pull refreshes: the first page replaces the rows rather than being appended
        // to them.
        Screens.pullAndWait(results, true);
        assertEquals(4, names(results).size());
    }

    @Test
    public void aFailedPageClosesItsTipEndsThePullAndIsAskedForAgain() {
        View results = screen(Screens.open(42232222, "title", "镜片", "productClassId", "4"));
        StandIns.idleUntil("the results", () -> names(results).size() == 4);
        ((RecyclerView) results.findViewById(R.id.recyclerview)).scrollToPosition(3);
        // The first failure has no body and the second has a code-500 JSON body. pullAndWait still
        // needs each pull's tip to close.
        StandIns.failing("api/public/getProduct", null);
        Screens.pullAndWait(results, false);
        StandIns.failing("api/public/getProduct", "{\"code\":500,\"message\":\"x\"}");
        Screens.pullAndWait(results, false);
        StandIns.answering("api/public/getProduct");
        Screens.pullAndWait(results, false);
        // After two failed pulls, the page asked for is still current=2, so a failed page does not
        // advance the page counter.
        assertEquals("2", StandIns.backend().lastParams("api/public/getProduct").get("current"));
        assertEquals(4, names(results).size());
    }
}
