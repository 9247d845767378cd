/*
 * Shows a confirmation dialog built on a MaterialDialog with a custom layout that holds a title, a
 * message, and cancel, confirm and optional middle buttons. The static showDialog helpers fill in
 * the texts and listeners through MyDialog's chained setters, turn on closing by outside touch,
 * and show the dialog. MyDialog picks the message style when it is built, based on whether there
 * is a title. Each button click dismisses the dialog before calling the caller's listener, unless
 * setOutDismiss(true) was set.
 */
package com.im.vt.media.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.im.vt.media.R;

public class DialogManager {

    public static void showDialog(Activity context, String title, String info, View.OnClickListener okClickListener, View.OnClickListener cancelClickListener) {
        // Takes both button labels from the app's string resources.
        DialogManager.showDialog(context, title, info, context.getResources().getString(R.string.media_dialog_ok), context.getResources().getString(R.string.cancel), okClickListener, cancelClickListener);
    }

    public static void showDialog(Activity context, String title, String info, String completeText, String cancelText, View.OnClickListener okClickListener, View.OnClickListener cancelClickListener) {
        // An empty or null title hides the title view and gives the message the larger size.
        boolean isHasTitle = !TextUtils.isEmpty(title);
        new MyDialog(context, isHasTitle)
                .canceledOnTouchOutside(true)
                .setTitleText(title)
                .setInfoText(info)
                .setCompleteText(completeText)
                .setCancelText(cancelText)
                .setOkClickListener(okClickListener)
                .setCancelClickListener(cancelClickListener).show();
    }

    public static class MyDialog {

        public MaterialDialog dialog;
        public TextView tvTiltle;
        public TextView tvCancel;
        public TextView tvComplete;
        public TextView tvInfo;
        public TextView tvMi;
        public View miline;
        /**
         * Fixed at construction, so changing the title text later does not change the title's
         * visibility or the message size.
         */
        boolean isHasTitle;
        /**
         * When true, button clicks no longer dismiss the dialog; closing is then left to the
         * listener or a call to dismiss().
         */
        boolean isOutDismiss = false;
        boolean canceledOnTouchOutside = false;

        public MyDialog(Activity context, boolean isHasTitle) {
            // Built as not cancelable; showDialog then enables closing by outside touch through
            // canceledOnTouchOutside.
            dialog = new MaterialDialog.Builder(context).customView(R.layout.media_dialog, false)
                    .cancelable(false)
                    .build();
            View view = dialog.getCustomView();
            this.isHasTitle = isHasTitle;

            tvTiltle = view.findViewById(R.id.tv_title);
            tvInfo = view.findViewById(R.id.tv_info);
            tvCancel = view.findViewById(R.id.tv_cancel);
            tvComplete = view.findViewById(R.id.tv_complete);
            tvMi = view.findViewById(R.id.tv_mi);
            miline = view.findViewById(R.id.miline);
            // The title flag only switches the title's visibility and the message size (sp_16 with
            // a title, sp_18 without); the message colour is the same in both branches.
            if (isHasTitle) {
                tvTiltle.setVisibility(View.VISIBLE);
                tvInfo.setTextColor(context.getResources().getColor(R.color.media_dialog_content_clr));
                tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.sp_16));
            } else {
                tvTiltle.setVisibility(View.GONE);
                tvInfo.setTextColor(context.getResources().getColor(R.color.media_dialog_content_clr));
                tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.sp_18));

            }
        }

        public MyDialog setTitleText(String title) {
            tvTiltle.setText(title);
            return this;
        }

        public MyDialog setInfoText(String infoText) {
            tvInfo.setText(infoText);
            return this;
        }

        public MyDialog setCompleteText(String tvComplete) {
            this.tvComplete.setText(tvComplete);
            return this;
        }

        public MyDialog setCancelText(String cancelText) {
            this.tvCancel.setText(cancelText);
            return this;
        }

        public MyDialog canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        public MyDialog setOutDismiss(boolean outDismiss) {
            this.isOutDismiss = outDismiss;
            return this;
        }

        public MyDialog setMinBtn(String text, final View.OnClickListener clickListener) {
            // An empty or null label hides the middle button together with its divider line.
            if (TextUtils.isEmpty(text)) {
                tvMi.setVisibility(View.GONE);
                miline.setVisibility(View.GONE);
            } else {
                tvMi.setText(text);
                tvMi.setVisibility(View.VISIBLE);
                miline.setVisibility(View.VISIBLE);
                tvMi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the caller's listener runs, so the
                        // listener sees it already closing.
                        if (!isOutDismiss) {
                            dialog.dismiss();
                        }
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                });
            }
            return this;
        }

        public MyDialog setCancelClickListener(final View.OnClickListener clickListener) {
            // Replaces any listener set earlier; a null clickListener still makes the button close
            // the dialog unless isOutDismiss is set.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isOutDismiss) {
                        dialog.dismiss();
                    }
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
            return this;
        }

        public MyDialog setOkClickListener(final View.OnClickListener clickListener) {
            // Same rule as the cancel button: dismiss unless isOutDismiss is set, then forward the
            // click if a listener was given.
            tvComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isOutDismiss) {
                        dialog.dismiss();
                    }
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
            return this;
        }

        /**
         * The text setters act on the live views, so they still take effect after show().
         */
        public MyDialog show() {
            dialog.show();
            return this;
        }

        public MyDialog dismiss() {
            dialog.dismiss();
            return this;
        }
    }

    public interface OnInputListener {
        void onInputListener(String string);
    }

    public interface OnDialogListener {
        void onClose(boolean isSave);
    }
}
