/*
 * Fallback identifier source: it returns ANDROID_ID synchronously, so the callback form calls back
 * at once on the caller's thread.
 */
package com.lanlevio.platfrom.imlp.oaid;

import android.app.Application;
import android.provider.Settings;

import com.lanlevio.platfrom.core.plugin.oaid.YZXOaidCallback;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaidPlugin;

/**
 * Used where no OAID plugin is set: the device's ANDROID_ID.
 */
public class DefaultOaid implements YZXOaidPlugin {
    private Application context;

    @Override
    public void init(Application context) {
        // Must run before getOaid, which reads the content resolver through this context.
        this.context = context;
    }

    @Override
    public void getOaid(YZXOaidCallback callback) {
        callback.onOaid(getOaid());
    }

    @Override
    public String getOaid() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
