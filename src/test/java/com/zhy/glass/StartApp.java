/*
 * Runs the app by hand for a look at its screens, not as an assertion test. start launches the
 * manifest's launcher activity, then taps each text given in the taps property. After the launch
 * and after each tap, run builds every activity the app started, lets the looper settle and ends
 * finished activities. It then saves a PNG of each shown window in target/screens and prints the
 * texts it shows. running and shot carry state across those steps.
 */
package com.zhy.glass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, with Robolectric as the host: the stand-in servers, the
 * application, then the launcher activity that the manifest names, and each activity that the app
 * starts. After each step it saves a picture of every window in target/screens and prints the
 * texts they show. -Dtaps=同意,... taps the views showing those texts, one after another.
 * Run it with: mvn -q test -Dtest=StartApp -Dtaps=同意
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class StartApp {
    /**
     * Relative to the working directory, which under Maven is the module root.
     */
    private final File screens = new File("target/screens");
    /**
     * Controllers of activities still alive; run removes those that have finished.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /**
     * Counts pictures across all steps, so file names sort in the order they were taken.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Starts the local servers and sets the app's URL properties before any app code runs.
        StandIns.backend();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        run(launch);
        // An unset property gives "", whose split is one empty string, skipped on the next line.
        for (String text : System.getProperty("taps", "").split(",")) {
            if (text.isEmpty()) continue;
            View view = null;
            // Searches every window in the order the window manager names them; the first match
            // wins.
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                if (view == null) view = find(WindowManagerGlobal.getInstance().getRootView(name), text);
            }
            System.out.println("== tap " + text + (view == null ? ": not on the screen" : ""));
            // A text that is not shown is only reported, and run still runs so the screen is
            // printed again.
            if (view != null) view.performClick();
            run(null);
        }
    }

    /** Starts the given activity and then every activity the app asks for, then shows the screen. */
    private void run(Intent intent) throws Exception {
        // A do-while so the given intent is handled first; with null, as after a tap, the pass
        // only lets the looper settle.
        do {
            // An intent without a component is for another app and cannot be built here, so it is
            // only printed.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("== the app asks another app for " + intent);
            } else if (intent != null) {
                // Class.forName throws if the named class is not on the test classpath, and
                // asSubclass throws if it is not an Activity.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                running.add(Robolectric.buildActivity(type, intent).setup());
            }
            // The condition never holds, so this always idles the looper for the full 2 s of wall
            // time.
            StandIns.idleUntil("the screen to settle", () -> false, 2000);
        } while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Iterates over a copy because the loop removes from running.
        for (ActivityController<? extends Activity> activity : new ArrayList<>(running)) {
            // destroy returns the controller, so the same object is what gets removed.
            if (activity.get().isFinishing()) running.remove(activity.pause().stop().destroy());
        }
        screens.mkdirs();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            // Bitmap.createBitmap throws on a zero width, and hidden windows have nothing to show.
            if (root.getWidth() == 0 || !root.isShown()) continue;
            // The base application window type marks an activity; every other window type is saved
            // as a dialog.
            String window = ((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? "activity" : "dialog";
            // For example the third picture, taken of a dialog, is saved as 3-dialog.png.
            File file = new File(screens, (++shot) + "-" + window + ".png");
            save(root, file);
            System.out.println("== " + file + "\n" + texts(root, new StringBuilder()));
        }
    }

    private static View find(View view, String text) {
        // Depth-first, the first shown TextView whose whole text equals the given text; buttons
        // count since they are TextViews.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static void save(View root, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because the class runs in native graphics mode.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
