/*
 * Captures one rendered frame as a Bitmap for a one-shot listener. The constructor registers
 * onTakePhoto, by name, with one of two native makeup libraries, chosen by InitHelper. When the
 * native side calls it with a framebuffer and size, the method reallocates two pixel-pack buffers
 * if the size changed, then reads pixels through PboImageReader. It flips the image vertically,
 * hands it to the listener and clears the listener, so each setListener yields at least one photo.
 */
package com.jd.lib.makeup;

import static android.opengl.GLES30.*;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.jd.jdfacetracker.JdArMakeup;

import java.nio.ByteBuffer;

public final class PhotoCapture {

    /**
     * 获取帧的监听器
     */
    public interface OnPhotoTakenListener {
        void onPhotoTaken(Bitmap photo);
    }

    /**
     * The native side finds this method by the name "onTakePhoto", so renaming it breaks the
     * registration. Every path returns false.
     */
    private boolean onTakePhoto(int frameBuffer, int width, int height) {
        if (listener == null) {
            return false;
        }

        if (pixelBuffer.width != width || pixelBuffer.height != height) {
            pixelBuffer.width = width;
            pixelBuffer.height = height;

            //生成 pbo
            glGenBuffers(2, pixelBuffer.pboIds, 0);

            //设置参数——申请
            glBindBuffer(GL_PIXEL_PACK_BUFFER, pixelBuffer.pboIds[0]);
            // Four bytes per RGBA pixel, so 720x1280 gives 3,686,400 bytes for each of the two
            // buffers.
            pixelBuffer.bufferSize = width * height * 4;
            glBufferData(GL_PIXEL_PACK_BUFFER, pixelBuffer.bufferSize, null, GL_STREAM_READ);
            glBindBuffer(GL_PIXEL_PACK_BUFFER, pixelBuffer.pboIds[1]);
            glBufferData(GL_PIXEL_PACK_BUFFER, pixelBuffer.bufferSize, null, GL_STREAM_READ);
        }

        glBindFramebuffer(GL_FRAMEBUFFER, frameBuffer);
        pixelBuffer.acquireImage();
        ByteBuffer byteBuffer = pixelBuffer.acquireImage();
        if (byteBuffer == null) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(byteBuffer);
        Matrix matrix = new Matrix();
        // GL pixel rows start at the bottom, so scaling y by -1 puts the top row first in the
        // delivered Bitmap.
        matrix.setScale(1, -1);
        listener.onPhotoTaken(Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false));
        // The flipped copy is already made, so the unflipped source can be recycled.
        bitmap.recycle();
        // Later frames return early until a new listener is set.
        listener = null;
        return false;
    }

    /**
     * 用于读取绘制图像的像素缓冲区
     */
    final PboImageReader pixelBuffer = new PboImageReader();
    /**
     * 获取帧的监听器
     */
    OnPhotoTakenListener listener;


    /**
     * A missing native method is reported through InitHelper instead of being thrown to the
     * caller.
     */
    PhotoCapture(int handle) {
        try {
            if (InitHelper.isLoadFrostfireLib()) {
                JdArMakeup.setImageCaptureFunction(handle, this, "onTakePhoto", false);
            } else {
                com.jd.jdfacetrackercore.JdArMakeup.setImageCaptureFunction(handle, this, "onTakePhoto", false);
            }
        } catch (UnsatisfiedLinkError error) {
            InitHelper.onCallJniMethodError(error, "TackPictureHelper", "setImageCaptureFunction");
        }
    }

    private void setListener(OnPhotoTakenListener listener) {
        this.listener = listener;
    }

    /**
     * 释放Buffers
     */
    private void releaseBuffers() {
        glDeleteBuffers(2, pixelBuffer.pboIds, 0);
    }
}
