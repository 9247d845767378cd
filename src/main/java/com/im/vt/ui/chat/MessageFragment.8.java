package com.im.vt.ui.chat;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.component.imagewatcher.ImageWatcherHelper;
import com.common.util.AudioListener;
import com.common.util.GsonUtil;
import com.common.util.SimpleCallback;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.NavigationListFragment;
import com.framework.mvp.model.AbsModel;
import com.hjq.permissions.XXPermissions;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.ext.PermissionExtKt;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.ContactModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.AppletItem;
import com.im.vt.model.entity.CallEndMessage;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.WebApp;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.chat.attachment.BlogAttachment;
import com.im.vt.ui.chat.attachment.CardAttachment;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.LocationAttachment;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.chat.attachment.SpaceAttachment;
import com.im.vt.ui.chat.attachment.TransferAccountAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.input.BaseInputPanel;
import com.im.vt.ui.chat.listener.DownloadListener;
import com.im.vt.ui.chat.listener.IReusable;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.listener.MessageWorker;
import com.im.vt.ui.chat.location.MapLocationActivity;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.discovery.CircleUserInfoActivity;
import com.im.vt.ui.favorite.FavoriteDetailActivity;
import com.im.vt.ui.favorite.FavoriteType;
import com.im.vt.ui.meeting.api.MeetingApi;
import com.im.vt.ui.meeting.api.UpdateMembers;
import com.im.vt.ui.meeting.helper.MeetingHelper;
import com.im.vt.ui.profile.VlogListActivity;
import com.im.vt.ui.qrcode.QRCodeActivity;
import com.im.vt.ui.redpacket.RedPacketDetailActivity;
import com.im.vt.ui.redpaper.RedPacketStatus;
import com.im.vt.ui.space.join.InviteJoinActivity;
import com.im.vt.ui.space.room.blog.RoomBlogDetailsActivity;
import com.im.vt.ui.space.room.notice.RoomEventDetailsActivity;
import com.im.vt.ui.videoplayer.VideoCommonPlayerActivity;
import com.im.vt.ui.web.CommonWebViewActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.FileBrowserUtils;
import com.im.vt.utils.SPUtil;
import com.im.vt.utils.WalletHelperUtil;
import com.im.vt.webrtc.CallManager;
import com.im.vt.webrtc.WebRtcViewModel;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.vt.common.proto.BlockchainLuckMoney;
import com.vt.common.proto.Call;
import com.vt.common.proto.User;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Chat message list screen. It routes taps on message bubbles and avatars to the matching viewer,
 * player or detail page, and also handles image viewing, permission callbacks and call and meeting
 * events.
 */
@RequiresPresenter(MessagePresenter.class)
public class MessageFragment extends NavigationListFragment<MessagePresenter, IMMessage> implements MessageListener, ImageWatcher.Loader, ImageWatcher.OnPictureLongPressListener, ImageWatcher.OnPictureClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, ImageWatcher.OnMenuClickListener, MessageWorker, ImageWatcher.OnPicturePageChangedListener, IReusable {

    public BaseInputPanel inputPanel;
    private boolean multiSelect;
    /**
     * 图像及视频
     */
    private ImageWatcherHelper imageWatcherHelper;
    public QMUIPopup listPopup;
    private TextWatcher textWatcher;
    private String TAG = "MessageFragment";
    /**
     * Time of the last accepted call-bubble tap. Starting at 0 lets the first tap through.
     */
    private long lastSignalRtcChatTime = 0;
    /**
     * Per-message audio playback and download listeners, keyed by string. Both maps are cleared in
     * onDestroy.
     */
    private final Map<String, AudioListener> audioPlayMap = new HashMap<>();
    private final Map<String, DownloadListener> audioDownloadMap = new HashMap<>();
    @SuppressLint("NotifyDataSetChanged")
    protected final SharedPreferences.OnSharedPreferenceChangeListener spListener;

    public List<IMMessage> messageList;

    /**
     * Dispatches a bubble tap by message type. Types with no branch are ignored.
     */
    @Override
    public void onContentClick(View view, IMMessage message) {
        if (message.getMsgType() == MsgType.card) {
            CardAttachment msgAttachment = (CardAttachment) message.getMsgAttachment();
            AbsModel.getInstance(ContactModel.class).getContact(msgAttachment.getIdentifier()).
                    subscribe(contactEntity -> openCardContact(msgAttachment, contactEntity));

        } else if (message.getMsgType() == MsgType.file) {
            FileAttachment msgAttachment = (FileAttachment) message.getMsgAttachment();
            // After a file tap, this list holds exactly the tapped message and nothing else.
            messageList.clear();
            messageList.add(message);
            if (message.getMsgDirect() == MsgDirect.In) {
                // An incoming file opens only when it is marked transferred and the file is
                // present locally. Otherwise a download is queued.
                if (message.getAttachStatus() == AttachStatus.transferred && AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(message)) {
                    String url = msgAttachment.getUrl();
                    //为图片类型
                    if (FileBrowserUtils.isImage(msgAttachment.getExt())) {
                        List<Uri> list = new ArrayList<>();
                        // The image is identified by its message id, not by the attachment URL.
                        list.add(Uri.parse(message.getMessageId()));
                        // When the tapped view is an ImageView, it is registered at index 0 to
                        // match the single entry in the list.
                        if (view != null && view instanceof ImageView) {
                            SparseArray<ImageView> imgs = new SparseArray<>();
                            imgs.put(0, (ImageView) view);
                            imageWatcherHelper.show((ImageView) view, imgs, list, getChatInfo().isMediaRisk());
                        } else {
                            imageWatcherHelper.show(list, 0, getChatInfo().isMediaRisk());
                        }
                        return;
                    } else {
                        //其他文件类型
                        FileBrowserUtils.openFile(getActivity(), view, url, msgAttachment, getChatInfo().isMediaRisk());
                        return;
                    }
                } else {
                    AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(message, true);
                }
            } else {
                String url = msgAttachment.getUrl();
                // An outgoing file with no URL is treated as not yet available and is queued for
                // download.
                if (TextUtils.isEmpty(url)) {
                    AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(message, true);
                } else {
                    //为图片类型
                    if (FileBrowserUtils.isImage(msgAttachment.getExt())) {
                        List<Uri> list = new ArrayList<>();
                        list.add(Uri.parse(message.getMessageId()));
                        imageWatcherHelper.show(list, 0, getChatInfo().isMediaRisk());
                    } else {
                        //其他文件类型
                        FileBrowserUtils.openFile(getActivity(), view, url, msgAttachment, getChatInfo().isMediaRisk());
                    }
                }
            }
        } else if (message.getMsgType() == MsgType.tip) {
            // A tip only reacts when its content starts with the device-change prefix. Other tips
            // do nothing.
            if (!TextUtils.isEmpty(message.getContent()) && message.getContent().startsWith(MessageBuilder.preDeviceChange)) {
                QRCodeActivity.startQRSafeCodeActivity(getActivity(), getPresenter().getChatInfo().getConversionId(), getPresenter().getChatInfo().getReceiver());
            }
        } else if (message.getMsgType() == MsgType.video) {
            VideoAttachment msgAttachment = (VideoAttachment) message.getMsgAttachment();
            if (message.getMsgDirect() == MsgDirect.In) {
                // Incoming video follows the file rule: play only if transferred and present
                // locally, otherwise download.
                if (message.getAttachStatus() == AttachStatus.transferred && AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(message)) {
                    VideoCommonPlayerActivity.startVideoPlayerActivity(getActivity(), message, getChatInfo().isMediaRisk());
                } else {
                    AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(message, true);
                }
            } else {
                // Outgoing video is playable only once it has an image URL. Otherwise a download
                // is queued.
                if (TextUtils.isEmpty(msgAttachment.getImgUrl())) {
                    AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(message, true);
                } else {
                    VideoCommonPlayerActivity.startVideoPlayerActivity(getActivity(), message, getChatInfo().isMediaRisk());
                }
            }

        } else if (message.getMsgType() == MsgType.avchat) {
            // Debounce: taps within 2000 ms of the last accepted tap are dropped. The timestamp is
            // set before the network check, so a tap rejected for no network still starts a new
            // window.
            if ((System.currentTimeMillis() - lastSignalRtcChatTime) < 2000) return;
            lastSignalRtcChatTime = System.currentTimeMillis();
            if (!Utils.isNetWorkAvilable()) {
                Utils.toast(R.string.network_unavailable);
                return;
            }
            // No new call is started while a meeting exists, an invite or join is pending, or a
            // call is active.
            if (MeetingApi.Companion.getInstance().getMeeting() != null ||
                    MeetingHelper.INSTANCE.hasInvitingOrJoinedMeeting() ||
                    CallManager.isCalling()) {
                Utils.toast(getString(R.string.in_call));
                return;
            }
            CallEndMessage callEndMessage = AppUtil.fromJson(message.getContent(), CallEndMessage.class);
            // Only the CALL_VIDEO type name makes this a video call. Any other type starts a voice
            // call.
            boolean isVideo = callEndMessage.getType().equals(Call.CallType.CALL_VIDEO.name());
            //检测权限
            if (XXPermissions.isGranted(getActivity(), PermissionExtKt.getCameraAndAudio())) {
                toP2PCall(isVideo);
            } else {
                PermissionExtKt.reqPermissions(getActivity(), PermissionExtKt.getCameraAndAudio(),
                        () -> onCallPermissionGranted(isVideo),
                        denied -> onCallPermissionDenied(denied));
            }
        } else if (message.getMsgType() == MsgType.redpaper) {
            RedpaperAttachment msgAttachment = (RedpaperAttachment) message.getMsgAttachment();
            String redPacketId = msgAttachment.getId();
            String statusText = msgAttachment.getStatus();

            // 红包不可用或发送失败时不处理
            if (RedPacketStatus.LUCK_MONEY_STATUS_NOT_USE.name().equals(statusText)
                    || RedPacketStatus.LUCK_MONEY_STATUS_FAIL.name().equals(statusText)) {
                return;
            }
            showRedPacketLoading();
            getPresenter().queryRedPacketState(redPacketId, new SimpleCallback<BlockchainLuckMoney.GetLuckMoneyClaimRsp>() {
                @Override
                public void onError(int err, String msg) {
                    super.onError(err, msg);
                    MessageFragment.hideRedPacketLoading(MessageFragment.this);
                }

                @Override
                public void onSuccess(BlockchainLuckMoney.GetLuckMoneyClaimRsp response) {
                    // A result that arrives after the fragment is destroyed is dropped.
                    if (MessageFragment.isDestroy(MessageFragment.this)) {
                        return;
                    }
                    BlockchainLuckMoney.LuckMoneyStatusEnum redPacketState = response.getState();
                    boolean available = response.getAvailable();

                    if (available) {
                        if (redPacketState == BlockchainLuckMoney.LuckMoneyStatusEnum.LUCK_MONEY_STATUS_FINISH) {
                            //所有红包都领取完毕
                            showOpenRedPacketDialog(message, true, false);
                            // The local status is written only when it differs from the one stored
                            // in the attachment, so repeat taps cause no extra writes.
                            if (!TextUtils.equals(statusText, RedPacketStatus.LUCK_MONEY_STATUS_ALL_RECEIVED.name())) {
                                AbsModel.getInstance(MessageModel.class).updateRedPacketStatus(message.getMessageId(), RedPacketStatus.LUCK_MONEY_STATUS_ALL_RECEIVED.name());
                            }
                        } else if (redPacketState == BlockchainLuckMoney.LuckMoneyStatusEnum.LUCK_MONEY_STATUS_EXPIRE) {
                            //显示已经过期
                            showOpenRedPacketDialog(message, false, true);
                            if (!TextUtils.equals(statusText, RedPacketStatus.LUCK_MONEY_STATUS_EXPIRE.name())) {
                                AbsModel.getInstance(MessageModel.class).updateRedPacketStatus(message.getMessageId(), RedPacketStatus.LUCK_MONEY_STATUS_EXPIRE.name());
                            }
                        } else {
                            // The packet is still claimable, so the flow moves on to the wallet
                            // step.
                            MessageFragment.connectWallet(MessageFragment.this, message, false, false);
                        }
                    } else {
                        // 单个用户已经领取过该红包(available==false),直接跳转到红包详情
                        MessageFragment.hideRedPacketLoading(MessageFragment.this);
                        RedPacketDetailActivity.Companion.startActivity(getActivity(), redPacketId);

                        if (!TextUtils.equals(statusText, RedPacketStatus.LUCK_MONEY_STATUS_RECEIVED.name())) {
                            AbsModel.getInstance(MessageModel.class).updateRedPacketStatus(message.getMessageId(), RedPacketStatus.LUCK_MONEY_STATUS_RECEIVED.name());
                        }
                    }
                }
            });
        } else if (message.getMsgType() == MsgType.transeraccount) {
            TransferAccountAttachment msgAttachment = (TransferAccountAttachment) message.getMsgAttachment();
            LogUtil.d(TAG, "TransferAccountAttachment id : " + msgAttachment.getId());
            WalletHelperUtil.openBillDetailActivity(getActivity(), msgAttachment.getId());
            getPresenter().changeMessageStatusForTransfer(message);
        } else if (message.getMsgType() == MsgType.reply) {
            // 查看回复消息的原文内容
            if (message.getReplyMessage() == null || message.getReplyMessage().getMsgStatus() == MsgStatus.withdrawing) {
                return;
            }
            if (message.getReplyMessage().getMsgType() == MsgType.text) {
                textWatcher.show(getReplyContent(message.getReplyMessage()));
            } else if (message.getReplyMessage().getMsgType() == MsgType.location) {
                MsgAttachment attachment = message.getReplyMessage().getMsgAttachment();
                if (attachment instanceof LocationAttachment) {
                    MapLocationActivity.Companion.startMapLocationAct(getActivity(), (LocationAttachment) attachment);
                }
            } else {
                // Other quoted types reuse this handler as if the quoted message itself were
                // tapped. A quote of a quote recurses again.
                onContentClick(view, message.getReplyMessage());
            }
        } else if (message.getMsgType() == MsgType.note) {
            FavoriteItem favoriteItem = new FavoriteItem();
            favoriteItem.setType(FavoriteType.note);
            favoriteItem.setContent(message.getContent());
            FavoriteDetailActivity.startFavoriteDetailActivity(getActivity(), favoriteItem);
        } else if (message.getMsgType() == MsgType.location) {
            MsgAttachment attachment = message.getMsgAttachment();
            if (attachment instanceof LocationAttachment) {
                MapLocationActivity.Companion.startMapLocationAct(getActivity(), (LocationAttachment) attachment);
            }
        } else if (message.getMsgType() == MsgType.applet) {
            // 小程序
            AppletItem item = GsonUtil.toBean(message.getContent(), AppletItem.class);
            WebApp webApp = new WebApp(item.name, item.url);
            // Long.parseLong throws NumberFormatException when appletId is not a decimal number.
            webApp.setAppId(Long.parseLong(item.appletId));
            webApp.setIcon(item.icon);
            webApp.setIntroduction(item.desc);
            CommonWebViewActivity.startCommonWebViewActivity(webApp, getActivity());
        } else if (message.getMsgType() == MsgType.blog) {
            if (message.getMsgAttachment() instanceof BlogAttachment) {
                BlogAttachment blogAttachment = (BlogAttachment) message.getMsgAttachment();
                long blogId = blogAttachment.getBlogId();
                ChatInfo chatInfo = getPresenter().getChatInfo();
                // Blog type 0 opens the vlog page and 3 opens the event page. Every other value
                // opens the room blog page, flagged as a notice only for type 2.
                if (blogAttachment.getBlogType() == 0) {
                    VlogListActivity.Companion.startVlogInfoActivity(getActivity(), blogId);
                } else if (blogAttachment.getBlogType() == 3) {
                    RoomEventDetailsActivity.Companion.startBlogDetailsActivity(getActivity(), blogId);
                } else {
                    boolean isNotice = blogAttachment.getBlogType() == 2;
                    RoomBlogDetailsActivity.Companion.startRoomBlogDetailsActivity(getActivity(), blogId, chatInfo, isMyManagerSpace(), isNotice);
                }

            }
        } else if (message.getMsgType() == MsgType.roomInvite) {
            if (message.getMsgAttachment() instanceof SpaceAttachment) {
                SpaceAttachment spaceAttachment = (SpaceAttachment) message.getMsgAttachment();
                // With action status 1, the space is looked up first and opened with the result.
                // Any other status shows the invite page. The lookup is tied to this fragment
                // through addDisposable.
                if (message.getActionStatus() == 1) {
                    addDisposable(AbsModel.getInstance(SpaceModel.class).getSpace(spaceAttachment.spaceId)
                            .subscribe(exists -> openInvitedSpace(spaceAttachment, exists)));
                } else {
                    InviteJoinActivity.Companion.startActivity(getContext(), spaceAttachment.spaceId, spaceAttachment.spaceName, spaceAttachment.spaceAvatar, spaceAttachment.conversationId, spaceAttachment.inviterId);
                }

            }
        }
    }

    @Override
    public boolean onContentLongClick(View view, IMMessage message, int position) {
        // In multi-select mode a long press is consumed without showing the menu.
        if (multiSelect) {
            return true;
        }
        // The action menu appears only in private, own-group, job-assistant or robot chats, and
        // never for undecryptable or withdrawing messages. The press is consumed either way.
        if ((getPresenter().isPrivate() || isMyGroup() || getPresenter().isJobAssistant() || getPresenter().isRobot())
                && message.getMsgType() != MsgType.undecrypt
                && message.getMsgStatus() != MsgStatus.withdrawing) {
            showMoreAction(view, message, position);
        }
        return true;
    }

    @Override
    public void onContentReply(IMMessage message) {
        // Inside a reply view this does nothing. Elsewhere, only messages that have replies open
        // the reply detail.
        if (getPresenter().isReply()) {
            return;
        }
        if (message.getReplyNum() > 0) {
            // 跳转至回复详情
            NavigatorUtil.INSTANCE.toMessageActivity(getActivity(), getPresenter().getChatInfo(), message.getMessageId());
        }
    }

    @Override
    public void onContentStringSelected(View view, IMMessage message, int position) {
        showMoreAction(view, message, position);
    }

    @Override
    public void onContentStringStartSelect(View view, IMMessage messagbe, int position) {
        // Starting a text selection dismisses any open action popup.
        listPopup.onDismiss(null);
        hidePopup();
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Robot chats do not fit system windows.
        if (getChatInfo().isRobot()) {
            view.setFitsSystemWindows(false);
        }
        // The preference listener is registered each time the view is created.
        SPUtil.registerOnSharedPreferenceChangeListener(spListener);
        return view;
    }

    @Override
    public void onDestroy() {
        // On teardown: drop audio listeners, leave the event bus, save the draft, then stop any
        // recording.
        super.onDestroy();

        audioPlayMap.clear();
        audioDownloadMap.clear();
        EventBusUtil.unregister(this);

        updateConversationForDrafte();
        stopRecordAudio();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMembers event) {
        refreshMeetingState();
    }

    /**
     * Sticky: on registration the last posted call state is delivered at once. A connected call
     * stops the input panel.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final WebRtcViewModel data) {
        if (data.getState() == WebRtcViewModel.State.CALL_CONNECTED) {
            inputPanel.stop();
        }
    }

    /**
     * Refreshes the AI info and then the input panel state.
     */
    public void onFollowAi() {
        refreshAiInfo();
        inputPanel.refreshState();
    }

    @Override
    public void onHeadClick(IMMessage message, boolean mySelf) {
        // Avatars in system and robot chats do nothing.
        if (getPresenter().isSystem() || getPresenter().isRobot()) {
            return;
        }
        if (getPresenter().isPrivateMsg()) {
            CircleUserInfoActivity.startCircleUserInfoActivity(getContext(), message.getReceiver());
        } else {
            String identifier = message.getReceiver();
            // Own avatar uses the cached self identifier. In groups, a forwarded message with an
            // origin user opens that user. All other cases use the receiver.
            if (mySelf) {
                identifier = VtUserCache.getInstance().getIdentifier();
            } else {
                //是否是群聊//是否是转发
                if (getPresenter().isGroup()) {
                    if (message.isForwarding() && !TextUtils.isEmpty(message.getOriginUserIdentifier())) {
                        identifier = message.getOriginUserIdentifier();
                    } else {
                        identifier = message.getReceiver();
                    }
                }
            }


            // Without an avatar, the user is queried first. Navigation happens only on success and
            // only if the fragment is still attached. A failed query does nothing.
            if (TextUtils.isEmpty(message.getAvatar())) {
                String finalIdentifier = identifier;
                getPresenter().queryUser(identifier, new SimpleCallback<User.UserInfoRsp>() {
                    @Override
                    public void onSuccess(User.UserInfoRsp response) {
                        if (getActivity() != null) {
                            NavigatorUtil.INSTANCE.toPersonMain(getActivity(), finalIdentifier);
                        }
                    }
                });
            } else {
                NavigatorUtil.INSTANCE.toPersonMain(getActivity(), identifier);
            }
        }
    }

    @Override
    public void onHeadLongClick(IMMessage message) {
        // A long press on an avatar in the user's own group inserts an @mention for that member.
        // Nothing happens if the member is not in the group data.
        if (isMyGroup() && !getPresenter().isSystem()) {
            String conversationId = message.getConversationId();
            String identifier = message.getReceiver();
            GroupMember groupMember = AbsModel.getInstance(GroupModel.class).getSycGroupMember(conversationId, identifier);
            if (groupMember != null) {
                AitBlock aitBlock = new AitBlock(AppUtil.getNickName(groupMember.getNickName(), groupMember.getLastName()), identifier);
                setAitContent(aitBlock, true);
            }

        }
    }


}
