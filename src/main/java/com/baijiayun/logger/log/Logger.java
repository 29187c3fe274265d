/*
 * Writes debug and error lines to logcat under one tag; a null message prints as "null".
 */
package com.baijiayun.logger.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
