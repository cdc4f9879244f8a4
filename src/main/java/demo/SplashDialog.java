/*
 * Full-screen, non-cancelable overlay built in code: a vertical layout of tip text, percentage and
 * a hidden login button. setTips starts a main-looper loop that shows one tip every TIP_INTERVAL,
 * and dismissSplash stops it. The login button hides itself and asks JSBridge to log in again.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The loading screen over the game: tips shown in turn, the load percentage, and a login button
 * for a failed login.
 */
public class SplashDialog extends Dialog {
    /**
     * Milliseconds, as postDelayed expects: a new tip every 3 seconds.
     */
    private static final long TIP_INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final LinearLayout root;
    final TextView tipsView;
    final TextView percentView;
    final Button loginBt;
    /**
     * Empty until setTips, so the loop does nothing and does not repost.
     */
    private String[] tips = new String[0];
    private int tipIndex;

    private final Runnable nextTip = new Runnable() {
        @Override
        public void run() {
            if (tips.length > 0) {
                // tipIndex only grows and the modulo wraps it: with 3 tips, indices 0,1,2,3,4 show
                // tips 0,1,2,0,1.
                tipsView.setText(tips[tipIndex++ % tips.length]);
                // Reposts itself, so it runs until removeCallbacks or until the tips array is
                // empty.
                handler.postDelayed(this, TIP_INTERVAL);
            }
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Back cannot close it; only dismissSplash removes it.
        setCancelable(false);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        tipsView = new TextView(context);
        percentView = new TextView(context);
        loginBt = new Button(context);
        loginBt.setText("登录");
        loginBt.setVisibility(View.GONE);
        loginBt.setOnClickListener(v -> {
            // Hidden before the login call, so more taps start nothing until showLoginBt shows it
            // again.
            loginBt.setVisibility(View.GONE);
            JSBridge.login();
        });
        root.addView(tipsView);
        root.addView(percentView);
        root.addView(loginBt);
        setFontColor(Color.WHITE);
        setContentView(root);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        // The pending tip is removed first, so no tip runs against a dismissed dialog.
        handler.removeCallbacks(nextTip);
        dismiss();
    }

    public void setFontColor(int color) {
        tipsView.setTextColor(color);
        percentView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        this.tips = tips;
        tipIndex = 0;
        // Any pending tip is cancelled before the immediate run, so only one loop exists and
        // repeated setTips calls do not speed it up.
        handler.removeCallbacks(nextTip);
        nextTip.run();
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        percentView.setText(percent + "%");
    }

    public void showTextInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        tipsView.setVisibility(visibility);
        percentView.setVisibility(visibility);
    }

    public void showLoginBt() {
        loginBt.setVisibility(View.VISIBLE);
    }
}
