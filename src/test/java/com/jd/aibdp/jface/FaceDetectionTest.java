package com.jd.aibdp.jface;

import com.jd.aibdp.jface.detector.AsyncFaceDetector;
import com.jd.aibdp.jface.model.FaceInfo;
import com.jd.aibdp.jface.model.FaceResult;
import com.jd.aibdp.jface.util.FaceResultParser;

import org.junit.Test;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job 28: detecting a frame through the native stand-in (stubs/jni) and parsing a detection
 * result. A plain JUnit test: the library binds to the class loader that loads it first, here the
 * test JVM's own, never a Robolectric sandbox's.
 */
public class FaceDetectionTest {

    /**
     * A detection result as the native code lays it out (little-endian): state, face offset, face
     * count, reserved; then per face x, y, width, height, pitch, yaw, roll, scale, point count and
     * the points. Face i is at (10i, 20i), 100 wide, 120 high, angles 1, 2, 3, scale 0.75, and the
     * points (i, i+0.5), (i+1, i+1.5).
     */
    public static byte[] resultBytes(int state, int faces) {
        ByteBuffer b = ByteBuffer.allocate(16 + faces * 52).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(state).putInt(16).putInt(faces).putInt(0);
        for (int i = 0; i < faces; i++) {
            b.putInt(10 * i).putInt(20 * i).putInt(100).putInt(120);
            b.putFloat(1f).putFloat(2f).putFloat(3f).putFloat(0.75f).putInt(2);
            b.putFloat(i).putFloat(i + 0.5f).putFloat(i + 1).putFloat(i + 1.5f);
        }
        return b.array();
    }

    @Test
    public void parsesEachFaceAtTheOffsetsTheResultGives() {
        FaceResult result = FaceResultParser.Companion.parse(resultBytes(0, 2));
        assertEquals(2, result.faceNumber);
        assertEquals(2, result.faceInfo.size());
        for (int i = 0; i < 2; i++) {
            FaceInfo face = result.faceInfo.get(i);
            assertEquals(10 * i, face.x);
            assertEquals(20 * i, face.y);
            assertEquals(100, face.width);
            assertEquals(120, face.height);
            assertEquals(1f, face.pitch, 0);
            assertEquals(2f, face.yaw, 0);
            assertEquals(3f, face.roll, 0);
            assertEquals(0.75f, face.scale, 0);
            assertArrayEquals(new float[]{i, i + 0.5f, i + 1, i + 1.5f}, face.point, 0);
        }

        FaceResult refused = FaceResultParser.Companion.parse(resultBytes(7, 1));
        assertEquals(0, refused.faceNumber);
        assertNull(refused.faceInfo);
        FaceResult none = FaceResultParser.Companion.parse(resultBytes(0, 0));
        assertEquals(0, none.faceNumber);
        assertNull(none.faceInfo);
        assertEquals(0, FaceResultParser.Companion.parse(new byte[8]).faceNumber);
        assertNull(FaceResultParser.Companion.parse(null));
    }

    /** Initialises from this model folder; true when the listener hears success. */
    private static boolean init(String modelPath) throws InterruptedException {
        final AtomicBoolean succeeded = new AtomicBoolean();
        final CountDownLatch answered = new CountDownLatch(1);
        FaceDetector.Companion.initWithModelPath(modelPath, new JFace.InitializeListener() {
            @Override
            public void onInitSuccess() {
                succeeded.set(true);
                answered.countDown();
            }

            @Override
            public void onInitFailure(int code) {
                answered.countDown();
            }
        });
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        return succeeded.get();
    }

    @Test
    public void aFrameTurnedAndMirroredForTheScreenGivesTheBoxOfItsFace() throws Exception {
        File models = Files.createTempDirectory("facetrace").toFile();
        assertFalse(init(new File(models, "missing").getPath()));
        assertTrue(init(models.getPath()));

        // A 640 x 480 NV21 frame: a dark background with a bright block at x 200-299, y 100-219.
        int width = 640, height = 480;
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 16);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        for (int y = 100; y < 220; y++) Arrays.fill(frame, y * width + 200, y * width + 300, (byte) 235);

        final List<FaceResult> results = new ArrayList<>();
        FaceDetector detector = FaceDetector.acquireInstance();
        detector.setCallback(results::add);
        // As a front camera gives it: turned 270 degrees clockwise, then mirrored, on a 480 x 640 screen.
        detector.detect(frame, width, height, 270, 1);
        AsyncFaceDetector async = detector.detector;
        async.executor.shutdown();
        assertTrue(async.executor.awaitTermination(10, TimeUnit.SECONDS));
        JFace.helper.releaseIfLoaded();

        assertEquals(1, results.size());
        FaceResult result = results.get(0);
        assertSame(frame, result.faceImage);
        assertEquals(1, result.faceNumber);
        FaceInfo face = result.faceInfo.get(0);
        assertEquals(Arrays.asList(260, 340, 120, 100), Arrays.asList(face.x, face.y, face.width, face.height));
        assertArrayEquals(new float[]{320, 390}, face.point, 0);
        assertEquals(0.25f, face.scale, 0);
    }

    @Test
    public void anRgbFrameGivesTheBoxOfItsFaceDirectlyAndThroughANewDetector() throws Exception {
        assertTrue(init(Files.createTempDirectory("facetrace").toFile().getPath()));
        // A 64 x 48 RGB frame: black, with a white block at x 10-19, y 30-39.
        int width = 64, height = 48;
        byte[] frame = new byte[width * height * 3];
        for (int y = 30; y < 40; y++) Arrays.fill(frame, (y * width + 10) * 3, (y * width + 20) * 3, (byte) 255);
        FaceResult direct = JFace.helper.detectRgb(frame, height, width);

        final List<FaceResult> results = new ArrayList<>();
        AsyncFaceDetector async = new AsyncFaceDetector();
        async.setYuv(false);
        async.setListener(results::add);
        async.detect(frame, width, height, 0, 0);
        assertTrue(async.executor != null);
        async.executor.shutdown();
        assertTrue(async.executor.awaitTermination(10, TimeUnit.SECONDS));
        JFace.helper.releaseIfLoaded();

        assertEquals(1, results.size());
        for (FaceResult result : Arrays.asList(direct, results.get(0))) {
            FaceInfo face = result.faceInfo.get(0);
            assertEquals(Arrays.asList(10, 30, 10, 10), Arrays.asList(face.x, face.y, face.width, face.height));
        }
    }
}
