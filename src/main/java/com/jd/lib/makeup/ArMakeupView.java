/*
 * Hosts the camera preview, face tracking and OpenGL rendering in one GLSurfaceView. Surface
 * callbacks are registered while the view is attached. On creation they start the camera, install
 * the face-result callback and give the renderer the camera info; on change they start the
 * preview; on destruction they stop the camera. Each preview frame goes first to FaceTrackHelper
 * for detection and then to every non-null frame listener. Rendering runs only on request, on an
 * OpenGL ES 3 context.
 */
package com.jd.lib.makeup;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public class ArMakeupView extends GLSurfaceView {

    private static final String TAG = "ArMakeupView";

    private final CameraManager cameraManager = new CameraManager();
    private final FaceTrackHelper mFaceTrackHelper;
    /**
     * The callback reads glRender and mFaceTrackHelper only when it is invoked. It is added in
     * onAttachedToWindow, after the constructor has set both.
     */
    private final SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
            InitHelper.isDebug();
            cameraManager.startCamera();
            mFaceTrackHelper.start();
            // faceTraceProcessor reads preview size, orientation and facing from the renderer's
            // camera info on every frame, so this must run before frames arrive.
            glRender.setCameraInfo(cameraManager.getCameraInfo());
        }

        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            InitHelper.isDebug();
            cameraManager.startPreview();
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            InitHelper.isDebug();
            cameraManager.stopCamera();
        }
    };

    private final GLRender glRender = new GLRender(this);

    public ArMakeupView(Context context) {
        this(context, null);
    }

    public ArMakeupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glRender.init();
        mNewFrameListeners = new ArrayList<>();
        mFaceTrackHelper = new FaceTrackHelper(glRender, cameraManager);
        // Each face-tracking result reaches mOnFocusListener through this relay, and
        // FaceTrackHelper fires it only while camera info is set.
        mFaceTrackHelper.setFacetrackResultListener(new FaceTrackHelper.FacetrackResultListener() {
            @Override
            public final void onFaceTrackResult() {
                if (mOnFocusListener != null) {
                    mOnFocusListener.onComplete();
                }
            }
        });

        cameraManager.previewCallback = new Camera.PreviewCallback() {
            @Override
            public final void onPreviewFrame(byte[] data, Camera camera) {
                // Detection is requested before the frame goes to outside listeners, which all
                // receive the same byte array.
                mFaceTrackHelper.faceTraceProcessor(data);
                for (Camera.PreviewCallback newFrameListener : mNewFrameListeners) {
                    if (newFrameListener != null) {
                        newFrameListener.onPreviewFrame(data, camera);
                    }
                }
            }
        };

        // GLSurfaceView requires the context version and config chooser before setRenderer, and
        // setRenderMode after it. The config asks for 8-bit RGBA, a 16-bit depth buffer and no
        // stencil.
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(glRender);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Repeats the surfaceCreated and surfaceChanged steps in one call, so the camera can resume
     * without a new surface.
     */
    public void onViewResume() {
        InitHelper.isDebug();
        if (cameraManager == null || mFaceTrackHelper == null || glRender == null) {
            return;
        }
        cameraManager.startCamera();
        mFaceTrackHelper.start();
        glRender.setCameraInfo(cameraManager.getCameraInfo());
        cameraManager.startPreview();
    }

    public void onViewStop() {
        InitHelper.isDebug();
        if (cameraManager != null) cameraManager.stopCamera();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        InitHelper.isDebug();
        getHolder().addCallback(mCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        InitHelper.isDebug();
        getHolder().removeCallback(mCallback);
    }

    public GLRender getGlRender() {
        return glRender;
    }

    public FaceTrackHelper getFaceTrackHelper() {
        return mFaceTrackHelper;
    }

    private CompletionListener mOnFocusListener;

    public void setOnFocusListener(CompletionListener listener) {
        mOnFocusListener = listener;
    }

    /**
     * Stops the camera and frees the renderer, while the face detector is torn down only by
     * FaceTrackHelper.release.
     */
    public void release() {
        InitHelper.isDebug();

        if (cameraManager != null) cameraManager.stopCamera();

        if (glRender != null) glRender.release();
    }

    private List<Camera.PreviewCallback> mNewFrameListeners;

    public void addNewFrameListener(Camera.PreviewCallback previewCallback) {
        InitHelper.isDebug();
        // The contains check keeps each listener in the list once. A null listener may be added,
        // but it is skipped on dispatch.
        if (!mNewFrameListeners.contains(previewCallback)) {
            mNewFrameListeners.add(previewCallback);
        }
    }

    public void removeNewFrameListener(Camera.PreviewCallback previewCallback) {
        InitHelper.isDebug();
        if (mNewFrameListeners.contains(previewCallback)) {
            mNewFrameListeners.remove(previewCallback);
        }
    }
}
