/*
 * Builds a consent dialog from a layout and view ids looked up by name, with a message in which
 * the two policy titles are red clickable links. formatMessage attaches the links. Their handlers
 * read the static URL and activity fields set by the latest constructor call, and open the URL
 * through web_load as a VIEW intent. The disagree button calls ExitGame. The agree button stores
 * "isagree"="true" under the package name, then calls Agree.
 */
package com.game.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class PrivacyDialog extends Dialog {
    Button dia_btn_disagree, dia_btn_agree;//拒绝,同意按钮
    public TextView dia_tv_title, dia_tv_message;//标题,提示内容

    /**
     * These are static so the link handlers built in the static formatMessage can read them; each
     * new dialog overwrites the previous values.
     */
    static String agreement_url,privacy_url;

    public interface PrivacyCallback {
        void Agree();
        void ExitGame();
    }
    static Activity mActivity;


    public PrivacyDialog(final Activity activity, String agreement, String privacy, final PrivacyCallback callback) {
        super(activity, Utils.getStyleId(activity, "privacy_style"));
        mActivity = activity;
        agreement_url = agreement;
        privacy_url = privacy;

        Log.i("tag", "agreement_url = "+ agreement_url);
        Log.i("tag", "privacy_url = "+ privacy_url);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(activity.getResources().getIdentifier("privacy_show", "layout", activity.getPackageName()));
        this.setCanceledOnTouchOutside(false);
        // With both disabled, back presses and outside taps cannot close the dialog, so the two
        // buttons are the only way out.
        this.setCancelable(false);

        dia_btn_disagree = this.findViewById(Utils.getViewId(activity, "pri_disagree"));
        dia_btn_agree = this.findViewById(Utils.getViewId(activity, "pri_agree"));

        dia_tv_title = this.findViewById(Utils.getViewId(activity, "pri_title"));
        dia_tv_message = this.findViewById(Utils.getViewId(activity, "pri_message"));


        String dia_title = "服务协议和隐私政策";

        String[] colorKeys = new String[]{"用户协议", "隐私政策"};
        String dia_message = "为了保护您的隐私和使用安全，请您务必点击后方超链接仔细阅读我们的用户协议和隐私政策，在确定充分了解并同意后再开始游戏。\n注意：不同意将退出游戏。";

        // Each key's start comes from indexOf on the message and its length from the key itself.
        // For this text, "用户协议" covers 32 to 36 and "隐私政策" covers 37 to 41, with the end
        // exclusive.
        SpannableString spannableString = PrivacyDialog.formatMessage(activity, dia_message,new int[]{dia_message.indexOf(colorKeys[0]),dia_message.indexOf(colorKeys[1])}, new int[]{colorKeys[0].length(), colorKeys[1].length()});


        dia_tv_title.setText(dia_title);
        dia_tv_message.setText(spannableString);
        // Without this movement method the TextView does not pass taps to the ClickableSpans.
        dia_tv_message.setMovementMethod(LinkMovementMethod.getInstance());

        dia_btn_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyDialog.this.dismiss();
                callback.ExitGame();
            }
        });

        dia_btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyDialog.this.dismiss();
                // The flag is written before Agree runs, so a launcher that checks "isagree" skips
                // the dialog on later starts.
                Utils.putSPstring(activity,activity.getPackageName(),"isagree","true");
                callback.Agree();
            }
        });
    }


    public static SpannableString formatMessage(
            Context context, String format, int[] index, int[] length){
        // Only the first start index is checked; an empty text, or a first start past the end,
        // returns the message unstyled.
        if (TextUtils.isEmpty(format) || index[0] >= format.length()) {
            return new SpannableString(format);
        }
        SpannableString spannedText = new SpannableString(format);


        int index_0 = index[0] + length[0];
        // An end past the text is pulled back to the last index, so such a span stops one
        // character short of the end instead of overrunning it.
        if (index_0 > format.length()) {
            index_0 = format.length() - 1;
        }
        spannedText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (agreement_url != null && !agreement_url.equals("")){
                    web_load(mActivity,agreement_url);
                }
                else {
                    Toast.makeText(mActivity,"出错了，请稍后重试！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Because super is not called, ClickableSpan's default link color and underline
                // are never applied, and the link draws as plain red text.
                ds.setColor(Color.RED);
                ds.clearShadowLayer();
            }
        }, index[0], index_0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);



        int index_1 = index[1] + length[1];
        if (index_1 > format.length()) {
            index_1 = format.length() - 1;
        }
        spannedText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (privacy_url != null && !privacy_url.equals("")){
                    web_load(mActivity,privacy_url);
                }
                else {
                    Toast.makeText(mActivity,"出错了，请稍后重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
                ds.clearShadowLayer();
            }
        }, index[1], index_1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannedText;
    }


    public static void web_load(Activity activity,String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // The system picks whichever app handles ACTION_VIEW for the parsed URI.
        activity.startActivity(intent);
    }
}
