/*
 * Boolean flags kept in one fixed private preferences file, so every caller shares the same keys.
 */
package com.lanlevio.platfrom.crash.crashutils;

import android.content.Context;

/**
 * The platform's own preferences.
 */
public class SharePreUtil {
    private static final String NAME = "yzx_sdk";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() saves in the background: a read right after sees the value, but a kill before
        // the write loses it.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
