/*
 * Reads and writes string values in a named private preferences file; putValue uses apply, so the
 * write reaches disk in the background.
 */
package com.baijiayun.basic.utils;

import android.content.Context;

public class SharedPrefsUtil {

    public static String getValue(Context context, String fileName, String key, String defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putValue(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
