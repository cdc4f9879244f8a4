/*
 * Hooks the channel SDK into app startup: once the base QYApplication setup has run,
 * RequestInctence is initialised with this application.
 */
package com.lanlevio.game;

import com.pgame.sdkall.sdk.activity.QYApplication;
import com.pgame.sdkall.sdk.activity.RequestInctence;

public class GameApplication extends QYApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化渠道SDK
        RequestInctence.getInstance().initApp(this);
    }
}
