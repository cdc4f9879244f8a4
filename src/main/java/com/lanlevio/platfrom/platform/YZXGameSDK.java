/*
 * Game-facing entry point. Each call goes to the channel singleton SDKUtils, to YZXSDK for server
 * work and lifecycle, or to MfShowDialog for pages and consent. onCreate must run first: it stores
 * the activity from which YZXSDK reads manifest settings, then starts the OAID source and the
 * channel. init then registers the game's callback and shows the privacy consent.
 */
package com.lanlevio.platfrom.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanlevio.game.SDKUtils;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.utils.MetaDataUtil;
import com.lanlevio.platfrom.view.ui.MfShowDialog;

/**
 * The platform's facade for the game. This build has one channel, SDKUtils.
 */
public class YZXGameSDK {
    private static YZXGameSDK instance;

    public static YZXGameSDK getInstance() {
        if (instance == null) {
            instance = new YZXGameSDK();
        }
        return instance;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        YZXSDK.getInstance().setActivity(activity);
        // Given the Application rather than the activity, so the OAID source holds no reference to
        // this activity.
        YZXOaid.getInstance().init(activity.getApplication());
        SDKUtils.getInstance().init();
    }

    /**
     * Asks for the platform's privacy consent; once given, the channel SDK starts.
     */
    public void init(Activity activity, YZXInitCallback callback) {
        // Stored before the dialog appears, so results that follow consent already have a
        // receiver.
        YZXSDK.getInstance().setCallback(callback);
        // The dialog gets whatever YZXSDK.setinitCallback stored, which is null if nothing was
        // set.
        MfShowDialog.getInstance().showPrivacyDialog(activity,
                MetaDataUtil.getMetaData(activity, "YZX_PRIVACY_URL"),
                MetaDataUtil.getMetaData(activity, "YZX_AGREEMENT_URL"),
                YZXSDK.getInitCallback());
    }

    public void login(Activity activity) {
        SDKUtils.getInstance().login();
    }

    public void swithAccount(Activity activity) {
        SDKUtils.getInstance().switchAccount();
    }

    public void logOut() {
        SDKUtils.getInstance().logout();
    }

    public void pay(Activity activity, YZXPayParams params) {
        SDKUtils.getInstance().pay(params);
    }

    public void submitExtraData(YZXAnalyticsParams params) {
        SDKUtils.getInstance().submit(params);
    }

    public void exit() {
        SDKUtils.getInstance().exit();
    }

    // 客服
    public void showUserCenter() {
        // Uses the activity stored by onCreate rather than a parameter, unlike showAuthentication.
        Activity activity = YZXSDK.getInstance().getActivity();
        // A missing YZX_SERVICE_URL setting passes null as the page address.
        MfShowDialog.getInstance().showWebViewDialog(activity, MetaDataUtil.getMetaData(activity, "YZX_SERVICE_URL"), "客服");
    }

    // 实名认证
    public void showAuthentication(Activity activity) {
        MfShowDialog.getInstance().showWebViewDialog(activity, MetaDataUtil.getMetaData(activity, "YZX_AUTH_URL"), "实名认证");
    }

    public void checkOrShowGMStore(String position) {
        // Only asks the server; the answer comes later through onGMStoreResult as 47, 48 or 49,
        // and showing a store is left to the game.
        YZXSDK.getInstance().checkGMStore(position);
    }

    /**
     * Each event goes through YZXSDK to whichever ActivityProxyImlp the channel registered.
     */
    public void onStart() { YZXSDK.getInstance().onStart(); }

    public void onPause() { YZXSDK.getInstance().onPause(); }

    public void onResume() { YZXSDK.getInstance().onResume(); }

    public void onStop() { YZXSDK.getInstance().onStop(); }

    public void onRestart() { YZXSDK.getInstance().onRestart(); }

    public void onNewIntent(Intent intent) { YZXSDK.getInstance().onNewIntent(intent); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        YZXSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() { YZXSDK.getInstance().onDestroy(); }
}
