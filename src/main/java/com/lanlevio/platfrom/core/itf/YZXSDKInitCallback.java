/*
 * Set through YZXSDK.setinitCallback and passed by YZXGameSDK.init to the consent dialog.
 */
package com.lanlevio.platfrom.core.itf;

/**
 * Called once the player has agreed to the platform's privacy terms, so the channel SDK can start.
 */
public interface YZXSDKInitCallback {
    void initSuc();
}
