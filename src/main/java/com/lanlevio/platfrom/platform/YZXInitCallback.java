/*
 * Every result reaches the game through this interface. YZXSDK calls onInitResult, onLoginResult,
 * onPayResult, onGMStoreResult, onLogout and onExit, with codes such as 1 and 2 for init and 10
 * and 11 for pay.
 */
package com.lanlevio.platfrom.platform;

import com.lanlevio.platfrom.verify.NTProductQueryResult;
import com.lanlevio.platfrom.verify.NTToken;

import java.util.List;

/**
 * The platform's results, as the game's bridge receives them.
 */
public interface YZXInitCallback {
    void onInitResult(int code, String msg);

    void onProductQueryResult(List<NTProductQueryResult> products);

    void onLoginResult(int code, NTToken ntToken);

    void onGMStoreResult(int code, String result);

    void onAdRewardVerify();

    void onSwitchAccount(NTToken token);

    void onPayResult(int code, String msg);

    void onSubmitExtraDataResult(int code);

    void onLogout();

    void onExit();

    void onAuthentication(int code, boolean result);
}
