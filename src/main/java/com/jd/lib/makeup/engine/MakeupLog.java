/*
 * Logging helpers under the constant TAG. logException prints the given exception's stack trace
 * whatever InitHelper.isDebug() returns, and logThreadMessage builds the message with the current
 * thread id appended.
 */
package com.jd.lib.makeup.engine;

import com.jd.lib.makeup.InitHelper;

public final class MakeupLog {
    private static final String TAG = "MakeupSDK";
    private static void checkDebugEnd() {
        InitHelper.isDebug();
    }
    private static void checkDebugStart() {
        InitHelper.isDebug();
    }
    public static void logException(Exception e) {
        InitHelper.isDebug();
        e.printStackTrace();
    }
    private static void logThreadMessage(String message) {
        new StringBuilder().append(message).append(":threadID=").append(Thread.currentThread().getId());
        InitHelper.isDebug();
    }
}
