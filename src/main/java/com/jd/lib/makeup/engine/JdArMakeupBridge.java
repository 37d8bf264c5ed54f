/*
 * Forwards makeup-engine calls to one of two native classes that share a method set: JdArMakeup in
 * the jdfacetracker package or the class of the same name in jdfacetrackercore, chosen by
 * InitHelper.isLoadFrostfireLib(). Every method reads the flag again instead of caching it, so
 * calls on one handle reach the same class only while the flag stays unchanged. Arguments and
 * results pass through unchanged, except that readPixels fixes the origin and format and
 * setImageCaptureFunction adds a false argument.
 */
package com.jd.lib.makeup.engine;

import android.content.res.AssetManager;
import android.opengl.GLES20;

import com.jd.jdfacetracker.JdArMakeup;
import com.jd.lib.makeup.InitHelper;

// Routes each call to the native library variant that has been loaded
public final class JdArMakeupBridge {
    /**
     * Reads a width by height region from origin (0, 0) in RGBA unsigned-byte format; nothing is
     * returned to the caller.
     */
    public static void readPixels(int width, int height) {
        if (InitHelper.isLoadFrostfireLib()) {
            JdArMakeup.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
        } else {
            com.jd.jdfacetrackercore.JdArMakeup.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
        }
    }

    /**
     * The int result comes straight from the chosen native class. The later methods take an int
     * handle as their first argument, and each of them makes the same flag check.
     */
    private static int init(Object owner, String methodName, int width, int height) {
        if (InitHelper.isLoadFrostfireLib()) {
            return JdArMakeup.init(owner, methodName, width, height);
        }
        return com.jd.jdfacetrackercore.JdArMakeup.init(owner, methodName, width, height);
    }

    private static int setInputTexture(int handle, int textureId) {
        if (InitHelper.isLoadFrostfireLib()) {
            return JdArMakeup.setInputTexture(handle, textureId);
        }
        return com.jd.jdfacetrackercore.JdArMakeup.setInputTexture(handle, textureId);
    }

    private static void uninit(int handle) {
        if (InitHelper.isLoadFrostfireLib()) {
            JdArMakeup.uninit(handle);
        } else {
            com.jd.jdfacetrackercore.JdArMakeup.uninit(handle);
        }
    }

    private static void resize(int handle, int width, int height) {
        if (InitHelper.isLoadFrostfireLib()) {
            JdArMakeup.resize(handle, width, height);
        } else {
            com.jd.jdfacetrackercore.JdArMakeup.resize(handle, width, height);
        }
    }

    /**
     * The arrays are passed as the same objects, and count and scale go through unchanged.
     */
    private static void updateFaceFeaturePoints(int handle, float[] points, int count, float[] angles, float scale) {
        if (InitHelper.isLoadFrostfireLib()) {
            JdArMakeup.updateFaceFeaturePoints(handle, points, count, angles, scale);
        } else {
            com.jd.jdfacetrackercore.JdArMakeup.updateFaceFeaturePoints(handle, points, count, angles, scale);
        }
    }

    /**
     * The matrix array object itself is forwarded along with the target width and height.
     */
    private static void onDraw(int handle, int width, int height, float[] matrix) {
        if (InitHelper.isLoadFrostfireLib()) {
            JdArMakeup.onDraw(handle, width, height, matrix);
        } else {
            com.jd.jdfacetrackercore.JdArMakeup.onDraw(handle, width, height, matrix);
        }
    }

    private static void applyMakeup(int handle, int type, boolean enabled, String config) {
        if (InitHelper.isLoadFrostfireLib()) {
            JdArMakeup.applyMakeup(handle, type, enabled, config);
        } else {
            com.jd.jdfacetrackercore.JdArMakeup.applyMakeup(handle, type, enabled, config);
        }
    }

    /**
     * Both variants receive false as the fourth argument, and their boolean result is returned
     * unchanged.
     */
    private static boolean setImageCaptureFunction(int handle, Object callback, String methodName) {
        if (InitHelper.isLoadFrostfireLib()) {
            return JdArMakeup.setImageCaptureFunction(handle, callback, methodName, false);
        }
        return com.jd.jdfacetrackercore.JdArMakeup.setImageCaptureFunction(handle, callback, methodName, false);
    }

    public static void applyExtendRender(int handle, int extHandle, int type) {
        if (InitHelper.isLoadFrostfireLib()) {
            JdArMakeup.applyExtendRender(handle, extHandle, type);
        } else {
            com.jd.jdfacetrackercore.JdArMakeup.applyExtendRender(handle, extHandle, type);
        }
    }

    /**
     * The create methods hand the AssetManager, or the owner objects and strings, to the native
     * class and return its int result without checking it.
     */
    private static int arAnimationCreate(AssetManager assetManager) {
        if (InitHelper.isLoadFrostfireLib()) {
            return JdArMakeup.arAnimationCreate(assetManager);
        }
        return com.jd.jdfacetrackercore.JdArMakeup.arAnimationCreate(assetManager);
    }

    private static int arAnimation3DCreate(AssetManager assetManager) {
        if (InitHelper.isLoadFrostfireLib()) {
            return JdArMakeup.arAnimation3DCreate(assetManager);
        }
        return com.jd.jdfacetrackercore.JdArMakeup.arAnimation3DCreate(assetManager);
    }

    private static int arGlassCreate(AssetManager assetManager) {
        if (InitHelper.isLoadFrostfireLib()) {
            return JdArMakeup.arGlassCreate(assetManager);
        }
        return com.jd.jdfacetrackercore.JdArMakeup.arGlassCreate(assetManager);
    }

    private static int skinPeelingCreate(Object firstOwner, String firstPath, Object secondOwner, String secondPath) {
        if (InitHelper.isLoadFrostfireLib()) {
            return JdArMakeup.skinPeelingCreate(firstOwner, firstPath, secondOwner, secondPath);
        }
        return com.jd.jdfacetrackercore.JdArMakeup.skinPeelingCreate(firstOwner, firstPath, secondOwner, secondPath);
    }

    private static int mouthTypeDetectorCreate(Object owner, String methodName) {
        if (InitHelper.isLoadFrostfireLib()) {
            return JdArMakeup.mouthTypeDetectorCreate(owner, methodName);
        }
        return com.jd.jdfacetrackercore.JdArMakeup.mouthTypeDetectorCreate(owner, methodName);
    }

    /**
     * The framebuffer id and its size are forwarded as given; no GL state is changed on the Java
     * side.
     */
    private static void setRenderTarget(int handle, int framebufferId, int width, int height) {
        if (InitHelper.isLoadFrostfireLib()) {
            JdArMakeup.setRenderTarget(handle, framebufferId, width, height);
        } else {
            com.jd.jdfacetrackercore.JdArMakeup.setRenderTarget(handle, framebufferId, width, height);
        }
    }

    private static void switchCamera(int handle, int cameraId) {
        if (InitHelper.isLoadFrostfireLib()) {
            JdArMakeup.switchCamera(handle, cameraId);
        } else {
            com.jd.jdfacetrackercore.JdArMakeup.switchCamera(handle, cameraId);
        }
    }

    private static void setCallback(int handle, Object callback) {
        if (InitHelper.isLoadFrostfireLib()) {
            JdArMakeup.setCallback(handle, callback);
        } else {
            com.jd.jdfacetrackercore.JdArMakeup.setCallback(handle, callback);
        }
    }
}
