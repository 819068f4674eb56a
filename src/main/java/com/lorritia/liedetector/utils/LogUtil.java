/*
 * Writes error-level log lines under one fixed tag.
 */
package com.lorritia.liedetector.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "liedetector";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
