package com.im.vt.ui.chat;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.common.component.glide.GlideManager;
import com.common.component.imagewatcher.GlideSimpleTarget;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.component.imagewatcher.ImageWatcherHelper;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.zenbetro.filepicker.model.EssFile;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.NavigationListFragment;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.databinding.ActivityMsgListBinding;
import com.im.vt.databinding.NavAiBotRightBinding;
import com.im.vt.databinding.NavJobAssistantRightBinding;
import com.im.vt.databinding.NavSpaceLeftBinding;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.MessageModel;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.camera.CameraActivity;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.LocationAttachment;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.chat.file.FileChooseActivity;
import com.im.vt.ui.chat.input.BaseInputPanel;
import com.im.vt.ui.chat.listener.IReusable;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.listener.MessageWorker;
import com.im.vt.ui.chat.location.MapLocationActivity;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.organization.OrganizationContactToMessageUtils;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.ImageSelectorHelper;
import com.im.vt.utils.MapRouterUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Chat screen fragment that builds the nav bar for private, space, job-assistant and AI chats,
 * sends messages returned by picker activities, and feeds the image viewer.
 */
@RequiresPresenter(MessagePresenter.class)
public class MessageFragment extends NavigationListFragment<MessagePresenter, IMMessage> implements
        MessageListener, ImageWatcher.Loader,
        ImageWatcher.OnPictureLongPressListener, ImageWatcher.OnPictureClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, ImageWatcher.OnMenuClickListener,
        MessageWorker, ImageWatcher.OnPicturePageChangedListener, IReusable {
    public BaseInputPanel inputPanel;
    public TextView titleView;
    public ViewGroup inputContainer;
    public List<IMMessage> messageList;
    private ActivityMsgListBinding binding;
    private NavSpaceLeftBinding leftBinding;
    /**
     * Image viewer load callbacks, keyed by the message's index in messageList, so the keys are
     * only valid while that list keeps its order.
     */
    private final SparseArray<ImageWatcher.LoadCallback> mImageSparseArray;
    private ImageWatcherHelper imageWatcherHelper;
    private String TAG = "MessageFragment";

    @Override
    @AfterPermissionGranted(129)
    public void locationTask() {
        // Location services must be on before permission is asked for; otherwise only a tip dialog
        // is shown.
        if (MapRouterUtils.isLocServiceEnable(getContext())) {
            if (hasLocationPermission()) {
                // Request 24 returns to the "send location" case in onActivityResult.
                getActivity().startActivityForResult(new Intent(getContext(), MapLocationActivity.class), 24);
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.no_location_power), 129, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        } else {
            DialogManager.showDialog(getActivity(), "", getString(R.string.str_location_service_tip), this::onLocationTipCancel, MessageFragment::onLocationTipConfirm);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the image selector first, whatever its request code.
        ImageSelectorHelper.getInstance().onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 12:
                if (data != null) {
                    AitBlock aitBlock = (AitBlock) data.getSerializableExtra("data");
                    setAitContent(aitBlock, false);
                }
                break;
            case 188:
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // The progress dialog is shown only for a non-empty selection, but compression is
                // started either way.
                if (getExpansion() != null && !result.isEmpty()) {
                    getExpansion().showProgressDialog("");
                }
                addDisposable(AbsModel.getInstance(MessageModel.class).compressMediaFile(result).subscribe(this::onMediaCompressed, this::onMediaCompressError, this::onMediaCompressComplete));
                break;
            case 1122:
                // The file-browser flag is cleared whatever the result code is.
                App.mApp.bmLifecycleActivityCallback.setFileBrowser(false);
                break;
            case 11223:
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    String realPath = FileUtils.getRealSendPath(getContext(), uri);
                    File file = new File(realPath);
                    IMMessage textMessage = MessageBuilder.createFileMessage(file);
                    getPresenter().sendMsg(textMessage, false);
                }
                break;
            case 123://拍照
                // The permission is checked again on return; the camera opens only if it is now
                // granted.
                if (hasCameraPermission()) {
                    // The camera's result comes back with result code 102 for an image or 101 for
                    // a video, handled after the switch.
                    getActivity().startActivityForResult(new Intent(getContext(), CameraActivity.class), 126);
                } else {
                    Utils.toast(getString(R.string.permission_setting_err));
                }
                break;
            case 24://发位置消息
                if (data != null) {
                    LocationAttachment attachment = (LocationAttachment) data.getSerializableExtra("data");
                    if (attachment != null) {
                        IMMessage locationMsg = MessageBuilder.createLocationMessage(attachment);
                        getPresenter().sendMsg(locationMsg, false);
                        scrollToBottom();
                    }

                }
                break;
            case 25://名片 发送消息
                if (data != null) {
                    String content = data.getStringExtra("content");
                    // The card is sent before the optional text, so the text arrives after it.
                    IMMessage cardMessage = MessageBuilder.createCardMessage(data.getStringExtra("card_content"));
                    getPresenter().sendMsg(cardMessage, false);
                    if (!TextUtils.isEmpty(content)) {
                        IMMessage textMessage = MessageBuilder.createTextMessage(content);
                        getPresenter().sendMsg(textMessage, false);
                    }
                    scrollToBottom();
                }
                break;
            case 125:
                // Without record permission the panel falls back to text input.
                if (hasRecordPermission()) {
                    inputPanel.setPermission();
                } else {
                    Utils.toast(getString(R.string.permission_setting_err));
                    inputPanel.edit();
                }
                break;
            case 127:
                if (hasPhotoPermission()) {
                    // Request 23 returns to the file-selection case below.
                    getActivity().startActivityForResult(new Intent(getContext(), FileChooseActivity.class), 23);
                } else {
                    Utils.toast(getString(R.string.permission_setting_err));
                }
                break;
            case 23://文件管理选择文件
                if (data != null) {
                    ArrayList<EssFile> selectPath = data.getParcelableArrayListExtra("extra_result_selection");
                    if (selectPath != null && selectPath.size() > 0) {
                        // Files are sent in selection order, and the list scrolls once after the
                        // last one.
                        for (EssFile essFile : selectPath) {
                            IMMessage msg = MessageBuilder.createFileMessage(essFile);
                            getPresenter().sendMsg(msg, false);
                            FileUtils.saveFileToSendFile(essFile.getAbsolutePath(), essFile.getName());
                        }
                        scrollToBottom();
                    }
                }
                break;
            case 124://图片
                if (hasPhotoPermission()) {
                    ArrayList<LocalMedia> selectList = new ArrayList<>();
                    // Starts the gallery with an empty list, so nothing is preselected.
                    ImageSelectorHelper.getInstance().takeGallery(getActivity(), selectList, false);
                } else {
                    Utils.toast(getString(R.string.permission_setting_err));
                }
                break;
            case 128:
                if (!hasPhotoPermission()) {
                    Utils.toast(getString(R.string.permission_setting_err));
                }
                break;
            case 11225:
                if (data != null) {
                    RedpaperAttachment attachment = (RedpaperAttachment) data.getSerializableExtra("data");
                    if (attachment != null) {
                        IMMessage redpaperMessage = MessageBuilder.createRedpaperMessage(attachment);
                        getPresenter().sendMsg(redpaperMessage, false);
                        scrollToBottom();
                    }
                }
                break;
        }

        // Both the request code and the result code must be 1001; the chat screen is then closed
        // after the new one opens.
        if (requestCode == 1001 && resultCode == 1001) {
            OrganizationContactToMessageUtils.toMessageManagerActivity(getActivity(), data.getStringExtra("conversionId"));
            getActivity().finish();
        }

        // Matched on result code alone, so any request that returns 102 or 101 is treated as a
        // camera capture.
        if (resultCode == 102) {//图片
            LogUtil.d(TAG, "picture");
            String path = data.getStringExtra(CameraActivity.EXTRA_IMAGE_PATH);
            // Width and height default to 0 when the extras are missing.
            int width = data.getIntExtra(CameraActivity.EXTRA_WIDTH, 0);
            int height = data.getIntExtra(CameraActivity.EXTRA_HEIGTH, 0);
            File file = new File(path);
            addDisposable(AbsModel.getInstance(MessageModel.class).compressImgFile(file).subscribe(
                    pair -> onImageCompressed(file, width, height, pair)
            ));
        } else if (resultCode == 101) {//视频
            LogUtil.d(TAG, "video");
            compressMediaFileSend(data);
        }
    }

    @Override
    public View onAddLeftView() {
        ChatInfo chatInfo = getPresenter().getChatInfo();
        // Private chat takes priority over a space, even if space info is present.
        if (chatInfo.isPrivateMsg()) {
            View privateLeftView = LayoutInflater.from(getContext()).inflate(R.layout.nav_privatemsg_left, null);
            privateLeftView.findViewById(R.id.back_iv).setOnClickListener(MessageFragment.this::onPrivateBackClick);
            ((HeadImageView) privateLeftView.findViewById(R.id.head_iv)).loadAvatar(chatInfo.getAvatar(), chatInfo.getName(), chatInfo.getReceiver());
            return privateLeftView;
        } else if (getPresenter().getSpaceInfo() != null) {
            leftBinding = NavSpaceLeftBinding.inflate(getLayoutInflater());
            leftBinding.backIv.setOnClickListener(MessageFragment.this::onSpaceBackClick);
            // titleView is assigned only for space chats.
            titleView = leftBinding.tvRedPoint;
            return leftBinding.getRoot();
        }
        return super.onAddLeftView();
    }

    @Override
    public View onAddMiddleView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.nav_chat_title, null);
    }

    @Override
    public View onAddRightView() {
        // Job assistant is checked first; the AI layout needs both the robot and the AI-assistant
        // flags.
        if (getPresenter().isJobAssistant()) {
            NavJobAssistantRightBinding assistantRightBinding = NavJobAssistantRightBinding.inflate(getLayoutInflater());
            assistantRightBinding.ivSetting1.setOnClickListener(MessageFragment.this::onJobSettingOneClick);
            assistantRightBinding.ivSetting2.setOnClickListener(MessageFragment.this::onJobSettingTwoClick);
            return assistantRightBinding.getRoot();
        } else if (getPresenter().isRobot() && getPresenter().isAiAssistant()) {
            NavAiBotRightBinding rightBinding = NavAiBotRightBinding.inflate(getLayoutInflater());
            boolean isAiCustomer = getPresenter().isAiCustomer();
            // AI customer chats hide both setting controls.
            rightBinding.llSetting1.setVisibility(isAiCustomer ? View.GONE : View.VISIBLE);
            rightBinding.ivSetting2.setVisibility(isAiCustomer ? View.GONE : View.VISIBLE);
            boolean isAiChat = getPresenter().isAiChat();
            // Exactly one of robot and person is shown as selected.
            rightBinding.ivRobot.setSelected(isAiChat);
            rightBinding.ivPerson.setSelected(!isAiChat);
            rightBinding.llSetting1.setOnClickListener(v -> onAiSettingOneClick(rightBinding, v));
            rightBinding.ivSetting2.setOnClickListener(MessageFragment.this::onAiSettingTwoClick);
            return rightBinding.getRoot();
        } else if (getPresenter().getSpaceInfo() != null) {
            View spaceInfoView = View.inflate(getContext(), R.layout.nav_msg_space_right, null);
            spaceInfoView.findViewById(R.id.iv_setting_2).setOnClickListener(MessageFragment.this::onSpaceSettingClick);
            return spaceInfoView;
        }
        return super.onAddRightView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // With no new messages the button scrolls to the bottom; otherwise it jumps to the first
        // new message.
        if (v.getId() == R.id.tv_newmsg) {
            if (getPresenter().getNewMessagesList().isEmpty()) {
                scrollToBottom();
            } else {
                getPresenter().scrollToFirstNewsMessagePosition();
            }
        }
    }

    //抽奖Ai
    @Override
    public void lotteryAi() {
        Utils.toast("抽奖");
    }

    /**
     * ai问询提示词
     */
    public void onAiChatTip(List<String> list) {
        binding.aiMsgTips.setData(list);
    }

    /**
     * ai问询提示词加载失败
     */
    public void onAiChatTipFailed() {
        binding.aiMsgTips.loadFail();
    }

    /**
     * 图片状态刷新
     */
    public synchronized void onAttachmentStatusChange(IMMessage message) {
        // Only image messages matter here, and only while the viewer is open; otherwise no
        // callback is waiting.
        if (imageWatcherHelper.isShow() && message.getMsgType() == MsgType.image) {
            for (int i = 0; i < messageList.size(); i++) {
                IMMessage msg = messageList.get(i);
                // Only the first message with a matching id is updated, then the method returns.
                if (TextUtils.equals(message.getMessageId(), msg.getMessageId())) {
                    ImageAttachment attachment;
                    ImageWatcher.LoadCallback callback = mImageSparseArray.get(i);
                    if (callback != null) {
                        // The full image is checked before the preview, so the original is shown
                        // whenever both exist locally.
                        if (AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(message, false)) {
                            attachment = (ImageAttachment) message.getMsgAttachment();
                            callback.onProgress(100, 100);
                            // A zero size is passed because the original is already present and
                            // nothing is left to download.
                            callback.onHasOriginal(i, true, 0);
                            GlideManager.loadImage(getContext(), attachment.getUrl(), attachment.getWidth(), attachment.getHeight(), new GlideSimpleTarget(callback));
                        } else if (AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(message)) {
                            attachment = (ImageAttachment) message.getMsgAttachment();
                            callback.onProgress(100, 100);
                            // The original's size is passed with the preview so the viewer can
                            // offer it as a larger download.
                            callback.onHasOriginal(i, false, attachment.getSize());
                            GlideManager.loadImage(getContext(), attachment.getPreview().getUrl(), attachment.getPreview().getWidth(), attachment.getPreview().getHeight(), new GlideSimpleTarget(callback));
                        } else if (message.getAttachStatus() == AttachStatus.fail) {
                            callback.onProgress(100, 100);
                            callback.onLoadFailed(getResources().getDrawable(R.mipmap.ic_img_error));
                        }
                    }
                    return;
                }
            }
        }

    }
}
