/*
 * Shows a blank white screen, then either asks for consent through PrivacyDialog or moves straight
 * on when Utils.contains reports the "isagree" key that the dialog's agree button stores under the
 * package name. The agree path and the already-agreed path both end in goMain, which waits one
 * second, launches the next screen and finishes this one. Declining kills the process.
 */
package com.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

public class PrivacyActivity extends Activity {


    /**
     * Passed to PrivacyDialog as the targets of its two red links; the dialog copies them into
     * static fields that its click handlers read.
     */
    static String agreement = "https"+":www.baidu.com";
    static String privacy = "https"+":www.qq.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不显示标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(this);
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置背景颜色
        root.setBackgroundColor(Color.WHITE);

        root.setLayoutParams(rlp);
        setContentView(root);

        showDialog();
    }

    private void showDialog(){
        boolean isAgree = Utils.contains(this, getPackageName(), "isagree");

        Log.e("pgame","isagree = "+isAgree);//获取本地储存的包名检测是否同意
        if (!isAgree)
        {
            PrivacyDialog dialog = new PrivacyDialog(this, agreement, privacy, new PrivacyDialog.PrivacyCallback() {
                @Override
                public void Agree() {
                    Log.e("pgame","Agree");
                    goMain();
                }

                @Override
                public void ExitGame() {
                    Log.e("pgame","ExitGame");
                    android.os.Process.killProcess(android.os.Process.myPid());
                    PrivacyActivity.this.finish();
                    System.exit(0);
                }
            });
            dialog.show();
        }
        else  // 已同意协议，直接进入主页面
        {
            goMain();
        }

    }

    private void goMain(){
        // 新建一个handler，一秒后跳转到主页面
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent();
                //设置主Activity的Action
                intent.setAction(getPackageName());
                startActivity(intent);
                PrivacyActivity.this.finish();
            }
        }, 1000);

    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public Resources getResources() {
        // Applies a default Configuration on every call, so resources resolve with default
        // settings such as a font scale of 1 rather than the device's own settings.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
