package com.im.vt.ui.chat;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import com.common.util.SimpleCallback;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.AiBodyRealm;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.ext.DialogExtKt;
import com.im.vt.model.ContactModel;
import com.im.vt.model.DataHelper;
import com.im.vt.model.GroupModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.JobAssistantMsg;
import com.im.vt.model.entity.JobMsgPosition;
import com.im.vt.model.entity.RedpaperInfo;
import com.im.vt.model.entity.SpaceData;
import com.im.vt.model.entity.TransResult;
import com.im.vt.model.entity.TranslateResponse;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.helper.ConvertedText;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.chat.attachment.AttachmentProgress;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.Message;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.view.RedpaperLayout;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.Base64;
import com.im.vt.utils.HTMLDecoder;
import com.im.vt.utils.MD5Util;
import com.vt.common.proto.ChatMessage;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.random.Random;
import org.json.JSONArray;

public class MessagePresenter extends NavigationListFragmentPresenter<MessageFragment, IMMessage>
    implements RedpaperLayout.RedpaperListener, SensorEventListener, HTMLDecoder.HTMLDecoderCallback {
  private static final String TAG;

  private ChatInfo chatInfo;
  public boolean isBlackList = false;//默认非黑名单中
  private SpaceInfoRealm spaceInfo;

  private Set<String> idSet = new HashSet<>();
  private JobAssistantMsg jobAssistantMsg;

  private long lastSequence = -1;
  private boolean isPause = false;
  private long resumeTime = 0L;

  public String replyMessageId;
  public IMMessage replyMessage;

  private void initredpaperInfo(IMMessage msgs, RedpaperInfo info) {
    // The current user's own red packets take their name and avatar from the cached user. Other
    // red packets take them from the message.
    if (TextUtils.equals(info.getSender(), VtUserCache.getInstance().getIdentifier())) {
      VTUser vtUser = VtUserCache.getInstance().getVTUser();
      String nickName = AppUtil.getNickName(null, vtUser.getLastName());
      info.setSenderName(nickName);
      info.setAvatar(vtUser.getAvatar());
    } else {
      info.setSenderName(msgs.getName());
      info.setAvatar(msgs.getAvatar());
    }
  }

  //指定成员是否在群组中
  private boolean isInGroup(String identifier) {
    boolean isGroup = false;
    // This returns false when the group user list is empty.
    for (GroupMember member : chatInfo.getGroupUserList()) {
      if (identifier.equals(member.getIdentifier())) {
        isGroup = true;
        break;
      }
    }
    return isGroup;
  }

  private boolean isMyManagerRoom() {
    return chatInfo != null && chatInfo.isMyManager();
  }

  private boolean isMyMessage(String conversionId) {
    return chatInfo != null && chatInfo.getConversionId().equals(conversionId);
  }

  private static boolean isPlayVoice(String messageId) {
    return TextUtils.equals(DataHelper.getPlayVoice().getMsgId(), messageId);
  }

  /**
   * On the reply screen, only replies whose quoted message is replyMessageId pass. Every other
   * screen accepts all messages.
   */
  private boolean isReplyNeedAddToUI(IMMessage message) {
    //非回复界面，或是回复当前消息的回复消息
    return !isReply()
        || (message.getMsgType() == MsgType.reply
        && message.getReplyMessage() != null
        && replyMessageId.equals(message.getReplyMessage().getMessageId()));
  }

  /**
   * This has a side effect: the first call for an id records it and returns false, and every later
   * call with that id returns true.
   */
  private boolean isSame(IMMessage imMessageBean) {
    String messageId = imMessageBean.getMessageId();
    if (idSet.contains(messageId)) {
      return true;
    }
    idSet.add(messageId);
    return false;
  }

  /**
   * Draft, sending and failed messages count as not sent. Every other status counts as sent.
   */
  private boolean isSentMsg(IMMessage message) {
    MsgStatus msgStatus = message.getMsgStatus();
    return msgStatus != MsgStatus.draft
        && msgStatus != MsgStatus.sending
        && msgStatus != MsgStatus.fail;
  }

  /**
   * These static accessors let code outside the class reach private members.
   */
  public static SpaceInfoRealm accessSpaceInfo(MessagePresenter presenter) {
    return presenter.spaceInfo;
  }

  public static boolean accessQueryRemoteGroupMessages(MessagePresenter presenter, List messages, boolean isRefresh) {
    return presenter.queryRemoteGroupMessages(messages, isRefresh);
  }

  public static void accessAddDisposable(MessagePresenter presenter, Disposable disposable) {
    presenter.addDisposable(disposable);
  }

  private void onAudioConvertTextSuccess(IMMessage message, int position, ConvertedText text) throws Exception {
    // State 1 marks conversion in progress with partial text, 2 marks it finished and -1 marks it
    // failed.
    message.setAudioConvertTextState(1);
    message.setAudioConvertedText(text.getStartText());
    message.setAudioConvertingText(text.getEndText());
    getAdapter().update(message, position);
    if (position == getAdapter().getCount() - 1) {
      scrollToPositon(position);
    }
  }

  private void onAudioConvertTextError(IMMessage message, int position, Throwable e) throws Exception {
    message.setAudioConvertTextState(-1);
    getAdapter().update(message, position);
    Utils.toast(e.getMessage());
  }

  private void onAudioConvertTextComplete(IMMessage message, int position) throws Exception {
    message.setAudioConvertTextState(2);
    getAdapter().update(message, position);
    if (position == getAdapter().getCount() - 1) {
      scrollToPositon(position);
    }
  }

  //网页链接解析完成后刷新对应消息
  private void updateHtmlMessage(Message message) {
    try {
      int index = getAdapter().getAllData().indexOf(message);
      if (index >= 0) {
        Message item = (Message) getAdapter().getAllData().get(index);
        item.setHtmlTitle(message.getHtmlTitle());
        item.setHtmlContent(message.getHtmlContent());
        item.setHtmlIcon(message.getHtmlIcon());
        getAdapter().notifyItemChanged(index);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onBlackListChecked(Boolean isBlack) throws Exception {
    isBlackList = isBlack;
  }

  private void onContactDeleteChecked(Boolean isDeleted) throws Exception {
    getView().hideInput(!isDeleted);
  }

  //截屏：页面恢复 2.5 秒后的截图才处理
  private void onScreenShotCaptured(String imagePath) {
    // For example, with resumeTime 10000, a file modified at 12000 is ignored and one at 12500 is
    // handled.
    long lastModified = new File(imagePath).lastModified();
    LogUtil.d(TAG, "checkScreenShot imagePath " + imagePath);
    if (!isPause && getSpaceInfo() == null && lastModified >= resumeTime + 2500L) {
      setScreenShot();
    }
  }

  //删除消息失败提示
  private void onDelMsgsError(Throwable e) throws Exception {
    if (getView() == null) {
      return;
    }
    getView().getExpansion().dismissProgressDialog();
    Utils.toast(getView().getString(R.string.del_err));
  }

  //撤回消息失败提示
  private void onDoAllRecallError(Throwable e) throws Exception {
    if (getView() == null) {
      return;
    }
    getView().getExpansion().dismissProgressDialog();
    Utils.toast(getView().getString(R.string.withdraw_err));
  }

  private Unit onFollowAiSuccess(AiBodyRealm realm) {
    realm.realmSet$follow(true);
    DialogExtKt.hideLoading(getActivity());
    if (getView() != null) {
      getView().onFollowAi();
    }
    return null;
  }

  private Unit onFollowAiFail(Integer code, String errorMessage) {
    DialogExtKt.hideLoading(getActivity());
    return null;
  }

  //解析推送消息，并补齐缺失的发送者信息
  private static void parsePushMessages(String json, String conversationId, ObservableEmitter emitter) throws Exception {
    try {
      JSONArray array = new JSONArray(json);
      List<ChatMessage.PushMessage> pushMessages = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        pushMessages.add(ChatMessage.PushMessage.parseFrom(Base64.decode(array.getString(i))));
      }
      Set<String> senders = new HashSet<>();
      for (ChatMessage.PushMessage pushMessage : pushMessages) {
        for (ChatMessage.ConversationMessages conversationMessages : pushMessage.getConversationMessagesList()) {
          for (ChatMessage.Content content : conversationMessages.getContentList()) {
            senders.add(content.getSender().getIdentifier());
          }
        }
      }
      // Senders already known as group members are dropped, then known contacts, so only senders
      // unknown to both are fetched remotely.
      Set<String> absentMembers = AbsModel.getInstance(GroupModel.class).getAbsentGroupMembers(conversationId, senders);
      if (!absentMembers.isEmpty()) {
        absentMembers = AbsModel.getInstance(ContactModel.class).getAbsentContacts(absentMembers);
      }
      if (absentMembers.isEmpty()) {
        emitter.onNext(pushMessages);
        emitter.onComplete();
        return;
      }
      // The messages are emitted only if every remote contact lookup succeeded. Any failure turns
      // the whole batch into an error.
      if (AbsModel.getInstance(ContactModel.class).getRemoteContacts(absentMembers).getFails().isEmpty()) {
        emitter.onNext(pushMessages);
      } else {
        emitter.onError(new RuntimeException("\u5305\u542b\u5931\u8d25\u67e5\u8be2"));
      }
      emitter.onComplete();
    } catch (Exception e) {
      LogUtil.e(TAG, e);
      emitter.onError(e);
      emitter.onComplete();
    }
  }

  private void onPushMessagesParsed(List<IMMessage> messages, boolean isRefresh, boolean isUpdateLast,
      List<ChatMessage.PushMessage> pushMessages) throws Exception {
    saveMessages(messages, isRefresh, pushMessages, isUpdateLast);
  }

  private static void onHandleMsgError(Throwable e) throws Exception {
    LogUtil.e(TAG, e);
  }

  //查找消息位置并标记播放定位动画
  private void findMessagePosition(IMMessage message, ObservableEmitter emitter) throws Exception {
    // -1 is emitted when no item equals the message. Only the first match is marked for the find
    // animation.
    List<IMMessage> allData = getAdapter().getAllData();
    int position = -1;
    for (int i = 0; i < allData.size(); i++) {
      IMMessage item = allData.get(i);
      if (message.equals(item)) {
        item.setPlayFindAnim(true);
        position = i;
        break;
      }
    }
    emitter.onNext(position);
    emitter.onComplete();
  }

  private void onMessagePositionFound(Integer position) throws Exception {
    if (getView() != null) {
      getView().getListView().smoothScrollToPosition(position);
      getAdapter().notifyItemChanged(position.intValue());
    }
  }

  /**
   * messages must be non-empty, since the first element sets lastSequence. Local display runs only
   * when neither the private-letter load nor the remote group query took over.
   */
  private void onLoadMsgResult(boolean isRefresh, List<IMMessage> messages) throws Exception {
    lastSequence = messages.get(0).getSequence();
    if (!getMessagesPrivateLetter(messages, isRefresh) && !queryRemoteGroupMessages(messages, isRefresh)) {
      initLocalMsg(isRefresh, false, messages, true);
      if (getView() != null) {
        // The found message is at the top after a local reload, so it scrolls to position 0 and
        // plays the find animation there.
        getView().getListView().smoothScrollToPosition(0);
        ((IMMessage) getAdapter().getAllData().get(0)).setPlayFindAnim(true);
        getAdapter().notifyItemChanged(0);
      }
    }
  }

  private void onEmoticonPackageUpdated(EmoticonPackage data) {
    if (getView() != null) {
      getView().initEmotion();
    }
  }

  private void onMessageDeleted(IMMessage message) {
    int itemIndex = getItemIndex(message.getMessageId());
    if (itemIndex >= 0 && itemIndex < getAdapter().getCount()) {
      IMMessage item = (IMMessage) getAdapter().getItem(itemIndex);
      getAdapter().remove(item);
      // The reply count is recalculated only after an item was actually removed.
      setReplyNum();
    }
  }

  private void onMessageAttachmentChanged(final IMMessage message) {
    if (isMyMessage(message.getConversationId())) {
      if (getView() == null) {
        return;
      }
      getView().onAttachmentStatusChange(message);
      onMessageStatusChange(message);
    }
  }

  private void onMessageUpdated(IMMessage message) {
    if (isMyMessage(message.getConversationId()) && getView() != null) {
      int itemIndex = getItemIndex(message.getMessageId());
      LogUtil.d(TAG, "messageUpdateObserver : " + itemIndex);
      if (itemIndex >= 0 && itemIndex < getAdapter().getCount()) {
        IMMessage item = (IMMessage) getAdapter().getItem(itemIndex);
        item.setContent(message.getContent());
        item.setMsgAttachment(message.getMsgAttachment());
        // Adapter positions include header rows, so the data index is shifted by the header count.
        getAdapter().notifyItemChanged(itemIndex + getAdapter().getHeaderCount());
      } else {
        // A message not yet in the list is appended and the list jumps to the bottom.
        getAdapter().add(message);
        getView().scrollToBottom();
      }
    }
  }

  private void onAttachmentProgressReceived(AttachmentProgress progress) {
    if (getView() != null) {
      onAttachmentProgressChange(progress);
    }
  }

  /**
   * The data index is shifted by the header count to get the adapter position.
   */
  private void refreshAttachmentItem(int index) {
    getAdapter().notifyItemChanged(index + getAdapter().getHeaderCount());
  }

  //界面初始化后发送求职助手消息和招呼语
  private void sendJobAssistantGreeting() {
    // Nothing is sent when there are no positions. Otherwise only the first position's id is used,
    // and the job message is sent before the greeting text.
    if (jobAssistantMsg.getPositions().size() > 0) {
      sendMsg(MessageBuilder.createJobAssistantMsg(jobAssistantMsg,
          ((JobMsgPosition) jobAssistantMsg.getPositions().get(0)).getPosId()), false);
      sendMsg(MessageBuilder.createTextMessage(getView().getString(
          R.string.str_job_say_hello)), false);
    }
  }

  private void refreshItemAt(int index) {
    getAdapter().notifyItemChanged(index + getAdapter().getHeaderCount());
  }

  private static void onSpaceDataLoaded(SimpleCallback callback, SpaceData data) throws Exception {
    if (callback != null) {
      callback.onSuccess(data);
    }
  }

  private void onSpaceRoomListLoaded(SimpleCallback callback, List list) throws Exception {
    if (callback != null) {
      callback.onSuccess(list);
    } else if (getView() != null) {
      ((MessageFragment) getView()).fillRoom(list);
    }
  }

  //空间刷新后重新定位当前房间，房间不存在则切换到其他房间
  private void onSpaceRefreshed(SpaceInfoRealm space) throws Exception {
    spaceInfo = space;
    if (getView() != null) {
      getView().onRefreshSpace();
    }
    querySpaceRoomList(new SimpleCallback<List<ChatInfo>>() {
      @Override
      public void onSuccess(List<ChatInfo> chats) {
        if (MessagePresenter.this.getView() != null) {
          MessagePresenter presenter = MessagePresenter.this;
          ChatInfo info = MessagePresenter.findChatInfoFor(presenter,
              MessagePresenter.getChatInfo2(presenter).getConversionId(), chats);
          if (info != null) {
            MessagePresenter.setChatInfo2(MessagePresenter.this, info);
            ((MessageFragment) MessagePresenter.this.getView()).fillRoom(chats);
            return;
          }
          ChatInfo validInfo = MessagePresenter.findValidChatRoomFor(MessagePresenter.this, chats);
          if (validInfo != null) {
            EventBusUtil.post("switch_space_room", new String[]{space.getId(), validInfo.getConversionId()});
          }
        }
      }
    });
  }

  private static int compareByTime(IMMessage message, IMMessage other) {
    return Long.compare(message.getTime(), other.getTime());
  }

  //追加晚于指定时间的远程消息
  private void onRemoteMessagesLoaded(long lastTime, List<IMMessage> messages, boolean isUpdateLast,
      boolean isRefresh, List<IMMessage> remoteMessages) throws Exception {
    if (remoteMessages != null && !remoteMessages.isEmpty()) {
      int size = remoteMessages.size();
      for (int i = 0; i < size; i++) {
        if (remoteMessages.get(i).getTime() > lastTime) {
          messages.addAll(remoteMessages.subList(i, size));
          break;
        }
      }
      if (messages.isEmpty()) {
        return;
      }
      // Sorting is ascending by time, so the last element is the newest and drives the
      // conversation's last-message update.
      Collections.sort(messages, MessagePresenter::compareByTime);
      if (isUpdateLast && messages.size() > 0) {
        IMMessage lastMessage = messages.get(messages.size() - 1);
        VTUIHelper.getInstance().getConversationObservable()
            .notifyConversationUpdateForLastMessage(getChatInfo().getConversionId(), lastMessage, 0L);
      }
      initLocalMsg(isRefresh, true, messages);
    }
  }

  private static void onVoiceSavedToMsg(IMMessage message, Boolean saved) throws Exception {
    EventBusUtil.post("refresh_msg", message);
  }

  private static void onReplyNumLoaded(IMMessage message, Integer replyNum) throws Exception {
    message.setReplyNum(replyNum);
    VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(message);
  }

  //拼接翻译结果，原文映射中存在的内容直接使用原文
  private void onTranslateResult(IMMessage message, Map map, int position, TranslateResponse response) throws Exception {
    if (TextUtils.isEmpty(response.getError_code())) {
      StringBuilder builder = new StringBuilder();
      // When the source and target languages match, the message content is used unchanged.
      if (!response.getFrom().equals(response.getTo())) {
        boolean appended = false;
        for (TransResult result : response.getTrans_result()) {
          String original = (String) map.get(result.getSrc());
          if (!TextUtils.isEmpty(original)) {
            builder.append(original);
            appended = false;
            continue;
          }
          if (appended) {
            builder.append("\n");
          }
          builder.append(result.getDst());
          appended = true;
        }
      } else {
        builder.append(message.getContent());
      }
      // Translate state 2 marks a finished translation and -1 a failed one.
      message.setTranslateState(2);
      message.setTranslateContent(builder.toString());
      getAdapter().update(message, position);
    } else {
      message.setTranslateState(-1);
      getAdapter().update(message, position);
      Utils.toast(response.getError_msg());
    }
    // The list scrolls only when the updated item is the last one, so reading older messages is
    // not interrupted.
    if (position == getAdapter().getCount() - 1) {
      scrollToPositon(position);
    }
  }

  private void onTranslateError(IMMessage message, int position, Throwable e) throws Exception {
    message.setTranslateState(-1);
    getAdapter().update(message, position);
  }

  private void onGroupMemberLoaded(List<GroupMember> members) throws Exception {
    if (getView() != null) {
      chatInfo.setGroupUserList(members);
      getView().setGroupTitle(members.size());
      checkNotInGroup();
      if (getView() != null) {
        getView().initTitle(AppUtil.getChatName(getChatInfo()));
      }
    }
  }

  /**
   * Because && binds before ||, this matches group messages whose receiver is the identifier, and
   * messages with an origin room whose origin user is the identifier. Raw data indices are
   * emitted, and the consumer adds the header count.
   */
  private void findGroupNickNameItems(String identifier, String nickName, ObservableEmitter emitter) throws Exception {
    for (int i = 0; i < getAdapter().getCount(); i++) {
      IMMessage item = (IMMessage) getAdapter().getItem(i);
      if (item.getConversationType() == ConversationType.GROUP && identifier.equals(item.getReceiver())
          || !TextUtils.isEmpty(item.getOriginRoomId()) && identifier.equals(item.getOriginUserIdentifier())) {
        item.setGroupNickName(nickName);
        emitter.onNext(i);
      }
    }
    emitter.onComplete();
  }

  private void onGroupNickNameItemFound(Integer position) throws Exception {
    if (position.intValue() > -1) {
      getAdapter().notifyItemChanged(position.intValue() + getAdapter().getHeaderCount());
    }
  }

  /**
   * The member nickname is changed in every room that has that member. TRUE is emitted even when
   * the view is gone.
   */
  private void updateRoomMemberNickName(String identifier, String nickName, ObservableEmitter emitter) throws Exception {
    if (getView() != null) {
      for (ChatInfo room : getView().getRoomAdapter().getData()) {
        for (GroupMember member : room.getGroupUserList()) {
          if (member.getIdentifier().equals(identifier)) {
            member.setNickName(nickName);
          }
        }
      }
    }
    emitter.onNext(Boolean.TRUE);
  }

  public static void accessUpdateGroupMember(MessagePresenter presenter, String conversationId) {
    presenter.updateGroupMember(conversationId);
  }

  private String makeRandomStr() {
    String md5String = MD5Util.getMD5String("" + Random.Default.nextLong());
    return md5String.length() > 16 ? md5String.substring(0, 10) : md5String;
  }

  public static void accessChangeMessageStatusForRedpaper(MessagePresenter presenter, IMMessage message, RedpaperInfo info) {
    presenter.changeMessageStatusForRedpaper(message, info);
  }

  public static void accessInitredpaperInfo(MessagePresenter presenter, IMMessage message, RedpaperInfo info) {
    presenter.initredpaperInfo(message, info);
  }

  /**
   * Synchronized so progress updates arriving together do not interleave while the item is looked
   * up and its progress is set.
   */
  private synchronized void onAttachmentProgressChange(final AttachmentProgress progress) {
    LogUtil.d(TAG, "onAttachmentProgressChange progress.messageId(): " + progress.getUuid());

    int index = getItemIndex(progress.getUuid());
    LogUtil.d(TAG, "onAttachmentProgressChange : " + index);
    if (index < 0 || index >= getAdapter().getCount()) {
      return;
    }

    IMMessage msg = (IMMessage) getAdapter().getItem(index);
    LogUtil.d(TAG, "onAttachmentProgressChange : " + msg.getMsgStatus()
        + " , item.getAttachStatus() : " + msg.getAttachStatus().name()
        + " , item.getName() :" + msg.getName());

    msg.setAttachProgress(progress);
    // The redraw is posted to the list view's thread. The index is the one found above, not looked
    // up again.
    getView().getListView().post(() -> refreshAttachmentItem(index));
  }
}
