/*
 * Opens the picture viewer with the extras a store's pictures pass: the image list plus the start
 * index under both position and currentIndex. The test checks the page count, the starting page,
 * that the dot row follows the selected page, and that tapping a page finishes the viewer.
 */
package com.zhy.glass;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 26: the picture viewer (ViewPagerActivity), opened as a store's pictures open it. */
@RunWith(RobolectricTestRunner.class)
public class PictureViewerTest {

    private static ViewPagerActivity open(int position, String... imgs) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class);
        // The images are local backend URLs; the viewer gets them as a string array list under
        // imgs.
        intent.putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList(imgs)));
        intent.putExtra("position", position);
        intent.putExtra("currentIndex", position);
        return Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
    }

    /** The dots that show the selected page, as 1 for selected and 0 for not, e.g. "010". */
    private static String dots(LinearLayout row) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // A dot counts as selected only if its background was created from dot_select; any
            // other background, including one from no resource, gives 0.
            out.append(shadowOf(row.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.dot_select ? 1 : 0);
        }
        return out.toString();
    }

    @Test
    public void picturesPageWithDotsAndATapCloses() {
        String base = StandIns.backend().url();
        // Start index 1 of three images, so the expected dot pattern is "010".
        ViewPagerActivity viewer = open(1, base + "img/store1a.png", base + "img/store1b.png", base + "img/store2a.png");
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        LinearLayout row = viewer.findViewById(R.id.dot_horizontal);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("010", dots(row));
        // Moving to the last page must move the mark to the third dot, giving "001".
        pager.setCurrentItem(2);
        assertEquals("001", dots(row));
        // The pager's first child view need not be the page on show; the test only needs some page
        // whose click closes the viewer.
        View page = pager.getChildAt(0);
        page.performClick();
        assertTrue(viewer.isFinishing());
    }
}
