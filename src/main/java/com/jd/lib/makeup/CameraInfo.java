package com.jd.lib.makeup;

/**
 * The open camera as the renderer and the tracker need it. width/height is the preview size turned
 * upright (width = previewHeight, height = previewWidth); flip is 1 for a mirrored (front) camera.
 */
public class CameraInfo {
    public int width;
    public int height;
    public int previewWidth;
    public int previewHeight;
    public int orientation;
    public int facing;
    public int flip;
}
