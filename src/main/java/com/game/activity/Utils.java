/*
 * Wrappers over the app's private SharedPreferences and over looking up resources by name.
 */
package com.game.activity;

import android.content.Context;

/**
 * Preference and resource helpers for the launch gates.
 */
public class Utils {

    // 是否已储存该key
    public static boolean contains(Context context, String spName, String key) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).contains(key);
    }

    public static void putSPstring(Context context, String spName, String key, String value) {
        // apply() writes to disk in the background: contains() sees the key at once, but the value
        // can be lost if the process dies before the write.
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Android's getIdentifier returns 0 for an unknown name, so callers must check for 0.
     */
    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
