/*
 * Process-wide singleton: newInstance must run before getInstance returns anything. It keeps the
 * application context, and it keeps the display info and the JNI error listener that init stores.
 * Once the checks pass, init continues into load, which loads the two native libraries, copies the
 * resource assets into the tracker folder and initialises the face tracker. The tracker's result
 * is posted to the main thread. onCallJniMethodError is static so any native-call site can report
 * through whichever instance exists.
 */
package com.jd.lib.makeup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jd.aibdp.jface.JFace;
import com.jd.lib.makeup.engine.ResourceManager;
import com.jd.lib.makeup.engine.TrialChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the makeup SDK. init runs the SDK's checks in order: the trial date, the package
 * whitelist and the licence from the auth server; the first that fails ends in onFail with its
 * code. Only when all pass are the native libraries and the face model loaded and onSuccess called.
 * Callbacks arrive on the main thread.
 */
public class InitHelper {
    /**
     * Codes passed to OnFinishListener.onFail, one for each stage of init and load that can fail.
     */
    public static final int FAIL_TRIAL_EXPIRED = 1;
    public static final int FAIL_PACKAGE = 2;
    public static final int FAIL_LICENCE = 3;
    public static final int FAIL_LOAD = 4;

    /**
     * Replaced on every newInstance call; static so onCallJniMethodError can reach it without a
     * reference.
     */
    private static InitHelper sInstance;

    private final Context mContext;
    /**
     * Bound to the main looper, so the tracker's results reach the listener on the main thread
     * whatever thread the tracker calls back on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<Object, OnUnregisterListener> mUnregisterListeners = new HashMap<>();
    private DisplayInfo mDisplayInfo;
    private CallJniMethodErrorListener mCallJniMethodErrorListener;

    private InitHelper(Context context) {
        // The application context is what is kept, so the static instance does not hold on to an
        // activity passed in here.
        mContext = context.getApplicationContext();
    }

    public static void newInstance(Context context) {
        sInstance = new InitHelper(context);
    }

    /**
     * Null until newInstance has run.
     */
    public static InitHelper getInstance() {
        return sInstance;
    }

    public static boolean isDebug() {
        return false;
    }

    /**
     * True: the full engine (com.jd.jdfacetracker) with the glasses, animation and mouth
     * extensions is used, not the core one.
     */
    public static boolean isLoadFrostfireLib() {
        return true;
    }

    /**
     * Reports a failed native call to the listener given to init, naming it
     * "className:methodName", e.g. "InitHelper:loadLibrary"; does nothing before newInstance or
     * before init has stored a listener.
     */
    public static void onCallJniMethodError(UnsatisfiedLinkError error, String className, String methodName) {
        if (sInstance != null && sInstance.mCallJniMethodErrorListener != null) {
            sInstance.mCallJniMethodErrorListener.onError(error, className + ":" + methodName);
        }
    }

    public void init(String appKey, String appSecret, DisplayInfo displayInfo,
                     final OnFinishListener listener, CallJniMethodErrorListener errorListener) {
        // Stored before any check, so a later failure, including the library load in load, can
        // still reach errorListener.
        mDisplayInfo = displayInfo;
        mCallJniMethodErrorListener = errorListener;
        if (TrialChecker.isExpired()) {
            listener.onFail(FAIL_TRIAL_EXPIRED);
            return;
        }
        if (!TrialChecker.isWhitelistedPackage(mContext)) {
            listener.onFail(FAIL_PACKAGE);
            return;
        }
        // The auth server is asked only after both local checks pass; its success continues into
        // load, its failure ends in FAIL_LICENCE.
        ArAuthClient.requestAuthCodeAsync(mContext, appKey, appSecret, new ArAuthClient.AuthCallback() {
            @Override
            public void onSuccess() {
                load(listener);
            }

            @Override
            public void onFailure() {
                listener.onFail(FAIL_LICENCE);
            }
        });
    }

    private void load(final OnFinishListener listener) {
        try {
            // The core library is loaded before the extension library; if either fails, the error
            // is reported and nothing further is loaded or copied.
            System.loadLibrary(ResourceManager.LIB_NAME);
            System.loadLibrary(ResourceManager.LIB_EXTENSION_NAME);
        } catch (UnsatisfiedLinkError e) {
            onCallJniMethodError(e, "InitHelper", "loadLibrary");
            listener.onFail(FAIL_LOAD);
            return;
        }
        // The target is the tracker folder with RESOURCE_DIR appended; getSdkFolder already ends
        // with a separator, so nothing is put between them. The copy finishes before the tracker
        // is initialised.
        ResourceManager.copyAssetDir(mContext, ResourceManager.RESOURCE_DIR, getSdkFolder() + ResourceManager.RESOURCE_DIR);
        // The tracker's failure code is dropped: every tracker failure reaches the listener as
        // FAIL_LOAD.
        JFace.helper.initialize(mContext, null, new JFace.InitializeListener() {
            @Override
            public void onInitSuccess() {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                });
            }

            @Override
            public void onInitFailure(int code) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(FAIL_LOAD);
                    }
                });
            }
        });
    }

    /**
     * A second register with an equal key replaces the listener stored earlier.
     */
    public void register(Object key, OnUnregisterListener listener) {
        mUnregisterListeners.put(key, listener);
    }

    /**
     * <filesDir>/makeupsdk/jdfacetracker/, ending with a separator.
     */
    public String getSdkFolder() {
        return ResourceManager.getTrackerDir();
    }

    public Context getContext() {
        return mContext;
    }

    public DisplayInfo getDisplayInfo() {
        return mDisplayInfo;
    }

    public interface OnFinishListener {
        void onSuccess();

        void onFail(int type);
    }

    public interface CallJniMethodErrorListener {
        void onError(UnsatisfiedLinkError error, String event);
    }
}
