package com.im.vt.ui.chat;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.component.easyrecycleview.MRefreshFooter;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.util.SimpleCallback;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.NavigationListFragment;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.config.AppConfig;
import com.im.vt.databinding.LayoutAiRecordAudioBinding;
import com.im.vt.databinding.NavAiBotRightBinding;
import com.im.vt.db.VtUserCache;
import com.im.vt.ext.AudioExtKt;
import com.im.vt.ext.DialogExtKt;
import com.im.vt.media.camera.commonRecord.util.FileUtil;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.emoticon.EmoticonManager;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.helper.AudioTextHelper;
import com.im.vt.model.helper.LanguageCode;
import com.im.vt.permission.DialogManager;
import com.im.vt.statistics.UmEventReport;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.aishare.AiChatMsgChooseActivity;
import com.im.vt.ui.chat.attachment.BlogAttachment;
import com.im.vt.ui.chat.attachment.CardAttachment;
import com.im.vt.ui.chat.attachment.EmoticonAttachment;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.chat.file.FileChooseActivity;
import com.im.vt.ui.chat.input.BaseInputPanel;
import com.im.vt.ui.chat.listener.IReusable;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.listener.MessageWorker;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.Message;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.forward.MsgForwardActivity;
import com.im.vt.ui.imageedit.IMGEditActivity;
import com.im.vt.ui.meeting.MeetingActivity;
import com.im.vt.ui.meeting.api.Meeting;
import com.im.vt.ui.meeting.api.MeetingApi;
import com.im.vt.ui.meeting.helper.MeetingHelper;
import com.im.vt.ui.mine.FeedbackActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.MapRouterUtils;
import com.im.vt.utils.PermissionsUtils;
import com.im.vt.webrtc.CallManager;
import com.im.vt.widget.ControlClickSpanTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 聊天详情
 */
@RequiresPresenter(MessagePresenter.class)
public class MessageFragment extends NavigationListFragment<MessagePresenter, IMMessage> implements MessageListener, ImageWatcher.Loader,
        ImageWatcher.OnPictureLongPressListener, ImageWatcher.OnPictureClickListener, EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks, ImageWatcher.OnMenuClickListener, MessageWorker, ImageWatcher.OnPicturePageChangedListener, IReusable {

    // 输入面板
    public ViewGroup inputContainer;
    public BaseInputPanel inputPanel;
    public QMUIPopup moreActionPopup;
    private LayoutAiRecordAudioBinding recordBinding;
    private MsgRoomAdapter roomAdapter;

    @BindView(R.id.rv_room)
    RecyclerView rvRoom;
    @BindView(R.id.tv_join_room)
    TextView tvJoinRoom;

    private CountDownTimer recordTimer;
    private boolean sendRecord;
    private String transLanguageCode = LanguageCode.English.getCode();

    private void startRecordTimeout() {
        // Recording is capped at 10 seconds, with the countdown text refreshed once per second.
        // When it runs out, the effect is the same as tapping the voice button while recording:
        // the recording stops and the transcript is sent.
        recordTimer = new CountDownTimer(10000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time in whole seconds, rounded down: 7400 ms left shows as 7.
                getRecordBinding(MessageFragment.this).tvTime.setText(getMinuteSecondText(MessageFragment.this, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The timeout sets sendRecord before stopping, so the final recognition result is
                // sent rather than dropped.
                getRecordBinding(MessageFragment.this).tvTime.setVisibility(View.GONE);
                setSendRecord(MessageFragment.this, true);
                stopRecordAudioFor(MessageFragment.this);
            }
        };
        recordBinding.tvTime.setVisibility(View.VISIBLE);
        recordTimer.start();
    }

    /**
     * This has the same effect as the countdown running out. The recording ends and its text is
     * marked for sending.
     */
    private void onResponseTextTimeoutAction() {
        recordBinding.tvTime.setVisibility(View.GONE);
        sendRecord = true;
        stopRecordAudio();
    }

    /**
     * While recording, the label shows the finished text plus the current partial result, and each
     * result restarts the response timeout. A partial result is only kept in responseText once it
     * is marked as the end of a segment.
     */
    private Unit onAudioTextResult(StringBuilder responseText, List<byte[]> audioList, Boolean end, String it) {
        boolean isRecording = AudioTextHelper.INSTANCE.isRecording();
        if (isRecording) {
            recordBinding.ivContent.setText(responseText + it);
            handleResponseTextTimeout();
        }
        if (end) {
            responseText.append(it);
            // Sending happens only once recording has stopped and a send was requested. Clearing
            // the flag first means a later end result cannot send the same recording a second
            // time.
            if (!isRecording && sendRecord) {
                sendRecord = false;
                sendRecordAudioMsg(responseText.toString(), audioList);
            }
        }
        return Unit.INSTANCE;
    }

    private Unit onMeetingJoined(Meeting meeting) {
        DialogExtKt.hideLoading(getActivity());
        MeetingActivity.Companion.startCallActivity(getActivity());
        return Unit.INSTANCE;
    }

    private Unit onMeetingJoinFailed(Integer code, String msg) {
        Utils.toast(msg);
        DialogExtKt.hideLoading(getActivity());
        return Unit.INSTANCE;
    }

    private void onCallClick(View view) {
        if (!PermissionsUtils.hasCameraWithAudioPermission(getActivity())) {
            PermissionsUtils.requestCameraWithAudioPermissions(getActivity());
            return;
        }
        Meeting meeting = getPresenter().getMeeting();
        if (meeting == null) return;
        if (MeetingHelper.INSTANCE.hasJoinedMeeting() || CallManager.isCalling()) {
            Utils.toast(getString(R.string.in_call));
            return;
        }
        DialogExtKt.showLoading(getActivity(), getString(R.string.add_calling), false);
        MeetingApi.Companion.getInstance().join(meeting.getId(), null,
                joined -> onMeetingJoined(joined),
                (integer, s) -> onMeetingJoinFailed(integer, s));
    }

    private void onForwardClick(View view) {
        showForwardDialog();
    }

    private void onDeleteClick(View view) {
        showDeleteDialog();
    }

    private void onVoiceClick(View view) {
        if (handleWaitAi()) return;
        if (AudioTextHelper.INSTANCE.isRecording()) {
            sendRecord = true;
            stopRecordAudio();
        } else {
            handleAudioToText();
        }
    }

    private Unit stopRecordAction() {
        stopRecordAudio();
        return Unit.INSTANCE;
    }

    /**
     * Cancel stops the recording without setting sendRecord, so the cancel itself never requests a
     * send. The footer is removed and the normal input panel is shown again.
     */
    private void onRecordCancelClick(View view) {
        stopRecordAudio();
        removeFooter();
        recordBinding.getRoot().setVisibility(View.GONE);
        inputContainer.setVisibility(View.VISIBLE);
    }

    private static void onEmptyClick(View view) {
    }

    private static void onAiThemeBackClick(Activity activity, View view) {
        activity.finish();
    }

    private void onMediaSelected(LocalMedia result) throws Exception {
        sendMediaMessage(result, true);
    }

    private void onMediaError(Throwable e) throws Exception {
        if (getExpansion() != null) getExpansion().dismissProgressDialog();
    }

    private void dismissProgressOnError() throws Exception {
        getExpansion().dismissProgressDialog();
    }

    private void onVideoCompressed(IMMessage result) throws Exception {
        if (getActivity() != null)
            UmEventReport.reportTakeVideo(getActivity());
        if (getExpansion() != null)
            getExpansion().dismissProgressDialog();
        getPresenter().sendMsg(result, false);
        scrollToBottom();
    }

    /**
     * 压缩视频
     */
    private void compressVideoAndSend(String videoPath, int videoWidth, int videoHeight, String coverPath, long times, ObservableEmitter<IMMessage> emitter) throws Exception {
        // The compressed file goes to the cache directory under the source's file name. Two
        // sources with the same name therefore write to the same output path.
        final String compressedVideoPath = AppConfig.getCachePath() + new File(videoPath).getName();
        RxFFmpegInvoke.getInstance().runCommand(AppUtil.compressVideoCmd(videoPath, compressedVideoPath, videoWidth, videoHeight),
                new RxFFmpegInvoke.IFFmpegListener() {
                    @Override
                    public void onFinish() {
                        // The message is built from the uncompressed files first. If reading the
                        // compressed file's metadata fails, or its width or height is missing and
                        // parseInt throws, this original is still sent.
                        IMMessage message = MessageBuilder.createVideoMessage(new File(coverPath), new File(videoPath), videoWidth, videoHeight, times);
                        try {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(compressedVideoPath);
                            int compressedWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            int compressedHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            Bitmap bitmap = retriever.getFrameAtTime();
                            retriever.release();
                            // If no frame can be extracted, the original cover is reused.
                            String compressedCoverPath = (bitmap != null) ? FileUtil.saveBitmap("JCamera", bitmap) : coverPath;
                            // Example: the source is 720x1280 and the compressed file reports
                            // 1280x720. The message then gets width 720 and height 1280.
                            boolean portraitVideo = videoHeight > videoWidth;
                            // keep the original orientation when the metadata reports swapped sides
                            message = MessageBuilder.createVideoMessage(new File(compressedCoverPath), new File(compressedVideoPath),
                                    compressedWidth > compressedHeight && portraitVideo ? compressedHeight : compressedWidth,
                                    compressedWidth > compressedHeight && portraitVideo ? compressedWidth : compressedHeight,
                                    times);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block emits exactly one message and completes on every
                            // path through onFinish.
                            emitter.onNext(message);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // On cancel or error the uncompressed video and cover are sent instead, so
                        // the emitter always receives one message.
                        IMMessage message = MessageBuilder.createVideoMessage(new File(coverPath), new File(videoPath), videoWidth, videoHeight, times);
                        emitter.onNext(message);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(String message) {
                        IMMessage message1 = MessageBuilder.createVideoMessage(new File(coverPath), new File(videoPath), videoWidth, videoHeight, times);
                        emitter.onNext(message1);
                        emitter.onComplete();
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                    }
                });
    }

    /**
     * The pair's second value is taken as a File. When there is no pair, the cover file is used
     * for both images.
     */
    private void onImageCaptured(File coverFile, int width, int height, android.util.Pair it) throws Exception {
        IMMessage msg;
        if (it != null) {
            msg = MessageBuilder.createImageMessage(coverFile, width, height, (File) it.second);
        } else {
            msg = MessageBuilder.createImageMessage(coverFile, width, height, coverFile);
        }
        if (getActivity() != null)
            UmEventReport.reportTakePicture(getActivity());
        getPresenter().sendMsg(msg, false);
        scrollToBottom();
    }

    private void onLeftViewClick(View view) {
        onLeftCLick();
    }

    private void onLeftViewBackClick(View view) {
        onLeftCLick();
    }

    private void onCardContentClick(CardAttachment cardAttachment, ContactEntity item) throws Exception {
        VTUser current = VtUserCache.getInstance().getVTUser();
        // Only another user's card opens a profile. An empty identifier, or the current user's own
        // card, shows a toast instead.
        if (!TextUtils.isEmpty(cardAttachment.getIdentifier()) && !cardAttachment.getIdentifier().equals(current.getIdentifier())) {
            NavigatorUtil.INSTANCE.toPersonMain(getActivity(), cardAttachment.getIdentifier());
        } else {
            Utils.toast(R.string.can_click_my);
        }
    }

    private void onJobSearchClick(View view) {
        openJobSearch();
    }


    private Unit openRedPacketFromWallet(IMMessage message, boolean z, boolean z1, String id) {
        showOpenRedPacketDialog(message, z, z1);
        return Unit.INSTANCE;
    }

    private void onMoreActionItemClick(List list, IMMessage message, View view, int position, int index) {
        // Menu entries carry their label as the pair's second value. Actions are matched against
        // the same localized strings, so a label and its branch must use the same string resource.
        String action = (String) ((Pair) list.get(index)).second;
        moreActionPopup.dismiss();
        if (action.equals(getString(R.string.reply))) {
            initReplyBanner(message);
        } else if (action.equals(getString(R.string.forward))) {
            if (getChatInfo().isRobot()) {
                ArrayList<String> messageIds = new ArrayList<>();
                messageIds.add(message.getMessageId());
                AiChatMsgChooseActivity.Companion.startActivity(requireContext(), getChatInfo(), message.getSequence(),
                        messageIds);
            } else {
                String content;
                // When only part of the text is selected, just the selection is forwarded, not the
                // whole message.
                if (view instanceof ControlClickSpanTextView
                        && !((ControlClickSpanTextView) view).isSelectedAllText()) {
                    content = ChatUtils.convertToNormalText(((ControlClickSpanTextView) view).getSelectText());
                } else {
                    content = ChatUtils.convertToNormalText(message.getContent());
                }
                MsgForwardActivity.Companion.startActivity(getActivity(), content, message.getMsgType().getValue());
            }
        } else if (action.equals(getString(R.string.withdraw))) {
            // Any playback of the message is handled before a withdraw or delete is started.
            handlePlayingMsg(message);
            getExpansion().showProgressDialog("");
            getPresenter().setWithDrawing(message);
        } else if (action.equals(getString(R.string.delete))) {
            handlePlayingMsg(message);
            getPresenter().deleteMessage(message);
        } else if (action.equals(getString(R.string.download))) {
            AbsModel.getInstance(AttachmentManager.class).addDownloadTask(message);
        } else if (action.equals(getString(R.string.copy))) {
            if (view instanceof ControlClickSpanTextView
                    && !((ControlClickSpanTextView) view).isSelectedAllText()) {
                Utils.copyToClipboard(ChatUtils.convertToNormalText(((ControlClickSpanTextView) view).getSelectText()));
            } else {
                String content = message.getContent();
                // copy the translation when one is shown
                Utils.copyToClipboard(ChatUtils.convertToNormalText(message.getTranslateState() == 2
                        && !TextUtils.isEmpty(message.getTranslateContent()) ? message.getTranslateContent() : content));
            }
            Utils.toast(getString(R.string.copy_ok));
        } else if (action.equals(getString(R.string.selectAll))) {
            moreActionPopup.dismiss();
            // Select all leaves the selection in place and reopens the menu for the fully selected
            // text.
            if (view instanceof ControlClickSpanTextView) {
                ((ControlClickSpanTextView) view).setSelectAllText();
                showMoreAction(view, message, position);
            }
        } else if (action.equals(getString(R.string.edit))) {
            // The edit action expects a FileAttachment. Any other attachment type throws
            // ClassCastException here.
            FileAttachment fileAttachment = (FileAttachment) message.getMsgAttachment();
            IMGEditActivity.startIMGEditActivity(getActivity(), fileAttachment.getUrl(),
                    IMGEditActivity.getEditFileSavePath(message.getContent()));
        } else if (action.equals(getString(R.string.audio_convert_to_text))) {
            getPresenter().audioConvertToText(message, position);
        } else if (action.equals(getString(R.string.collection))) {
            if (message.getMsgType() == MsgType.blog) {
                MsgAttachment msgAttachment = message.getMsgAttachment();
                if (msgAttachment instanceof BlogAttachment) {
                    getPresenter().collectBlog(((BlogAttachment) msgAttachment).getBlogId());
                }
            } else if (view instanceof ControlClickSpanTextView) {
                ControlClickSpanTextView textView = (ControlClickSpanTextView) view;
                if (!textView.isSelectedAllText()) {
                    String selectText = textView.getSelectText();
                    // When collecting a partial selection, a clone with the selected text is
                    // stored instead of the message itself. The cast requires the message to be a
                    // Message.
                    Message selected = ((Message) message).clone();
                    selected.setContent(selectText);
                    getPresenter().addFavoriete(selected);
                } else {
                    getPresenter().addFavoriete(message);
                }
            } else {
                getPresenter().addFavoriete(message);
            }
        } else if (action.equals(getString(R.string.more_action_add_emoticon))) {
            EmoticonAttachment emoticonAttachment = (EmoticonAttachment) message.getMsgAttachment();
            EmoticonManager.getInstance().addEmoticonToServer(emoticonAttachment.getUri(), emoticonAttachment.getWidth(),
                    emoticonAttachment.getHeight(), null);
        } else if (action.equals(getString(R.string.mine_share))) {
            if (message.getMsgAttachment() instanceof RedpaperAttachment && getActivity() != null) {
                RedpaperAttachment redpaperAttachment = (RedpaperAttachment) message.getMsgAttachment();
                RedPacketShareActivity.Companion.startActivity(getActivity(), redpaperAttachment.getAmount(),
                        getPresenter().getChatInfo(), getPresenter().getSpaceInfo());
            }
        } else if (action.equals(getString(R.string.str_translate))) {
            getPresenter().translateMsg(message, position, transLanguageCode);
        } else if (action.equals(getString(R.string.copy_id))) {
            Utils.copyToClipboard(message.getMessageId());
        } else if (action.equals(getString(R.string.mu_select))) {
            openMultiSelect(message);
        } else if (action.equals(getString(R.string.favorite_audio))) {
            playAiVoice(message);
        } else if (action.equals(getString(R.string.stop))) {
            getPresenter().stopStreamSession();
        }
        // After any action except select all the selection is cleared. Select all keeps it for the
        // reopened menu.
        if (view instanceof ControlClickSpanTextView) {
            ControlClickSpanTextView textView = (ControlClickSpanTextView) view;
            if (textView.isSelectedText() && !action.equals(getString(R.string.selectAll))) {
                textView.clearSelectText();
            }
        }
    }

    private void onRightActionClick(View view) {
        onRightClick();
    }

    private void onAiSwitchClick(NavAiBotRightBinding binding, View view) {
        // Taps are debounced by the setting view's id.
        if (ClickUtils.isFastDoubleClick(binding.llSetting1.getId())) return;
        switchAiOrPerson(new SimpleCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // The robot and person icons are always set opposite to each other, following the
                // switch result.
                binding.ivRobot.setSelected(aBoolean);
                binding.ivPerson.setSelected(!aBoolean);
                inputPanel.showAiCallButton(aBoolean);
            }
        });
    }

    private void onRightSettingClick(View view) {
        onRightClick();
    }

    private void onRightMenuClick(View view) {
        onRightClick();
    }

    private Unit chooseFileAction() {
        if (hasPhotoPermission()) {
            // The chooser is started from the activity, so the result with request code 23 is
            // delivered to the activity rather than this fragment.
            getActivity().startActivityForResult(new Intent(getContext(), FileChooseActivity.class), 23);
        } else {
            Utils.toast(getString(R.string.permission_setting_err));
        }
        return null;
    }

    /**
     * Frames are only kept while recording. Each kept frame also redraws the waveform from its FFT
     * data.
     */
    private Unit onAudioFrame(List<byte[]> list, byte[] b) {
        if (AudioTextHelper.INSTANCE.isRecording()) {
            list.add(b);
            recordBinding.animVoice.drawLine(AudioExtKt.fixFftData(AudioExtKt.parseFftData(b)));
        }
        return Unit.INSTANCE;
    }

    private Unit selectMediaTypeAction() {
        selectMediaType();
        return null;
    }

    private boolean onInputPanelTouch(View v, MotionEvent event) {
        // Returning false lets the touch continue to the views underneath. Only the first
        // touch-down closes the panel and keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hidePanelAndKeyboard();
        }
        return false;
    }

    private boolean onRoomLongClick(BaseQuickAdapter adapter, View view, int position) {
        showRoomMenuDialog(roomAdapter.getItem(position));
        return true;
    }


    private void setupRefreshFooter() {
        // requireActivity throws once the fragment is detached, so setup is skipped in that case.
        if (!isAdded()) return;
        getListView().getSwipeToRefresh().setReboundDuration(1);
        MRefreshFooter footer = new MRefreshFooter(requireActivity());
        getListView().getSwipeToRefresh().setRefreshFooter(footer);
        // The footer view itself is 1 px tall, so it is practically invisible, while the refresh
        // layout still works with a 50 px footer height.
        footer.getView().getLayoutParams().height = 1;
        getListView().getSwipeToRefresh().setFooterHeightPx(50);
    }

    private boolean isCurrentRoom(ChatInfo item) throws Exception {
        // Rooms are the same room when their conversation ids match. A null id on the item throws.
        return item.getConversionId().equals(getPresenter().getChatInfo().getConversionId());
    }

    private void onJoinRoomClick(View view) {
        // Join room, room list and feedback all debounce on tvJoinRoom's id. A tap on any one of
        // them blocks the other two for 1000 ms.
        if (ClickUtils.isFastDoubleClick(tvJoinRoom.getId(), 1000)) return;
        if (isMyGroup()) return;
        getPresenter().joinSpace(getChatInfo().getConversionId());
    }

    private void onRoomListClick(View view) {
        if (ClickUtils.isFastDoubleClick(tvJoinRoom.getId(), 1000)) return;
        showRoomListDialog();
    }

    private void onFeedbackClick(View view) {
        if (ClickUtils.isFastDoubleClick(tvJoinRoom.getId(), 1000)) return;
        FeedbackActivity.staticActivity(getActivity());
    }

    private boolean onListTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hidePanelAndKeyboard();
        }
        return false;
    }

    private static boolean isNotLoggedIn() {
        return !VtUserCache.isLogin();
    }

    private void onLoginClick(View view) {
        skipToLogin();
    }

    private void onSpaceClick(View view) {
        if (ClickUtils.isFastDoubleClick(R.id.tv_name)) return;
        showSpaceDialog();
    }

    private void onRoomItemClick(BaseQuickAdapter adapter, View view, int position) {
        changeRoom(roomAdapter.getItem(position));
    }

    private void onRoomSelected(List<ChatInfo> list, ChatInfo item) throws Exception {
        // The list is indexed with the adapter's position, so both must hold the rooms in the same
        // order. An item missing from the adapter gives -1, and get throws.
        int curIndex = roomAdapter.getData().indexOf(item);
        ChatInfo cur = list.get(curIndex);
        cur.setUnreadCount(0L);
        // The list scrolls one past the current room so the next one shows, except near the end.
        // With 5 rooms, room 2 scrolls to 3, but room 3 stays at 3 because 4 is not below 4.
        int index = (curIndex + 1 < roomAdapter.getData().size() - 1) ? (curIndex + 1) : curIndex;
        rvRoom.smoothScrollToPosition(index);
        updateSpaceUnReadCount();
    }

    private Unit onCallTypeSelected(boolean videoCall) {
        toP2PCall(videoCall);
        return Unit.INSTANCE;
    }

    private Unit onCameraPermissionResult(Boolean denied) {
        // The settings dialog is shown only after a denial, with request code 1215.
        if (denied) {
            DialogManager.showPermissionToSettingDialog(getActivity(), getString(R.string.permission_camera_and_record), 1215);
        }
        return Unit.INSTANCE;
    }

    private void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Switching the AI chat mode redraws every row, because each row's appearance depends on
        // it. Changes to other keys are ignored.
        if (key.equals("isAiChatMode")) {
            getListView().getAdapter().notifyDataSetChanged();
        }
    }

    private void onLocationClick(View view) {
        MapRouterUtils.openLocation(getContext());
    }
}
