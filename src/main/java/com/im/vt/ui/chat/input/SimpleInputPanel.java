/*
 * Runs a chat input bar: a multi-line emoticon-aware text field, an emoticon sub-panel toggled
 * against the soft keyboard, a grid of send actions and a text send button, with real sending,
 * pickers and dialogs handed to a MessageWorker. The constructor stores its inputs and then looks
 * up views, wires listeners and fills the emoticon keyboard, in that order. Typing @ or # in a
 * group opens a picker whose result comes back through setAitContent or setJinContent. Those calls
 * insert span blocks and record them in two lists, which getAitBlocks and getJinBlocks later
 * reconcile with the spans still in the text. A private-chat send to a blacklisted peer is held
 * behind an unblock dialog that replays the action on success.
 */
package com.im.vt.ui.chat.input;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.AithInfo;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.chat.emoticon.CustomEmoticonActivity;
import com.im.vt.ui.chat.listener.MessageWorker;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.group.GroupAitActivity;
import com.im.vt.ui.old.CardChoiceActivity;
import com.im.vt.ui.redpaper.RedpaperActivity;
import com.im.vt.ui.redpaper.RedpaperType;
import com.im.vt.ui.redpaper.TransferAccountActivity;
import com.im.vt.ui.view.MicrophoneView;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.ClickUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.vt.common.proto.Contact;
import com.vt.common.proto.NotifyCommonData;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.EmoticonsKeyBoard;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.model.FormatRange;
import sj.keyboard.widget.model.Range;

public class SimpleInputPanel implements BaseInputPanel,
    EmoticonClickListener,
    KeyboardUtil.OnKeyboardShowingListener,
    KPSwitchConflictUtil.SwitchClickListener, View.OnTouchListener,
    RecyclerArrayAdapter.OnItemClickListener {

  private static final String TAG = "SimpleInputPanel";
  protected View view;
  protected EmoticonsEditText sendEdt;
  protected ImageView ivMsgImg;
  protected TextView ivTextSend;
  protected LinearLayout sendMsgLayout;
  protected KPSwitchPanelLinearLayout panelRoot;
  /**
   * Emoticon sub-panel inside panelRoot; it is paired with ivMsgImg as its trigger when the
   * conflict util is attached.
   */
  protected EmoticonsKeyBoard ek_emotions;
  private Activity mActivity;
  private MessageWorker worker;

  private MicrophoneView mvRecord;

  /**
   * No draft is kept, so callers always get null.
   */
  @Nullable
  @Override
  public String getDraft() {
    return null;
  }

  @Override
  public void updateUserLimits(@NonNull NotifyCommonData.LimitsUser limitsUser) {

  }

  /**
   * Only onTextChanged acts: it keeps the send button visible exactly while the field holds text.
   */
  public class MsgWatch implements TextWatcher {

    @Override
    public void afterTextChanged(Editable edit) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
        int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
        int count) {
      showVoiceBtn(s.toString());
    }

  }

  private ChatInfo chatInfo;

  /**
   * All four fields are set before init, because the listeners registered there later read
   * chatInfo and worker.
   */
  public SimpleInputPanel(Activity mActivity, View inputView, ChatInfo chatInfo,
      MessageWorker worker) {
    this.mActivity = mActivity;
    this.view = inputView;
    this.chatInfo = chatInfo;
    this.worker = worker;
    init();
  }

  @Override
  public void setDraft(@Nullable String draft,
      @Nullable ArrayList<AithInfo> atBeans,
      @Nullable List<AitBlock> aits) {

  }

  @Override
  public void setSendEnable(boolean isEnable) {
  }

  @Override
  public void setChatInfo(@NonNull ChatInfo chatInfo) {

  }

  @Override
  public void append(@NonNull String content, @NonNull ChatInfo chatInfo, @NonNull List<JinBlock> jins,
                     @NonNull List<AitBlock> aits) {

  }

  @Override
  public void setPermission() {
  }

  @Override
  public void hideVoiceLayout(boolean isAllforbiden) {
  }

  @Override
  public void refreshState() {
  }

  /**
   * initViews must run first, since both later steps dereference the views it looks up and would
   * fail on null fields otherwise.
   */
  private void init() {
    initViews();
    initInputListener();
    initEmotion();
  }

  private void initInputListener() {
    // Keyboard show and hide events are reported to onKeyboardShowing.
    KeyboardUtil.attach(mActivity, panelRoot, this);
    // Ties panel and keyboard switching to sendEdt; clicks on ivMsgImg toggle the emoticon
    // keyboard and are reported to onClickSwitch.
    KPSwitchConflictUtil.attach(panelRoot, sendEdt, this,
        new KPSwitchConflictUtil.SubPanelAndTrigger(ek_emotions, ivMsgImg));// 绑定
    sendEdt.setFocusable(true);
    sendEdt.setSingleLine(false);
    // The field grows to at most five lines and caps input at 1024; exceeding the cap fires the
    // length listener set below, which shows a toast.
    sendEdt.setMaxLines(5);
    sendEdt.setMaxLen(1024);
    sendEdt.setChineseDoubleLen(false);
    sendEdt.setFocusableInTouchMode(true);
    // onTouch restores focusability when the field is tapped without focus, so it can take input
    // again after onClickSwitch cleared focus.
    sendEdt.setOnTouchListener(this);
    ChatUtils.initEmoticonsEditText(sendEdt);
    sendEdt.addTextChangedListener(new MsgWatch());

    // 发送消息
    ivTextSend.setOnClickListener(onClickListener);

    mvRecord = (MicrophoneView) view.findViewById(R.id.mv_record);
    // Mention triggers act only in group chats: @ opens the member picker for this conversation,
    // and # opens the room dialog anchored on the send layout, but only when a space id exists.
    sendEdt.setOnMentionInputListener(antiStr -> {
      if (chatInfo.isGroup()) {
        if (antiStr.equals("@")) {//艾特
          GroupAitActivity.startActivity(mActivity, chatInfo.getConversionId());
        } else if (antiStr.equals("#") && !TextUtils.isEmpty(chatInfo.getSpaceId())) {
          worker.showRoomDialog(chatInfo.getSpaceId(), sendMsgLayout);
          //房间弹窗
        }
      }
    });
    sendEdt.setOnTextLengthListener(() -> Utils.toast(R.string.chat_textlength_over_max));
  }

  private void initViews() {
    // 输入框
    sendEdt = (EmoticonsEditText) view.findViewById(R.id.et_simplemessage);

    ivMsgImg = (ImageView) view.findViewById(R.id.iv_msg_simpleimg);

    ivTextSend = (TextView) view.findViewById(R.id.iv_text_simplesend);

    sendMsgLayout = (LinearLayout) view.findViewById(R.id.sendSimpleMsgLayout);

    panelRoot = (KPSwitchPanelLinearLayout) view.findViewById(R.id.panel_root);

    ek_emotions = (EmoticonsKeyBoard) view.findViewById(R.id.ek_emotions);

  }

  /**
   * 发送 图片、拍照、小视频、名片、语音电话、视频电话等
   */
  private void itemClickSend(int position) {
    // Grid positions map as 0 album, 1 camera, 2 call, 3 contact card, 5 file, 6 red packet, 7
    // transfer; position 4 and anything else fall to the final toast.
    if (position == 0) { //相册
      worker.photoTask();
    } else if (position == 1) {//拍照
      worker.cameraTask();
    } else if (position == 5) {//文件
      worker.fileTask();
    } else if (position == 3) {//名片
      CardChoiceActivity.startActivity(mActivity, chatInfo.getConversionId());
    } else if (position == 2) {//通话
      // Calls are not offered in groups; they just show a toast and stop.
      if (chatInfo.isGroup()) {
        Utils.toast(mActivity.getString(R.string.coming_soon));
        return;
      }
      DialogManager.showVoiceOrVideoChatDialog(mActivity, isVideo -> {
        LogUtil.d(TAG, "isVideo : " + isVideo);
        // A call starts only when no remote peer is already active and the activity is present.
        if (!ChatUtils.hasRemotePeer()) {
          if (mActivity != null)
            ChatUtils.startVoiceOrVideoChat(mActivity, isVideo, chatInfo.getConversionId(),
                chatInfo.getReceiver());
        }
      });
    } else if (position == 6) {//红包
      // The red packet type is chosen from the chat kind, group or single, with the same
      // conversation id either way.
      if (chatInfo.isGroup()) {
        RedpaperActivity
            .startRedpaperActivity(mActivity, RedpaperType.TO_GROUP.name(),
                chatInfo.getConversionId());
      } else {
        RedpaperActivity
            .startRedpaperActivity(mActivity, RedpaperType.SINGLE.name(),
                chatInfo.getConversionId());
      }
    } else if (position == 7) {//转帐
      // Transfers exist only for private chats; in any other chat this position does nothing.
      if (chatInfo.isPrivate()) {
        TransferAccountActivity
            .startTransferAccountActivity(mActivity, chatInfo.getReceiver(),
                chatInfo.getConversionId());
      }
    } else {
      Utils.toast(mActivity.getString(R.string.coming_soon));
    }
  }

  private View.OnClickListener onClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // The listener checks two ids, but here it is only attached to the text send button.
      if (v.getId() == R.id.iv_voice_send || v.getId() == R.id.iv_text_simplesend) {
        // A true result means the unblock dialog took the click; its success callback calls
        // clickSend itself.
        if (clickbyCheckBlackList(false, -1)) {
          return;
        }
        clickSend();
      }
    }
  };

  /**
   * 点击发送消息
   */
  private void clickSend() {
    LogUtil.d(TAG, "clickSend : ");
    // A message goes out only when the field is non-empty and a reply target is set, and it is
    // always sent as a reply to that target.
    if (!TextUtils.isEmpty(sendEdt.getText().toString())) {
      if (replyMessage != null) {
        IMMessage message = MessageBuilder
            .createTextMessage(sendEdt.getText().toString());
        message.setMsgType(MsgType.reply);
        message.setReplyMessage(replyMessage);
        worker.sendMsg(message, false);
        // Clearing the text fires MsgWatch, which hides the send button again.
        sendEdt.getText().clear();
      }
    }
  }

  /**
   * Despite its name, this toggles the text send button, VISIBLE for any text and GONE for empty.
   */
  private void showVoiceBtn(String text) {
    if (!TextUtils.isEmpty(text)) {
      ivTextSend.setVisibility(View.VISIBLE);
    } else {
      ivTextSend.setVisibility(View.GONE);
    }
  }

  @Override
  public void setReplyMessage(IMMessage replyMessage) {
    this.replyMessage = replyMessage;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Back is consumed on release only while the panel is visible, closing it and the keyboard;
    // otherwise false lets the activity handle it.
    if (event.getAction() == KeyEvent.ACTION_UP &&
        event.getKeyCode() == KeyEvent.KEYCODE_BACK && panelRoot.getVisibility() == View.VISIBLE) {
      hidePanelAndKeyboard();
      return true;
    }
    return false;
  }

  @Override
  public boolean isPanelAndKeyboardShow() {
    return KPSwitchConflictUtil.isPanelAndKeyboardShow(panelRoot);
  }

  @Override
  public void hidePanelAndKeyboard() {
    KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
    // Resets the trigger to the face icon so the next tap opens the emoticon panel.
    ivMsgImg.setImageResource(R.drawable.ic_msg_face);
  }

  @Override
  public void initEmotion() {

    // Existing toolbar items are removed first, so calling this again does not add duplicate page
    // sets.
    ek_emotions.getEmoticonsToolBarView().removeItems();

    PageSetAdapter pageSetAdapter = ChatUtils.getCommonAdapter(mActivity, this);
    ChatUtils.addXhsPageSetEntity(pageSetAdapter, mActivity, this);

    ek_emotions.setAdapter(pageSetAdapter);
  }


  @Nullable
  @Override
  public EmoticonsEditText getSendEdt() {
    return sendEdt;
  }

  @Override
  public void stop() {

  }

  @Override
  public void setAitContent(AitBlock aitBlock, boolean fromButton) {
    // When triggered by a typed @, that character is deleted so the span brings its own @.
    // Example: text "hi @" with caret 4: delete 3..4, index 3, insert a 5-character block, caret
    // set to 8.
    int index = sendEdt.getSelectionStart();

    if (!fromButton) {
      Editable text = sendEdt.getText();
      text.delete(index - 1, index);  //去除掉@ 字符，直接 插入另一个带@的span
      index--; //插入之后，从这之后的位置插入
    }
    index += aitBlock.charSequence().length();
    aitBlocks.add(aitBlock);
    sendEdt.insert(aitBlock);

    sendEdt.setSelection(index);
    // Re-shows the keyboard, which a picker screen may have hidden.
    QMUIKeyboardHelper.showKeyboard(sendEdt, true);
  }

  @Override
  public void showAiCallButton(boolean isShow) {
  }

  @Override
  public void initReplyBanner(@Nullable IMMessage imMessage) {

  }

  @Override
  public void setJinContent(JinBlock jinBlock) {
    // Unlike the @ path, the # is detected from the character before the caret. Example: "go #"
    // with caret 4 deletes it, index 3, a 6-character block leaves the caret at 9; with no # the
    // block goes at the caret.
    int index = sendEdt.getSelectionStart();
    Editable text = sendEdt.getText();
    if (text != null) {
      String content = text.toString();
      if (index > 0 && "#".equals(String.valueOf(content.charAt(index - 1)))) {
        text.delete(index - 1, index);  //去除掉# 字符，直接 插入另一个带#的span
        index--; //插入之后，从这之后的位置插入
      }
    }
    index += jinBlock.charSequence().length();
    jinBlocks.add(jinBlock);
    sendEdt.insert(jinBlock);

    sendEdt.setSelection(index);
    QMUIKeyboardHelper.showKeyboard(sendEdt, true);
  }

  @Override
  public List<JinBlock> getJinBlocks() {
    // Each FormatRange still in the text is matched against the recorded blocks by room id. A
    // matched block moves to the result and leaves the list, so two ranges never claim the same
    // block. Blocks whose spans were deleted are then dropped, so a second call returns empty
    // until new blocks are inserted.
    List ranges = sendEdt.getRangeManager().get();

    List<JinBlock> jinBlocks = new ArrayList<>();
    for (Range range : (List<Range>) ranges) {
      if (range instanceof FormatRange) {
        for (JinBlock name : this.jinBlocks) {
          FormatRange formatRange = (FormatRange) range;
          if (formatRange.getConvert().oriCharSequence().equals(name.getRoomId())) {
            jinBlocks.add(name);
            this.jinBlocks.remove(name);
            break;
          }
        }
      }
    }

    this.jinBlocks.clear();
    return jinBlocks;
  }

  @Override
  public List<AitBlock> getAitBlocks() {
    // Same reconciliation as getJinBlocks, matching each FormatRange against an AitBlock
    // identifier; the list is emptied afterwards, so results can be read only once.
    List ranges = sendEdt.getRangeManager().get();

    List<AitBlock> aits = new ArrayList<>();
    for (Range range : (List<Range>) ranges) {
      if (range instanceof FormatRange) {
        FormatRange formatRange = (FormatRange) range;
        for (AitBlock d : aitBlocks) {
          if (formatRange.getConvert().oriCharSequence().equals(d.getIdentifier())) {
            aits.add(d);
            aitBlocks.remove(d);
            break;
          }
        }
      }
    }

    aitBlocks.clear();
    return aits;
  }

  @Override
  public void edit() {

  }

  @Nullable
  @Override
  public ArrayList<AithInfo> getAithInfos() {
    return null;
  }

  /**
   * Blocks inserted since the last collection; entries may outlive their spans until the matching
   * getter reconciles them.
   */
  public List<AitBlock> aitBlocks = new ArrayList<>();
  public List<JinBlock> jinBlocks = new ArrayList<>();

  @Override
  public void onItemClick(int position) {
    // Rapid repeat taps are dropped before the blacklist check, so no second dialog or action
    // starts.
    if (ClickUtils.isFastDoubleClick()) {
      return;
    }
    if (clickbyCheckBlackList(true, position)) {
      return;
    }
    itemClickSend(position);
  }


  @Override
  public void onEmoticonClick(Object necessaryData, int actionType,
      boolean isAddBtn) {
    // The add button opens the custom emoticon screen. Text emoticons are inserted into the field,
    // any other kind is sent at once, and data that is not an EmoticonEntity is ignored.
    if (isAddBtn) {
      CustomEmoticonActivity.startCustomEmoticonActivity(mActivity);
    } else {
      if (necessaryData == null) {
        return;
      }
      EmoticonEntity emoticon = null;
      if (necessaryData instanceof EmoticonEntity) {
        emoticon = (EmoticonEntity) necessaryData;
      }

      if (emoticon != null) {
        if (actionType == ChatUtils.EMOTICON_CLICK_TEXT) {
          String content = emoticon.getContent();
          if (TextUtils.isEmpty(content)) {
            return;
          }
          int index = sendEdt.getSelectionStart();
          Editable editable = sendEdt.getText();
          // Inserts at the selection start without replacing a selected range.
          editable.insert(index, content);

        } else {
          IMMessage message = MessageBuilder.createEmoticonMessage(emoticon);
          worker.sendMsg(message, false);
        }
      } else {
        return;
      }

    }
  }

  @Override
  public void onKeyboardShowing(boolean isShowing) {
    // Only the showing edge matters: the list scrolls to the end and the trigger returns to the
    // face icon.
    if (isShowing) {
      worker.scrollToBottom();
      if (ivMsgImg != null) {
        ivMsgImg.setImageResource(R.drawable.ic_msg_face);
      }
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Returning false leaves the touch to the edit text, so normal caret handling still happens.
    if (!sendEdt.isFocused()) {
      sendEdt.setFocusable(true);
      sendEdt.setFocusableInTouchMode(true);
    }
    return false;
  }

  @Override
  public void onClickSwitch(View v, Boolean panelState) {
    LogUtil.d(TAG, "onClickSwitch : " + panelState);
    // A false panelState means the keyboard is taking over: face icon and focus on the field. True
    // or null means a panel is open, so focus is cleared and the icon shows the keyboard.
    if (v != null) {
      if (v.getId() == R.id.iv_msg_simpleimg) {
        if (panelState != null && !panelState) {
          ivMsgImg.setImageResource(R.drawable.ic_msg_face);
          sendEdt.requestFocus();
        } else {
          sendEdt.clearFocus();
          ivMsgImg.setImageResource(R.drawable.icon_keyborad);
        }
      } else if (v.getId() == R.id.iv_msg_more) {
        if (panelState != null && !panelState) { // 加号处理
          sendEdt.requestFocus();
        } else {
          sendEdt.clearFocus();
          ivMsgImg.setImageResource(R.drawable.ic_msg_face);
        }
      }
      // Runs for every non-null view, so the list stays at its end whichever mode is entered.
      worker.scrollToBottom();
    }

  }

  /**
   * Reply target read by clickSend; without it clickSend sends nothing.
   */
  public IMMessage replyMessage;

  /**
   * Returns true only for a private chat whose peer is blacklisted, after showing an unblock
   * dialog; false lets the caller go on. On unblock success the local flag is cleared, listeners
   * are notified, and the original action is replayed: the grid position when itemclik is true,
   * otherwise clickSend.
   */
  public boolean clickbyCheckBlackList(boolean itemclik, int position) {
    if (chatInfo.isPrivate() && worker.isBlackList()) {
      DialogManager.showDialog(mActivity, "",
          mActivity.getString(R.string.contact_remove_blacklist), view -> AbsModel
              .getInstance(UserModel.class)
              .addToBlackListReq(chatInfo.getReceiver(), false,
                  new BaseCallback<Contact.AddToBlackListRsp>() {
                    @Override
                    public void onSucc(
                        Contact.AddToBlackListRsp data) {
                      worker.setBlackList(false);
                      VTUIHelper.getInstance()
                          .notifyBlackListChange(chatInfo.getReceiver(), false);
                      if (itemclik) {
                        itemClickSend(position);
                      } else {
                        clickSend();
                      }
                    }
                  }), null);
      return true;
    }
    return false;
  }
}
