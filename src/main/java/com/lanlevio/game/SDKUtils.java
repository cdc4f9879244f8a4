/*
 * Connects the YZXSDK platform layer to the QYManager channel SDK. init registers this object as
 * YZXSDK's init callback and installs an activity proxy that passes lifecycle events to QYManager.
 * initSuc then initialises QYManager with a listener that turns each channel status into a YZXSDK
 * result code. Logins are checked through getChannelUserInfo before a token reaches onLoginResult.
 * Payments first go through YZXSDK's onPayOrder, and the channel pay screen opens only from that
 * order callback. Role reports are copied to the channel for three report types.
 */
package com.lanlevio.game;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;
import com.lanlevio.platfrom.core.ActivityProxyImlp;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayOrderCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.crash.crashutils.GsonUtil;
import com.lanlevio.platfrom.model.AuModul;
import com.lanlevio.platfrom.net.http.callback.JosnCallback;
import com.lanlevio.platfrom.verify.NTToken;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class SDKUtils implements YZXSDKInitCallback {
    public static SDKUtils instance;
    public boolean isLogout = false;

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * from each building one.
     */
    public static SDKUtils getInstance() {
        if (instance == null) {
            synchronized (SDKUtils.class) {
                if (instance == null) {
                    instance = new SDKUtils();
                }
            }
        }
        return instance;
    }

    // 获取上下文
    public Activity getActivity() {
        // Returns YZXSDK's current activity, so each lifecycle forward below acts on whatever
        // activity YZXSDK holds at call time, not on one captured here.
        return YZXSDK.getInstance().getActivity();
    }

    public void init() {
        // This registration is what lets YZXSDK call back into initSuc.
        YZXSDK.setinitCallback(this);
        // Passes each activity lifecycle event to QYManager. onNewIntent, onRestart and
        // onActivityResult call the proxy's own handler first, while the other overrides replace
        // it.
        YZXSDK.getInstance().registerActivity(new ActivityProxyImlp() {
            @Override
            public void onStart() {
                QYManager.getInstace().onStart(SDKUtils.this.getActivity());
            }

            @Override
            public void onPause() {
                QYManager.getInstace().onPause(SDKUtils.this.getActivity());
            }

            @Override
            public void onResume() {
                QYManager.getInstace().onResume(SDKUtils.this.getActivity());
            }

            @Override
            public void onStop() {
                QYManager.getInstace().onStop(SDKUtils.this.getActivity());
            }

            @Override
            public void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
                QYManager.getInstace().onNewIntent(SDKUtils.this.getActivity(), intent);
            }

            @Override
            public void onRestart() {
                super.onRestart();
                QYManager.getInstace().onReStart(SDKUtils.this.getActivity());
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                QYManager.getInstace().onActivityResult(SDKUtils.this.getActivity(), requestCode, resultCode, data);
            }

            @Override
            public void onDestroy() {
                // onDestroy calls sdkDestroy rather than a per-activity hook, so the channel SDK
                // is torn down along with the activity.
                QYManager.getInstace().sdkDestroy();
            }
        });
    }

    // 初始化sdk
    @Override
    public void initSuc() {
        // Runs when initSuc is invoked through the YZXSDKInitCallback registered in init. In the
        // shown code, the listener set here is the one place where QYManager results become YZXSDK
        // result codes.
        SdkInitInfo sdkInitInfo = new SdkInitInfo();
        sdkInitInfo.setmCtx(getActivity());
        QYManager.getInstace().init(sdkInitInfo, new SDKListener() {
            @Override
            public void onInit(int statusCode) {
                // Status 0 maps to result code 1, and any other status maps to 2.
                if (statusCode == 0) {
                    YZXSDK.getInstance().onResult(1);
                } else {
                    YZXSDK.getInstance().onResult(2);
                }
            }

            @Override
            public void onLogin(Object obj, int statusCode) {
                // A successful channel login is not passed on directly. The channel's userId,
                // platformId, timestamp and sign are first sent through getChannelUserInfo.
                if (statusCode == 0) {
                    final CallbackInfo callbackInfo = (CallbackInfo) obj;
                    Map<String, Object> params = new HashMap<>();
                    params.put("cuid", callbackInfo.userId);
                    params.put("cplatformid", callbackInfo.platformId);
                    params.put("ctimestamp", callbackInfo.timestamp);
                    params.put("csign", callbackInfo.sign);
                    YZXSDK.getInstance().getChannelUserInfo(params, new JosnCallback<AuModul>() {
                        @Override
                        public void onSuccess(AuModul result) {
                            try {
                                // The reply's data is URL-encoded JSON. For example, a decoded
                                // value of {"islegal":1} yields a token carrying the channel
                                // userId. Any other islegal value, a missing key or malformed JSON
                                // ends in result code 5.
                                String data = URLDecoder.decode(result.getData().getData());
                                JSONObject jsonData = new JSONObject(data);
                                if (jsonData.getInt("islegal") == 1) {
                                    NTToken token = new NTToken();
                                    token.setSdkUserID(callbackInfo.userId);
                                    YZXSDK.getInstance().onLoginResult(token);
                                } else {
                                    YZXSDK.getInstance().onResult(5);
                                }
                            } catch (Exception e1) {
                                YZXSDK.getInstance().onResult(5);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // A failed request and a non-zero login status also report code 5, so
                            // every failed login reaches the game as the same outcome.
                            YZXSDK.getInstance().onResult(5);
                        }
                    });
                } else {
                    YZXSDK.getInstance().onResult(5);
                }
            }

            @Override
            public void onLogout(int statusCode) {
                // Only a successful logout reports code 8. A failed logout is dropped without any
                // result.
                if (statusCode == 0) {
                    YZXSDK.getInstance().onResult(8);
                }
            }

            @Override
            public void onPay(int statusCode) {
                // Pay success reports code 10, and any other status reports 11.
                if (statusCode == 0) {
                    YZXSDK.getInstance().onResult(10);
                } else {
                    YZXSDK.getInstance().onResult(11);
                }
            }

            @Override
            public void onExit(int statusCode) {
                // toExit runs only when the channel confirms exit with status 0. Other statuses do
                // nothing here.
                if (statusCode == 0) {
                    YZXSDK.getInstance().toExit();
                }
            }
        });
    }

    // 执行登录操作
    public void login() {
        // The outcome arrives later through onLogin in the listener installed by initSuc.
        QYManager.getInstace().login();
    }

    // 执行登出操作
    public void logout() {
        QYManager.getInstace().logout();
    }

    public void switchAccount() {
        QYManager.getInstace().sdkSwitchUser();
    }

    public void exit() {
        QYManager.getInstace().sdkExit();
    }

    /**
     * 提交角色数据
     */
    public void submit(YZXAnalyticsParams parames) {
        // Every report goes to YZXSDK first. Types "2", "3" and "4" are also sent to the channel
        // as info types 0, 1 and 2, and any other type stops here. getType must not be null,
        // because a switch on a null String throws NullPointerException.
        YZXSDK.getInstance().submitInfo(parames);
        switch (parames.getType()){
            case "2":
                roleInfoReport(parames,0);
                break;
            case "3":
                roleInfoReport(parames,1);
                break;
            case "4":
                roleInfoReport(parames,2);
                break;
        }
    }


    /**
     * Builds the channel's role record from the analytics params and fills gaps with fixed values.
     * Server id becomes "0" and VIP becomes "1" when those are null, and balance is always "0".
     * Party name ends up as "无帮派" because the later setPartyName overwrites the empty one.
     */
    private void roleInfoReport(YZXAnalyticsParams parames,int type){
        RoleInfos gameRoleInfo = new RoleInfos();
        gameRoleInfo.setInfoType(type);
        gameRoleInfo.setPartyName("");
        gameRoleInfo.setRoleName(parames.getRolename());
        gameRoleInfo.setRoleId(parames.getRoleid());

        String roleLevel = parames.getRolelevel();
        gameRoleInfo.setRoleLevel(roleLevel);

        String gameServerId = "0";
        if(parames.getServerid()!=null)
            gameServerId = parames.getServerid();
        gameRoleInfo.setServerId(gameServerId);
        String serverName = parames.getServername();
        gameRoleInfo.setServerName(serverName);

        // 角色创建时间
        String gameRoleCTime = parames.getRoleCreateTime();
        gameRoleInfo.setCreateRoleTime(gameRoleCTime);

        //角色余额
        String roleCash = "0";
        gameRoleInfo.setBalance(roleCash);
        gameRoleInfo.setPartyName("无帮派");

        // Level-up time is the current Unix time in whole seconds, e.g. 1700000000123 ms becomes
        // "1700000000".
        long currentTime = System.currentTimeMillis()/1000;
        String levelUpTime = currentTime+"";
        gameRoleInfo.setRoleUpLevelTime(levelUpTime);
        //VIP等级
        String vip = "1";
        if(parames.getVip()!=null)
            vip = parames.getVip();
        gameRoleInfo.setVip(vip);

        QYManager.getInstace().sdkRoleInfo(gameRoleInfo);
    }


    /**
     * 根据参数执行对应的支付
     *
     * @param yzxPayParams
     */
    public void pay(YZXPayParams yzxPayParams) {
        // The only extra order field is the channel user id, read from YZXSDK's current token.
        // onLogin hands that token over through onLoginResult after verification.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("cuserid", YZXSDK.getInstance().getNTToken().getSdkUserID());
        Log.d("支付参数","onPayOrder: "+ GsonUtil.GsonString(yzxPayParams));
        // order receives a YZXPayParams from YZXSDK, which shadows the outer argument. Its
        // getOrderID fills both the CP order id and the pass-through string.
        YZXSDK.getInstance().onPayOrder(yzxPayParams, params, new YZXPayOrderCallback() {
            @Override
            public void order(YZXPayParams yzxPayParams) {
                QYPayInfo paymentInfo = new QYPayInfo();
                paymentInfo.setRoleName(yzxPayParams.getRoleName());     //角色名
                paymentInfo.setRoleId(yzxPayParams.getRoleId());          //角色id
                paymentInfo.setCpOrderId(yzxPayParams.getOrderID());      //CP订单号
                paymentInfo.setCallBackStr(yzxPayParams.getOrderID());      //透传参数
                paymentInfo.setProductId(yzxPayParams.getProductId());  //商品id
                paymentInfo.setProductName(yzxPayParams.getProductName());  //商品名称
                // Price is divided by 100 before sending, e.g. 600 becomes 6. Pay type, extra
                // charge, rate and currency name are the same fixed values for every order.
                paymentInfo.setMoney(yzxPayParams.getPrice()/100);        //商品价格
                paymentInfo.setPayType(1);      //默认充值方式
                paymentInfo.setMoreCharge(0);   //默认充值方式数量
                paymentInfo.setRate(10);  //一元宝的价格
                paymentInfo.setGameGold("元宝");//游戏充值货币单位名称

                QYManager.getInstace().pay(paymentInfo);
            }
        });
    }
}
