package com.pgame.sdkall.listener;

/**
 * STAND-IN (QY channel SDK): the channel's results; status 0 is success.
 */
public interface SDKListener {
    void onInit(int statusCode);

    void onLogin(Object obj, int statusCode);

    void onLogout(int statusCode);

    void onPay(int statusCode);

    void onExit(int statusCode);
}
