package com.im.vt.ui.chat;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.BindView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FragmentUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.Constant;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.component.imagewatcher.ImageWatcherHelper;
import com.common.util.CommonCallback;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.expansion.list.NavigationListFragment;
import com.framework.mvp.model.AbsModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.im.vt.R;
import com.im.vt.databinding.ActivityMsgListBinding;
import com.im.vt.databinding.DialogOpenRedPacketBinding;
import com.im.vt.databinding.DialogRoomListBinding;
import com.im.vt.databinding.DialogVPassVerifyBinding;
import com.im.vt.databinding.LayoutAiRecordAudioBinding;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.MessageModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.entity.SpaceData;
import com.im.vt.model.helper.LanguageCode;
import com.im.vt.model.helper.WCHelper;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.aishare.AiChatMsgChooseActivity;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.SpaceAttachment;
import com.im.vt.ui.chat.input.BaseInputPanel;
import com.im.vt.ui.chat.listener.IReusable;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.listener.MessageWorker;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.discoverynew.ShareActionType;
import com.im.vt.ui.group.ModifyNameActivity;
import com.im.vt.ui.job.SearchJobFragment;
import com.im.vt.ui.mine.FeedbackActivity;
import com.im.vt.ui.mine.vpass.VPassTaskActivity;
import com.im.vt.ui.redpacket.RedPacketDetailActivity;
import com.im.vt.ui.redpaper.RedPacketStatus;
import com.im.vt.ui.space.join.InviteMemberActivity;
import com.im.vt.ui.space.manage.SpaceManageActivity;
import com.im.vt.ui.space.room.CreateRoomActivity;
import com.im.vt.ui.space.room.RoomSettingActivity;
import com.im.vt.ui.space.share.SpaceQrCodeActivity;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.ImageExt;
import com.im.vt.widget.HBottomSheetDialog;
import com.im.vt.widget.rotate3d.Rotate3dAnimation2;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import io.reactivex.ObservableEmitter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(MessagePresenter.class)
public class MessageFragment extends NavigationListFragment<MessagePresenter, IMMessage>
        implements MessageListener, ImageWatcher.Loader, ImageWatcher.OnPictureLongPressListener, ImageWatcher.OnPictureClickListener,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, ImageWatcher.OnMenuClickListener, MessageWorker, ImageWatcher.OnPicturePageChangedListener, IReusable {
    public TextView titleView;
    public BaseInputPanel inputPanel;
    public ViewGroup inputContainer;
    private ActivityMsgListBinding binding;
    private LayoutAiRecordAudioBinding recordBinding;

    @BindView(R.id.v_strut_line)
    View strutLine;
    @BindView(R.id.v_content_bg)
    View vContentBg;

    private HBottomSheetDialog roomListDialog;
    private QMUIPopup roomPopup;
    private BottomSheetDialog vPassVerifyDialog;
    /**
     * Arguments are set with setArguments so they are kept when the fragment is recreated.
     */
    public static MessageFragment newInstance(Bundle bundle) {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ImageWatcherHelper imageWatcherHelper;// 大图查看帮助类

    private MsgRoomAdapter roomAdapter;

    private String transLanguageCode = LanguageCode.English.getCode();//当前会话的转换语言

    /**
     * Static accessors give outside code that holds the fragment access to private members.
     */
    public static BottomSheetDialog getVPassVerifyDialog(MessageFragment messageFragment) {
        return messageFragment.vPassVerifyDialog;
    }

    public static String getMinuteSecondText(MessageFragment messageFragment, long second) {
        return messageFragment.getMinuteSecond(second);
    }

    public static LayoutAiRecordAudioBinding getRecordBinding(MessageFragment messageFragment) {
        return messageFragment.recordBinding;
    }

    private void openJobSearch() {
        SearchJobFragment searchJobFragment = SearchJobFragment.Companion.newInstance();
        FragmentUtils.add(getParentFragmentManager(), searchJobFragment, R.id.fragment_layout, false, true);
    }

    /**
     * allowed is unboxed and must not be null.
     */
    private void openSpaceIfAllowed(SpaceAttachment attachment, Boolean allowed) throws Exception {
        if (allowed) {
            NavigatorUtil.INSTANCE.toSpace(getContext(), attachment.spaceId, attachment.conversationId, null);
        }
    }

    /**
     * Rooms are matched by conversion id only, not by ChatInfo equality.
     */
    private static boolean isUpdatedRoom(ChatInfo updated, ChatInfo chatInfo) throws Exception {
        return chatInfo.getConversionId().equals(updated.getConversionId());
    }

    /**
     * chatInfo must be in the adapter data; indexOf returns -1 otherwise and set then throws.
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
     * found is set even when nothing is removed, so refreshRoomListIfMissing will not refetch for
     * this change. Removal happens only when the stored entry is hidden and the changed one is
     * visible.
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
     * Refetches from the network only when no stored room matched and the changed room is not
     * visible.
     */
    private void refreshRoomListIfMissing(AtomicBoolean found, ChatInfo changed) throws Exception {
        if (!found.get() && !changed.isVisibility()) {
            this.getPresenter().getNetRoomList();
        }
    }

    private void dismissProgressForMessage(IMMessage message) {
        if (this.getExpansion() != null) {
            this.getExpansion().dismissProgressDialog();
        }
    }

    /**
     * The progress dialog is closed only when an expansion exists, but the image watcher is
     * removed either way.
     */
    private void dismissProgressAndCloseWatcher() {
        if (this.getExpansion() != null) {
            this.getExpansion().dismissProgressDialog();
        }
        this.imageWatcherHelper.removeImageWatcher();
    }

    /**
     * The attachment is cast to ImageAttachment, so this only works for image messages. The
     * extension falls back to jpg when empty: name "a" with ext "" saves as "a.jpg", with ext
     * "png" as "a.png".
     */
    private void saveImageMessage(IMMessage message) {
        FileAttachment msgAttachment = (ImageAttachment) message.getMsgAttachment();
        this.saveImgToGallery(
                msgAttachment.getName() + "." + (TextUtils.isEmpty(msgAttachment.getExt()) ? "jpg" : msgAttachment.getExt()),
                msgAttachment.getUrl()
        );
    }

    private void editInput(View view) {
        this.inputPanel.edit();
    }

    private void showPictureMenu(ImageView view, Uri uri, int pos, String codeResult, int type) {
        this.onMenuClick(view, uri, pos, codeResult, type);
    }

    private void toggleRightMenu() {
        ((SpaceMsgActivity) this.getActivity()).switchRightMenu();
    }

    private void deleteMessages(View view) {
        this.getPresenter().delMsgs();
    }

    /**
     * The chosen code is kept so later translations in this conversation reuse it.
     */
    private Unit translateWithLanguage(IMMessage message, int position, String transLanguageCode) {
        this.transLanguageCode = transLanguageCode;
        this.getPresenter().translateMsg(message, position, this.transLanguageCode);
        return null;
    }

    /**
     * Every path emits exactly one Boolean and never calls onError. A missing file or any other
     * exception is reported as false, the same as a null result from saveToAlbum.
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
     * saved is unboxed, so it must not be null. The progress dialog is closed before either toast.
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
     * All three views fade over 200 ms with linear timing. Hiding shows the strut line and fades
     * out the background and the given view; showing does the opposite. ViewPropertyAnimator
     * starts on its own, so no start() call is needed.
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
     * Only TYPE_SHARING_CONVERSATIONS is handled; other share types do nothing.
     */
    private Unit onShareAction(ShareActionType type) {
        if (type == ShareActionType.TYPE_SHARING_CONVERSATIONS) {
            AiChatMsgChooseActivity.Companion.startActivity(this.requireActivity(), this.getChatInfo(), -1L, null);
        }
        return null;
    }

    private Unit refreshInputState(Boolean changed, Integer value) {
        this.inputPanel.refreshState();
        return null;
    }

    private void showAiBack(DialogInterface dialog) {
        this.binding.ivAiBack.setVisibility(View.VISIBLE);
    }

    private void openFeedback(View view) {
        FeedbackActivity.staticActivity(this.getActivity());
    }

    private void deleteSelectedMessages(View view) {
        this.getPresenter().deleteLocalMessage(this.getSelectedMsg());
    }

    private void forwardMessages(final List messageList, final int index, View view) {
        skipMsgForwardActivity(messageList, index != 0);
    }

    /**
     * The selection is captured before the dialog opens, so confirming forwards what was selected
     * at click time. A clickType of 0 passes false to skipMsgForwardActivity and any other value
     * passes true.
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
     * Restarts the open view's rotation only once progress reaches 1.0; earlier progress values
     * are ignored.
     */
    private static void onRotateProgress(DialogOpenRedPacketBinding ivOpen, Rotate3dAnimation2 animation, float progress, float interval) {
        if (progress >= 1.0f) {
            ivOpen.openView.startAnimation(animation);
        }
    }

    private static void dismissDialog(MaterialDialog material, View view) {
        material.dismiss();
    }

    /**
     * Cancels when the window gains focus (hasFocus true) and does nothing when focus is lost.
     */
    private static void cancelOnFocusLost(Rotate3dAnimation2 ra, boolean hasFocus) {
        if (hasFocus)
            ra.cancel();
    }

    /**
     * Starts the rotation and asks the presenter to open the packet. Both callbacks cancel the
     * rotation before checking whether the fragment is destroyed, so it stops even when nothing
     * else may touch the UI.
     */
    private void openRedPacket(DialogOpenRedPacketBinding ivOpen, final Rotate3dAnimation2 ra, final String redPackId, final MaterialDialog material, final IMMessage imMsg, View view) {
        ivOpen.openView.startAnimation(ra);
        this.getPresenter().openRedPacket(redPackId, new CommonCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean isSuccess) {
                ra.cancel();

                if (MessageFragment.invokeIsDestroy(MessageFragment.this)) return;

                // On true the dialog closes, the detail page opens and the message is stored as
                // RECEIVED. On false only a log line is written and the dialog stays open.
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

                // 17001 shows the expire text and stores EXPIRE, and 17002 shows the not-available
                // text and stores ALL_RECEIVED. 17003 opens the detail page without changing the
                // stored status. Any other code shows the server message.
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
        // Registered after the request is sent; a focus change can stop the rotation before either
        // callback arrives.
        material.setOnWindowFocusChangeListener(focus -> MessageFragment.cancelOnFocusLost(ra, focus));
    }

    private void openRedPacketDetail(MaterialDialog dialog, final String redPackId, View view) {
        dialog.dismiss();
        RedPacketDetailActivity.Companion.startActivity(this.getActivity(), redPackId);
    }

    /**
     * Keeps only rooms with room type 1 that the user is in. When none qualify, no dialog is
     * shown.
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

    private Unit setJinContentFor(ChatInfo chatInfo) {
        this.setJinContent(new JinBlock(chatInfo.getSpaceId(), chatInfo.getConversionId(), chatInfo.getName()));
        return Unit.INSTANCE;
    }

    /**
     * Only checks the tapped row's button; other rows are not unchecked here.
     */
    private static void checkRadio(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        AppCompatRadioButton radioButton = view.findViewById(R.id.btn_check);
        radioButton.setChecked(true);
    }

    private void clearRoomPopup() {
        this.roomPopup = null;
    }

    /**
     * The item is read before the dialog is dismissed.
     */
    private void changeRoomAndDismiss(final RoomMoreAdapter roomMoreAdapter, BaseQuickAdapter adapter, View view, int position) {
        this.changeRoom(roomMoreAdapter.getItem(position));
        this.roomListDialog.dismiss();
    }

    private void dismissRoomListDialog(View view) {
        this.roomListDialog.dismiss();
    }

    private void onCreateRoomClick(View view) {
        this.roomListDialog.dismiss();
        CreateRoomActivity.Companion.startActivity(
                this.requireActivity(),
                this.getPresenter().getSpaceInfo().getId()
        );
    }

    /**
     * Two-step button. The first click switches the dialog into sorting mode: title and label
     * change, and dragging is enabled on room_root. A second click either saves the order or, when
     * dragging is not enabled, just closes the dialog.
     */
    private void onSortClick(final RoomMoreAdapter roomMoreAdapter, final DialogRoomListBinding dialogRoomListBinding, ItemTouchHelper helper, View view) {
        if (roomMoreAdapter.isSorting()) {
            if (roomMoreAdapter.isItemDraggable()) {
                // Maps each conversion id to its position in roomAdapter, e.g. rooms [A, B, C]
                // give {A=0, B=1, C=2}. A repeated id keeps its last index. The dialog stays open
                // while the update is sent.
                final HashMap<String, Integer> sortedMap = new HashMap<String, Integer>();
                for (int i = 0; i < this.roomAdapter.getData().size(); i++) {
                    sortedMap.put(((ChatInfo) this.roomAdapter.getData().get(i)).getConversionId(), i);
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
     * The double-click guard is keyed on the room manage view id. The activity is started before
     * the sheet is dismissed.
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
     * z is the new switch state and is sent unchanged as the no-disturb flag.
     */
    private void onNoDisturbChanged(ChatInfo chatInfo, View view, boolean z) {
        this.getPresenter().addToNoDisturb(chatInfo.getConversionId(), z);
    }

    private void onReportSpaceClick(BottomSheetDialog bsd, SpaceInfoRealm spaceInfoRealm, View view) {
        bsd.dismiss();
        FeedbackActivity.staticReportSpaceActivity(this.getActivity(), spaceInfoRealm.getId());
    }

    private void onInviteMemberClick(BottomSheetDialog bsd, SpaceData spaceData, ChatInfo chatInfo, View view) {
        bsd.dismiss();
        InviteMemberActivity.Companion.startActivity(
                this.requireContext(),
                spaceData,
                chatInfo.getConversionId()
        );
    }

    private static void dismissSpaceDialog(BottomSheetDialog bsd, View view) {
        bsd.dismiss();
    }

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
     * isBelong is passed through so the presenter can handle the space the user belongs to.
     */
    private void onExitClick(final SpaceInfoRealm spaceInfoRealm, View view) {
        this.getPresenter().quitSpace(spaceInfoRealm.getId(), spaceInfoRealm.isBelong());
    }

    /**
     * Owners and managers go to room creation; everyone else gets a confirmation to quit the
     * space.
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

    private void onManageClick(BottomSheetDialog bsd, SpaceData spaceData, View view) {
        bsd.dismiss();
        SpaceManageActivity.Companion.startActivity(
                this.requireActivity(),
                spaceData.getId()
        );
    }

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
     * Clears the first-use flag so the special service is no longer treated as new.
     */
    private static Unit markSpecialServiceUsed() {
        VtUserCache.getInstance().setIsFirstUseSpecialService(false);
        return null;
    }

    private Unit bindWallet(String walletAddress) {
        this.getPresenter().phoneBindWallet(walletAddress);
        return null;
    }

    /**
     * When connectFlag is set, the VPass task page opens with the cached wallet address. Otherwise
     * a wallet connection starts and the returned address is bound. The dialog reference is kept;
     * only onVPassCancel clears it.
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

    private void onVPassCancel(View view) {
        this.vPassVerifyDialog.dismiss();
        // Cleared so getVPassVerifyDialog returns null after a cancel.
        this.vPassVerifyDialog = null;
    }

    /**
     * The animator must produce Integer values. Passing false sets the progress without
     * ProgressBar's own animation, since the ValueAnimator already steps it.
     */
    private static void updateVPassProgress(DialogVPassVerifyBinding binding, ValueAnimator animation) {
        int animatedValue = (Integer) animation.getAnimatedValue();
        binding.pbVPass.setProgress(animatedValue, false);
    }

    /**
     * end() jumps the animator to its final value and fires its end listeners when the dialog goes
     * away.
     */
    private static void endAnimator(ValueAnimator animator, DialogInterface dialog) {
        animator.end();
    }

    private static void dismissWelcomeDialog(BottomSheetDialog bsd, View view) {
        bsd.dismiss();
    }

    private static boolean isSameRoom(String roomId, ChatInfo chatInfo) throws Exception {
        return roomId.equals(chatInfo.getConversionId());
    }

    /**
     * chatInfo must be in the adapter data. The space-wide unread count is recomputed after the
     * row is updated.
     */
    private void updateRoomUnread(long unread, final ChatInfo chatInfo) throws Exception {
        int indexOf = this.roomAdapter.getData().indexOf(chatInfo);
        ((ChatInfo) this.roomAdapter.getData().get(indexOf)).setUnreadCount(unread);
        this.roomAdapter.notifyItemChanged(indexOf);
        this.updateSpaceUnReadCount();
    }

    private Unit bindWalletForMessage(IMMessage message, String first, String second, String walletAddress) {
        this.getPresenter().phoneBindWallet(walletAddress, message, first, second);
        return Unit.INSTANCE;
    }
}
