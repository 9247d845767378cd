package com.im.vt.ui.chat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.util.AudioListener;
import com.common.util.CommonCallback;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.NavigationListFragment;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.databinding.ActivityMsgListBinding;
import com.im.vt.databinding.DialogOpenRedPacketBinding;
import com.im.vt.databinding.LayoutAiRecordAudioBinding;
import com.im.vt.db.AiBodyRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.ext.DialogExtKt;
import com.im.vt.manager.GroupManager;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.AiChatModel;
import com.im.vt.model.ChatModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.entity.AiSession;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.AithInfo;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.entity.ResponseState;
import com.im.vt.model.entity.RobotMsg;
import com.im.vt.model.entity.RobotMsgData;
import com.im.vt.model.helper.LanguageCode;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.ApiConstants;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.aidetail.AiDetailPopDialog;
import com.im.vt.ui.aiidentity.AiIdentityActivity;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.chat.input.BaseInputPanel;
import com.im.vt.ui.chat.listener.DownloadListener;
import com.im.vt.ui.chat.listener.IReusable;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.listener.MessageWorker;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.view.ReplyHeaderView;
import com.im.vt.ui.discoverynew.ShareActionType;
import com.im.vt.ui.discoverynew.ShareManager;
import com.im.vt.ui.discoverynew.VlogUtil;
import com.im.vt.ui.group.GroupDetailActivity;
import com.im.vt.ui.group.GroupJoinFromQRActivity;
import com.im.vt.ui.job.AssistantSettingActivity;
import com.im.vt.ui.meeting.api.CallMember;
import com.im.vt.ui.meeting.api.Meeting;
import com.im.vt.ui.meeting.helper.MeetingHelper;
import com.im.vt.ui.meeting.imcoming.InviteMemberAdapter;
import com.im.vt.utils.ConvsersationUtil;
import com.im.vt.utils.ImageSelectorHelper;
import com.im.vt.utils.PermissionsUtils;
import com.im.vt.utils.WalletHelperUtil;
import com.im.vt.widget.HBottomSheetDialog;
import com.im.vt.widget.TouchableLinearLayout;
import com.im.vt.widget.rotate3d.Rotate3dAnimation2;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.NotifyCommonData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Chat screen for one conversation: shows the message list, the input panel and the call, red
 * packet, AI and translation actions. MessagePresenter does the data work; this class mostly
 * changes views and opens dialogs.
 */
@RequiresPresenter(MessagePresenter.class)
public class MessageFragment extends NavigationListFragment<MessagePresenter, IMMessage> implements MessageListener, ImageWatcher.Loader
        , ImageWatcher.OnPictureLongPressListener, ImageWatcher.OnPictureClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks,
        ImageWatcher.OnMenuClickListener, MessageWorker, ImageWatcher.OnPicturePageChangedListener, IReusable {

    //分享
    private ShareManager shareManager;

    @BindView(R.id.ml_calling_float)
    MotionLayout mlCallingFloat;
    @BindView(R.id.tv_invite_call)
    TextView tvCallDesc;
    @BindView(R.id.rv_calling_member)
    RecyclerView rvCallingMember;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_allForbid)
    TextView tv_allForbid;
    @BindView(R.id.v_content_bg)
    View vContentBg;
    //间隔线
    @BindView(R.id.v_strut_line)
    View strutLine;




    private ActivityMsgListBinding binding;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_lastTime)
    TextView tvLastTime;

    public ViewGroup inputContainer;

    private boolean isSpaceRoom;


    public BaseInputPanel inputPanel;




    //语音播放监听，时间长了得清空避免内存泄漏
    private final Map<String, AudioListener> audioPlayMap = new HashMap<>();
    //音频下载的监听
    private final Map<String, DownloadListener> audioDownloadMap = new HashMap<>();

    /**
     * Target language for translateMsg. English until the user picks another one in the picker.
     */
    private String transLanguageCode = LanguageCode.English.getCode();


    public ReplyHeaderView replyHeaderView;


    public TouchableLinearLayout inputLayout;
    private HBottomSheetDialog roomListDialog;


    public void showMsgTips(boolean isBack, boolean isShow) {
    }

    public void setGroupTitle(int groupNum) {
        tvLastTime.setVisibility(View.GONE);
    }


    /**
     * Handles the action button on robot system messages. Returns silently when the message has no
     * robot payload or no data.
     */
    @Override
    public void onSytemBtnClick(IMMessage msg) {
        RobotMsg robotMsg = msg.getRobotMsg();
        if (robotMsg == null) {
            return;
        }
        RobotMsgData msgData = robotMsg.getMsgData();
        if (msgData == null) {
            return;
        }

        int style = robotMsg.getStyle();
        if (ConvsersationUtil.isGroupJoinNotice(style) || ConvsersationUtil.isSpaceApplyNotice(style)) {
            //加群申请
            String groupId = msgData.getConversationId();
            String vtId = msgData.getIdentifier();
            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(vtId)) {
                // The loading dialog cannot be cancelled, so both callbacks must hide it.
                DialogExtKt.showLoading(getActivity(), "", false);
                AbsModel.getInstance(ChatModel.class).agreeToJoinGroup(groupId, vtId, new BaseCallback<Conversation.AgreeToJoinGroupRsp>() {
                    @Override
                    public void onFaild(String desc) {
                        super.onFaild(desc);
                        DialogExtKt.hideLoading(getActivity());
                    }

                    @Override
                    public void onSucc(Conversation.AgreeToJoinGroupRsp agreeToJoinGroupRsp) {
                        // The notice is deleted only after the server accepts; on failure it stays
                        // and can be tapped again.
                        VTUIHelper.getInstance().delOneMsg(msg);
                        DialogExtKt.hideLoading(getActivity());
                    }
                });
            }
        } else if (ConvsersationUtil.isRefundRed(style)) {
            //重新支付
            String orderNo = msgData.getOrderNo();
            if (TextUtils.isEmpty(orderNo)) {
                return;
            }
            WalletHelperUtil.openBillDetailActivity(getActivity(),orderNo);
        } else if (ConvsersationUtil.isInviteeNotice(style)) {
            //邀请入群
            String groupId = msgData.getConversationId();
            String inviter = msgData.getInviterIdentifier();
            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(inviter)) {
                // A member opens the group chat directly; anyone else goes to the join screen.
                if (GroupManager.isMyGroup(groupId)) {
                    //跳转到聊天
                    NavigatorUtil.INSTANCE.mainToMessageActivity(getActivity(), SessionManager.getSession(groupId));
                } else {
                    GroupJoinFromQRActivity.startGroupJoinFromQRActivity(getActivity(),
                            groupId, inviter,
                            2,
                            msg);
                }
            }
        }
    }

    /**
     * type 0 shows the language picker and stores the choice, then calls itself with type 1. type
     * 1 only sets translate state 3 and redraws the row. Any other type translates with the stored
     * language.
     */
    @Override
    public void onTranslateClick(int type, IMMessage msg, int position) {
        if (type == 0) {
            VlogUtil.INSTANCE.showSwitchLanguageDialog(getActivity(), languageCode -> {
                transLanguageCode = languageCode;
                onTranslateClick(1, msg, position);
                // Kotlin lambda returning Unit; from Java it must return null.
                return null;
            });
        } else if (type == 1) {
            msg.setTranslateState(3);
            getPresenter().getAdapter().update(msg, position);

        } else {
            getPresenter().translateMsg(msg, position, transLanguageCode);
        }
    }

    public void onUpdateSort() {
        // Closes the room list dialog if one was created.
        if (roomListDialog != null) {
            roomListDialog.dismiss();
        }
    }

    public void onUserLimits(NotifyCommonData.LimitsUser limitsUser) {
        inputPanel.updateUserLimits(limitsUser);
    }

    /**
     * 多媒体消息：点击更多的 photo 图标以后，打开相册的回调
     */
    @Override
    @AfterPermissionGranted(124)
    public void photoTask() {
        if (hasPhotoPermission()) {
            ArrayList<LocalMedia> list = new ArrayList<>();
            ImageSelectorHelper.getInstance().takeGallery(getActivity(), list, false);
        } else {
            PermissionsUtils.requestStoragePermissions(getActivity(), getString(R.string.add_photo_perminsson),
                    124);
        }
    }

    /**
     * 录音权限授予后的回调，缺少权限时发起申请
     */
    @Override
    @AfterPermissionGranted(125)
    public void recordTask() {
        if (hasRecordPermission() && hasPhotoPermission()) {
            inputPanel.setPermission();
        } else {
            List<String> permissions = new ArrayList<>();
            if (!hasPhotoPermission()) {
                permissions.addAll(Arrays.asList(PermissionsUtils.storagePermissions));
            }

            if (!hasRecordPermission()) {
                permissions.add(android.Manifest.permission.RECORD_AUDIO);
            }
            EasyPermissions.requestPermissions(this, getString(R.string.add_audio_perminsson),
                    125, permissions.toArray(new String[0]));
        }
    }

    @Override
    public void playAiVoice(IMMessage message) {
        getPresenter().playAiVoice(message);
    }


    public void refreshAiSession() {
        if (getChatInfo().isRobot()) {
            AiSession aiSession = VtUserCache.getInstance().getAiSession(getChatInfo().getConversionId());
            // Sending is allowed only when there is no AI session or its state is None, i.e. no
            // reply is pending.
            boolean isEnable = aiSession == null || aiSession.getResponseState() == ResponseState.None;
            inputPanel.setSendEnable(isEnable);
        }
    }

    public void refreshMeetingState() {
        Meeting meeting = getPresenter().getMeeting();
        // The call banner shows only when the meeting has at least one member. A new adapter is
        // set on every refresh.
        if (meeting != null && meeting.allSize() > 0) {
            // 显示通话中提示
            mlCallingFloat.setVisibility(View.VISIBLE);
            BaseQuickAdapter<CallMember, com.chad.library.adapter.base.BaseViewHolder> adapter = new InviteMemberAdapter();
            rvCallingMember.setAdapter(adapter);
            adapter.setNewData(meeting.getAllMembers());
            tvCallDesc.setText(getString(R.string.multi_calling_num, meeting.allSize()));

            boolean hasJoin = MeetingHelper.INSTANCE.hasJoinedMeeting();
            // The join button is hidden once the user is already in a meeting.
            tvJoin.setVisibility(hasJoin ? View.GONE : View.VISIBLE);
        } else {
            mlCallingFloat.setVisibility(View.GONE);
        }
    }

    public EmptyFooter emptyFooter;
    private LayoutAiRecordAudioBinding recordBinding;


    /**
     * Clearing the field makes repeated calls do nothing.
     */
    public void removeFooter() {
        if (emptyFooter != null) {
            getPresenter().getAdapter().removeFooter(emptyFooter);
            emptyFooter = null;
        }
    }

    @Override
    public void resetAi() {
        AbsModel.getInstance(AiChatModel.class)
                .createOrGetAiConversation(getChatInfo(), false, new CommonCallback<ChatInfo>() {
                    @Override
                    public void onError(int code, String desc) {
                        Utils.toast(desc);
                    }

                    @Override
                    public void onSuccess(ChatInfo data) {
                        getPresenter().startNewAiSession();
                    }
                });
    }

    @Override
    public void scrollToBottom() {
        // Assumes a LinearLayoutManager. Any exception, such as a cast failure or a missing
        // manager, is only logged. Count minus 1 is the last item's index.
        try {
            ((LinearLayoutManager) getListView().getRecyclerView().getLayoutManager())
                    .scrollToPositionWithOffset(getPresenter().getAdapter().getCount() - 1, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void sendMsg(IMMessage message, boolean isRetry) {
        //等待AI回复时不发送
        if (handleWaitAi()) {
            return;
        }
        getPresenter().sendMsg(message, isRetry);
    }

    public void setAfterBurn(boolean isAfterBurn) {
        if (isAfterBurn) {
            // setCompoundDrawables uses the drawable's bounds as given, so they must be set first
            // (18 dp square here).
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.image_after_burn_title);
            drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_18), (int) getResources().getDimension(R.dimen.dp_18));
            tvName.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvName.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setAitContent(AitBlock aitBlock, boolean isLongClick) {
        inputPanel.setAitContent(aitBlock, isLongClick);
    }

    @Override
    public void showRecordAudio() {
        hidePanelAndKeyboard();

        inputContainer.setVisibility(View.GONE);
        recordBinding.getRoot().setVisibility(View.VISIBLE);

        // Adds 200 dp of footer below the list while the record panel replaces the input area.
        addFooter(SizeUtils.dp2px(200));

        AiSession aiSession = VtUserCache.getInstance().getAiSession(getChatInfo().getConversionId());
        // Same rule as refreshAiSession: speech to text starts only when no AI reply is pending.
        boolean newSession = aiSession == null || aiSession.getResponseState() == ResponseState.None;
        if (newSession) {
            handleAudioToText();
        }
    }

    public void setJinContent(com.im.vt.model.entity.JinBlock jinBlock) {
        inputPanel.setJinContent(jinBlock);
    }
    //回复
    public void setReplyMessage(IMMessage replyMessage) {
        if (getPresenter().isReply()) {
            if (inputPanel != null) {
                inputPanel.setReplyMessage(replyMessage);
            }
        }
    }

    public void setReplyNum(int replyNum) {
        if (replyHeaderView != null) {
            replyHeaderView.setReplyNums(replyNum);
        }

        if (getPresenter().isReply()) {
            // In reply mode the input is hidden when the quoted message is missing or being
            // withdrawn.
            if ((getPresenter().getQuoteMessage() == null || getPresenter().getQuoteMessage().getMsgStatus() == MsgStatus.withdrawing)) {
                hideInput(true);
            }
        }
    }




    @Override
    public void shareAi() {
        AiBodyRealm aiBody = getChatInfo().getAiBody();

        shareManager.showShareAiDialog(aiBody.realmGet$name(), aiBody.realmGet$character(), aiBody.realmGet$avatar(),
                shareManager.getShareAiUrl(aiBody.realmGet$aiId(), VtUserCache.getInstance().getVtId()), actionType -> {
            // requireNonNull throws if the callback passes a null action. Only copying the link is
            // handled here.
            if (Objects.requireNonNull(actionType) == ShareActionType.SHARE_LINK_FLAG) {
                AiBodyRealm body = getChatInfo().getAiBody();
                shareManager.copyShowFriendsLink(shareManager.getShareAiUrl(body.realmGet$aiId(),
                        VtUserCache.getInstance().getVtId()));
            }

            return null;
        });
    }


    public void showOpenRedPacketDialog(final IMMessage message, boolean getRedpacket, boolean isExpire) {
        // Does nothing once the fragment is destroyed. Any loading left from an earlier attempt is
        // hidden before the new dialog is built.
        if (isDestroy()) {
            return;
        }
        hideRedPacketLoading();

        DialogOpenRedPacketBinding alertDialog = DialogOpenRedPacketBinding.inflate(getLayoutInflater());
        MaterialDialog materialDialog = new MaterialDialog.Builder(getContext())
                .customView(alertDialog.getRoot(), false)
                .cancelable(false)
                .build();
        Window window = materialDialog.getWindow();

        //修改弹框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.4f;
        // Width is the screen width less Utils.dip2px(50). For example, on a 1080 px screen where
        // that call returns 150, the dialog is 930 px wide.
        lp.width = getResources().getDisplayMetrics().widthPixels - Utils.dip2px(50);
        window.setAttributes(lp);

        //修改背景
        window.setBackgroundDrawableResource(android.R.color.transparent);


        // Assumes the message carries a red packet attachment; any other attachment type throws
        // ClassCastException here.
        RedpaperAttachment msgAttachment = (RedpaperAttachment) message.getMsgAttachment();

        // Incoming packets show the sender's avatar; outgoing ones show the current user's.
        String avatar = message.getMsgDirect() == MsgDirect.In ? message.getAvatar() : VtUserCache
                .getInstance().getVTUser().getAvatar();
        String name = message.getName();
        String redId = msgAttachment.getId();
        String gratitude = msgAttachment.getTitle();

        alertDialog.ivAvatar.loadAvatar(avatar);
        alertDialog.tvFrom.setText(getString(R.string.who_send_redpacket, name));
        if (isExpire || getRedpacket) {
            // If the packet is both expired and already received, the expired text wins.
            String title = isExpire ? getString(R.string.red_packet_expire) : getString(R.string.not_red_packet_tips);
            setRedPacketState(alertDialog, false, title);
        } else {
            setRedPacketState(alertDialog, true, gratitude);
        }


        // Spins the coin a full 0 to 360° in 1200 ms at constant speed. setFillAfter keeps the
        // final frame after it ends.
        Rotate3dAnimation2 rotate3dAnim = new Rotate3dAnimation2(getActivity(), 0, 360);
        rotate3dAnim.setDuration(1200);
        rotate3dAnim.setInterpolator(new LinearInterpolator());
        rotate3dAnim.setFillAfter(true);
        rotate3dAnim.setUpdateListener((degree, progress) -> {
            // At the halfway point (180°) the closed face is swapped for the open view. The
            // listener then replaces itself with a no-op, so the swap runs only once per
            // animation.
            if (degree >= 180 && !alertDialog.openView.isShown()) {
                alertDialog.ivClose.setImageResource(R.mipmap.ic_close_200);
                alertDialog.openView.setVisibility(View.VISIBLE);
                alertDialog.openView.bringToFront();
                alertDialog.tvDesc1.setVisibility(View.GONE);
                alertDialog.tvDetail.setVisibility(View.GONE);
                rotate3dAnim.setUpdateListener((degree1, progress1) -> {
                });
            }
        });

        alertDialog.ivClose.setOnClickListener((view) -> materialDialog.dismiss());
        alertDialog.openView.setOnClickListener(view -> {
            // The spin runs while the open request is pending. On success it is cancelled and
            // cleared before the dialog is dismissed and the presenter opens the packet.
            alertDialog.ivRotate.startAnimation(rotate3dAnim);
            showRedPacketLoading(() -> {
                hideRedPacketLoading();
                setRedPacketState(alertDialog, false, "");
                //动画停止
                rotate3dAnim.cancel();
                alertDialog.ivRotate.clearAnimation();

                materialDialog.dismiss();
                getPresenter().openRedpacket(redId, message);
            }, () -> {
                showRedPacketError();
            });
        });
        alertDialog.tvDetail.setOnClickListener(view -> {
            materialDialog.dismiss();
            WalletHelperUtil.openRedpacketDetailActivity(getActivity(),redId);
        });

        materialDialog.show();


    }

    public void setDraft(String draft, ArrayList<AithInfo> ait, List<AitBlock> aitBlocks) {
        // Drafts are never restored into a reply thread's input.
        if (getPresenter().isReply()) {
            return;
        }
        if (inputPanel != null) {
            inputPanel.setDraft(draft, ait, aitBlocks);
        }
    }


    /**
     * 获取AiRobot详情
     */
    @Override
    public void showAiDetail() {
        // Inside MessageActivity the AI back arrow is hidden while the popup is open and shown
        // again when it is dismissed.
        if (requireActivity() instanceof MessageActivity) {
            binding.ivAiBack.setVisibility(View.INVISIBLE);
        }

        AiDetailPopDialog popDialog = new AiDetailPopDialog(getActivity(),
                getPresenter().getAiBody(), this, (hasAi, aiId) -> {
            return null;
        });

        if (requireActivity() instanceof MessageActivity) {
            popDialog.setOnDismissListener(dialog ->
                    binding.ivAiBack.setVisibility(View.VISIBLE)
            );
        }

        popDialog.show();
    }

    @Override
    public void setAnonymous(boolean anonymous, String conversationId) {
        getPresenter().setAnonymous(anonymous, conversationId);
    }

    public void setAllForbid(ChatInfo chatInfo) {
        //已在群内且不能说话
        if (chatInfo.isSystemForbidden()) {
            hideVoiceLayout(true);
            if (QMUIKeyboardHelper.isKeyboardVisible(getActivity())) {
                QMUIKeyboardHelper.hideKeyboard(inputPanel.getSendEdt());
            }
            tv_allForbid.setText(getString(R.string.chat_all_forbid));
            tv_allForbid.setVisibility(View.VISIBLE);
            return;
        }

        //群主 管理员无效
        if (isMyManagerRoom() || isMyManagerSpace()) {
            tv_allForbid.setVisibility(View.GONE);
            return;
        }

        if (chatInfo.isAllForbidden() || chatInfo.isForbidPrivateChat()) {
            hideVoiceLayout(true);
            if (QMUIKeyboardHelper.isKeyboardVisible(getActivity())) {
                QMUIKeyboardHelper.hideKeyboard(inputPanel.getSendEdt());
            }
            tv_allForbid.setText(getString(R.string.chat_all_forbid));
            tv_allForbid.setVisibility(View.VISIBLE);
        } else {
            tv_allForbid.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBlackList(boolean blackList) {
        getPresenter().isBlackList = blackList;
    }
    @Override
    public void setAudioListener(String playId, AudioListener listener, DownloadListener downloadListener) {
        // Listeners are keyed by playId; registering the same id again replaces both earlier
        // listeners.
        audioPlayMap.put(playId, listener);
        audioDownloadMap.put(playId, downloadListener);
    }

    public void setChatBg(boolean single) {
        // Skips the update when detached, when the views are not bound or when there is no
        // navigation bar.
        if (isDetached()) {
            return;
        }
        if (strutLine == null || vContentBg == null) {
            return;
        }
        if (getNavigationBar() == null) {
            return;
        }
        if (!single) {
            hidePanelAndKeyboard();
        }
        View placeBg = getNavigationBar().getPlaceBg();
        // Posted with a 10 ms delay on the navigation bar's background view instead of being
        // applied at once.
        placeBg.postDelayed(() -> {
            strutLine.setVisibility(single ? View.VISIBLE : View.GONE);
            vContentBg.setVisibility(single ? View.VISIBLE : View.GONE);
        }, 10);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        if (getActivity() == null) {
            return;
        }
        // In a space room the panel or keyboard is closed first. The room picker opens 250 ms
        // later if it was open, otherwise at once.
        if (isSpaceRoom) {
            if (getActivity() instanceof SpaceMsgActivity) {
                boolean panelAndKeyboardShow = isPanelAndKeyboardShow();
                if (panelAndKeyboardShow) {
                    hidePanelAndKeyboard();
                }
                getListView().postDelayed(() -> ((SpaceMsgActivity) getActivity()).showSelectRoom(), panelAndKeyboardShow ? 250 : 0);
            }
            return;
        }
        ChatInfo chatInfo = getPresenter().getChatInfo();
        String conversionId = chatInfo.getConversionId();
        if (getPresenter().isGroup()) {
            GroupModel groupModel = AbsModel.getInstance(GroupModel.class);
            String myId = VtUserCache.getInstance().getIdentifier();
            // Group details open only while the current user is still a member; otherwise the tap
            // does nothing.
            if (groupModel.isInGroup(conversionId, myId)) {
                GroupDetailActivity.startGroupDetailActivity(getContext(), conversionId);
            }
        } else if (getPresenter().isPrivate() || getPresenter().isPrivateMsg()) {
            ChatInfoActivity.startChatInfoActivityForResult(getActivity(), conversionId, chatInfo.getReceiver(), chatInfo.getOrganizationId());
        } else if (getPresenter().isJobAssistant()) {
            AssistantSettingActivity.Companion.startActivity(getActivity());
        } else if (getPresenter().isRobot()) {
            if (getPresenter().isAiIdentity()) {
                AiIdentityActivity.Companion.startActivity(getActivity(), 0);
            } else {
                skipToAiDetails(chatInfo);
            }
        } else if (getPresenter().isJoinGroupNotice() || getPresenter().isApplySpaceNotice()) {
            // Deleting all system messages asks for confirmation first.
            DialogManager.showDialog(getActivity(), "", getResources().getString(R.string.del_all_system_msg), view -> {
                getPresenter().delAllSystemMsg();
            }, null);
        }

    }


    public void showApplyDialog() {
        DialogManager.showCenterConfirmDialog(getActivity(), getString(R.string.apply_user_tips), getString(R.string.dialog_cancel), getString(R.string.dialog_ok), view -> {
            // Confirming opens the VT_APPLY session.
            NavigatorUtil.INSTANCE.mainToMessageActivity(getActivity(), SessionManager.getSession(ApiConstants.VT_APPLY));
        });
    }
}
