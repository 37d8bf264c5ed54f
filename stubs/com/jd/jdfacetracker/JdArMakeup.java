// Stand-in for the native makeup engine's JdArMakeup (full engine), written for this app: no
// native library can be loaded here. init and the create calls hand out handles (never -1); every
// call is recorded: its name in calls, in order, and its arguments in last under its name
// (e.g. last.get("applyMakeup") is {handle, type, enable, json}). Nothing is drawn.
package com.jd.jdfacetracker;

import android.content.res.AssetManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class JdArMakeup {
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    public static final Map<String, Object[]> last = new ConcurrentHashMap<>();
    private static final AtomicInteger handles = new AtomicInteger();

    private static void record(String method, Object... args) {
        calls.add(method);
        last.put(method, args);
    }

    private static int newHandle(String method, Object... args) {
        record(method, args);
        return handles.incrementAndGet();
    }

    public static int init(Object owner, String callback, int width, int height) {
        return newHandle("init", owner, callback, width, height);
    }

    public static int arAnimationCreate(AssetManager assets) {
        return newHandle("arAnimationCreate", assets);
    }

    public static int arAnimation3DCreate(AssetManager assets) {
        return newHandle("arAnimation3DCreate", assets);
    }

    public static int arGlassCreate(AssetManager assets) {
        return newHandle("arGlassCreate", assets);
    }

    public static int mouthTypeDetectorCreate(Object owner, String callback) {
        return newHandle("mouthTypeDetectorCreate", owner, callback);
    }

    public static int skinPeelingCreate(Object firstOwner, String firstCallback, Object secondOwner, String secondCallback) {
        return newHandle("skinPeelingCreate", firstOwner, firstCallback, secondOwner, secondCallback);
    }

    public static void applyExtendRender(int handle, int extHandle, int type) {
        record("applyExtendRender", handle, extHandle, type);
    }

    public static int setInputTexture(int handle, int texture) {
        record("setInputTexture", handle, texture);
        return 0;
    }

    public static void updateFaceFeaturePoints(int handle, float[] points, int count, float[] angles, float scale) {
        record("updateFaceFeaturePoints", handle, points, count, angles, scale);
    }

    public static void onDraw(int handle, int width, int height, float[] matrix) {
        record("onDraw", handle, width, height, matrix);
    }

    public static void applyMakeup(int handle, int type, boolean enable, String json) {
        record("applyMakeup", handle, type, enable, json);
    }

    public static void uninit(int handle) {
        record("uninit", handle);
    }

    public static boolean setImageCaptureFunction(int handle, Object owner, String callback, boolean flag) {
        record("setImageCaptureFunction", handle, owner, callback, flag);
        return true;
    }

    public static void resize(int handle, int width, int height) {
        record("resize", handle, width, height);
    }

    public static void setRenderTarget(int handle, int framebuffer, int width, int height) {
        record("setRenderTarget", handle, framebuffer, width, height);
    }

    public static void switchCamera(int handle, int cameraId) {
        record("switchCamera", handle, cameraId);
    }

    public static void setCallback(int handle, Object callback) {
        record("setCallback", handle, callback);
    }

    public static void glReadPixels(int x, int y, int width, int height, int format, int type) {
        record("glReadPixels", x, y, width, height, format, type);
    }
}
