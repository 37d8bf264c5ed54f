/*
 * Checks the AR screen. On create it copies three glasses model zips into its models folder and
 * asks for the camera. With the camera granted, the SDK's checks refuse it, and no makeup view or
 * fragment is added. Further tests check that a partial model folder is replaced while a full one
 * is kept, and that the stored degrees survive a blank reply on resume. setUp starts the backend
 * and empties JdArMakeup's static calls record so each test sees only its own calls.
 */
package com.zhy.glass.ar;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.jd.jdfacetracker.JdArMakeup;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.base.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: the AR screen copies its glasses models, asks for the camera and is refused by the SDK's checks. */
@RunWith(RobolectricTestRunner.class)
public class ArScreenTest {

    @Before
    public void setUp() {
        StandIns.backend();
        JdArMakeup.calls.clear();
    }

    @Test
    public void opensCopiesModelsAsksForTheCameraAndEndsRefusedWithoutTheMakeupView() {
        // The AR package's own MainActivity, not the app's main screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String dir = MainActivity.getGlassesPath(activity);
        for (int i = 1; i <= 3; i++) {
            // The copy happens during create, before any permission is asked.
            assertTrue(new File(dir + "testglasses" + i + ".zip").length() > 0);
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The test pins the request code the activity uses, which the result below must repeat.
        assertEquals(12345, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        // Robolectric does not answer permission requests itself, so the grant is set and the
        // result delivered by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(12345, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The SDK's verdict appears only in the log under this tag.
        StandIns.idleUntil("the SDK's answer", () -> ShadowLog.getLogsForTag("adiloglogloglog").size() > 0);
        // The trial date has passed: refused with code 1 before the licence is asked.
        assertEquals("onFail: 1", ShadowLog.getLogsForTag("adiloglogloglog").get(0).msg);
        // Gives any late work a second to add views before checking nothing was added.
        StandIns.idleUntil("the screen to settle", () -> false, 1000);
        RelativeLayout root = activity.findViewById(R.id.rootview);
        assertEquals(0, root.getChildCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        // No call reached JdArMakeup after the refusal.
        assertTrue(JdArMakeup.calls.isEmpty());
    }

    @Test
    public void aPartialModelSetIsReplacedAndAFullSetIsKept() throws IOException {
        File dir = new File(MainActivity.getGlassesPath(RuntimeEnvironment.getApplication()));
        dir.mkdirs();
        // One expected name with wrong content plus a stray file make the folder a partial set.
        write(new File(dir, "testglasses1.zip"), "old");
        write(new File(dir, "stray.zip"), "stray");
        // Granting the camera first keeps this test to the copying step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.buildActivity(MainActivity.class).setup();
        String[] names = dir.list();
        Arrays.sort(names);
        // The stray file is gone and the two missing models are added, so exactly three names
        // remain.
        assertArrayEquals(new String[]{"testglasses1.zip", "testglasses2.zip", "testglasses3.zip"}, names);
        // The existing testglasses1.zip was overwritten too, not only the missing files.
        assertFalse(Arrays.equals("old".getBytes(), Files.readAllBytes(new File(dir, "testglasses1.zip").toPath())));

        // Now all three names are present and only the content of one is changed.
        write(new File(dir, "testglasses1.zip"), "kept");
        Robolectric.buildActivity(MainActivity.class).setup();
        // A full set of names is left alone, so the changed content survives.
        assertEquals("kept", new String(Files.readAllBytes(new File(dir, "testglasses1.zip").toPath())));
    }

    @Test
    public void theDegreesAreStoredAndABlankReplyOnResumeKeepsThem() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the degrees from the backend are stored under Constant.dushu.
        StandIns.idleUntil("the degrees", () -> SPUtils.getInstance().getString(Constant.dushu).contains("700"));
        String stored = SPUtils.getInstance().getString(Constant.dushu);
        // A single space, not null or empty, so the call gets a 200 reply with a blank body
        // instead of a network failure.
        StandIns.failing("api/public/degree", " ");
        // Pausing and resuming makes the activity ask for the degrees again.
        controller.pause().resume();
        StandIns.idleUntil("the blank reply", () -> false, 1000);
        // The blank reply must leave the stored degrees untouched.
        assertEquals(stored, SPUtils.getInstance().getString(Constant.dushu));
    }

    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // getBytes uses the platform charset, which only matters if the text is not ASCII.
            out.write(text.getBytes());
        }
    }
}
