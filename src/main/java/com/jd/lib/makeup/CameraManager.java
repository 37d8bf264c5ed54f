package com.jd.lib.makeup;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.jd.lib.makeup.engine.CameraHelper;

import java.io.IOException;

/**
 * Opens the front camera (Camera1) and delivers its NV21 preview frames to previewCallback. The
 * preview goes to an off-screen texture: the frames are drawn by GLRender, not by the camera.
 */
public class CameraManager {
    public Camera.PreviewCallback previewCallback;
    private Camera mCamera;
    private CameraInfo mCameraInfo;
    private SurfaceTexture mPreviewTexture;

    /**
     * Opens the camera and picks its preview size; does nothing while the camera is open.
     */
    public void startCamera() {
        if (mCamera != null) return;
        int cameraId = CameraHelper.findFrontCameraId();
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        mCamera = Camera.open(cameraId);
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size best = CameraHelper.findBestPreviewSize(parameters);
        if (best != null) parameters.setPreviewSize(best.width, best.height);
        parameters.setPreviewFormat(ImageFormat.NV21);
        mCamera.setParameters(parameters);
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        CameraInfo cameraInfo = new CameraInfo();
        cameraInfo.previewWidth = size.width;
        cameraInfo.previewHeight = size.height;
        cameraInfo.width = size.height;
        cameraInfo.height = size.width;
        cameraInfo.orientation = info.orientation;
        cameraInfo.facing = info.facing;
        cameraInfo.flip = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 1 : 0;
        mCameraInfo = cameraInfo;
    }

    public CameraInfo getCameraInfo() {
        return mCameraInfo;
    }

    /**
     * Each frame arrives in a new array, as GLRender keeps the arrays it is given.
     */
    public void startPreview() {
        if (mCamera == null) return;
        try {
            if (mPreviewTexture == null) mPreviewTexture = new SurfaceTexture(0);
            mCamera.setPreviewTexture(mPreviewTexture);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mCamera.setPreviewCallback(previewCallback);
        mCamera.startPreview();
    }

    public void stopCamera() {
        if (mCamera == null) return;
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }
}
