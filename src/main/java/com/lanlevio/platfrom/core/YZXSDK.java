/*
 * Central singleton between the game activity, the channel and the platform server. Lifecycle
 * events arrive through YZXGameSDK and go to the registered ActivityProxyImlp. Login check, order,
 * report and GM-store requests go through the private post(), which does the HTTP work on a worker
 * thread and hands results back on the main looper. getChannelUserInfo must succeed before
 * onLoginResult, which reads the answer it stored. setActivity and setCallback must come before
 * any request or result, because post reads the server URL through the activity and every result
 * goes to the callback.
 */
package com.lanlevio.platfrom.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayOrderCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.crash.crashutils.GsonUtil;
import com.lanlevio.platfrom.model.AuModul;
import com.lanlevio.platfrom.net.http.callback.JosnCallback;
import com.lanlevio.platfrom.platform.YZXInitCallback;
import com.lanlevio.platfrom.utils.MetaDataUtil;
import com.lanlevio.platfrom.verify.NTToken;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The platform core: holds the game activity, hands its lifecycle to the channel, talks to the
 * platform server (URL from the manifest setting YZX_URL) and turns the channel's results into
 * the game's callbacks.
 */
public class YZXSDK {
    /**
     * Created lazily by the first getInstance(); every caller then shares this object and its
     * state.
     */
    private static YZXSDK instance;
    /**
     * Static so it can be set before the instance exists; YZXGameSDK.init passes it to the consent
     * dialog, which calls initSuc.
     */
    private static YZXSDKInitCallback initCallback;
    /**
     * Bound to the main looper so post() can run callbacks on the UI thread whatever thread did
     * the request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private YZXInitCallback callback;
    /**
     * Starts as the do-nothing base so forwarding works before registerActivity; each
     * registerActivity replaces it, it does not chain.
     */
    private ActivityProxyImlp activityProxy = new ActivityProxyImlp();
    // 平台对最近一次渠道登录校验的应答
    private AuModul loginAnswer;
    /**
     * Set only by onLoginResult; until the first login it is null, and checkGMStore then sends a
     * null openid.
     */
    private NTToken token;

    public static YZXSDK getInstance() {
        if (instance == null) {
            instance = new YZXSDK();
        }
        return instance;
    }

    public static void setinitCallback(YZXSDKInitCallback callback) {
        initCallback = callback;
    }

    public static YZXSDKInitCallback getInitCallback() {
        return initCallback;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(YZXInitCallback callback) {
        this.callback = callback;
    }

    public void registerActivity(ActivityProxyImlp proxy) {
        this.activityProxy = proxy;
    }

    public void onStart() { activityProxy.onStart(); }

    public void onPause() { activityProxy.onPause(); }

    public void onResume() { activityProxy.onResume(); }

    public void onStop() { activityProxy.onStop(); }

    public void onRestart() { activityProxy.onRestart(); }

    public void onNewIntent(Intent intent) { activityProxy.onNewIntent(intent); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityProxy.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() { activityProxy.onDestroy(); }

    /**
     * Turns a channel status into a game callback: 1 and 2 init success and failure, 5 login with
     * no token, 8 logout, 10 and 11 pay success and failure; any other code is ignored.
     */
    public void onResult(int code) {
        switch (code) {
            case 1:
                callback.onInitResult(code, "init success");
                break;
            case 2:
                callback.onInitResult(code, "init failed");
                break;
            case 5:
                callback.onLoginResult(code, null);
                break;
            case 8:
                callback.onLogout();
                break;
            case 10:
                callback.onPayResult(code, "pay success");
                break;
            case 11:
                callback.onPayResult(code, "pay failed");
                break;
        }
    }

    /**
     * Asks the platform server to check the channel's login.
     */
    public void getChannelUserInfo(Map<String, Object> params, final JosnCallback<AuModul> cb) {
        post("/login", params, new JosnCallback<AuModul>() {
            @Override
            public void onSuccess(AuModul result) {
                // Kept for onLoginResult, which parses the token from it; a failed check leaves
                // the previous answer in place.
                loginAnswer = result;
                cb.onSuccess(result);
            }

            @Override
            public void onFailure(Exception e) {
                cb.onFailure(e);
            }
        });
    }

    /**
     * Fills the token from the platform's answer to the login check and reports the login.
     */
    public void onLoginResult(final NTToken ntToken) {
        // The token JSON arrives URL-encoded in data.data, so it is decoded first:
        // %7B%22openid%22%3A%22a1%22%7D becomes {"openid":"a1"}.
        String data = URLDecoder.decode(loginAnswer.getData().getData());
        // The InstanceCreator hands Gson the caller's NTToken instead of a new one, so parsing
        // writes into ntToken itself and the return value can be ignored. Fields absent from the
        // JSON keep what the channel set, such as sdkUserID.
        new GsonBuilder().registerTypeAdapter(NTToken.class, (InstanceCreator<NTToken>) type -> ntToken)
                .create().fromJson(data, NTToken.class);
        token = ntToken;
        // Reported with code 4; the same token is kept for getNTToken and the GM-store check.
        callback.onLoginResult(4, ntToken);
    }

    public NTToken getNTToken() {
        return token;
    }

    /**
     * Creates the order on the platform server; the payment goes on with the order id it gives.
     */
    public void onPayOrder(final YZXPayParams params, Map<String, Object> extra, final YZXPayOrderCallback cb) {
        // The payment travels nested under "order" in the caller's map, so that map is changed in
        // place and must be mutable.
        extra.put("order", params);
        post("/order", extra, new JosnCallback<AuModul>() {
            @Override
            public void onSuccess(AuModul result) {
                // The decoded order id is written into the same params object handed to cb, so the
                // channel pays under the platform's id.
                params.setOrderID(URLDecoder.decode(result.getData().getData()));
                cb.order(params);
            }

            @Override
            public void onFailure(Exception e) {
                // A failed order never reaches cb; the game gets onResult(11), the pay-failure
                // result, instead.
                onResult(11);
            }
        });
    }

    public void submitInfo(YZXAnalyticsParams params) {
        // No callback: the report is sent, but its answer and any error are dropped.
        post("/report", params, null);
    }

    /**
     * Asks the server whether the GM store is open at this position for the logged-in player:
     * 47 open, 48 closed, 49 the request failed.
     */
    public void checkGMStore(String position) {
        Map<String, Object> params = new HashMap<>();
        params.put("position", position);
        // null when no login has happened yet.
        params.put("openid", token == null ? null : token.getOpenid());
        post("/gmstore", params, new JosnCallback<AuModul>() {
            @Override
            public void onSuccess(AuModul result) {
                // Server code 1 becomes 47 (open), any other code 48 (closed); the decoded
                // data.data goes along as the text.
                callback.onGMStoreResult(result.getCode() == 1 ? 47 : 48,
                        URLDecoder.decode(result.getData().getData()));
            }

            @Override
            public void onFailure(Exception e) {
                // Any transport or parse failure reports 49 with the exception message, which can
                // be null.
                callback.onGMStoreResult(49, e.getMessage());
            }
        });
    }

    /**
     * The game is told first, then the activity finishes and the process is killed, so nothing
     * after this call runs.
     */
    public void toExit() {
        callback.onExit();
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * POSTs the body as JSON on a background thread; the answer, or the failure, comes back on
     * the main thread.
     */
    private void post(String path, final Object body, final JosnCallback<AuModul> cb) {
        // A missing YZX_SERVICE-style setting here, YZX_URL, gives the prefix "null", e.g.
        // "null/login". new URL rejects that, so the error reaches onFailure.
        final String url = MetaDataUtil.getMetaData(activity, "YZX_URL") + path;
        // Network I/O may not run on Android's main thread, so each request gets its own thread;
        // requests are neither queued nor ordered against each other.
        new Thread(() -> {
            Runnable answer;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                // Gson serializes whatever body it is given, maps and parameter classes alike,
                // using field names as JSON keys.
                conn.getOutputStream().write(GsonUtil.GsonString(body).getBytes("UTF-8"));
                // The whole reply is parsed as one AuModul; an HTTP error status makes
                // getInputStream throw, which lands in onFailure.
                AuModul result = new Gson().fromJson(
                        new InputStreamReader(conn.getInputStream(), "UTF-8"), AuModul.class);
                // Both outcomes become one Runnable, so the single main-thread hand-off below
                // serves success and failure.
                answer = () -> cb.onSuccess(result);
            } catch (Exception e) {
                answer = () -> cb.onFailure(e);
            }
            // With no callback the answer is discarded; submitInfo relies on this to report
            // without listening.
            if (cb != null) {
                handler.post(answer);
            }
        }).start();
    }
}
