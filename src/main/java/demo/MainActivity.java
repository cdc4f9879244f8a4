/*
 * Hosts the game. onCreate shows the splash and hands the activity to JSBridge. Every other
 * lifecycle event goes through YZXGameSDK to the channel's proxy after the framework's own
 * handling.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanlevio.platfrom.platform.YZXGameSDK;

/**
 * The game's activity. The game view belongs to the LayaAir engine; until the script hides it,
 * the splash covers the screen.
 */
public class MainActivity extends Activity {
    /**
     * Static so other classes, such as the start test, reach the splash without the activity; each
     * onCreate replaces it.
     */
    public static SplashDialog mSplashDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSplashDialog = new SplashDialog(this);
        // Shown before JSBridge gets the activity, so it already covers the screen while the game
        // starts.
        mSplashDialog.showSplash();
        JSBridge.setActivity(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        YZXGameSDK.getInstance().onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YZXGameSDK.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZXGameSDK.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        YZXGameSDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YZXGameSDK.getInstance().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YZXGameSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YZXGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // super runs first, so the channel sees onDestroy after the activity's own teardown.
        super.onDestroy();
        YZXGameSDK.getInstance().onDestroy();
    }
}
