/*
 * Helpers the tests share. They start activities as the manifest resolves them, run PlatformServer
 * at the manifest's YZX_URL, and reset static records that outlive a test. They also agree the
 * platform consent and wait for answers that arrive later. Waiting idles the main looper on every
 * poll, so work posted back to it runs while the test waits.
 */
package demo;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;
import com.lanlevio.platfrom.server.PlatformServer;
import com.lanlevio.platfrom.utils.MetaDataUtil;
import com.lanlevio.platfrom.utils.SDKRes;
import com.pgame.sdkall.QYManager;

import java.security.Permission;
import java.util.function.BooleanSupplier;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does the host's part for the tests and the start runner: starts activities as the system
 * resolves them, runs the platform server stand-in, waits for answers, catches System.exit.
 */
public class TestSupport {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void startServer() throws Exception {
        // start returns at once while a server is running, so calling this from every test still
        // leaves one server.
        PlatformServer.start(MetaDataUtil.getMetaData(app(), "YZX_URL"));
    }

    /** Starts the activity that the manifest resolves for the intent. */
    static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        // A null from resolveActivity, when no manifest entry matches the intent, ends here in a
        // NullPointerException.
        String name = app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
    }

    /** MainActivity started with the server running and no records from earlier tests. */
    static ActivityController<? extends Activity> startGame() throws Exception {
        // Each field cleared below is static and keeps its contents across tests, so it is reset
        // before launch. Setting YZXOaid.instance to null drops the earlier instance, and the game
        // is then opened with an intent whose action is the package name.
        startServer();
        ConchJNI.scripts.clear();
        ExportJavaFunction.callbacks.clear();
        QYManager.getInstace().events.clear();
        QYManager.getInstace().roleInfos.clear();
        QYManager.getInstace().lastPay = null;
        QYManager.getInstace().setPaid(false);
        YZXOaid.instance = null;
        return launch(new Intent(app().getPackageName()));
    }

    /** JSBridge.init with the platform consent agreed. */
    static void initSdk() {
        JSBridge.init();
        agreeConsent();
    }

    static void agreeConsent() {
        // Clicks the agree view of the newest dialog, so the consent dialog must be the last one
        // shown; the idle then runs whatever the click posted.
        ShadowDialog.getLatestDialog().findViewById(SDKRes.getId(app(), "mf_info_agree")).performClick();
        idle();
    }

    static void login() {
        JSBridge.login();
        waitFor(() -> ExportJavaFunction.callbacks.containsKey("login"));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) {
        // Polls every 10 ms for up to 10 seconds, idling the main looper before each check. A
        // timeout fails with "timed out", and an interrupt becomes an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /**
     * Thrown from checkExit in place of exiting; being its own type, it is told apart from other
     * SecurityExceptions by the catch below.
     */
    static class ExitCalled extends SecurityException {
    }

    /** Fails unless the action ends the process with System.exit. */
    static void expectExit(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // The installed manager allows every permission, so it blocks only exit. The previous
        // manager is put back in finally even when the action throws something else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }
        });
        try {
            action.run();
            // fail throws an AssertionError, which the catch does not take, so an action that
            // returns normally fails the test.
            fail("no System.exit");
        } catch (ExitCalled expected) {
            // the process would end here
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
