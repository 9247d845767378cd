/*
 * Bottom-anchored, full-width dialog that shows the comment keyboard layout and opens with the
 * soft keyboard visible. The constructor sets the window animation, content and back-key handling,
 * then sizes the window. Every dismiss resets mLastDiff and forwards the close to the
 * OnTextSendListener when one is set.
 */
package com.im.vt.ui.discovery.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.im.vt.R;

/**
 * 输入框布局
 */
public class EmojiInputTextMsgDialog extends AppCompatDialog {
    private OnTextSendListener mOnTextSendListener;
    private int mLastDiff = 0;
    private Context mContext;

    public EmojiInputTextMsgDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        Window dialogWindow = getWindow();
        // The window animation is set before the content and layout are applied.
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        init();
        setLayout();
    }

    private void init() {
        setContentView(R.layout.dialog_comment_keyboard);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back event closes the dialog, since key repeats have a count
                // above zero. Returning false leaves the key to normal dialog handling as well.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    EmojiInputTextMsgDialog.this.dismiss();
                }
                return false;
            }
        });
    }

    private void setLayout() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//可以在此设置显示的位置
        WindowManager windowManager = dialogWindow.getWindowManager();
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Stretches the dialog across the screen width while its height follows the content.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度
        dialogWindow.setAttributes(lp);
        setCancelable(true);
        // Asks for the soft keyboard to be shown when the dialog window gains focus.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setHint(String hint) {
    }

    @SuppressLint("SetTextI18n")
    public void setMaxNumber(int max) {
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // mLastDiff is reset so the next showing starts from zero.
        mLastDiff = 0;
        // The listener is optional; without one, dismissing only closes the dialog.
        if (this.mOnTextSendListener!=null){
            this.mOnTextSendListener.dismiss();
        }
    }

    /**
     * dismiss is called from the dialog's own dismiss, so it fires on every close, including the
     * back key.
     */
    public interface OnTextSendListener {
        void onTextSend(String msg);
        void dismiss();
    }
}
