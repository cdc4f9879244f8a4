/*
 * Gates startup on privacy consent and also shows the SDK's web and notice dialogs.
 * showPrivacyDialog checks the stored "Privacy" flag: if it is set, initSuc is called at once.
 * Otherwise a consent dialog is shown, and its two highlighted titles open showWebViewDialog.
 * Agreeing stores the flag and then calls initSuc, so later launches skip the dialog. Exiting
 * kills the process instead.
 */
package com.lanlevio.platfrom.view.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.crash.crashutils.SharePreUtil;
import com.lanlevio.platfrom.utils.SDKRes;

public class MfShowDialog {
    private static final MfShowDialog showDialog = new MfShowDialog();
    private boolean isLoadUrl = false;

    public static MfShowDialog getInstance() {
        return showDialog;
    }


    public void showPrivacyDialog(Context context, String url, String userUrl, YZXSDKInitCallback yzxInitCallback) {
        // Within this class the flag is written only by the agree button, so the dialog appears on
        // each launch until the user agrees once.
        boolean privacy = SharePreUtil.getBoolean(context, "Privacy", false);
        if (privacy) {
            yzxInitCallback.initSuc();
            return;
        }
        View view = LayoutInflater.from(context).inflate(SDKRes.getResId(context, "mf_info", "layout"), null);
        TextView content = view.findViewById(SDKRes.getId(context, "mf_info_content"));
        Button agree = view.findViewById(SDKRes.getId(context, "mf_info_agree"));
        Button exit = view.findViewById(SDKRes.getId(context, "mf_info_exit"));
        String contentStr = "   请点击阅读《用户协议》和《隐私政策》\"的全部内容,主要向您说明:\n" +
                "\n    1.为了给您提供优质的服务，基于您的授权我们会获取必要的设备信息和权限，您有权拒绝授权。" +
                "\n\n    2.我们会竭力保障您的合法权益和信息安全，防止数据被不当使用或未经授权情况下被访问、公开披露、使用、修改、损坏、丢失或遗漏。" +
                "\n\n    3.您可以查询、更正您的个人信息，我们也提供账户注销功能。";
        SpannableString spStr = new SpannableString(contentStr);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F6C700"));
        // 《用户协议》与《隐私政策》高亮并可点击
        spStr.setSpan(span, 8, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showWebViewDialog(context, userUrl, "用户协议");
            }
        }, 8, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#F6C700")), 15, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showWebViewDialog(context, url, "隐私政策");
            }
        }, 15, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setText(spStr);
        // LinkMovementMethod is what lets the ClickableSpans receive taps. Without it the titles
        // would only be coloured.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // The dialog sizes to its content. Touches outside it don't dismiss it.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .cancelTouchout(false).view(view)
                .style(SDKRes.getResId(context, "mf_info_dialog", "style"))
                .widthpx(ViewGroup.LayoutParams.WRAP_CONTENT).heightpx(ViewGroup.LayoutParams.WRAP_CONTENT).build();
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                // The dialog is dismissed before the flag is stored and initSuc runs, so init
                // continues with the consent dialog already gone.
                SharePreUtil.putBoolean(context, "Privacy", true);
                if (yzxInitCallback != null) {
                    yzxInitCallback.initSuc();
                }
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                // Kills this process and also calls System.exit, so declining consent ends the app
                // without ever calling initSuc.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        customDialog.show();
    }

    /**
     * Shows the url in a WebView inside a cancellable light dialog with a 关闭 button. setMargins
     * takes raw pixels, so the 80 px margins look smaller on denser screens.
     */
    public void showWebViewDialog(Context context, String url, String title) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_DialogWhenLarge_NoActionBar);
        normalDialog.setTitle(title);
        normalDialog.setCancelable(true);
        WebView webView = new WebView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(80, 80, 80, 80);
        webView.setLayoutParams(layoutParams);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        normalDialog.setView(webView);
        normalDialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        normalDialog.show();
    }

    /**
     * Wraps MfNoticeView: the message, the type and the result string with its runnable are passed
     * in. It is then shown as a fragment tagged "notice" through the activity's framework
     * FragmentManager.
     */
    public void showNoticDialog(final Activity mContext, String msg, int type, String result, Runnable runnable) {
        MfNoticeView noticeView = new MfNoticeView();
        noticeView.setNotice(msg);
        noticeView.setType(type);
        noticeView.setResult(runnable, result);
        noticeView.show(mContext.getFragmentManager(), "notice");
    }


}
