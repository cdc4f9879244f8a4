/*
 * Robolectric tests that follow the script's calls through YZXSDK to the channel in QYManager,
 * with PlatformServer answering over loopback HTTP. Most tests call TestSupport.startGame, then
 * initSdk and login, because pay, exit and the GM store expect agreed consent and a logged-in
 * player. Results are read in three places: scripts run in the game (ConchJNI.scripts), callbacks
 * handed to the script by call name (ExportJavaFunction.callbacks), and a recording proxy set as
 * the SDK callback for the codes those drop. Results that depend on server answers are checked
 * through TestSupport.waitFor, which idles the main looper between polls.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.lanlevio.game.GameApplication;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.crash.crashutils.SharePreUtil;
import com.lanlevio.platfrom.platform.YZXInitCallback;
import com.lanlevio.platfrom.server.PlatformServer;
import com.lanlevio.platfrom.utils.MetaDataUtil;
import com.lanlevio.platfrom.utils.SDKRes;
import com.lanlevio.platfrom.view.ui.CustomDialog;
import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.sdk.activity.RequestInctence;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** App start, and the script's calls through the platform SDK to the channel. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    /**
     * Holds each call the proxy receives, in order, as the method name followed by its arguments
     * in list form, such as onPayResult[11, pay failed]; the pay, exit and GM store tests compare
     * whole strings.
     */
    private final List<String> results = new ArrayList<>();

    /** Takes the platform's results in place of JSBridge's callback, for the codes it drops. */
    private void recordResults() {
        // A dynamic proxy implements every YZXInitCallback method at once, so any result the SDK
        // reports is recorded without naming the methods, and every call returns null.
        YZXSDK.getInstance().setCallback((YZXInitCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{YZXInitCallback.class}, (proxy, method, args) -> {
                    results.add(method.getName() + (args == null ? "" : Arrays.asList(args).toString()));
                    return null;
                }));
    }

    private static void waitForLoginButton() {
        // Polls until the splash shows its login button again, which is how every failed login
        // path is expected to surface.
        TestSupport.waitFor(() -> MainActivity.mSplashDialog.loginBt.getVisibility() == View.VISIBLE);
    }

    @Test
    public void appStartsAsGameApplicationAndHandsItselfToTheChannel() {
        // No activity is started here, so the application object must already be GameApplication
        // and must already have given itself to RequestInctence.
        assertTrue(TestSupport.app() instanceof GameApplication);
        assertSame(TestSupport.app(), RequestInctence.getInstance().app);
    }

    @Test
    public void consentThenInitAsksTheScriptToCheckLogin() throws Exception {
        TestSupport.startGame();
        JSBridge.init();
        // While the platform consent dialog, a CustomDialog, is open, init must run no script;
        // agreeing stores Privacy as true and only then asks the script to check the login.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertTrue(ConchJNI.scripts.isEmpty());
        TestSupport.agreeConsent();
        assertTrue(SharePreUtil.getBoolean(TestSupport.app(), "Privacy", false));
        assertEquals(Arrays.asList("pf.PfApi.getMe().checkSdkLogin()"), ConchJNI.scripts);
    }

    @Test
    public void storedConsentSkipsTheDialogAndExitEndsTheProcess() throws Exception {
        // A stored Privacy value of true skips the dialog and runs the login check at once.
        // Setting it back to false and calling init again brings the dialog back, and its exit
        // view must end the process.
        SharePreUtil.putBoolean(TestSupport.app(), "Privacy", true);
        TestSupport.startGame();
        JSBridge.init();
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertEquals(Arrays.asList("pf.PfApi.getMe().checkSdkLogin()"), ConchJNI.scripts);

        SharePreUtil.putBoolean(TestSupport.app(), "Privacy", false);
        JSBridge.init();
        // The exit view is found by its resource name through SDKRes.
        View exit = ShadowDialog.getLatestDialog().findViewById(SDKRes.getId(TestSupport.app(), "mf_info_exit"));
        TestSupport.expectExit(exit::performClick);
    }

    @Test
    public void mainActivityLifecycleReachesTheChannel() throws Exception {
        ActivityController<?> game = TestSupport.startGame();
        // Pause, stop and destroy must each reach QYManager in this order after the onStart and
        // onResume from setup, with destroy arriving as sdkDestroy.
        game.pause().stop().destroy();
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "sdkDestroy"),
                QYManager.getInstace().events);
    }

    @Test
    public void loginSendsTheServersTokenToTheScript() throws Exception {
        TestSupport.startGame();
        TestSupport.initSdk();
        TestSupport.login();
        // The login callback is JSON: its openid must equal the token the SDK keeps and be 32
        // lowercase hex digits, the channel id must be qy, and the SDK user id must start with qy.
        JSONObject login = new JSONObject((String) ExportJavaFunction.callbacks.get("login"));
        assertEquals(YZXSDK.getInstance().getNTToken().getOpenid(), login.getString("openid"));
        assertTrue(login.getString("openid").matches("[0-9a-f]{32}"));
        assertTrue(login.getLong("timeStamp") > 0);
        assertEquals("qy", login.getString("channelid"));
        assertTrue(login.getBoolean("bgWithVer"));
        assertTrue(YZXSDK.getInstance().getNTToken().getSdkUserID().startsWith("qy"));
    }

    @Test
    public void refusedOrFailedLoginBringsBackTheLoginButton() throws Exception {
        TestSupport.startGame();
        TestSupport.initSdk();
        // A refused login, with null info and code 1, must bring the login button back.
        QYManager.getInstace().getListener().onLogin(null, 1);
        waitForLoginButton();

        // Each case hides the button first so that waitFor passes only when that case's failure
        // shows it again; here the sign does not match what the server computes, so the server
        // marks the login as not legal.
        MainActivity.mSplashDialog.loginBt.setVisibility(View.GONE);
        CallbackInfo forged = new CallbackInfo();
        forged.userId = "qy1";
        forged.platformId = "qy";
        forged.timestamp = "1";
        forged.sign = "bad";
        QYManager.getInstace().getListener().onLogin(forged, 0);
        waitForLoginButton();

        MainActivity.mSplashDialog.loginBt.setVisibility(View.GONE);
        // With the server stopped the login request cannot be answered; startServer sits in
        // finally so the server is back even if the wait times out. In none of the three cases may
        // a login callback reach the script.
        PlatformServer.stop();
        try {
            JSBridge.login();
            waitForLoginButton();
        } finally {
            TestSupport.startServer();
        }
        assertFalse(ExportJavaFunction.callbacks.containsKey("login"));
    }

    @Test
    public void logoutShowsTheSplashAndReloads() throws Exception {
        TestSupport.startGame();
        TestSupport.initSdk();
        // Dismissing the splash first lets isShowing prove that logout showed it again, and logout
        // must also ask the script to reload.
        MainActivity.mSplashDialog.dismissSplash();
        JSBridge.logout();
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertTrue(ConchJNI.scripts.contains("window.location.reload()"));
    }

    @Test
    public void payCreatesTheOrderThenPaysTheChannel() throws Exception {
        TestSupport.startGame();
        TestSupport.initSdk();
        TestSupport.login();
        // The recorder is set after login so the login result still reaches the script's callback,
        // and only the pay result is captured here.
        recordResults();
        JSBridge.pay("{\"productname\":\"60元宝\",\"productid\":\"p60\",\"price\":600,\"roleid\":\"r1\"}");
        TestSupport.waitFor(() -> !results.isEmpty());
        // A price of 600 becomes money 6. The order id from the server starts with QY and is also
        // passed as the callback string. Because startGame called setPaid(false), the channel
        // answers code 11.
        String order = QYManager.getInstace().lastPay.getCpOrderId();
        assertTrue(order.startsWith("QY"));
        assertEquals(order, QYManager.getInstace().lastPay.getCallBackStr());
        assertEquals(6, QYManager.getInstace().lastPay.getMoney());
        assertEquals("[onPayResult[11, pay failed]]", results.toString());

        results.clear();
        QYManager.getInstace().setPaid(true);
        // An empty order still goes through: the product name defaults to empty, money to 0, a new
        // order id is issued, and with setPaid(true) the answer is code 10.
        JSBridge.pay("{}");
        TestSupport.waitFor(() -> !results.isEmpty());
        assertEquals("", QYManager.getInstace().lastPay.getProductName());
        assertEquals(0, QYManager.getInstace().lastPay.getMoney());
        assertNotEquals(order, QYManager.getInstace().lastPay.getCpOrderId());
        assertEquals("[onPayResult[10, pay success]]", results.toString());
    }

    @Test
    public void roleAndTaskReportsReachServerAndChannel() throws Exception {
        TestSupport.startGame();
        // The server's report list is static and never cleared by startGame, so the count is taken
        // from its size now.
        int before = PlatformServer.reports.size();
        String role = "\"openid\":\"o\",\"serverid\":\"1\",\"servername\":\"s1\",\"roleid\":\"r1\",\"rolename\":\"n\",\"rolelevel\":\"3\"";
        // Six calls yield five server reports, so one call sends nothing. The channel gets three
        // role infos with info types 0, 1 and 2, and the task report reaches the server as type 7
        // with its task id in rolelevel.
        for (String type : new String[]{"2", "3", "4", "5"}) {
            JSBridge.submitInfo("{\"type\":\"" + type + "\"," + role + "}");
        }
        JSBridge.submitInfo("{\"type\":\"2\"}");
        JSBridge.submitTaskInfo("{\"taskId\":\"12\"}");
        TestSupport.waitFor(() -> PlatformServer.reports.size() == before + 5);
        assertEquals(3, QYManager.getInstace().roleInfos.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(i, QYManager.getInstace().roleInfos.get(i).getInfoType());
        }
        String reports = PlatformServer.reports.subList(before, before + 5).toString();
        assertTrue(reports.contains("\"type\":\"5\""));
        assertTrue(reports.contains("{\"type\":\"7\",\"rolelevel\":\"12\"}"));
    }

    @Test
    public void exitReportsThenEndsTheGame() throws Exception {
        ActivityController<?> game = TestSupport.startGame();
        TestSupport.initSdk();
        recordResults();
        // exit must report onExit through the callback before ending the process, and must also
        // finish the activity.
        TestSupport.expectExit(JSBridge::exit);
        assertEquals("[onExit]", results.toString());
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void gmStoreIsOpenForALoggedInPlayerClosedOtherwiseAndFailsWithoutServer() throws Exception {
        TestSupport.startGame();
        TestSupport.initSdk();
        TestSupport.login();
        // For a logged-in player the server answers open, and the result goes to the script's
        // callback as position and open.
        JSBridge.checkOrShowGMStore("shop");
        TestSupport.waitFor(() -> ExportJavaFunction.callbacks.containsKey("checkOrShowGMStore"));
        assertEquals("{\"position\":\"shop\",\"open\":true}", ExportJavaFunction.callbacks.get("checkOrShowGMStore"));

        recordResults();
        // Once the recorder replaces the callback, the same call arrives as code 47.
        JSBridge.checkOrShowGMStore("shop");
        TestSupport.waitFor(() -> results.size() == 1);
        assertTrue(results.get(0).startsWith("onGMStoreResult[47, "));

        PlatformServer.stop();
        // With the server stopped the call fails with code 49.
        JSBridge.checkOrShowGMStore("shop");
        TestSupport.waitFor(() -> results.size() == 2);
        assertTrue(results.get(1).startsWith("onGMStoreResult[49, "));

        // After a restart the server has forgotten the player, because stop clears its openids, so
        // the store answers closed with code 48.
        TestSupport.startServer();
        JSBridge.checkOrShowGMStore("shop");
        TestSupport.waitFor(() -> results.size() == 3);
        assertEquals("onGMStoreResult[48, {\"position\":\"shop\",\"open\":false}]", results.get(2));
    }

    @Test
    public void customerServiceAndAuthOpenThePlatformPages() throws Exception {
        TestSupport.startGame();
        // The service page opens in an AlertDialog whose WebView must have loaded the manifest's
        // YZX_SERVICE_URL; the auth page opens another AlertDialog with its own title.
        JSBridge.showService();
        AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客服", shadowOf(page).getTitle().toString());
        assertEquals(MetaDataUtil.getMetaData(TestSupport.app(), "YZX_SERVICE_URL"),
                shadowOf((WebView) shadowOf(page).getView()).getLastLoadedUrl());
        JSBridge.showAuth();
        assertEquals("实名认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
