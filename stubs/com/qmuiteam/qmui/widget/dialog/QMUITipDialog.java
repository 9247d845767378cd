// Stand-in for QMUI (com.qmuiteam.qmui): the app calls a modified copy that the served 2.0.1 does not match; only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/** A small dark box in the middle of the screen: a spinner and/or a short text. */
public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;

        private final Context context;
        private int iconType = ICON_TYPE_NOTHING;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        /** Builds the dialog; cancelable decides whether back and outside taps close it. */
        public QMUITipDialog create(boolean cancelable) {
            QMUITipDialog dialog = new QMUITipDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            int pad = QMUIDisplayHelper.dp2px(context, 20);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setMinimumWidth(QMUIDisplayHelper.dp2px(context, 120));
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xE6000000);
            bg.setCornerRadius(QMUIDisplayHelper.dp2px(context, 12));
            box.setBackground(bg);
            // Only the loading type draws an icon here, and it is a plain ProgressBar. QMUI's own
            // builder also has success, fail and info types with their own icons; any such value
            // gives no icon in this stub, only the text padding below.
            if (iconType == ICON_TYPE_LOADING) {
                box.addView(new ProgressBar(context));
            }
            if (!TextUtils.isEmpty(tipWord)) {
                TextView text = new TextView(context);
                text.setText(tipWord);
                text.setTextColor(Color.WHITE);
                text.setTextSize(14);
                text.setGravity(Gravity.CENTER);
                text.setPadding(0, iconType == ICON_TYPE_NOTHING ? 0 : pad / 2, 0, 0);
                box.addView(text);
            }
            dialog.setContentView(box);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0f);
            }
            return dialog;
        }
    }
}
