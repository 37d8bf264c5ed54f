/*
 * Answers two questions: whether a hard-coded expiry moment has arrived, counted in whole days,
 * and whether the running app's package name is one of two listed names.
 */
package com.jd.lib.makeup.engine;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class TrialChecker {
    // True once the fixed expiry date has been reached
    public static boolean isExpired() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int dayLeftOfFuture = 0;
        try {
            // Integer division by 86400000 ms per day truncates toward zero, so with 10 hours left
            // the count is 0 and expiry is reported. A parse failure also leaves 0, and the string
            // is read in the device's default time zone.
            dayLeftOfFuture = (int) ((simpleDateFormat.parse("2021-06-27 00:00:00").getTime() - System.currentTimeMillis()) / 86400000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dayLeftOfFuture <= 0;
    }

    public static boolean isWhitelistedPackage(Context context) {
        String packageName = context.getPackageName();
        return "com.zhy.glass".equalsIgnoreCase(packageName) || "com.jd.lib.arvrlib.app".equalsIgnoreCase(packageName);
    }
}
