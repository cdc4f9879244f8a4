/*
 * Shows PrivacyDialog with its two policy URLs only when Utils.contains reports that the "isagree"
 * key is missing under the package name. Agreeing, or a flag already stored, leads to startMain,
 * which opens MainActivity by explicit class and finishes this activity so that back does not
 * return to it. Declining kills the process.
 */
package com.pellalix.channelsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.game.activity.PrivacyDialog;
import com.game.activity.Utils;
import demo.MainActivity;

/**
 * This is the launch gate. Until the user agrees, the dialog blocks. After that,
 * MainActivity opens at once, with no delay.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isAgree = Utils.contains(this, getPackageName(), "isagree");
        if (!isAgree)
        {
            PrivacyDialog dialog = new PrivacyDialog(this, "https://www.sample-publisher.example/pages/3014","https://www.sample-publisher.example/pages/3013", new PrivacyDialog.PrivacyCallback() {
                @Override
                public void Agree() {
                    startMain();
                }

                @Override
                public void ExitGame() {
                    Log.e("pgame","ExitGame");
                    android.os.Process.killProcess(android.os.Process.myPid());
                    SplashActivity.this.finish();
                    System.exit(0);
                }
            });
            dialog.show();
        }
        else  // 已同意协议，直接进入主页面
        {
            startMain();
        }
    }
    public void startMain(){
        // Because the target is named by class, this intent, unlike an action-based one, needs no
        // intent filter.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
