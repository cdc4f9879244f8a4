/*
 * Robolectric tests for the consent gates in front of MainActivity. They cover the dialog that the
 * launcher activity shows, its agree and disagree buttons, the two links in its message, and the
 * same dialog inside SplashActivity. Each test starts the launcher activity through the package
 * manager, as the system would, then takes the newest dialog from ShadowDialog and clicks its
 * views by id. Agreement is kept under the key isagree in preferences named after the package, so
 * a stored value makes a later launch skip the dialog.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.game.activity.PrivacyActivity;
import com.game.activity.PrivacyDialog;
import com.game.activity.Utils;
import com.game.qygames.R;
import com.pellalix.channelsdk.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The launch gates. */
@RunWith(RobolectricTestRunner.class)
public class GateTest {

    /**
     * Asks the package manager for this package's launch intent and lets TestSupport.launch build
     * whatever class the manifest resolves, so the first test can check that it is PrivacyActivity
     * instead of assuming it.
     */
    private Activity launchGate() throws Exception {
        Intent launcher = TestSupport.app().getPackageManager()
                .getLaunchIntentForPackage(TestSupport.app().getPackageName());
        return TestSupport.launch(launcher).get();
    }

    /**
     * Collects every ClickableSpan over the whole message; the cast holds only because the message
     * text is expected to be Spanned, as the link test relies on.
     */
    private static ClickableSpan[] links(PrivacyDialog dialog) {
        Spanned message = (Spanned) dialog.dia_tv_message.getText();
        return message.getSpans(0, message.length(), ClickableSpan.class);
    }

    @Test
    public void firstLaunchAsksThenAgreeOpensMainActivityASecondLater() throws Exception {
        Activity gate = launchGate();
        assertTrue(gate instanceof PrivacyActivity);
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务协议和隐私政策", dialog.dia_tv_title.getText().toString());
        assertTrue(dialog.dia_tv_message.getText().toString().contains("用户协议和隐私政策"));

        dialog.findViewById(R.id.pri_agree).performClick();
        // Agreeing stores isagree at once, but peekNextStartedActivity, which leaves the queue as
        // it is, still finds nothing; only after the main looper runs one second of delayed work
        // does the next intent appear.
        assertTrue(Utils.contains(gate, gate.getPackageName(), "isagree"));
        assertNull(shadowOf(gate).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(gate).getNextStartedActivity();
        // The started intent is resolved again through the manifest and must give MainActivity,
        // and the gate must have called finish.
        assertEquals(MainActivity.class.getName(), TestSupport.launch(next).get().getClass().getName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void laterLaunchSkipsTheDialog() throws Exception {
        // Storing the string true under isagree before launch makes the gate show no dialog; after
        // the same one-second wait it starts an intent whose action is the package name, the same
        // action TestSupport.startGame uses to open the game.
        Utils.putSPstring(TestSupport.app(), TestSupport.app().getPackageName(), "isagree", "true");
        Activity gate = launchGate();
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(gate.getPackageName(), shadowOf(gate).getNextStartedActivity().getAction());
    }

    @Test
    public void disagreeEndsTheProcess() throws Exception {
        launchGate();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        // Disagreeing must call System.exit, which expectExit turns into a caught exception, and
        // it must store no agreement.
        TestSupport.expectExit(() -> dialog.findViewById(R.id.pri_disagree).performClick());
        assertFalse(Utils.contains(TestSupport.app(), TestSupport.app().getPackageName(), "isagree"));
    }

    @Test
    public void linksOpenTheirUrlOrToastWhenEmpty() throws Exception {
        Activity gate = launchGate();
        ClickableSpan[] links = links((PrivacyDialog) ShadowDialog.getLatestDialog());
        // The message must hold exactly two links; clicking the second starts an ACTION_VIEW
        // intent whose data string is that link's URL exactly as configured.
        assertEquals(2, links.length);
        links[1].onClick(null);
        Intent view = shadowOf(gate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https:www.qq.com", view.getDataString());

        // A dialog built directly with an empty first URL: clicking that link starts no activity
        // and only shows the error toast.
        PrivacyDialog empty = new PrivacyDialog(gate, "", "https://example.org/p", null);
        links(empty)[0].onClick(null);
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertEquals("出错了，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashActivityOpensMainActivityAtOnceAfterAgree() {
        // Setting up SplashActivity shows the same dialog; unlike the launcher gate, agreeing
        // there starts MainActivity without any looper idling and finishes the splash.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.pri_agree).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void formatMessageMarksTwoRangesClampedToTheText() {
        // Traced from the assertions: on abcdefgh with starts 1 and 6 and the second array 2 and
        // 5, the spans cover 1 to 3 and 6 to 7, so a range that runs past the text is cut short
        // rather than dropped.
        SpannableString text = PrivacyDialog.formatMessage(TestSupport.app(), "abcdefgh",
                new int[]{1, 6}, new int[]{2, 5});
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        assertEquals(1, text.getSpanStart(spans[0]));
        assertEquals(3, text.getSpanEnd(spans[0]));
        assertEquals(6, text.getSpanStart(spans[1]));
        assertEquals(7, text.getSpanEnd(spans[1]));

        // On abc, a first start of 3 lies at the end of the text, and no span is made at all, not
        // even for the second range starting at 0.
        SpannableString past = PrivacyDialog.formatMessage(TestSupport.app(), "abc", new int[]{3, 0}, new int[]{1, 1});
        assertEquals(0, past.getSpans(0, past.length(), ClickableSpan.class).length);
    }
}
