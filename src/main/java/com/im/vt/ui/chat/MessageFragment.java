/*
 * Runs one chat screen. The screen can be a reply thread, a system notice, an AI robot chat, a
 * private chat, a group or a space room. It builds the input panel, title bar and room strip to
 * fit the chat kind, and it turns taps on message bubbles into actions such as the image viewer,
 * file opening, calls, red packets, forwarding and favorites. Results from pickers, the camera and
 * permission prompts come back through onActivityResult and the EasyPermissions callbacks and
 * become messages sent through the presenter. The presenter owns the ChatInfo, the message adapter
 * and the space info, while fields here hold screen state such as multi-select, the image viewer's
 * message list, the room adapter and the audio listener maps. initView must run first, because it
 * binds the views and creates binding, roomAdapter, inputPanel, imageWatcherHelper and
 * textWatcher, which most other methods use.
 */
package com.im.vt.ui.chat;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import com.im.vt.ui.chat.TextWatcher;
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
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.MotionEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.component.easyrecycleview.MRefreshFooter;
import com.common.util.SimpleCallback;
import com.im.vt.app.config.AppConfig;
import com.im.vt.databinding.NavAiBotRightBinding;
import com.im.vt.ext.AudioExtKt;
import com.im.vt.ext.DialogExtKt;
import com.im.vt.media.camera.commonRecord.util.FileUtil;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.emoticon.EmoticonManager;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.VTUser;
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
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.MapRouterUtils;
import com.im.vt.webrtc.CallManager;
import com.luck.picture.lib.entity.LocalMedia;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.ObservableEmitter;
import java.io.File;
import kotlin.Unit;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FragmentUtils;
import com.common.Constant;
import com.common.util.CommonCallback;
import com.im.vt.databinding.DialogRoomListBinding;
import com.im.vt.databinding.DialogVPassVerifyBinding;
import com.im.vt.model.MessageModel;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.SpaceAttachment;
import com.im.vt.ui.discoverynew.ShareActionType;
import com.im.vt.ui.group.ModifyNameActivity;
import com.im.vt.ui.job.SearchJobFragment;
import com.im.vt.ui.mine.vpass.VPassTaskActivity;
import com.im.vt.ui.redpacket.RedPacketDetailActivity;
import com.im.vt.ui.redpaper.RedPacketStatus;
import com.im.vt.ui.space.join.InviteMemberActivity;
import com.im.vt.ui.space.manage.SpaceManageActivity;
import com.im.vt.ui.space.room.CreateRoomActivity;
import com.im.vt.ui.space.share.SpaceQrCodeActivity;
import com.im.vt.utils.ImageExt;
import com.im.vt.widget.rotate3d.Rotate3dAnimation2;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.atomic.AtomicBoolean;
import android.content.ActivityNotFoundException;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.AdapterView;
import com.blankj.utilcode.util.FileIOUtils;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.im.vt.databinding.DialogSpaceInfoBinding;
import com.im.vt.model.DataHelper;
import com.im.vt.model.entity.PlayState;
import com.im.vt.model.entity.PlayVoice;
import com.im.vt.model.helper.AiHelper;
import com.im.vt.ui.aiidentity.voice.AiVoice;
import com.im.vt.ui.aiidentity.voice.SoundTrainState;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.widget.bottomPopupDialog.BottomItem;
import com.im.vt.widget.bottomPopupDialog.BottomPopupDialog;
import com.qmuiteam.qmui.widget.popup.QMUIBasePopup;
import io.reactivex.ObservableOnSubscribe;
import java.io.Serializable;
import java.util.Objects;
import android.graphics.Color;
import android.view.KeyEvent;
import androidx.appcompat.app.AlertDialog;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.AudioTrackUtil;
import com.common.util.MediaPlayerUtil;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.config.NewFeatureConfig;
import com.im.vt.databinding.DialogJoinSpaceTipsBinding;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.aidetail.AiDetailActivity;
import com.im.vt.ui.chat.viewholder.BaseMsgViewHolder;
import com.im.vt.ui.chat.viewholder.ReplyListTextMsgViewHolder;
import com.im.vt.ui.chat.viewholder.UnknownMsgViewHolder;
import com.im.vt.ui.discoverynew.VlogUtil;
import com.im.vt.ui.favorite.FavoritesListActivity;
import com.im.vt.ui.login.LoginActivity;
import com.im.vt.utils.ConvsersationUtil;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.vt.common.proto.User;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import pub.devrel.easypermissions.AfterPermissionGranted;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import butterknife.ButterKnife;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.common.component.easyrecycleview.HorizontalListener;
import com.common.component.glide.GlideManager;
import com.common.component.imagewatcher.GlideSimpleTarget;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.viewholder.MsgViewHolderFactory;
import com.im.vt.ui.chat.viewholder.TextMsgViewHolder;
import com.im.vt.ui.chat.viewholder.WithdrawMsgViewHolder;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.utils.ImageUtil;
import com.im.vt.utils.MessageUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import java.util.Locale;
import android.view.LayoutInflater;
import com.zenbetro.filepicker.model.EssFile;
import com.im.vt.app.App;
import com.im.vt.databinding.NavJobAssistantRightBinding;
import com.im.vt.ui.chat.attachment.LocationAttachment;
import com.im.vt.ui.chat.location.MapLocationActivity;
import com.im.vt.ui.organization.OrganizationContactToMessageUtils;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.ImageSelectorHelper;
import com.luck.picture.lib.PictureSelector;
import androidx.annotation.Nullable;
import com.common.util.GsonUtil;
import com.hjq.permissions.XXPermissions;
import com.im.vt.ext.PermissionExtKt;
import com.im.vt.model.ContactModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.entity.AppletItem;
import com.im.vt.model.entity.CallEndMessage;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.WebApp;
import com.im.vt.ui.chat.attachment.TransferAccountAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.discovery.CircleUserInfoActivity;
import com.im.vt.ui.favorite.FavoriteDetailActivity;
import com.im.vt.ui.favorite.FavoriteType;
import com.im.vt.ui.meeting.api.UpdateMembers;
import com.im.vt.ui.profile.VlogListActivity;
import com.im.vt.ui.qrcode.QRCodeActivity;
import com.im.vt.ui.space.join.InviteJoinActivity;
import com.im.vt.ui.space.room.blog.RoomBlogDetailsActivity;
import com.im.vt.ui.space.room.notice.RoomEventDetailsActivity;
import com.im.vt.ui.videoplayer.VideoCommonPlayerActivity;
import com.im.vt.ui.web.CommonWebViewActivity;
import com.im.vt.utils.FileBrowserUtils;
import com.im.vt.utils.SPUtil;
import com.im.vt.utils.WalletHelperUtil;
import com.im.vt.webrtc.WebRtcViewModel;
import com.vt.common.proto.BlockchainLuckMoney;
import com.vt.common.proto.Call;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import com.afollestad.materialdialogs.DialogAction;
import com.im.vt.crypt.SignalHelper;
import com.im.vt.db.AiBodyRealm;
import com.im.vt.model.AiChatModel;
import com.im.vt.model.UserDeviceModel;
import com.im.vt.model.entity.GroupMessageNeedReSenderKey;
import com.im.vt.model.helper.QRCodeHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.group.GroupReadDetailActivity;
import com.im.vt.utils.rx.subscriber.OnNextSubscriber;
import com.vt.common.proto.AiBodyOuterClass;
import kotlin.random.Random;
import android.view.Window;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.im.vt.manager.GroupManager;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.entity.AithInfo;
import com.im.vt.model.entity.RobotMsg;
import com.im.vt.model.entity.RobotMsgData;
import com.im.vt.network.ApiConstants;
import com.im.vt.ui.aidetail.AiDetailPopDialog;
import com.im.vt.ui.aiidentity.AiIdentityActivity;
import com.im.vt.ui.group.GroupDetailActivity;
import com.im.vt.ui.group.GroupJoinFromQRActivity;
import com.im.vt.ui.job.AssistantSettingActivity;
import com.im.vt.ui.meeting.api.CallMember;
import com.im.vt.ui.meeting.imcoming.InviteMemberAdapter;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.NotifyCommonData;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.event.Event;
import com.im.vt.databinding.DialogRoomCheckboxBinding;
import com.im.vt.databinding.DialogRoomMenuBinding;
import com.im.vt.ext.ActivityExtKt;
import com.im.vt.recevier.NetworkState;
import com.im.vt.ui.chat.msg.MatchType;
import com.im.vt.ui.meeting.api.DestroyMeeting;
import com.im.vt.ui.meeting.api.InviteExpired;
import com.im.vt.ui.meeting.api.InviteRefuse;
import com.im.vt.ui.meeting.api.QuitMeeting;
import com.luck.picture.lib.config.PictureMimeType;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

/**
 * The presenter named in the annotation owns the chat data and the network calls, and this
 * fragment renders the screen and forwards user actions to it. The fragment also implements the
 * image viewer's loader and listener interfaces, the EasyPermissions callbacks and the
 * message-bubble listener, so code in those components calls straight back into the methods below.
 */
@RequiresPresenter(MessagePresenter.class)
public class MessageFragment extends NavigationListFragment<MessagePresenter, IMMessage> implements MessageListener,
        ImageWatcher.Loader, ImageWatcher.OnPictureLongPressListener, ImageWatcher.OnPictureClickListener, EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks, ImageWatcher.OnMenuClickListener, MessageWorker, ImageWatcher.OnPicturePageChangedListener, IReusable {

    /**
     * Red unread badge in the space navigation bar. Only onAddLeftView assigns it, and only for
     * chats that belong to a space. updateSpaceUnReadCount does nothing while it is null, so other
     * chats never show the badge.
     */
    public TextView titleView;
    /**
     * Root of the send layout that initView picked: reply thread, AI chat or normal chat.
     * showRecordAudio hides it while the record panel is up, and onRecordCancelClick shows it
     * again.
     */
    public ViewGroup inputContainer;
    /**
     * Created once in initInputPanel, with the subclass chosen by chat kind. Many public methods
     * below call it without a null check, so they may only run after initView.
     */
    public BaseInputPanel inputPanel;
    /**
     * Send layout that can intercept touches. initView gives it isNotLoggedIn as the intercept
     * test and onLoginClick as the click target, so a logged-out user's tap leads to login instead
     * of into the input field.
     */
    public TouchableLinearLayout inputLayout;
    /**
     * Blank footer now attached to the list, or null. addFooter removes the old one before adding
     * a new one and removeFooter sets this back to null, so at most one such footer is attached.
     */
    public EmptyFooter emptyFooter;
    /**
     * List footer that is an empty view with a fixed pixel height. showRecordAudio adds one of 200
     * dp so the newest messages can scroll above the record panel instead of staying under it.
     */
    public class EmptyFooter implements RecyclerArrayAdapter.ItemView {
        public int height;
        public EmptyFooter(int height) {
            this.height = height;
        }
        @Override
        public View onCreateView(ViewGroup parent) {
            View v = new View(getContext());
            // Width 0 because the view only reserves vertical space; nothing is drawn in it, so
            // onBindView has nothing to update.
            v.setLayoutParams(new ViewGroup.LayoutParams(0, height));
            return v;
        }
        @Override
        public void onBindView(View headerView) {

        }
    }

    /**
     * Popup now shown for a message, either the more-actions list or the find-reply list.
     * createQMUIListPopup dismisses a still-open one before replacing it, and hidePopup dismisses
     * whatever is stored here.
     */
    public QMUIPopup listPopup;
    /**
     * Non-null while the room checkbox popup is shown. showRoomDialog returns early while it is
     * set, and the popup's dismiss listener clears it, so only one such popup is open at a time.
     */
    private QMUIPopup roomPopup;
    /**
     * Adapter of the horizontal room strip. Several helpers find rooms in its data by indexOf or
     * by conversation id, and updateSpaceUnReadCount sums the unread counts of its rooms.
     */
    private MsgRoomAdapter roomAdapter;
    /**
     * Bottom sheet holding the full room list from showRoomListDialog. It is dismissed when a room
     * is picked, when room creation starts and in onUpdateSort.
     */
    private HBottomSheetDialog roomListDialog;
    /**
     * Set in initView when the presenter has space info. onRightClick then toggles the space side
     * menu instead of opening chat settings.
     */
    private boolean isSpaceRoom = false;

    /**
     * Text view whose selection last opened the more-actions menu. When scrolling stops, the list
     * scroll listener re-opens the menu for it, and showMoreAction reads its highlight offsets to
     * place the popup.
     */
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
    /**
     * Progress overlay shown while a blockchain red packet's state is queried.
     * hideRedPacketLoading dismisses and clears it, and onResume calls that to remove a loader
     * left from before.
     */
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
    /**
     * Time of the last accepted tap on a call record. onContentClick ignores a tap within 2000 ms
     * of it, so taps at 0 ms and 1500 ms start only one call attempt.
     */
    private long lastSignalRtcChatTime = 0L;
    /**
     * Play listeners keyed by play id and filled by setAudioListener. Each "ai_voice_stream" event
     * goes to every listener in the map, and onDestroy clears the map.
     */
    private final Map<String, AudioListener> audioPlayMap = new HashMap<>();
    /**
     * Download listeners under the same keys as audioPlayMap. Each "ai_voice_download" event is
     * sent to all of them according to its status, and onDestroy clears the map.
     */
    private final Map<String, DownloadListener> audioDownloadMap = new HashMap<>();
    /**
     * Target language for translating messages. It starts as English and is replaced when the user
     * picks a language in onTranslateClick or translateWithLanguage; later translate actions reuse
     * it.
     */
    private String transLanguageCode = LanguageCode.English.getCode();

    /**
     * Messages behind the image viewer's pages, in page order. load, onMenuClick, onPictureClick
     * and onPicturePageChanged index it by viewer position. onImageClick and onContentClick
     * rebuild it just before they open the viewer.
     */
    public List<IMMessage> messageList = new ArrayList<>();

    /**
     * Viewer load callbacks keyed by page position, stored by load. onAttachmentStatusChange uses
     * them to push a finished download into the right page, and onPictureClick and
     * onPicturePageChanged use them to report download progress.
     */
    private final SparseArray<ImageWatcher.LoadCallback> mImageSparseArray = new SparseArray<>();
    /**
     * Set when the list inflates the reply header through ReplyHeaderViewHeader. Until then it is
     * null, and setReplyNum and upDateReplyHeaderView skip it.
     */
    public ReplyHeaderView replyHeaderView = null;
    /**
     * No-disturb switch of the room menu opened last. addToNoDisturb updates it with
     * setCheckedNoEvent, so a change made elsewhere does not fire onNoDisturbChanged again.
     */
    private SettingItemView sivNotDisturb;
    /**
     * Registered through SPUtil in onCreateView. Each preference change reaches
     * onPreferenceChanged, which reacts only to the isAiChatMode key.
     */
    @SuppressLint("NotifyDataSetChanged")
    protected final SharedPreferences.OnSharedPreferenceChangeListener spListener =
            (preferences, key) -> onPreferenceChanged(preferences, key);

    /**
     * 切换房间
     */
    private void changeRoom(ChatInfo item) {
        // Does nothing without a room or a host activity; otherwise the room type picks the path.
        // Type 3 opens its link address in a web page, except that a manager of a type 3 room with
        // no link goes to the room settings. Types 2 and 4 open their blog or notice screens and
        // clear the unread badge. Any other type with a conversation id switches this same
        // fragment to that room, unless it is already the checked one.
        if (item == null) {
            return;
        }
        if (getActivity()==null) {
            return;
        }
        String conversionId = item.getConversionId();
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
            // Switch in place. The badge is cleared, the strip marks the new room and the message
            // list is emptied. The presenter and the input panel get the new ChatInfo, and
            // anchorSequence is reset to -1, before onCreateView runs on the presenter again, so
            // the reload belongs to the new room.
            item.setUnreadCount(0);
            roomAdapter.setCheckId(item.getConversionId());
            roomAdapter.notifyDataSetChanged();
            getPresenter().getAdapter().clear();
            getPresenter().resetChatInfo(item);
            inputPanel.setChatInfo(item);
            getPresenter().anchorSequence = -1;
            getPresenter().onCreateView(this);
            updateSpaceUnReadCount();
            // The "change_room" event tells other subscribers about the switch; the group info
            // refresh below then fetches the new room's details.
            EventBusUtil.post("change_room", item);
            //更新群信息
            getPresenter().refreshGroupInfo(item.getConversionId());
        }
    }

    /**
     * Checks a ChatInfo before a chat opens. It returns false for null, for an empty conversation
     * id, and for a type 1 chat with no receiver. In that last case it also starts fetching the
     * private conversation info with a null callback, yet it still returns false for the current
     * call.
     */
    public static boolean checkChatInfo(ChatInfo chatInfo) {
        if (chatInfo == null) {
            LogUtil.e("chatInfo is null");
            return false;
        }
        if (TextUtils.isEmpty(chatInfo.getConversionId())) {
            LogUtil.e("ConversionId is null");
            return false;
        }
        if (chatInfo.getType() == 1) {
            if (TextUtils.isEmpty(chatInfo.getReceiver())) {
                LogUtil.e("Receiver is null");
                AbsModel.getInstance(ChatModel.class).getPrivateConversationInfo(chatInfo.getConversionId(), null);
                return false;
            }
        }
        return true;
    }

    /**
     * True while messages are being picked for forwarding or deletion. onContentLongClick swallows
     * long presses in this mode, handleBackPressed leaves it, and isMultiSelect reports it to the
     * message holders.
     */
    private boolean multiSelect;

    /**
     * Set when a stopped recording should be sent once its final transcript arrives.
     * onAudioTextResult clears it before sending, so one recording produces at most one message.
     */
    private boolean sendRecord;

    /**
     * View binding over rootView, created in initView. It also gives access to the AI send layout,
     * the record panel, the AI tip list and the close strip over the input panel.
     */
    private ActivityMsgListBinding binding;

    /**
     * Same value as the literal 126 used when onActivityResult case 123 starts CameraActivity
     * again.
     */
    private static final int CUSTOM_VIDEO_REQUEST_CODE = 126;
    /**
     * Request code of the map location picker. locationTask starts MapLocationActivity with this
     * value, 24, and onActivityResult turns the result into a location message.
     */
    public static final int LOCATION_REQUEST_CODE = 24;

    private static final int RC_CAMERA_PERM = 123;
    private static final int RC_PHOTO_PERM = 124;
    private static final int RC_RECORD_PERM = 125;
    /**
     * onActivityResult case 23 turns each file picked here into a file message and records it as a
     * sent file.
     */
    public static final int FILE_PICKER_REQUEST_CODE = 23;    // 选择文件
    private static final int RC_FILE_PERM = 127;
    private static final int RC_STORAGE_PERM = 128;
    private static final int RC_LOCATION_PERM = 129;

    private BottomSheetDialog vPassVerifyDialog;

    /**
     * Record panel inside binding, assigned in initView. startRecordAudio and stopRecordAudio
     * switch its tips, waveform, record button and countdown views on and off.
     */
    private LayoutAiRecordAudioBinding recordBinding;
    /**
     * Countdown started by startRecordTimeout. stopRecordAudio cancels it and sets it to null, so
     * a recording stopped early never reaches onFinish.
     */
    private CountDownTimer recordTimer;

    public static final String addNewRoom = "add_new_room";


    /**
     * Handles a video result from the camera. It needs both a thumbnail path and a video path in
     * the intent; otherwise nothing is sent. A progress dialog is shown, compressVideoAndSend runs
     * on an io thread, and onVideoCompressed sends the result on the main thread.
     * compressVideoAndSend emits a message on finish, cancel and error alike, so the dialog is
     * closed in each case.
     */
    private void compressMediaFileSend(Intent data) {
        String thumbImgPath = data.getStringExtra(CameraActivity.EXTRA_IMAGE_PATH);
        int videoWidth = data.getIntExtra(CameraActivity.EXTRA_WIDTH, 0);
        int videoHeight = data.getIntExtra(CameraActivity.EXTRA_HEIGTH, 0);
        long videoDuration = data.getLongExtra(CameraActivity.EXTRA_DURATION, 0);
        String videoPath = data.getStringExtra(CameraActivity.EXTRA_VIDEO_URL);
        if (TextUtils.isEmpty(thumbImgPath) || TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (getExpansion() != null) {
            getExpansion().showProgressDialog("");
        }
        // Each emitter branch sends one message and then completes, so this chain delivers one
        // message per recorded video.
        addDisposable(Observable.<IMMessage>create(emitter -> compressVideoAndSend(videoPath, videoWidth, videoHeight, thumbImgPath, videoDuration, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> onVideoCompressed(message)));
    }

    /**
     * Starts a wallet connection; the host activity must be a BaseActivity for the cast. When the
     * connection returns an address, openRedPacketFromWallet shows the open dialog with the same
     * two flags.
     */
    private void connectWallet(IMMessage message, boolean isGetAll, boolean isExpire) {
        WCHelper.INSTANCE.startConnect((BaseActivity) getActivity(),
                address -> openRedPacketFromWallet(message, isGetAll, isExpire, address));
    }

    /**
     * Builds and shows the more-actions list at the pressed view. listPopup and moreActionPopup
     * are set to the same popup, so either field can dismiss it.
     */
    private void createQMUIListPopup(View view, IMMessage imMessage, List<Pair<Integer, String>> data, int position,
            int topOffset, int bottomOffset) {
        if (listPopup != null && listPopup.isShowing()) {
            listPopup.dismiss();
        }
        // The first size argument grows by 60 dp per item and stops growing at five items: 3 items
        // give 180 dp and 8 items give 300 dp. The second size is fixed at 150 dp.
        listPopup = moreActionPopup = PopupUtils.commonList(getActivity(),
                QMUIDisplayHelper.dp2px(Math.min(data.size(), 5) * 60), QMUIDisplayHelper.dp2px(150), data,
                index -> onMoreActionItemClick(data, imMessage, view, position, index));
        listPopup.bgColor(getContext().getResources().getColor(R.color.color_chat_pop))
                .borderColor(getContext().getColor(R.color.color_chat_pop))
                .shadow(true)
                .animStyle(3)
                .preferredDirection(0)
                .radius(QMUIDisplayHelper.dp2px(10));
        // The offsets from showMoreAction line the popup up with the top and bottom edges of the
        // highlighted text; for other views both are 0.
        listPopup.show(view, topOffset, bottomOffset, 0, 0);
    }

    /**
     * Static accessor for the private field, used by the scroll listener that initView creates.
     */
    public static ControlClickSpanTextView getControlClickSpanTextView(MessageFragment $this) {
        return $this.controlClickSpanTextView;
    }

    /**
     * Fills the after_stop_record string with the remaining whole seconds.
     */
    private String getMinuteSecond(long second) {
        return getContext().getString(R.string.after_stop_record, second);
    }

    /**
     * Text shown for a quoted message. A withdrawn quote shows the withdrawn label, an anonymous
     * sender gives "privacy label:content", other senders give "name:content", and a null quote
     * shows the deleted label. The content is converted to plain text first.
     */
    private String getReplyContent(IMMessage message) {
        if (message != null) {
            if (message.getMsgStatus() == MsgStatus.withdrawing) {
                return getString(R.string.msg_wied);
            }
            String content = ChatUtils.convertToNormalText(message.getContent());
            if (message.isAnonymous()) {
                return getString(R.string.privacy_user) + ":" + content;
            }
            return message.getName() + ":" + content;
        } else {
            return getString(R.string.msg_deled);
        }
    }

    /**
     * Collects checked messages in list order; an empty result means nothing is selected. Each
     * call scans all adapter data.
     */
    private List<IMMessage> getSelectedMsg() {
        List<IMMessage> selectedList = new ArrayList<>();
        for (IMMessage message : getPresenter().getAdapter().getAllData()) {
            if (message.isChecked()) {
                selectedList.add(message);
            }
        }
        return selectedList;
    }

    /**
     * Static entry to showMoreAction, used by the scroll listener to re-open the menu when
     * scrolling stops.
     */
    public static void invokeShowMoreAction(MessageFragment $this, View view,IMMessage message,int position) {
        $this.showMoreAction(view, message, position);
    }

    /**
     * Starts a voice-to-text session: first the recording UI and the 50 s timeout, then the
     * real-time transcription client. Text results go to onAudioTextResult, the client's end
     * callback stops recording, and raw audio frames go into recordBuffer for the PCM file. Both
     * buffers are local, so every session starts empty.
     */
    private void handleAudioToText() {
        startRecordAudio();
        StringBuilder stringBuffer = new StringBuilder();
        List recordBuffer = new ArrayList<>();
        StatisticsUtil.postAiEventUM(requireContext(),"语音转文字");
        AudioTextHelper.INSTANCE.openRtasrCient(
                (isFinal, text) -> onAudioTextResult(stringBuffer, recordBuffer, isFinal, text),
                () -> stopRecordAction(),
                buffer -> onAudioFrame(recordBuffer, buffer),
                null,null);
    }

    /**
     * Stops playback only when this message is the one now playing. The withdraw and delete
     * actions call it first, so audio of a removed message does not keep playing.
     */
    private void handlePlayingMsg(IMMessage imMessage) {
        IMMessage playAudio = MessageAudioControl.getInstance().getPlayingAudio();
        if (playAudio != null && playAudio.equals(imMessage)) {
            MessageAudioControl.getInstance().stopAudio();
        }
    }

    /**
     * Schedules startRecordTimeout 50000 ms ahead under the tag AudioToText. Together with its 10
     * s countdown, this limits a recording to about 60 s. stopRecordAudio removes the task by its
     * tag.
     */
    private void handleRecordTimeout() {
        UIHandler.run("AudioToText", () -> startRecordTimeout(), 50000);
    }

    /**
     * Called on each partial result while recording. The 5000 ms task under the tag ResponseText
     * stops the recording and marks it for sending; stopRecordAudio removes it by tag.
     */
    private void handleResponseTextTimeout() {
        UIHandler.run("ResponseText", () -> onResponseTextTimeoutAction(), 5000);
    }

    /**
     * Returns true, with a toast, while the AI of this conversation is answering. A missing
     * session or the state None counts as idle and returns false. sendMsg and onVoiceClick use it
     * to block input during an answer.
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

    /**
     * Requires both camera and microphone; the camera screen's results include video as well as
     * photos.
     */
    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Both coarse and fine location must be granted.
     */
    private boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Decided by PermissionsUtils. The gallery, file chooser and image saving paths all check it,
     * and hasStoragePermission returns it.
     */
    private boolean hasPhotoPermission() {
        return PermissionsUtils.hasPhotoPermission(getActivity());
    }

    private boolean hasRecordPermission() {
        return EasyPermissions.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO);
    }

    /**
     * True as soon as one message cannot be forwarded; an empty list gives false. onForwardClick
     * uses it to warn the user before skipMsgForwardActivity leaves such messages out.
     */
    private boolean hasSpecialMsg(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            if (!MessageHelper.getInstance().checkCanForward(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dismisses the red packet loader and drops the reference. It is skipped when the host is
     * gone, and a second call finds null and does nothing.
     */
    private void hideRedPacketLoading() {
        if (redPacketDialog != null && !isDestroy()) {
            redPacketDialog.dismissProgressDialog();
            redPacketDialog = null;
        }
    }

    /**
     * Static entry to setRedPacketState for the open-packet callback.
     */
    public static void invokeSetRedPacketState(MessageFragment $this, DialogOpenRedPacketBinding binding, boolean isOpenable, String desc) {
        $this.setRedPacketState(binding, isOpenable, desc);
    }

    /**
     * Sets input visibility first, then creates the panel. System notices show a feedback button
     * instead of the input. Other chats make the input focusable only while logged in. Reply
     * threads get SimpleInputPanel, AI robots get AiInputPanel over binding, and system notices
     * and all other chats get InputPanel.
     */
    private void initInputPanel() {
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
            // If the microphone permission is already granted, voice input is enabled at once;
            // reply threads and system notices skip this.
            if (hasRecordPermission()) {
                inputPanel.setPermission();
            }
        }
        // On ACTION_DOWN, a touch on the close strip hides the panel and the keyboard; returning
        // false lets the touch go on.
        binding.btnClosePanel.setOnTouchListener((v, event) -> onInputPanelTouch(v, event));
    }
    /**
     * True with no host activity, or one that is destroyed or finishing. Asynchronous callbacks
     * check it before they touch views.
     */
    private boolean isDestroy() {
        return getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing();
    }
    /**
     * Returns false when the presenter has no ChatInfo.
     */
    private boolean isMyManagerRoom() {
        ChatInfo chatInfo= getPresenter().getChatInfo();
        if (chatInfo != null) {
            return chatInfo.isMyManager();
        }
        return false;
    }

    /**
     * Returns false outside a space.
     */
    private boolean isMyManagerSpace() {
        SpaceInfoRealm spaceInfo = getPresenter().getSpaceInfo();
        if (spaceInfo != null) {
            return spaceInfo.isMyManager();
        }
        return false;
    }
    /**
     * Returns false outside a space. Callers usually combine it with isMyManagerSpace to mean
     * owner or manager.
     */
    private boolean isMyOwnerSpace() {
        SpaceInfoRealm spaceInfo = getPresenter().getSpaceInfo();
        if (spaceInfo != null) {
            return spaceInfo.isMyOwner();
        }
        return false;
    }

    /**
     * Static entry to isDestroy for anonymous callbacks.
     */
    public static boolean invokeIsDestroy(MessageFragment $this) {
        return $this.isDestroy();
    }

    /**
     * Static entry to connectWallet for the red packet query callback.
     */
    public static void invokeConnectWallet(MessageFragment fragment, IMMessage message, boolean b, boolean b1) {
        fragment.connectWallet(message, b, b1);
    }

    /**
     * Static entry to hideRedPacketLoading for the red packet query callback.
     */
    public static void invokeHideRedPacketLoading(MessageFragment messageFragment) {
        messageFragment.hideRedPacketLoading();
    }

    /**
     * Compares conversation ids; info's id must not be null.
     */
    private static boolean isSameConversation(String conversionId, ChatInfo info) throws Exception {
        return info.getConversionId().equals(conversionId);
    }

    /**
     * Finds the room by equality in the strip's data and sets its flag. The room must be in that
     * data, because a missing room gives index -1.
     */
    private void setRoomNoDisturb(boolean noDisturb, ChatInfo info) throws Exception {
        int index = roomAdapter.getData().indexOf(info);
        roomAdapter.getData().get(index).setNoDisturb(noDisturb);
    }



    // 输入面板
    public QMUIPopup moreActionPopup;



    /**
     * Final 10 s countdown, ticking each second into tvTime. When it finishes, sendRecord is set
     * and recording stops, so the transcript that arrives after the stop is sent.
     */
    private void startRecordTimeout() {
        recordTimer = new CountDownTimer(10000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division: 7400 ms left shows 7, and 600 ms left shows
                // 0.
                getRecordBinding(MessageFragment.this).tvTime.setText(getMinuteSecondText(MessageFragment.this, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                getRecordBinding(MessageFragment.this).tvTime.setVisibility(View.GONE);
                sendRecord = true;
                stopRecordAudio();
            }
        };
        recordBinding.tvTime.setVisibility(View.VISIBLE);
        recordTimer.start();
    }

    /**
     * Runs after 5 s with no new text. It hides the countdown, marks the recording to send and
     * stops it.
     */
    private void onResponseTextTimeoutAction() {
        recordBinding.tvTime.setVisibility(View.GONE);
        sendRecord = true;
        stopRecordAudio();
    }

    /**
     * Handles one transcription result. While recording, the label shows the final text so far
     * plus the latest piece, and the 5 s silence timeout is scheduled again. A piece with end true
     * is appended to responseText. A message is sent only for a final piece that arrives after
     * recording stopped with sendRecord set. Example: "hello " arrives as final during recording,
     * the user stops, and the closing final "world" then sends "hello world" with all buffered
     * frames.
     */
    private Unit onAudioTextResult(StringBuilder responseText, List<byte[]> audioList, Boolean end, String it) {
        boolean isRecording = AudioTextHelper.INSTANCE.isRecording();
        if (isRecording) {
            recordBinding.ivContent.setText(responseText + it);
            handleResponseTextTimeout();
        }
        if (end) {
            responseText.append(it);
            if (!isRecording && sendRecord) {
                // sendRecord is cleared before sending, so a later final piece cannot send a
                // second message.
                sendRecord = false;
                sendRecordAudioMsg(responseText.toString(), audioList);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Join succeeded: hide the loader and open the call screen; returns Unit for the Kotlin
     * callback.
     */
    private Unit onMeetingJoined(Meeting meeting) {
        DialogExtKt.hideLoading(getActivity());
        MeetingActivity.Companion.startCallActivity(getActivity());
        return Unit.INSTANCE;
    }

    /**
     * Join failed: show the returned message and hide the loader.
     */
    private Unit onMeetingJoinFailed(Integer code, String msg) {
        Utils.toast(msg);
        DialogExtKt.hideLoading(getActivity());
        return Unit.INSTANCE;
    }

    /**
     * Joins the meeting shown in the floating call bar. Without camera and microphone permission
     * it starts a request and returns, so the user taps again after granting. With no meeting
     * nothing happens, and an active meeting or call only shows the in-call toast.
     */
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

    /**
     * Toggles voice-to-text. Nothing happens while the AI is answering. A running recording is
     * stopped and marked to send; otherwise a new recording starts.
     */
    private void onVoiceClick(View view) {
        if (handleWaitAi()) return;
        if (AudioTextHelper.INSTANCE.isRecording()) {
            sendRecord = true;
            stopRecordAudio();
        } else {
            handleAudioToText();
        }
    }

    /**
     * Adapter for the transcription client's end callback: stops recording without marking it to
     * send.
     */
    private Unit stopRecordAction() {
        stopRecordAudio();
        return Unit.INSTANCE;
    }

    /**
     * Cancel: stops recording without setting sendRecord, removes the spacer footer and puts the
     * input back in place of the record panel.
     */
    private void onRecordCancelClick(View view) {
        stopRecordAudio();
        removeFooter();
        recordBinding.getRoot().setVisibility(View.GONE);
        inputContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Empty handler for the location dialog's negative button.
     */
    private static void onEmptyClick(View view) {
    }

    /**
     * The AI theme's back button closes the host activity.
     */
    private static void onAiThemeBackClick(Activity activity, View view) {
        activity.finish();
    }

    /**
     * Called for each compressed item of a gallery pick; it sends the item and scrolls.
     */
    private void onMediaSelected(LocalMedia result) throws Exception {
        sendMediaMessage(result, true);
    }

    /**
     * A compression failure only closes the progress dialog; nothing is sent.
     */
    private void onMediaError(Throwable e) throws Exception {
        if (getExpansion() != null) getExpansion().dismissProgressDialog();
    }

    /**
     * Completion handler of the compression stream: closes the progress dialog.
     */
    private void dismissProgressOnError() throws Exception {
        getExpansion().dismissProgressDialog();
    }

    /**
     * Reports the video capture, closes the dialog, sends the message as a first attempt (isRetry
     * false) and scrolls to the bottom.
     */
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
        // The output goes to the cache directory under the source file's name, so two videos with
        // the same file name use the same output path.
        final String compressedVideoPath = AppConfig.getCachePath() + new File(videoPath).getName();
        RxFFmpegInvoke.getInstance().runCommand(AppUtil.compressVideoCmd(videoPath, compressedVideoPath, videoWidth, videoHeight),
                new RxFFmpegInvoke.IFFmpegListener() {
                    @Override
                    public void onFinish() {
                        // Starts as a message for the original files. It is replaced only when the
                        // compressed file's metadata can be read, and finally emits whichever
                        // message exists, so any failure still sends the original video.
                        IMMessage message = MessageBuilder.createVideoMessage(new File(coverPath), new File(videoPath), videoWidth, videoHeight, times);
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(compressedVideoPath);
                            // parseInt throws when a metadata value is missing; that lands in the
                            // catch block and keeps the original message.
                            int compressedWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            int compressedHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            // A representative frame becomes the new cover. A null frame keeps the
                            // original cover path.
                            Bitmap bitmap = retriever.getFrameAtTime();
                            retriever.release();
                            String compressedCoverPath = (bitmap != null) ? FileUtil.saveBitmap("JCamera", bitmap) : coverPath;
                            // Sides follow the original orientation: a 720x1280 original with
                            // compressed metadata of 1280x720 gives width 720 and height 1280. A
                            // landscape source keeps the metadata as read.
                            boolean portraitVideo = videoHeight > videoWidth;
                            // keep the original orientation when the metadata reports swapped sides
                            message = MessageBuilder.createVideoMessage(new File(compressedCoverPath), new File(compressedVideoPath),
                                    compressedWidth > compressedHeight && portraitVideo ? compressedHeight : compressedWidth,
                                    compressedWidth > compressedHeight && portraitVideo ? compressedWidth : compressedHeight,
                                    times);
                        } catch (Exception e) {
                            // The retriever is released again on the failure path; errors from
                            // that second release are ignored.
                            e.printStackTrace();
                            try {
                                retriever.release();
                            } catch (Exception ignored) {
                            }
                        } finally {
                            // Emitted in finally, so the subscriber gets one message whether or
                            // not reading the metadata succeeded.
                            emitter.onNext(message);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // If compression is cancelled, the original, uncompressed video is sent.
                        IMMessage message = MessageBuilder.createVideoMessage(new File(coverPath), new File(videoPath), videoWidth, videoHeight, times);
                        emitter.onNext(message);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(String message) {
                        // A compression error also sends the original video; the error text is not
                        // shown.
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
     * Sends a captured photo. The pair from compressImgFile holds the compressed file in second,
     * which becomes the message's image file. Without a pair, the original file is used in both
     * places.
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

    /**
     * Opens the card's person page, unless the card has no identifier or belongs to the current
     * user; then a toast is shown instead. The contact entity only starts this step.
     */
    private void onCardContentClick(CardAttachment cardAttachment, ContactEntity item) throws Exception {
        VTUser current = VtUserCache.getInstance().getVTUser();
        if (!TextUtils.isEmpty(cardAttachment.getIdentifier()) && !cardAttachment.getIdentifier().equals(current.getIdentifier())) {
            NavigatorUtil.INSTANCE.toPersonMain(getActivity(), cardAttachment.getIdentifier());
        } else {
            Utils.toast(R.string.can_click_my);
        }
    }

    /**
     * Opens the job search screen over the chat.
     */
    private void onJobSearchClick(View view) {
        openJobSearch();
    }


    /**
     * Adapter for the wallet connect callback.
     */
    private Unit openRedPacketFromWallet(IMMessage message, boolean isGetAll, boolean isExpire, String address) {
        showOpenRedPacketDialog(message, isGetAll, isExpire);
        return Unit.INSTANCE;
    }

    /**
     * Runs the chosen more-actions item. The item is matched by its label string against string
     * resources, so each label added in showMoreAction must equal one of these strings. A label
     * that matches none only gets the selection cleanup at the end.
     */
    private void onMoreActionItemClick(List list, IMMessage message, View view, int position, int index) {
        String action = (String) ((Pair) list.get(index)).second;
        moreActionPopup.dismiss();
        if (action.equals(getString(R.string.reply))) {
            initReplyBanner(message);
        } else if (action.equals(getString(R.string.forward))) {
            // In an AI chat, forwarding opens the message chooser seeded with this message's id
            // and sequence. Elsewhere only text is forwarded: the partial selection when there is
            // one, otherwise the whole content.
            if (getChatInfo().isRobot()) {
                ArrayList<String> messageIds = new ArrayList<>();
                messageIds.add(message.getMessageId());
                AiChatMsgChooseActivity.Companion.startActivity(requireContext(), getChatInfo(), message.getSequence(),
                        messageIds);
            } else {
                String content;
                if (view instanceof ControlClickSpanTextView
                        && !((ControlClickSpanTextView) view).isSelectedAllText()) {
                    content = ChatUtils.convertToNormalText(((ControlClickSpanTextView) view).getSelectText());
                } else {
                    content = ChatUtils.convertToNormalText(message.getContent());
                }
                MsgForwardActivity.Companion.startActivity(getActivity(), content, message.getMsgType().getValue());
            }
        } else if (action.equals(getString(R.string.withdraw))) {
            // Withdraw stops the message's audio and shows a progress dialog before asking the
            // presenter.
            handlePlayingMsg(message);
            getExpansion().showProgressDialog("");
            getPresenter().setWithDrawing(message);
        } else if (action.equals(getString(R.string.delete))) {
            handlePlayingMsg(message);
            getPresenter().deleteMessage(message);
        } else if (action.equals(getString(R.string.download))) {
            // Queues a download of the attachment.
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
            // Select all keeps the selection and re-opens the menu for the same view. With the
            // text now fully selected, showMoreAction builds the full item set and leaves out
            // select all.
            moreActionPopup.dismiss();
            if (view instanceof ControlClickSpanTextView) {
                ((ControlClickSpanTextView) view).setSelectAllText();
                showMoreAction(view, message, position);
            }
        } else if (action.equals(getString(R.string.edit))) {
            // Opens the image editor on the attachment's local url; the save path is derived from
            // the message content.
            FileAttachment fileAttachment = (FileAttachment) message.getMsgAttachment();
            IMGEditActivity.startIMGEditActivity(getActivity(), fileAttachment.getUrl(),
                    IMGEditActivity.getEditFileSavePath(message.getContent()));
        } else if (action.equals(getString(R.string.audio_convert_to_text))) {
            // Transcribes the audio message at its list position.
            getPresenter().audioConvertToText(message, position);
        } else if (action.equals(getString(R.string.collection))) {
            // A blog is favorited by its id. A partial text selection favorites a clone whose
            // content is only the selected text, so the message in the list keeps its content.
            // Anything else is favorited whole.
            if (message.getMsgType() == MsgType.blog) {
                MsgAttachment msgAttachment = message.getMsgAttachment();
                if (msgAttachment instanceof BlogAttachment) {
                    getPresenter().collectBlog(((BlogAttachment) msgAttachment).getBlogId());
                }
            } else if (view instanceof ControlClickSpanTextView) {
                ControlClickSpanTextView textView = (ControlClickSpanTextView) view;
                if (!textView.isSelectedAllText()) {
                    String selectText = textView.getSelectText();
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
            // Adds the emoticon to the user's collection with its width and height.
            EmoticonAttachment emoticonAttachment = (EmoticonAttachment) message.getMsgAttachment();
            EmoticonManager.getInstance().addEmoticonToServer(emoticonAttachment.getUri(), emoticonAttachment.getWidth(),
                    emoticonAttachment.getHeight(), null);
        } else if (action.equals(getString(R.string.mine_share))) {
            // Share is offered only for red packets; it opens the share screen with the amount,
            // the chat and the space.
            if (message.getMsgAttachment() instanceof RedpaperAttachment && getActivity() != null) {
                RedpaperAttachment redpaperAttachment = (RedpaperAttachment) message.getMsgAttachment();
                RedPacketShareActivity.Companion.startActivity(getActivity(), redpaperAttachment.getAmount(),
                        getPresenter().getChatInfo(), getPresenter().getSpaceInfo());
            }
        } else if (action.equals(getString(R.string.str_translate))) {
            // Translates with the language chosen last.
            getPresenter().translateMsg(message, position, transLanguageCode);
        } else if (action.equals(getString(R.string.copy_id))) {
            Utils.copyToClipboard(message.getMessageId());
        } else if (action.equals(getString(R.string.mu_select))) {
            // Enters multi-select with this message already checked.
            openMultiSelect(message);
        } else if (action.equals(getString(R.string.favorite_audio))) {
            // Plays the message in the AI's voice.
            playAiVoice(message);
        } else if (action.equals(getString(R.string.stop))) {
            // Stops the AI's streaming answer.
            getPresenter().stopStreamSession();
        }
        // Clears the text selection after any action except select all, which still needs it for
        // the re-opened menu.
        if (view instanceof ControlClickSpanTextView) {
            ControlClickSpanTextView textView = (ControlClickSpanTextView) view;
            if (textView.isSelectedText() && !action.equals(getString(R.string.selectAll))) {
                textView.clearSelectText();
            }
        }
    }

    /**
     * onRightActionClick, onRightSettingClick and onRightMenuClick all go to onRightClick; they
     * differ only in which navigation view they are set on.
     */
    private void onRightActionClick(View view) {
        onRightClick();
    }

    /**
     * Switches the assistant chat between AI and human answering. Double taps are throttled on the
     * switch's id. On success both icons swap their selected state and the AI call button follows
     * the new mode.
     */
    private void onAiSwitchClick(NavAiBotRightBinding binding, View view) {
        if (ClickUtils.isFastDoubleClick(binding.llSetting1.getId())) return;
        switchAiOrPerson(new SimpleCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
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

    /**
     * Opens the in-app file chooser with request code 23, FILE_PICKER_REQUEST_CODE, which
     * onActivityResult turns into file messages. Without storage permission only a toast is shown.
     */
    private Unit chooseFileAction() {
        if (hasPhotoPermission()) {
            getActivity().startActivityForResult(new Intent(getContext(), FileChooseActivity.class), 23);
        } else {
            Utils.toast(getString(R.string.permission_setting_err));
        }
        return null;
    }

    /**
     * Keeps each frame only while recording, for the PCM file that sendRecordAudioMsg writes, and
     * draws its FFT on the waveform.
     */
    private Unit onAudioFrame(List<byte[]> list, byte[] b) {
        if (AudioTextHelper.INSTANCE.isRecording()) {
            list.add(b);
            recordBinding.animVoice.drawLine(AudioExtKt.fixFftData(AudioExtKt.parseFftData(b)));
        }
        return Unit.INSTANCE;
    }

    /**
     * Adapter that opens the system document picker.
     */
    private Unit selectMediaTypeAction() {
        selectMediaType();
        return null;
    }

    /**
     * Returning false leaves the touch to the view.
     */
    private boolean onInputPanelTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hidePanelAndKeyboard();
        }
        return false;
    }

    /**
     * A long press opens the room menu and consumes the gesture.
     */
    private boolean onRoomLongClick(BaseQuickAdapter adapter, View view, int position) {
        showRoomMenuDialog(roomAdapter.getItem(position));
        return true;
    }


    /**
     * Posted from initView for AI chats, so it checks isAdded first. It replaces the refresh
     * footer with one whose view is 1 px high while the footer height stays 50 px, so loading
     * older AI history shows almost no footer.
     */
    private void setupRefreshFooter() {
        if (!isAdded()) return;
        getListView().getSwipeToRefresh().setReboundDuration(1);
        MRefreshFooter footer = new MRefreshFooter(requireActivity());
        getListView().getSwipeToRefresh().setRefreshFooter(footer);
        footer.getView().getLayoutParams().height = 1;
        getListView().getSwipeToRefresh().setFooterHeightPx(50);
    }

    /**
     * True when the room is the one now open.
     */
    private boolean isCurrentRoom(ChatInfo item) throws Exception {
        return item.getConversionId().equals(getPresenter().getChatInfo().getConversionId());
    }

    /**
     * At most one tap per 1000 ms. A member does not join again; others join the space by
     * conversation id.
     */
    private void onJoinRoomClick(View view) {
        if (ClickUtils.isFastDoubleClick(tvJoinRoom.getId(), 1000)) return;
        if (isMyGroup()) return;
        getPresenter().joinSpace(getChatInfo().getConversionId());
    }

    /**
     * Throttled on tvJoinRoom's id, as onJoinRoomClick is, then shows the full room list.
     */
    private void onRoomListClick(View view) {
        if (ClickUtils.isFastDoubleClick(tvJoinRoom.getId(), 1000)) return;
        showRoomListDialog();
    }

    /**
     * Also throttled on tvJoinRoom's id. Opens feedback; the button is visible only in system
     * notice chats, where the input is hidden.
     */
    private void onFeedbackClick(View view) {
        if (ClickUtils.isFastDoubleClick(tvJoinRoom.getId(), 1000)) return;
        FeedbackActivity.staticActivity(getActivity());
    }

    /**
     * A touch on the list hides the panel and keyboard; returning false lets scrolling continue.
     */
    private boolean onListTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hidePanelAndKeyboard();
        }
        return false;
    }

    /**
     * Intercept test of the send layout: true while logged out.
     */
    private static boolean isNotLoggedIn() {
        return !VtUserCache.isLogin();
    }

    /**
     * Taps are routed here while logged out.
     */
    private void onLoginClick(View view) {
        skipToLogin();
    }

    /**
     * Tapping the space name opens the space sheet, throttled on tv_name's id.
     */
    private void onSpaceClick(View view) {
        if (ClickUtils.isFastDoubleClick(R.id.tv_name)) return;
        showSpaceDialog();
    }

    private void onRoomItemClick(BaseQuickAdapter adapter, View view, int position) {
        changeRoom(roomAdapter.getItem(position));
    }

    /**
     * Called for the open room after new room data arrives. curIndex is the room's position in the
     * strip and also indexes list, the list just passed to setNewData. The room's unread count is
     * cleared, and the strip scrolls one past the room unless that is too near the end: with 6
     * rooms, index 2 scrolls to 3 and index 4 stays at 4.
     */
    private void onRoomSelected(List<ChatInfo> list, ChatInfo item) throws Exception {
        int curIndex = roomAdapter.getData().indexOf(item);
        ChatInfo cur = list.get(curIndex);
        cur.setUnreadCount(0L);
        int index = (curIndex + 1 < roomAdapter.getData().size() - 1) ? (curIndex + 1) : curIndex;
        rvRoom.smoothScrollToPosition(index);
        updateSpaceUnReadCount();
    }

    /**
     * Permission granted: starts a call of the kind the record showed.
     */
    private Unit onCallTypeSelected(boolean videoCall) {
        toP2PCall(videoCall);
        return Unit.INSTANCE;
    }

    /**
     * When the request is denied, a dialog points to the app settings.
     */
    private Unit onCameraPermissionResult(Boolean denied) {
        if (denied) {
            DialogManager.showPermissionToSettingDialog(getActivity(), getString(R.string.permission_camera_and_record), 1215);
        }
        return Unit.INSTANCE;
    }

    /**
     * A change of isAiChatMode redraws every row; other keys are ignored.
     */
    private void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("isAiChatMode")) {
            getListView().getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Positive button of the location services dialog: opens the location settings.
     */
    private void onLocationClick(View view) {
        MapRouterUtils.openLocation(getContext());
    }



    /**
     * Creates the fragment with arguments the caller built. The other newInstance stores a
     * ChatInfo under "chatInfo".
     */
    public static MessageFragment newInstance(Bundle bundle) {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }




    /**
     * Static accessor used by the VPass status callback.
     */
    public static BottomSheetDialog getVPassVerifyDialog(MessageFragment messageFragment) {
        return messageFragment.vPassVerifyDialog;
    }

    /**
     * Static accessor used by the countdown's onTick.
     */
    public static String getMinuteSecondText(MessageFragment messageFragment, long second) {
        return messageFragment.getMinuteSecond(second);
    }

    /**
     * Static accessor used by the countdown inside startRecordTimeout.
     */
    public static LayoutAiRecordAudioBinding getRecordBinding(MessageFragment messageFragment) {
        return messageFragment.recordBinding;
    }

    /**
     * Adds the job search screen into R.id.fragment_layout through the parent fragment manager.
     */
    private void openJobSearch() {
        SearchJobFragment searchJobFragment = SearchJobFragment.Companion.newInstance();
        FragmentUtils.add(getParentFragmentManager(), searchJobFragment, R.id.fragment_layout, false, true);
    }

    /**
     * Navigates to the space only when the lookup reported true.
     */
    private void openSpaceIfAllowed(SpaceAttachment attachment, Boolean allowed) throws Exception {
        if (allowed) {
            NavigatorUtil.INSTANCE.toSpace(getContext(), attachment.spaceId, attachment.conversationId, null);
        }
    }

    /**
     * Matches a room by conversation id.
     */
    private static boolean isUpdatedRoom(ChatInfo updated, ChatInfo chatInfo) throws Exception {
        return chatInfo.getConversionId().equals(updated.getConversionId());
    }

    /**
     * Replaces the room at its position and redraws only that item; chatInfo must be in the
     * strip's data.
     */
    private void replaceRoom(ChatInfo updated, ChatInfo chatInfo) throws Exception {
        int indexOf = this.roomAdapter.getData().indexOf(chatInfo);
        this.roomAdapter.getData().set(indexOf, updated);
        this.roomAdapter.notifyItemChanged(indexOf);
    }

    private static boolean isChangedRoom(ChatInfo changed, ChatInfo chatInfo) throws Exception {
        return chatInfo.getConversionId().equals(changed.getConversionId());
    }

    /**
     * Records a match in found. It also removes the room from the strip when the strip holds it as
     * hidden while the changed copy says visible.
     */
    private void removeHiddenRoom(AtomicBoolean found, ChatInfo changed, ChatInfo chatInfo) throws Exception {
        found.set(true);
        if (!chatInfo.isVisibility() && changed.isVisibility()) {
            int indexOf = this.roomAdapter.getData().indexOf(chatInfo);
            this.roomAdapter.remove(indexOf);
        }
    }

    private static void printError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    /**
     * With no match and a hidden changed room, the room list is fetched again from the network.
     */
    private void refreshRoomListIfMissing(AtomicBoolean found, ChatInfo changed) throws Exception {
        if (!found.get() && !changed.isVisibility()) {
            this.getPresenter().getNetRoomList();
        }
    }

    /**
     * Closes the progress dialog when a message step finishes.
     */
    private void dismissProgressForMessage(IMMessage message) {
        if (this.getExpansion() != null) {
            this.getExpansion().dismissProgressDialog();
        }
    }

    /**
     * Closes the progress dialog and the image viewer.
     */
    private void dismissProgressAndCloseWatcher() {
        if (this.getExpansion() != null) {
            this.getExpansion().dismissProgressDialog();
        }
        this.imageWatcherHelper.removeImageWatcher();
    }

    /**
     * Saves an image message under its name plus extension, with jpg as the default: name "photo"
     * with an empty extension gives "photo.jpg".
     */
    private void saveImageMessage(IMMessage message) {
        FileAttachment msgAttachment = (ImageAttachment) message.getMsgAttachment();
        this.saveImgToGallery(
                msgAttachment.getName() + "." + (TextUtils.isEmpty(msgAttachment.getExt()) ? "jpg" : msgAttachment.getExt()),
                msgAttachment.getUrl()
        );
    }

    /**
     * Puts the panel back into text editing.
     */
    private void editInput(View view) {
        this.inputPanel.edit();
    }

    /**
     * Forwards a viewer menu choice to onMenuClick.
     */
    private void showPictureMenu(ImageView view, Uri uri, int pos, String codeResult, int type) {
        this.onMenuClick(view, uri, pos, codeResult, type);
    }

    /**
     * Works only inside SpaceMsgActivity; in any other host the cast fails.
     */
    private void toggleRightMenu() {
        ((SpaceMsgActivity) this.getActivity()).switchRightMenu();
    }

    /**
     * Asks the presenter to delete this chat's messages.
     */
    private void deleteMessages(View view) {
        this.getPresenter().delMsgs();
    }

    /**
     * Remembers the chosen language so later translations use it, then translates.
     */
    private Unit translateWithLanguage(IMMessage message, int position, String transLanguageCode) {
        this.transLanguageCode = transLanguageCode;
        this.getPresenter().translateMsg(message, position, this.transLanguageCode);
        return null;
    }

    /**
     * Runs on an io thread. It emits true when the album save returns a result, and false when the
     * save returns null or throws.
     */
    private void writeImageToAlbum(String filePath, String fileName, ObservableEmitter emitter) throws Exception {
        try {
            if (ImageExt.saveToAlbum(new FileInputStream(filePath), this.getActivity(), fileName) != null) {
                emitter.onNext(Boolean.TRUE);
            } else {
                emitter.onNext(Boolean.FALSE);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            emitter.onNext(Boolean.FALSE);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onNext(Boolean.FALSE);
        }
    }

    /**
     * Closes the progress dialog. On success it shows the gallery path in a toast; otherwise it
     * shows the save error text.
     */
    private void onImageSaved(Boolean saved) throws Exception {
        if (this.getExpansion() != null) {
            this.getExpansion().dismissProgressDialog();
        }
        if (saved) {
            Utils.toast(String.format(this.getString(R.string.str_saved_to_gallery), Constant.SAVE_IMG_PATH));
        } else {
            Utils.toast(this.getString(R.string.edit_img_save_err));
        }
    }

    /**
     * 200 ms linear fades. Hiding the background shows the strut line and fades out the background
     * and the given view; the other case reverses all three.
     */
    private void animateChatBg(boolean hideBg, View view) {
        if (hideBg) {
            this.strutLine.animate().alpha(1.0F).setDuration(200L).setInterpolator(new LinearInterpolator());
            this.vContentBg.animate().alpha(0.0F).setDuration(200L).setInterpolator(new LinearInterpolator());
            view.animate().alpha(0.0F).setDuration(200L).setInterpolator(new LinearInterpolator());
        } else {
            this.strutLine.animate().alpha(0.0F).setDuration(200L).setInterpolator(new LinearInterpolator());
            this.vContentBg.animate().alpha(1.0F).setDuration(200L).setInterpolator(new LinearInterpolator());
            view.animate().alpha(1.0F).setDuration(200L).setInterpolator(new LinearInterpolator());
        }
    }

    /**
     * Only conversation sharing is handled here: it opens the chooser with sequence -1 and no
     * preselected ids.
     */
    private Unit onShareAction(ShareActionType type) {
        if (type == ShareActionType.TYPE_SHARING_CONVERSATIONS) {
            AiChatMsgChooseActivity.Companion.startActivity(this.requireActivity(), this.getChatInfo(), -1L, null);
        }
        return null;
    }

    /**
     * Callback that refreshes the input panel; its arguments are not read.
     */
    private Unit refreshInputState(Boolean changed, Integer value) {
        this.inputPanel.refreshState();
        return null;
    }

    /**
     * Shows the AI back button again when a dialog closes.
     */
    private void showAiBack(DialogInterface dialog) {
        this.binding.ivAiBack.setVisibility(View.VISIBLE);
    }

    private void openFeedback(View view) {
        FeedbackActivity.staticActivity(this.getActivity());
    }

    /**
     * Deletes only the local copies of the checked messages.
     */
    private void deleteSelectedMessages(View view) {
        this.getPresenter().deleteLocalMessage(this.getSelectedMsg());
    }

    /**
     * Confirm button of the warning dialog. Index 0 means single forward; any other value means
     * merge forward.
     */
    private void forwardMessages(final List messageList, final int index, View view) {
        skipMsgForwardActivity(messageList, index != 0);
    }

    /**
     * clickType comes from the forward sheet: position 0 is single, 1 is merge. If a checked
     * message cannot be forwarded, a dialog warns first, because skipMsgForwardActivity leaves
     * such messages out.
     */
    private void onForwardClick(View view, final int clickType) {
        final List selectedMsg = this.getSelectedMsg();

        if (this.hasSpecialMsg(selectedMsg)) {
            DialogManager.showCenterConfirmDialog(
                    this.getActivity(),
                    this.getString(R.string.forward_msg_tips),
                    this.getString(R.string.dialog_cancel),
                    this.getString(R.string.str_send),
                    incoming -> forwardMessages(selectedMsg, clickType, incoming)
            );
        } else {
            this.skipMsgForwardActivity(selectedMsg, clickType != 0);
        }
    }

    /**
     * Starts the animation on the open view once progress reaches 1.
     */
    private static void onRotateProgress(DialogOpenRedPacketBinding ivOpen, Rotate3dAnimation2 animation, float progress, float interval) {
        if (progress >= 1.0f) {
            ivOpen.openView.startAnimation(animation);
        }
    }

    /**
     * Closes the dialog.
     */
    private static void dismissDialog(MaterialDialog material, View view) {
        material.dismiss();
    }

    /**
     * Cancels the spin when the dialog window reports hasFocus as true.
     */
    private static void cancelOnFocusLost(Rotate3dAnimation2 ra, boolean hasFocus) {
        if (hasFocus)
            ra.cancel();
    }

    /**
     * Spins the open button while the presenter opens the packet. A true result opens the details
     * and stores RECEIVED; false is logged as a payment cancelled midway. Error 17001 stores
     * EXPIRE and 17002 stores ALL_RECEIVED, both switching the dialog to its detail state. 17003
     * opens the details, and any other code shows the message.
     */
    private void openRedPacket(DialogOpenRedPacketBinding ivOpen, final Rotate3dAnimation2 ra, final String redPackId, final MaterialDialog material, final IMMessage imMsg, View view) {
        ivOpen.openView.startAnimation(ra);
        this.getPresenter().openRedPacket(redPackId, new CommonCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean isSuccess) {
                ra.cancel();

                // The spin is cancelled before this check, so it stops even after the screen is
                // gone.
                if (MessageFragment.invokeIsDestroy(MessageFragment.this)) return;

                if (isSuccess) {
                    material.dismiss();
                    RedPacketDetailActivity.Companion.startActivity(MessageFragment.this.getActivity(), redPackId);
                    AbsModel.getInstance(MessageModel.class)
                            .updateRedPacketStatus(
                                    imMsg.getMessageId(),
                                    RedPacketStatus.LUCK_MONEY_STATUS_RECEIVED.name()
                            );
                } else {
                    LogUtil.i("抢红包支付中途取消");
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LogUtil.e("openRedPacket --> code:" + errCode + " desc:" + errMsg);
                ra.cancel();

                if (MessageFragment.invokeIsDestroy(MessageFragment.this)) return;

                if (errCode == 17001) {
                    MessageFragment.invokeSetRedPacketState(MessageFragment.this, ivOpen, false, MessageFragment.this.getString(R.string.red_packet_expire));
                    AbsModel.getInstance(MessageModel.class)
                            .updateRedPacketStatus(
                                    imMsg.getMessageId(),
                                    RedPacketStatus.LUCK_MONEY_STATUS_EXPIRE.name()
                            );
                } else if (errCode == 17002) {
                    MessageFragment.invokeSetRedPacketState(MessageFragment.this, ivOpen, false, MessageFragment.this.getString(R.string.not_red_packet_tips));
                    AbsModel.getInstance(MessageModel.class)
                            .updateRedPacketStatus(
                                    imMsg.getMessageId(),
                                    RedPacketStatus.LUCK_MONEY_STATUS_ALL_RECEIVED.name()
                            );
                } else if (errCode == 17003) {
                    material.dismiss();
                    RedPacketDetailActivity.Companion.startActivity(MessageFragment.this.getActivity(), redPackId);
                } else {
                    Utils.toastLong(errMsg);
                }
            }
        });
        // Also cancels the spin on any focus change of the dialog window with hasFocus true.
        material.getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(focus -> MessageFragment.cancelOnFocusLost(ra, focus));
    }

    /**
     * Closes the dialog and opens the packet's details.
     */
    private void openRedPacketDetail(MaterialDialog dialog, final String redPackId, View view) {
        dialog.dismiss();
        RedPacketDetailActivity.Companion.startActivity(this.getActivity(), redPackId);
    }

    /**
     * Keeps rooms of type 1 that the user is in. If none are left, no popup opens.
     */
    private void filterRoomsAndShow(View anchor, List roomList) throws Exception {
        List<ChatInfo> arrayList = new ArrayList<ChatInfo>();
        for (int i = 0; i < roomList.size(); i++) {
            final ChatInfo chatInfo = (ChatInfo) roomList.get(i);
            boolean isRoom = chatInfo.getRoomType() == 1;
            if (isRoom && chatInfo.isInGroup()) {
                arrayList.add(chatInfo);
            }
        }

        if (arrayList.isEmpty()) {
            return;
        }

        this.showRoomDialog(anchor, arrayList);
    }

    /**
     * Inserts a room reference built from the space id, conversation id and name.
     */
    private Unit setJinContentFor(ChatInfo chatInfo) {
        this.setJinContent(new JinBlock(chatInfo.getSpaceId(), chatInfo.getConversionId(), chatInfo.getName()));
        return Unit.INSTANCE;
    }

    /**
     * Checks the radio button in the tapped row.
     */
    private static void checkRadio(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        AppCompatRadioButton radioButton = view.findViewById(R.id.btn_check);
        radioButton.setChecked(true);
    }

    /**
     * Clears the field so the next showRoomDialog can open.
     */
    private void clearRoomPopup() {
        this.roomPopup = null;
    }

    /**
     * Switches to the picked room and closes the sheet.
     */
    private void changeRoomAndDismiss(final RoomMoreAdapter roomMoreAdapter, BaseQuickAdapter adapter, View view, int position) {
        this.changeRoom(roomMoreAdapter.getItem(position));
        this.roomListDialog.dismiss();
    }

    private void dismissRoomListDialog(View view) {
        this.roomListDialog.dismiss();
    }

    /**
     * Closes the sheet and opens room creation for this space.
     */
    private void onCreateRoomClick(View view) {
        this.roomListDialog.dismiss();
        CreateRoomActivity.Companion.startActivity(
                this.requireActivity(),
                this.getPresenter().getSpaceInfo().getId()
        );
    }

    /**
     * Sort/save button. The first tap enters sorting: the title and button text change and rows
     * become draggable by room_root. The next tap, with dragging on, sends each room's position
     * read from roomAdapter's data, the list the RoomMoreAdapter was built on: rooms A, B, C give
     * {A:0, B:1, C:2}. onUpdateSort later closes the sheet. Without dragging, the tap just closes
     * it.
     */
    private void onSortClick(final RoomMoreAdapter roomMoreAdapter, final DialogRoomListBinding dialogRoomListBinding, ItemTouchHelper helper, View view) {
        if (roomMoreAdapter.isSorting()) {
            if (roomMoreAdapter.isItemDraggable()) {
                final HashMap<String, Integer> sortedMap = new HashMap<String, Integer>();
                for (int i = 0; i < this.roomAdapter.getData().size(); i++) {
                    sortedMap.put(this.roomAdapter.getData().get(i).getConversionId(), i);
                }
                this.getPresenter().updateSort(this.getPresenter().getSpaceInfo().getId(), sortedMap);
            } else {
                this.roomListDialog.dismiss();
            }
        } else {
            dialogRoomListBinding.tvTitle.setText(R.string.room_sort);
            dialogRoomListBinding.tvSortSave.setText(R.string.save);
            roomMoreAdapter.setSorting(true);
            roomMoreAdapter.enableDragItem(helper, R.id.room_root, true);
            roomMoreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Throttled on siv_room_manage's id; opens the room settings and closes the sheet.
     */
    private void onRoomSettingClick(ChatInfo chatInfo, BottomSheetDialog bsd, View view) {
        if (ClickUtils.isFastDoubleClick(R.id.siv_room_manage)) {
            return;
        }

        RoomSettingActivity.Companion.startActivity(
                this.requireActivity(),
                SpaceData.Companion.convert(this.getPresenter().getSpaceInfo()),
                chatInfo.getConversionId(),
                chatInfo.getRoomType()
        );
        bsd.dismiss();
    }

    /**
     * isChecked is the new switch state and is sent unchanged as the no-disturb flag.
     */
    private void onNoDisturbChanged(ChatInfo chatInfo, View view, boolean isChecked) {
        this.getPresenter().addToNoDisturb(chatInfo.getConversionId(), isChecked);
    }

    /**
     * Closes the sheet and opens a report for the space.
     */
    private void onReportSpaceClick(BottomSheetDialog bsd, SpaceInfoRealm spaceInfoRealm, View view) {
        bsd.dismiss();
        FeedbackActivity.staticReportSpaceActivity(this.getActivity(), spaceInfoRealm.getId());
    }

    /**
     * Opens member invitation for this space and room.
     */
    private void onInviteMemberClick(BottomSheetDialog bsd, SpaceData spaceData, ChatInfo chatInfo, View view) {
        bsd.dismiss();
        InviteMemberActivity.Companion.startActivity(
                this.requireContext(),
                spaceData,
                chatInfo.getConversionId()
        );
    }

    /**
     * Closes the space sheet.
     */
    private static void dismissSpaceDialog(BottomSheetDialog bsd, View view) {
        bsd.dismiss();
    }

    /**
     * Opens the space QR code with the room's name and id.
     */
    private void onQrCodeClick(BottomSheetDialog bsd, SpaceData spaceData, ChatInfo chatInfo, View view) {
        bsd.dismiss();
        SpaceQrCodeActivity.Companion.startActivity(
                this.getActivity(),
                spaceData,
                chatInfo.getName(),
                chatInfo.getConversionId()
        );
    }

    /**
     * Leaves the space; the belong flag goes with the request.
     */
    private void onExitClick(final SpaceInfoRealm spaceInfoRealm, View view) {
        this.getPresenter().quitSpace(spaceInfoRealm.getId(), spaceInfoRealm.isBelong());
    }

    /**
     * For owners and managers this button creates a room. Other members see it as quit and get a
     * confirm dialog first.
     */
    private void onCreateOrQuitRoom(BottomSheetDialog bsd, SpaceInfoRealm spaceInfoRealm, View view) {
        bsd.dismiss();

        boolean isOwnerSpace = this.isMyOwnerSpace() || this.isMyManagerSpace();
        if (isOwnerSpace) {
            CreateRoomActivity.Companion.startActivity(
                    this.requireActivity(),
                    this.getPresenter().getSpaceInfo().getId()
            );
        } else {
            DialogManager.showBottomDialog(
                    this.getActivity(),
                    this.getString(R.string.str_quit_space_tip, spaceInfoRealm.getSpaceName()),
                    this.getString(R.string.dialog_ok),
                    incoming -> this.onExitClick(spaceInfoRealm, incoming),
                    null
            );
        }
    }

    /**
     * Opens space management.
     */
    private void onManageClick(BottomSheetDialog bsd, SpaceData spaceData, View view) {
        bsd.dismiss();
        SpaceManageActivity.Companion.startActivity(
                this.requireActivity(),
                spaceData.getId()
        );
    }

    /**
     * Opens nickname editing for the space, starting from the current group nickname.
     */
    private void onModifyNickClick(BottomSheetDialog bsd, SpaceInfoRealm spaceInfoRealm, View view) {
        bsd.dismiss();
        ModifyNameActivity.startModifyGroupNickNameActivity(
                this.getActivity(),
                spaceInfoRealm.getId(),
                spaceInfoRealm.getAvatar(),
                this.getChatInfo().getGroupNickname(),
                5
        );
    }

    /**
     * Finish callback of the guide: marks the special service guide as seen, so
     * showSpecialServiceGuide does not show it again.
     */
    private static Unit markSpecialServiceUsed() {
        VtUserCache.getInstance().setIsFirstUseSpecialService(false);
        return null;
    }

    /**
     * Binds the phone account to the wallet address.
     */
    private Unit bindWallet(String walletAddress) {
        this.getPresenter().phoneBindWallet(walletAddress);
        return null;
    }

    /**
     * connectFlag is true after the status check found no VPass; the button then opens the task
     * page with the stored wallet address. Otherwise it starts a wallet connection and binds the
     * returned address.
     */
    private void onVPassVerifyClick(final AtomicBoolean connectFlag, View view) {
        this.vPassVerifyDialog.dismiss();
        if (connectFlag.get()) {
            VPassTaskActivity.Companion.startActivity(
                    this.getActivity(),
                    VtUserCache.getInstance().getWcAddress()
            );
        } else {
            WCHelper.INSTANCE.startConnect(
                    (BaseActivity) this.getActivity(),
                    walletAddress -> this.bindWallet(walletAddress)
            );
        }
    }

    /**
     * Dismisses the dialog and drops the reference.
     */
    private void onVPassCancel(View view) {
        this.vPassVerifyDialog.dismiss();
        this.vPassVerifyDialog = null;
    }

    /**
     * Animator update that moves the VPass bar without its own animation.
     */
    private static void updateVPassProgress(DialogVPassVerifyBinding binding, ValueAnimator animation) {
        int animatedValue = (Integer) animation.getAnimatedValue();
        binding.pbVPass.setProgress(animatedValue, false);
    }

    /**
     * Ends the animator when the dialog is dismissed.
     */
    private static void endAnimator(ValueAnimator animator, DialogInterface dialog) {
        animator.end();
    }

    /**
     * Closes the welcome sheet.
     */
    private static void dismissWelcomeDialog(BottomSheetDialog bsd, View view) {
        bsd.dismiss();
    }

    /**
     * Matches a room by id.
     */
    private static boolean isSameRoom(String roomId, ChatInfo chatInfo) throws Exception {
        return roomId.equals(chatInfo.getConversionId());
    }

    /**
     * Sets one room's unread count, redraws that item and recomputes the space badge; chatInfo
     * must be in the strip.
     */
    private void updateRoomUnread(long unread, final ChatInfo chatInfo) throws Exception {
        int indexOf = this.roomAdapter.getData().indexOf(chatInfo);
        this.roomAdapter.getData().get(indexOf).setUnreadCount(unread);
        this.roomAdapter.notifyItemChanged(indexOf);
        this.updateSpaceUnReadCount();
    }

    /**
     * Binds the wallet and passes the message and the two strings on to the presenter.
     */
    private Unit bindWalletForMessage(IMMessage message, String first, String second, String walletAddress) {
        this.getPresenter().phoneBindWallet(walletAddress, message, first, second);
        return Unit.INSTANCE;
    }






    /**
     * Enters multi-select: hides the input, stops audio, checks the pressed message, shows the
     * action bar and redraws the list so the holders show checkboxes.
     */
    private void openMultiSelect(IMMessage imMessage) {
        hidePanelAndKeyboard();
        MessageAudioControl.getInstance().stopAudio();
        multiSelect = true;
        imMessage.setChecked(true);
        multiSelectAction.setVisibility(View.VISIBLE);
        getPresenter().getAdapter().notifyDataSetChanged();
    }


    /**
     * 刷新ai信息
     */
    private void refreshAiInfo() {
        // Only AI chats refresh: the presenter updates the AI body, and the panel receives the
        // returned ChatInfo.
        if (getPresenter() == null) {
            return;
        }
        if (getChatInfo().isRobot()) {
            getPresenter().updateAiBody(new SimpleCallback<ChatInfo>() {
                @Override
                public void onSuccess(ChatInfo data) {
                    inputPanel.setChatInfo(data);
                }
            });
        }
    }

    /**
     * 刷新房间状态
     */
    private void refreshRoomState() {
        // The room strip shows only in spaces the user belongs to.
        rvRoom.setVisibility(isMySpace() ? View.VISIBLE : View.GONE);
    }


    /**
     * 图片保存到相册
     */
    private void saveImgToGallery(String fileName, String fileUrl) {
        // Writes the image on an io thread and reports the result on the main thread.
        addDisposable(Observable.create((ObservableOnSubscribe<Boolean>) emitter
                -> MessageFragment.this.writeImageToAlbum(fileUrl, fileName, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onImageSaved));
    }


    /**
     * Opens the system picker for application, audio and text files with request code 11223. When
     * no app handles ACTION_OPEN_DOCUMENT it retries with ACTION_GET_CONTENT, and when that also
     * fails a toast explains.
     */
    private void selectMediaType() {
        final Intent intent = new Intent();
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/*", "audio/*", "text/*"});
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);

        try {
            getActivity().startActivityForResult(intent, 11223);
        } catch (ActivityNotFoundException ex) {
            Log.w("PPMessage", "couldn't complete ACTION_OPEN_DOCUMENT, no activity found. falling back.");

            intent.setAction(Intent.ACTION_GET_CONTENT);
            try {
                getActivity().startActivityForResult(intent, 11223);
            } catch (ActivityNotFoundException ex2) {
                Log.w("PPMessage", "couldn't complete ACTION_GET_CONTENT intent, no activity found. falling back.");
                Utils.toast(R.string.str_cant_open_media_selection);
            }
        }
    }


    /**
     * Sends each picked item without scrolling, then scrolls once; null does nothing.
     */
    private void sendMediaMessage(List<LocalMedia> medias) {
        if (medias == null) {
            return;
        }

        for (LocalMedia media : medias) {
            sendMediaMessage(media, false);
        }
        scrollToBottom();
    }

    /**
     * Sends the transcript as a text message and attaches the recording to it. Blank text only
     * shows a toast. The frames are appended in order to a new "<download path>/<message id>.pcm"
     * file, which replaces any older one, and that file is stored on the message. A voice wait
     * timer then starts, and the PlayVoice entry for this conversation is set to Prepare.
     */
    private void sendRecordAudioMsg(String events, List<byte[]> pcmRecords) {
        if (events.trim().isEmpty()) {
            Utils.toast(R.string.disallow_empty_msg);
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(events);
        message.setAiVoice(false);
        sendMsg(message, false);
        String msgId = message.getMessageId();
        String conversionId = getChatInfo().getConversionId();

        String fileName = AppConfig.getDownloadPath() + "/" + msgId + ".pcm";
        FileUtils.createFileByDeleteOldFile(fileName);
        for (byte[] bytes : pcmRecords) {
            FileIOUtils.writeFileFromBytesByStream(fileName, bytes, true);
        }
        MessageHelper.getInstance().saveVoiceToMsg(message, new File(fileName));
        AiHelper.addWaitVoiceTimer(conversionId, null);
        DataHelper.setPlayVoice(new PlayVoice(conversionId, "", AppUtil.getTimeForMM(), PlayState.Prepare));
    }

    /**
     * Openable: description and open button, no detail link. Not openable: description and detail
     * link only.
     */
    private void setRedPacketState(DialogOpenRedPacketBinding binding, boolean isEnable, String str) {
        if (isEnable) {
            binding.tvDesc.setText(str);
            binding.openView.setVisibility(View.VISIBLE);
            binding.tvDetail.setVisibility(View.GONE);
        } else {
            binding.tvDesc.setText(str);
            binding.openView.setVisibility(View.GONE);
            binding.tvDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for confirmation, then deletes the checked messages locally.
     */
    private void showDeleteDialog() {
        DialogManager.showCenterConfirmDialog(getActivity(), getString(R.string.str_del_tip), getString(R.string.dialog_cancel), getString(R.string.delete), (view) -> {
            this.deleteSelectedMessages(view);
        });
    }

    /**
     * A long press on a reply offers one item that finds the quoted message. A forwarded reply
     * posts "skip_to_room_msg" with the space, the original room and the quote's sequence;
     * otherwise the presenter loads the quote into this list.
     */
    private void showFindReply(View view, IMMessage message) {
        ArrayList<String> items = new ArrayList();
        items.add(this.getString(R.string.location_text));
        listPopup = PopupUtils.commonListBlack(this.getContext(), QMUIDisplayHelper.dp2px(120), 0, items, new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View childView, int position, long r4) {
                MessageFragment.this.listPopup.dismiss();
                if (message.isForwarding()) {
                    EventBusUtil.post("skip_to_room_msg", new Serializable[]{message.getSpaceId(), message.getOriginRoomId(), message.getReplyMessage().getSequence()});
                } else {
                    MessageFragment.this.getPresenter().loadMsg(message.getReplyMessage(), false);
                }

            }
        });
        this.listPopup.borderColor(this.getResources().getColor(R.color.color_chat_pop));
        this.listPopup.bgColor(this.getResources().getColor(R.color.color_chat_pop));
        this.listPopup.preferredDirection(0);
        this.listPopup.radius(QMUIDisplayHelper.dp2px(5));
        this.listPopup.shadow(true);
        this.listPopup.show(view);
    }

    /**
     * Two-item sheet: position 0 is single forward and 1 is merge forward, both centered by
     * gravity 17 (Gravity.CENTER).
     */
    private void showForwardDialog() {
        List<BottomItem> attachLists = new ArrayList();
        BottomItem listItem = new BottomItem(getString(R.string.single_forward));
        listItem.setContentGravity(17);
        BottomItem downloadItem = new BottomItem(getString(R.string.merge_forward));
        downloadItem.setContentGravity(17);
        attachLists.add(listItem);
        attachLists.add(downloadItem);
        BottomPopupDialog dialog = new BottomPopupDialog(this.getContext(), attachLists);
        dialog.showCancelBtn(true);
        dialog.show();
        dialog.setOnItemClickListener((itemView, position) -> {
            this.onForwardClick(itemView, position);
        });
    }

    /**
     * Builds the long-press menu. enable is false while a text view holds a partial selection;
     * that hides most items and offers select all. Red packets, reply threads and system chats get
     * a short fixed list, and other messages get items by MessageHelper checks. Voice playback is
     * offered for incoming messages while the AI is idle, and stop while it answers. With items
     * present the popup opens at the highlight.
     */
    private void showMoreAction(View view, IMMessage message, int pos) {
        boolean isSpanText = view instanceof ControlClickSpanTextView;
        boolean enable = true;
        if (isSpanText) {
            this.controlClickSpanTextView = (ControlClickSpanTextView) view;
            enable = this.controlClickSpanTextView.isSelectedAllText();
        }

        ChatInfo sessionId = this.getChatInfo();
        List<Pair<Integer, String>> data = new ArrayList();
        // False in private messages, which hides favorite, reply and withdraw there.
        boolean needBlure = !getPresenter().isPrivateMsg();
        message.getBurnAfterRead();
        if (message.getMsgType() == MsgType.redpaper) {
            data.add(Pair.create(R.mipmap.icon_pop_delete, this.getString(R.string.del_tips)));

            // Share appears for red packets whose stored status is not NOT_USE.
            if (message.getMsgAttachment() instanceof RedpaperAttachment && !Objects.equals(((RedpaperAttachment) message.getMsgAttachment()).getStatus(), RedPacketStatus.LUCK_MONEY_STATUS_NOT_USE.name())) {
                data.add(Pair.create(R.mipmap.icon_pop_share, this.getString(R.string.mine_share)));
            }
        } else if (this.getPresenter().isReply()) {
            data.add(Pair.create(R.mipmap.icon_pop_delete, this.getString(R.string.del_tips)));
        } else if (this.getPresenter().isSystem()) {
            data.add(Pair.create(R.mipmap.icon_pop_delete, this.getString(R.string.del_tips)));
        } else {
            if (MessageHelper.getInstance().checkCanCopy(message)) {
                data.add(Pair.create(R.mipmap.icon_pop_copy, this.getString(R.string.copy)));
            }

            // Select all is offered only while part of the text is selected.
            if (!enable) {
                data.add(Pair.create(R.mipmap.icon_pop_select_all, this.getString(R.string.selectAll)));
            }
            if (MessageHelper.getInstance().checkCanWithDel(message) && enable && !sessionId.isRobot()) {
                data.add(Pair.create(R.mipmap.icon_pop_delete, this.getString(R.string.del_tips)));
            }

            if (MessageHelper.getInstance().checkCanFavorite(message) && needBlure && !getChatInfo().isMediaRisk() && !sessionId.isRobot()) {
                data.add(Pair.create(R.mipmap.icon_pop_collect, this.getString(R.string.collection)));
            }

            if (MessageHelper.getInstance().checkCanForward(message) && !getChatInfo().isMediaRisk()) {
                data.add(Pair.create(R.mipmap.icon_pop_share, this.getString(R.string.forward)));
            }

            if (MessageHelper.getInstance().checkCanReply(message) && needBlure && enable && !sessionId.isRobot()) {
                data.add(Pair.create(R.mipmap.icon_pop_reply, this.getString(R.string.reply)));
            }
            if (message.getMsgType() == MsgType.audio) {
                data.add(Pair.create(R.mipmap.icon_pop_audio_convert_text, this.getString(R.string.audio_convert_to_text)));
            }

            // Owners and managers of the room or space count as admins, and MessageHelper decides
            // whether they may withdraw the message.
            boolean isAdmin = this.getChatInfo().isOwnerOrManager() || this.getPresenter().isOwnerOrManagerSpace();
            if (MessageHelper.getInstance().checkCanWithDrawing(message, isAdmin) && needBlure && enable && !sessionId.isRobot()) {
                data.add(Pair.create(R.mipmap.icon_pop_retans, this.getString(R.string.withdraw)));
            }

            if (MessageHelper.getInstance().checkCanTranslate(message) && enable && !sessionId.isRobot()) {
                data.add(Pair.create(R.mipmap.icon_pop_translate, this.getString(R.string.str_translate)));
            }

            // Copy id is added for every message that reaches this branch.
            data.add(Pair.create(R.mipmap.icon_pop_id, this.getString(R.string.copy_id)));
        }
        // Multi-select is offered in every chat except AI robots.
        if (!sessionId.isRobot()) {
            data.add(Pair.create(R.mipmap.icon_pop_multi_select, this.getString(R.string.mu_select)));
        }


        // Read once and used for both the voice item and the stop item.
        AiSession session = VtUserCache.getInstance().getAiSession(getChatInfo().getConversionId());
        if (message.getMsgDirect() == MsgDirect.In && (session == null || session.getResponseState() == ResponseState.None)) {
            if (getPresenter().isAiIdentity()) {
                AiVoice aiVoice = VtUserCache.getInstance().getAiIdentity().getAiVoice();
                // The cloned voice is usable only when it exists and its training state is
                // Complete.
                boolean haveVoice = !(aiVoice == null || aiVoice.getSoundState() != SoundTrainState.Complete);
                if (haveVoice) {
                    data.add(Pair.create(R.drawable.ic_voice_cricle, getString(R.string.favorite_audio)));
                }
            } else if (getPresenter().isAiAssistant()) {
                data.add(Pair.create(R.drawable.ic_voice_cricle, getString(R.string.favorite_audio)));
            }
        }

        // Stop appears for incoming AI messages while the session is still answering.
        if (getChatInfo().isRobot() && message.getMsgDirect() == MsgDirect.In && session != null && session.getResponseState() != ResponseState.None) {
            data.add(Pair.create(R.drawable.ic_stop_circle, getString(R.string.stop)));
        }

        if (data.size() > 0) {
            this.createQMUIListPopup(view, message, data, pos,
                    isSpanText ? this.controlClickSpanTextView.getHightlightStartToParentTop() : 0,
                    isSpanText ? -this.controlClickSpanTextView.getHightlightEndToParentBottom() : 0);
            if (isSpanText) {
                // Runs before the popup closes, with the tap position. A tap outside the text
                // view's screen bounds clears the selection; a tap inside keeps it.
                this.listPopup.onBeforeDismiss(new QMUIBasePopup.OnBeforeDissmissListener() {
                    public void onDissmiss(int rawX, int rawY) {
                        int[] location = new int[2];
                        MessageFragment.this.controlClickSpanTextView.getLocationOnScreen(location);
                        int trueStartX = location[0];
                        int trueStartY = location[1];
                        int trueEndX = trueStartX + MessageFragment.this.controlClickSpanTextView.getWidth();
                        int trueEndY = trueStartY + MessageFragment.this.controlClickSpanTextView.getHeight();
                        // Example: a view at (100, 400) sized 300x80 covers x 100 to 400. A tap at
                        // x 450 is outside and clears the selection.
                        if (rawX < trueStartX || rawX > trueEndX || rawY < trueStartY || rawY > trueEndY) {
                            ((ControlClickSpanTextView) view).clearSelectText();
                        }

                    }
                });
            }
        }

    }

    /**
     * shouldDelay(0) returns the overlay that is shown; it is kept so hideRedPacketLoading can
     * dismiss it.
     */
    private void showRedPacketLoading() {
        redPacketDialog = getExpansion().shouldDelay(0);
        redPacketDialog.showProgressDialog("");
    }

    /**
     * Shows every room of the space in an expanded, dimmed bottom sheet. Picking a row switches to
     * that room and closes the sheet.
     */
    private void showRoomListDialog() {
        DialogRoomListBinding listBinding = DialogRoomListBinding.inflate(getLayoutInflater());
        roomListDialog = new HBottomSheetDialog(requireContext(), R.style.BottomPopupDialogStyle);
        roomListDialog.setContentView(listBinding.getRoot());
        roomListDialog.setCancelable(true);
        roomListDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        WindowManager.LayoutParams layoutParams = roomListDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.5f;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        roomListDialog.getWindow().setAttributes(layoutParams);
        // Sorting and adding rooms are shown only to owners and managers.
        listBinding.tvSortSave.setVisibility(isMyOwnerSpace() || isMyManagerSpace() ? View.VISIBLE : View.GONE);
        RoomMoreAdapter adapter = new RoomMoreAdapter(roomAdapter.getData());
        listBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> this.changeRoomAndDismiss(adapter, adapter1, view, position));

        // The drag helper is attached at once, but dragging starts only after onSortClick enables
        // it.
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(listBinding.recyclerView);
        listBinding.ivClose.setOnClickListener(v -> this.dismissRoomListDialog(v));
        listBinding.clAddRoom.setVisibility(isMyOwnerSpace() || isMyManagerSpace() ? View.VISIBLE : View.GONE);
        listBinding.clAddRoom.setOnClickListener(v -> this.onCreateRoomClick(v));
        listBinding.tvSortSave.setOnClickListener(v -> this.onSortClick(adapter, listBinding, mItemTouchHelper, v));
        roomListDialog.show();
    }

    /**
     * Only members of the space get the sheet. Non-managers see quit instead of room creation and
     * no settings item. Invite stays only when joining by QR is allowed or the user manages the
     * space or the room.
     */
    private void showSpaceDialog() {
        if (!isMySpace()) {
            return;
        }
        DialogSpaceInfoBinding binding = DialogSpaceInfoBinding.inflate(getLayoutInflater());
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.BottomPopupDialogStyle);
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        WindowManager.LayoutParams layoutParams = bottomSheetDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.5f;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        bottomSheetDialog.getWindow().setAttributes(layoutParams);

        final SpaceInfoRealm spaceInfo = getPresenter().getSpaceInfo();

        binding.ivAvatar.setImageUrl(spaceInfo.getAvatar(), R.drawable.icon_space_default_avatar);
        binding.tvName.setText(spaceInfo.getSpaceName());
        String intro = spaceInfo.getIntro();
        binding.tvDesc.setText(TextUtils.isEmpty(intro) ? getString(R.string.no_intro) : intro);

        binding.tvReport.setOnClickListener(v -> this.onReportSpaceClick(bottomSheetDialog, spaceInfo, v));

        if (!isMyOwnerSpace() && !isMyManagerSpace()) {
            binding.tvSpaceSetting.setVisibility(View.GONE);
            binding.tvCreateRoom.setText(R.string.str_quit_space);
            binding.tvCreateRoom.setTextColor(getResources().getColor(R.color.colorQuit));
            binding.tvCreateRoom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_quit_space, 0, 0);
        }

        ChatInfo chatInfo = getPresenter().getChatInfo();
        if (!chatInfo.isAddGroupByQrCode() && !isMyManagerSpace() && !isMyManagerRoom()) {
            binding.tvInvite.setVisibility(View.GONE);
        }

        SpaceData spaceData = SpaceData.Companion.convert(spaceInfo);

        // Rooms are added to spaceData when the query calls back, which can be after the sheet is
        // already shown.
        getPresenter().querySpaceRoomList(new SimpleCallback<List<ChatInfo>>() {
            @Override
            public void onSuccess(List<ChatInfo> data) {
                for (ChatInfo datum : data) {
                    spaceData.getRooms().add(datum);
                }
            }
        });

        binding.tvInvite.setOnClickListener(v -> this.onInviteMemberClick(bottomSheetDialog, spaceData, chatInfo, v));
        binding.tvNotify.setOnClickListener(v -> dismissSpaceDialog(bottomSheetDialog, v));
        binding.ivQrCode.setOnClickListener(v -> this.onQrCodeClick(bottomSheetDialog, spaceData, chatInfo, v));
        binding.tvCreateRoom.setOnClickListener(v -> this.onCreateOrQuitRoom(bottomSheetDialog, spaceInfo, v));
        binding.tvSpaceSetting.setOnClickListener(v -> this.onManageClick(bottomSheetDialog, spaceData, v));
        binding.sivNickName.setOnClickListener(v -> this.onModifyNickClick(bottomSheetDialog, spaceInfo, v));

        bottomSheetDialog.show();
    }


    public ViewGroup containerLayout;




    /**
     * Only for AI chats with the feature enabled. The red dot shows while any of the three
     * function keys still reports first use. The guide on the more button shows until its finish
     * callback marks it seen.
     */
    private void showSpecialServiceGuide() {


        if (getChatInfo().isRobot() == false) {
            return;
        }
        if (NewFeatureConfig.INSTANCE.getFEATURE_SPECIAL_SERVICE().getEnabled() == false) {
            return;
        }

        if (VtUserCache.getInstance().getIsFirstUseFunc(String.valueOf(16))
                || VtUserCache.getInstance().getIsFirstUseFunc(String.valueOf(17))
                || VtUserCache.getInstance().getIsFirstUseFunc(String.valueOf(15))
        ) {
            binding.aiSendRoot.redDot.setVisibility(View.VISIBLE);
        } else {
            binding.aiSendRoot.redDot.setVisibility(View.INVISIBLE);
        }

        if (VtUserCache.getInstance().getIsFirstUseSpecialService()) {
            new SpecialServiceGuideHelper(this)
                    .with(binding.aiSendRoot.ivMsgMore)
                    .finishCallback(MessageFragment::markSpecialServiceUsed)
                    .show();
        }

    }

    /**
     * Non-cancelable sheet that checks VPass. With a wallet bound, the wallet step shows complete,
     * the action is disabled, and a looping progress runs until the status returns. A VPass
     * completes the step and, after 200 ms, opens room creation; otherwise the action becomes
     * go-to-task with a status text. Without a wallet the action binds one.
     */
    private void showVerifyVPassDialog() {
        vPassVerifyDialog = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog);
        vPassVerifyDialog.setCancelable(false);

        DialogVPassVerifyBinding binding = DialogVPassVerifyBinding.inflate(vPassVerifyDialog.getLayoutInflater());
        vPassVerifyDialog.setContentView(binding.getRoot());

        binding.ivClose.setOnClickListener(v -> {
            vPassVerifyDialog.dismiss();
        });

        // Shared with onVPassVerifyClick; set to true when the check finds no VPass.
        AtomicBoolean goToTask = new AtomicBoolean(false);

        if (VtUserCache.getInstance().hasWcAddress()) {
            binding.ivVerifyWallet.setImageResource(R.mipmap.ic_verify_wallet_ok);
            binding.tvVerifyWallet.setTextColor(getResources().getColor(R.color.colorYellow));
            binding.vPointWallet.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_yellow));
            binding.pbWallet.setProgress(100, false);

            binding.tvAction.setEnabled(false);
            binding.tvAction.setText(R.string.str_verifying);


            // Runs 0 to 100 over 1100 ms and restarts without end. The status callbacks and the
            // dismiss listener end it.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(animation -> {
                int progress = (int) animation.getAnimatedValue();
                binding.pbVPass.setProgress(progress);
            });
            valueAnimator.setDuration(1100).start();

            AbsModel.getInstance(UserModel.class)
                    .getVPassStatus(new BaseCallback<User.GetVPassStatusRsp>() {
                        @Override
                        public void onFaild(String message) {
                            super.onFaild(message);
                            valueAnimator.end();
                            getVPassVerifyDialog(MessageFragment.this).dismiss();
                        }

                        @Override
                        public void onSucc(User.GetVPassStatusRsp rsp) {
                            valueAnimator.end();
                            if (rsp.getHasVPass()) {
                                binding.ivVerifyVPass.setImageResource(R.mipmap.ic_verify_vpass_ok);
                                binding.tvVerifyVPass.setTextColor(getResources().getColor(R.color.colorYellow));
                                binding.vPointVPass.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_yellow));
                                binding.pbVPass.setProgress(100);

                                binding.tvAction.setVisibility(View.GONE);

                                // The 200 ms delay leaves the completed state visible briefly
                                // before the sheet closes.
                                parentView.postDelayed(() -> {
                                    getVPassVerifyDialog(MessageFragment.this).dismiss();
                                    CreateRoomActivity.Companion.startActivity(requireActivity(),
                                            getPresenter().getSpaceInfo().getId());
                                }, 200);
                            } else {
                                goToTask.set(true);
                                binding.pbVPass.setProgress(0);
                                binding.tvVerifyVPassStatus.setVisibility(View.VISIBLE);
                                binding.tvVerifyVPassStatus.setText(R.string.str_verify_vpass_no_whitelist);
                                binding.tvAction.setEnabled(true);
                                binding.tvAction.setText(R.string.str_goto_task);

                                // The status text says either that the user is not whitelisted or
                                // that a whitelisted user has no card.
                                if (!rsp.getWhiteListUser()) {
                                    binding.tvVerifyVPassStatus.setText(R.string.str_verify_vpass_no_whitelist);
                                } else {
                                    binding.tvVerifyVPassStatus.setText(R.string.str_verify_vpass_no_card);
                                }
                            }
                        }
                    });
            vPassVerifyDialog.setOnDismissListener(dialog -> {
                valueAnimator.end();
            });
        } else {
            // No wallet yet: the button binds one through onVPassVerifyClick with goToTask still
            // false.
            binding.tvAction.setText(R.string.str_bind_wallet);
        }
        binding.tvAction.setOnClickListener(v -> onVPassVerifyClick(goToTask, v));


        vPassVerifyDialog.show();
    }

    /**
     * Welcome sheet after joining, showing the avatar, the name and the intro, or the no-intro
     * text when the intro is empty.
     */
    private void showWelcomeJoinDialog() {
        DialogJoinSpaceTipsBinding binding = DialogJoinSpaceTipsBinding.inflate(getLayoutInflater());
        BottomSheetDialog sheetDialog = new BottomSheetDialog(requireContext(),
                R.style.BottomPopupDialogStyle);
        sheetDialog.setContentView(binding.getRoot());
        sheetDialog.setCancelable(true);
        sheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        WindowManager.LayoutParams params = sheetDialog.getWindow().getAttributes();
        params.dimAmount = 0.5f;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = getResources().getDisplayMetrics().widthPixels;
        sheetDialog.getWindow().setAttributes(params);

        SpaceInfoRealm spaceInfo = getPresenter().getSpaceInfo();
        binding.ivAvatar.setImageUrl(spaceInfo.getAvatar(), R.drawable.icon_space_default_avatar);
        binding.tvName.setText(spaceInfo.getSpaceName());
        binding.tvWelcome.setText(getString(R.string.welcome_to_space, spaceInfo.getSpaceName()));


        String intro = spaceInfo.getIntro();
        if (TextUtils.isEmpty(intro)) {
            binding.tvDesc.setText(getString(R.string.no_intro));
        } else {
            binding.tvDesc.setText(intro);
        }


        binding.tvOk.setOnClickListener(v -> {
            sheetDialog.dismiss();
        });

        sheetDialog.show();

    }

    /**
     * Keeps only the ids allowed for the chosen mode: canMergeForward for merge, checkCanForward
     * for single. If none remain, nothing opens.
     */
    private void skipMsgForwardActivity(List<IMMessage> messages, boolean isMergeForward) {
        ArrayList<String> messageIds = new ArrayList<>();
        for (IMMessage message : messages) {
            if (isMergeForward) {
                if (MessageHelper.getInstance().canMergeForward(message)) {
                    messageIds.add(message.getMessageId());
                }
            } else {
                if (MessageHelper.getInstance().checkCanForward(message)) {
                    messageIds.add(message.getMessageId());
                }
            }


        }


        if (messageIds.isEmpty()) {
            return;
        }

        MsgForwardActivity.Companion.startActivity(getActivity(),
                getChatInfo().getConversionId(), messageIds, isMergeForward);

    }

    /**
     * Gets or creates the AI conversation first, then opens its details with the returned ids.
     * Errors leave the user in the chat.
     */
    private void skipToAiDetails(ChatInfo chatInfo) {
        // The details read the stored conversation, so a new AI chat gets its conversation first.
        AbsModel.getInstance(AiChatModel.class).createOrGetAiConversation(chatInfo, false, new CommonCallback<ChatInfo>() {
            @Override
            public void onSuccess(ChatInfo data) {
                AiDetailActivity.Companion.startActivity(getActivity(), data.getConversionId(), data.getAiBotId());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }


    /**
     * Only AI chats redirect, and only while logged out.
     */
    private void skipToLogin() {
        if (getChatInfo().isRobot()) {
            if (!VtUserCache.isLogin()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }


    /**
     * Stops any AI voice, starts the 50 s timeout, and shows the tips and the waveform in place of
     * the record button.
     */
    private void startRecordAudio() {
        stopPlayingVoice();
        handleRecordTimeout();
        recordBinding.llTips.setVisibility(View.VISIBLE);
        recordBinding.ivRecord.setVisibility(View.GONE);

        recordBinding.animVoice.setVisibility(View.VISIBLE);
        recordBinding.animVoice.setEnabled(true);
        recordBinding.animVoice.setColor(Color.parseColor("#FFD3A03F"), Color.parseColor("#FFFDDD9D"), true);
    }


    /**
     * Reads the playing id before clearing it, releases both players, then posts
     * "ai_voice_download" with 100 and status 1. onEvent turns status 1 into onComplete for every
     * registered listener, so they learn that this message's audio has ended.
     */
    public static void stopPlayingVoice() {
        String tempMsgId = DataHelper.getPlayVoice().getMsgId();
        AudioTrackUtil.release();
        MediaPlayerUtil.release();
        DataHelper.clearPlayVoice();
        EventBusUtil.post("ai_voice_download", tempMsgId, 100, 1);

    }

    /**
     * Cancels both timeout tasks and the countdown, resets the record views while the host is
     * alive, and closes the transcription client. onDestroy and the cancel paths call it; with
     * nothing recording it only resets the views.
     */
    private void stopRecordAudio() {
        UIHandler.removeTask("AudioToText");
        UIHandler.removeTask("ResponseText");
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (!isDestroy()) {
            recordBinding.tvTime.setVisibility(View.GONE);
            recordBinding.ivContent.setText(getString(R.string.record_content_tips));
            recordBinding.llTips.setVisibility(View.GONE);
            recordBinding.ivRecord.setVisibility(View.VISIBLE);
            recordBinding.animVoice.setVisibility(View.GONE);
            recordBinding.animVoice.setEnabled(false);
            recordBinding.animVoice.resetDefaultData();
        }
        AudioTextHelper.INSTANCE.closeRtasrCient();
    }

    /**
     * The presenter switches the mode and reports the new state to the callback.
     */
    private void switchAiOrPerson(SimpleCallback<Boolean> callback) {
        getPresenter().switchAiOrPerson(callback);
    }

    /**
     * 拨打语音，弹出语音界面
     */
    private void toP2PCall(boolean isVideoChat) {
        // Starts a call only when there is no active remote peer and the chat is private.
        if (!ChatUtils.hasRemotePeer() && getPresenter().isPrivate()) {
            ChatUtils.startVoiceOrVideoChat(getActivity(), isVideoChat,
                    getPresenter().getChatInfo().getConversionId(), getPresenter().getChatInfo().getReceiver());
        }
    }

    /**
     * Sums the unread counts of chat-type rooms; the badge hides at 0. Rooms with 3 and 5 unread
     * show the text AppUtil.getCount gives for 8.
     */
    private void updateSpaceUnReadCount() {
        if (titleView != null) {
            long unreadCount = 0L;
            for (ChatInfo room : roomAdapter.getData()) {
                if (ConvsersationUtil.isChatConversation(room.getRoomType())) {
                    unreadCount += room.getUnreadCount();
                }
            }
            titleView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            titleView.setText(AppUtil.getCount(unreadCount));
        }
    }

    /**
     * Removes the previous footer first, so the list keeps only one.
     */
    public void addFooter(int height) {
        removeFooter();
        emptyFooter = new EmptyFooter(height);
        getPresenter().getAdapter().addFooter(emptyFooter);
    }

    /**
     * Header that shows the quoted message and the reply count in reply threads.
     */
    public void addHeader(int replyNum) {
        ReplyHeaderViewHeader header = new ReplyHeaderViewHeader(replyNum);
        getPresenter().getAdapter().addHeader(header);
    }

    /**
     * Updates the open menu's switch without firing its listener, then finds the room in a copy of
     * the strip's data on an io thread and sets its flag on the main thread.
     */
    public void addToNoDisturb(String id, boolean setNoDisturb) {
        if (sivNotDisturb != null && setNoDisturb != sivNotDisturb.isChecked()) {
            sivNotDisturb.setCheckedNoEvent(setNoDisturb);
        }
        addDisposable(Observable.fromIterable(new ArrayList<>(roomAdapter.getData()))
                .filter(chatInfo -> chatInfo.getConversionId().equals(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    setRoomNoDisturb(setNoDisturb, v);
                    roomAdapter.notifyDataSetChanged();
                }));
    }

    /**
     * 添加水印
     *
     * @param flag true or false
     */
    public void addWaterMark(boolean flag) {
        // Adds or removes the watermark over the content view.
        AppUtil.addWaterMark(getContentView(), flag);

    }

    /**
     * Run again by EasyPermissions after request 123 is granted. With camera and microphone
     * granted, it opens CameraActivity with code 100, whose photo and video results come back as
     * result codes 102 and 101. Otherwise it requests storage if missing, plus microphone and
     * camera.
     */
    @Override
    @AfterPermissionGranted(123)
    public void cameraTask() {
        if (hasCameraPermission() && hasRecordPermission()) {
            getActivity().startActivityForResult(new Intent(getContext(), CameraActivity.class), 100);
        } else {
            List<String> permissionList = new ArrayList<>();
            if (!hasPhotoPermission()) {
                permissionList.addAll(Arrays.asList(PermissionsUtils.storagePermissions));

            }
            if (!hasCameraPermission()) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
                permissionList.add(Manifest.permission.CAMERA);
            }

            String[] permissions = new String[permissionList.size()];
            for (int i = 0; i < permissionList.size(); i++) {
                permissions[i] = permissionList.get(i);
            }
            EasyPermissions.requestPermissions(this, getString(R.string.add_camera_perminsson), 123, permissions);
        }

    }

    /**
     * Leaves multi-select, hides the action bar and unchecks every message.
     */
    public void closeMultiSelect() {
        multiSelect = false;
        multiSelectAction.setVisibility(View.GONE);
        for (IMMessage message : getPresenter().getAdapter().getAllData()) {
            message.setChecked(false);
        }
        getPresenter().getAdapter().notifyDataSetChanged();

    }

    /**
     * Opens the favorites list for this chat.
     */
    @Override
    public void collectTask() {
        FavoritesListActivity.startActivityForResult(getActivity(), getPresenter().getChatInfo());
    }


    /**
     * Key events go to the input panel.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return (dispatchKeyEventPanel(event));
    }

    public boolean dispatchKeyEventPanel(KeyEvent event) {
        return inputPanel.dispatchKeyEvent(event);
    }

    /**
     * On Android 11 and later, a dialog chooses between a system folder and the in-app file list.
     * Earlier versions open FileChooseActivity with code 23, or request storage with code 127.
     */
    @Override
    @AfterPermissionGranted(127)
    public void fileTask() {
        if (SdkVersionUtils.isR()) {
            VlogUtil.INSTANCE.showFileSendDialog(getActivity(), () -> {
                FileAndPermissionUtil.openFolder(getActivity(), 124);
                return null;
            }, () -> {
                getActivity().startActivityForResult(new Intent(getContext(), AppFileChooseActivity.class),
                        Constant.REQ_FILE_ALL);
                return null;
            });
        } else {
            if (hasPhotoPermission()) {
                getActivity().startActivityForResult(new Intent(getContext(), FileChooseActivity.class), 23);
            } else {
                PermissionsUtils.requestStoragePermissions(getActivity(), getString(R.string.add_photo_perminsson), 127);
            }
        }

    }

    /**
     * Replaces the strip's rooms, then finds the open room in a copy of the data on an io thread
     * and marks it on the main thread.
     */
    public void fillRoom(List<ChatInfo> data) {
        refreshRoomState();
        roomAdapter.setNewData(data);
        addDisposable(Observable.fromIterable(new ArrayList<>(roomAdapter.getData()))
                .filter(chatInfo -> isCurrentRoom(chatInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatInfo -> {
                    onRoomSelected(data, chatInfo);
                }));

    }

    /**
     * A logged-out user is sent to login instead of following.
     */
    @Override
    public void followAi() {
        if (VtUserCache.isLogin()) {
            getPresenter().followAi();
        } else {
            skipToLogin();
        }

    }

    /**
     * Uses the newest incoming message as context, searched from the end, or an empty string when
     * there is none. The tip list shows loading until onAiChatTip or onAiChatTipFailed.
     */
    @Override
    public void getAiChatTip() {
        String content = "";
        List<IMMessage> allData = getPresenter().getAdapter().getAllData();
        for (int i = allData.size() - 1; i >= 0; i--) {
            IMMessage msg = allData.get(i);
            if (msg.getMsgDirect() == MsgDirect.In) {
                content = msg.getContent();
                break;
            }
        }
        binding.aiMsgTips.loading();
        getPresenter().getAiChatTip(content);
    }

    /**
     * Same as getAitBlocks.
     */
    public List<AitBlock> getAitBlock() {
        return getAitBlocks();
    }


    public List<AitBlock> getAitBlocks() {
        return inputPanel.getAitBlocks();
    }

    /**
     * Null before the presenter exists.
     */
    @Override
    public ChatInfo getChatInfo() {

        return getPresenter() != null ? getPresenter().getChatInfo() : null;
    }

    /**
     * No starting progress view and pull to refresh on; load more is on only in AI chats.
     */
    @Override
    public ListConfig getConfig() {
        return super.getConfig()
                .setStartWithProgress(false)
                .setContainerEmptyAble(false)
                .setRefreshAble(true)
                .setLoadmoreAble(getChatInfo().isRobot())
                .setContainerLayoutRes(R.layout.activity_msg_list);
    }

    /**
     * Describes a local file as an image attachment for forwarding. File.length is 0 for a missing
     * file.
     */
    public ImageAttachment getImageAttachment(String path) {
        File file = new File(path);
        long size = file.length();
        ImageAttachment attachment = new ImageAttachment();
        attachment.setUrl(path);
        attachment.setName(com.im.vt.utils.FileUtils.getFileNameForLocal(path));
        attachment.setExt(com.zenbetro.filepicker.util.FileUtils.getExtension(path));
        attachment.setSize(size);
        return attachment;
    }

    public List<JinBlock> getJinBlocks() {
        return inputPanel.getJinBlocks();
    }

    public MsgRoomAdapter getRoomAdapter() {
        return roomAdapter;
    }

    @Override
    public void getUserLimits() {
        getPresenter().getUserLimits();
    }

    /**
     * Reply threads always use ReplyListTextMsgViewHolder. Otherwise the class for the view type
     * comes from the presenter map that getViewType relies on, and its first declared constructor
     * is called with parent, so each holder needs such a constructor. A failure or an unknown type
     * gives UnknownMsgViewHolder.
     */
    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewtype) {
        if (getPresenter().isReply()) {
            BaseMsgViewHolder viewHolder = new ReplyListTextMsgViewHolder(parent);
            viewHolder.setMessageListener(this);
            return viewHolder;
        }
        Class<? extends BaseMsgViewHolder> aClass = getPresenter().getTypeViewHolder().get(viewtype);

        if (aClass != null) {
            try {
                Constructor<BaseMsgViewHolder> constructor = (Constructor<BaseMsgViewHolder>) aClass.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                BaseMsgViewHolder viewHolder = constructor.newInstance(parent);
                viewHolder.setMessageListener(this);
                return viewHolder;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.e("getViewHolder", " UnknownMsgViewHolder(parent): " + viewtype);
        return new UnknownMsgViewHolder(parent);

    }


    /**
     * Header item that creates a ReplyHeaderView and stores it in replyHeaderView, so later
     * updates reach it.
     */
    public class ReplyHeaderViewHeader implements RecyclerArrayAdapter.ItemView {
        public int replyNum;

        public ReplyHeaderViewHeader(int replyNum) {
            this.replyNum = replyNum;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Each onCreateView call replaces the stored view, and the reply count captured in the
            // constructor is applied to it.
            replyHeaderView = new ReplyHeaderView(parent.getContext());
            replyHeaderView.setMessageListener(MessageFragment.this);
            upDateReplyHeaderView();
            setReplyNum(replyNum);
            return replyHeaderView;
        }

        @Override
        public void onBindView(View headerView) {
        }


    }





    // 图片消息缓存，用于大图浏览




    /**
     * 复用相同类型的viewHolder
     */
    @Override
    public int getViewType(int position) {
        // Picks the holder class: TextMsgViewHolder in reply threads, WithdrawMsgViewHolder for
        // withdrawn messages, otherwise the factory's choice. The presenter map turns it into an
        // int and must contain that class.
        IMMessage imMessage = getPresenter().getAdapter().getItem(position);
        Class<?> viewHolders = getPresenter().isReply() ? TextMsgViewHolder.class :
                imMessage.getMsgStatus() == MsgStatus.withdrawing ? WithdrawMsgViewHolder.class : MsgViewHolderFactory.getViewHolderByType(imMessage);
        return getPresenter().getHolderViewType().get(viewHolders);
    }

    /**
     * Not reused for another chat.
     */
    @Override
    public boolean isReusable() {
        return false;
    }

    /**
     * Back press order: leave multi-select, then close the image viewer, then the text viewer.
     * True means one of them handled it.
     */
    public boolean handleBackPressed() {
        if (multiSelect) {
            closeMultiSelect();
            return true;
        } else if (imageWatcherHelper.handleBackPressed()||textWatcher.handleBackPressed()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasStoragePermission() {
        return hasPhotoPermission();
    }
    /**
     * True only for group chats the user is in.
     */
    public boolean isMyGroup() {
        ChatInfo chatInfo = getPresenter().getChatInfo();
        if (chatInfo != null && chatInfo.isGroup()) {
            return chatInfo.isInGroup();
        }
        return false;
    }

    /**
     * Membership in the current space; false outside spaces.
     */
    public boolean isMySpace() {
        SpaceInfoRealm spaceInfoRealm = getPresenter().getSpaceInfo();
        if (spaceInfoRealm != null) {
            return spaceInfoRealm.isBelong();
        }
        return false;
    }

    /**
     * 显示或隐藏输入框
     *
     * @param hidden true:隐藏输入框 false：显示输入框
     */
    public void hideInput(boolean hidden) {
        // INVISIBLE keeps the input's layout space while hiding it.
        if (hidden) {
            inputLayout.setVisibility(View.INVISIBLE);
        } else {
            inputLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also hides the close strip above the panel.
     */
    public void hidePanelAndKeyboard() {
        inputPanel.hidePanelAndKeyboard();
        binding.btnClosePanel.setVisibility(View.INVISIBLE);
    }

    public void hidePopup() {
        if (listPopup != null) {
            listPopup.dismiss();
        }
    }

    public void initEmotion() {
        inputPanel.initEmotion();
    }

    /**
     * 初始化回复相关状态
     */
    public void initReplyBanner(IMMessage message) {
        // The keyboard is shown first; reply threads get no banner.
        QMUIKeyboardHelper.showKeyboard(inputPanel.getSendEdt(), true);
        if (!getPresenter().isReply()) {
            if (inputPanel != null) {
                inputPanel.initReplyBanner(message);
            }
        }
    }

    /**
     * 收起语音录制
     */
    public void hideVoiceLayout(boolean isAllForbid) {
        // Reply threads skip it.
        if (!getPresenter().isReply()) {
            if (inputPanel != null) {
                inputPanel.hideVoiceLayout(isAllForbid);
            }
        }
    }

    /**
     * Picks the title by chat kind. Groups outside spaces show "title(count)", e.g. "Team" with 12
     * members gives "Team(12)", or the group label with the count when the title is empty. The AI
     * assistant uses the Chinese name under a Chinese locale and the English name otherwise, with
     * "peer-" in front for customers.
     */
    public void initTitle(String title) {
        if (getPresenter().isReply()) {
            tvName.setText(getString(R.string.reply_dialog_title));
            tvLastTime.setVisibility(View.GONE);
        } else if (getPresenter().isGroup()) {
            if (getPresenter().getSpaceInfo() != null) {
                tvName.setText(getPresenter().getSpaceInfo().getSpaceName());
            } else {
                if (TextUtils.isEmpty(title)) {
                    tvName.setText(getString(R.string.group_title) + "(" + getPresenter().getChatInfo().getGroupUserList().size() + ")");
                } else {
                    tvName.setText(title + "(" + getPresenter().getChatInfo().getGroupUserList().size() + ")");
                }
            }

        } else if (getPresenter().isSystemNotice()) {
            tvName.setText(R.string.str_vdao_team);
        } else if (getPresenter().isJoinGroupNotice()) {
            tvName.setText(R.string.str_invite_group_notice);
        } else if (getPresenter().isAiAssistant()) {//AI控制台
            ChatInfo chatInfo = getChatInfo();
            String name;
            if (Locale.getDefault().getLanguage().contains("zh")) {
                name = chatInfo.getName();
            } else {
                name = chatInfo.getNameEn();
            }
            if (chatInfo.isAiCustomer()){
                tvName.setText(chatInfo.getPeerName() + "-" + name);
            }else {
                tvName.setText(name);
            }
        } else if (title != null) {
            tvName.setText(title);
        }
    }





    /**
     * Builds the screen. The order matters: ButterKnife binds before any bound view is touched,
     * binding and recordBinding exist before the input containers are chosen, roomAdapter exists
     * before room loading, and initInputPanel runs before TextWatcher reads the panel's edit text.
     */
    @Override
    public void initView(View v) {
        super.initView(v);
        LogUtil.e("开始initView");
        // Screen-record muting is applied before anything is shown.
        updateRiskAndMute(getChatInfo());
        // Registered here and unregistered in onDestroy.
        EventBusUtil.register(this);
        ButterKnife.bind(this, v);
        setNavigationBarBgColor(R.color.color_111111);
        setLeftDrawable(R.drawable.ic_back_white);
        vContentBg.setAlpha(0);
        ChatInfo chatInfo = getChatInfo();
        boolean robot = chatInfo.isRobot();
        binding = ActivityMsgListBinding.bind(rootView);
        recordBinding = binding.aiRecordRoot;
        if (getPresenter().isReply()) {
            inputContainer = binding.simpleSendRoot.getRoot();
            inputLayout = binding.simpleSendRoot.simpleSendRoot;
        } else {
            if (robot) {
                inputContainer = binding.aiSendRoot.getRoot();
                inputLayout = binding.aiSendRoot.aiSendMsg;
            } else {
                inputContainer = binding.sendMsgRoot.getRoot();
                inputLayout = binding.sendMsgRoot.sendMsgLayout;
            }
        }

        // Spaces get a menu icon, a transparent header, the room strip and a tappable title that
        // opens the space sheet.
        isSpaceRoom = getPresenter().getSpaceInfo() != null;
        if (isSpaceRoom) {
            hideBottomLine();
            setLeftDrawable(R.drawable.ic_menu_white);
            getNavigationBar().getPlaceBg().setBackgroundResource(R.drawable.bg_pub_space_header);
            getNavigationBar().getPlaceBg().setAlpha(0);
            refreshRoomState();
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_space_title_arrow, 0);
            tvName.setOnClickListener(v1 -> onSpaceClick(v1));
        } else {
            getNavigationBar().setBottomLineColor(getResources().getColor(R.color.color_212221));
            rvRoom.setVisibility(View.GONE);

        }
        // Join notices of a space also hide the bottom line.
        if (ConvsersationUtil.isSpaceApplyJoinNotice(getPresenter().getChatInfo().getConversionId())) {
            hideBottomLine();
        }
        refreshMeetingState();
        ViewGroup.LayoutParams layoutParams = getNavigationBar().getLayoutParams();
        // The navigation bar is fixed at 44 dp.
        layoutParams.height = Utils.dip2px(44);
        getNavigationBar().setLayoutParams(layoutParams);
        roomAdapter = new MsgRoomAdapter();
        roomAdapter.setCheckId(getPresenter().getChatInfo().getConversionId());
        rvRoom.setAdapter(roomAdapter);
        getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Vertical scroll since the last idle state: positive means the content moved up,
            // negative down.
            int scrollDistance = 0;

            /**
             * The RecyclerView has been scrolled. The direction of scroll
             * can be determined from <code>dx</code> and <code>dy</code>.
             *
             * @param recyclerView The RecyclerView which scrolled.
             * @param dx           The amount of horizontal scroll.
             * @param dy           The amount of vertical scroll.
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollDistance += dy;
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // When scrolling stops with text still selected, the menu is re-opened at
                        // the text's new position.
                        if (getControlClickSpanTextView(MessageFragment.this) != null) {
                            if (getControlClickSpanTextView(MessageFragment.this).isSelectedText()) {
                                MessageFragment.invokeShowMoreAction(MessageFragment.this, getControlClickSpanTextView(MessageFragment.this), getControlClickSpanTextView(MessageFragment.this).imMessage, getControlClickSpanTextView(MessageFragment.this).position);
                            }
                        }
                        scrollDistance = 0;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // A drag with no net positive scroll since the last idle ends half mode.
                        if (scrollDistance <= 0) {
                            getListView().halfMode(false);
                        }
                        break;
                }

            }
        });
        // Taps switch rooms and long presses open the room menu.
        roomAdapter.setOnItemChildClickListener((adapter, view, position) -> onRoomItemClick(adapter, view, position));
        roomAdapter.setOnItemChildLongClickListener((adapter, view, position) -> onRoomLongClick(adapter, view, position));
        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);//向上滑动去除高度
        // AI chats get the thin footer after the first layout pass.
        if (getChatInfo().isRobot()){
            getListView().getSwipeToRefresh().post(() -> setupRefreshFooter());
        }
        // A horizontal swipe on the list hides the input panel and keyboard.
        getListView().setmHorizontalListener(new HorizontalListener() {
            @Override
            public void onViewHorizontalScroll() {

                hidePanelAndKeyboard();
            }
        });
        initInputPanel();
        initTitle(AppUtil.getChatName(getPresenter().getChatInfo()));
        // Burn-after-read chats show an 18 dp icon in front of the title.
        if (getPresenter().getChatInfo().getBurnAfterRead() > 0) {
            Drawable drawable = getResources().getDrawable(R.mipmap.image_after_burn_title);
            drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_18), (int) getResources().getDimension(R.dimen.dp_18));
            tvName.setCompoundDrawables(drawable, null, null, null);
        }

        // Reply threads hide the right view. System and job assistant chats hide the input, except
        // system notices, and show the clear button only for join and apply notices.
        if (getPresenter().isReply()) {
            hideRightView(true);
        } else if (getPresenter().isSystem() || getPresenter().isJobAssistant()) {
            if(!getPresenter().isSystemNotice()){
                viewChatInputPanel.setVisibility(View.GONE);
            }
            if (getPresenter().isJoinGroupNotice() || getPresenter().isApplySpaceNotice()) {
                getRightTextView().setBackgroundResource(R.color.transparent);
                setRightTitleColor(R.color.colorYellow);
                setRightTitle(getString(R.string.chat_clear));

            } else {
                hideRightView(true);
            }
            tvLastTime.setVisibility(View.GONE);
        } else {
            setRightDrawable(R.mipmap.ic_msg_menu);
            tvLastTime.setVisibility(View.GONE);
        }

        tvJoinRoom.setOnClickListener(v1 -> onJoinRoomClick(v1));

        ivMore.setOnClickListener(view -> onRoomListClick(view));


        tvFeedBack.setOnClickListener(v1 -> onFeedbackClick(v1));

        // The viewer uses translucent status 0 and an error image, and sends long presses, clicks,
        // menu choices and page changes to this fragment.
        imageWatcherHelper = ImageWatcherHelper.with(getActivity(), this)
                .setTranslucentStatus(0);
        imageWatcherHelper.setErrorImageRes(R.mipmap.image_err);
        imageWatcherHelper.setOnPictureLongPressListener(this);
        imageWatcherHelper.setOnPictureClickListener(this);
        imageWatcherHelper.setOnMenuClickListener(this);
        imageWatcherHelper.setOnPicturePageChangedListener(this);
        // Needs the panel that initInputPanel created.
        textWatcher = new TextWatcher(getActivity(), inputPanel.getSendEdt());
        // The title and the new-message button go to onClick.
        ll_title.setOnClickListener(this);
        tv_newmsg.setOnClickListener(this);
        getListView().setOnTouchListener((v12, event) -> onListTouch(v12, event));
        // Space chats load rooms from the local query and from the network.
        if (!TextUtils.isEmpty(getPresenter().getChatInfo().getSpaceId())) {
            getPresenter().querySpaceRoomList(null);
            getPresenter().getNetRoomList();
        }

        tvJoin.setOnClickListener(v13 -> onCallClick(v13));

        shareIv.setOnClickListener(v14 -> onForwardClick(v14));

        deleteIv.setOnClickListener(v15 -> onDeleteClick(v15));
        recordBinding.flRecord.setOnClickListener(v16 -> onVoiceClick(v16));
        recordBinding.ivRight.setOnClickListener(v17 -> onRecordCancelClick(v17));
        // Taps while logged out go to login.
        inputLayout.setInterceptAction(() -> isNotLoggedIn());
        inputLayout.setClickListener(view -> onLoginClick(view));
        loadAiThem();
        refreshAiSession();

        shareManager= new ShareManager(requireActivity());
        LogUtil.e("initView结束");
        // Only NewMainActivity has a splash shadow to dismiss; in other hosts the cast throws and
        // is caught.
        try {
            ((NewMainActivity) requireActivity()).requestDismissSplashShadow();
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        // showEdit opens the AI details at start.
        if (getChatInfo().showEdit) {
            showAiDetail();
        }

    }

    @Override
    public boolean isAllowdShowTime() {
        return true;
    }

    @Override
    public boolean isAllowdShowVoice() {
        return true;
    }

    @Override
    public boolean isBlackList() {
        return getPresenter().isBlackList;
    }

    @Override
    public boolean isMultiSelect() {
        return multiSelect;
    }

    public boolean isPanelAndKeyboardShow() {
        return inputPanel.isPanelAndKeyboardShow();
    }

    public void loadAiThem() {
        // Only for AI chats. It sets up a transparent status bar, a background image from the
        // chat's URL or the default, a wider top margin for the list, and a darker input.
        ChatInfo chatInfo = getChatInfo();
        if (!chatInfo.isRobot()){
            return;
        }
        boolean isAiFromMain = false;
        Activity activity = MessageFragment.this.getActivity();
        // Opened from MessageActivity, the screen gets its own back button and a 40dp top margin.
        // Other hosts get an 80dp top margin.
        // The assistant's and my clone's chats keep the title bar: it holds their AI/person switch and settings.
        boolean keepBar = chatInfo.isAiAssistant() || chatInfo.isAiIdentity();
        if (activity instanceof MessageActivity){
            isAiFromMain = true;
            binding.ivAiBack.setVisibility(keepBar ? View.GONE : View.VISIBLE);
            binding.ivAiBack.setOnClickListener(view -> onAiThemeBackClick(activity, view));
        }else {
            isAiFromMain = false;

        }
        if (!keepBar) {
            hideNavigationbar();
        }
        hideBottomLine();
        binding.ivTopShadow.setVisibility(View.VISIBLE);
        rootView.setBackgroundColor(getContext().getColor(R.color.transparent));
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false).init();
        String background = chatInfo.getBackground();
        if (TextUtils.isEmpty(background)) {
            ivBg.setBackgroundResource(R.drawable.ic_ai_them_bg);
        } else {
            Glide.with(getContext()).load(background)
                    .placeholder(R.drawable.ic_ai_them_bg)
                    .error(R.drawable.ic_ai_them_bg)
                    .into(ivBg);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getListView().getLayoutParams();
        layoutParams.topMargin = SizeUtils.dp2px(isAiFromMain?40:80);
        viewChatInputPanel.setBackground(null);
        binding.sendMsgRoot.sendMsgLayout.setBackground(null);
        binding.sendMsgRoot.etMessage.setHintTextColor(Color.parseColor("#FF675377"));
        binding.sendMsgRoot.messageRl.setBackgroundResource(R.drawable.shape_ai_input);
        binding.panelRoot.setBackground(new ColorDrawable(Color.BLACK));
    }




    /**
     * Loads one viewer page; the uri holds the message id, matched against messageList. Without
     * the file, the preview or remote uri is downloaded and the callback is stored for
     * onAttachmentStatusChange, unless auto download is off, which shows the download placeholder.
     * With the file, the original url is used, otherwise the preview with isOrigin false, and
     * other files get their size read from disk.
     */
    @Override
    public void load(Context context, int position, final Uri uri, final ImageWatcher.LoadCallback loadCallback) {

        for (IMMessage message : messageList) {
            if (TextUtils.equals(uri.toString(), message.getMessageId())) {
                FileAttachment fileAttachment = (FileAttachment) message.getMsgAttachment();
                boolean isOrigin = true;//表示是否是原图

                if (!AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(message)) {
                    String url;
                    if (fileAttachment instanceof ImageAttachment) {
                        ImageAttachment imageAttachment = (ImageAttachment) fileAttachment;
                        url = imageAttachment.getPreview() != null ? imageAttachment.getPreview().getUri() : imageAttachment.getUri();
                    } else {
                        url = fileAttachment.getUri();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        mImageSparseArray.put(position, loadCallback);
                        // With auto download off, the placeholder shows at full progress and
                        // nothing is fetched.
                        if (!MessageUtils.isCanAutoDownloadMedia(getContext())) {//是否自动下载
                            loadCallback.onProgress(100, 100);
                            loadCallback.onLoadFailed(this.getResources().getDrawable(R.drawable.ic_img_download));
                            return;
                        }
                        message.setAttachStatus(AttachStatus.transferring);
                        AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(message, true);
                        if (loadCallback != null) {
                            loadCallback.onProgress(0, 100);
                        }
                    }
                } else {

                    if (loadCallback != null) {
                        Log.d(TAG, "load:onProgress 100 -100");
                        loadCallback.onProgress(100, 100);
                    }

                    long size = 0;
                    String url;
                    int width, height;
                    if (fileAttachment instanceof ImageAttachment) {
                        mImageSparseArray.put(position, loadCallback);
                        ImageAttachment imageAttachment = (ImageAttachment) fileAttachment;
                        size = imageAttachment.getSize();
                        if (!TextUtils.isEmpty(imageAttachment.getUrl())) {
                            url = imageAttachment.getUrl();
                            width = imageAttachment.getWidth();
                            height = imageAttachment.getHeight();
                        } else if (imageAttachment.getPreview() != null) {
                            url = imageAttachment.getPreview().getUrl();
                            width = imageAttachment.getPreview().getWidth();
                            height = imageAttachment.getPreview().getHeight();
                            // Only the preview exists, so the page is marked as not original.
                            isOrigin = false;
                        } else {
                            url = imageAttachment.getUrl();
                            width = imageAttachment.getWidth();
                            height = imageAttachment.getHeight();
                        }
                    } else {
                        url = fileAttachment.getUrl();
                        // Reads width and height from the file's header.
                        BitmapFactory.Options ops = ImageUtil.getOptions(fileAttachment.getUrl());
                        width = ops.outWidth;
                        height = ops.outHeight;
                    }
                    // An empty url shows the download placeholder.
                    if (!TextUtils.isEmpty(url)) {
                        loadCallback.onHasOriginal(position,isOrigin,size);
                        GlideManager.loadImage(getContext(), url, width, height,new GlideSimpleTarget(loadCallback));

                    } else {
                        // 显示下载失败的图片
                        loadCallback.onProgress(100, 100);
                        loadCallback.onLoadFailed(this.getResources().getDrawable(R.drawable.ic_img_download));
                    }
                }

                break;
            }
        }
    }


    @Override
    public void loadData() {
    }



    /**
     * With location services off, a dialog leads to the settings. Otherwise the map picker opens
     * with code 24, or permission is requested with code 129.
     */
    @Override
    @AfterPermissionGranted(129)
    public void locationTask() {
        if (MapRouterUtils.isLocServiceEnable(getContext())) {
            if (hasLocationPermission()) {
                getActivity().startActivityForResult(new Intent(getContext(), MapLocationActivity.class), 24);
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.no_location_power), 129, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        } else {
            DialogManager.showDialog(getActivity(), "", getString(R.string.str_location_service_tip), this::onLocationClick, MessageFragment::onEmptyClick);
        }
    }

    /**
     * Every result goes to ImageSelectorHelper first and then through the switch on requestCode.
     * The 1001 check and the camera result codes 102 and 101 are checked separately from the
     * switch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImageSelectorHelper.getInstance().onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Mention picker result, inserted as a mention that did not come from a long press.
            case 12:
                if (data != null) {
                    AitBlock aitBlock = (AitBlock) data.getSerializableExtra("data");
                    setAitContent(aitBlock, false);
                }
                break;
            // Multi-selection from PictureSelector, compressed and sent one item at a time; the
            // progress dialog shows only for a non-empty result.
            case 188:
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (getExpansion() != null && !result.isEmpty()) {
                    getExpansion().showProgressDialog("");
                }
                addDisposable(AbsModel.getInstance(MessageModel.class).compressMediaFile(result).subscribe(this::onMediaSelected, this::onMediaError, this::dismissProgressOnError));
                break;
            // Back from the file browser.
            case 1122:
                App.mApp.bmLifecycleActivityCallback.setFileBrowser(false);
                break;
            // Result of selectMediaType; if the path cannot be resolved, nothing is sent.
            case 11223:
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    String realPath = FileUtils.getRealSendPath(getContext(), uri);
                    if (TextUtils.isEmpty(realPath)) break;
                    File file = new File(realPath);
                    IMMessage textMessage = MessageBuilder.createFileMessage(file);
                    getPresenter().sendMsg(textMessage, false);
                }
                break;
            // Back from the camera permission; opens CameraActivity with 126 when granted.
            case 123://拍照
                if (hasCameraPermission()) {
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
            // The card is sent first, then the optional text.
            case 25://名片 发送消息
                if (data != null) {
                    String content = data.getStringExtra("content");
                    IMMessage cardMessage = MessageBuilder.createCardMessage(data.getStringExtra("card_content"));
                    getPresenter().sendMsg(cardMessage, false);
                    if (!TextUtils.isEmpty(content)) {
                        IMMessage textMessage = MessageBuilder.createTextMessage(content);
                        getPresenter().sendMsg(textMessage, false);
                    }
                    scrollToBottom();
                }
                break;
            // Back from the microphone permission; without it the panel returns to text editing.
            case 125:
                if (hasRecordPermission()) {
                    inputPanel.setPermission();
                } else {
                    Utils.toast(getString(R.string.permission_setting_err));
                    inputPanel.edit();
                }
                break;
            case 127:
                if (hasPhotoPermission()) {
                    getActivity().startActivityForResult(new Intent(getContext(), FileChooseActivity.class), 23);
                } else {
                    Utils.toast(getString(R.string.permission_setting_err));
                }
                break;
            // Each picked file is sent and recorded as a sent file.
            case 23://文件管理选择文件
                if (data != null) {
                    ArrayList<EssFile> selectPath = data.getParcelableArrayListExtra("extra_result_selection");
                    if (selectPath != null && selectPath.size() > 0) {
                        for (EssFile essFile : selectPath) {
                            IMMessage msg = MessageBuilder.createFileMessage(essFile);
                            getPresenter().sendMsg(msg, false);
                            FileUtils.saveFileToSendFile(essFile.getAbsolutePath(), essFile.getName());
                        }
                        scrollToBottom();
                    }
                }
                break;
            // Opens the gallery once photo permission is present.
            case 124://图片
                if (hasPhotoPermission()) {
                    ArrayList<LocalMedia> selectList = new ArrayList<>();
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
            // Sends the red packet the red packet screen returned.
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

        // Opens the organization contact's chat and finishes this activity.
        if (requestCode == 1001 && resultCode == 1001) {
            OrganizationContactToMessageUtils.toMessageManagerActivity(getActivity(), data.getStringExtra("conversionId"));
            getActivity().finish();
        }

        // Camera photo: compressed and then sent by onImageCaptured.
        if (resultCode == 102) {//图片
            LogUtil.d(TAG, "picture");
            String path = data.getStringExtra(CameraActivity.EXTRA_IMAGE_PATH);
            int width = data.getIntExtra(CameraActivity.EXTRA_WIDTH, 0);
            int height = data.getIntExtra(CameraActivity.EXTRA_HEIGTH, 0);
            File file = new File(path);
            addDisposable(AbsModel.getInstance(MessageModel.class).compressImgFile(file).subscribe(
                    pair -> onImageCaptured(file, width, height, pair)
            ));
        } else if (resultCode == 101) {//视频
            LogUtil.d(TAG, "video");
            // Camera video: compressed and sent by compressMediaFileSend.
            compressMediaFileSend(data);
        }
    }

    /**
     * Private chats get a back button with the peer's avatar, spaces get a back button with the
     * unread badge, and other chats get the default.
     */
    @Override
    public View onAddLeftView() {
        ChatInfo chatInfo = getPresenter().getChatInfo();
        if (chatInfo.isPrivateMsg()) {
            View privateLeftView = LayoutInflater.from(getContext()).inflate(R.layout.nav_privatemsg_left, null);
            privateLeftView.findViewById(R.id.back_iv).setOnClickListener(MessageFragment.this::onLeftViewBackClick);
            ((HeadImageView) privateLeftView.findViewById(R.id.head_iv)).loadAvatar(chatInfo.getAvatar(), chatInfo.getName(), chatInfo.getReceiver());
            return privateLeftView;
        } else if (getPresenter().getSpaceInfo() != null) {
            leftBinding = NavSpaceLeftBinding.inflate(getLayoutInflater());
            leftBinding.backIv.setOnClickListener(MessageFragment.this::onLeftViewClick);
            titleView = leftBinding.tvRedPoint;
            return leftBinding.getRoot();
        }
        return super.onAddLeftView();
    }

    @Override
    public View onAddMiddleView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.nav_chat_title, null);
    }

    /**
     * The job assistant gets search and settings. The AI assistant gets the AI/person switch and
     * settings, both hidden for customers. Spaces get the menu button.
     */
    @Override
    public View onAddRightView() {
        if (getPresenter().isJobAssistant()) {
            NavJobAssistantRightBinding assistantRightBinding = NavJobAssistantRightBinding.inflate(getLayoutInflater());
            assistantRightBinding.ivSetting1.setOnClickListener(MessageFragment.this::onJobSearchClick);
            assistantRightBinding.ivSetting2.setOnClickListener(MessageFragment.this::onRightSettingClick);
            return assistantRightBinding.getRoot();
        } else if (getPresenter().isRobot() && getPresenter().isAiAssistant()) {
            NavAiBotRightBinding rightBinding = NavAiBotRightBinding.inflate(getLayoutInflater());
            boolean isAiCustomer = getPresenter().isAiCustomer();
            rightBinding.llSetting1.setVisibility(isAiCustomer ? View.GONE : View.VISIBLE);
            rightBinding.ivSetting2.setVisibility(isAiCustomer ? View.GONE : View.VISIBLE);
            boolean isAiChat = getPresenter().isAiChat();
            rightBinding.ivRobot.setSelected(isAiChat);
            rightBinding.ivPerson.setSelected(!isAiChat);
            rightBinding.llSetting1.setOnClickListener(v -> onAiSwitchClick(rightBinding, v));
            rightBinding.ivSetting2.setOnClickListener(MessageFragment.this::onRightActionClick);
            return rightBinding.getRoot();
        } else if (getPresenter().getSpaceInfo() != null) {
            View spaceInfoView = View.inflate(getContext(), R.layout.nav_msg_space_right, null);
            spaceInfoView.findViewById(R.id.iv_setting_2).setOnClickListener(MessageFragment.this::onRightMenuClick);
            return spaceInfoView;
        }
        return super.onAddRightView();
    }

    /**
     * New-message button: scrolls to the bottom when no new messages are listed, otherwise jumps
     * to the first new one.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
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
        // Runs when a download changes state while the viewer shows an image message. It finds the
        // page by message id and the stored callback for that page. An original file loads as
        // original, a preview alone loads with the size so the viewer can offer the original, a
        // failure shows the error image, and any other state waits for the next change.
        if (imageWatcherHelper.isShow() && message.getMsgType() == MsgType.image) {
            for (int i = 0; i < messageList.size(); i++) {
                IMMessage msg = messageList.get(i);
                if (TextUtils.equals(message.getMessageId(), msg.getMessageId())) {
                    ImageAttachment attachment;
                    ImageWatcher.LoadCallback callback = mImageSparseArray.get(i);
                    if (callback != null) {
                        if (AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(message, false)) {
                            attachment = (ImageAttachment) message.getMsgAttachment();
                            callback.onProgress(100, 100);
                            callback.onHasOriginal(i, true, 0);
                            GlideManager.loadImage(getContext(), attachment.getUrl(), attachment.getWidth(), attachment.getHeight(), new GlideSimpleTarget(callback));
                        } else if (AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(message)) {
                            attachment = (ImageAttachment) message.getMsgAttachment();
                            callback.onProgress(100, 100);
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


    /**
     * 图像及视频
     */


    @Override
    public void onContentClick(View view, IMMessage message) {
        // Dispatches a bubble tap by message type.
        if (message.getMsgType() == MsgType.card) {
            CardAttachment msgAttachment = (CardAttachment) message.getMsgAttachment();
            AbsModel.getInstance(ContactModel.class).getContact(msgAttachment.getIdentifier()).
                    subscribe(contactEntity -> onCardContentClick(msgAttachment, contactEntity));

        } else if (message.getMsgType() == MsgType.file) {
            FileAttachment msgAttachment = (FileAttachment) message.getMsgAttachment();
            // messageList becomes just this file, so viewer page 0 is this message.
            messageList.clear();
            messageList.add(message);
            if (message.getMsgDirect() == MsgDirect.In) {
                // An incoming file opens only when it is transferred and present on disk;
                // otherwise it is queued for download.
                if (message.getAttachStatus() == AttachStatus.transferred && AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(message)) {
                    String url = msgAttachment.getUrl();
                    //为图片类型
                    if (FileBrowserUtils.isImage(msgAttachment.getExt())) {
                        List<Uri> list = new ArrayList<>();
                        list.add(Uri.parse(message.getMessageId()));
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
                // Outgoing file: an empty local url means it has to be downloaded first.
                String url = msgAttachment.getUrl();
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
            // A device change tip opens the safety code screen for this peer.
            if (!TextUtils.isEmpty(message.getContent()) && message.getContent().startsWith(MessageBuilder.preDeviceChange)) {
                QRCodeActivity.startQRSafeCodeActivity(getActivity(), getPresenter().getChatInfo().getConversionId(), getPresenter().getChatInfo().getReceiver());
            }
        } else if (message.getMsgType() == MsgType.video) {
            VideoAttachment msgAttachment = (VideoAttachment) message.getMsgAttachment();
            if (message.getMsgDirect() == MsgDirect.In) {
                if (message.getAttachStatus() == AttachStatus.transferred && AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(message)) {
                    VideoCommonPlayerActivity.startVideoPlayerActivity(getActivity(), message, getChatInfo().isMediaRisk());
                } else {
                    AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(message, true);
                }
            } else {
                if (TextUtils.isEmpty(msgAttachment.getImgUrl())) {
                    AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(message, true);
                } else {
                    VideoCommonPlayerActivity.startVideoPlayerActivity(getActivity(), message, getChatInfo().isMediaRisk());
                }
            }

        } else if (message.getMsgType() == MsgType.avchat) {
            // Taps within 2000 ms of the last accepted one are ignored.
            if ((System.currentTimeMillis() - lastSignalRtcChatTime) < 2000) return;
            lastSignalRtcChatTime = System.currentTimeMillis();
            if (!Utils.isNetWorkAvilable()) {
                Utils.toast(R.string.network_unavailable);
                return;
            }
            // Refused while a meeting exists or a call is active.
            if (MeetingApi.Companion.getInstance().getMeeting() != null ||
                    MeetingHelper.INSTANCE.hasInvitingOrJoinedMeeting() ||
                    CallManager.isCalling()) {
                Utils.toast(getString(R.string.in_call));
                return;
            }
            // The recorded call type decides between video and voice.
            CallEndMessage callEndMessage = AppUtil.fromJson(message.getContent(), CallEndMessage.class);
            boolean isVideo = callEndMessage.getType().equals(Call.CallType.CALL_VIDEO.name());
            //检测权限
            if (XXPermissions.isGranted(getActivity(), PermissionExtKt.getCameraAndAudio())) {
                toP2PCall(isVideo);
            } else {
                PermissionExtKt.reqPermissions(getActivity(), PermissionExtKt.getCameraAndAudio(),
                        () -> onCallTypeSelected(isVideo),
                        denied -> onCameraPermissionResult(denied));
            }
        } else if (message.getMsgType() == MsgType.redpaper) {
            RedpaperAttachment msgAttachment = (RedpaperAttachment) message.getMsgAttachment();
            String redPacketId = msgAttachment.getId();
            String statusText = msgAttachment.getStatus();

            // A classic (balance) red packet has no transaction on the chain; it opens through RedpaperHelper.
            if (TextUtils.isEmpty(msgAttachment.getTransactionHash())) {
                getPresenter().getRedpaperInfo(message);
                return;
            }
            // 红包不可用或发送失败时不处理
            if (RedPacketStatus.LUCK_MONEY_STATUS_NOT_USE.name().equals(statusText)
                    || RedPacketStatus.LUCK_MONEY_STATUS_FAIL.name().equals(statusText)) {
                return;
            }
            // Blockchain packet: the loader shows while the claim state is queried.
            showRedPacketLoading();
            getPresenter().queryRedPacketState(redPacketId, new SimpleCallback<BlockchainLuckMoney.GetLuckMoneyClaimRsp>() {
                @Override
                public void onError(int err, String msg) {
                    super.onError(err, msg);
                    MessageFragment.invokeHideRedPacketLoading(MessageFragment.this);
                }

                @Override
                public void onSuccess(BlockchainLuckMoney.GetLuckMoneyClaimRsp response) {
                    if (MessageFragment.invokeIsDestroy(MessageFragment.this)) {
                        return;
                    }
                    BlockchainLuckMoney.LuckMoneyStatusEnum redPacketState = response.getState();
                    boolean available = response.getAvailable();

                    if (available) {
                        // A finished packet shows the dialog in its all-claimed state and an
                        // expired one in its expired state. Any other state connects the wallet
                        // first and then shows an openable dialog.
                        if (redPacketState == BlockchainLuckMoney.LuckMoneyStatusEnum.LUCK_MONEY_STATUS_FINISH) {
                            //所有红包都领取完毕
                            showOpenRedPacketDialog(message, true, false);
                            // The local status is written only when it differs from the stored
                            // one.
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
                            MessageFragment.invokeConnectWallet(MessageFragment.this, message, false, false);
                        }
                    } else {
                        // 单个用户已经领取过该红包(available==false),直接跳转到红包详情
                        MessageFragment.invokeHideRedPacketLoading(MessageFragment.this);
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
            // Opens the bill and lets the presenter update the message's transfer status.
            getPresenter().changeMessageStatusForTransfer(message);
        } else if (message.getMsgType() == MsgType.reply) {
            // 查看回复消息的原文内容
            if (message.getReplyMessage() == null || message.getReplyMessage().getMsgStatus() == MsgStatus.withdrawing) {
                return;
            }
            // A quoted text opens in the text viewer and a quoted location opens the map; other
            // quotes are handled as if the quoted message itself were tapped.
            if (message.getReplyMessage().getMsgType() == MsgType.text) {
                textWatcher.show(getReplyContent(message.getReplyMessage()));
            } else if (message.getReplyMessage().getMsgType() == MsgType.location) {
                MsgAttachment attachment = message.getReplyMessage().getMsgAttachment();
                if (attachment instanceof LocationAttachment) {
                    MapLocationActivity.Companion.startMapLocationAct(getActivity(), (LocationAttachment) attachment);
                }
            } else {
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
            // appletId must be numeric, because Long.parseLong throws otherwise.
            WebApp webApp = new WebApp(item.name, item.url);
            webApp.setAppId(Long.parseLong(item.appletId));
            webApp.setIcon(item.icon);
            webApp.setIntroduction(item.desc);
            CommonWebViewActivity.startCommonWebViewActivity(webApp, getActivity());
        } else if (message.getMsgType() == MsgType.blog) {
            if (message.getMsgAttachment() instanceof BlogAttachment) {
                BlogAttachment blogAttachment = (BlogAttachment) message.getMsgAttachment();
                long blogId = blogAttachment.getBlogId();
                ChatInfo chatInfo = getPresenter().getChatInfo();
                // Blog type 0 opens the vlog page and type 3 the event details. Other types open
                // the room blog details, as a notice when the type is 2.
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
                // With action status 1, the space is checked first and opened only if the check
                // returns true; otherwise the invite screen opens.
                if (message.getActionStatus() == 1) {
                    addDisposable(AbsModel.getInstance(SpaceModel.class).getSpace(spaceAttachment.spaceId)
                            .subscribe(exists -> openSpaceIfAllowed(spaceAttachment, exists)));
                } else {
                    InviteJoinActivity.Companion.startActivity(getContext(), spaceAttachment.spaceId, spaceAttachment.spaceName, spaceAttachment.spaceAvatar, spaceAttachment.conversationId, spaceAttachment.inviterId);
                }

            }
        }
    }

    @Override
    public boolean onContentLongClick(View view, IMMessage message, int position) {
        // Long presses are always consumed. The menu opens only in private chats, groups the user
        // is in, the job assistant and AI robots, and only for messages that are decrypted and not
        // withdrawn.
        if (multiSelect) {
            return true;
        }
        if ((getPresenter().isPrivate() || isMyGroup() || getPresenter().isJobAssistant() || getPresenter().isRobot())
                && message.getMsgType() != MsgType.undecrypt
                && message.getMsgStatus() != MsgStatus.withdrawing) {
            showMoreAction(view, message, position);
        }
        return true;
    }

    @Override
    public void onContentReply(IMMessage message) {
        if (getPresenter().isReply()) {
            return;
        }
        // Only messages that have replies open the reply thread.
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
        // When a new selection starts, the open menu is closed.
        if (listPopup != null) {
            listPopup.onDismiss(null);
        }
        hidePopup();
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // AI chats draw under the status bar.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getChatInfo().isRobot()) {
            view.setFitsSystemWindows(false);
        }
        SPUtil.registerOnSharedPreferenceChangeListener(spListener);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the listener maps, then saves the draft and stops recording.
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
     * Sticky, so the last posted call state is also delivered when this fragment registers. A
     * connected call stops the input panel.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final WebRtcViewModel data) {
        if (data.getState() == WebRtcViewModel.State.CALL_CONNECTED && inputPanel != null) {
            inputPanel.stop();
        }
    }

    public void onFollowAi() {
        refreshAiInfo();
        inputPanel.refreshState();
    }

    /**
     * Ignored in system and AI chats. Private messages open the circle profile. Elsewhere the
     * target is yourself, the original author of a forwarded group message, or the receiver.
     * Without an avatar the user is queried first, and navigation waits for that.
     */
    @Override
    public void onHeadClick(IMMessage message, boolean mySelf) {
        if (getPresenter().isSystem() || getPresenter().isRobot()) {
            return;
        }
        if (getPresenter().isPrivateMsg()) {
            CircleUserInfoActivity.startCircleUserInfoActivity(getContext(), message.getReceiver());
        } else {
            String identifier = message.getReceiver();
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
        // In groups the user is in, a long press on an avatar inserts a mention of that member, if
        // the member is found.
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




    @Override
    public void onImageClick(ImageView item, IMMessage uri) {
        // Handles taps on image messages and on replies that quote an image; other types fall
        // through to the video branch.
        if (uri.getMsgType() == MsgType.reply && uri.getReplyMessage().getMsgType() == MsgType.image
                || uri.getMsgType() == MsgType.image) {
            List<Uri> mUris = new ArrayList<>();
            // messageList is rebuilt: the single message in reply threads, the quoted image for a
            // reply, the file itself, or every image of the conversation read from the database.
            messageList.clear();
            IMMessage removeMessage = uri;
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
            // If the file is present, the viewer opens on the tapped item. Example: conversation
            // images A, B, C and a tap on B give uris [A, B, C] starting at page 1.
            if (AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(removeMessage)) {
                int removeMessageShowItem = 0;
                for (IMMessage img : messageList) {
                    if (img.getMsgType() == MsgType.image
                            || (img.getMsgType() == MsgType.file && img.getMsgAttachment() != null)) {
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
            } else if (!AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(removeMessage)
                    && !TextUtils.isEmpty(attachment.getUri())) {
                // Only images are queued here; other types are left alone.
                if (removeMessage.getMsgType() == MsgType.image) {
                    AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(removeMessage, true);
                }
            }
        } else if (uri.getMsgType() == MsgType.reply && uri.getReplyMessage().getMsgType() == MsgType.video) {
            // A reply that quotes a video plays it, or downloads it first.
            IMMessage removeMessage = uri.getReplyMessage();
            VideoAttachment videoAttachment = (VideoAttachment) removeMessage.getMsgAttachment();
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

    /**
     * Reloads the rooms and welcomes the new member.
     */
    public void onJoinSpace() {
        getPresenter().querySpaceRoomList(null);
        showWelcomeJoinDialog();
    }

    @Override
    public void onLeftCLick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onMenuClick(ImageView item, Uri uri, int key, String qrContent, int menuId) {
        // key is the viewer page, so it must be a valid index into messageList. Burn-after-read
        // messages get no menu actions, and non-image attachments without a url are ignored.
        if (uri != null && key >= 0 && key < messageList.size()) {
            IMMessage imMessage = messageList.get(key);
            if (imMessage == null) {
                return;
            }
            FileAttachment fileAttachment = (FileAttachment) imMessage.getMsgAttachment();
            if (fileAttachment != null && imMessage.getBurnAfterRead() <= 0) {
                if (TextUtils.isEmpty(fileAttachment.getUrl()) && !(fileAttachment instanceof ImageAttachment)) {
                    return;
                }
                String path = fileAttachment.getUrl();
                switch (menuId) {
                    // Forward: the image is downloaded if needed, then its JSON is forwarded.
                    case 0:
                        if (fileAttachment instanceof ImageAttachment) {
                            if (getExpansion() != null) {
                                getExpansion().shouldDelay(0).showProgressDialog("");
                            }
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
                            // A code equal to the user's own share url only shows a toast.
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
                            // Save: the file name defaults to the jpg extension. An original on
                            // disk is saved directly; otherwise the image is downloaded first and
                            // the downloaded url is saved.
                            getExpansion().shouldDelay(100).showProgressDialog("");
                        }
                        String fileName = fileAttachment.getName() + "."
                                + (TextUtils.isEmpty(fileAttachment.getExt()) ? "jpg" : fileAttachment.getExt());
                        if (fileAttachment instanceof ImageAttachment) {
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
                        // Edit uses the original url, or the preview when the original url is
                        // empty.
                        String url = path;
                        if (fileAttachment instanceof ImageAttachment) {
                            ImageAttachment imageAttachment = (ImageAttachment) fileAttachment;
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
                        // Forwards non-image attachments as an image built from the local file.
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
        // The selection holds at most 30 messages. With 30 checked, checking another shows the
        // limit dialog, while unchecking one is always allowed.
        int count = getSelectedMsg().size();
        boolean selected = mMsg.isChecked();
        if (count >= 30 && !selected) {
            DialogManager.showCenterConfirmDialog(getActivity(),
                    getString(R.string.forward_msg_max, 30),
                    null,
                    getString(R.string.dialog_ok), null);
        } else {
            mMsg.setChecked(!selected);
        }
    }

    /**
     * Passes multi-window changes to the panel-switch helper.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        KPSwitchConflictUtil.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    /**
     * Stops AI voice and message audio when leaving the screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPlayingVoice();
        MessageAudioControl.getInstance().stopAudio();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Only permanently denied permissions lead to the settings dialog. The dialog for code 128
        // finishes the activity when its button is tapped.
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

    /**
     * While the viewer is shown, a tap on a withdrawn page returns false. An image page not yet
     * downloaded, with a remote uri, is queued at 0 progress and the tap is consumed; anything
     * else closes the progress dialog and returns false.
     */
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
        // Same guards as onMenuClick; the chosen menu id is passed to onMenuClick.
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
        // On a page change, an image not yet downloaded is queued, while a downloaded one reports
        // whether the original is present. Other attachments are queued through addDownloadTask.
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
        // Only your own text and reply messages can be edited again. A reply reopens its banner on
        // the quote, and the content comes back with its room and mention blocks.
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
        // Read details open only for messages that neither failed nor are still sending.
        if (mMsg.getMsgStatus() != MsgStatus.fail) {
            if (mMsg.getMsgStatus() != MsgStatus.sending) {
                GroupReadDetailActivity.startGroupReadDetailActivity(getActivity(), mMsg.getMessageId(), mMsg
                        .getConversationId(), getPresenter().getChatInfo().getOrganizationId());
            }
        }
    }

    @Override
    public void onRebuldSession(IMMessage failedMessage) {
        // After confirmation, the group and private chat paths are prepared differently, and then
        // a rebuild notice is sent as a text message.
        DialogManager.showRebuildSessionDialog(getActivity(),
                getString(R.string.msg_decryped_fail_title),
                getString(R.string.msg_decryped_fail_content),
                new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // 群重建与个人重建不同   群重建是重建Sender Key
                        if (failedMessage.getConversationType() != ConversationType.PRIVATE) {
                            GroupMessageNeedReSenderKey reSenderKey = new GroupMessageNeedReSenderKey();
                            // Marks the group as needing a sender key with type 2 and flags every
                            // member's devices for update.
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
                            // Deletes all sessions of both peers and flags both users' devices for
                            // update.
                            SignalHelper.getInstance().deleteAllSessions(getPresenter().getChatInfo().getReceiver());
                            SignalHelper.getInstance().deleteAllSessions(VtUserCache.getInstance().getIdentifier());
                            AbsModel.getInstance(UserDeviceModel.class).updateUserDeviceStatus(userIds, true)
                                    .subscribe();
                        }
                        // Sent through the presenter directly, so it is not blocked while an AI is
                        // answering.
                        IMMessage forceMsg = MessageBuilder.createTextMessage(getString(R.string.rebuld_session));
                        getPresenter().sendMsg(forceMsg, false);

                    }
                });
    }

    /**
     * Requires space info; it updates the title and checks membership again.
     */
    public void onRefreshSpace() {
        SpaceInfoRealm spaceInfo = getPresenter().getSpaceInfo();
        tvName.setText(spaceInfo.getSpaceName());
        getPresenter().checkNotInGroup();
    }

    @Override
    public boolean onReplyLongClick(View parent, IMMessage replyMsg) {
        // For a valid reply, the find popup opens and false is returned; otherwise true is
        // returned.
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
        // Lets EasyPermissions call the @AfterPermissionGranted methods and the callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes a red packet loader left from before, refreshes the AI and shows the guide.
        hideRedPacketLoading();
        refreshAiInfo();
        showSpecialServiceGuide();
        if (VtUserCache.isLogin()) {
            // The greeting check runs for logged-in AI chats at most once per 3600000 ms (one
            // hour): 30 minutes after the last check it is skipped, and 61 minutes after it runs.
            if (getPresenter().isRobot()
                    && AppUtil.getTimeForMM() - SPUtil.getLong("last_daily_check", 0L) > 3600000L) {
                AiChatModel aiChatModel = AbsModel.getInstance(AiChatModel.class);
                aiChatModel.queryMyOtherAi(getChatInfo().getAiBodyId())
                        .subscribe(new OnNextSubscriber<List<AiBodyRealm>>() {
                            @Override
                            public void onNext(List<AiBodyRealm> list) {
                                if (!list.isEmpty()) {
                                    // Picks one of the user's other AIs at random, at an index
                                    // from 0 up to size - 1.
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
                                                                    // The time is saved only after a successful check,
                                                                    // so a failure retries on the next resume.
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
        // Observers are told the status before the resend, which passes isRetry true and skips the
        // AI wait check.
        VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(retryMsg);
        getPresenter().sendMsg(retryMsg, true);
    }



    //分享

    //间隔线












    //语音播放监听，时间长了得清空避免内存泄漏
    //音频下载的监听







    public void showMsgTips(boolean isBack, boolean isShow) {
    }

    /**
     * Only hides the time view; groupNum is not read.
     */
    public void setGroupTitle(int groupNum) {
        tvLastTime.setVisibility(View.GONE);
    }


    @Override
    public void onSytemBtnClick(IMMessage msg) {
        // Handles buttons in system messages, by the robot message's style; a message without
        // robot data does nothing.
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
            // A join or apply request is approved here. On success the notice message is deleted.
            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(vtId)) {
                DialogExtKt.showLoading(getActivity(), "", false);
                AbsModel.getInstance(ChatModel.class).agreeToJoinGroup(groupId, vtId, new BaseCallback<Conversation.AgreeToJoinGroupRsp>() {
                    @Override
                    public void onFaild(String desc) {
                        super.onFaild(desc);
                        DialogExtKt.hideLoading(getActivity());
                    }

                    @Override
                    public void onSucc(Conversation.AgreeToJoinGroupRsp agreeToJoinGroupRsp) {
                        VTUIHelper.getInstance().delOneMsg(msg);
                        DialogExtKt.hideLoading(getActivity());
                    }
                });
            }
        } else if (ConvsersationUtil.isRefundRed(style)) {
            //重新支付
            String orderNo = msgData.getOrderNo();
            // A refund notice opens the bill for its order.
            if (TextUtils.isEmpty(orderNo)) {
                return;
            }
            WalletHelperUtil.openBillDetailActivity(getActivity(),orderNo);
        } else if (ConvsersationUtil.isInviteeNotice(style)) {
            //邀请入群
            String groupId = msgData.getConversationId();
            String inviter = msgData.getInviterIdentifier();
            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(inviter)) {
                // An invite opens the group chat when the user is already a member, otherwise the
                // join screen with mode 2 and the message.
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

    @Override
    public void onTranslateClick(int type, IMMessage msg, int position) {
        // Type 0 asks for a language, stores it and calls this again with type 1. Type 1 sets
        // translate state 3 and redraws the row. Any other type translates with the stored
        // language.
        if (type == 0) {
            VlogUtil.INSTANCE.showSwitchLanguageDialog(getActivity(), languageCode -> {
                transLanguageCode = languageCode;
                onTranslateClick(1, msg, position);
                return null;
            });
        } else if (type == 1) {
            msg.setTranslateState(3);
            getPresenter().getAdapter().update(msg, position);

        } else {
            getPresenter().translateMsg(msg, position, transLanguageCode);
        }
    }

    /**
     * Called after a sort is saved; closes the room list sheet if it exists.
     */
    public void onUpdateSort() {
        if (roomListDialog != null) {
            roomListDialog.dismiss();
        }
    }

    /**
     * Passes the user's limits on to the panel.
     */
    public void onUserLimits(NotifyCommonData.LimitsUser limitsUser) {
        inputPanel.updateUserLimits(limitsUser);
    }

    /**
     * 多媒体消息：点击更多的 photo 图标以后，打开相册的回调
     */
    @Override
    @AfterPermissionGranted(124)
    public void photoTask() {
        // Opens the gallery, or requests storage with code 124.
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
        // Needs both microphone and storage; whatever is missing is requested with code 125.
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

    /**
     * The presenter plays the message in the AI's voice.
     */
    @Override
    public void playAiVoice(IMMessage message) {
        getPresenter().playAiVoice(message);
    }


    /**
     * Sending is enabled only while the AI session is missing or idle.
     */
    public void refreshAiSession() {
        if (getChatInfo().isRobot()) {
            AiSession aiSession = VtUserCache.getInstance().getAiSession(getChatInfo().getConversionId());
            boolean isEnable = aiSession == null || aiSession.getResponseState() == ResponseState.None;
            inputPanel.setSendEnable(isEnable);
        }
    }

    /**
     * The floating bar shows the members and their count whenever a meeting has members. The join
     * button hides when the user has already joined.
     */
    public void refreshMeetingState() {
        Meeting meeting = getPresenter().getMeeting();
        if (meeting != null && meeting.allSize() > 0) {
            // 显示通话中提示
            mlCallingFloat.setVisibility(View.VISIBLE);
            BaseQuickAdapter<CallMember, com.chad.library.adapter.base.BaseViewHolder> adapter = new InviteMemberAdapter();
            rvCallingMember.setAdapter(adapter);
            adapter.setNewData(meeting.getAllMembers());
            tvCallDesc.setText(getString(R.string.multi_calling_num, meeting.allSize()));

            boolean hasJoin = MeetingHelper.INSTANCE.hasJoinedMeeting();
            tvJoin.setVisibility(hasJoin ? View.GONE : View.VISIBLE);
        } else {
            mlCallingFloat.setVisibility(View.GONE);
        }
    }



    /**
     * Detaches the spacer footer, if any.
     */
    public void removeFooter() {
        if (emptyFooter != null) {
            getPresenter().getAdapter().removeFooter(emptyFooter);
            emptyFooter = null;
        }
    }

    /**
     * Makes sure the AI conversation exists, then starts a new session; errors are shown as a
     * toast.
     */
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

    /**
     * Jumps to the last item with offset 0. Exceptions, such as a layout manager that is not
     * linear, are printed and ignored.
     */
    @Override
    public void scrollToBottom() {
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
        // Only sent while the AI is idle.
        getPresenter().sendMsg(message, isRetry);
    }

    /**
     * Shows or removes the burn-after-read icon in front of the title.
     */
    public void setAfterBurn(boolean isAfterBurn) {
        if (isAfterBurn) {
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

    /**
     * Swaps the input for the record panel and adds a 200 dp spacer so the latest messages stay
     * visible. Recording starts only while the AI is idle.
     */
    @Override
    public void showRecordAudio() {
        hidePanelAndKeyboard();

        inputContainer.setVisibility(View.GONE);
        recordBinding.getRoot().setVisibility(View.VISIBLE);

        addFooter(SizeUtils.dp2px(200));

        AiSession aiSession = VtUserCache.getInstance().getAiSession(getChatInfo().getConversionId());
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
        // Used only in reply threads, and only once the panel exists.
        if (getPresenter().isReply()) {
            if (inputPanel != null) {
                inputPanel.setReplyMessage(replyMessage);
            }
        }
    }

    /**
     * In a reply thread, the input hides when the quote is missing or withdrawn.
     */
    public void setReplyNum(int replyNum) {
        if (replyHeaderView != null) {
            replyHeaderView.setReplyNums(replyNum);
        }

        if (getPresenter().isReply()) {
            if ((getPresenter().getQuoteMessage() == null || getPresenter().getQuoteMessage().getMsgStatus() == MsgStatus.withdrawing)) {
                hideInput(true);
            }
        }
    }




    @Override
    public void shareAi() {
        // The share dialog uses the AI's name, character, avatar and a link built from the AI id
        // and the user's id.
        AiBodyRealm aiBody = getChatInfo().getAiBody();

        shareManager.showShareAiDialog(aiBody.realmGet$name(), aiBody.realmGet$character(), aiBody.realmGet$avatar(),
                shareManager.getShareAiUrl(aiBody.realmGet$aiId(), VtUserCache.getInstance().getVtId()), actionType -> {
            // requireNonNull throws if the callback passes a null action. Copying the link is
            // handled here, sharing the conversation by onShareAction.
            if (Objects.requireNonNull(actionType) == ShareActionType.TYPE_COPY_LINK) {
                AiBodyRealm body = getChatInfo().getAiBody();
                shareManager.copyShowFriendsLink(shareManager.getShareAiUrl(body.realmGet$aiId(),
                        VtUserCache.getInstance().getVtId()));
            } else {
                onShareAction(actionType);
            }

            return null;
        });
    }


    public void showOpenRedPacketDialog(final IMMessage message, boolean getRedpacket, boolean isExpire) {
        // Skipped when the host is gone; any query loader is closed first.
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
        // Dim of 0.4, with the dialog as wide as the screen minus 50 dp.
        lp.dimAmount = 0.4f;
        lp.width = getResources().getDisplayMetrics().widthPixels - Utils.dip2px(50);
        window.setAttributes(lp);

        //修改背景
        window.setBackgroundDrawableResource(android.R.color.transparent);


        RedpaperAttachment msgAttachment = (RedpaperAttachment) message.getMsgAttachment();

        // Incoming packets show the sender's avatar, your own packets show your avatar.
        String avatar = message.getMsgDirect() == MsgDirect.In ? message.getAvatar() : VtUserCache
                .getInstance().getVTUser().getAvatar();
        String name = message.getName();
        String redId = msgAttachment.getId();
        String gratitude = msgAttachment.getTitle();

        alertDialog.ivAvatar.loadAvatar(avatar);
        alertDialog.tvFrom.setText(getString(R.string.who_send_redpacket, name));
        // An expired packet shows the expired text, an all-claimed one shows the claimed text, and
        // both disable opening; otherwise it is openable with its greeting.
        if (isExpire || getRedpacket) {
            String title = isExpire ? getString(R.string.red_packet_expire) : getString(R.string.not_red_packet_tips);
            setRedPacketState(alertDialog, false, title);
        } else {
            setRedPacketState(alertDialog, true, gratitude);
        }


        // A 360 degree spin over 1200 ms, started by openRedPacket or by the step helper.
        Rotate3dAnimation2 rotate3dAnim = new Rotate3dAnimation2(getActivity(), 0, 360);
        rotate3dAnim.setDuration(1200);
        rotate3dAnim.setInterpolator(new LinearInterpolator());
        rotate3dAnim.setFillAfter(true);
        // Once past 180 degrees, the open view is brought forward and the texts hide if it was not
        // shown. The listener is then replaced with an empty one, so this happens once per spin.
        rotate3dAnim.setUpdateListener((degree, progress) -> {
            if (degree >= 180 && !alertDialog.openView.isShown()) {
                alertDialog.ivClose.setImageResource(R.mipmap.ic_close_200);
                alertDialog.openView.setVisibility(View.VISIBLE);
                alertDialog.openView.bringToFront();
                alertDialog.tvDesc.setVisibility(View.GONE);
                alertDialog.tvDetail.setVisibility(View.GONE);
                rotate3dAnim.setUpdateListener((degree1, progress1) -> {
                });
            }
        });

        alertDialog.ivClose.setOnClickListener((view) -> materialDialog.dismiss());
        // The spin runs while the open request is pending (openRedPacket).
        alertDialog.openView.setOnClickListener(view -> openRedPacket(alertDialog, rotate3dAnim, redId, materialDialog, message, view));
        alertDialog.tvDetail.setOnClickListener(view -> openRedPacketDetail(materialDialog, redId, view));

        materialDialog.show();


    }

    /**
     * Reply threads have no draft.
     */
    public void setDraft(String draft, ArrayList<AithInfo> ait, List<AitBlock> aitBlocks) {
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
        // From MessageActivity the back button hides while the detail dialog is open and returns
        // when it closes.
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

    /**
     * A system ban always shows the banner. Room and space managers never see the all-forbid
     * banner. Others see it when all members are muted or private chat is forbidden.
     */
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
        // A second call with the same id replaces both listeners.
        audioPlayMap.put(playId, listener);
        audioDownloadMap.put(playId, downloadListener);
    }

    /**
     * Ignored when detached or before the views exist. Non-single mode hides the input first, and
     * the views change visibility 10 ms later through a post on the header background.
     */
    public void setChatBg(boolean single) {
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
        // In a space room the panel or keyboard is closed first. The right menu opens 250 ms
        // later if it was open, otherwise at once.
        if (isSpaceRoom) {
            if (getActivity() instanceof SpaceMsgActivity) {
                boolean panelAndKeyboardShow = isPanelAndKeyboardShow();
                if (panelAndKeyboardShow) {
                    hidePanelAndKeyboard();
                }
                getListView().postDelayed(() -> ((SpaceMsgActivity) getActivity()).switchRightMenu(), panelAndKeyboardShow ? 250 : 0);
            }
            return;
        }
        // In groups the details open only for members. Private chats open chat info, the job
        // assistant its settings, AI identities their own settings and other AIs their details.
        // Join and apply notices ask before deleting all messages.
        ChatInfo chatInfo = getPresenter().getChatInfo();
        String conversionId = chatInfo.getConversionId();
        if (getPresenter().isGroup()) {
            GroupModel groupModel = AbsModel.getInstance(GroupModel.class);
            String myId = VtUserCache.getInstance().getIdentifier();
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
            DialogManager.showDialog(getActivity(), "", getResources().getString(R.string.del_all_system_msg), view -> {
                getPresenter().delMsgs();
            }, null);
        }

    }


    /**
     * Confirm dialog that opens the apply notice chat.
     */
    public void showApplyDialog() {
        DialogManager.showCenterConfirmDialog(getActivity(), getString(R.string.apply_user_tips), getString(R.string.dialog_cancel), getString(R.string.dialog_ok), view -> {
            NavigatorUtil.INSTANCE.mainToMessageActivity(getActivity(), SessionManager.getSession(ApiConstants.VT_APPLY));
        });
    }






	@Override
	public void showRoomDialog(String spaceId, View anchor) {
		// Loads the space's rooms, then shows the checkbox popup.
		addDisposable(AbsModel.getInstance(SpaceModel.class).getRoomList(spaceId)
			.subscribe(list -> showRoomDialog(anchor, list)));
	}

	public void updateRoomUnRead(String conversationId, long unread) {
		// Searches a copy of the strip's data on an io thread and updates the matching room on the
		// main thread.
		addDisposable(Observable.fromIterable(new ArrayList<>(roomAdapter.getData()))
			.filter(f -> f.getConversionId().equals(conversationId))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(room -> {
				updateRoomUnread(unread, room);
			}));
	}

	public void showRoomMenuDialog(ChatInfo chatInfo) {

		// Only rooms the user is in. Type 3 rooms never get the menu, and types 2 and 4 only for
		// managers.
		if (!chatInfo.isInGroup()) return;
		// 房间管理权限
		var manage = chatInfo.isMyManager() || chatInfo.isMyOwner() || getPresenter().isMyOwnerSpace() || getPresenter().isMyManagerSpace();
		if (chatInfo.getRoomType() == 3) return;
		if (chatInfo.getRoomType() == 4 || chatInfo.getRoomType() == 2) {
			if (!manage) return;
		}
		var dialog = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog);
		var binding = DialogRoomMenuBinding.inflate(dialog.getLayoutInflater());
		dialog.setContentView(binding.getRoot());

		// The switch is kept so addToNoDisturb can update it without firing its listener.
		sivNotDisturb = binding.sivNotDisturb;
		binding.sivNotDisturb.setCheckedNoEvent(chatInfo.isNoDisturb());

		binding.tvName.setText(chatInfo.getName());

		// Types 1 and 5 show the switch and hide management from non-managers; other types hide
		// the switch.
		if (chatInfo.getRoomType() == 1 || chatInfo.getRoomType() == 5) {
			if (!manage) {
				binding.sivRoomManage.setVisibility(View.GONE);
			}
		} else {
			binding.sivNotDisturb.setVisibility(View.GONE);
		}

		// Closes the sheet and opens room management.
		binding.sivRoomManage.setOnClickListener(v -> {
			dialog.dismiss();
			RoomManagerActivity.start(chatInfo.getSpaceId(), chatInfo);
		});
		// The listener is attached only after the initial state was set, so seeding the switch
		// never calls onNoDisturbChanged.
		binding.sivNotDisturb.setOnCheckedChangeListener((v, isChecked) -> {
			onNoDisturbChanged(chatInfo, v, isChecked);
		});

		dialog.show();
	}


	@Override
	@AfterPermissionGranted(128)
	public void storageTask() {
		// Requests storage with code 128 only when it is missing.
		if (hasPhotoPermission()) return;
		PermissionsUtils.requestStoragePermissions(getActivity(), getString(R.string.add_save_perminsson), 128);
	}

	/**
	 * Fills the reply header from the chat and the quote once it exists.
	 */
	public void upDateReplyHeaderView() {
		if (replyHeaderView != null) {
			replyHeaderView.setHeader(getPresenter().getChatInfo(), getPresenter().getQuoteMessage());
			replyHeaderView.setContent(getPresenter().getChatInfo(), getPresenter().getQuoteMessage());
		}
	}

	public void updateConversationForDrafte() {
		// Saves the draft text and the mention info as JSON; skipped in reply threads and before
		// the panel exists.
		if (getPresenter().isReply() || inputPanel == null) return;
		VTUIHelper.getInstance().updateConversationForDrafte(getPresenter().getChatInfo().getConversionId(),
			inputPanel.getDraft(), GsonUtil.toJson(inputPanel.getAithInfos()));
	}


	public void updateRiskAndMute(ChatInfo info) {
		// Screen recording is muted when any of the three flags is set.
		boolean value = info.isMediaRisk() || info.isMuteSelfScreenRecord() || info.isMuteScreenRecord();
		ActivityExtKt.setMuteScreenRecord(this.getActivity(), value);
	}

	public void walletVerify(IMMessage tmpMsg, String preKey, String dlHostUrl) {

		WCHelper.INSTANCE.startSign(
			((BaseActivity) this.getActivity()),
			result -> {
				// A null sign result is ignored; the verification result goes to the presenter
				// with the message.
				if (result != null) {
					WCHelper.INSTANCE.verifyWalletAds(result.getSigned(), preKey, dlHostUrl, verify -> {
						getPresenter().updateVerify(tmpMsg, verify);
					});
				}
			}
		);
	}

	/**
	 * Each meeting change refreshes the floating call bar.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(InviteRefuse data) {
		refreshMeetingState();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(InviteExpired data) {
		refreshMeetingState();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(QuitMeeting data) {
		refreshMeetingState();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DestroyMeeting data) {
		refreshMeetingState();
	}

	/**
	 * Stores the ChatInfo under "chatInfo" for the presenter to read.
	 */
	public static MessageFragment newInstance(ChatInfo info) {
		MessageFragment         fragment = new MessageFragment();
		Bundle                  bundle   = new Bundle();
		bundle.putSerializable("chatInfo", info);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void showRoomDialog(View ancher, List<ChatInfo> data) {
		// Only one popup at a time.
		if (roomPopup != null) return;
		var binding = DialogRoomCheckboxBinding.inflate(getLayoutInflater());
		var adapter = new RoomCheckboxAdapter(info -> {
			return Unit.INSTANCE;
		});
		// More than 5 rooms cap the list at 260 dp.
		if (data.size() > 5) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.recycler.getLayoutParams();
			lp.height = Utils.dip2px(260);
			binding.recycler.setLayoutParams(lp);
		}
		binding.recycler.setAdapter(adapter);
		int paddingLeft = Utils.dip2px(16);
		int paddingRight = Utils.dip2px(16);
		var decoration = new DividerDecoration(Color.parseColor("#992C2D2C"), Utils.dip2px(1), paddingLeft, paddingRight);
		binding.recycler.addItemDecoration(decoration);
		adapter.setNewData(data);

		// Picking a room switches to it.
		adapter.setOnItemClickListener((parent, view, position) -> {
			ChatInfo chatInfo = (ChatInfo) parent.getItem(position);

			changeRoom(chatInfo);

		});

		roomPopup = QMUIPopups.popup(getContext(), ViewGroup.LayoutParams.MATCH_PARENT)
			.view(binding.getRoot())
			.bgColor(getContext().getColor(R.color.color_1b1b1b))
			.borderColor(getContext().getColor(R.color.color_1b1b1b))
			.edgeProtection(paddingLeft, 0,
				paddingRight, 0)
			.radius(QMUIDisplayHelper.dp2px(10))
			.shadow(false)
			.animStyle(3)
			.preferredDirection(1);
		// Moved up by 12 dp when the popup opens at the bottom.
		roomPopup.offsetYIfBottom(-QMUIDisplayHelper.dp2px(12));

		// Clears the field so the next call can open a popup again.
		roomPopup.onDismiss(() -> {
			roomPopup = null;
		});

		roomPopup.show(ancher);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NetworkState data) {
		data.isNetAvailable();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public <T> void onEvent(Event<T> data) {
		// Read before the switch, so every event needs the presenter's ChatInfo.
		String spaceId = getPresenter().getChatInfo().getSpaceId();
		switch (data.eventName) {
			case "switch_space":
				// 切换空间
				if (TextUtils.equals((String) data.array[0], spaceId)) {
					getPresenter().refreshSpace(spaceId);
				}
				break;
			case "create_ai_conversation":
				// Adopts the new conversation of the same AI.
				ChatInfo aiInfo = (ChatInfo) data.data;
				if (TextUtils.equals(aiInfo.getAiBodyId(), getChatInfo().getAiBodyId())) {
					getPresenter().setChatInfo(aiInfo);
					inputPanel.setChatInfo(aiInfo);

					refreshAiInfo();
				}
				break;
			// Full reset: new ChatInfo, cleared list, fresh load.
			case "edit_ai_info":
				aiInfo = (ChatInfo) data.data;
				if (TextUtils.equals(aiInfo.getAiBodyId(), getChatInfo().getAiBodyId())) {
					getPresenter().resetChatInfo(aiInfo);
					inputPanel.setChatInfo(aiInfo);
					getPresenter().getAdapter().clear();
					getPresenter().onRefresh();
				}
				break;
			// Same AI: the ChatInfo is replaced without reloading messages.
			case "ai_bot_update":
				aiInfo = (ChatInfo) data.data;
				if (TextUtils.equals(aiInfo.getAiBodyId(), getChatInfo().getAiBodyId())) {
					getPresenter().setChatInfo(aiInfo);
					inputPanel.setChatInfo(aiInfo);
				}
				break;
			// Stops recording when AI voice plays in this chat while the record panel is up.
			case "voice_play_msg":
				if (TextUtils.equals((String) data.data, getChatInfo().getConversionId())
					&& AudioTextHelper.INSTANCE.isRecording()
					&& recordBinding.getRoot().getVisibility() == View.VISIBLE) {
					stopRecordAudio();
					removeFooter();
					recordBinding.getRoot().setVisibility(View.GONE);
					inputContainer.setVisibility(View.VISIBLE);
				}
				break;
			case "change_space_nick_name":
				// Needs space id, nickname and user id, in that order.
				if (data.array == null || data.array.length < 3) return;
				var id = (String) data.array[0];
				var nickName = (String) data.array[1];
				var userId = (String) data.array[2];
				if (id.equals(spaceId)) {
					getPresenter().updateRoomListUserNickName(userId, nickName);
					// Your own nickname goes on the ChatInfo; other users' nicknames go to the
					// member list.
					if (userId.equals(VtUserCache.getInstance().getIdentifier())) {
						getPresenter().getChatInfo().setGroupNickname(nickName);
					} else {
						getPresenter().updateGroupNickName(userId, nickName);
					}
				}

				break;
			// Pending PersonCustomerEnter messages are marked as handled (0 to 1).
			case "update_customer_enter":
				if (TextUtils.equals((String) data.data, getChatInfo().getConversionId())){
					for (var msg: getPresenter().getAdapter().getAllData()) {
						if (msg.getActionStatus() == 0 &&
								msg.getMatchType() == MatchType.PersonCustomerEnter) {
							msg.setActionStatus(1);
						}
					}
					getPresenter().getAdapter().notifyDataSetChanged();
				}
				break;
			// Reloads the list so new remarks show.
			case "update_friend_remark":
				// 修改过备注
				getPresenter().getAdapter().clear();
				getPresenter().onRefresh();
				break;
			// Forwarding finished, so multi-select ends.
			case "forward_ok":
				closeMultiSelect();
				break;
			case "mute_screen_record":
				String conversionId = (String) data.data;
				if (TextUtils.equals(conversionId, getChatInfo().getConversionId())) {
					// Takes the stored session for this conversation and applies its mute flags.
					ChatInfo session = SessionManager.getSession(conversionId);
					if (session!=null){
						getPresenter().setChatInfo(session);
						updateRiskAndMute(session);
					}
				}
				break;
			// Enables sending again and removes the waiting message.
			case "stop_ai_session":
				if (TextUtils.equals((String) data.data, getChatInfo().getConversionId())) {
					refreshAiSession();
					getPresenter().removeAiWaitMsg();
				}
				break;
			// Re-reads the user's limits after the server hangs up an AI call.
			case "ai_call_server_hangup":
				if (TextUtils.equals((String) data.data, getChatInfo().getConversionId())) {
					getPresenter().getUserLimits();
				}
				break;
			case "withdraw_msg":
				if (data.data instanceof IMMessage){
					IMMessage msg = (IMMessage) data.data;
					String id1 = msg.getMessageId();
					// Marks the first matching message as withdrawn, unchecked, with the operator
					// copied.
					for (IMMessage message : getPresenter().getAdapter().getAllData()) {
						if (id1.equals(message.getMessageId())) {
							message.setChecked(false);
							message.setMsgStatus(MsgStatus.withdrawing);
							message.setOperator(msg.getOperator());
							break;
						}
					}
				}

				break;
			// Reloads the rooms after one is deleted in this space.
			case "delete_room":
				if (data.array != null) {
					String spaceId1 = (String) data.array[0];
					if (TextUtils.equals(spaceId1, spaceId))
						getPresenter().querySpaceRoomList(null);
				}
				break;
			case "refresh_msg":
				IMMessage message = (IMMessage) data.data;
				if (TextUtils.equals(message.getConversationId(), getChatInfo().getConversionId())) {
					// Updates the row only if the message is in the list.
					int index = getPresenter().getItemIndex(message.getMessageId());
					if (index >= 0) {
						getPresenter().getAdapter().update(message, index);
					}
				}
				break;
			// Refreshes this space.
			case "refresh_space":
				if (data.data instanceof String) {
					var sid = (String) data.data;
					if (TextUtils.equals(sid, spaceId)) getPresenter().refreshSpace(spaceId);
				}
				break;
			// Reloads the rooms after a sort change in this space.
			case "refresh_room_sort":
				if (data.data instanceof String) {
					var sid = (String) data.data;
					// 本空间
					if (TextUtils.equals(sid, spaceId)) getPresenter().querySpaceRoomList(null);
				}
				break;
			// Every incoming message is marked as withdrawn.
			case "all_withdraw_msg":
				for (IMMessage msg : getPresenter().getAdapter().getAllData()) {
					if (msg.getMsgDirect() == MsgDirect.In) {
						msg.setChecked(false);
						msg.setMsgStatus(MsgStatus.withdrawing);
					}
				}
				break;
			// Re-reads the AI session state for this chat.
			case "refresh_wait_session":
				if (TextUtils.equals((String) data.data, getChatInfo().getConversionId())){
					refreshAiSession();
				}
				break;
			// The array holds the play id, the audio bytes and the last-chunk flag; in AI chats
			// every play listener receives them.
			case "ai_voice_stream":
				if (getChatInfo().isRobot()) {
					String uuid = (String) data.array[0];
					byte[] bys = (byte[]) data.array[1];
					boolean isLast = (Boolean) data.array[2];
					for (Map.Entry<String, AudioListener> entry : audioPlayMap.entrySet()) {
						entry.getValue().onAudio(uuid, bys, isLast);
					}
				}
				break;
			// The array holds the play id, the percent and the status; stopPlayingVoice posts 100
			// and status 1.
			case "ai_voice_download":
				if (getChatInfo().isRobot()) {
					String uuid = (String) data.array[0];
					int percent = (Integer) data.array[1];
					int status = (Integer) data.array[2]; // 0为下载中 1为下载完成 其他为下载失败
					for (Map.Entry<String, DownloadListener> entry : audioDownloadMap.entrySet()) {
						DownloadListener listener = entry.getValue();
						if (status == 0) {
							listener.onDownloading(uuid, percent);
						} else if (status == 1) {
							listener.onComplete(uuid);
						} else {
							listener.onFailed(uuid);
						}
					}
				}
				break;
			case "refresh_room":

				if (data.data instanceof ChatInfo) {
					var info = (ChatInfo) data.data;
					var chatInfo = getPresenter().getChatInfo();
					// The open room takes the new ChatInfo; the matching strip item copies the
					// name, avatar, sort number and last message, and its unread count is cleared.
					if (TextUtils.equals(info.getConversionId(), chatInfo.getConversionId())) {

						getPresenter().resetChatInfo(info);
						inputPanel.setChatInfo(info);
					}

					addDisposable(Observable.fromIterable(new ArrayList<>(roomAdapter.getData()))
						.filter(f -> f.getConversionId().equals(info.getConversionId()))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(c -> {
							c.setName(info.getName());
							c.setAvatar(info.getAvatar());
							c.setSortNumber(info.getSortNumber());
							c.setLastMessage(info.getLastMessage());
							c.setUnreadCount(0);
							roomAdapter.notifyDataSetChanged();
							updateSpaceUnReadCount();
						}));
				}
				break;
			case "refresh_msg_list":

				getPresenter().getAdapter().notifyDataSetChanged();
				break;
			// The array holds the space id and an optional room id. The list is refetched, and the
			// room is switched to if it is already in the strip's data.
			case "switch_space_room":
				if (TextUtils.equals((String) data.array[0], spaceId)) { // 本空间
					// 其实是要重新获取房间列表
					getPresenter().getNetRoomList();

					String roomId = "";
					if (data.array.length > 1) {
						roomId = (String) data.array[1];
					}
					if (TextUtils.isEmpty(roomId)) return;
					for (ChatInfo info: roomAdapter.getData()) {
						if (TextUtils.equals(info.getConversionId(), roomId)) {
							changeRoom(info);
							return;
						}
					}

				}
				break;
			// For non-managers in this space, a room whose visibility changed is switched to once
			// it is found in the strip.
			case "visibility":   // 房间是否可见设置
				if (data.data instanceof ChatInfo) {
					final var info = (ChatInfo) data.data;
					var manager = isMyManagerSpace() || isMyOwnerSpace();
					if (info.getSpaceId().equals(getPresenter().getSpaceInfo().getId()) && !manager) {
						// The match is recorded inside the stream and read on completion, after
						// the whole copy was scanned.
						var ab = new AtomicBoolean(false);
						addDisposable(Observable.fromIterable(new ArrayList<>(roomAdapter.getData()))
							.filter(f -> TextUtils.equals(f.getConversionId(), info.getConversionId()))
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(c -> {
								ab.set(true);
							}, e -> {

							}, () -> {
								if (ab.get()) {
									changeRoom(info);
								}
							}));
					}
				}

				break;
		}

	}

	/**
	 * Video mime types become video messages and everything else image messages; a null message is
	 * not sent.
	 */
	private void sendMediaMessage(LocalMedia data, boolean scrollBottom) {
		IMMessage message;
		if (PictureMimeType.isHasVideo(data.getMimeType())) {
			message = MessageBuilder.createVideoMessage(data);
		} else {
			message = MessageBuilder.createImageMessage(data);
		}

		if (message != null) {
			getPresenter().sendMsg(message, false);
		}
		if (scrollBottom) {
			scrollToBottom();
		}
	}


}
