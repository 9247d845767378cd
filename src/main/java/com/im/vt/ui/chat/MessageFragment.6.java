package com.im.vt.ui.chat;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.common.component.easyrecycleview.HorizontalListener;
import com.common.component.glide.GlideManager;
import com.common.component.imagewatcher.GlideSimpleTarget;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.component.imagewatcher.ImageWatcherHelper;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.NavigationListFragment;
import com.framework.mvp.model.AbsModel;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.databinding.ActivityMsgListBinding;
import com.im.vt.databinding.LayoutAiRecordAudioBinding;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.input.BaseInputPanel;
import com.im.vt.ui.chat.listener.IReusable;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.listener.MessageWorker;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.viewholder.MsgViewHolderFactory;
import com.im.vt.ui.chat.viewholder.TextMsgViewHolder;
import com.im.vt.ui.chat.viewholder.WithdrawMsgViewHolder;
import com.im.vt.ui.discoverynew.ShareManager;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ConvsersationUtil;
import com.im.vt.utils.ImageUtil;
import com.im.vt.utils.MessageUtils;
import com.im.vt.widget.TouchableLinearLayout;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import java.util.List;
import java.util.Locale;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Chat screen for one conversation. It also feeds the full-screen image viewer: it loads pages,
 * handles their clicks and menus, and decides which holder type each message row uses.
 */
@RequiresPresenter(MessagePresenter.class)
public class MessageFragment extends NavigationListFragment<MessagePresenter, IMMessage> implements MessageListener, ImageWatcher.Loader,ImageWatcher.OnPictureLongPressListener,ImageWatcher.OnPictureClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks,ImageWatcher.OnMenuClickListener,MessageWorker, ImageWatcher.OnPicturePageChangedListener, IReusable {

    public TextView titleView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_lastTime)
    TextView tvLastTime;
    @BindView(R.id.tv_feed_back)
    TextView tvFeedBack;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.rv_room)
    RecyclerView rvRoom;
    @BindView(R.id.v_content_bg)
    View vContentBg;

    private boolean multiSelect;
    public BaseInputPanel inputPanel;

    public QMUIPopup listPopup;
    private ImageWatcherHelper imageWatcherHelper;
    private String TAG = "MessageFragment";
    // 图片消息缓存，用于大图浏览
    public List<IMMessage> messageList;
    /**
     * Viewer load callbacks, keyed by the pager position passed to load(). A later load for the
     * same position replaces the earlier callback.
     */
    private final SparseArray<ImageWatcher.LoadCallback> mImageSparseArray;
    public ViewGroup inputContainer;
    public TouchableLinearLayout inputLayout;


    private TextWatcher textWatcher;
    public EmptyFooter emptyFooter;
    private MsgRoomAdapter roomAdapter;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rootView)
    ViewGroup rootView;
    private LayoutAiRecordAudioBinding recordBinding;
    private ActivityMsgListBinding binding;


    /**
     * 复用相同类型的viewHolder
     */
    @Override
    public int getViewType(int position) {
        // Reply mode draws every row as text. Otherwise a message being withdrawn uses the
        // withdraw holder, whatever its own type. Each holder class is then turned into an int
        // view type by the presenter's map, so rows with the same holder share a view type.
        IMMessage imMessage = getPresenter().getAdapter().getItem(position);
        Class<?> viewHolders = getPresenter().isReply() ? TextMsgViewHolder.class :
                imMessage.getMsgStatus() == MsgStatus.withdrawing ? WithdrawMsgViewHolder.class : MsgViewHolderFactory.getViewHolderByType(imMessage);
        return getPresenter().getHolderViewType().get(viewHolders);
    }

    @Override
    public boolean isReusable() {
        // This fragment always reports itself as not reusable.
        return false;
    }

    public boolean handleBackPressed() {
        // Back is handled in this order: multi-select, then the image viewer, then the text
        // viewer. Because of the short-circuit, the text viewer is not asked when the image viewer
        // already took the press. Both helpers are created in initView, so this must not run
        // before it.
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
    public boolean isMyGroup() {
        ChatInfo chatInfo = getPresenter().getChatInfo();
        if (chatInfo != null && chatInfo.isGroup()) {
            // True only for a group chat whose user is still a member. A missing chat info or a
            // one-to-one chat gives false.
            return chatInfo.isInGroup();
        }
        return false;
    }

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
        if (hidden) {
            // INVISIBLE keeps the input area's space in the layout, so the list does not jump when
            // it is hidden.
            inputLayout.setVisibility(View.INVISIBLE);
        } else {
            inputLayout.setVisibility(View.VISIBLE);
        }
    }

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
        // The keyboard is shown even in reply mode; only the banner setup is skipped there.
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
        if (!getPresenter().isReply()) {
            if (inputPanel != null) {
                inputPanel.hideVoiceLayout(isAllForbid);
            }
        }
    }

    public void initTitle(String title) {
        // Title priority is reply, group, system notice, join-group notice, AI assistant, then the
        // plain title. A null title in the last case leaves the current text as it is.
        if (getPresenter().isReply()) {
            tvName.setText(getString(R.string.reply_dialog_title));
            tvLastTime.setVisibility(View.GONE);
        } else if (getPresenter().isGroup()) {
            if (getPresenter().getSpaceInfo() != null) {
                tvName.setText(getPresenter().getSpaceInfo().getSpaceName());
            } else {
                if (TextUtils.isEmpty(title)) {
                    // Group titles append the member count, for example "Team(5)". With an empty
                    // title the default group label is used instead.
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
            // Any default language code containing "zh" takes the Chinese name; every other
            // language takes the English name.
            if (Locale.getDefault().getLanguage().contains("zh")) {
                name = chatInfo.getName();
            } else {
                name = chatInfo.getNameEn();
            }
            if (chatInfo.isAiCustomer()){
                // AI customer chats show the peer first, as "peerName-name".
                tvName.setText(chatInfo.getPeerName() + "-" + name);
            }else {
                tvName.setText(name);
            }
        } else if (title != null) {
            tvName.setText(title);
        }
    }

    private boolean isSpaceRoom;
    @BindView(R.id.tv_newmsg)
    TextView tv_newmsg;
    @BindView(R.id.tv_join_room)
    TextView tvJoinRoom;
    @BindView(R.id.iv_more)
    TextView ivMore;




    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rl_chat_input_panel)
    View viewChatInputPanel;
    @Override
    public void initView(View v) {
        super.initView(v);
        LogUtil.e("开始initView");
        updateRiskAndMute(getChatInfo());
        EventBusUtil.register(this);
        // Binding must come before any @BindView field is used. vContentBg is used just below, and
        // rootView is needed to build the view binding.
        ButterKnife.bind(this, v);
        setNavigationBarBgColor(R.color.color_111111);
        setLeftDrawable(R.drawable.ic_back_white);
        vContentBg.setAlpha(0);
        ChatInfo chatInfo = getChatInfo();
        boolean robot = chatInfo.isRobot();
        binding = ActivityMsgListBinding.bind(rootView);
        recordBinding = binding.aiRecordRoot;
        // Exactly one input layout is chosen: simple for replies, the AI layout for robot chats,
        // the normal one otherwise. inputLayout is used later for the intercept and click hooks.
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

        isSpaceRoom = getPresenter().getSpaceInfo() != null;
        if (isSpaceRoom) {
            hideBottomLine();
            setLeftDrawable(R.drawable.ic_menu_white);
            getNavigationBar().getPlaceBg().setBackgroundResource(R.drawable.bg_pub_space_header);
            // The space header background starts fully transparent.
            getNavigationBar().getPlaceBg().setAlpha(0);
            refreshRoomState();
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_space_title_arrow, 0);
            tvName.setOnClickListener(v1 -> onSpaceTitleClick(v1));
        } else {
            getNavigationBar().setBottomLineColor(getResources().getColor(R.color.color_212221));
            // The room strip only applies to space chats.
            rvRoom.setVisibility(View.GONE);

        }
        if (ConvsersationUtil.isSpaceApplyJoinNotice(getPresenter().getChatInfo().getConversionId())) {
            hideBottomLine();
        }
        refreshMeetingState();
        ViewGroup.LayoutParams layoutParams = getNavigationBar().getLayoutParams();
        layoutParams.height = Utils.dip2px(44);
        getNavigationBar().setLayoutParams(layoutParams);
        roomAdapter = new MsgRoomAdapter();
        roomAdapter.setCheckId(getPresenter().getChatInfo().getConversionId());
        rvRoom.setAdapter(roomAdapter);
        getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Net vertical scroll since the list last went idle. It is reset to 0 at every idle
            // state.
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
                        // When scrolling stops, the more-actions popup is shown again for a text
                        // view that still has a selection.
                        if (getControlClickSpanTextView(MessageFragment.this) != null) {
                            if (getControlClickSpanTextView(MessageFragment.this).isSelectedText()) {
                                MessageFragment.invokeShowMoreAction(MessageFragment.this, getControlClickSpanTextView(MessageFragment.this), getControlClickSpanTextView(MessageFragment.this).imMessage, getControlClickSpanTextView(MessageFragment.this).position);
                            }
                        }
                        scrollDistance = 0;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // A drag that begins with zero or negative net scroll since the last idle
                        // leaves half mode.
                        if (scrollDistance <= 0) {
                            getListView().halfMode(false);
                        }
                        break;
                }

            }
        });
        roomAdapter.setOnItemChildClickListener((adapter, view, position) -> onRoomItemChildClick(adapter, view, position));
        roomAdapter.setOnItemChildLongClickListener((adapter, view, position) -> onRoomItemChildLongClick(adapter, view, position));
        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);//向上滑动去除高度
        if (getChatInfo().isRobot()){
            // Posted so the adjustment runs after the refresh layout has been laid out.
            getListView().getSwipeToRefresh().post(() -> adjustRobotSwipeRefresh());
        }
        getListView().setmHorizontalListener(new HorizontalListener() {
            @Override
            public void onViewHorizontalScroll() {

                hidePanelAndKeyboard();
            }
        });
        // The input panel must exist before the text viewer is built below from its send field.
        initInputPanel();
        initTitle(AppUtil.getChatName(getPresenter().getChatInfo()));
        if (getPresenter().getChatInfo().getBurnAfterRead() > 0) {
            Drawable drawable = getResources().getDrawable(R.mipmap.image_after_burn_title);
            // setCompoundDrawables replaces all four drawables. In a burn-after-read space chat
            // this removes the title arrow set earlier. The icon is sized to 18dp square.
            drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_18), (int) getResources().getDimension(R.dimen.dp_18));
            tvName.setCompoundDrawables(drawable, null, null, null);
        }

        if (getPresenter().isReply()) {
            hideRightView(true);
        } else if (getPresenter().isSystem() || getPresenter().isJobAssistant()) {
            // Only the system-notice chat keeps its input panel among system and job-assistant
            // chats.
            if(!getPresenter().isSystemNotice()){
                viewChatInputPanel.setVisibility(View.GONE);
            }
            // Only the join-group and space-application notice chats get the clear action on the
            // right.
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

        ivMore.setOnClickListener(view -> onMoreClick(view));


        tvFeedBack.setOnClickListener(v1 -> onFeedBackClick(v1));

        imageWatcherHelper = ImageWatcherHelper.with(getActivity(), this)
                .setTranslucentStatus(0);
        imageWatcherHelper.setErrorImageRes(R.mipmap.image_err);
        imageWatcherHelper.setOnPictureLongPressListener(this);
        imageWatcherHelper.setOnPictureClickListener(this);
        imageWatcherHelper.setOnMenuClickListener(this);
        imageWatcherHelper.setOnPicturePageChangedListener(this);
        textWatcher = new TextWatcher(getActivity(), inputPanel.getSendEdt());
        ll_title.setOnClickListener(this);
        tv_newmsg.setOnClickListener(this);
        getListView().setOnTouchListener((v12, event) -> onListViewTouch(v12, event));
        // Space chats load the room list from the local query first, then from the network.
        if (!TextUtils.isEmpty(getPresenter().getChatInfo().getSpaceId())) {
            getPresenter().querySpaceRoomList(null);
            getPresenter().getNetRoomList();
        }

        tvJoin.setOnClickListener(v13 -> onJoinClick(v13));

        shareIv.setOnClickListener(v14 -> onShareClick(v14));

        deleteIv.setOnClickListener(v15 -> onDeleteClick(v15));
        recordBinding.flRecord.setOnClickListener(v16 -> onRecordClick(v16));
        recordBinding.ivRight.setOnClickListener(v17 -> onRecordRightClick(v17));
        inputLayout.setInterceptAction(() -> interceptInputAction());
        inputLayout.setClickListener(view -> onInputLayoutClick(view));
        loadAiThem();
        refreshAiSession();

        shareManager= new ShareManager(requireActivity());
        LogUtil.e("initView结束");
        // This only applies when the host is NewMainActivity. Under any other host the cast fails,
        // the failure is caught and only printed, and the view setup is not affected.
        try {
            ((NewMainActivity) requireActivity()).requestDismissSplashShadow();
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        // The AI detail opens last, after the whole view is set up.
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
        ChatInfo chatInfo = getChatInfo();
        // Theme changes apply only to robot chats.
        if (!chatInfo.isRobot()){
            return;
        }
        boolean isAiFromMain = false;
        Activity activity = MessageFragment.this.getActivity();
        // Opened from MessageActivity, the screen gets its own back button and a 40dp top margin.
        // Other hosts get an 80dp top margin.
        if (activity instanceof MessageActivity){
            isAiFromMain = true;
            binding.ivAiBack.setVisibility(View.VISIBLE);
            binding.ivAiBack.setOnClickListener(view -> onAiBackClick(activity, view));
        }else {
            isAiFromMain = false;

        }
        hideNavigationbar();
        hideBottomLine();
        binding.ivTopShadow.setVisibility(View.VISIBLE);
        // The root is made transparent so the background image behind the list shows through.
        rootView.setBackgroundColor(getContext().getColor(R.color.transparent));
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false).init();
        String background = chatInfo.getBackground();
        if (TextUtils.isEmpty(background)) {
            ivBg.setBackgroundResource(R.drawable.ic_ai_them_bg);
        } else {
            // The default AI background doubles as placeholder and error image, so a failed load
            // looks the same as having no custom background.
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




    @Override
    public void load(Context context, int position, final Uri uri, final ImageWatcher.LoadCallback loadCallback) {

        // The viewer's uri string is matched against message ids. Only the first match is handled.
        // If nothing matches, the callback is never called. Every message in messageList is
        // expected to carry a FileAttachment, or the cast below fails.
        for (IMMessage message : messageList) {
            if (TextUtils.equals(uri.toString(), message.getMessageId())) {
                FileAttachment fileAttachment = (FileAttachment) message.getMsgAttachment();
                boolean isOrigin = true;//表示是否是原图

                // The attachment file is not available yet. Images prefer the preview uri; other
                // files use their own uri. An empty uri leaves the callback untouched.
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
                        // With auto-download off, the page is reported complete and then failed,
                        // so the viewer shows the download icon instead of a spinner.
                        if (!MessageUtils.isCanAutoDownloadMedia(getContext())) {//是否自动下载
                            loadCallback.onProgress(100, 100);
                            loadCallback.onLoadFailed(this.getResources().getDrawable(R.drawable.ic_img_download));
                            return;
                        }
                        // The message is marked transferring before the task is queued, and the
                        // page shows 0 of 100.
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
                    // Images prefer the original url. Failing that they use the preview, marked as
                    // not original. With neither, the empty original url falls through to the
                    // failure branch.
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
                            isOrigin = false;
                        } else {
                            url = imageAttachment.getUrl();
                            width = imageAttachment.getWidth();
                            height = imageAttachment.getHeight();
                        }
                    } else {
                        url = fileAttachment.getUrl();
                        // Non-image attachments take their width and height from the file's
                        // decoded bounds.
                        BitmapFactory.Options ops = ImageUtil.getOptions(fileAttachment.getUrl());
                        width = ops.outWidth;
                        height = ops.outHeight;
                    }
                    if (!TextUtils.isEmpty(url)) {
                        // The viewer is told whether the shown image is the original and how large
                        // it is. The size stays 0 for non-image files.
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

    private ShareManager shareManager;

    @Override
    public void loadData() {
    }

}
