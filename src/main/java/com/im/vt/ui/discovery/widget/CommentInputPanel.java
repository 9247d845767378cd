/*
 * Drives an inline comment bar made of a multi-line emoticon edit text, a face/keyboard toggle, a
 * send button and an emoticon panel, all found inside a host view. The constructor looks up the
 * views, attaches the keyboard and panel switching helpers to the activity, and fills the emoticon
 * keyboard. showCommentWindow stores the target moment, its list position and an optional reply
 * comment. It then shows the bar with the keyboard and scrolls a RecyclerView so the tapped view
 * sits just above the bar. Send passes the text and these stored values to the SendClickListener.
 * hideCommentWindow clears the moment and the text, so send does nothing until the next show.
 */
package com.im.vt.ui.discovery.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.FriendMomentInfo;
import com.im.vt.ui.chat.emoticon.CustomEmoticonActivity;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.ClickUtils;

import sj.keyboard.EmoticonsKeyBoard;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.kpswitch.util.KPSwitchConflictUtil;
import sj.keyboard.kpswitch.util.KeyboardUtil;
import sj.keyboard.kpswitch.widget.KPSwitchFSPanelLinearLayout;
import sj.keyboard.widget.EmoticonsEditText;

public class CommentInputPanel implements EmoticonClickListener, KeyboardUtil.OnKeyboardShowingListener,
        KPSwitchConflictUtil.SwitchClickListener, View.OnTouchListener, RecyclerArrayAdapter.OnItemClickListener {

    private static final String TAG = "SimpleInputPanel";
    protected View view;
    protected EmoticonsEditText sendEdt;
    protected ImageView ivMsgImg;
    protected TextView ivTextSend;
    protected LinearLayout sendMsgLayout;
    protected KPSwitchFSPanelLinearLayout panelRoot;
    protected EmoticonsKeyBoard ek_emotions;

    /**
     * Set by showCommentWindow and nulled by hideCommentWindow; clickSend sends nothing while it
     * is null.
     */
    public FriendMomentInfo momentInfo;
    /**
     * List position of the moment, handed back unchanged to the send listener.
     */
    public int position;
    public SendClickListener sendListener;
    /**
     * Comment being replied to, or null for a top-level comment; it also decides the input hint.
     */
    public CommentEntity comment;
    protected LinearLayout ll_comment_layout;
    private Activity mActivity;

    public CommentInputPanel(Activity activity, View view) {
        this.mActivity = activity;
        this.view = view;
        init();
    }


    /**
     * Only the send button id is handled; clicks from other views are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_text_simplesend) {
                clickSend();
            }
        }
    };

    private void clickSend() {
        LogUtil.d(TAG, "clickSend : ");
        // Only an empty text is rejected, so text made only of spaces is still sent.
        if (!TextUtils.isEmpty(sendEdt.getText().toString())) {
            // Without a listener or a current moment, for example after hideCommentWindow, the
            // click is silently dropped.
            if (null != sendListener && null != momentInfo) {
                sendListener.onSend(sendEdt.getText().toString(), position, momentInfo, comment);
            }
        }
    }

    // 提供自动弹出软键盘获取坐标有效函数功能
    private int getCoordinateY(View view) {
        // getLocationOnScreen fills x at index 0 and y at index 1, so this returns the view's top
        // edge in screen pixels.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    private void init() {
        // Views must be looked up first, because the listener and emoticon setup both use the
        // found fields.
        initViews();
        initInputListener();
        initEmotion();
    }

    private void initInputListener() {
        // Registers this panel for keyboard show and hide events, which arrive in
        // onKeyboardShowing.
        KeyboardUtil.attach(mActivity, panelRoot, this);
        // Makes the face button switch between the emoticon panel and the soft keyboard, reporting
        // each switch to onClickSwitch.
        KPSwitchConflictUtil.attach(panelRoot, ivMsgImg, sendEdt, this::onClickSwitch);
        sendEdt.setFocusable(true);
        sendEdt.setSingleLine(false);
        // Text wraps across lines, with at most five lines shown at once.
        sendEdt.setMaxLines(5);
        sendEdt.setFocusableInTouchMode(true);
        sendEdt.setOnTouchListener(this);
        ivTextSend.setVisibility(View.VISIBLE);
        ChatUtils.initEmoticonsEditText(sendEdt);
        ivTextSend.setOnClickListener(onClickListener);
        // Typing past the edit text's maximum length shows a toast instead of accepting more text.
        sendEdt.setOnTextLengthListener(new EmoticonsEditText.OnTextLengthListener() {
            @Override
            public void onOverMax() {
                Utils.toast(R.string.chat_textlength_over_max);
            }
        });
    }


    private void initViews() {
        sendEdt = view.findViewById(R.id.et_simplemessage);
        ivMsgImg = view.findViewById(R.id.iv_msg_simpleimg);
        ivTextSend = view.findViewById(R.id.iv_text_simplesend);
        sendMsgLayout = view.findViewById(R.id.sendSimpleMsgLayout);
        panelRoot = view.findViewById(R.id.panel_root);
        ek_emotions = view.findViewById(R.id.ek_emotions);
        ll_comment_layout = view.findViewById(R.id.ll_comment_layout);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                // Back is consumed only while the emoticon panel is open; otherwise false is
                // returned so the host handles it.
                if (panelRoot.getVisibility() == View.VISIBLE) {
                    hidePanelAndKeyboard();
                    return true;
                }
            }
        }
        return false;
    }


    public void hideCommentWindow() {
        momentInfo = null;
        sendEdt.getText().clear();
        ll_comment_layout.setVisibility(View.GONE);
        // The soft keyboard is hidden explicitly before the panel is closed and the toggle icon
        // reset.
        KeyboardUtil.hideKeyboard(sendEdt);
        hidePanelAndKeyboard();
    }

    public void hidePanelAndKeyboard() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
        // Restores the face icon so the next tap on the toggle opens the panel again.
        ivMsgImg.setImageResource(R.drawable.ic_msg_face);
    }

    public void initEmotion() {
        // Existing toolbar items are removed before the emoticon sets and the fixed delete button
        // are added.
        ek_emotions.getEmoticonsToolBarView().removeItems();
        PageSetAdapter pageSetAdapter = ChatUtils.getCommonAdapter(mActivity, this);
        ChatUtils.addXhsPageSetEntity(pageSetAdapter, mActivity, this);
        // The delete button sends a DEL key-down to the edit text, which acts like a backspace at
        // the cursor.
        ek_emotions.getEmoticonsToolBarView().addFixedToolItemView(true, R.drawable.icon_emo_del, null, v -> {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            sendEdt.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
        });
        ek_emotions.setAdapter(pageSetAdapter);
    }

    @Override
    public void onClickSwitch(View view, boolean isBtnSwitchToPanel) {
        LogUtil.d(TAG, "onClickSwitch : " + isBtnSwitchToPanel);
        if (view == null) {
            return;
        }
        if (view.getId() == R.id.iv_msg_simpleimg) {
            // When the panel opens, focus leaves the edit text and the icon becomes a keyboard,
            // offering the way back to typing.
            if (isBtnSwitchToPanel) {
                sendEdt.clearFocus();
                ivMsgImg.setImageResource(R.drawable.icon_keyborad);
            } else {
                ivMsgImg.setImageResource(R.drawable.ic_msg_face);
                sendEdt.requestFocus();
            }
        } else if (view.getId() == R.id.iv_msg_more) {
            if (isBtnSwitchToPanel) {
                sendEdt.clearFocus();
                ivMsgImg.setImageResource(R.drawable.ic_msg_face);
            } else {
                sendEdt.requestFocus();
            }
        }
    }

    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isAddBtn) {
        // The add button opens the custom emoticon screen instead of inserting anything.
        if (isAddBtn) {
            CustomEmoticonActivity.startCustomEmoticonActivity(this.mActivity);
        } else {
            if (o == null) {
                return;
            }
            EmoticonEntity emoticonEntity = null;
            if (o instanceof EmoticonEntity) {
                emoticonEntity = (EmoticonEntity) o;
            }

            if (emoticonEntity == null) {
                return;
            }
            // Only text-type emoticons are inserted; other action types and empty contents are
            // ignored.
            if (actionType == ChatUtils.EMOTICON_CLICK_TEXT) {
                String content = emoticonEntity.getContent();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Inserts at the selection start, so the emoticon text lands at the cursor and not
                // at the end.
                int index = sendEdt.getSelectionStart();
                sendEdt.getText().insert(index, content);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
    }

    @Override
    public void onKeyboardShowing(boolean isShowing) {
        LogUtil.d(TAG, "onKeyboardShowing : " + isShowing);
        // Showing the keyboard resets the toggle to the face icon; hiding it leaves the icon as it
        // is.
        if (isShowing) {
            if (ivMsgImg != null) {
                ivMsgImg.setImageResource(R.drawable.ic_msg_face);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!sendEdt.isFocused()) {
            sendEdt.setFocusable(true);
            sendEdt.setFocusableInTouchMode(true);
        }
        // Returning false lets the edit text still handle the touch itself, such as placing the
        // cursor.
        return false;
    }

    public void setSendClickListener(SendClickListener sendClickListener) {
        this.sendListener = sendClickListener;
    }

    // 弹出输入评论
    public void showCommentWindow(View clickView, int position, FriendMomentInfo momentInfo, CommentEntity comment, RecyclerView recyclerView) {
        this.position = position;
        this.momentInfo = momentInfo;
        this.comment = comment;
        // Measured before the bar and the keyboard appear, so it is the tapped view's bottom edge
        // before the layout shifts.
        int bottomY = getCoordinateY(clickView) + clickView.getHeight();
        ll_comment_layout.setVisibility(View.VISIBLE);
        KeyboardUtil.showKeyboard(sendEdt);
        // A top-level comment gets the plain hint; a reply names the original sender in the hint.
        if (comment == null) {
            sendEdt.setHint(R.string.comment);
        } else {
            sendEdt.setHint(mActivity.getString(R.string.comment_reply_hint, comment.getSender().getNameWithRemark()));
        }
        // The 300 ms delay lets the keyboard and bar settle before the bar is measured. Example:
        // tapped view bottom at y=1200 and bar top at y=900 gives smoothScrollBy(0, 300), moving
        // the list up until the tapped view's bottom meets the bar.
        clickView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 计算 ll_comment_layout 的Y坐标
                int inputLayoutY = getCoordinateY(ll_comment_layout);
                recyclerView.smoothScrollBy(0, bottomY - inputLayoutY);
            }
        }, 300);
    }

    /**
     * Receives the entered text together with the position, moment and reply target stored by
     * showCommentWindow.
     */
    public interface SendClickListener {
        void onSend(String text, int position, FriendMomentInfo momentInfo, CommentEntity comment);
    }
}
