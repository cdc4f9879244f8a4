package com.pgame.sdkall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the QY channel SDK (a sign-in and billing service that can't be had here).
 * Init succeeds; login signs in one local user derived from the device and signs it with
 * APP_KEY, which the platform server stand-in checks; logout and switch report a logout; exit
 * reports 0; pay answers unpaid unless a test calls setPaid(true). It keeps what it is given.
 */
public class QYManager {
    public static final String APP_KEY = "qy-local-app-key";
    private static QYManager instance;
    private Context ctx;
    private SDKListener listener;
    private boolean paid;
    public QYPayInfo lastPay;
    public final List<RoleInfos> roleInfos = new ArrayList<>();
    public final List<String> events = new ArrayList<>();

    public static QYManager getInstace() {
        if (instance == null) {
            instance = new QYManager();
        }
        return instance;
    }

    public void init(SdkInitInfo info, SDKListener listener) {
        this.ctx = info.getmCtx();
        this.listener = listener;
        listener.onInit(0);
    }

    // The listener the game registered, for a test to answer as the channel would.
    public SDKListener getListener() {
        return listener;
    }

    public void login() {
        CallbackInfo info = new CallbackInfo();
        String device = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.userId = "qy" + md5("device:" + device).substring(0, 12);
        info.platformId = "qy";
        info.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        info.sign = sign(info.userId, info.platformId, info.timestamp);
        listener.onLogin(info, 0);
    }

    public void logout() {
        listener.onLogout(0);
    }

    public void sdkSwitchUser() {
        listener.onLogout(0);
    }

    public void sdkExit() {
        listener.onExit(0);
    }

    // Only a test's own call sets the payment paid.
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(QYPayInfo info) {
        lastPay = info;
        listener.onPay(paid ? 0 : 1);
    }

    public void sdkRoleInfo(RoleInfos info) {
        roleInfos.add(info);
    }

    public void onStart(Activity activity) { events.add("onStart"); }

    public void onPause(Activity activity) { events.add("onPause"); }

    public void onResume(Activity activity) { events.add("onResume"); }

    public void onStop(Activity activity) { events.add("onStop"); }

    public void onReStart(Activity activity) { events.add("onReStart"); }

    public void onNewIntent(Activity activity, Intent intent) { events.add("onNewIntent"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        events.add("onActivityResult");
    }

    public void sdkDestroy() { events.add("sdkDestroy"); }

    public static String sign(String userId, String platformId, String timestamp) {
        return md5(userId + platformId + timestamp + APP_KEY);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
