package com.pgame.sdkall.sdk.activity;

import android.app.Application;

/**
 * STAND-IN (QY channel SDK): keeps the Application it is handed.
 */
public class RequestInctence {
    private static final RequestInctence instance = new RequestInctence();
    public Application app;

    public static RequestInctence getInstance() {
        return instance;
    }

    public void initApp(Application app) {
        this.app = app;
    }
}
