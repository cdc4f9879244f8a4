package com.pgame.sdkall.sdk.activity;

import android.app.Application;

/**
 * STAND-IN (QY channel SDK): the channel's Application base class; its setup has nothing to do
 * here.
 */
public class QYApplication extends Application {
}
