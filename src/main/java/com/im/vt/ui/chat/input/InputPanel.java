/*
 * Drives a chat screen's message input bar. It finds the input views in the given layout and lets
 * the soft keyboard share one panel area with three switchable sub-panels: the emoticon keyboard,
 * the action grid and a hold-to-record microphone. It turns text, reply, emoticon and audio input
 * into IMMessage objects for worker.sendMsg, and sends most action-grid taps by position to worker
 * tasks or other activities. The jinBlocks and aitBlocks lists record blocks inserted into the
 * edit text, and the getters check them against the edit text's ranges and then clear them. The
 * constructor builds both listener lambdas before init(), because initInputListener attaches them
 * to views.
 */
package com.im.vt.ui.chat.input;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.hjq.permissions.XXPermissions;
import com.im.vt.R;
import com.im.vt.ext.PermissionExtKt;
import com.im.vt.manager.UserManager;
import com.im.vt.media.MessageAudioControl;
import com.im.vt.model.EmoticonCacheModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.AithInfo;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.statistics.UmEventReport;
import com.im.vt.ui.chat.emoticon.AddEmoticonActivity;
import com.im.vt.ui.chat.emoticon.CustomEmoticonActivity;
import com.im.vt.ui.chat.listener.MessageWorker;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.group.GroupAitActivity;
import com.im.vt.ui.meeting.MeetingActivity;
import com.im.vt.ui.meeting.api.CallMember;
import com.im.vt.ui.meeting.api.Meeting;
import com.im.vt.ui.meeting.api.MeetingApi;
import com.im.vt.ui.meeting.helper.MeetingHelper;
import com.im.vt.ui.meeting.helper.RingHelper;
import com.im.vt.ui.mine.FeedbackActivity;
import com.im.vt.ui.old.CardChoiceActivity;
import com.im.vt.ui.redpacket.SendRedPacketActivity;
import com.im.vt.ui.select.CommonSelectMemberActivity;
import com.im.vt.ui.select.MemberSection;
import com.im.vt.ui.view.MicrophoneView;
import com.im.vt.ui.view.MsgActionGridView;
import com.im.vt.ui.view.MsgReplayBanner;
import com.im.vt.ui.view.RecordView;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.PermissionsUtils;
import com.im.vt.webrtc.CallManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.vt.common.proto.Contact;
import com.vt.common.proto.NotifyCommonData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import sj.keyboard.EmoticonsKeyBoard;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.model.FormatRange;
import sj.keyboard.widget.model.Range;

/**
 * One instance serves as the emoticon-click, keyboard-visibility, panel-switch, edit-text touch,
 * grid item-click and finished-recording listener, so every input-bar event reaches this object.
 */
public class InputPanel
        implements BaseInputPanel, EmoticonClickListener, KeyboardUtil.OnKeyboardShowingListener,
        KPSwitchConflictUtil.SwitchClickListener, View.OnTouchListener, RecyclerArrayAdapter.OnItemClickListener,
        RecordView.TansFile {
    private static final String TAG = "MsgSendLayout";
    private Activity mActivity;
    /**
     * Blocks are appended here whenever they are inserted into the edit text, and only cleared by
     * getJinBlocks/getAitBlocks or setDraft, so these lists can still hold blocks whose text the
     * user has since deleted.
     */
    public List<JinBlock> jinBlocks;
    public List<AitBlock> aitBlocks;
    protected View view;
    public ImageView closeView;
    public MsgReplayBanner replyBanner;
    /**
     * The visibility of this layout is the only record of reply mode: checkMsgIsReply reads it,
     * and initReplyBanner sets it.
     */
    public RelativeLayout replyBannerLayout;
    /**
     * 表情键盘
     */
    protected EmoticonsKeyBoard ek_emotions;
    /**
     * layout根视图
     */
    protected KPSwitchPanelLinearLayout panelRoot;

    /**
     * 文本输入框
     */
    protected EmoticonsEditText sendEdt;

    /**
     * 输入布局
     */
    protected ImageView ivRecordAudio;
    /**
     * Passed as the anchor view when a typed '#' opens the room dialog.
     */
    protected LinearLayout sendMsgLayout;
    protected View rlMessage;
    /**
     * 表情切换
     */
    protected ImageView ivMsgImg;

    /***发送音频***/
    protected ImageView ivVoiceSend;
    /**
     * Hold-to-record control; after each recording ends, is cancelled or fails, setInit(false) is
     * called on it.
     */
    private MicrophoneView mvRecord;
    /**
     * 更多输入
     */
    protected ImageView ivMsgMore;
    /**
     * Shown only when showAiCallButton(true) is called, which initViews does for AI chats.
     */
    protected ImageView ivPhone;
    /**
     * 发送按钮
     */
    protected TextView ivTextSend;
    /**
     * 更多输入布局
     */
    protected MsgActionGridView gv_actions;

    private boolean isTextAudioSwitchShow = false;
    /**
     * True while the trimmed input is empty; clickSend reads it to choose between starting a
     * recording and sending text. It starts true to match the empty edit text.
     */
    private boolean isVoiceBtnShow = true;
    /**
     * Full-screen recording overlay that is added to and removed from the window's decor view for
     * each recording.
     */
    private RecordView recordView;
    private ChatInfo chatInfo;
    private MessageWorker worker;
    protected Handler uiHandler;
    /**
     * Kept in a field so setDraft can detach it while restoring a draft and then attach the same
     * instance again.
     */
    private final EmoticonsEditText.OnMentionInputListener mentionListener;

    private View.OnClickListener onClickListener;

    /**
     * The lambdas read this.chatInfo and this.worker only when invoked, so building them before
     * those fields are assigned is fine. init() must run last, because it needs view, chatInfo and
     * both listeners.
     */
    public InputPanel(Activity mActivity, View view, ChatInfo chatInfo, MessageWorker worker) {
        // Only group chats react. An '@' opens the member picker for this conversation. A '#'
        // opens the room dialog, but only when the chat has a non-empty space id.
        mentionListener = s -> {
            if (this.chatInfo.isGroup()) {
                if(s.equals("@")){  //回复@
                    GroupAitActivity.startActivity(this.mActivity, this.chatInfo.getConversionId());
                } else if (s.equals("#")) {  //跳转到指定功能
                    //空间的情况才做跳转
                    if(!TextUtils.isEmpty(this.chatInfo.getSpaceId())){
                        this.worker.showRoomDialog(this.chatInfo.getSpaceId(), sendMsgLayout);
                    }

                }
            }
        };
        // When the private chat partner is blacklisted, clickbyCheckBlackList shows the unblock
        // dialog and returns true. In that case clickSend runs later, from that dialog's success
        // callback, and not here.
        onClickListener = v -> {
            if ((v.getId() == R.id.iv_voice_send || v.getId() == R.id.iv_text_send) && !clickbyCheckBlackList(false, -1)) {
                clickSend();
            }
        };
        jinBlocks = new ArrayList<>();
        aitBlocks = new ArrayList<>();
        this.mActivity = mActivity;
        this.view = view;
        this.chatInfo = chatInfo;
        this.worker = worker;
        uiHandler = new Handler();
        init();
    }

    /**
     * With empty input the tap starts recording through worker.recordTask; otherwise the text is
     * validated and sent. Example: "   " is not empty, so it passes the first check, but it trims
     * to empty, so only a toast appears.
     */
    private void clickSend() {
        if (isVoiceBtnShow) {
            worker.recordTask();
        } else {
            String sendText = sendEdt.getText().toString();
            if (!TextUtils.isEmpty(sendText)) {
                if (sendText.trim().isEmpty()) {
                    Utils.toast(R.string.disallow_empty_msg);
                    return;
                }
                // The length cap applies only to AI chats: 1000 characters pass and 1001 are
                // rejected.
                if (worker.getChatInfo().isAiChat()) {
                    if (sendText.length() > 1000) {
                        Utils.toast(R.string.chat_textlength_over_max);
                        return;
                    }
                }

                IMMessage txtMsg = MessageBuilder.createTextMessage(sendText);
                // Reply mode comes from the banner's visibility, so the banner is hidden after
                // sending; otherwise the next text would be sent as a reply too.
                if (checkMsgIsReply()) {
                    txtMsg.setMsgType(MsgType.reply);
                    txtMsg.setReplyMessage(replyBanner.getReplyMessage());
                }
                worker.sendMsg(txtMsg, false);
                // Clearing the text fires MsgWatch, which swaps the send button back out for the
                // more and record buttons.
                sendEdt.getText().clear();
                initReplyBanner(null);
            }
        }
    }

    /**
     * Order matters: initViews must find every view first, because listener, emoticon and record
     * setup all dereference those fields.
     */
    private void init() {
        initViews();
        initInputListener();
        initEmotion();
        initVoiceAnimView();
    }

    /**
     * Each SubPanelAndTrigger pairs a sub-panel with the icon that toggles it. Passing this object
     * as the switch listener sends each toggle to onClickSwitch, where the icons are updated.
     */
    private void initInputListener() {
        //绑定隐藏面板的事件
        KeyboardUtil.attach(mActivity, panelRoot, this);
        //触发切换事件
        KPSwitchConflictUtil.attach(panelRoot, sendEdt, this,
                new KPSwitchConflictUtil.SubPanelAndTrigger(ek_emotions, ivMsgImg),
                new KPSwitchConflictUtil.SubPanelAndTrigger(gv_actions, ivMsgMore),
                new KPSwitchConflictUtil.SubPanelAndTrigger(mvRecord, ivVoiceSend)
        );
        /*
          设置Editext
         */
        sendEdt.setFocusable(true);
        // Multi-line input that grows to at most five visible lines.
        sendEdt.setSingleLine(false);
        sendEdt.setMaxLines(5);
        sendEdt.setMaxLen(5613);
        sendEdt.setChineseDoubleLen(false);
        sendEdt.setFocusableInTouchMode(true);
        // onTouch restores focusability that hideVoiceLayout(true) may have removed.
        sendEdt.setOnTouchListener(this);
        ChatUtils.initEmoticonsEditText(sendEdt);
        // Keeps the send button and isVoiceBtnShow in step with every text change.
        sendEdt.addTextChangedListener(new MsgWatch());  //监听文本的变化用来设置发送按钮的可见性

        /*
        给发送按钮、更多功能和@输入设置监听
         */
        ivTextSend.setOnClickListener(onClickListener);
        // Grid taps go to onItemClick, which checks for fast double taps and the blacklist before
        // itemClickSend.
        gv_actions.setOnItemClickListener(this);
        sendEdt.setOnMentionInputListener(mentionListener);  //@监听事件

        closeView.setOnClickListener(v -> {
            initReplyBanner(null);
        });

        // Shows the over-length toast whenever the edit text invokes this length callback.
        sendEdt.setOnTextLengthListener(() -> Utils.toast(R.string.chat_textlength_over_max));

        // Without audio permission the tap only requests it, so the user must tap again after
        // granting.
        ivRecordAudio.setOnClickListener(v -> {
            if (!PermissionsUtils.hasAudioPermission(mActivity)) {
                PermissionsUtils.requestAudioPermission(mActivity, mActivity.getString(R.string.add_audio_perminsson2));
            } else {
                worker.showRecordAudio();
            }
        });

        ivPhone.setOnClickListener(v -> {

        });
    }

    /**
     * showAiCallButton runs right after ivPhone is found, and setupViewWithAnonymousInfo runs only
     * after sendEdt and gv_actions are found, because both dereference those fields.
     */
    private void initViews() {
        replyBannerLayout = view.findViewById(R.id.rl_reply_banner);
        replyBanner = view.findViewById(R.id.replyBanner);
        closeView = view.findViewById(R.id.iv_close);
        ivMsgMore = view.findViewById(R.id.iv_msg_more);
        ivRecordAudio = view.findViewById(R.id.iv_record_audio);
        ivPhone = view.findViewById(R.id.ivPhone);
        showAiCallButton(chatInfo.isAiChat());
        sendEdt = view.findViewById(R.id.et_message);
        ivMsgImg = view.findViewById(R.id.iv_msg_img);
        ivVoiceSend = view.findViewById(R.id.iv_voice_send);
        rlMessage = view.findViewById(R.id.message_rl);
        ivTextSend = view.findViewById(R.id.iv_text_send);
        sendMsgLayout = view.findViewById(R.id.sendMsgLayout);
        panelRoot = view.findViewById(R.id.panel_root);
        ek_emotions = view.findViewById(R.id.ek_emotions);
        gv_actions = view.findViewById(R.id.gv_actions);
        setupViewWithAnonymousInfo();

        mvRecord = view.findViewById(R.id.mv_record);
        // Each touch phase on the microphone is forwarded to the recording overlay, which works
        // out the recording state from the event and type.
        mvRecord.setDown(new MicrophoneView.Down() {
            @Override
            public void down(MotionEvent ev, int type) {
                // Stops any audio message that is playing, so playback and recording never
                // overlap.
                MessageAudioControl.getInstance().stopAudio();
                recordView.move(ev, type);
                Rect rect = new Rect();
                mvRecord.getGlobalVisibleRect(rect);
                // Distance from the microphone's bottom edge to the real screen bottom, which is
                // used to place the overlay. Example: a real height of 2400 and rect.bottom of
                // 2300 give 100; a view that reaches past the screen edge gives a negative value,
                // which is clamped to 0.
                int bottom =
                        QMUIDisplayHelper.getRealScreenSize(mActivity)[1] - rect.bottom;
                if (bottom < 0) {
                    bottom = 0;
                }
                recordView.init(bottom);
                // The overlay is attached only after init has positioned it.
                playAudioRecordAnim();
            }

            @Override
            public void requestPermission() {
                // The microphone calls this when it lacks permission; recordTask goes through the
                // worker's permission flow, and setPermission is the entry point that marks the
                // microphone as allowed.
                worker.recordTask();
            }

            @Override
            public void up(MotionEvent ev, int type) {
                recordView.move(ev, type);
            }

            @Override
            public void move(MotionEvent ev, int type) {
                recordView.move(ev, type);
            }

            // Called as a recording is about to start. During a voice or video call, or while in a
            // joined meeting, the microphone is reset and a toast is shown.
            @Override
            public void init() {
                //正在通话中 不能录音
                boolean callIng = CallManager.isSpeaking() || MeetingHelper.INSTANCE.hasJoinedMeeting();
                if(callIng){
                    mvRecord.setInit(false);
                    Utils.toast(mActivity.getString(R.string.calling_disable));
                }

            }
        });
    }

    /**
     * The overlay is created once and reused for every recording; registering this object means
     * tansFile receives each finished file.
     */
    private void initVoiceAnimView() {
        recordView = new RecordView(mActivity);
        recordView.setTansFile(this);
    }

    /**
     * 点击更多按钮触发事件
     *
     * @param position 功能项的位置
     */
    private void itemClickSend(int position) {
        // Storage permission is checked before dispatch for every position; without it only the
        // permission request runs and the tap is dropped.
        if (!worker.hasStoragePermission()) {
            worker.storageTask();
            return;
        }
        // Positions are indexes into gv_actions, and the branches are not in numeric order. Any
        // index with no branch, such as 15, falls through to the coming-soon toast.
        if (position == 0) {
            worker.photoTask();
        } else if (position == 1) { //视频
            // The camera is refused while any meeting object exists, while a meeting invite or
            // joined meeting is pending, or while a call is in progress.
            if (MeetingApi.Companion.getInstance().getMeeting() != null
                    || MeetingHelper.INSTANCE.hasInvitingOrJoinedMeeting()
                    || CallManager.isCalling()) {
                Utils.toast(mActivity.getString(R.string.in_call));
                return;
            }
            worker.cameraTask();
        } else if (position == 4) { //文件
            worker.fileTask();
        } else if (position == 3) { //名片
            CardChoiceActivity.startActivity(mActivity, chatInfo.getConversionId());
        } else if (position == 2) { // 语音聊天
            if (MeetingApi.Companion.getInstance().getMeeting() != null
                    || MeetingHelper.INSTANCE.hasInvitingOrJoinedMeeting()
                    || CallManager.isCalling()) {
                Utils.toast(mActivity.getString(R.string.in_call));
                return;
            }
            // The dialog reports the chosen mode as isVideo. Network availability is checked
            // before permissions, so an offline tap never triggers a permission request.
            DialogManager.showVoiceOrVideoChatDialog(mActivity, isVideo -> {
                if (!Utils.isNetWorkAvilable()) {
                    Utils.toast(R.string.network_unavailable);
                    return;
                }

                if (XXPermissions.isGranted(mActivity, PermissionExtKt.getCameraAndAudio())) {
                    toP2PCall(isVideo);
                } else {
                    // The first callback starts the call once permissions are granted. The second
                    // callback opens a dialog pointing to the settings screen when its flag is
                    // true.
                    PermissionExtKt.reqPermissions(mActivity, PermissionExtKt.getCameraAndAudio(), () -> {
                        toP2PCall(isVideo);
                        return Unit.INSTANCE;
                    }, aBoolean -> {
                        // Only a true flag leads to the settings dialog; false returns without
                        // further action.
                        if (aBoolean) {
                            DialogManager.showPermissionToSettingDialog(mActivity, mActivity.getString(R.string.permission_camera_and_record), 1215);
                        }
                        return Unit.INSTANCE;
                    });
                }

            });
        } else if (position == 8) { //会议
            if (!PermissionsUtils.hasCameraWithAudioPermission(mActivity)) {
                PermissionsUtils.requestCameraWithAudioPermissions(mActivity, mActivity.getString(R.string.add_record_perminsson));
                return;
            }
            // Meeting branch: only a meeting held by this user that is also the one tied to this
            // conversation reopens the call screen.
            String sessionId = chatInfo.getConversionId();
            Meeting sameCall = MeetingHelper.INSTANCE.getBySessionId(sessionId);
            // The two meetings are compared by reference, so only the identical object counts as
            // the same meeting.
            Meeting myCall = MeetingApi.Companion.getInstance().getMeeting();
            //判断与当前会话存在的是否为该会话
            if (myCall != null && myCall == sameCall) {
                MeetingActivity.Companion.startCallActivity(mActivity);
                return;
            } else if (myCall != null || sameCall != null || MeetingHelper.INSTANCE.hasInvitingOrJoinedMeeting() || CallManager.isCalling()) {
                Utils.toast(mActivity.getString(R.string.in_call));
                return;
            }
            // Every group member is offered for selection.
            ArrayList<MemberSection> list = new ArrayList<>();
            for (GroupMember groupMember : chatInfo.getGroupUserList()) {
                MemberSection memberSection = new MemberSection(groupMember);
                // The current user is marked selected and not optional.
                if (UserManager.isMyself(groupMember.getIdentifier())) {
                    memberSection.setSelected(true);
                    memberSection.setOptional(false);
                }
                list.add(memberSection);
            }
            CommonSelectMemberActivity.Companion.startActivity(mActivity, mActivity.getString(R.string.select_organization_contact),
                    mActivity.getString(R.string.complete), list, (worker, memberList) -> {
                        // Here worker is the selection callback's own parameter, not this panel's
                        // field. It shows and hides loading and finishes the selection screen.
                        worker.showLoading();
                        Set<CallMember> callMemberList = new HashSet<>();
                        for (GroupMember groupMember : memberList) {
                            CallMember callMember = new CallMember(groupMember.getIdentifier());
                            callMember.setUrl(groupMember.getAvatar());
                            callMember.setName(groupMember.getLastName());
                            callMemberList.add(callMember);
                        }
                        // On success the selection screen closes, any busy members are reported,
                        // the outgoing ringer starts and the call screen opens. On failure only
                        // loading is hidden and the message is logged.
                        MeetingApi.Companion.getInstance().create("",
                                sessionId, callMemberList, null, (meeting, busyMemberList) -> {
                                    worker.hideLoading();
                                    worker.finishView();
                                    if (!busyMemberList.isEmpty()) { //提示忙线
                                        StringBuilder builder = new StringBuilder();
                                        for (CallMember member : busyMemberList) {
                                            builder.append(member.getName());
                                            builder.append("、");
                                        }
                                        // The loop leaves a trailing separator, which is removed
                                        // here. Example: busy members A and B build "A、B、", which
                                        // becomes "A、B". The list is known to be non-empty, so the
                                        // length is at least 1.
                                        builder.deleteCharAt(builder.length() - 1);
                                        Utils.toastLong(mActivity.getString(R.string.who_busy, builder.toString()));
                                    }
                                    // The ringer is keyed by the new meeting's id and is started
                                    // before the call screen opens.
                                    RingHelper.INSTANCE.startOutgoingRinger(meeting.getId());
                                    MeetingActivity.Companion.startCallActivity(mActivity);
                                    return Unit.INSTANCE;
                                }, (code, msg) -> {
                                    worker.hideLoading();
                                    LogUtil.e(TAG, msg);
                                    return Unit.INSTANCE;
                                });
                    });
        } else if (position == 5) { //收藏
            worker.collectTask();
        } else if (position == 6) { //位置
            worker.locationTask();
        } else if (position == 7) { //红包
            SendRedPacketActivity.Companion.startActivity(mActivity, chatInfo);
        } else if (position == 9) {  //匿名
            // Positions 9 and 10 switch anonymous mode on and off for this conversation.
            worker.setAnonymous(true, chatInfo.getConversionId());
        } else if (position == 10) { //取消匿名模式
            worker.setAnonymous(false, chatInfo.getConversionId());
        } else if(position == 11) {
            //不做处理
        } else if(position == 12) {
            //不做处理
        } else if(position == 13) {
            //不做处理
        } else if(position == 14) {
            FeedbackActivity.staticActivity(mActivity);
        }
        else {
            Utils.toast(mActivity.getString(R.string.coming_soon));
        }
    }

    /**
     * Returns true when the tap is intercepted, which happens only in a private chat whose partner
     * is blacklisted. Returning false lets the caller go ahead at once.
     */
    public boolean clickbyCheckBlackList(boolean isClickItem, int position) {
        if (chatInfo.isPrivate() && worker.isBlackList()) {
            DialogManager.showDialog(mActivity, "", mActivity.getString(R.string.contact_remove_blacklist), v -> {
                // Confirming the dialog asks to remove the partner from the blacklist. Only onSucc
                // is overridden, so the interrupted action is replayed only after success.
                AbsModel.getInstance(UserModel.class).addToBlackListReq(chatInfo.getReceiver(), false, new BaseCallback<Contact.AddToBlackListRsp>() {
                    @Override
                    public void onSucc(Contact.AddToBlackListRsp o) {
                        worker.setBlackList(false);
                        VTUIHelper.getInstance().notifyBlackListChange(chatInfo.getReceiver(), false);
                        // Replays the interrupted action: a grid tap with its original position,
                        // or otherwise a send.
                        if (isClickItem) {
                            itemClickSend(position);
                        } else {
                            clickSend();
                        }
                    }
                });
            }, null);
            return true;
        }
        return false;
    }

    /**
     * Recording failed: the overlay is detached and the microphone reset, so the next press starts
     * from scratch.
     */
    @Override
    public void error() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(recordView);
        mvRecord.setInit(false);
    }

    /**
     * Recording cancelled: the overlay is detached and the microphone reset, exactly as for an
     * error.
     */
    @Override
    public void cancel() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(recordView);
        mvRecord.setInit(false);
    }

    /**
     * Acts only when the overlay is in locked (hands-free) recording, where it sets the overlay's
     * status and stops the recording; otherwise nothing happens.
     */
    @Override
    public void stop() {
        if (recordView != null && recordView.isRecordLock()) {
            recordView.updateStatus(3);
            recordView.stop();
        }
    }

    /**
     * Switches back to text entry: the voice trigger gets its mic icon again, and the keyboard is
     * shown over the panel.
     */
    @Override
    public void edit() {
        ivVoiceSend.setImageResource(R.drawable.svg_chat_mic_func);
        KPSwitchConflictUtil.showKeyboard(panelRoot, sendEdt);
        sendEdt.requestFocus();
    }

    /**
     * Lets the microphone record from now on, without asking for permission again.
     */
    @Override
    public void setPermission() {
        mvRecord.setHavePermission(true);
    }

    @Override
    public void refreshState() {

    }

    @Override
    public void setReplyMessage(@Nullable IMMessage imMessage) {
    }

    /**
     * Inserts an @ block at the cursor and moves the cursor past it. When the call is not manual,
     * the '@' the user typed just before the cursor is deleted first, so the block replaces it;
     * that case expects the cursor to sit right after that character.
     */
    @Override
    public void setAitContent(AitBlock aitBlock, boolean manual) {
        int st = sendEdt.getSelectionStart();
        if (!manual) {
            sendEdt.getText().delete(st - 1, st);
            st = st - 1;
        }
        // Example: "hi @" with the cursor at 4, not manual: deleting 3..4 leaves "hi ", st becomes
        // 3, and a block 6 characters long puts the cursor at 9.
        int index = st + aitBlock.charSequence().length();
        aitBlocks.add(aitBlock);
        sendEdt.insert(aitBlock);
        sendEdt.setSelection(index);
        QMUIKeyboardHelper.showKeyboard(sendEdt, true);
    }

    /**
     * Recordings shorter than 1000 ms are discarded with a toast. That cleanup is posted 50 ms
     * later on mvRecord and not run at once.
     */
    @Override
    public void tansFile(File file, long time) {
        if (time < 1000) {
            mvRecord.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(recordView);
                    mvRecord.setInit(false);
                    Utils.toast(mActivity.getString(R.string.record_must_than_one));
                }
            }, 50);
        } else {
            ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(recordView);
            mvRecord.setInit(false);
            // The duration is reported in whole seconds by integer division: 2500 ms is reported
            // as 2.
            IMMessage audioMsg = MessageBuilder.createAudioMessage(file, time);
            UmEventReport.reportAudioMsgSend(mActivity, time / 1000);
            worker.sendMsg(audioMsg, false);
        }
    }

    /**
     * Only onTextChanged acts. It passes trimmed text, so input made only of whitespace counts as
     * empty.
     */
    public class MsgWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            showVoiceBtn(s.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Non-empty text shows the send button and hides the more and record buttons. Empty text
     * reverses this and resets the more icon. isVoiceBtnShow is set in step for clickSend.
     */
    private void showVoiceBtn(String s) {
        if (!TextUtils.isEmpty(s)) {
            ivTextSend.setVisibility(View.VISIBLE);
            ivMsgMore.setVisibility(View.GONE);
            ivRecordAudio.setVisibility(View.GONE);
            isVoiceBtnShow = false;
        } else {
            ivMsgMore.setImageResource(R.drawable.svg_chat_add_fuc);
            ivTextSend.setVisibility(View.GONE);
            ivMsgMore.setVisibility(View.VISIBLE);
            ivRecordAudio.setVisibility(View.VISIBLE);
            isVoiceBtnShow = true;
        }
    }

    /**
     * The add button opens the custom-emoticon screen. Text-type emoticons are inserted at the
     * cursor; any other entity is sent at once as an emoticon message.
     */
    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isAddBtn) {
        if (isAddBtn) {
            CustomEmoticonActivity.startCustomEmoticonActivity(mActivity);
        } else {
            if (o == null) {
                return;
            }
            EmoticonEntity emojiPackageBean = null;
            // Objects that are not EmoticonEntity are ignored, just like null.
            if (o instanceof EmoticonEntity) {
                emojiPackageBean = (EmoticonEntity) o;
            }
            if (emojiPackageBean == null) {
                return;
            }
            if (actionType == ChatUtils.EMOTICON_CLICK_TEXT) {
                //向输入框里添加表情文字
                String content = emojiPackageBean.getContent();
                if (!TextUtils.isEmpty(content)) {
                    // Inserts at the selection start without moving the selection end, so the edit
                    // text's own cursor handling applies.
                    int index = sendEdt.getSelectionStart();
                    Editable editable = sendEdt.getText();
                    editable.insert(index, content);
                }
            } else {
                IMMessage emoticonMsg = MessageBuilder.createEmoticonMessage(emojiPackageBean);
                worker.sendMsg(emoticonMsg, false);
            }
        }

    }

    /**
     * When src is true or null, focus leaves the edit text, the tapped trigger's icon becomes a
     * keyboard icon and the other two triggers get their default icons back. When src is false,
     * the tapped trigger's icon is restored and focus returns to the edit text.
     */
    @Override
    public void onClickSwitch(View v, Boolean src) {
        LogUtil.d(TAG, "onClickSwitch : " + src);
        // Every panel switch is checked for storage permission; without it only the permission
        // request runs.
        if (!worker.hasStoragePermission()) {
            worker.storageTask();
            return;
        }

        if (v != null) {
            //点击表情时更换底部图标
            if (v.getId() == R.id.iv_msg_img) {
                //点击表情或键盘图标
                if (src == null || src) {
                    sendEdt.clearFocus();
                    ivMsgMore.setImageResource(R.drawable.svg_chat_add_fuc);
                    ivVoiceSend.setImageResource(R.drawable.svg_chat_mic_func);
                    ivMsgImg.setImageResource(R.drawable.svg_chat_keyboard_func);
                } else {
                    ivMsgImg.setImageResource(R.drawable.svg_chat_emoji_func);
                    sendEdt.requestFocus();
                }
            } else if (v.getId() == R.id.iv_msg_more) {
                if (src == null || src) {
                    sendEdt.clearFocus();
                    ivVoiceSend.setImageResource(R.drawable.svg_chat_mic_func);
                    ivMsgImg.setImageResource(R.drawable.svg_chat_emoji_func);
                    ivMsgMore.setImageResource(R.drawable.svg_chat_keyboard_func);
                } else {
                    ivMsgMore.setImageResource(R.drawable.svg_chat_add_fuc);
                    sendEdt.requestFocus();
                }
            } else if (v.getId() == R.id.iv_voice_send) {
                if (src == null || src) {
                    // Opening the voice panel also starts the worker's record flow, before the
                    // icons change.
                    worker.recordTask();
                    sendEdt.clearFocus();
                    ivMsgMore.setImageResource(R.drawable.svg_chat_add_fuc);
                    ivMsgImg.setImageResource(R.drawable.svg_chat_emoji_func);
                    ivVoiceSend.setImageResource(R.drawable.svg_chat_keyboard_func);
                } else {
                    ivVoiceSend.setImageResource(R.drawable.svg_chat_mic_func);
                    sendEdt.requestFocus();
                }
            }
            // Runs after every switch with a non-null view: it re-syncs the send and more buttons
            // with the current text and scrolls the message list to the bottom.
            hideVoiceLayout(false);
            worker.scrollToBottom();
        }
    }

    /**
     * When the keyboard appears, the list scrolls down and the emoji and more icons are reset,
     * because the keyboard replaces whichever sub-panel was open.
     */
    @Override
    public void onKeyboardShowing(boolean isShowing) {
        if (isShowing) {
            //显示软键盘 滚动到底部
            worker.scrollToBottom();
            //恢复表情和更多按钮的图标
            if (ivMsgImg != null) {
                ivMsgImg.setImageResource(R.drawable.svg_chat_emoji_func);
            }

            if (ivMsgMore != null) {
                ivMsgMore.setImageResource(R.drawable.svg_chat_add_fuc);
            }
        }
    }

    /**
     * Returns false so the edit text still handles the touch normally, after its focusability has
     * been restored.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!sendEdt.isFocused()) {
            sendEdt.setFocusable(true);
            sendEdt.setFocusableInTouchMode(true);
        }
        return false;
    }

    /**
     * Only the release of Back is consumed, and only while the panel area is visible; it then
     * closes the panel instead of leaving the screen.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //需要处理返回键事件
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && panelRoot.getVisibility() == View.VISIBLE) {
            hidePanelAndKeyboard();
            return true;
        } else {
            return false;
        }

    }

    /**
     * First shows the send and more buttons, then lets showVoiceBtn settle them from the trimmed
     * text. With isAllforbiden true the edit text becomes unfocusable until onTouch restores it.
     */
    @Override
    public void hideVoiceLayout(boolean isAllforbiden) {
        //显示发送按钮
        ivMsgMore.setImageResource(R.drawable.svg_chat_add_fuc);
        ivTextSend.setVisibility(View.VISIBLE);
        ivMsgMore.setVisibility(View.VISIBLE);
        isTextAudioSwitchShow = false;
        showVoiceBtn(sendEdt.getText().toString().trim());
        if (!isAllforbiden)
            sendEdt.requestFocus();
        else
            sendEdt.setFocusable(false);
    }

    /**
     * 追加文本，管理群中先追加#块
     *
     * @param data 要追加的文本
     */
    @Override
    public void append(String data, ChatInfo chatInfo, List<JinBlock> jinBlocks, List<AitBlock> aitBlocks) {
        // In manager rooms each # block is appended first, as its formatted text, so
        // parseFormatJinToSequent in the private append can turn it back into a block.
        if (chatInfo.isManagerRoom() && (jinBlocks != null && jinBlocks.size() > 0)) { //如果是管理群且含有#号文本
            for (JinBlock jinBlock : jinBlocks) {
                append(jinBlock.formatData().formatCharSequence().toString(), null);
            }
        }
        // The data follows the # blocks, together with its @ blocks. The cursor is then moved to
        // the end of the whole text.
        append(data, aitBlocks);
        sendEdt.setSelection(sendEdt.length());
    }

    /**
     * Two-stage parse. The data is split into plain strings and JinBlocks, and each plain string
     * is split again into strings and AitBlocks when @ blocks were given. Each block found is both
     * recorded in the panel's list and inserted into the edit text.
     */
    private void append(String data, List<AitBlock> aitBlocks) {
        //先把解析成标准格式String的，再继续解析成AitBlock，最终解析成Spannable显示出来
        //处理#逻辑
        List<AitBlock> aithList = null;
        // The given @ blocks are copied into a new list, which is what the parser receives.
        if (aitBlocks != null && !aitBlocks.isEmpty()) {
            aithList = new ArrayList<>();
            aithList.addAll(aitBlocks);
        }
        List<Object> parseList = ChatUtils.parseFormatJinToSequent(data);
        for (int i = 0; i < parseList.size(); i++) {
            Object o = parseList.get(i);
            if (o instanceof String) {
                String str = (String) o;
                if (aithList != null && !aithList.isEmpty()) {
                    List<Object> aitParseList = ChatUtils.parseFormatAitToSequent(str, aithList);
                    for (Object obj : aitParseList) {
                        if (obj instanceof String) {
                            sendEdt.append((String) obj);
                        } else if (obj instanceof AitBlock) {
                            this.aitBlocks.add((AitBlock) obj);
                            sendEdt.insert((AitBlock) obj);
                        } else {
                            // The @ parser is expected to return only strings and AitBlocks;
                            // anything else stops with an exception.
                            throw new RuntimeException("Type Wrong");
                        }
                    }
                } else {
                    sendEdt.append((String) o);
                }
            } else if (o instanceof JinBlock) {
                this.jinBlocks.add((JinBlock) o);
                sendEdt.insert((JinBlock) o);
            } else {
                // Likewise, the # parser is expected to return only strings and JinBlocks.
                throw new RuntimeException("Type Wrong");
            }

        }

    }

    /**
     * Inserts a # block at the cursor. If the character just before the cursor is '#', it is
     * removed first so the block replaces it. The st > 0 check keeps ac[st - 1] inside the array
     * when the cursor is at the start.
     */
    @Override
    public void setJinContent(JinBlock jinContent) {
        int st = sendEdt.getSelectionStart();
        Editable editable = sendEdt.getText();
        if (editable != null) {
            String c = editable.toString();
            if (st > 0) {
                char ac[] = c.toCharArray();
                if ("#".equals(String.valueOf(ac[st - 1]))) {
                    editable.delete(st - 1, st);
                    st = st - 1;
                }
            }
        }
        // Example: "go #" with the cursor at 4: the '#' is deleted, st becomes 3, and a block 5
        // characters long puts the cursor at 8.
        int index = st + jinContent.charSequence().length();
        jinBlocks.add(jinContent);
        sendEdt.insert(jinContent);
        sendEdt.setSelection(index);
        QMUIKeyboardHelper.showKeyboard(sendEdt, true);
    }


    /**
     * Returns, in range order, the recorded blocks whose room id equals the original text of a
     * FormatRange still present in the edit text.
     */
    @Override
    public List<JinBlock> getJinBlocks() {
        List<Range> rangeList = sendEdt.getRangeManager().get();
        List<JinBlock> result = new ArrayList<>();
        for (Range range : rangeList) {
            if (range instanceof FormatRange) {
                FormatRange convertRange = (FormatRange) range;
                for (JinBlock jinBlock : jinBlocks) {
                    if (convertRange.getConvert().oriCharSequence().equals(jinBlock.getRoomId())) {
                        result.add(jinBlock);
                        // The match is removed before the break, so two ranges with the same id
                        // each take a separate block. The break also ends the loop, so the list is
                        // not walked again after the change.
                        jinBlocks.remove(jinBlock);
                        break;
                    }
                }
            }
        }
        // Blocks with no range left (their text was deleted) are dropped. A second call therefore
        // returns an empty list until new blocks are inserted.
        jinBlocks.clear();
        return result;
    }

    /**
     * Works like getJinBlocks, but matches each range's original text against the @ block
     * identifier and then clears aitBlocks.
     */
    @Override
    public List<AitBlock> getAitBlocks() {
        List<Range> rangeList = sendEdt.getRangeManager().get();
        List<AitBlock> result = new ArrayList<>();
        for (Range range : rangeList) {
            if (range instanceof FormatRange) {
                FormatRange convertRange = (FormatRange) range;
                for (AitBlock aithBlock : aitBlocks) {
                    if (convertRange.getConvert().oriCharSequence().equals(aithBlock.getIdentifier())) {
                        result.add(aithBlock);
                        aitBlocks.remove(aithBlock);
                        break;
                    }
                }
            }
        }
        aitBlocks.clear();
        return result;
    }

    /**
     * Takes a snapshot of each FormatRange in the edit text: its from/to positions, formatted
     * text, original text and range text. Returns an empty list when there is no range manager or
     * it has no ranges.
     */
    @Override
    public ArrayList<AithInfo> getAithInfos() {
        ArrayList<AithInfo> infoSet = new ArrayList<>();
        if (sendEdt.getRangeManager() == null || sendEdt.getRangeManager().get() == null || sendEdt.getRangeManager().get().size() <= 0)  //为空则直接返回
            return infoSet;
        List<Range> ranges = sendEdt.getRangeManager().get();
        for (Range range : ranges) {
            if (range instanceof FormatRange) {
                FormatRange aitRange = (FormatRange) range;
                AithInfo info = new AithInfo();
                info.setFrom(aitRange.getFrom());
                info.setTo(aitRange.getTo());
                info.setFormatCharSequence(aitRange.getConvert().formatCharSequence().toString());
                info.setOriCharSequence(aitRange.getConvert().oriCharSequence().toString());
                info.setRangeCharSequenc(aitRange.getRangeCharSequence().toString());
                infoSet.add(info);
            }
        }
        return infoSet;
    }

    /**
     * 设置表情
     */
    @Override
    public void initEmotion() {
        // Private chats build the emoticon keyboard at once, with only the common set and the
        // built-in set added by addXhsPageSetEntity. Other chats build it after the emoticon
        // package source emits, and also add GIF packages and an add button.
        if (chatInfo.isPrivateMsg()) {
            ek_emotions.getEmoticonsToolBarView().removeItems();
            PageSetAdapter pageSetAdapter = ChatUtils.getCommonAdapter(mActivity, this);
            //添加小黄人
            ChatUtils.addXhsPageSetEntity(pageSetAdapter, mActivity, this);
            ek_emotions.setAdapter(pageSetAdapter);
            // Delete simulates a DEL key-down on the edit text, so removing text follows the edit
            // text's own key handling.
            ek_emotions.setDelClickListener(v -> {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                sendEdt.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            });
        } else {
            AbsModel.getInstance(EmoticonCacheModel.class).getEmoticonPackages().subscribe(emoticonPackageList -> {
                // Toolbar items are cleared before each rebuild, because this block runs again on
                // every emission of the package list.
                ek_emotions.getEmoticonsToolBarView().removeItems();
                PageSetAdapter pageSetAdapter = ChatUtils.getCommonAdapter(mActivity, this);
                //添加小黄人
                ChatUtils.addXhsPageSetEntity(pageSetAdapter, mActivity, this);
                //添加Gif图包
                for (EmoticonPackage emoticonPackage : emoticonPackageList) {
                    // One page set is added per GIF package, in the order the list gives.
                    ChatUtils.addGifPageSetEntity(pageSetAdapter, mActivity, emoticonPackage, this);
                }
                LogUtil.d(TAG, "initEmotion : " + pageSetAdapter.getPageSetEntityList().size());
                ek_emotions.setAdapter(pageSetAdapter);
                ek_emotions.setDelClickListener(v -> {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    sendEdt.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                });
                //右上角添加号进入添加表情页面
                ek_emotions.getEmoticonsToolBarView().addFixedToolItemView(false, R.drawable.ic_emoji_add, null, v -> {
                    //添加自定义表情
                    AddEmoticonActivity.startAddEmoticonActivity(mActivity);
                });
            });
        }
    }

    /**
     * Replaces the chat and refreshes the action grid and hint; the emoticon keyboard is not
     * rebuilt here.
     */
    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        setupViewWithAnonymousInfo();
    }

    /**
     * 隐藏面板和键盘
     */
    @Override
    public void hidePanelAndKeyboard() {
        // Also resets the emoji and more icons, since neither panel is open after hiding.
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
        ivMsgImg.setImageResource(R.drawable.svg_chat_emoji_func);
        ivMsgMore.setImageResource(R.drawable.svg_chat_add_fuc);
    }

    @Override
    public void showAiCallButton(boolean isShow) {
        if (isShow) {
            ivPhone.setVisibility(View.VISIBLE);
        } else {
            ivPhone.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the enabled state through the text color as well: black when enabled, white when
     * disabled.
     */
    @Override
    public void setSendEnable(boolean enabled) {
        ivTextSend.setEnabled(enabled);
        if (enabled) {
            ivTextSend.setTextColor(mActivity.getColor(R.color.black));
        } else {
            ivTextSend.setTextColor(mActivity.getColor(R.color.white));
        }
    }

    @Override
    public boolean isPanelAndKeyboardShow() {
        return KPSwitchConflictUtil.isPanelAndKeyboardShow(panelRoot);
    }

    /**
     * A non-null message fills the banner and turns reply mode on; null hides it, which turns
     * reply mode off.
     */
    @Override
    public void initReplyBanner(IMMessage messageInfo) {
        if (messageInfo != null) {
            replyBanner.setContent(messageInfo, false);
            replyBannerLayout.setVisibility(View.VISIBLE);
        } else {
            replyBannerLayout.setVisibility(View.GONE);
        }
    }

    //检查是否是回复消息
    public boolean checkMsgIsReply() {
        // Reply mode is exactly the banner layout being VISIBLE; GONE and INVISIBLE both count as
        // not replying.
        if (replyBannerLayout.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    private void setupViewWithAnonymousInfo() {
        // Anonymous mode is offered only when both chat flags allow it. The hint switches to the
        // anonymous text only when anonymous mode is offered and currently on.
        boolean enableAnonymous = chatInfo.canShowSupportAnonymous() && chatInfo.isSupportAnonymous();
        gv_actions.init(chatInfo.isGroup(), chatInfo.isPrivateMsg(), enableAnonymous, chatInfo.isAnonymous(),
                !TextUtils.isEmpty(chatInfo.getSpaceId()),
                chatInfo.isRobot(), false, false, false);
        sendEdt.setHint(view.getContext().
                getString((enableAnonymous && chatInfo.isAnonymous()) ? R.string.sending_anonymous_messages : R.string.say_something));

    }

    /**
     * Returns plain text only. The positions of @ and # blocks are read separately, through
     * getAithInfos and getAitBlocks.
     */
    @Override
    public String getDraft() {
        return sendEdt.getText().toString();
    }

    /**
     * Restores draft text and mention styling, then replaces the panel's @ block list with the
     * given one. A null or empty list leaves the panel's list empty.
     */
    @Override
    public void setDraft(String dart, ArrayList<AithInfo> aithInfos, List<AitBlock> aitBlocks) {
        // Detached so that '@' or '#' characters in the restored text do not open the picker or
        // room dialog.
        sendEdt.setOnMentionInputListener(null);
        ChatUtils.spannableEmoticonFilter(sendEdt, dart, mActivity.getResources().getColor(R.color.colorBlueLight));
        ChatUtils.initEmoticonFilter(sendEdt, aithInfos, mActivity.getResources().getColor(R.color.colorBlueLight));
        this.aitBlocks.clear();
        if (aitBlocks != null && aitBlocks.size() > 0)
            this.aitBlocks.addAll(aitBlocks);
        sendEdt.setOnMentionInputListener(mentionListener);
    }

    /**
     * Removing before adding ensures the overlay is never added twice; a view that already has a
     * parent cannot be added again.
     */
    private void playAudioRecordAnim() {
        if (mActivity != null) {
            ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(recordView);
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(recordView);
        }
    }

    /**
     * 发起点对点语音或视频通话
     */
    private void toP2PCall(boolean isVideo) {
        // Starts the call only when there is no remote peer yet, so a second call does not start
        // over an existing one.
        LogUtil.d(TAG, "isVideo : " +isVideo);
        if (!ChatUtils.hasRemotePeer() && mActivity != null) {
            ChatUtils.startVoiceOrVideoChat(mActivity, isVideo, chatInfo.getConversionId(), chatInfo.getReceiver());
        }
    }

    @Override
    public EmoticonsEditText getSendEdt() {
        return sendEdt;
    }

    /**
     * Fast repeated taps are dropped, and a blacklisted private partner diverts the tap to the
     * unblock dialog, which replays it after success.
     */
    @Override
    public void onItemClick(int position) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (!clickbyCheckBlackList(true, position)) {
            itemClickSend(position);
        }
    }

    @Override
    public void updateUserLimits(@NonNull NotifyCommonData.LimitsUser usersLimits) {
    }
}
