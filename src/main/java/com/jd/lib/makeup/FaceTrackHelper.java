/*
 * Feeds camera preview frames to the shared FaceDetector singleton and turns its asynchronous
 * results into renderer updates. start() installs faceResultCallback on the singleton, and stop()
 * removes it. Between those calls, each result updates the timing totals. It also notifies the
 * result listener when camera info and a camera manager are present. It then passes the first
 * face's landmarks, angles, scale and box to GLRender.updateResults. release() shuts down the
 * detector's executor, clears the singleton and releases the loaded face library.
 */
package com.jd.lib.makeup;

import com.jd.aibdp.jface.FaceDetector;
import com.jd.aibdp.jface.JFace;
import com.jd.aibdp.jface.detector.AsyncFaceDetector;
import com.jd.aibdp.jface.listener.FaceListener;
import com.jd.aibdp.jface.model.FaceInfo;
import com.jd.aibdp.jface.model.FaceResult;
import com.jd.lib.makeup.engine.FrameRateCounter;

public class FaceTrackHelper {
    private static final String TAG = "FaceTrackHelper";

    private final GLRender glRender;
    private CameraManager cameraManager;

    public FaceTrackHelper(GLRender glRender) {
        this.glRender = glRender;
    }

    /**
     * Only this constructor sets cameraManager. With the one-argument form the result listener is
     * never called, because notification requires a non-null manager.
     */
    public FaceTrackHelper(GLRender glRender, CameraManager cameraManager) {
        this.glRender = glRender;
        this.cameraManager = cameraManager;
    }

    private final FaceListener faceResultCallback = new FaceListener() {
        @Override
        public final void onFaceResult(final FaceResult faceResult) {
            if (faceResult == null) {
                return;
            }

            // frameCount is incremented first, so the average never divides by zero. It is long
            // division: a total of 95 over 10 results gives 9.
            frameCount++;
            totalRunTime += faceResult.algorithmRunTime;
            new StringBuilder("FaceTrackHelper:facetracker run time:").append(faceResult.algorithmRunTime)
                    .append(" avg:").append(totalRunTime)
                    .append("/").append(frameCount)
                    .append("=").append(totalRunTime / frameCount);

            InitHelper.isDebug();
            if (faceTrackListener != null && glRender.getCameraInfo() != null) {
                notifyFaceTracked();
            }

            if (facetrackResultListener != null && cameraManager != null
                    && glRender.getCameraInfo() != null) {
                notifyFaceTrackResult();
            }

            // These defaults apply when no face is found: empty landmarks, zero angles, scale 0.5,
            // and a rect array of length 4 × faceNumber, which is empty for zero faces.
            float[] points = null;
            float[] angle = {0.0f, 0.0f, 0.0f};
            float scale = 0.5f;
            float[] mNewFaceRect = new float[2 * 2 * faceResult.faceNumber];

            if (faceResult.faceNumber <= 0 || faceResult.faceInfo == null) {
                points = new float[0];
            } else {
                // Only the first face is passed on. angle holds pitch, roll and yaw in that order,
                // and the rect holds x, y, width and height. If that entry is null, points stays
                // null and the zero-filled rect keeps length 4 × faceNumber.
                FaceInfo info = faceResult.faceInfo.get(0);
                if (info != null) {
                    points = info.point;
                    angle[0] = info.pitch;
                    angle[1] = info.roll;
                    angle[2] = info.yaw;
                    scale = info.scale;
                    mNewFaceRect = new float[]{info.x, info.y, info.width, info.height};
                }
            }
            glRender.updateResults(faceResult.faceImage, points, angle, scale, mNewFaceRect);

            // counts processed results and restarts the timing window every interval results
            if (mFpsCounter != null) {
                FrameRateCounter counter = mFpsCounter;
                counter.frameCount++;
                // With frameInterval 30, the 30th result resets the count to 0 and stamps
                // lastTimeMillis. The equality test relies on the count staying below the interval
                // between calls.
                if (counter.frameCount == counter.frameInterval) {
                    long currentTimeMillis = System.currentTimeMillis();
                    counter.frameCount = 0;
                    counter.lastTimeMillis = currentTimeMillis;
                }
            }
        }

        private void notifyFaceTracked() {
            if (faceTrackListener == null) {
                return;
            }

            if (glRender.getCameraInfo() == null) {
                return;
            }
        }

        private void notifyFaceTrackResult() {
            if (facetrackResultListener == null || cameraManager == null) {
                return;
            }

            if (glRender.getCameraInfo() == null) {
                return;
            }

            facetrackResultListener.onFaceTrackResult();
        }
    };

    private long frameCount;
    private long totalRunTime;


    /**
     * Results reach faceResultCallback only after this call. stop clears the callback but leaves
     * the detector itself in place.
     */
    public void start() {
        new StringBuilder("FaceTrackHelper:start() faceResultCallback:").append(faceResultCallback);
        InitHelper.isDebug();
        FaceDetector.acquireInstance().setCallback(faceResultCallback);
    }

    public void stop() {
        InitHelper.isDebug();
        FaceDetector.acquireInstance().setCallback(null);
    }

    /**
     * shutdownNow interrupts running detection tasks and drops queued ones. The loaded flag is
     * reset after JFace.release, so a repeated release skips the library call.
     */
    public void release() {
        InitHelper.isDebug();

        AsyncFaceDetector faceDetector = FaceDetector.acquireInstance().detector;
        if (faceDetector != null) {
            if (faceDetector.executor != null) {
                faceDetector.executor.shutdownNow();
            }
            faceDetector.executor = null;
            faceDetector.taskQueue = null;
        }
        FaceDetector.instance = null;
        if (JFace.isSoLoaded()) {
            JFace.release();
            JFace.setSoLoaded(false);
        }
    }

    /**
     * Null frames are ignored. The renderer must already hold camera info, because the preview
     * width, height, orientation and facing are read from it.
     */
    public void faceTraceProcessor(byte[] data) {
        if (data == null) {
            return;
        }
        CameraInfo cameraInfo = glRender.getCameraInfo();
        FaceDetector.acquireInstance().detect(
                data,
                cameraInfo.previewWidth,
                cameraInfo.previewHeight,
                cameraInfo.orientation,
                cameraInfo.facing
        );
    }

    private FaceTrackListener faceTrackListener;

    public void setFaceTrackListener(FaceTrackListener listener) {
        faceTrackListener = listener;
    }

    private FacetrackResultListener facetrackResultListener;

    public void setFacetrackResultListener(FacetrackResultListener listener) {
        facetrackResultListener = listener;
    }

    private FrameRateCounter mFpsCounter;

    /**
     * The counter is created on the first call and kept, so later calls only replace its listener.
     */
    public void setFpsFreshedListener(FrameRateCounter.FrameListener listener) {
        if (mFpsCounter == null) {
            mFpsCounter = new FrameRateCounter();
        }
        mFpsCounter.listener = listener;
    }

    public interface FaceTrackListener {
        void onFaceTracked();
    }

    public interface FacetrackResultListener {
        void onFaceTrackResult();
    }
}
