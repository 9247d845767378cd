/*
 * Shows a bottom-anchored input dialog for typing a comment or reply, with a switchable emoji
 * panel. The constructor inflates the layout, connects the panel and soft keyboard through the
 * kpswitch helpers, and pins the window to the bottom of the screen. Tapping send passes the
 * trimmed text to the OnTextSendListener, clears the box and dismisses. Every dismiss then reports
 * whatever text is left to the listener's dismiss callback. showDialog decides whether the panel
 * or the keyboard opens before the dialog appears.
 */
package com.im.vt.ui.discovery.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import cn.dreamtobe.kpswitch.util.DialogKPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.DialogKeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.common.component.view.NameLengthFilter;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.utils.ChatUtils;

import sj.keyboard.EmoticonsKeyBoard;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

public class InputTextMsgDialog extends AppCompatDialog implements EmoticonClickListener, DialogKeyboardUtil.OnKeyboardShowingListener, DialogKPSwitchConflictUtil.SwitchClickListener, View.OnTouchListener {
    /**
     * Runs init before setLayout, so the content view and widgets exist before the window
     * attributes are changed; the context must be an Activity because init casts it.
     */
    public InputTextMsgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        init();

        setLayout();
    }
    private EmoticonsEditText mMessageTextView;
    private OnTextSendListener mOnTextSendListener;
    /**
     * Toggles between emoji panel and keyboard; onClickSwitch and onKeyboardShowing swap its icon
     * to show the mode a tap would switch to.
     */
    private ImageView ivMsgImg;//切换表情键盘
    /**
     * Acts as the send button and is enabled only while the trimmed text is non-empty.
     */
    private ImageView iv_cancle; //发送按钮
    public KPSwitchFSPanelLinearLayout switchPanelLayout;//容器层
    protected EmoticonsKeyBoard ek_emotions;
    private Context mContext;

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comment_send_message_bar);
        mMessageTextView = (EmoticonsEditText) findViewById(R.id.et_message);
        iv_cancle = (ImageView) findViewById(R.id.iv_text_simplesend);
        switchPanelLayout = (KPSwitchFSPanelLinearLayout) findViewById(R.id.comment_panel_root);
        ivMsgImg = (ImageView) findViewById(R.id.iv_msg_simpleimg);
        ek_emotions = findViewById(R.id.ek_emotions);
        initEmotion();
        findViewById(R.id.commentMsgLayout);
        // The cast throws ClassCastException if the dialog was built with a non-Activity context.
        DialogKeyboardUtil.attach((Activity) mContext, switchPanelLayout, this);
        // Clicks on ivMsgImg toggle switchPanelLayout against the keyboard and are reported back
        // through onClickSwitch.
        DialogKPSwitchConflictUtil.attach(switchPanelLayout,
                ivMsgImg, mMessageTextView, this);
        mMessageTextView.setFocusable(true);
        mMessageTextView.setSingleLine(false);
        mMessageTextView.setMaxLines(5);
        mMessageTextView.setFocusableInTouchMode(true);
        mMessageTextView.setOnTouchListener(this);
        ChatUtils.initEmoticonsEditText(mMessageTextView);
        mMessageTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input such as "   " trims to empty, so send stays disabled.
                getIvConfirm(InputTextMsgDialog.this).setEnabled(!s.toString().trim().isEmpty());
            }
        });

        //回复
        iv_cancle.setOnClickListener(view -> {
            // The listener is called without a null check, so setmOnTextSendListener must be
            // called before the user can tap send.
            String content = mMessageTextView.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                mOnTextSendListener.onTextSend(content);
                // The box is cleared before dismiss, so the listener's dismiss receives "" after a
                // successful send.
                mMessageTextView.setText("");
                this.dismiss();
            }
            // Runs on both paths, so whitespace-only text is wiped without anything being sent.
            mMessageTextView.setText(null);

        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only the first back-key event (repeat count 0) dismisses; returning false still
                // lets the dialog's default key handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0){
                   InputTextMsgDialog.this.dismiss();
                }
                return false;
            }
        });
    }
    private void setLayout() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().getWindowManager().getDefaultDisplay();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;// 满宽
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 设置窗口高度为包裹内容
        getWindow().setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void clearText() {
        mMessageTextView.clear();
    }

    /**
     * Closes the window first, then reports the trimmed text still in the box, which is empty
     * after a send.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        String content = mMessageTextView.getText().toString().trim();
        if (mOnTextSendListener != null)
            mOnTextSendListener.dismiss(content);
    }
    public void initEmotion() {
        // Removes the existing toolbar items before the adapter is rebuilt.
        ek_emotions.getEmoticonsToolBarView().removeItems();

        // 创建底部表情页的适配器
        PageSetAdapter commonAdapter = ChatUtils.getCommonAdapter(mContext,
                this);
        ChatUtils.addXhsPageSetEntity(commonAdapter, mContext,
                this);
        ek_emotions.setDelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a synthetic key-down for Android's delete key, so the edit text removes
                // the character or emoticon before the cursor as a hardware backspace would.
                KeyEvent keyEvent = new KeyEvent(0, 67);
                getMessageTextView(InputTextMsgDialog.this).onKeyDown(67, keyEvent);
            }
        });
        ek_emotions.setAdapter(commonAdapter);
    }

    @Override
    public void onClickSwitch(View v, Boolean isVisible) {
        LogUtil.d("InputTextMsgDialog", "onClickSwitch switchToPanel " + isVisible);
        if (v != null && v.getId() == R.id.iv_msg_simpleimg) {
            if ((isVisible != null) && (!isVisible)) {
                ivMsgImg.setImageResource(R.drawable.ic_msg_face);
                mMessageTextView.requestFocus();
            } else {
                mMessageTextView.clearFocus();
                ivMsgImg.setImageResource(R.drawable.icon_keyborad);
            }

        }
    }

    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isDel) {
        if (o == null) {
            return;
        }
        EmoticonEntity emoticon = null;
        if (o instanceof EmoticonEntity) {
            emoticon = (EmoticonEntity) o;
        }
        if (emoticon == null)
            return;
        if(actionType == ChatUtils.EMOTICON_CLICK_TEXT){
            String content = emoticon.getContent();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            int index = mMessageTextView.getSelectionStart();
            Editable editable = mMessageTextView.getText();
            editable.insert(index, content);
        }
    }



    @Override
    public void onKeyboardShowing(boolean isShowing) {
        if (!isShowing) {
            ivMsgImg.setImageResource(R.drawable.icon_keyborad);
        } else {
            ivMsgImg.setImageResource(R.drawable.ic_msg_face);
        }
        LogUtil.d("InputTextMsgDialog", "onKeyboardShowing  " + isShowing);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switchPanelLayout.setVisibility(View.GONE);
        if (!mMessageTextView.isFocused()) {
            mMessageTextView.setFocusable(true);
            mMessageTextView.setFocusableInTouchMode(true);
        }
        DialogKeyboardUtil.showKeyboard(mMessageTextView);
        return false;
    }

    public void setHint(String hint) {
        mMessageTextView.setHint(hint);
    }

    /**
     * Replaces every existing input filter with a single NameLengthFilter.
     */
    public void setMaxLen(int maxLen) {
        InputFilter[] filters = {new NameLengthFilter(maxLen)};
        mMessageTextView.setFilters(filters);
    }

    @SuppressLint("SetTextI18n")
    public void setMaxNumber(int maxNumber) {
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss(String msg);
    }

    /**
     * Static accessors give the anonymous listeners above access to the private views.
     */
    public static EmoticonsEditText getMessageTextView(InputTextMsgDialog instance) {
        return instance.mMessageTextView;
    }

    public static ImageView getIvConfirm(InputTextMsgDialog instance) {
        return instance.iv_cancle;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * true opens the emoji panel with the text unfocused; false opens the keyboard on the text
     * box; the dialog is shown in both cases.
     */
    public void showDialog(boolean isCommentEmpty){
        if(isCommentEmpty){
            mMessageTextView.clearFocus();
            DialogKPSwitchConflictUtil.showPanel(switchPanelLayout);
        }else {
            DialogKPSwitchConflictUtil.showKeyboard(switchPanelLayout, mMessageTextView);
        }
        super.show();
    }
}
