/*
 * Robolectric tests that drive the AR makeup screen. setUp attaches MakeupFragment to MainActivity
 * and fires the surface callbacks by hand. It then runs the renderer's surface set-up on the
 * view's GL thread and waits until JdArMakeup records applyExtendRender, whose first argument is
 * kept as the engine handle. Each test then acts through the buttons or the renderer and checks
 * what JdArMakeup recorded. JdArMakeup.calls is a log of call names, and JdArMakeup.last maps each
 * name to its latest arguments. The applied helper waits for the n-th applyMakeup and requires
 * exactly n.
 */
package com.jd.lib.makeup;

import android.Manifest;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;

import com.jd.aibdp.jface.FaceDetectionTest;
import com.jd.aibdp.jface.FaceDetector;
import com.jd.aibdp.jface.model.FaceResult;
import com.jd.aibdp.jface.util.FaceResultParser;
import com.jd.jdfacetracker.JdArMakeup;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.ar.MainActivity;
import com.zhy.glass.ar.MakeupFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 27 behind the SDK's checks (which refuse here): MakeupFragment is put on the AR screen
 * directly, its surface is created by hand, and the renderer's GL work runs on its GL thread
 * against the engine stand-in. Also job 28's result reaching the renderer.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeupTest {
    private MainActivity activity;
    private ArMakeupView view;
    private GLRender render;
    private int handle;

    @Before
    public void setUp() {
        StandIns.backend();
        // Both are cleared so that counts and arguments come only from this test's own set-up and
        // actions; applied(n) relies on counting from one.
        JdArMakeup.calls.clear();
        JdArMakeup.last.clear();
        // A single front camera at 270 degrees is registered as camera 0 before the activity is
        // built, so it is there when the screen opens the camera.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        // The permission is granted in advance so that opening the camera is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MakeupFragment fragment = new MakeupFragment();
        // commitNow attaches the fragment synchronously, so its view and renderer can be read on
        // the next lines.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.rootview, fragment).commitNow();
        view = fragment.getArMakeupView();
        render = view.getGlRender();
        // The surface appears: the view's own callback opens the camera, starts tracking and previews.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
            // The view itself is skipped as a callback. Its renderer's surface work is run
            // separately on the GL thread just below.
            if (callback == view) continue;
            callback.surfaceCreated(view.getHolder());
            // 720 x 1280 is the surface size later expected among onDraw's arguments.
            callback.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 720, 1280);
        }
        // The work is queued so that the renderer's GL set-up runs on the view's GL thread. Both
        // GL arguments are passed as null.
        view.queueEvent(() -> {
            render.onSurfaceCreated(null, null);
            render.onSurfaceChanged(null, 720, 1280);
        });
        // The queued work completes asynchronously, so set-up waits for applyExtendRender, the
        // call whose arguments carry the handle.
        StandIns.idleUntil("the engine's set-up", () -> JdArMakeup.calls.contains("applyExtendRender"));
        handle = (Integer) JdArMakeup.last.get("applyExtendRender")[0];
    }

    @Test
    public void beautyToggleAndGlassesCycleReachTheEngine() throws JSONException {
        assertTrue(handle != -1);
        // Beauty is on when the fragment resumes.
        Object[] beauty = applied(1);
        // The resume-time call applies type 8 switched on, with a JSON fourth argument whose
        // makeup_type repeats the type.
        assertEquals(Arrays.asList(handle, 8, true), Arrays.asList(beauty).subList(0, 3));
        assertEquals(8, new JSONObject((String) beauty[3]).getInt("makeup_type"));

        View beautyButton = activity.findViewById(R.id.beauty);
        beautyButton.performClick();
        // Switching off sends the same type with false and no config.
        assertEquals(Arrays.asList(handle, 8, false, null), Arrays.asList(applied(2)));
        // The button's background colour tracks the state: the close colour when off, the open
        // colour when on.
        assertEquals(color(R.color.colorButton_close), ((ColorDrawable) beautyButton.getBackground()).getColor());
        beautyButton.performClick();
        assertEquals(true, applied(3)[2]);
        assertEquals(color(R.color.colorButton_open), ((ColorDrawable) beautyButton.getBackground()).getColor());

        View glasses = activity.findViewById(R.id.glasses);
        String dir = MainActivity.getGlassesPath(activity);
        // Three clicks step through testglasses1 to testglasses3 in the glasses directory, each
        // applying type 10 with that zip's path. These are calls 4 to 6.
        for (int i = 1; i <= 3; i++) {
            glasses.performClick();
            Object[] load = applied(3 + i);
            assertEquals(Arrays.asList(handle, 10, true), Arrays.asList(load).subList(0, 3));
            assertEquals(dir + "testglasses" + i + ".zip", new JSONObject((String) load[3]).getString("path"));
            assertEquals(color(R.color.colorButton_open), ((ColorDrawable) glasses.getBackground()).getColor());
        }
        // A fourth click switches glasses off (call 7), and the click after that starts again at
        // the first pair (call 8).
        glasses.performClick();
        assertEquals(Arrays.asList(handle, 10, false, null), Arrays.asList(applied(7)));
        assertEquals(color(R.color.colorButton_close), ((ColorDrawable) glasses.getBackground()).getColor());
        glasses.performClick();
        assertEquals(dir + "testglasses1.zip", new JSONObject((String) applied(8)[3]).getString("path"));
    }

    @Test
    public void aDetectionResultReachesTheEngineThroughFaceTrackHelper() {
        CameraInfo camera = render.getCameraInfo();
        // Only the product is checked, so either orientation of 640 x 480 passes.
        assertEquals(640 * 480, camera.width * camera.height);
        // Nothing is drawn before a detection result brings a frame.
        view.queueEvent(render::doDrawFrame);
        // The marker is queued after the draw. Because the GL thread runs its events in order,
        // drawn becoming true means the draw has already run.
        AtomicBoolean drawn = new AtomicBoolean();
        view.queueEvent(() -> drawn.set(true));
        StandIns.idleUntil("the first draw", drawn::get);
        assertFalse(JdArMakeup.calls.contains("setInputTexture"));

        // One parsed face from the shared byte layout: points (0, 0.5) and (1, 1.5), angles 1, 2,
        // 3, scale 0.75.
        FaceResult result = FaceResultParser.Companion.parse(FaceDetectionTest.resultBytes(0, 1));
        // An NV21-sized frame of zeros (width * height * 3 / 2 bytes) gives the renderer a frame
        // to take up.
        result.faceImage = new byte[camera.width * camera.height * 3 / 2];
        AtomicBoolean focused = new AtomicBoolean();
        view.setOnFocusListener(() -> focused.set(true));
        // The shared detector's listener is called directly, so no detection runs. The focus
        // listener must have fired by the time this call returns.
        FaceDetector.acquireInstance().detector.getListener().onFaceResult(result);
        assertTrue(focused.get());
        view.queueEvent(render::doDrawFrame);
        StandIns.idleUntil("the draw", () -> JdArMakeup.calls.contains("onDraw"));
        assertEquals(handle, JdArMakeup.last.get("setInputTexture")[0]);
        Object[] points = JdArMakeup.last.get("updateFaceFeaturePoints");
        assertEquals(handle, points[0]);
        // The points reach the engine unchanged, with their count of 2.
        assertArrayEquals(new float[]{0f, 0.5f, 1f, 1.5f}, (float[]) points[1], 0);
        assertEquals(2, points[2]);
        // pitch, roll, yaw
        assertArrayEquals(new float[]{1f, 3f, 2f}, (float[]) points[3], 0);
        assertEquals(0.75f, points[4]);
        // onDraw gets the handle and the 720 x 1280 surface size from setUp.
        assertEquals(Arrays.asList(handle, 720, 1280), Arrays.asList(JdArMakeup.last.get("onDraw")).subList(0, 3));
    }

    @Test
    public void aSurfaceCreatedAgainReleasesTheOldHandleAndKeepsTheNewOne() {
        // The resume-time applyMakeup is waited for first, so that applied(2) below is the call
        // made after the surface is renewed.
        applied(1);
        view.queueEvent(() -> render.onSurfaceCreated(null, null));
        StandIns.idleUntil("the old handle's release", () -> JdArMakeup.calls.contains("uninit"));
        assertEquals(handle, JdArMakeup.last.get("uninit")[0]);
        // last now holds the arguments of the second applyExtendRender, which gave the new
        // surface's handle.
        int renewed = (Integer) JdArMakeup.last.get("applyExtendRender")[0];
        assertTrue(renewed != handle);
        // This call is made from the test thread; its arrival at the engine is awaited through
        // applied(2).
        render.applyMakeup(8, false, null);
        assertEquals(renewed, applied(2)[0]);
    }

    @Test
    public void theEngineFindsTheCaptureCallbackByNameAndEachCaptureReadsItsOwnSize() throws Exception {
        // Asking for a picture registers a target object and a method name with the engine; both
        // are read back from setImageCaptureFunction's arguments.
        render.takePicture(photo -> { });
        Object[] registered = JdArMakeup.last.get("setImageCaptureFunction");
        assertEquals(handle, registered[0]);
        // As the engine calls it: the method of the given name on the given object, on the GL thread.
        Method capture = registered[1].getClass().getDeclaredMethod((String) registered[2], int.class, int.class, int.class);
        capture.setAccessible(true);
        // Two heights in turn show that each capture reads at the size it is given, not a size
        // kept from the first one.
        for (int height : new int[]{1280, 960}) {
            AtomicBoolean done = new AtomicBoolean();
            view.queueEvent(() -> {
                try {
                    // Called with 0, 720 and the height. glReadPixels must then read from 0,0 with
                    // width 720 and that height.
                    capture.invoke(registered[1], 0, 720, height);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                done.set(true);
            });
            StandIns.idleUntil("the capture", done::get);
            assertEquals(Arrays.asList(0, 0, 720, height), Arrays.asList(JdArMakeup.last.get("glReadPixels")).subList(0, 4));
        }
    }

    /** Waits for the n-th applyMakeup call to reach the engine and gives its arguments. */
    private static Object[] applied(int n) {
        // Waits for at least n calls; the exact check on the next line then fails if more have
        // arrived.
        StandIns.idleUntil("applyMakeup #" + n, () -> Collections.frequency(JdArMakeup.calls, "applyMakeup") >= n);
        assertEquals(n, Collections.frequency(JdArMakeup.calls, "applyMakeup"));
        return JdArMakeup.last.get("applyMakeup");
    }

    private int color(int id) {
        // Resolves a colour resource to the int that ColorDrawable.getColor returns, for comparing
        // button backgrounds.
        return activity.getResources().getColor(id);
    }
}
