package com.im.vt.ui.chat;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.component.imagewatcher.ImageWatcherHelper;
import com.common.util.CommonCallback;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.NavigationListFragment;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.crypt.SignalHelper;
import com.im.vt.db.AiBodyRealm;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.media.MessageAudioControl;
import com.im.vt.model.AiChatModel;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.GroupModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.UserDeviceModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.GroupMessageNeedReSenderKey;
import com.im.vt.model.helper.QRCodeHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.input.BaseInputPanel;
import com.im.vt.ui.chat.listener.IReusable;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.listener.MessageWorker;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.forward.MsgForwardActivity;
import com.im.vt.ui.group.GroupReadDetailActivity;
import com.im.vt.ui.imageedit.IMGEditActivity;
import com.im.vt.ui.videoplayer.VideoCommonPlayerActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.SPUtil;
import com.im.vt.utils.rx.subscriber.OnNextSubscriber;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.vt.common.proto.AiBodyOuterClass;
import java.util.ArrayList;
import java.util.List;
import kotlin.random.Random;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * This is the chat screen. It handles message taps, the image gallery and its menu, multi-select,
 * re-edit, session rebuild and permission results for a single conversation.
 */
@RequiresPresenter(MessagePresenter.class)
public class MessageFragment extends NavigationListFragment<MessagePresenter, IMMessage> implements MessageListener,
        ImageWatcher.Loader, ImageWatcher.OnPictureLongPressListener, ImageWatcher.OnPictureClickListener,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, ImageWatcher.OnMenuClickListener,
        MessageWorker, ImageWatcher.OnPicturePageChangedListener, IReusable {
    private String TAG = "MessageFragment";
    private ImageWatcherHelper imageWatcherHelper;
    public ViewGroup inputContainer;
    public TextView titleView;
    public BaseInputPanel inputPanel;
    public List<IMMessage> messageList;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Holds the image-watcher load callbacks by gallery position. They report download progress
     * and original-file state for each page.
     */
    private final SparseArray<ImageWatcher.LoadCallback> mImageSparseArray;

    @Override
    public void onImageClick(ImageView item, IMMessage uri) {
        if (uri.getMsgType() == MsgType.reply && uri.getReplyMessage().getMsgType() == MsgType.image
                || uri.getMsgType() == MsgType.image) {
            List<Uri> mUris = new ArrayList<>();
            // messageList is shared with onMenuClick, onPictureClick, onPicturePageChanged and
            // onPictureLongPress, which read it by watcher position. Rebuilding it here defines
            // what those positions refer to for the open gallery.
            messageList.clear();
            IMMessage removeMessage = uri;
            // In reply mode only the tapped message is shown. A tapped reply shows only its quoted
            // image, and a non-image quote opens nothing.
            if (getPresenter().isReply()) {
                messageList.add(uri);
            } else if (uri.getMsgType() == MsgType.reply) {
                removeMessage = uri.getReplyMessage();
                if (removeMessage.getMsgType() == MsgType.image) {
                    messageList.clear();
                    messageList.add(removeMessage);
                } else {
                    return;
                }
            } else if (uri.getMsgType() == MsgType.file) {
                messageList.add(uri);
            } else {
                messageList = AbsModel.getInstance(MessageModel.class)
                        .getSycMessagesImageByConversionId(getPresenter().getChatInfo().getConversionId());
            }
            FileAttachment attachment = (FileAttachment) removeMessage.getMsgAttachment();
            if (AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(removeMessage)) {
                // This is the position of the tapped message among the gallery entries, and it
                // falls back to 0 when no entry matches. Example: images A and B with B tapped
                // give mUris [A, B] and an index of 1.
                int removeMessageShowItem = 0;
                for (IMMessage img : messageList) {
                    if (img.getMsgType() == MsgType.image
                            || (img.getMsgType() == MsgType.file && img.getMsgAttachment() != null)) {
                        // The Uri holds the message id, not a file location, so each gallery entry
                        // can be traced back to its message.
                        mUris.add(Uri.parse(img.getMessageId()));
                        if (uri.getMessageId().equals(img.getMessageId())) {
                            removeMessageShowItem = mUris.size() - 1;
                        }
                    }
                }
                SparseArray<ImageView> mImageList = new SparseArray<>();
                mImageList.put(removeMessageShowItem, item);
                imageWatcherHelper.show(item, mImageList, mUris, getChatInfo().isMediaRisk());
                QMUIKeyboardHelper.hideKeyboard(inputPanel.getSendEdt());
            } else if (!AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(uri)
                    && !TextUtils.isEmpty(attachment.getUri())) {
                if (uri.getMsgType() == MsgType.image) {
                    AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(uri, true);
                }
            }
        } else if (uri.getMsgType() == MsgType.reply && uri.getReplyMessage().getMsgType() == MsgType.video) {
            IMMessage removeMessage = uri.getReplyMessage();
            VideoAttachment videoAttachment = (VideoAttachment) removeMessage.getMsgAttachment();
            // An incoming video plays only once it is transferred and the file exists locally;
            // otherwise a download is queued. An outgoing video plays when it has an image URL and
            // is downloaded when that URL is empty.
            if (removeMessage.getMsgDirect() == MsgDirect.In) {
                if (removeMessage.getAttachStatus() == AttachStatus.transferred && AbsModel
                        .getInstance(AttachmentManager.class).checkAttachFileExists(removeMessage)) {
                    VideoCommonPlayerActivity.startVideoPlayerActivity(getActivity(), removeMessage,
                            getChatInfo().isMediaRisk());
                } else {
                    AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(removeMessage, true);
                }
            } else {
                if (TextUtils.isEmpty(videoAttachment.getImgUrl())) {
                    AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(removeMessage, true);
                } else {
                    VideoCommonPlayerActivity.startVideoPlayerActivity(getActivity(), removeMessage,
                            getChatInfo().isMediaRisk());
                }
            }

        }
    }

    public void onJoinSpace() {
        getPresenter().querySpaceRoomList(null);
        showWelcomeJoinDialog();
    }

    @Override
    public void onLeftCLick() {
        // getActivity() is null once the fragment is detached.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onMenuClick(ImageView item, Uri uri, int key, String qrContent, int menuId) {
        // key is the watcher position and is used directly as an index into messageList, so it is
        // bounds-checked here; an out-of-range key or a null uri does nothing.
        if (uri != null && key >= 0 && key < messageList.size()) {
            IMMessage imMessage = messageList.get(key);
            if (imMessage == null) {
                return;
            }
            FileAttachment fileAttachment = (FileAttachment) imMessage.getMsgAttachment();
            // Burn-after-read messages (getBurnAfterRead() > 0) never get a menu action. An
            // attachment without a URL is only acted on when it is an ImageAttachment.
            if (fileAttachment != null && imMessage.getBurnAfterRead() <= 0) {
                if (TextUtils.isEmpty(fileAttachment.getUrl()) && !(fileAttachment instanceof ImageAttachment)) {
                    return;
                }
                String path = fileAttachment.getUrl();
                switch (menuId) {
                    case 0:
                        if (fileAttachment instanceof ImageAttachment) {
                            if (getExpansion() != null) {
                                getExpansion().shouldDelay(0).showProgressDialog("");
                            }
                            // The image is downloaded before the forward screen opens, and the
                            // progress dialog is shown during the download.
                            AbsModel.getInstance(AttachmentManager.class).addAutoDownloadTask(imMessage, false,
                                    v -> {
                                        String shareData = ((ImageAttachment) fileAttachment).toJson();
                                        MsgForwardActivity.Companion.startActivity(getActivity(), shareData,
                                                MsgType.image.getValue());
                                    });
                        }
                        break;
                    case 1: // 二维码
                        if (!TextUtils.isEmpty(qrContent)) {
                            // A QR code equal to the user's own share URL shows a toast instead of
                            // a network lookup.
                            if (qrContent.equals(VtUserCache.getInstance().getShareUrl())) {
                                Utils.toast(getString(R.string.str_installed));
                            } else {
                                if (getExpansion() != null) {
                                    getExpansion().shouldDelay(0).showProgressDialog("");
                                }
                                QRCodeHelper.getInstance().getQRCodeDataByNet(getActivity(), qrContent, () -> {
                                    if (getExpansion() != null) {
                                        getExpansion().dismissProgressDialog();
                                    }
                                });
                            }
                        }
                        break;
                    case 2: // 保存图片到相册
                        if (getExpansion() != null) {
                            getExpansion().shouldDelay(100).showProgressDialog("");
                        }
                        // The extension falls back to "jpg" when empty. Example: name "abc" with
                        // no extension gives "abc.jpg".
                        String fileName = fileAttachment.getName() + "."
                                + (TextUtils.isEmpty(fileAttachment.getExt()) ? "jpg" : fileAttachment.getExt());
                        if (fileAttachment instanceof ImageAttachment) {
                            // With the false flag the check decides whether a direct save is
                            // possible; otherwise the image is downloaded first and saved from the
                            // downloaded message's URL.
                            if (AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(imMessage,
                                    false)) {
                                ImageAttachment imageAttachment = (ImageAttachment) fileAttachment;
                                saveImgToGallery((imageAttachment.getName() + "."
                                        + (TextUtils.isEmpty(imageAttachment.getExt()) ? "jpg"
                                                : imageAttachment.getExt())),
                                        imageAttachment.getUrl());
                            } else {
                                AbsModel.getInstance(AttachmentManager.class).addAutoDownloadTask(imMessage, false,
                                        downloadedMessage -> {
                                            saveImgToGallery(fileName,
                                                    ((FileAttachment) downloadedMessage.getMsgAttachment()).getUrl());
                                        });
                            }
                        } else {
                            saveImgToGallery(fileName, path);
                        }
                        break;
                    case 3: // 编辑图片
                        String url = path;
                        if (fileAttachment instanceof ImageAttachment) {
                            ImageAttachment imageAttachment = (ImageAttachment) fileAttachment;
                            // Editing uses the image URL, or the preview URL when the image URL is
                            // empty. The save path is always derived from fileAttachment.getUrl().
                            if (TextUtils.isEmpty(imageAttachment.getUrl())) {
                                url = imageAttachment.getPreview().getUrl();
                            } else {
                                url = imageAttachment.getUrl();
                            }
                        }
                        IMGEditActivity.startIMGEditActivity(getActivity(), url,
                                IMGEditActivity.getEditFileSavePath(fileAttachment.getUrl()));
                        break;
                    case 4: // 收藏
                        getPresenter().addFavoriete(imMessage);
                        break;
                    case 5:
                        String shareData = fileAttachment instanceof ImageAttachment
                                ? ((ImageAttachment) fileAttachment).toJson()
                                : getImageAttachment(fileAttachment.getUrl()).toJson();
                        MsgForwardActivity.Companion.startActivity(getActivity(), shareData,
                                MsgType.image.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onMultiSelectClick(IMMessage mMsg) {
        int count = getSelectedMsg().size();
        boolean selected = mMsg.isChecked();
        // At most 30 messages can be selected. Deselecting is always allowed, even at the limit.
        if (count >= 30 && !selected) {
            DialogManager.showCenterConfirmDialog(getActivity(),
                    getString(R.string.forward_msg_max, 30),
                    null,
                    getString(R.string.dialog_ok), null);
        } else {
            mMsg.setChecked(!selected);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        KPSwitchConflictUtil.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both voice playback and the audio controller are stopped, so nothing plays while the
        // screen is paused.
        stopPlayingVoice();
        MessageAudioControl.getInstance().stopAudio();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // The dialogs appear only when a permission is permanently denied. Each request code maps
        // to its own permission text, and codes not listed here get no dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (123 == requestCode) {
                DialogManager.showPermissionToSettingDialog(getActivity(),
                        getString(R.string.permission_camera),
                        123);
            } else if (124 == requestCode) {
                DialogManager.showPermissionToSettingDialog(getActivity(),
                        getString(R.string.permission_photo),
                        124);
            } else if (125 == requestCode) {
                DialogManager.showPermissionToSettingDialogHaveCancel(getActivity(),
                        getString(R.string.permission_recode),
                        125,
                        v -> {});
            } else if (127 == requestCode) {
                DialogManager.showPermissionToSettingDialog(getActivity(),
                        getString(R.string.permission_file),
                        127);
            } else if (128 == requestCode) {
                DialogManager.showPermissionToSettingDialog(getActivity(),
                        getString(R.string.permission_save),
                        128, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().finish();
                            }
                        });
            } else if (129 == requestCode) {
                DialogManager.showPermissionToSettingDialog(getActivity(),
                        getString(R.string.msg_action_location),
                        129);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public boolean onPictureClick(ImageView img, Uri uri, int pos) {
        if (imageWatcherHelper.isShow()) {
            IMMessage imMessage = messageList.get(pos);
            if (imMessage.getMsgStatus() == MsgStatus.withdrawing) {
                return false;
            }
            ImageWatcher.LoadCallback loadCallback = mImageSparseArray.get(pos);
            FileAttachment fileAttachment = (FileAttachment) imMessage.getMsgAttachment();
            if (!AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(imMessage)
                    && fileAttachment != null && !TextUtils.isEmpty(fileAttachment.getUri())) {
                if (imMessage.getMsgType() == MsgType.image) {
                    AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(imMessage, true);
                    if (loadCallback != null) {
                        // Progress 0 of 100 tells the watcher page that loading has begun.
                        loadCallback.onProgress(0, 100);
                    }
                    return true;
                }
            }
        }
        if (getExpansion() != null) {
            getExpansion().dismissProgressDialog();
        }
        return false;
    }

    @Override
    public void onPictureLongPress(ImageView img, Uri uri, int pos, String qrContent) {
        // These guards match those in onMenuClick, so the menu appears only when some action can
        // apply. The watcher position is passed on as the menu key.
        if (uri != null && pos >= 0 && pos < messageList.size()) {
            IMMessage imMessage = messageList.get(pos);
            if (imMessage == null) {
                return;
            }
            FileAttachment fileAttachment = (FileAttachment) imMessage.getMsgAttachment();
            if (fileAttachment != null && imMessage.getBurnAfterRead() <= 0) {
                if (TextUtils.isEmpty(fileAttachment.getUrl()) && !(fileAttachment instanceof ImageAttachment)) {
                    return;
                }
                DialogManager.showImgMenuDialog(getActivity(),
                        menuId -> onMenuClick(img, uri, pos, qrContent, menuId));
            }
        }
    }

    @Override
    public void onPicturePageChanged(ImageView img, Uri uri, int pos) {
        if (imageWatcherHelper.isShow()) {
            IMMessage imMessage = messageList.get(pos);
            if (imMessage.getMsgStatus() == MsgStatus.withdrawing) {
                return;
            }
            ImageWatcher.LoadCallback loadCallback = mImageSparseArray.get(pos);
            FileAttachment fileAttachment = (FileAttachment) imMessage.getMsgAttachment();
            if (imMessage.getMsgType() == MsgType.image) {
                ImageAttachment imageAttachment = (ImageAttachment) fileAttachment;
                if (!AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(imMessage)) {
                    AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(imMessage, true);
                    if (loadCallback != null) {
                        loadCallback.onProgress(0, 100);
                    }
                } else {
                    if (loadCallback != null) {
                        loadCallback.onHasOriginal(pos, AbsModel.getInstance(AttachmentManager.class)
                                .checkAttachFileExists(imMessage, false), imageAttachment.getSize());
                    }
                }
            } else {
                // Non-image entries always get a plain download task on a page turn.
                AbsModel.getInstance(AttachmentManager.class).addDownloadTask(imMessage);
                if (loadCallback != null) {
                    loadCallback.onProgress(0, 100);
                }
            }
            if (!AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(imMessage)
                    && fileAttachment != null && !TextUtils.isEmpty(fileAttachment.getUri())) {
                if (imMessage.getMsgType() == MsgType.image) {
                    AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(imMessage, true);
                    if (loadCallback != null) {
                        loadCallback.onProgress(0, 100);
                    }
                }
            }
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        Log.d(TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        Log.d(TAG, "onRationaleDenied:" + requestCode);
    }

    @Override
    public void onReEditClick(View parent, IMMessage mMsg, int position) {
        // Only outgoing text or reply messages can be re-edited. For a reply the banner is
        // restored first so the edited text goes out as a reply again.
        if (mMsg.getMsgDirect() == MsgDirect.Out
                && (mMsg.getMsgType() == MsgType.text || mMsg.getMsgType() == MsgType.reply)) {
            if (mMsg.getMsgType() == MsgType.reply) {
                initReplyBanner(mMsg.getReplyMessage());
            }
            inputPanel.append(mMsg.getContent(), getChatInfo(), mMsg.getJinBlocks(), mMsg.getAitBlocks());
            inputPanel.edit();
        }
    }

    @Override
    public void onReadStatus(IMMessage mMsg) {
        // Read details open only for messages that are neither failed nor still sending.
        if (mMsg.getMsgStatus() != MsgStatus.fail) {
            if (mMsg.getMsgStatus() != MsgStatus.sending) {
                GroupReadDetailActivity.startGroupReadDetailActivity(getActivity(), mMsg.getMessageId(), mMsg
                        .getConversationId(), getPresenter().getChatInfo().getOrganizationId());
            }
        }
    }

    @Override
    public void onRebuldSession(IMMessage failedMessage) {
        DialogManager.showRebuildSessionDialog(getActivity(),
                getString(R.string.msg_decryped_fail_title),
                getString(R.string.msg_decryped_fail_content),
                new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // 群重建与个人重建不同   群重建是重建Sender Key
                        if (failedMessage.getConversationType() != ConversationType.PRIVATE) {
                            GroupMessageNeedReSenderKey reSenderKey = new GroupMessageNeedReSenderKey();
                            reSenderKey.setType(2);
                            reSenderKey.setConversationId(failedMessage.getConversationId());
                            AbsModel.getInstance(GroupModel.class).addOrUpdateNeedSenderKey(reSenderKey)
                                    .subscribe();
                            List<String> userIds = new ArrayList<>();
                            for (GroupMember member : getPresenter().getChatInfo().getGroupUserList()) {
                                userIds.add(member.getIdentifier());
                            }
                            AbsModel.getInstance(UserDeviceModel.class).updateUserDeviceStatus(userIds, true)
                                    .subscribe();
                        } else {
                            // 个人重建: 清空双方的session之后重新拉取设备
                            List<String> userIds = new ArrayList<>();
                            userIds.add(getPresenter().getChatInfo().getReceiver());
                            userIds.add(VtUserCache.getInstance().getIdentifier());
                            SignalHelper.getInstance().deleteAllSessions(getPresenter().getChatInfo().getReceiver());
                            SignalHelper.getInstance().deleteAllSessions(VtUserCache.getInstance().getIdentifier());
                            AbsModel.getInstance(UserDeviceModel.class).updateUserDeviceStatus(userIds, true)
                                    .subscribe();
                        }
                        // The text message is sent in both cases after the rebuild steps have been
                        // requested.
                        IMMessage forceMsg = MessageBuilder.createTextMessage(getString(R.string.rebuld_session));
                        getPresenter().sendMsg(forceMsg, false);

                    }
                });
    }

    public void onRefreshSpace() {
        SpaceInfoRealm spaceInfo = getPresenter().getSpaceInfo();
        tvName.setText(spaceInfo.getSpaceName());
        getPresenter().checkNotInGroup();
    }

    @Override
    public boolean onReplyLongClick(View parent, IMMessage replyMsg) {
        // Shows the locate popup and returns false only when the message is decryptable and its
        // quoted message exists and is not being withdrawn; otherwise it returns true.
        if (replyMsg.getMsgType() != MsgType.undecrypt
                && replyMsg.getReplyMessage() != null
                && replyMsg.getReplyMessage().getMsgStatus() != MsgStatus.withdrawing) {
            showFindReply(parent, replyMsg);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied on
        // this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideRedPacketLoading();
        refreshAiInfo();
        showSpecialServiceGuide();
        if (VtUserCache.isLogin()) {
            // Robot chats only. This runs at most once per hour (3600000 ms) since the last stored
            // check.
            if (getPresenter().isRobot()
                    && AppUtil.getTimeForMM() - SPUtil.getLong("last_daily_check", 0L) > 3600000L) {
                AiChatModel aiChatModel = AbsModel.getInstance(AiChatModel.class);
                aiChatModel.queryMyOtherAi(getChatInfo().getAiBodyId())
                        .subscribe(new OnNextSubscriber<List<AiBodyRealm>>() {
                            @Override
                            public void onNext(List<AiBodyRealm> list) {
                                // An empty list does nothing and leaves the timestamp unchanged,
                                // so the check runs again on the next resume.
                                if (!list.isEmpty()) {
                                    AiBodyRealm realm = list
                                            .get(Random.Default.nextInt(list.size()));
                                    aiChatModel.createOrGetAiConversation(ChatInfo.toChatInfo(realm), false,
                                            new CommonCallback<ChatInfo>() {
                                                @Override
                                                public void onError(int errorCode, String errorMsg) {
                                                }

                                                @Override
                                                public void onSuccess(ChatInfo param) {
                                                    aiChatModel.checkTimeForGreeting(param.getConversionId(),
                                                            new BaseCallback<AiBodyOuterClass.CheckTimeForGreetingRsp>() {
                                                                @Override
                                                                public void onSucc(
                                                                        AiBodyOuterClass.CheckTimeForGreetingRsp rsp) {
                                                                    // The timestamp is stored only after a successful
                                                                    // greeting check, so a failure at any earlier step
                                                                    // is retried on the next resume.
                                                                    SPUtil.put("last_daily_check",
                                                                            AppUtil.getTimeForMM());
                                                                }
                                                            });
                                                }
                                            });
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onRetry(IMMessage retryMsg) {
        // Observers are notified of the status before the resend starts. The true flag separates a
        // retry from a fresh send, which passes false.
        VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(retryMsg);
        getPresenter().sendMsg(retryMsg, true);
    }

}
