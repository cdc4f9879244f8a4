/*
 * Dialog made only through its Builder. The Builder collects content view, theme, size and
 * outside-touch behaviour, and the private constructor applies them all at once. Width and height
 * are raw window layout values.
 */
package com.lanlevio.platfrom.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog around a given view, in a given style and size (pixels, or -1/-2 for match/wrap).
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Builder builder) {
        // An unset style stays 0, which the Dialog constructor treats as the context's default
        // dialog theme.
        super(builder.context, builder.style);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        // Applied after setContentView; width and height left unset stay 0, which gives a
        // zero-sized window, so both must be set.
        getWindow().setLayout(builder.width, builder.height);
    }

    public static class Builder {
        private final Context context;
        private boolean cancelTouchout;
        private View view;
        private int style;
        private int width;
        private int height;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        public Builder style(int style) {
            this.style = style;
            return this;
        }

        public Builder widthpx(int width) {
            this.width = width;
            return this;
        }

        public Builder heightpx(int height) {
            this.height = height;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
