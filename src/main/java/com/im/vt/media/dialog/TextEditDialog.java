/*
 * A full-width dialog anchored to the bottom of the screen, with a text field and cancel and done
 * buttons. Callers use setText before show to preload the text and its colour. onStart copies both
 * into the field and then clears the preloaded text, so the next opening starts empty unless
 * setText is called again, while the colour stays. Done wraps the typed text and the stored colour
 * in a new IMGText.
 */
package com.im.vt.media.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.im.vt.databinding.ImageTextDialogBinding;
import com.im.vt.media.textedit.core.IMGText;

/**
 * Full-width dialog to type the text of a text sticker. Done hands the text (with the color of
 * the text being edited, white for a new one) to the callback; empty text is not reported.
 */
public class TextEditDialog extends Dialog {
    private final Callback mCallback;
    private ImageTextDialogBinding mBinding;
    private IMGText mDefaultText;
    /**
     * Used for both the field's text colour and the colour of the returned IMGText.
     */
    private int mColor = Color.WHITE;

    public interface Callback {
        void onText(IMGText text);
    }

    public TextEditDialog(Context context, Callback callback) {
        super(context);
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = ImageTextDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // Asks for the soft keyboard to be shown when the dialog opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        mBinding.tvCancel.setOnClickListener(v -> dismiss());
        mBinding.tvDone.setOnClickListener(v -> {
            String text = mBinding.etText.getText().toString();
            // With empty text or no callback, nothing is reported, but the dialog still closes.
            if (!TextUtils.isEmpty(text) && mCallback != null) {
                mCallback.onText(new IMGText(text, mColor));
            }
            dismiss();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        String text = mDefaultText == null ? "" : mDefaultText.getText();
        mBinding.etText.setText(text);
        mBinding.etText.setTextColor(mColor);
        // Puts the caret after the preloaded text, so typing continues it.
        mBinding.etText.setSelection(mBinding.etText.length());
        mDefaultText = null;
    }

    /**
     * Text shown the next time the dialog opens.
     */
    public void setText(IMGText text) {
        mDefaultText = text;
        // Passing null resets the colour to white, the colour used for a new sticker.
        mColor = text == null ? Color.WHITE : text.getColor();
    }
}
