/*
 * Every lifecycle hook does nothing by default. YZXSDK can therefore forward each activity event
 * before a channel registers its subclass. That subclass overrides only the events it needs.
 */
package com.lanlevio.platfrom.core;

import android.content.Intent;

/**
 * The game activity's lifecycle as YZXSDK hands it on; a channel overrides what it needs.
 */
public class ActivityProxyImlp {
    public void onStart() {}

    public void onPause() {}

    public void onResume() {}

    public void onStop() {}

    public void onRestart() {}

    public void onNewIntent(Intent intent) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onDestroy() {}
}
