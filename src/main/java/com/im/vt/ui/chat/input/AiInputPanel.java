/*
 * Runs the input bar of an AI chat screen: the text field, the send and record buttons, the
 * actions grid, the emoticon keyboard, the AI tips panel and the AI info header. User actions go
 * to a MessageWorker, which sends messages and runs the permission, media and AI tasks. The
 * constructor stores the activity, bindings, chat info and worker, then init wires views,
 * listeners, emoticons, the recording overlay and the header data, in that order. Each text change
 * passes through MsgWatch to switch between the send button and the record/more buttons. JinBlock
 * and AitBlock objects inserted into the field are kept in public lists and checked against the
 * field's range manager when getJinBlocks or getAitBlocks reads them; both reads empty their list.
 */
package com.im.vt.ui.chat.input;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.CommonCallback;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.hjq.permissions.XXPermissions;
import com.im.vt.R;
import com.im.vt.config.NewFeatureConfig;
import com.im.vt.databinding.ActivityMsgListBinding;
import com.im.vt.databinding.LayoutAiSendMsgBarBinding;
import com.im.vt.db.AiBodyRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.ext.ModelExtKt;
import com.im.vt.ext.PermissionExtKt;
import com.im.vt.manager.UserManager;
import com.im.vt.media.MessageAudioControl;
import com.im.vt.model.AiChatModel;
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
import com.im.vt.ui.aicasefiles.AiCaseFilesActivity;
import com.im.vt.ui.aiphone.AiPhoneActivity;
import com.im.vt.ui.aireport.AiReportPopDialog;
import com.im.vt.ui.aisleep.SleepyActivity;
import com.im.vt.ui.aiwakeup.AiWakeupActivity;
import com.im.vt.ui.chat.emoticon.AddEmoticonActivity;
import com.im.vt.ui.chat.emoticon.CustomEmoticonActivity;
import com.im.vt.ui.chat.listener.MessageWorker;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.group.GroupAitActivity;
import com.im.vt.ui.login.LoginActivity;
import com.im.vt.ui.meeting.MeetingActivity;
import com.im.vt.ui.meeting.api.CallMember;
import com.im.vt.ui.meeting.api.Meeting;
import com.im.vt.ui.meeting.api.MeetingApi;
import com.im.vt.ui.meeting.helper.MeetingHelper;
import com.im.vt.ui.meeting.helper.RingHelper;
import com.im.vt.ui.old.CardChoiceActivity;
import com.im.vt.ui.redpacket.SendRedPacketActivity;
import com.im.vt.ui.select.CommonSelectMemberActivity;
import com.im.vt.ui.select.MemberSection;
import com.im.vt.ui.view.MicrophoneView;
import com.im.vt.ui.view.RecordView;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.PermissionsUtils;
import com.im.vt.utils.PxUtil;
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

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.kpswitch.util.ViewUtil;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.model.FormatRange;
import sj.keyboard.widget.model.Range;

/**
 * Serves as its own listener for emoticon clicks, keyboard visibility, panel switching, touches on
 * the edit text, actions-grid item clicks and finished recordings (tansFile), so all of these
 * callbacks share the fields below.
 */
public class AiInputPanel implements BaseInputPanel, EmoticonClickListener, KeyboardUtil.OnKeyboardShowingListener,
        KPSwitchConflictUtil.SwitchClickListener, View.OnTouchListener, RecyclerArrayAdapter.OnItemClickListener, RecordView.TansFile {

    private static final String TAG = "MsgSendLayout";

    private FragmentActivity mActivity;
    private boolean isTextAudioSwitchShow = false;
    /**
     * True while the trimmed field text is empty. showVoiceBtn keeps it current, and clickSend
     * reads it to choose between starting a recording and sending the typed text.
     */
    private boolean isVoiceBtnShow = true;
    /**
     * Built in initVoiceAnimView. It is attached to the window's decor view while a press records,
     * and cancel, error and tansFile detach it.
     */
    private RecordView recordView;

    public ActivityMsgListBinding msgListBinding;
    private LayoutAiSendMsgBarBinding sendBind;
    private MessageWorker worker;

    /**
     * Checks the black list before sending. When clickbyCheckBlackList returns true, its dialog
     * owns the flow and replays clickSend only after the contact has been unblocked.
     */
    private View.OnClickListener onClickListener = v -> {
        if (v.getId() == R.id.iv_voice_send || v.getId() == R.id.iv_text_send) {
            if (!clickbyCheckBlackList(false, -1)) {
                clickSend();
            }
        }
    };

    /**
     * Stays null until updateUserLimits runs. Action 15 treats null, or zero remaining
     * milliseconds, as an AI call that is not yet available, and updateAiCall does nothing while
     * this is null.
     */
    private NotifyCommonData.LimitsUser limitsUser;

    /**
     * Holds every block inserted through this panel, including ones the user has since deleted
     * from the text. The getters filter these lists against the field's current ranges, so read
     * through getJinBlocks/getAitBlocks and not the raw lists.
     */
    public List<JinBlock> jinBlocks = new ArrayList<>();
    public List<AitBlock> aitBlocks = new ArrayList<>();
    private ChatInfo chatInfo;
    /**
     * Refreshed together with chatInfo by setChatInfo. initData skips its header updates when this
     * is null.
     */
    private AiBodyRealm aiBody;

    /**
     * Acts only in group chats. '@' opens GroupAitActivity for this conversation, and '#' opens
     * the worker's room dialog only when the chat has a space id. setDraft detaches this listener
     * while it restores text, so restored trigger characters do not open these screens.
     */
    private final EmoticonsEditText.OnMentionInputListener mentionListener = s -> {
        if (chatInfo.isGroup()) {
            if (s.equals("@")) {
                GroupAitActivity.startActivity(mActivity, chatInfo.getConversionId());
            } else if (s.equals("#") && !TextUtils.isEmpty(chatInfo.getSpaceId())) {
                worker.showRoomDialog(chatInfo.getSpaceId(), sendBind.aiSendRoot);
            }
        }
    };

    /**
     * Runs the actions-grid entry at position pos. Every position first needs storage permission;
     * without it only the storage request runs. Positions 1, 2, 15, and 8 when this chat has no
     * meeting of its own, are refused with an in-call toast while a meeting exists, an invite or
     * join is pending, or a call is active. Any position not handled below shows a coming-soon
     * toast.
     */
    private void itemClickSend(int pos) {
        if (!worker.hasStoragePermission()) {
            worker.storageTask();
            return;
        }

        // Position 0 picks photos, 1 opens the camera after the busy check, 4 picks a file and 3
        // opens the card chooser for this conversation.
        if (pos == 0) {
            worker.photoTask();
        } else if (pos == 1) {
            if (MeetingApi.Companion.getInstance().getMeeting() != null || MeetingHelper.INSTANCE.hasInvitingOrJoinedMeeting() || CallManager.isCalling()) {
                Utils.toast(mActivity.getString(R.string.in_call));
                return;
            }
            worker.cameraTask();
        } else if (pos == 4) {
            worker.fileTask();
        } else if (pos == 3) {
            CardChoiceActivity.startActivity(mActivity, chatInfo.getConversionId());
        } else if (pos == 2) {
            if (MeetingApi.Companion.getInstance().getMeeting() != null || MeetingHelper.INSTANCE.hasInvitingOrJoinedMeeting() || CallManager.isCalling()) {
                Utils.toast(mActivity.getString(R.string.in_call));
                return;
            }
            // The network check runs only after the user picks voice or video. Camera and audio
            // permission are both required even for a voice call. On a denial where isGlobal is
            // true, the dialog sends the user to the system settings.
            DialogManager.showVoiceOrVideoChatDialog(mActivity, isVideo -> {
                if (!Utils.isNetWorkAvilable()) {
                    Utils.toast(R.string.network_unavailable);
                    return;
                }
                if (XXPermissions.isGranted(mActivity, PermissionExtKt.getCameraAndAudio())) {
                    toP2PCall(isVideo);
                } else {
                    PermissionExtKt.reqPermissions(mActivity, PermissionExtKt.getCameraAndAudio(), () -> {
                        toP2PCall(isVideo);
                        return Unit.INSTANCE;
                    }, isGlobal -> {
                        if (isGlobal) {
                            DialogManager.showPermissionToSettingDialog(mActivity, mActivity.getString(R.string.permission_camera_and_record), 1215);
                        }
                        return Unit.INSTANCE;
                    });
                }
            });
        } else if (pos == 8) {
            // Position 8 starts or rejoins a group call. Camera and audio permission are checked
            // first.
            if (!PermissionsUtils.hasCameraWithAudioPermission(mActivity)) {
                PermissionsUtils.requestCameraWithAudioPermissions(mActivity, mActivity.getString(R.string.add_record_perminsson));
                return;
            }
            String sessionId = chatInfo.getConversionId();
            Meeting session = MeetingHelper.INSTANCE.getBySessionId(sessionId);
            Meeting local = MeetingApi.Companion.getInstance().getMeeting();
            // The reference comparison is true only when the active meeting is the very object
            // registered for this conversation. In that case the call screen is simply reopened
            // instead of creating a second meeting.
            if (local != null && local == session) {
                MeetingActivity.Companion.startCallActivity(mActivity);
            } else if (local != null || session != null || MeetingHelper.INSTANCE.hasInvitingOrJoinedMeeting() || CallManager.isCalling()) {
                Utils.toast(mActivity.getString(R.string.in_call));
            } else {
                // Lists every group member for the picker. The current user is preselected and
                // marked not optional, so the user cannot be removed from the invite.
                ArrayList<MemberSection> data = new ArrayList<>();
                for (GroupMember member : chatInfo.getGroupUserList()) {
                    MemberSection section = new MemberSection(member);
                    if (UserManager.isMyself(member.getIdentifier())) {
                        section.setSelected(true);
                        section.setOptional(false);
                    }
                    data.add(section);
                }
                CommonSelectMemberActivity.Companion.startActivity(mActivity, mActivity.getString(R.string.select_organization_contact),
                        mActivity.getString(R.string.complete), data, (ctx, result) -> {
                            // The completion callback shows a loading state on the picker, turns
                            // each chosen member into a CallMember with id, avatar and last name,
                            // and passes the set to the meeting API.
                            ctx.showLoading();
                            Set<CallMember> ids = new HashSet<>();
                            for (GroupMember member : result) {
                                CallMember callMember = new CallMember(member.getIdentifier());
                                callMember.setUrl(member.getAvatar());
                                callMember.setName(member.getLastName());
                                ids.add(callMember);
                            }
                            MeetingApi.Companion.getInstance().create("", sessionId, ids, null,
                                    (meeting, busyMembers) -> {
                                        ctx.hideLoading();
                                        ctx.finishView();
                                        if (!busyMembers.isEmpty()) {
                                            StringBuilder names = new StringBuilder();
                                            for (CallMember busyMember : busyMembers) {
                                                names.append(busyMember.getName()).append("、");
                                            }
                                            // Drops the trailing separator. This runs only when
                                            // busyMembers is non-empty, so at least one separator
                                            // exists; for example A and B build "A、B、", which
                                            // becomes "A、B".
                                            names.deleteCharAt(names.length() - 1);
                                            Utils.toastLong(mActivity.getString(R.string.who_busy, names.toString()));
                                        }
                                        RingHelper.INSTANCE.startOutgoingRinger(meeting.getId());
                                        MeetingActivity.Companion.startCallActivity(mActivity);
                                        return Unit.INSTANCE;
                                    }, (code, msg) -> {
                                        ctx.hideLoading();
                                        LogUtil.e(TAG, msg);
                                        return Unit.INSTANCE;
                                    });
                        });
            }
        } else if (pos == 5) {
            // Positions 5 to 14 go to the worker or to screens: collect, location, red packet,
            // anonymous on and off, AI reset (after a confirm dialog), share, case files and the
            // report dialog.
            worker.collectTask();
        } else if (pos == 6) {
            worker.locationTask();
        } else if (pos == 7) {
            SendRedPacketActivity.Companion.startActivity(mActivity, chatInfo);
        } else if (pos == 9) {
            worker.setAnonymous(true, chatInfo.getConversionId());
        } else if (pos == 10) {
            worker.setAnonymous(false, chatInfo.getConversionId());
        } else if (pos == 11) {
            DialogManager.showCenterConfirmDialog(mActivity, mActivity.getString(R.string.ai_reset_tips), mActivity.getString(R.string.dialog_cancel),
                    mActivity.getString(R.string.dialog_ok), v -> {
                        worker.resetAi();
                    });
        } else if (pos == 12) {
            worker.shareAi();
        } else if (pos == 13) {
            AiCaseFilesActivity.Companion.startActivity(mActivity);
        } else if (pos == 14) {
            new AiReportPopDialog(mActivity, aiBody).show();
        } else if (pos == 15) {
            // The first-use flag is cleared before the permission check, so the red dot goes away
            // even if the user denies audio. The AI phone screen opens with the conversation id
            // returned by createOrGetAiConversation, not the current one.
            VtUserCache.getInstance().setIsFirstUseFunc(String.valueOf(15), false);
            if (!PermissionsUtils.hasAudioPermission(mActivity)) {
                PermissionsUtils.requestAudioPermission(mActivity, mActivity.getString(R.string.add_audio_perminsson2));
                return;
            }
            if (MeetingApi.Companion.getInstance().getMeeting() != null || MeetingHelper.INSTANCE.hasInvitingOrJoinedMeeting() || CallManager.isCalling()) {
                Utils.toast(mActivity.getString(R.string.in_call));
            } else if (limitsUser == null || limitsUser.getAiCallRemainDurationMill() == 0) {
                Utils.toast(mActivity.getString(R.string.ai_call_wait_refresh));
            } else {
                AbsModel.getInstance(AiChatModel.class).createOrGetAiConversation(chatInfo, true, new CommonCallback<ChatInfo>() {
                    @Override
                    public void onSuccess(ChatInfo data) {
                        AiPhoneActivity.startActivity(mActivity, data.getConversionId(), aiBody.realmGet$aiId());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Utils.toast(msg);
                    }
                });
            }
        } else if (pos == 16) {
            VtUserCache.getInstance().setIsFirstUseFunc(String.valueOf(16), false);
            // Positions 16 and 17 also clear their first-use flags. They open their screens only
            // when ModelExtKt reports that this AI supports the feature, and show
            // AiFuncUnsupportedDialog otherwise.
            if (ModelExtKt.hasAiWakeup(aiBody)) {
                AiWakeupActivity.Companion.startActivity(mActivity, aiBody);
            } else {
                new AiFuncUnsupportedDialog(mActivity).show();
            }
        } else if (pos == 17) {
            VtUserCache.getInstance().setIsFirstUseFunc(String.valueOf(17), false);
            if (ModelExtKt.hasAiSleep(aiBody)) {
                SleepyActivity.Companion.startActivity(mActivity, aiBody.realmGet$aiId(), aiBody.realmGet$background());
            } else {
                new AiFuncUnsupportedDialog(mActivity).show();
            }
        } else {
            Utils.toast(mActivity.getString(R.string.coming_soon));
        }
    }

    /**
     * Callers pass trimmed text, so whitespace-only input counts as empty and brings back the
     * record and more buttons. The red dot shows only when the special-service feature is enabled,
     * the field is empty, and at least one of the first-use flags 15, 16 or 17 is still set.
     * INVISIBLE keeps the dot's layout space.
     */
    private void showVoiceBtn(String text) {
        if (!TextUtils.isEmpty(text)) {
            sendBind.ivTextSend.setVisibility(View.VISIBLE);
            sendBind.ivMsgMore.setVisibility(View.GONE);
            sendBind.ivRecordAudio.setVisibility(View.GONE);
            isVoiceBtnShow = false;
        } else {
            sendBind.ivTextSend.setVisibility(View.GONE);
            sendBind.ivMsgMore.setVisibility(View.VISIBLE);
            sendBind.ivRecordAudio.setVisibility(View.VISIBLE);
            isVoiceBtnShow = true;
        }
        if (NewFeatureConfig.INSTANCE.getFEATURE_SPECIAL_SERVICE().getEnabled() && TextUtils.isEmpty(text) && (VtUserCache.getInstance().getIsFirstUseFunc(String.valueOf(16)) || VtUserCache.getInstance().getIsFirstUseFunc(String.valueOf(17)) || VtUserCache.getInstance().getIsFirstUseFunc(String.valueOf(15)))) {
            sendBind.redDot.setVisibility(View.VISIBLE);
        } else {
            sendBind.redDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With the record button shown, the worker starts recording; otherwise the typed text is sent.
     * In AI chats text over 1000 characters is refused and kept in the field, for example 1001
     * characters.
     */
    private void clickSend() {
        if (isVoiceBtnShow) {
            worker.recordTask();
        } else {
            String content = sendBind.etMessage.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                if (content.trim().isEmpty()) {
                    Utils.toast(R.string.disallow_empty_msg);
                } else {
                    if (worker.getChatInfo().isAiChat() && content.length() > 1000) {
                        Utils.toast(R.string.chat_textlength_over_max);
                        return;
                    }
                    IMMessage msg = MessageBuilder.createTextMessage(content);
                    // A visible reply banner is what marks the message as a reply. Clearing the
                    // text afterwards fires MsgWatch, which restores the record and more buttons,
                    // and the banner is then hidden.
                    if (checkMsgIsReply()) {
                        msg.setMsgType(MsgType.reply);
                        msg.setReplyMessage(msgListBinding.replyBanner.getReplyMessage());
                    }
                    worker.sendMsg(msg, false);
                    sendBind.etMessage.getText().clear();
                    initReplyBanner(null);
                }
            }
        }
    }

    /**
     * Starts the call only when ChatUtils reports no remote peer. Otherwise it returns without any
     * feedback.
     */
    private void toP2PCall(boolean isVideo) {
        LogUtil.d(TAG, "isVideo : " + isVideo);
        if (!ChatUtils.hasRemotePeer()) {
            if (mActivity != null) {
                ChatUtils.startVoiceOrVideoChat(mActivity, isVideo, chatInfo.getConversionId(), chatInfo.getReceiver());
            }
        }
    }

    /**
     * aiBody is taken from chatInfo before init, because initData and setupViewWithAnonymousInfo
     * read it.
     */
    public AiInputPanel(FragmentActivity ac, ActivityMsgListBinding msgListBinding, ChatInfo chatInfo, MessageWorker worker) {
        this.mActivity = ac;
        this.msgListBinding = msgListBinding;
        this.sendBind = msgListBinding.aiSendRoot;
        this.chatInfo = chatInfo;
        this.aiBody = chatInfo.getAiBody();
        this.worker = worker;
        init();
    }

    /**
     * initViews registers callbacks that use recordView before initVoiceAnimView creates it. This
     * works only because those callbacks run on later touches, after init has returned.
     */
    private void init() {
        initViews();
        initInputListener();
        initEmotion();
        initVoiceAnimView();
        initData();
    }

    /**
     * The follow icon becomes a share icon when the AI is already followed or was created by the
     * current user. The button is visible only when realmGet$auditState() returns 1.
     */
    private void initData() {
        if (aiBody != null) {
            sendBind.tvAiName.setText(aiBody.realmGet$name());
            sendBind.tvConnectNum.setText(mActivity.getString(R.string.ai_connect_num, aiBody.realmGet$connectorNumber()));
            sendBind.tvFansNum.setText(mActivity.getString(R.string.ai_fans_num, aiBody.realmGet$followNumber()));
            sendBind.ivFollow.setImageResource(aiBody.realmGet$follow() || isMyAi() ? R.drawable.ic_ai_share : R.drawable.iv_ai_follow);
            boolean canFollow = aiBody.realmGet$auditState() == 1;
            sendBind.ivFollow.setVisibility(canFollow ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * The call button follows isAiChat. setupViewWithAnonymousInfo builds the actions grid. The
     * microphone view's touch stages are forwarded to recordView.
     */
    private void initViews() {
        showAiCallButton(chatInfo.isAiChat());
        setupViewWithAnonymousInfo();
        msgListBinding.mvRecord.setDown(new MicrophoneView.Down() {
            @Override
            public void move(MotionEvent e, int action) {
                recordView.move(e, action);
            }

            @Override
            public void up(MotionEvent e, int status) {
                recordView.move(e, status);
            }

            // Refuses to start recording while the user is speaking in a call or has joined a
            // meeting; mvRecord is reset so the press does nothing.
            @Override
            public void init() {
                if (CallManager.isSpeaking() || MeetingHelper.INSTANCE.hasJoinedMeeting()) {
                    msgListBinding.mvRecord.setInit(false);
                    Utils.toast(mActivity.getString(R.string.calling_disable));
                }
            }

            // Any playing message audio stops first. The overlay is placed from the gap between
            // the microphone view's bottom and the real screen bottom, clamped to zero; for
            // example a screen height of 2400 and a rect bottom of 2300 give 100.
            @Override
            public void down(MotionEvent e, int down) {
                MessageAudioControl.getInstance().stopAudio();
                recordView.move(e, down);
                Rect rect = new Rect();
                msgListBinding.mvRecord.getGlobalVisibleRect(rect);
                int[] size = QMUIDisplayHelper.getRealScreenSize(mActivity);
                int bottom = Math.max(size[1] - rect.bottom, 0);
                recordView.init(bottom);
                playAudioRecordAnim();
            }

            @Override
            public void requestPermission() {
                worker.recordTask();
            }
        });
    }

    private void initInputListener() {
        // KeyboardUtil reports keyboard changes to onKeyboardShowing. KPSwitchConflictUtil pairs
        // the actions grid with the more button and the tips panel with the tips button, and calls
        // onClickSwitch when either one is toggled.
        KeyboardUtil.attach(mActivity, msgListBinding.panelRoot, this);
        KPSwitchConflictUtil.attach(msgListBinding.panelRoot, sendBind.etMessage, this,
                new KPSwitchConflictUtil.SubPanelAndTrigger(msgListBinding.gvActions, sendBind.ivMsgMore),
                new KPSwitchConflictUtil.SubPanelAndTrigger(msgListBinding.aiMsgTips, sendBind.ivAiMsgTips));

        sendBind.etMessage.setFocusable(true);
        sendBind.etMessage.setSingleLine(false);
        sendBind.etMessage.setMaxLines(5);
        // Typing past this limit triggers the text-length listener set below, which shows the same
        // over-length toast that clickSend uses for its 1000-character AI limit.
        sendBind.etMessage.setMaxLen(5613);
        sendBind.etMessage.setChineseDoubleLen(false);
        sendBind.etMessage.setFocusableInTouchMode(true);
        // onTouch restores focusability after hideVoiceLayout(true) has switched it off.
        sendBind.etMessage.setOnTouchListener(this);
        ChatUtils.initEmoticonsEditText(sendBind.etMessage);
        sendBind.etMessage.addTextChangedListener(new MsgWatch());
        sendBind.ivTextSend.setOnClickListener(onClickListener);
        msgListBinding.gvActions.setOnItemClickListener(this);
        sendBind.etMessage.setOnMentionInputListener(mentionListener);
        msgListBinding.ivClose.setOnClickListener(v -> {
            initReplyBanner(null);
        });
        sendBind.etMessage.setOnTextLengthListener(() -> {
            Utils.toast(R.string.chat_textlength_over_max);
        });

        // The record button checks audio permission first, then refuses with a toast during any
        // meeting, pending invite or call, and only then asks the worker to show the recording UI.
        sendBind.ivRecordAudio.setOnClickListener(v -> {
            if (!PermissionsUtils.hasAudioPermission(mActivity)) {
                PermissionsUtils.requestAudioPermission(mActivity, mActivity.getString(R.string.add_audio_perminsson2));
                return;
            }
            if (MeetingApi.Companion.getInstance().getMeeting() != null || MeetingHelper.INSTANCE.hasInvitingOrJoinedMeeting() || CallManager.isCalling()) {
                Utils.toast(mActivity.getString(R.string.in_call));
            } else {
                worker.showRecordAudio();
            }
        });
        sendBind.ivPhone.setOnClickListener(v -> {
        });
        sendBind.clAiInfo.setOnClickListener(v -> {
            worker.showAiDetail();
        });
        // Logged-out users are sent to login. Otherwise the same button shares an AI that is
        // followed or owned by the user, and follows one that is not.
        sendBind.ivFollow.setOnClickListener(v -> {
            if (!VtUserCache.isLogin()) {
                mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
            } else {
                if (aiBody.realmGet$follow() || isMyAi()) {
                    worker.shareAi();
                } else {
                    worker.followAi();
                }
            }
        });
        sendBind.ivLottery.setOnClickListener(v -> {
            worker.lotteryAi();
        });
        // Tapping a tip sends its text right away as a message, without going through the field,
        // and closes the panel and keyboard. The cast expects the adapter's items to be Strings.
        msgListBinding.aiMsgTips.setRetryListener(v -> worker.getAiChatTip());
        msgListBinding.aiMsgTips.setOnItemClickListener((adapter, view, position) -> {
            IMMessage msg = MessageBuilder.createTextMessage((String) adapter.getItem(position));
            worker.sendMsg(msg, false);
            hidePanelAndKeyboard();
        });
    }


    /**
     * The recorder reports its finished file back through tansFile on this panel.
     */
    private void initVoiceAnimView() {
        recordView = new RecordView(mActivity);
        recordView.setTansFile(this);
    }

    /**
     * Returns true when it takes over the action, which happens only in a private chat whose
     * contact is on the black list. It returns right away while the dialog is open. If the user
     * confirms and the unblock request succeeds, the worker's flag is cleared, listeners are
     * notified, and the original action is replayed: itemClickSend(pos) for grid clicks, clickSend
     * otherwise.
     */
    public boolean clickbyCheckBlackList(boolean isItemClick, int pos) {
        if (chatInfo.isPrivate() && worker.isBlackList()) {
            DialogManager.showDialog(mActivity, "", mActivity.getString(R.string.contact_remove_blacklist), v -> {
                AbsModel.getInstance(UserModel.class).addToBlackListReq(chatInfo.getReceiver(), false, new BaseCallback<Contact.AddToBlackListRsp>() {
                    @Override
                    public void onSucc(Contact.AddToBlackListRsp syncBuyAppleResp) {
                        worker.setBlackList(false);
                        VTUIHelper.getInstance().notifyBlackListChange(chatInfo.getReceiver(), false);
                        if (isItemClick) {
                            itemClickSend(pos);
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
     * Compares the logged-in identifier with the AI's creator id; TextUtils.equals also counts two
     * nulls as equal.
     */
    private boolean isMyAi() {
        return TextUtils.equals(VtUserCache.getInstance().getIdentifier(), aiBody.realmGet$creatorId());
    }

    /**
     * 展示语音录制动画
     */
    private void playAudioRecordAnim() {
        // The view is removed before it is added again, because adding a view that already has a
        // parent throws IllegalStateException. Removing a view that is not attached does nothing.
        if (mActivity != null) {
            ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(recordView);
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(recordView);
        }
    }

    @Override
    public void setJinContent(JinBlock jinBlock) {
        int start = sendBind.etMessage.getSelectionStart();
        // drop the '#' typed just before the block
        Editable editable = sendBind.etMessage.getText();
        if (editable != null) {
            String content = editable.toString();
            if (start > 0) {
                String previous = String.valueOf(content.charAt(start - 1));
                if ("#".equals(previous)) {
                    editable.delete(start - 1, start);
                    start -= 1;
                }
            }
        }
        // The cursor end is measured from the adjusted start. For example, "hi #" with the cursor
        // at 4 loses the '#', start becomes 3, and a 5-character block leaves the cursor at 8.
        int selectEnd = start + jinBlock.charSequence().length();
        jinBlocks.add(jinBlock);
        sendBind.etMessage.insert(jinBlock);
        sendBind.etMessage.setSelection(selectEnd);
        QMUIKeyboardHelper.showKeyboard(sendBind.etMessage, true);
    }

    /**
     * When the block does not come from the panel, the single character just before the cursor is
     * removed without checking what it is, and insertion starts there.
     */
    @Override
    public void setAitContent(AitBlock block, boolean isFromPanel) {
        int start = sendBind.etMessage.getSelectionStart();
        if (!isFromPanel) {
            sendBind.etMessage.getText().delete(start - 1, start);
            start -= 1;
        }

        // Tracks the block in aitBlocks before inserting it, so getAitBlocks can match it to its
        // range later.
        int selectEnd = start + block.charSequence().length();
        aitBlocks.add(block);
        sendBind.etMessage.insert(block);
        sendBind.etMessage.setSelection(selectEnd);
        QMUIKeyboardHelper.showKeyboard(sendBind.etMessage, true);
    }

    @Override
    public EmoticonsEditText getSendEdt() {
        return sendBind.etMessage;
    }

    /**
     * Restores a saved draft. The mention listener is off during the restore. Text spans and
     * ranges are rebuilt from content and infos, and aitBlocks is replaced by the given list;
     * jinBlocks is left as it was.
     */
    @Override
    public void setDraft(String content, ArrayList<AithInfo> infos, List<AitBlock> aitBlocks) {
        sendBind.etMessage.setOnMentionInputListener(null);
        ChatUtils.spannableEmoticonFilter(sendBind.etMessage, content, mActivity.getResources().getColor(R.color.colorBlueLight));
        ChatUtils.initEmoticonFilter(sendBind.etMessage, infos, mActivity.getResources().getColor(R.color.colorBlueLight));
        this.aitBlocks.clear();
        if (aitBlocks != null && aitBlocks.size() > 0) {
            this.aitBlocks.addAll(aitBlocks);
        }
        sendBind.etMessage.setOnMentionInputListener(mentionListener);
    }

    /**
     * In manager rooms, each JinBlock's formatted text is appended first and re-parsed into blocks
     * by the private append, then content follows. The cursor ends at the end of the field.
     */
    @Override
    public void append(String content, ChatInfo chatInfo, List<JinBlock> jinContents, List<AitBlock> aitContents) {
        if (chatInfo.isManagerRoom() && jinContents != null && jinContents.size() > 0) {
            for (JinBlock jinBlock : jinContents) {
                append(jinBlock.formatData().formatCharSequence().toString(), null);
            }
        }
        append(content, aitContents);
        sendBind.etMessage.setSelection(sendBind.etMessage.length());
    }

    @Override
    public void edit() {
        // The keyboard is shown through KPSwitchConflictUtil so that the panel root changes state
        // along with it, and then the field takes focus.
        KPSwitchConflictUtil.showKeyboard(msgListBinding.panelRoot, sendBind.etMessage);
        sendBind.etMessage.requestFocus();
    }

    @Override
    public void setReplyMessage(@Nullable IMMessage msg) {

    }

    /**
     * The send button turns black when enabled and white when disabled.
     */
    @Override
    public void setSendEnable(boolean isEnable) {
        sendBind.ivTextSend.setEnabled(isEnable);
        if (isEnable) {
            sendBind.ivTextSend.setTextColor(mActivity.getColor(R.color.black));
        } else {
            sendBind.ivTextSend.setTextColor(mActivity.getColor(R.color.white));

        }
    }

    @Override
    public void showAiCallButton(boolean show) {
        if (show) {
            sendBind.ivPhone.setVisibility(View.VISIBLE);
        } else {
            sendBind.ivPhone.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the panel root, whichever sub-panel it currently holds.
     */
    public void showPanel() {
        KPSwitchConflictUtil.showPanel(msgListBinding.panelRoot);
    }

    @Override
    public void hidePanelAndKeyboard() {
        // Resets the more icon because the close icon would otherwise stay after the panel is
        // gone.
        KPSwitchConflictUtil.hidePanelAndKeyboard(msgListBinding.panelRoot);
        sendBind.ivMsgMore.setImageResource(R.drawable.ic_ai_send_more);
    }

    @Override
    public void cancel() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(recordView);
        msgListBinding.mvRecord.setInit(false);
    }

    @Override
    public void stop() {
        // Acts only when the recording is locked; a recording that is not locked is left to the
        // touch flow.
        if (recordView != null && recordView.isRecordLock()) {
            recordView.updateStatus(3);
            recordView.stop();
        }
    }

    @Override
    public boolean isPanelAndKeyboardShow() {
        return KPSwitchConflictUtil.isPanelAndKeyboardShow(msgListBinding.panelRoot);
    }

    /**
     * Recomputes the buttons from the trimmed text. allForbiden true makes the field unfocusable,
     * and the next touch undoes that through onTouch.
     */
    @Override
    public void hideVoiceLayout(boolean allForbiden) {
        isTextAudioSwitchShow = false;
        showVoiceBtn(sendBind.etMessage.getText().toString().trim());
        if (!allForbiden) {
            sendBind.etMessage.requestFocus();
        } else {
            sendBind.etMessage.setFocusable(false);
        }
    }

    @Override
    public void error() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(recordView);
        msgListBinding.mvRecord.setInit(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes only the back-key release, and only while the panel root is visible. Every
        // other key returns false, so the caller handles it.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (msgListBinding.panelRoot.getVisibility() == View.VISIBLE) {
                hidePanelAndKeyboard();
                return true;
            }
        }
        return false;
    }

    @Override
    public void initReplyBanner(IMMessage msg) {
        // The visibility set here is the reply state itself: checkMsgIsReply reads it when
        // sending.
        if (msg != null) {
            msgListBinding.replyBanner.setContent(msg, false);
            msgListBinding.rlReplyBanner.setVisibility(View.VISIBLE);
        } else {
            msgListBinding.rlReplyBanner.setVisibility(View.GONE);
        }
    }


    @Override
    public void setPermission() {
        // Marks audio permission as granted on the microphone view.
        msgListBinding.mvRecord.setHavePermission(true);
    }

    @Override
    public void initEmotion() {
        // Robot chats get no emoticon keyboard. Private chats build their pages at once. Other
        // chats wait for the cached emoticon packages and add one GIF page set per package, plus
        // an add button in the toolbar.
        if (chatInfo.isRobot()) {
            return;
        }
        if (chatInfo.isPrivateMsg()) {
            msgListBinding.ekEmotions.getEmoticonsToolBarView().removeItems();
            PageSetAdapter pageSetAdapter = ChatUtils.getCommonAdapter(mActivity, this);
            ChatUtils.addXhsPageSetEntity(pageSetAdapter, mActivity, this);
            msgListBinding.ekEmotions.setAdapter(pageSetAdapter);
            // The delete key is sent as a KEYCODE_DEL key-down, so the field handles it the same
            // way as a delete from the soft keyboard.
            msgListBinding.ekEmotions.setDelClickListener(view -> {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                sendBind.etMessage.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            });
        } else {
            AbsModel.getInstance(EmoticonCacheModel.class).getEmoticonPackages().subscribe(list -> {
                // The toolbar is cleared at the start of every emission, so a repeated emission
                // rebuilds the items instead of stacking them.
                msgListBinding.ekEmotions.getEmoticonsToolBarView().removeItems();
                PageSetAdapter pageSetAdapter = ChatUtils.getCommonAdapter(mActivity, this);
                ChatUtils.addXhsPageSetEntity(pageSetAdapter, mActivity, this);
                for (EmoticonPackage emoticonPackage : list) {
                    ChatUtils.addGifPageSetEntity(pageSetAdapter, mActivity, emoticonPackage, this);
                }
                LogUtil.d(TAG, "initEmotion : " + pageSetAdapter.getPageSetEntityList().size());
                msgListBinding.ekEmotions.setAdapter(pageSetAdapter);
                msgListBinding.ekEmotions.setDelClickListener(view -> {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    sendBind.etMessage.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                });
                msgListBinding.ekEmotions.getEmoticonsToolBarView().addFixedToolItemView(false, R.drawable.ic_emoji_add, null, v -> {
                    AddEmoticonActivity.startAddEmoticonActivity(mActivity);
                });
            });
        }
    }

    /**
     * A recording with length under 1000 is dropped, and the teardown and toast run after a 50 ms
     * delay. Longer recordings are sent as audio messages, and the statistics receive length /
     * 1000 with integer division; for example 2500 is reported as 2.
     */
    @Override
    public void tansFile(File audioFile, long length) {
        if (length < 1000) {
            msgListBinding.mvRecord.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(recordView);
                    msgListBinding.mvRecord.setInit(false);
                    Utils.toast(mActivity.getString(R.string.record_must_than_one));
                }
            }, 50);
        } else {
            ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(recordView);
            msgListBinding.mvRecord.setInit(false);
            IMMessage msg = MessageBuilder.createAudioMessage(audioFile, length);
            UmEventReport.reportAudioMsgSend(mActivity, length / 1000);
            worker.sendMsg(msg, false);
        }
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        // Refreshes aiBody from the new chat info, then the header, the actions grid and the input
        // hint.
        this.chatInfo = chatInfo;
        this.aiBody = chatInfo.getAiBody();
        initData();
        setupViewWithAnonymousInfo();
    }


    /**
     * Whole minutes, rounded down, except that a positive value under a minute counts as 1. For
     * example 30000 gives "1mins", 7200000 gives 120 minutes and "2hours", and 90000000 gives 1500
     * minutes and "1days". The years branch starts at 525600 minutes.
     */
    private String getDuration(long remainDuration) {
        long m = remainDuration / 1000 / 60;
        if (m == 0 && remainDuration > 0) {
            m = 1;
        }
        if (m < 60) {
            return m + "mins";
        } else if (m < 24 * 60) {
            return (m / 60) + "hours";
        } else if (m < 365 * 60 * 24) {
            return (m / 60 / 24) + "days";
        }
        return (m / 60 / 24 / 365) + "years";
    }

    @Override
    public void updateUserLimits(@NonNull NotifyCommonData.LimitsUser limitsUser) {
        // Stores the limits used by action 15 and updates the remaining-time label in the grid.
        this.limitsUser = limitsUser;
        updateAiCall();
    }

    private void setupViewWithAnonymousInfo() {
        // The anonymous tool appears only when the chat can show anonymous support and also
        // supports it.
        boolean supportTool = chatInfo.canShowSupportAnonymous() && chatInfo.isSupportAnonymous();
        msgListBinding.gvActions.init(chatInfo.isGroup(), chatInfo.isPrivateMsg(), supportTool,
                chatInfo.isAnonymous(), !TextUtils.isEmpty(chatInfo.getSpaceId()), chatInfo.isRobot(),
                true, true,true);
        updateAiCall();
        // An empty AI name falls back to "TA" in the hint.
        String name = TextUtils.isEmpty(aiBody.realmGet$name()) ? "TA" : aiBody.realmGet$name();
        String inputTips = mActivity.getString(R.string.ai_input_tips, name);
        // Posted so the field has been laid out and has a real width. The hint is then shortened
        // in the middle to fit that width.
        sendBind.etMessage.post(() -> {
            // 预留padding
            int width = sendBind.etMessage.getWidth() - SizeUtils.dp2px(10);
            String hint = TextUtils.ellipsize(inputTips, sendBind.etMessage.getPaint(), width * 1, TextUtils.TruncateAt.MIDDLE).toString();
            sendBind.etMessage.setHint(hint);
        });
    }

    private void updateAiCall() {
        if (limitsUser == null) {
            return;
        }
        // Passes the raw remaining milliseconds through getDuration for the grid's AI phone label.
        long duration = limitsUser.getAiCallRemainDurationMill();
        msgListBinding.gvActions.setAiPhoneDuration(getDuration(duration));
    }

    @Override
    public void refreshState() {
        // Refreshes only the AI header, not the grid or the hint.
        initData();
    }


    @Override
    public String getDraft() {
        // Returns the raw, untrimmed text; getAithInfos gives the matching range data.
        return sendBind.etMessage.getText().toString();
    }

    /**
     * Turns each FormatRange in the field into an AithInfo holding its positions and texts, and
     * skips other Range types. The result is empty when the range manager or its list is null or
     * empty. This is the form setDraft accepts back.
     */
    @Override
    public ArrayList<AithInfo> getAithInfos() {
        ArrayList<AithInfo> aiths = new ArrayList<>();
        if (sendBind.etMessage.getRangeManager() != null && sendBind.etMessage.getRangeManager().get() != null
                && sendBind.etMessage.getRangeManager().get().size() > 0) {
            for (Range range : sendBind.etMessage.getRangeManager().get()) {
                if (range instanceof FormatRange) {
                    FormatRange formatRange = (FormatRange) range;
                    AithInfo aithInfo = new AithInfo();
                    aithInfo.setFrom(formatRange.getFrom());
                    aithInfo.setTo(formatRange.getTo());
                    aithInfo.setFormatCharSequence(formatRange.getConvert().formatCharSequence().toString());
                    aithInfo.setOriCharSequence(formatRange.getConvert().oriCharSequence().toString());
                    aithInfo.setRangeCharSequenc(formatRange.getRangeCharSequence().toString());
                    aiths.add(aithInfo);
                }
            }
        }
        return aiths;
    }

    public boolean checkMsgIsReply() {
        return msgListBinding.rlReplyBanner.getVisibility() == View.VISIBLE;
    }

    /**
     * The content is split into plain strings and JinBlocks. When AitBlocks are given, each string
     * is split again into strings and AitBlocks. Every block is tracked in its list before
     * insertion, and any other element type throws a RuntimeException.
     */
    private void append(String content, List<AitBlock> aitContents) {
        // A copy is made only when aitContents has entries; a null or empty list leaves aits null,
        // and the AitBlock pass is skipped.
        List<AitBlock> aits = null;
        if (aitContents != null && !aitContents.isEmpty()) {
            aits = new ArrayList<>();
            aits.addAll(aitContents);
        }
        List<Object> cs = ChatUtils.parseFormatJinToSequent(content);
        for (int i = 0; i < cs.size(); i++) {
            Object jinSequence = cs.get(i);
            if (jinSequence instanceof String) {
                String text = (String) jinSequence;
                if (aits != null && !aits.isEmpty()) {
                    List<?> aitSequences = ChatUtils.parseFormatAitToSequent(text, aits);
                    for (Object aitSequence : aitSequences) {
                        if (aitSequence instanceof String) {
                            String aitText = (String) aitSequence;
                            sendBind.etMessage.append(aitText);
                        } else if (aitSequence instanceof AitBlock) {
                            aitBlocks.add((AitBlock) aitSequence);
                            sendBind.etMessage.insert((AitBlock) aitSequence);
                        } else {
                            throw new RuntimeException("Type Wrong");
                        }
                    }
                } else {
                    sendBind.etMessage.append(text);
                }
            } else if (jinSequence instanceof JinBlock) {
                jinBlocks.add((JinBlock) jinSequence);
                sendBind.etMessage.insert((JinBlock) jinSequence);
            } else {
                throw new RuntimeException("Type Wrong");
            }
        }
    }

    /**
     * Keeps only the tracked blocks that still appear in the text, matching a range's original
     * sequence against the block's room id. Each match moves the block into the result, so
     * duplicate ranges pick different blocks. Blocks left over (deleted from the text) are thrown
     * away by clear, so a second call returns nothing until new blocks are inserted.
     */
    @Override
    public List<JinBlock> getJinBlocks() {
        List<Range> ranges = sendBind.etMessage.getRangeManager().get();
        List<JinBlock> blocks = new ArrayList<>();
        for (Range range : ranges) {
            if (range instanceof FormatRange) {
                FormatRange formatRange = (FormatRange) range;
                for (JinBlock block : jinBlocks) {
                    CharSequence jinRange = formatRange.getConvert().oriCharSequence();
                    CharSequence jinOri = block.getRoomId();
                    if (jinRange.equals(jinOri)) {
                        blocks.add(block);
                        // The break right after remove ends the loop before its iterator is used
                        // again, which avoids a ConcurrentModificationException.
                        jinBlocks.remove(block);
                        break;
                    }
                }
            }
        }
        jinBlocks.clear();
        return blocks;
    }

    /**
     * Same filtering as getJinBlocks, matched by AitBlock identifier; this call also empties
     * aitBlocks.
     */
    @Override
    public List<AitBlock> getAitBlocks() {
        List<Range> ranges = sendBind.etMessage.getRangeManager().get();
        List<AitBlock> blocks = new ArrayList<>();
        for (Range range : ranges) {
            if (range instanceof FormatRange) {
                FormatRange formatRange = (FormatRange) range;
                for (AitBlock block : aitBlocks) {
                    CharSequence aitRange = formatRange.getConvert().oriCharSequence();
                    CharSequence identifier = block.getIdentifier();
                    if (aitRange.equals(identifier)) {
                        blocks.add(block);
                        aitBlocks.remove(block);
                        break;
                    }
                }
            }
        }
        aitBlocks.clear();
        return blocks;
    }

    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isDel) {
        // The isDel flag opens the custom emoticon manager instead of deleting. A null object, or
        // one that is not an EmoticonEntity, is ignored.
        if (isDel) {
            CustomEmoticonActivity.startCustomEmoticonActivity(mActivity);
        } else {
            if (o == null) {
                return;
            }
            EmoticonEntity emoticon = null;
            if (o instanceof EmoticonEntity) {
                emoticon = (EmoticonEntity) o;
            }

            if (emoticon == null) {
                return;
            }
            // Text emoticons with empty content are ignored; the rest are inserted at the cursor.
            // Every other action type sends the emoticon at once as its own message.
            if (actionType == ChatUtils.EMOTICON_CLICK_TEXT) {
                String content = emoticon.getContent();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                int index = sendBind.etMessage.getSelectionStart();
                Editable editable = sendBind.etMessage.getText();
                editable.insert(index, content);
            } else {
                IMMessage msg = MessageBuilder.createEmoticonMessage(emoticon);
                worker.sendMsg(msg, false);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Repeated fast clicks on the same position are ignored.
        if (ClickUtils.isFastDoubleClick(position)) {
            return;
        }
        if (clickbyCheckBlackList(true, position)) {
            // 拉黑
        } else {
            itemClickSend(position);
        }
        // Recomputes the red dot after any grid action when the special-service feature is
        // enabled. Unlike showVoiceBtn, this ignores whether the field has text.
        if (NewFeatureConfig.INSTANCE.getFEATURE_SPECIAL_SERVICE().getEnabled()) {
            boolean dot = VtUserCache.getInstance().getIsFirstUseFunc(String.valueOf(15)) || VtUserCache.getInstance().getIsFirstUseFunc(String.valueOf(16)) || VtUserCache.getInstance().getIsFirstUseFunc(String.valueOf(17));
            if (dot) {
                sendBind.redDot.setVisibility(View.VISIBLE);
            } else {
                sendBind.redDot.setVisibility(View.INVISIBLE);
            }
        }

    }


    @Override
    public void onKeyboardShowing(boolean isShowing) {
        // Hides the AI header while the keyboard is up. Showing the keyboard also scrolls to the
        // latest message and resets the more icon.
        sendBind.clAi.setVisibility(isShowing ? View.GONE : View.VISIBLE);
        if (isShowing) {
            worker.scrollToBottom();
            sendBind.ivMsgMore.setImageResource(R.drawable.ic_ai_send_more);
        }
    }

    @Override
    public void onClickSwitch(View view, Boolean isShowPanel) {
        LogUtil.d(TAG, "onClickSwitch : " + isShowPanel);
        // Any panel toggle first needs storage permission; without it only the storage request
        // runs. Otherwise the close button appears and the panel height is reset to 300 dp before
        // the trigger is examined, so even a null view gets that change.
        if (!worker.hasStoragePermission()) {
            worker.storageTask();
            return;
        }
        msgListBinding.btnClosePanel.setVisibility(View.VISIBLE);
        ViewUtil.refreshHeight(msgListBinding.panelRoot, PxUtil.INSTANCE.getDp(300));
        if (view == null) {
            return;
        }
        if (view.getId() == R.id.iv_msg_img) {
            // A null isShowPanel counts as opening, in this branch and in those below.
            if (isShowPanel == null || isShowPanel) {
                sendBind.etMessage.clearFocus();
                sendBind.ivMsgMore.setImageResource(R.drawable.ic_ai_send_more);
            } else {
                sendBind.etMessage.requestFocus();
            }
        } else if (view.getId() == R.id.iv_msg_more) {
            if (chatInfo.isRobot()) {
                // Robot chats resize the panel to 200 dp when the grid has 5 or more actions and
                // 100 dp otherwise, and refresh user limits when it opens.
                int size = msgListBinding.gvActions.getActionNum();
                int height = size >= 5 ? 200 : 100;
                ViewUtil.setHeight(msgListBinding.panelRoot, PxUtil.INSTANCE.getDp(height));
                if (isShowPanel == null || isShowPanel) {
                    worker.getUserLimits();
                }
            }
            if (isShowPanel == null || isShowPanel) {
                sendBind.ivMsgMore.setImageResource(R.drawable.ic_ai_close_panel);
                sendBind.redDot.setVisibility(View.INVISIBLE);
                sendBind.etMessage.clearFocus();
            } else {
                sendBind.ivMsgMore.setImageResource(R.drawable.ic_ai_send_more);
                hidePanelAndKeyboard();
                return;
            }
        } else if (view.getId() == R.id.iv_voice_send) {
            if (isShowPanel == null || isShowPanel) {
                worker.recordTask();
                sendBind.etMessage.clearFocus();
                sendBind.ivMsgMore.setImageResource(R.drawable.ic_ai_send_more);
            } else {
                sendBind.etMessage.requestFocus();
            }
        } else if (view.getId() == R.id.iv_ai_msg_tips) {
            if (isShowPanel == null || isShowPanel) {
                sendBind.etMessage.clearFocus();
                sendBind.ivMsgMore.setImageResource(R.drawable.ic_ai_send_more);
                worker.getAiChatTip();
            } else {
                sendBind.etMessage.requestFocus();
            }
        }
        // Every trigger other than closing the more panel ends here: the buttons are recomputed
        // from the text, the field takes focus, and the list scrolls to the bottom.
        hideVoiceLayout(false);
        worker.scrollToBottom();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // make the input focusable again once it is touched
        if (!sendBind.etMessage.isFocused()) {
            sendBind.etMessage.setFocusable(true);
            sendBind.etMessage.setFocusableInTouchMode(true);
        }

        // Returns false so the field still handles the touch itself.
        return false;
    }

    /**
     * Only onTextChanged acts. Trimming makes whitespace-only text count as empty.
     */
    public class MsgWatch implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = s.toString().trim();
            showVoiceBtn(content);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
