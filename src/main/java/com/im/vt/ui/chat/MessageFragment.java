package com.im.vt.ui.chat;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.component.imagewatcher.ImageWatcherHelper;
import com.common.util.AudioListener;
import com.common.util.UIHandler;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.expansion.list.NavigationListFragment;
import com.framework.mvp.expansion.overlay.ViewExpansionDelegate;
import com.framework.mvp.model.AbsModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.im.vt.R;
import com.im.vt.databinding.ActivityMsgListBinding;
import com.im.vt.databinding.DialogOpenRedPacketBinding;
import com.im.vt.databinding.LayoutAiRecordAudioBinding;
import com.im.vt.databinding.NavSpaceLeftBinding;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.media.MessageAudioControl;
import com.im.vt.model.ChatModel;
import com.im.vt.model.entity.AiSession;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ResponseState;
import com.im.vt.model.entity.SpaceData;
import com.im.vt.model.helper.AudioTextHelper;
import com.im.vt.model.helper.LanguageCode;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.WCHelper;
import com.im.vt.statistics.StatisticsUtil;
import com.im.vt.ui.camera.CameraActivity;
import com.im.vt.ui.chat.input.AiInputPanel;
import com.im.vt.ui.chat.input.BaseInputPanel;
import com.im.vt.ui.chat.input.InputPanel;
import com.im.vt.ui.chat.input.SimpleInputPanel;
import com.im.vt.ui.chat.listener.DownloadListener;
import com.im.vt.ui.chat.listener.IReusable;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.listener.MessageWorker;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.view.ReplyHeaderView;
import com.im.vt.ui.common.WebActivity;
import com.im.vt.ui.discoverynew.ShareManager;
import com.im.vt.ui.space.room.RoomSettingActivity;
import com.im.vt.ui.space.room.blog.RoomBlogActivity;
import com.im.vt.ui.space.room.notice.RoomNoticeActivity;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.PermissionsUtils;
import com.im.vt.utils.PopupUtils;
import com.im.vt.widget.ControlClickSpanTextView;
import com.im.vt.widget.HBottomSheetDialog;
import com.im.vt.widget.SettingItemView;
import com.im.vt.widget.TouchableLinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(MessagePresenter.class)
public class MessageFragment extends NavigationListFragment<MessagePresenter, IMMessage> implements MessageListener,
        ImageWatcher.Loader, ImageWatcher.OnPictureLongPressListener, ImageWatcher.OnPictureClickListener, EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks, ImageWatcher.OnMenuClickListener, MessageWorker, ImageWatcher.OnPicturePageChangedListener, IReusable {

    public TextView titleView;
    public ViewGroup inputContainer;
    public BaseInputPanel inputPanel;
    public TouchableLinearLayout inputLayout;
    public EmptyFooter emptyFooter;
    /**
     * Adds a blank footer row that holds the last messages above the given height of empty space
     * at the bottom of the list. It has no data to bind.
     */
    public class EmptyFooter implements RecyclerArrayAdapter.ItemView {
        public int height;
        public EmptyFooter(int height) {
            this.height = height;
        }
        @Override
        public View onCreateView(ViewGroup parent) {
            View v = new View(getContext());
            // Zero width with a fixed pixel height gives a blank spacer; the height is set once in
            // the constructor and never changes after that.
            v.setLayoutParams(new ViewGroup.LayoutParams(0, height));
            return v;
        }
        @Override
        public void onBindView(View headerView) {

        }
    }

    public QMUIPopup listPopup;
    private QMUIPopup roomPopup;
    private MsgRoomAdapter roomAdapter;
    private HBottomSheetDialog roomListDialog;
    private boolean isSpaceRoom = false;

    private ControlClickSpanTextView controlClickSpanTextView;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    private ImageWatcherHelper imageWatcherHelper;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_fg)
    ImageView ivFg;
    @BindView(R.id.iv_more)
    TextView ivMore;
    private NavSpaceLeftBinding leftBinding;
    @BindView(R.id.ll_join_room)
    LinearLayout llJoinRoom;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ml_calling_float)
    MotionLayout mlCallingFloat;
    @BindView(R.id.multi_select_action)
    ViewGroup multiSelectAction;
    @BindView(R.id.rl_parent_layout)
    ViewGroup parentView;
    private ViewExpansionDelegate redPacketDialog;
    @BindView(R.id.rl_content)
    ViewGroup rlContent;
    @BindView(R.id.rootView)
    ViewGroup rootView;
    @BindView(R.id.rv_calling_member)
    RecyclerView rvCallingMember;
    @BindView(R.id.rv_room)
    RecyclerView rvRoom;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    private ShareManager shareManager;
    @BindView(R.id.v_strut_line)
    View strutLine;
    private TextWatcher textWatcher;
    @BindView(R.id.tv_invite_call)
    TextView tvCallDesc;
    @BindView(R.id.tv_feed_back)
    TextView tvFeedBack;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_join_room)
    TextView tvJoinRoom;
    @BindView(R.id.tv_lastTime)
    TextView tvLastTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_allForbid)
    TextView tv_allForbid;
    @BindView(R.id.tv_newmsg)
    TextView tv_newmsg;
    @BindView(R.id.v_content_bg)
    View vContentBg;
    @BindView(R.id.rl_chat_input_panel)
    View viewChatInputPanel;
    private String TAG = "MessageFragment";
    private long lastSignalRtcChatTime = 0L;
    private final Map<String, AudioListener> audioPlayMap = new HashMap<>();
    private final Map<String, DownloadListener> audioDownloadMap = new HashMap<>();
    /**
     * Translation target starts as English until it is changed.
     */
    private String transLanguageCode = LanguageCode.English.getCode();

    public List<IMMessage> messageList = new ArrayList<>();

    private final SparseArray<ImageWatcher.LoadCallback> mImageSparseArray = new SparseArray<>();
    public ReplyHeaderView replyHeaderView = null;
    private SettingItemView sivNotDisturb;
    /**
     * The lambda captures this fragment and forwards every preference change to
     * handlePreferenceChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    protected final SharedPreferences.OnSharedPreferenceChangeListener spListener =
            (preferences, key) -> handlePreferenceChanged(preferences, key);

    /**
     * 切换房间
     */
    private void changeRoom(ChatInfo item) {
        if (item == null) {
            return;
        }
        if (getActivity()==null) {
            return;
        }
        String conversionId = item.getConversionId();
        // Type 3 rooms open a web page when a link is set. Without a link, managers go to room
        // settings instead.
        if (item.getRoomType()==3) {
            if (!TextUtils.isEmpty(item.getLinkAddress())) {
                WebActivity.Companion.startWebActivity(getActivity(),item.getName(),item.getLinkAddress());
            } else {
                if (item.isMyManager()) {
                    // 我是管理员可设置
                    RoomSettingActivity.Companion.startActivity(getActivity(),SpaceData.Companion.convert(getPresenter().getSpaceInfo()),item.getConversionId(),item.getRoomType());
                } else {
                    WebActivity.Companion.startWebActivity(getActivity(),item.getName(),item.getLinkAddress());
                }
            }
        } else if (item.getRoomType()==2) { //博客房间
            RoomBlogActivity.Companion.startRoomBlogActivity(getActivity(),SpaceData.Companion.convert(getPresenter().getSpaceInfo()),item);
            item.setUnreadCount(0);
            roomAdapter.notifyDataSetChanged();
        } else if (item.getRoomType()==4) { //通知房间
            RoomNoticeActivity.Companion.startRoomNoticeActivity(getActivity(),SpaceData.Companion.convert(getPresenter().getSpaceInfo()),item);
            item.setUnreadCount(0);
            roomAdapter.notifyDataSetChanged();

        } else if (!TextUtils.isEmpty(conversionId) && !roomAdapter.getCheckId().equals(conversionId)) {
            item.setUnreadCount(0);
            // The checked id must change before the redraw so the highlight moves to the new room.
            roomAdapter.setCheckId(item.getConversionId());
            roomAdapter.notifyDataSetChanged();
            // Old messages are cleared before the chat info is replaced, so rows from the previous
            // room never show under the new one.
            getPresenter().getAdapter().clear();
            getPresenter().resetChatInfo(item);
            inputPanel.setChatInfo(item);
            // The anchor is reset before onCreateView so the reload for the new room starts
            // without the old room's position.
            getPresenter().anchorSequence = -1;
            getPresenter().onCreateView(this);
            // Runs after the unread count is zeroed so the space total leaves this room out.
            updateSpaceUnReadCount();
            EventBusUtil.post("change_room", item);
            //更新群信息
            getPresenter().refreshGroupInfo(item.getConversionId());
        }
    }

    public static boolean checkChatInfo(ChatInfo chatInfo) {
        if (chatInfo == null) {
            LogUtil.e("chatInfo is null");
            return false;
        }
        if (TextUtils.isEmpty(chatInfo.getConversionId())) {
            LogUtil.e("ConversionId is null");
            return false;
        }
        // A type 1 chat also needs a receiver. When it is missing, a fetch of the conversation
        // info is started with no callback and false is still returned, so the caller must check
        // again later.
        if (chatInfo.getType() == 1) {
            if (TextUtils.isEmpty(chatInfo.getReceiver())) {
                LogUtil.e("Receiver is null");
                AbsModel.getInstance(ChatModel.class).getPrivateConversationInfo(chatInfo.getConversionId(), null);
                return false;
            }
        }
        return true;
    }

    private boolean multiSelect;

    private boolean sendRecord;

    private ActivityMsgListBinding binding;

    /**
     * Request codes must stay distinct from each other and from the ones below, so activity and
     * permission results can be told apart.
     */
    private static final int CUSTOM_VIDEO_REQUEST_CODE = 126;
    public static final int LOCATION_REQUEST_CODE = 24;

    private static final int RC_CAMERA_PERM = 123;
    private static final int RC_PHOTO_PERM = 124;
    private static final int RC_RECORD_PERM = 125;
    public static final int FILE_PICKER_REQUEST_CODE = 23;    // 选择文件
    private static final int RC_FILE_PERM = 127;
    private static final int RC_STORAGE_PERM = 128;
    private static final int RC_LOCATION_PERM = 129;

    private BottomSheetDialog vPassVerifyDialog;

    private LayoutAiRecordAudioBinding recordBinding;
    private CountDownTimer recordTimer;

    public static final String addNewRoom = "add_new_room";


    private void compressMediaFileSend(Intent data) {
        String thumbImgPath = data.getStringExtra(CameraActivity.EXTRA_IMAGE_PATH);
        int videoWidth = data.getIntExtra(CameraActivity.EXTRA_WIDTH, 0);
        int videoHeight = data.getIntExtra(CameraActivity.EXTRA_HEIGTH, 0);
        long videoDuration = data.getLongExtra(CameraActivity.EXTRA_DURATION, 0);
        String videoPath = data.getStringExtra(CameraActivity.EXTRA_VIDEO_URL);
        // Both paths are checked before the progress dialog is shown, so an early return never
        // leaves a dialog open. A missing width or height defaults to 0.
        if (TextUtils.isEmpty(thumbImgPath) || TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (getExpansion() != null) {
            getExpansion().showProgressDialog("");
        }
        // The message is built on the io scheduler and handled on the main thread. addDisposable
        // ties the work to this fragment.
        addDisposable(Observable.<IMMessage>create(emitter -> createVideoMessage(videoPath, videoWidth, videoHeight, thumbImgPath, videoDuration, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> onVideoMessageCreated(message)));
    }

    private void connectWallet(IMMessage message, boolean isGetAll, boolean isExpire) {
        WCHelper.INSTANCE.startConnect((BaseActivity) getActivity(),
                address -> onWalletConnected(message, isGetAll, isExpire, address));
    }

    private void createQMUIListPopup(View view, IMMessage imMessage, List<Pair<Integer, String>> data, int position,
            int topOffset, int bottomOffset) {
        // Only one list popup is shown at a time; an open one is closed before the new one
        // replaces it.
        if (listPopup != null && listPopup.isShowing()) {
            listPopup.dismiss();
        }
        listPopup = PopupUtils.commonList(getActivity(),
                QMUIDisplayHelper.dp2px(Math.min(data.size(), 5) * 60), QMUIDisplayHelper.dp2px(150), data,
                index -> onListPopupItemClick(data, imMessage, view, position, index));
        listPopup.bgColor(getContext().getResources().getColor(R.color.color_chat_pop))
                .borderColor(getContext().getColor(R.color.color_chat_pop))
                .shadow(true)
                .animStyle(3)
                .preferredDirection(0)
                .radius(QMUIDisplayHelper.dp2px(10));
        listPopup.show(view, topOffset, bottomOffset, 0, 0);
    }

    /**
     * Static bridges like this one let code outside this class reach private members of a given
     * fragment.
     */
    public static ControlClickSpanTextView getControlClickSpanTextView(MessageFragment $this) {
        return $this.controlClickSpanTextView;
    }

    private String getMinuteSecond(long second) {
        // The argument is a count of seconds, passed as is into the string resource.
        return getContext().getString(R.string.after_stop_record, second);
    }

    private String getReplyContent(IMMessage message) {
        if (message != null) {
            // A message being withdrawn shows the withdrawn text before its content is read. A
            // null message counts as deleted.
            if (message.getMsgStatus() == MsgStatus.withdrawing) {
                return getString(R.string.msg_wied);
            }
            String content = ChatUtils.convertToNormalText(message.getContent());
            // Anonymous senders get the privacy label in place of their name.
            if (message.isAnonymous()) {
                return getString(R.string.privacy_user) + ":" + content;
            }
            return message.getName() + ":" + content;
        } else {
            return getString(R.string.msg_deled);
        }
    }

    private List<IMMessage> getSelectedMsg() {
        List<IMMessage> selectedList = new ArrayList<>();
        // Keeps adapter order, so selected messages come back in the order they are listed.
        for (IMMessage message : getPresenter().getAdapter().getAllData()) {
            if (message.isChecked()) {
                selectedList.add(message);
            }
        }
        return selectedList;
    }

    public static void invokeShowMoreAction(MessageFragment $this, View view,IMMessage message,int position) {
        $this.showMoreAction(view, message, position);
    }

    private void handleAudioToText() {
        startRecordAudio();
        // These buffers are shared by the text and audio callbacks below for the whole session.
        // Recording starts before the client opens.
        StringBuilder stringBuffer = new StringBuilder();
        List recordBuffer = new ArrayList<>();
        StatisticsUtil.postAiEventUM(requireContext(),"语音转文字");
        AudioTextHelper.INSTANCE.openRtasrCient(
                (isFinal, text) -> onAudioTextResult(stringBuffer, recordBuffer, isFinal, text),
                () -> onAudioTextFinished(),
                buffer -> onAudioDataRecorded(recordBuffer, buffer),
                null,null);
    }

    private void handlePlayingMsg(IMMessage imMessage) {
        IMMessage playAudio = MessageAudioControl.getInstance().getPlayingAudio();
        if (playAudio != null && playAudio.equals(imMessage)) {
            MessageAudioControl.getInstance().stopAudio();
        }
    }

    private void handleRecordTimeout() {
        // Fires after 50000 ms, that is 50 seconds, under the "AudioToText" tag.
        UIHandler.run("AudioToText", () -> onRecordTimeout(), 50000);
    }

    private void handleResponseTextTimeout() {
        // Fires after 5000 ms, that is 5 seconds, under the "ResponseText" tag.
        UIHandler.run("ResponseText", () -> onResponseTextTimeout(), 5000);
    }

    /**
     * Returns true, after showing a toast, while the AI is still answering. A missing session
     * counts as idle.
     */
    private boolean handleWaitAi() {
        AiSession session = VtUserCache.getInstance().getAiSession(getChatInfo().getConversionId());
        boolean isEnable = session == null || session.getResponseState() == ResponseState.None;
        if (isEnable) {
            return false;
        }
        Utils.toast(R.string.ai_answering_tips);
        return true;
    }

    private boolean hasCameraPermission() {
        // Both camera and microphone are required, since capture can record video with sound.
        return EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private boolean hasPhotoPermission() {
        return PermissionsUtils.hasPhotoPermission(getActivity());
    }

    private boolean hasRecordPermission() {
        return EasyPermissions.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO);
    }

    private boolean hasSpecialMsg(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            if (!MessageHelper.getInstance().checkCanForward(message)) {
                return true;
            }
        }
        return false;
    }

    private void hideRedPacketLoading() {
        // The reference is cleared only when the dialog is dismissed. If the activity is gone, it
        // is kept.
        if (redPacketDialog != null && !isDestroy()) {
            redPacketDialog.dismissProgressDialog();
            redPacketDialog = null;
        }
    }

    public static void invokeSetRedPacketState(MessageFragment $this, DialogOpenRedPacketBinding binding, boolean isOpenable, String desc) {
        $this.setRedPacketState(binding, isOpenable, desc);
    }

    private void initInputPanel() {
        // System notice chats show feedback in place of any input. In other chats, input can take
        // focus only when logged in.
        if (getPresenter().isSystemNotice()) {
            tvFeedBack.setVisibility(View.VISIBLE);
            inputContainer.setVisibility(View.GONE);
            inputLayout.setVisibility(View.GONE);
            inputLayout.setFocusable(false);
            inputLayout.setFocusableInTouchMode(false);
        } else {
            tvFeedBack.setVisibility(View.GONE);
            inputContainer.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.VISIBLE);
            boolean canPostMessage = VtUserCache.isLogin();
            inputLayout.setFocusable(canPostMessage);
            inputLayout.setFocusableInTouchMode(canPostMessage);
        }
        // Reply mode is checked first, so it takes the simple panel even before the system notice
        // case.
        if (getPresenter().isReply()) {
            inputPanel = new SimpleInputPanel(getActivity(), rootView, getChatInfo(), this);
        } else if (getPresenter().isSystemNotice()){
            inputPanel = new InputPanel(getActivity(), rootView, getChatInfo(), this);
        } else {
            if (getPresenter().isRobot()) {
                inputPanel = new AiInputPanel(getActivity(), binding, getChatInfo(), this);
            } else {
                inputPanel = new InputPanel(getActivity(), rootView, getChatInfo(), this);
            }
            // The record permission is passed to the panel only for normal and AI chats.
            if (hasRecordPermission()) {
                inputPanel.setPermission();
            }
        }
        binding.btnClosePanel.setOnTouchListener((v, event) -> onClosePanelTouch(v, event));
    }
    private boolean isDestroy() {
        // A null activity counts as destroyed, so callers can use the activity after a false
        // result.
        return getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing();
    }
    private boolean isMyManagerRoom() {
        ChatInfo chatInfo= getPresenter().getChatInfo();
        if (chatInfo != null) {
            return chatInfo.isMyManager();
        }
        return false;
    }

    private boolean isMyManagerSpace() {
        SpaceInfoRealm spaceInfo = getPresenter().getSpaceInfo();
        if (spaceInfo != null) {
            return spaceInfo.isMyManager();
        }
        return false;
    }
    private boolean isMyOwnerSpace() {
        SpaceInfoRealm spaceInfo = getPresenter().getSpaceInfo();
        if (spaceInfo != null) {
            return spaceInfo.isMyOwner();
        }
        return false;
    }

    public static boolean invokeIsDestroy(MessageFragment $this) {
        return $this.isDestroy();
    }

    public static void invokeConnectWallet(MessageFragment fragment, IMMessage message, boolean b, boolean b1) {
        fragment.connectWallet(message, b, b1);
    }

    public static void invokeHideRedPacketLoading(MessageFragment messageFragment) {
        messageFragment.hideRedPacketLoading();
    }

    /**
     * Compares from the info side, so info and its conversation id must not be null.
     */
    private static boolean isSameConversation(String conversionId, ChatInfo info) throws Exception {
        return info.getConversionId().equals(conversionId);
    }

    private void setRoomNoDisturb(boolean noDisturb, ChatInfo info) throws Exception {
        // info must already be in the adapter's data. indexOf relies on ChatInfo equality, and a
        // miss gives -1, which makes get throw.
        int index = roomAdapter.getData().indexOf(info);
        roomAdapter.getData().get(index).setNoDisturb(noDisturb);
    }

}
