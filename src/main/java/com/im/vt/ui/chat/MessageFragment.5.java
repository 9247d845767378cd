package com.im.vt.ui.chat;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.util.AudioTrackUtil;
import com.common.util.MediaPlayerUtil;
import com.common.util.SimpleCallback;
import com.common.util.UIHandler;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListFragment;
import com.framework.mvp.model.AbsModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.im.vt.R;
import com.im.vt.config.NewFeatureConfig;
import com.im.vt.databinding.ActivityMsgListBinding;
import com.im.vt.databinding.DialogJoinSpaceTipsBinding;
import com.im.vt.databinding.DialogVPassVerifyBinding;
import com.im.vt.databinding.LayoutAiRecordAudioBinding;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.DataHelper;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.helper.AudioTextHelper;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.aidetail.AiDetailActivity;
import com.im.vt.ui.camera.CameraActivity;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.file.FileChooseActivity;
import com.im.vt.ui.chat.input.BaseInputPanel;
import com.im.vt.ui.chat.listener.IReusable;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.listener.MessageWorker;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.view.ReplyHeaderView;
import com.im.vt.ui.chat.viewholder.BaseMsgViewHolder;
import com.im.vt.ui.chat.viewholder.ReplyListTextMsgViewHolder;
import com.im.vt.ui.chat.viewholder.UnknownMsgViewHolder;
import com.im.vt.ui.discoverynew.VlogUtil;
import com.im.vt.ui.favorite.FavoritesListActivity;
import com.im.vt.ui.forward.MsgForwardActivity;
import com.im.vt.ui.login.LoginActivity;
import com.im.vt.ui.space.room.CreateRoomActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.ConvsersationUtil;
import com.im.vt.utils.PermissionsUtils;
import com.im.vt.widget.SettingItemView;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.vt.common.proto.User;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(MessagePresenter.class)
public class MessageFragment extends NavigationListFragment<MessagePresenter, IMMessage>
        implements MessageListener, ImageWatcher.Loader, ImageWatcher.OnPictureLongPressListener,
        ImageWatcher.OnPictureClickListener, EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks, ImageWatcher.OnMenuClickListener, MessageWorker,
        ImageWatcher.OnPicturePageChangedListener, IReusable {

    private ActivityMsgListBinding binding;
    public ViewGroup containerLayout;
    public BaseInputPanel inputPanel;
    public TextView titleView;
    public EmptyFooter emptyFooter;
    private boolean multiSelect;
    @BindView(R.id.multi_select_action)
    ViewGroup multiSelectAction;
    @BindView(R.id.rl_parent_layout)
    ViewGroup parentView;
    private LayoutAiRecordAudioBinding recordBinding;
    private CountDownTimer recordTimer;
    private MsgRoomAdapter roomAdapter;

    private BottomSheetDialog vPassVerifyDialog;


    private SettingItemView sivNotDisturb;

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
                    .finishCallback(() -> {
                        return null;
                    })
                    .show();
        }

    }

    private void showVerifyVPassDialog() {
        vPassVerifyDialog = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog);
        vPassVerifyDialog.setCancelable(false);

        DialogVPassVerifyBinding binding = DialogVPassVerifyBinding.inflate(vPassVerifyDialog.getLayoutInflater());
        vPassVerifyDialog.setContentView(binding.getRoot());

        binding.ivClose.setOnClickListener(v -> {
            vPassVerifyDialog.dismiss();
        });

        AtomicBoolean goToTask = new AtomicBoolean(false);

        if (VtUserCache.getInstance().hasWcAddress()) {
            binding.ivVerifyWallet.setImageResource(R.mipmap.ic_verify_wallet_ok);
            binding.tvVerifyWallet.setTextColor(getResources().getColor(R.color.colorYellow));
            binding.vPointWallet.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_yellow));
            binding.pbWallet.setProgress(100, false);

            binding.tvAction.setEnabled(false);
            binding.tvAction.setText(R.string.str_verifying);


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
            binding.tvAction.setText(R.string.str_bind_wallet);
        }
        binding.tvAction.setOnClickListener(v -> {
            getVPassVerifyDialog(this).dismiss();
            if (goToTask.get()) {

                new SpecialServiceGuideHelper(this).jumpTaskCenter(getActivity());
            } else {
                new AlertDialog.Builder(requireActivity())
                        .setMessage(Constant.APP_ACTION_SHOW_CONNECTOR)
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok, null)
                        .show();

                VtUserCache.getInstance().approve(true, Constant.APP_ACTION_SHOW_CONNECTOR);
            }
        });


        vPassVerifyDialog.show();
    }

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

    private void skipToAiDetails(ChatInfo chatInfo) {
        AiDetailActivity.Companion.startActivity(getActivity(), chatInfo.getConversionId(), chatInfo.getAiBotId());
    }


    private void skipToLogin() {
        if (getChatInfo().isRobot()) {
            if (!VtUserCache.isLogin()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }


    private void startRecordAudio() {
        stopPlayingVoice();
        handleRecordTimeout();
        recordBinding.llTips.setVisibility(View.VISIBLE);
        recordBinding.ivRecord.setVisibility(View.GONE);

        recordBinding.animVoice.setVisibility(View.VISIBLE);
        recordBinding.animVoice.setEnabled(true);
        recordBinding.animVoice.setColor(Color.parseColor("#FFD3A03F"), Color.parseColor("#FFFDDD9D"), true);
    }


    public static void stopPlayingVoice() {
        String tempMsgId = DataHelper.getPlayVoice().getMsgId();
        AudioTrackUtil.release();
        MediaPlayerUtil.release();
        DataHelper.clearPlayVoice();
        EventBusUtil.post("ai_voice_download", tempMsgId, 100, 1);

    }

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

    private void switchAiOrPerson(SimpleCallback<Boolean> callback) {
        ((MessagePresenter) getPresenter()).switchAiOrPerson(callback);
    }

    /**
     * 拨打语音，弹出语音界面
     */
    private void toP2PCall(boolean isVideoChat) {
        if (!ChatUtils.hasRemotePeer() && getPresenter().isPrivate()) {
            ChatUtils.startVoiceOrVideoChat(getActivity(), isVideoChat,
                    getPresenter().getChatInfo().getConversionId(), getPresenter().getChatInfo().getReceiver());
        }
    }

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

    public void addFooter(int height) {
        removeFooter();
        emptyFooter = new EmptyFooter(height);
        getPresenter().getAdapter().addFooter(emptyFooter);
    }

    public void addHeader(int replyNum) {
        ReplyHeaderViewHeader header = new ReplyHeaderViewHeader(replyNum);
        getPresenter().getAdapter().addHeader(header);
    }

    public void addToNoDisturb(String id, boolean setNoDisturb) {
        if (sivNotDisturb != null && setNoDisturb != sivNotDisturb.isChecked()) {
            sivNotDisturb.setCheckedNoEvent(setNoDisturb);
        }
        addDisposable(Observable.fromIterable(roomAdapter.getData())
                .filter(chatInfo -> chatInfo.getConversionId().equals(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    ConvsersationUtil.uIUpdateMuteState(v, setNoDisturb);
                    roomAdapter.notifyDataSetChanged();
                }));
    }

    /**
     * 添加水印
     *
     * @param flag true or false
     */
    public void addWaterMark(boolean flag) {
        AppUtil.addWaterMark(getContentView(), flag);

    }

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

    public void closeMultiSelect() {
        multiSelect = false;
        multiSelectAction.setVisibility(View.GONE);
        for (IMMessage message : getPresenter().getAdapter().getAllData()) {
            message.setChecked(false);
        }
        getPresenter().getAdapter().notifyDataSetChanged();

    }

    @Override
    public void collectTask() {
        FavoritesListActivity.startActivityForResult(getActivity(), getPresenter().getChatInfo());
    }


    public boolean dispatchKeyEvent(KeyEvent event) {
        return (dispatchKeyEventPanel(event));
    }

    public boolean dispatchKeyEventPanel(KeyEvent event) {
        return inputPanel.dispatchKeyEvent(event);
    }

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

    public void fillRoom(List<ChatInfo> data) {
        refreshRoomState();
        roomAdapter.setNewData(data);
        addDisposable(Observable.fromIterable(roomAdapter.getData())
                .filter(chatInfo -> TextUtils.isEmpty(chatInfo.getDomainId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatInfo -> {
                    roomAdapter.setNewData(data);
                }));

    }

    @Override
    public void followAi() {
        if (VtUserCache.isLogin()) {
            getPresenter().followAi();
        } else {
            skipToLogin();
        }

    }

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

    public List<AitBlock> getAitBlock() {
        return getAitBlocks();
    }


    public List<AitBlock> getAitBlocks() {
        return inputPanel.getAitBlocks();
    }

    @Override
    public ChatInfo getChatInfo() {

        return getPresenter() != null ? getPresenter().getChatInfo() : null;
    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig()
                .setStartWithProgress(false)
                .setContainerEmptyAble(false)
                .setRefreshAble(true)
                .setLoadmoreAble(getChatInfo().isRobot())
                .setContainerLayoutRes(R.layout.activity_msg_list);
    }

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

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewtype) {
        if (getPresenter().isReply()) {
            BaseMsgViewHolder viewHolder = new ReplyListTextMsgViewHolder(parent);
            viewHolder.setMessageListener(this);
            return viewHolder;
        }
        Class<BaseMsgViewHolder> aClass = getPresenter().getTypeViewHolder().get(viewtype);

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


    public class ReplyHeaderViewHeader implements RecyclerArrayAdapter.ItemView {
        public int replyNum;

        public ReplyHeaderViewHeader(int replyNum) {
            this.replyNum = replyNum;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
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

    public class EmptyFooter implements RecyclerArrayAdapter.ItemView {
        public int height;

        public EmptyFooter(int height) {
            this.height = height;
        }

        @Override
        public View onCreateView(ViewGroup parent) {

            View view = new View(getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    0,
                    height));
            return view;
        }


        @Override
        public void onBindView(View headerView) {
        }
    }
}
