/*
 * Resolves resource ids from names at run time; getIdentifier yields 0 for an unknown name, which
 * callers must check.
 */
package com.lanlevio.platfrom.utils;

import android.content.Context;

/**
 * Looks up the platform's resources by name in the app's package.
 */
public class SDKRes {
    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return getResId(context, name, "id");
    }
}
