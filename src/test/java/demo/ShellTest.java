/*
 * Robolectric tests for MainActivity's splash screen and JSBridge's smaller calls, each starting
 * the game through TestSupport.startGame. The checks come after TestSupport.idle or a timed looper
 * idle, so every effect is expected once the main looper has run. Results show up in views,
 * toasts, the log, started intents and ExportJavaFunction's callbacks. YZXOaid is also tested on
 * its own, without the game.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.lanlevio.game.SDKUtils;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;
import com.lanlevio.platfrom.view.ui.MfShowDialog;

import java.util.concurrent.TimeUnit;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The game screen, its splash and JSBridge's small calls. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Test
    public void mainActivityShowsTheSplashAndHandsItselfToTheSdk() throws Exception {
        // Starting the game must show the splash, give the same activity to both JSBridge and
        // YZXSDK, and leave SDKUtils as the SDK's init callback.
        Activity game = TestSupport.startGame().get();
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertSame(game, JSBridge.mMainActivity);
        assertSame(game, YZXSDK.getInstance().getActivity());
        assertSame(SDKUtils.getInstance(), YZXSDK.getInitCallback());
    }

    @Test
    public void scriptDrivesTheSplash() throws Exception {
        TestSupport.startGame();
        TestSupport.initSdk();
        SplashDialog splash = MainActivity.mSplashDialog;
        // Colour strings are read as hex: #FF0000 gives Color.RED for the tips text, and #00FF00
        // gives Color.GREEN for the root background.
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#00FF00");
        JSBridge.setTips(new JSONArray("[\"tip1\",\"tip2\"]"));
        JSBridge.loading(99.9);
        TestSupport.idle();
        assertEquals(Color.RED, splash.tipsView.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) splash.root.getBackground()).getColor());
        assertEquals("tip1", splash.tipsView.getText().toString());
        // Tips rotate: tip1 shows at once and tip2 after three seconds of looper time. A loading
        // value of 99.9 shows as 99%, so the fraction is cut off, not rounded.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("tip2", splash.tipsView.getText().toString());
        assertEquals("99%", splash.percentView.getText().toString());

        // showTextInfo(false) hides both the tips and the percent. Clicking the login button must
        // hide it and start a login that ends in the login callback.
        JSBridge.showTextInfo(false);
        JSBridge.showLoginBt();
        TestSupport.idle();
        assertEquals(View.GONE, splash.tipsView.getVisibility());
        assertEquals(View.GONE, splash.percentView.getVisibility());
        splash.loginBt.performClick();
        assertEquals(View.GONE, splash.loginBt.getVisibility());
        TestSupport.waitFor(() -> ExportJavaFunction.callbacks.containsKey("login"));

        JSBridge.hideSplash();
        TestSupport.idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void deviceIdIsTheImeiElseTheOaid() throws Exception {
        Context app = TestSupport.app();
        // With no IMEI the device id is ANDROID_ID, here a1b2c3, the same value the OAID test
        // below gets from YZXOaid. Once the shadow telephony manager has an IMEI, the IMEI is
        // returned instead.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        TestSupport.startGame();
        JSBridge.getDeviceID();
        TestSupport.idle();
        assertEquals("a1b2c3", ExportJavaFunction.callbacks.get("getDeviceID"));

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("860000000000001");
        JSBridge.getDeviceID();
        TestSupport.idle();
        assertEquals("860000000000001", ExportJavaFunction.callbacks.get("getDeviceID"));
    }

    @Test
    public void oaidComesFromThePluginUntilOneIsSet() {
        Settings.Secure.putString(TestSupport.app().getContentResolver(), Settings.Secure.ANDROID_ID, "d4e5");
        YZXOaid oaid = new YZXOaid();
        String[] got = new String[1];
        // Before init, the listener is never called and getOaid returns an empty string.
        oaid.getOaid(value -> got[0] = value);
        assertNull(got[0]);
        assertEquals("", oaid.getOaid());

        // After init the listener receives ANDROID_ID. A value given to setOaid takes over, and a
        // later null does not replace it.
        oaid.init(TestSupport.app());
        oaid.getOaid(value -> got[0] = value);
        assertEquals("d4e5", got[0]);
        oaid.setOaid("external");
        oaid.setOaid(null);
        assertEquals("external", oaid.getOaid());
    }

    @Test
    public void smallCalls() throws Exception {
        Activity game = TestSupport.startGame().get();
        // copyStr must place the text on the clipboard and show a toast, showLog must log under
        // the tag gameLog1, and nav2URL must start ACTION_VIEW with the URL unchanged.
        JSBridge.copyStr("code-42");
        JSBridge.showLog("hello");
        JSBridge.nav2URL("https://example.org/news");
        TestSupport.idle();
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制内容", ShadowToast.getTextOfLatestToast());
        assertEquals("hello", ShadowLog.getLogsForTag("gameLog1").get(0).msg);
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/news", view.getDataString());
    }

    @Test
    public void noticeButtonRunsTheAction() throws Exception {
        Activity game = TestSupport.startGame().get();
        boolean[] ran = new boolean[1];
        // The notice message must appear in an AlertDialog; its positive button must run the
        // action and dismiss the dialog.
        MfShowDialog.getInstance().showNoticDialog(game, "停服维护", 1, "ok", () -> ran[0] = true);
        TestSupport.idle();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("停服维护", shadowOf(notice).getMessage().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(ran[0]);
        assertFalse(notice.isShowing());
    }
}
