/*
 * Runs the comment bar of the moment detail screen, which has a single emoticon panel switched
 * with the soft keyboard and a send button shown only while there is text. The constructor finds
 * the views inside the given layout, wires keyboard and panel switching, and builds the emoticon
 * pages. Typing drives the send button through MsgWatch, and pressing send passes non-empty text
 * to the activity's presenter and clears the box. Panel switches and the keyboard opening scroll
 * the activity to the bottom, and mentions are tracked in aitBlocks as in the posting panel.
 */
package com.im.vt.ui.discovery.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.ui.chat.emoticon.CustomEmoticonActivity;
import com.im.vt.ui.discovery.MomentDetailInfoActivity;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sj.keyboard.EmoticonsKeyBoard;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.model.FormatRange;
import sj.keyboard.widget.model.Range;

public class SimpleInputPanel implements EmoticonClickListener, KeyboardUtil.OnKeyboardShowingListener,
        KPSwitchConflictUtil.SwitchClickListener, View.OnTouchListener, RecyclerArrayAdapter.OnItemClickListener {
    private final static String TAG = "SimpleInputPanel";
    protected ImageView ivMsgImg;
    protected EmoticonsKeyBoard ek_emotions;
    protected LinearLayout sendMsgLayout;
    protected EmoticonsEditText sendEdt;
    protected TextView ivTextSend;
    protected KPSwitchPanelLinearLayout panelRoot;
    protected View view;
    private MomentDetailInfoActivity mActivity;
    public List<AitBlock> aitBlocks = new ArrayList<>();

    /**
     * 发送文字、表情等点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        // The voice button id is handled too, and clickbyCheckBlackList returning true stops the
        // send.
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_voice_send || v.getId() == R.id.iv_text_simplesend) {
                // 检测是否进入了黑名单
                if (!clickbyCheckBlackList(false, -1)) {
                    clickSend();
                }
            }
        }
    };

    /**
     * 发送输入框的文字或表情
     */
    private void clickSend() {
        LogUtil.d(TAG, "clickSend : ");
        // Only the length is checked, so text of spaces alone is still sent; the box is cleared
        // only after sendMsg has been called.
        if (!TextUtils.isEmpty(sendEdt.getText().toString())) {
            mActivity.getPresenter().sendMsg(sendEdt.getText().toString());
            sendEdt.getText().clear();
        }
    }

    public SimpleInputPanel(MomentDetailInfoActivity activity, View editLayout) {
        mActivity = activity;
        view = editLayout;
        init();
    }

    /**
     * 输入框初始化
     */
    private void init() {
        // Views must be found first, because the listener and emoticon setup read the fields that
        // initViews assigns.
        initViews();
        initInputListener();
        initEmotion();
    }

    private void initInputListener() {
        //输入法和表情布局
        KeyboardUtil.attach(mActivity, panelRoot, this);
        //表情和输入法切换
        KPSwitchConflictUtil.attach(panelRoot, sendEdt, this, new KPSwitchConflictUtil.SubPanelAndTrigger(ek_emotions, ivMsgImg));
        sendEdt.setFocusable(true);
        sendEdt.setSingleLine(false);
        // Unlike the posting panel, this box is not fixed in height: it grows with its content up
        // to five lines.
        sendEdt.setMaxLines(5);
        sendEdt.setFocusableInTouchMode(true);
        sendEdt.setOnTouchListener(this);
        ChatUtils.initEmoticonsEditText(sendEdt);
        sendEdt.addTextChangedListener(new MsgWatch());
        // Only the text send button gets the click listener here, so taps on the voice button id
        // reach it only if it is wired elsewhere.
        ivTextSend.setOnClickListener(onClickListener);
        sendEdt.setOnTextLengthListener(new EmoticonsEditText.OnTextLengthListener() {
            @Override
            public void onOverMax() {
                Utils.toast(R.string.chat_textlength_over_max);
            }
        });
    }

    private void initViews() {
        sendEdt = (EmoticonsEditText) view.findViewById(R.id.et_simplemessage);
        ivMsgImg = (ImageView) view.findViewById(R.id.iv_msg_simpleimg);
        ivTextSend = (TextView) view.findViewById(R.id.iv_text_simplesend);
        sendMsgLayout = (LinearLayout) view.findViewById(R.id.sendSimpleMsgLayout);
        panelRoot = (KPSwitchPanelLinearLayout) view.findViewById(R.id.panel_root);
        ek_emotions = (EmoticonsKeyBoard) view.findViewById(R.id.ek_emotions);
    }

    private void itemClickSend(int position) {

    }

    /**
     * Returns false in every case, so each send and item click goes ahead.
     */
    public boolean clickbyCheckBlackList(boolean isItemClick, int position) {
        return false;
    }

    /**
     * Consumes the release of Back only while the panel is visible, closing it together with the
     * keyboard; otherwise it returns false so the activity handles Back.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (panelRoot.getVisibility() == View.VISIBLE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the blocks whose formatted range is still in the text and empties aitBlocks, so
     * stale mentions do not carry over to the next message.
     */
    public List<AitBlock> getAitBlocks() {
        List<Range> ranges = sendEdt.getRangeManager().get();
        List<AitBlock> aitContent = new ArrayList<>();
        for (Range range : ranges) {
            if (range instanceof FormatRange) {
                FormatRange fr = (FormatRange) range;
                for (AitBlock block : aitBlocks) {
                    if (fr.getConvert().oriCharSequence().equals(block.getIdentifier())) {
                        aitContent.add(block);
                        // Removing the match stops one block from serving two identical ranges,
                        // and the break avoids iterating the changed list.
                        aitBlocks.remove(block);
                        break;
                    }
                }
            }
        }
        aitBlocks.clear();
        return aitContent;
    }

    public void hidePanelAndKeyboard() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
        ivMsgImg.setImageResource(R.drawable.ic_msg_face);
    }

    public void initEmotion() {
        // The toolbar is emptied before a new adapter is set, and this panel receives every
        // emoticon click.
        ek_emotions.getEmoticonsToolBarView().removeItems();
        PageSetAdapter pageSetAdapter = ChatUtils.getCommonAdapter(mActivity, this);
        ChatUtils.addXhsPageSetEntity(pageSetAdapter, mActivity, this);
        ek_emotions.setAdapter(pageSetAdapter);
    }

    @Override
    public void onClickSwitch(View trigger, Boolean panelVisi) {
        LogUtil.d(TAG, "onClickSwitch : " + panelVisi);
        if (trigger != null) {
            if (trigger.getId() == R.id.iv_msg_simpleimg) {
                // A null panelVisi counts as showing the emoticon panel, which clears focus and
                // shows the keyboard icon.
                if (panelVisi == null || panelVisi) {
                    sendEdt.clearFocus();
                    ivMsgImg.setImageResource(R.drawable.icon_keyborad);
                } else {
                    ivMsgImg.setImageResource(R.drawable.ic_msg_face);
                    sendEdt.requestFocus();
                }

            } else if (trigger.getId() == R.id.iv_msg_more) {
                // The more trigger sends focus back to the edit text only when its panel is
                // hiding; in every other case it clears focus and resets the face icon.
                if (panelVisi != null && !panelVisi) {
                    sendEdt.requestFocus();
                } else {
                    sendEdt.clearFocus();
                    ivMsgImg.setImageResource(R.drawable.ic_msg_face);
                }
            }
            // Every non-null trigger scrolls the activity to the bottom, whatever branch ran.
            mActivity.scrollToBottom();
        }
    }

    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
        if (isDelBtn) {
            CustomEmoticonActivity.startCustomEmoticonActivity(mActivity);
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

            // Only text emoticons are inserted, at the start of the selection; other types and
            // empty content are ignored.
            if (actionType == ChatUtils.EMOTICON_CLICK_TEXT) {
                String content = emoticonEntity.getContent();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                int index = sendEdt.getSelectionStart();
                Editable editable = sendEdt.getText();
                editable.insert(index, content);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Rapid repeat taps are dropped before the block check is reached.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (!clickbyCheckBlackList(true, position)) {
            itemClickSend(position);
        }
    }

    @Override
    public void onKeyboardShowing(boolean isShowing) {
        if (isShowing) {
            // Scrolls the activity to the bottom and restores the face icon, since the keyboard
            // has taken the panel's place.
            mActivity.scrollToBottom();
            if (ivMsgImg != null) {
                ivMsgImg.setImageResource(R.drawable.ic_msg_face);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Restores focusability after a panel switch cleared focus, and returns false so the edit
        // text still handles the touch.
        if (!sendEdt.isFocused()) {
            sendEdt.setFocusable(true);
            sendEdt.setFocusableInTouchMode(true);
        }
        return false;
    }

    public void setAitContent(AitBlock aitContent) {
        // Removes the last character before inserting the mention, so the box must hold at least
        // one character, and then puts the cursor at the end.
        Objects.requireNonNull(sendEdt.getText()).delete(sendEdt.getText().length() - 1, sendEdt.getText().length());
        aitBlocks.add(aitContent);
        sendEdt.insert(aitContent);
        sendEdt.setSelection(sendEdt.getText().length());
    }

    public void setHint(String hint) {
        sendEdt.setHint(hint);
    }

    /**
     * Setting the draft fires MsgWatch, so the send button shows for a non-empty draft.
     */
    public void setText(String draft) {
        sendEdt.setText(draft);
    }

    public void showKeyboard() {
        // Runs the showing callback directly so the scroll and icon reset happen at once, without
        // waiting for the keyboard listener.
        onKeyboardShowing(true);
        KPSwitchConflictUtil.showKeyboard(panelRoot, sendEdt);
    }

    /**
     * 根据文本是否为空显示或隐藏文字发送按钮
     */
    private void showVoiceBtn(String str) {
        // The send button is shown for any non-empty text and removed with GONE for empty text, so
        // the row closes up.
        if (!TextUtils.isEmpty(str)) {
            ivTextSend.setVisibility(View.VISIBLE);
        } else {
            ivTextSend.setVisibility(View.GONE);
        }
    }

    public class MsgWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Called on every edit, including setText and clear, so the button always follows the
            // current text.
            showVoiceBtn(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }
}
