/*
 * Notice shown as a DialogFragment. The setters must run before it is shown. Its single button
 * runs the given Runnable, and the AlertDialog then closes itself.
 */
package com.lanlevio.platfrom.view.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * A notice that must be confirmed: its button runs the given action and closes it.
 */
public class MfNoticeView extends DialogFragment {
    private String notice;
    private int type;
    private String result;
    private Runnable runnable;

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setResult(Runnable runnable, String result) {
        this.runnable = runnable;
        this.result = result;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back and outside touches do nothing, so the button is the only way out; runnable must be
        // set before it is tapped.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage(notice)
                .setPositiveButton("确定", (dialog, which) -> runnable.run())
                .create();
    }
}
