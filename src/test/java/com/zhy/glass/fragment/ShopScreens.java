package com.zhy.glass.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the shop screen tests do as a user: open a MyActivity page, find views by text, tap, pull. */
final class ShopScreens {

    private ShopScreens() {
    }

    /** MyActivity with the "fragment" extra (and string extras given as key, value pairs). */
    static Activity open(int fragment, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivity.class);
        intent.putExtra("fragment", fragment);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(MyActivity.class, intent).setup().get();
    }

    /** The view of the fragment that MyActivity shows (its title bar has ids of its own). */
    static View screen(Activity act) {
        return ((FragmentActivity) act).getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** The first visible view under root showing exactly this text, or null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the views with this id in the list's laid-out rows, top to bottom. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Scrolls the list until a row shows this text; the view, or null. */
    static View scrollTo(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            View v = find(list, text);
            if (v != null) return v;
        }
        return null;
    }

    /** Picks this label in the option picker that is showing (the latest dialog). */
    static void pick(String label) {
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        ListView options = (ListView) item.getParent();
        options.performItemClick(item, options.getPositionForView(item), 0);
        StandIns.idleUntil("the pick", () -> false, 300);
    }

    /** The text of the latest toast, also of one that utilcode's ToastUtils shows in a view of its own. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the view and lets the app answer (its calls to the stand-in included). */
    static void tap(View view) {
        view.performClick();
        StandIns.idleUntil("the tap", () -> false, 300);
    }

    /**
     * Drags the pull-to-refresh layout down (refresh) or up (load more) with a finger and lets go.
     * An earlier pull is let finish first.
     */
    static void pull(View layout, boolean down) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        float x = layout.getWidth() / 2f, from = layout.getHeight() / 2f;
        float to = from + (down ? 300 : -300) * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** Pulls the screen's refreshLayout and waits for the page it asks for (its loading tip closes). */
    static void pullAndWait(View screen, boolean down) {
        int shown = ShadowDialog.getShownDialogs().size();
        pull(screen.findViewById(R.id.refreshLayout), down);
        assertEquals("a page was asked for", shown + 1, ShadowDialog.getShownDialogs().size());
        StandIns.idleUntil("the reply", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
