/*
 * Connects the game's JavaScript layer to the YZXGameSDK platform SDK on Android. Script-facing
 * static methods either forward requests to the SDK or post UI work to the main thread through
 * m_Handler. SDK events registered in init flow back to script through ConchJNI.RunJS, or through
 * ExportJavaFunction.CallBackToJS keyed by this class and a method name. All methods share the
 * static mMainActivity, so setActivity must run before init and before any call that uses the
 * activity. The splash-screen methods all drive MainActivity.mSplashDialog.
 */
package demo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.platform.YZXGameSDK;
import com.lanlevio.platfrom.platform.YZXInitCallback;
import com.lanlevio.platfrom.utils.MetaDataUtil;
import com.lanlevio.platfrom.verify.NTProductQueryResult;
import com.lanlevio.platfrom.verify.NTToken;

import java.util.List;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    //切换主线程handle
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    // 主activity
    public static Activity mMainActivity = null;
    // 广告view
    public static ViewGroup adView = null;

    /**
     * Must be the first call, from activity creation: it stores the activity and passes the saved
     * state to the SDK's onCreate.
     */
    public static void setActivity(Activity mainActivity, Bundle savedInstanceState) {
        mMainActivity = mainActivity;
        YZXGameSDK.getInstance().onCreate(mMainActivity, savedInstanceState);
    }

    public  static void init(){
        // Registers one callback object that receives every SDK event; it passes mMainActivity, so
        // setActivity must already have run.
        YZXGameSDK.getInstance().init(mMainActivity, new YZXInitCallback() {
            @Override
            public void onInitResult(int code, String msg) {
                // Codes 1 and 45 both run the same script-side login check; any other code is
                // ignored.
                switch (code) {
                    case 1:
                        ConchJNI.RunJS("pf.PfApi.getMe().checkSdkLogin()");
                        break;
                    case 45:
                        ConchJNI.RunJS("pf.PfApi.getMe().checkSdkLogin()");
                        break;
                }
            }

            @Override
            public void onProductQueryResult(List<NTProductQueryResult> products) {

            }

            @Override
            public void onLoginResult(int code, final NTToken ntToken) {
                switch(code) {
                    case 4:
                        // For code 4 the token fields are packed into JSON on the main thread and
                        // delivered to script under the name "login".
                        m_Handler.post(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject js = new JSONObject();
                                try {
                                    js.put("openid", ntToken.getOpenid());
                                    js.put("timeStamp", ntToken.getTimeStamp());
                                    js.put("sign", ntToken.getSign());
                                    js.put("channelid", ntToken.getChannelid());
                                    js.put("antiAddictionStatus", ntToken.getAntiAddictionStatus());
                                    js.put("supportAuth", ntToken.isSupportAuth());
                                    js.put("gameName", ntToken.getGameName());
                                    js.put("ver", ntToken.getVersionId());
                                    // This is true only when the manifest metadata equals the
                                    // exact string "true"; a missing key or any other value gives
                                    // false.
                                    js.put("bgWithVer",
                                            "true".equals(MetaDataUtil.getMetaData(mMainActivity, "bgWithVer")));
                                    js.put("supportAd", true);
                                    js.put("isAgree", ntToken.isAgree());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                ExportJavaFunction.CallBackToJS(JSBridge.class, "login", js.toString());
                            }
                        });
                        break;
                    case 5:
                    case 6:
                        // Codes 5 and 6 both show the splash dialog's login button instead of
                        // delivering a token.
                        showLoginBt();
                        break;
                }
            }

            @Override
            public void onGMStoreResult(int code, String result) {
                switch (code) {
                    case 47:
                    case 48:
                    case 49:
                        // Codes 47 to 49 pass the SDK's result string unchanged to script, under
                        // the same name as the checkOrShowGMStore request.
                        ExportJavaFunction.CallBackToJS(JSBridge.class, "checkOrShowGMStore", result);
                        break;
                }
            }

            @Override
            public void onAdRewardVerify() {

            }

            @Override
            public void onSwitchAccount(NTToken token) {
                // Starts a new login at once, and its outcome arrives again through onLoginResult.
                YZXGameSDK.getInstance().login(mMainActivity);
            }

            @Override
            public void onPayResult(int code, String msg) {
            }

            @Override
            public void onSubmitExtraDataResult(int code) {
            }

            @Override
            public void onLogout() {
                // Shows the splash and then reloads the page, so the script restarts from scratch
                // behind the splash.
                MainActivity.mSplashDialog.showSplash();
                ConchJNI.RunJS("window.location.reload()");
            }

            @Override
            public void onExit() {
            }

            @Override
            public void onAuthentication(int code, boolean result) {

            }
        });
    }

    /**
     * 复制字符串到剪切板
     */
    public static void copyStr(final String content) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Uses the application context's clipboard service and stores the text under a
                // fixed label, then confirms with a toast.
                ClipboardManager cm=(ClipboardManager)mMainActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData=ClipData.newPlainText("Label",content);
                cm.setPrimaryClip(clipData);
                toastMsg("已复制内容");
            }

        });
    }
    // 登录
    public static void login() {
        YZXGameSDK.getInstance().login(mMainActivity);
    }

    // 切换账号
    public static void switchAccount() {
        YZXGameSDK.getInstance().swithAccount(mMainActivity);
    }

    // 支付
    public static void pay(String order) {
        YZXPayParams params = new YZXPayParams();
        try {
            // optString returns "" and optInt returns 0 for missing keys, so absent fields do not
            // throw; only malformed JSON throws, and pay is still called with the fields set
            // before the error.
            JSONObject js = new JSONObject(order);
            params.setProductName(js.optString("productname"));
            params.setProductId(js.optString("productid"));
            params.setOpenid(js.optString("openid"));
            // optInt coerces numeric strings, so "price":"600" becomes 600, while a non-numeric
            // value gives 0.
            params.setPrice(js.optInt("price"));
            params.setServerName(js.optString("servername"));
            params.setBuyNum(js.optInt("buynum"));
            params.setServerId(js.optString("serverid"));
            params.setRoleId(js.optString("roleid"));
            params.setRoleName(js.optString("rolename"));
            params.setRoleLevel(js.optInt("rolelevel"));
            params.setExtension1(js.optString("exts"));
            params.setTradecode(js.optString("tradecode"));
            params.setProps(js.optString("props"));
            params.setSign(js.optString("sign"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        YZXGameSDK.getInstance().pay(mMainActivity, params);
    }

    // 登出
    public static void logout() {
        YZXGameSDK.getInstance().logOut();
    }

    // 显示客服
    public static void showService() {
        YZXGameSDK.getInstance().showUserCenter();
    }

    // 显示实名认证
    public static void showAuth() {
        YZXGameSDK.getInstance().showAuthentication(mMainActivity);
    }

    // 退出
    public static void exit() {
        YZXGameSDK.getInstance().exit();
    }

    /**
     * 显示Toast
     */
    public static void toastMsg(final String msg) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mMainActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showLog(String msg) {
        Log.i("gameLog1",msg);
    }

    /**
     * 数据统计
     */
    public static void submitInfo(String info) throws JSONException {
        try {
            JSONObject js = new JSONObject(info);
            YZXAnalyticsParams params = new YZXAnalyticsParams();
            // getString throws for any missing required key (type, openid, serverid, servername,
            // roleid, rolename or rolelevel), and then the catch skips submitExtraData.
            params.setType(js.getString("type"));
            params.setOpenid(js.getString("openid"));
            params.setServerid(js.getString("serverid"));
            params.setServername(js.getString("servername"));
            params.setRoleid(js.getString("roleid"));
            params.setRolename(js.getString("rolename"));
            params.setRolelevel(js.getString("rolelevel"));
            // Optional fields take defaults: combat value "-1", vip "0", create time "0", and null
            // for props and signature.
            params.setRoleCombatVal(js.optString("roleCombatVal", "-1"));
            params.setVip(js.optString("viplevel","0"));
            params.setRoleCreateTime(js.optString("RoleCreateTime","0"));
            params.setProps(js.optString("props", null));
            params.setSignature(js.optString("signature", null));

            YZXGameSDK.getInstance().submitExtraData(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传任务信息
     */
    public static void submitTaskInfo(String info) {
        try {
            JSONObject js = new JSONObject(info);
            YZXAnalyticsParams params = new YZXAnalyticsParams();
            // Task reports reuse the analytics params with type "7" and carry the task id in the
            // role-level field; no other field is set.
            params.setType("7");
            params.setRolelevel(js.getString("taskId"));
            YZXGameSDK.getInstance().submitExtraData(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备ID
     */
    public static void getDeviceID() {
        final String deviceId = DeviceIDUtil.getIMEI(mMainActivity);
        String finalId = null;
        // Prefers the IMEI and falls back to getDeviceId when it is null or empty; "".equals(null)
        // is false, so a null value still takes the fallback without throwing.
        if (!"".equals(deviceId) && deviceId != null) {
            finalId = deviceId;
        } else {
            finalId = DeviceIDUtil.getDeviceId(mMainActivity);
        }
        final String di = finalId;
        // The ID is returned asynchronously to script under "getDeviceID", not as a return value.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                ExportJavaFunction.CallBackToJS(JSBridge.class, "getDeviceID", di);
            }
        });
    }

    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a known color
                // name; any other string throws IllegalArgumentException inside the posted
                // runnable.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The JSONArray is copied into a String array; if any element fails getString,
                    // the whole tips update is dropped.
                    String[] _tips = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        _tips[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(_tips);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so 42.9 becomes 42.
                MainActivity.mSplashDialog.setPercent((int)percent);
            }
        });
    }

    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);

            }
        });
    }

    public static void showLoginBt() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showLoginBt();
            }
        });
    }

    public static void nav2URL(String url) {
        // The intent is built on the calling thread and started on the main thread; Uri.parse does
        // not validate the string.
        final Intent it = new Intent(Intent.ACTION_VIEW);
        it.setData(Uri.parse(url));
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.startActivity(it);
            }
        });
    }

    public static void showAd(String position){

    }

    /**
     * 检查或者拉起GMStore
     */
    public static void checkOrShowGMStore(String position) {
        // The result comes back asynchronously through onGMStoreResult, which forwards it to
        // script.
        YZXGameSDK.getInstance().checkOrShowGMStore(position);
    }
}
