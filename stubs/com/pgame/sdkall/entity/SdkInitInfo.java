package com.pgame.sdkall.entity;

import android.content.Context;

/**
 * STAND-IN (QY channel SDK): what init is given.
 */
public class SdkInitInfo {
    private Context mCtx;

    public Context getmCtx() {
        return mCtx;
    }

    public void setmCtx(Context mCtx) {
        this.mCtx = mCtx;
    }
}
