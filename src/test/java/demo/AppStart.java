/*
 * Drives the real activities under Robolectric, with TestSupport starting the server, launching
 * activities and agreeing to consent. Each step reads the newest dialog from ShadowDialog, so the
 * steps must run in this order for the right dialog to be found. ConchJNI.scripts and
 * ExportJavaFunction.callbacks record what Java sent to the script.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.game.activity.PrivacyDialog;
import com.game.qygames.R;
import com.lanlevio.platfrom.utils.SDKRes;

import java.util.concurrent.TimeUnit;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a person would (README: the start command): the launcher, Agree, the game
 * screen, then the script's init and login, printing what the screen shows and what the script
 * was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Intent launcher = TestSupport.app().getPackageManager()
                .getLaunchIntentForPackage(TestSupport.app().getPackageName());
        Activity gate = TestSupport.launch(launcher).get();
        PrivacyDialog privacy = (PrivacyDialog) ShadowDialog.getLatestDialog();
        System.out.println("[screen] " + gate.getLocalClassName() + ": " + privacy.dia_tv_title.getText()
                + "\n  " + privacy.dia_tv_message.getText());
        System.out.println("[press] 同意");
        privacy.findViewById(R.id.pri_agree).performClick();
        // Advances the main looper by one second, so work posted by the click, including anything
        // delayed up to that time, runs before the next activity is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Robolectric records the intent the gate started but does not start it, so it is launched
        // here; its onCreate shows the splash.
        Activity main = TestSupport.launch(shadowOf(gate).getNextStartedActivity()).get();
        System.out.println("[screen] " + main.getLocalClassName() + ", splash showing: "
                + MainActivity.mSplashDialog.isShowing());

        System.out.println("[script] JSBridge.init()");
        JSBridge.init();
        // The platform consent is found as the newest dialog, so it must be read right after init,
        // before anything else opens one.
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Looked up by name because the view belongs to the platform's resources, not this test's
        // R class.
        TextView content = consent.findViewById(SDKRes.getId(main, "mf_info_content"));
        System.out.println("[screen] platform consent:\n" + content.getText());
        System.out.println("[press] 同意");
        TestSupport.agreeConsent();
        System.out.println("[to script] " + ConchJNI.scripts);

        // Login runs only if the script was sent the login-check call; otherwise the last line
        // prints whatever was recorded for login, possibly null.
        if (ConchJNI.scripts.contains("pf.PfApi.getMe().checkSdkLogin()")) {
            System.out.println("[script] JSBridge.login()");
            TestSupport.login();
        }
        System.out.println("[to script] login " + ExportJavaFunction.callbacks.get("login"));
    }
}
