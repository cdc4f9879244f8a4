/*
 * init must come before either getter; the callback form lets an implementation answer later.
 */
package com.lanlevio.platfrom.core.plugin.oaid;

import android.app.Application;

/**
 * A way of reading the device's OAID.
 */
public interface YZXOaidPlugin {
    void init(Application context);

    void getOaid(YZXOaidCallback callback);

    String getOaid();
}
