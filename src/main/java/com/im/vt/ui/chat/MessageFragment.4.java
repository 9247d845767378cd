package com.im.vt.ui.chat;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.util.SimpleCallback;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.NavigationListFragment;
import com.framework.mvp.expansion.overlay.ViewExpansionDelegate;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.im.vt.R;
import com.im.vt.app.config.AppConfig;
import com.im.vt.databinding.DialogOpenRedPacketBinding;
import com.im.vt.databinding.DialogRoomListBinding;
import com.im.vt.databinding.DialogSpaceInfoBinding;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.media.MessageAudioControl;
import com.im.vt.model.DataHelper;
import com.im.vt.model.entity.AiSession;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.PlayState;
import com.im.vt.model.entity.PlayVoice;
import com.im.vt.model.entity.ResponseState;
import com.im.vt.model.entity.SpaceData;
import com.im.vt.model.helper.AiHelper;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.aiidentity.voice.AiVoice;
import com.im.vt.ui.aiidentity.voice.SoundTrainState;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.chat.input.BaseInputPanel;
import com.im.vt.ui.chat.listener.IReusable;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.listener.MessageWorker;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.redpaper.RedPacketStatus;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.PopupUtils;
import com.im.vt.widget.ControlClickSpanTextView;
import com.im.vt.widget.HBottomSheetDialog;
import com.im.vt.widget.bottomPopupDialog.BottomItem;
import com.im.vt.widget.bottomPopupDialog.BottomPopupDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIBasePopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(MessagePresenter.class)
public class MessageFragment extends NavigationListFragment<MessagePresenter, IMMessage> implements
        MessageListener, ImageWatcher.Loader,
        ImageWatcher.OnPictureLongPressListener,
        ImageWatcher.OnPictureClickListener,
        EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks,
        ImageWatcher.OnMenuClickListener, MessageWorker, ImageWatcher.OnPicturePageChangedListener, IReusable {

    private ControlClickSpanTextView controlClickSpanTextView;
    private boolean multiSelect;
    @BindView(R.id.multi_select_action)
    ViewGroup multiSelectAction;
    public BaseInputPanel inputPanel;
    public QMUIPopup listPopup;
    private ViewExpansionDelegate redPacketDialog;
    public TextView titleView;
    @BindView(R.id.rv_room)
    RecyclerView rvRoom;


    @BindView(R.id.tv_name)
    TextView tvName;

    private HBottomSheetDialog roomListDialog;
    private MsgRoomAdapter roomAdapter;

    private void openMultiSelect(IMMessage imMessage) {
        // The panel, keyboard and any playing audio are stopped before entering selection mode.
        hidePanelAndKeyboard();
        MessageAudioControl.getInstance().stopAudio();
        // The flag is set before the refresh so that every row is redrawn in selection mode. This
        // is why the whole list is refreshed rather than a single item.
        multiSelect = true;
        imMessage.setChecked(true);
        multiSelectAction.setVisibility(View.VISIBLE);
        getPresenter().getAdapter().notifyDataSetChanged();
    }


    /**
     * 刷新ai信息
     */
    private void refreshAiInfo() {
        // The presenter may not exist yet, in which case nothing is refreshed. Only robot chats
        // reload AI info, and the input panel receives the result.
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
        rvRoom.setVisibility(isMySpace() ? View.VISIBLE : View.GONE);
    }


    /**
     * 图片保存到相册
     */
    private void saveImgToGallery(String fileName, String fileUrl) {
        // The download runs on an IO thread, and onImgSaved receives the Boolean result on the
        // main thread.
        addDisposable(Observable.create((ObservableOnSubscribe<Boolean>) emitter
                -> MessageFragment.this.downloadAndSaveImg(fileUrl, fileName, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onImgSaved));
    }

    private boolean sendRecord;

    private void selectMediaType() {
        final Intent intent = new Intent();
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/*", "audio/*", "text/*"});
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);

        try {
            // The picker is tried with ACTION_OPEN_DOCUMENT first, then with ACTION_GET_CONTENT on
            // the same intent with its type and MIME-type extras intact. Both use request code
            // 11223, so the result handler treats both the same. If neither activity exists, only
            // a toast is shown.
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


    private void sendMediaMessage(List<LocalMedia> medias) {
        if (medias == null) {
            return;
        }

        // Each item is sent with false, and the list scrolls once after the loop rather than after
        // each item. A null list does nothing; an empty list still scrolls.
        for (LocalMedia media : medias) {
            sendMediaMessage(media, false);
        }
        scrollToBottom();
    }

    private void sendRecordAudioMsg(String events, List<byte[]> pcmRecords) {
        // Blank or whitespace-only text is rejected before anything is sent or written. A null
        // events value would throw here.
        if (events.trim().isEmpty()) {
            Utils.toast(R.string.disallow_empty_msg);
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(events);
        message.setAiVoice(false);
        sendMsg(message, false);
        String msgId = message.getMessageId();
        String conversionId = getChatInfo().getConversionId();

        // The PCM file is named after the sent message's id, for example
        // "<downloadPath>/<msgId>.pcm", which ties the voice to that message.
        String fileName = AppConfig.getDownloadPath() + "/" + msgId + ".pcm";
        // Any earlier file for this message id is deleted first, because the chunks below are
        // written in append mode and would otherwise follow stale data. An empty pcmRecords list
        // leaves an empty file.
        FileUtils.createFileByDeleteOldFile(fileName);
        // Chunks are appended in list order, so the file is the recording in sequence.
        for (byte[] bytes : pcmRecords) {
            FileIOUtils.writeFileFromBytesByStream(fileName, bytes, true);
        }
        MessageHelper.getInstance().saveVoiceToMsg(message, new File(fileName));
        // Only once the voice is attached does this conversation start waiting for a voice reply,
        // with playback marked Prepare.
        AiHelper.addWaitVoiceTimer(conversionId, null);
        DataHelper.setPlayVoice(new PlayVoice(conversionId, "", AppUtil.getTimeForMM(), PlayState.Prepare));
    }

    /**
     * Both states show the same description text. Enabled shows the open button; otherwise the
     * detail link is shown instead.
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

    private void showDeleteDialog() {
        DialogManager.showCenterConfirmDialog(getActivity(), getString(R.string.str_del_tip), getString(R.string.dialog_cancel), getString(R.string.delete), (view) -> {
            this.onDeleteConfirmed(view);
        });
    }

    private void showFindReply(View view, IMMessage message) {
        ArrayList<String> items = new ArrayList();
        items.add(this.getString(R.string.location_text));
        listPopup = PopupUtils.commonListBlack(this.getContext(), QMUIDisplayHelper.dp2px(120), 0, items, new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View childView, int position, long r4) {
                MessageFragment.this.listPopup.dismiss();
                // A forwarded reply jumps to its original room by event, passing space id, origin
                // room id and sequence. Any other reply loads the quoted message in this
                // conversation.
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
            this.onForwardItemClick(itemView, position);
        });
    }

    private void showMoreAction(View view, IMMessage message, int pos) {
        // For span text, enable is true only when the whole text is selected; any other view
        // counts as fully selected. A partial selection hides delete, reply, withdraw and
        // translate and offers select-all instead.
        boolean isSpanText = view instanceof ControlClickSpanTextView;
        boolean enable = true;
        if (isSpanText) {
            this.controlClickSpanTextView = (ControlClickSpanTextView) view;
            enable = this.controlClickSpanTextView.isSelectedAllText();
        }

        ChatInfo sessionId = this.getChatInfo();
        List<Pair> data = new ArrayList();
        // In private chats, favorite, reply and withdraw are left out of the menu.
        boolean needBlure = !getPresenter().isPrivateMsg();
        message.getBurnAfterRead();
        // Red packets offer only delete, plus share once the status is anything other than
        // NOT_USE. Reply and system conversations offer only delete. Multi-select is appended
        // after every branch for non-robot chats.
        if (message.getMsgType() == MsgType.redpaper) {
            data.add(Pair.create(R.mipmap.icon_pop_delete, this.getString(R.string.del_tips)));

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

            // Withdraw rights count as admin if the user owns or manages either this chat or its
            // space.
            boolean isAdmin = this.getChatInfo().isOwnerOrManager() || this.getPresenter().isOwnerOrManagerSpace();
            if (MessageHelper.getInstance().checkCanWithDrawing(message, isAdmin) && needBlure && enable && !sessionId.isRobot()) {
                data.add(Pair.create(R.mipmap.icon_pop_retans, this.getString(R.string.withdraw)));
            }

            if (MessageHelper.getInstance().checkCanTranslate(message) && enable && !sessionId.isRobot()) {
                data.add(Pair.create(R.mipmap.icon_pop_translate, this.getString(R.string.str_translate)));
            }

            data.add(Pair.create(R.mipmap.icon_pop_id, this.getString(R.string.copy_id)));
        }
        if (!sessionId.isRobot()) {
            data.add(Pair.create(R.mipmap.icon_pop_multi_select, this.getString(R.string.mu_select)));
        }


        AiSession session = VtUserCache.getInstance().getAiSession(getChatInfo().getConversionId());
        // Favorite-audio is offered only on incoming messages while no AI response is pending,
        // meaning there is no session or its state is None. For an AI identity it also requires
        // the voice to have finished training (Complete); for an AI assistant it has no further
        // condition.
        if (message.getMsgDirect() == MsgDirect.In && (session == null || session.getResponseState() == ResponseState.None)) {
            if (getPresenter().isAiIdentity()) {
                AiVoice aiVoice = VtUserCache.getInstance().getAiIdentity().getAiVoice();
                boolean haveVoice = !(aiVoice == null || aiVoice.getSoundState() != SoundTrainState.Complete);
                if (haveVoice) {
                    data.add(Pair.create(R.drawable.ic_voice_cricle, getString(R.string.favorite_audio)));
                }
            } else if (getPresenter().isAiAssistant()) {
                data.add(Pair.create(R.drawable.ic_voice_cricle, getString(R.string.favorite_audio)));
            }
        }

        // Stop is the counterpart of favorite-audio. It is offered on incoming robot messages only
        // while a response is in progress, so the two never appear together for the same session.
        if (getChatInfo().isRobot() && message.getMsgDirect() == MsgDirect.In && session != null && session.getResponseState() != ResponseState.None) {
            data.add(Pair.create(R.drawable.ic_stop_circle, getString(R.string.stop)));
        }

        if (data.size() > 0) {
            // The vertical offsets line the popup up with the highlighted span: the top distance
            // is passed as given and the bottom distance is negated. Views without span text use
            // zero for both.
            this.createQMUIListPopup(view, message, data, pos,
                    isSpanText ? this.controlClickSpanTextView.getHightlightStartToParentTop() : 0,
                    isSpanText ? -this.controlClickSpanTextView.getHightlightEndToParentBottom() : 0);
            if (isSpanText) {
                // The selection is cleared only when the dismissing touch lands outside the text
                // view's on-screen bounds, edges included. A touch inside the text keeps the
                // partial selection, so the user can adjust it and long-press again.
                this.listPopup.onBeforeDismiss(new QMUIBasePopup.OnBeforeDissmissListener() {
                    public void onDissmiss(int rawX, int rawY) {
                        int[] location = new int[2];
                        MessageFragment.this.controlClickSpanTextView.getLocationOnScreen(location);
                        int trueStartX = location[0];
                        int trueStartY = location[1];
                        int trueEndX = trueStartX + MessageFragment.this.controlClickSpanTextView.getWidth();
                        int trueEndY = trueStartY + MessageFragment.this.controlClickSpanTextView.getHeight();
                        if (rawX < trueStartX || rawX > trueEndX || rawY < trueStartY || rawY > trueEndY) {
                            ((ControlClickSpanTextView) view).clearSelectText();
                        }

                    }
                });
            }
        }

    }

    private void showRedPacketLoading() {
        redPacketDialog = getExpansion().shouldDelay(0);
        redPacketDialog.showProgressDialog("");
    }

    private void showRoomListDialog() {
        DialogRoomListBinding listBinding = DialogRoomListBinding.inflate(getLayoutInflater());
        roomListDialog = new HBottomSheetDialog(requireContext(), R.style.BottomPopupDialogStyle);
        roomListDialog.setContentView(listBinding.getRoot());
        roomListDialog.setCancelable(true);
        // The sheet opens fully expanded instead of at its peek height.
        roomListDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        WindowManager.LayoutParams layoutParams = roomListDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.5f;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        roomListDialog.getWindow().setAttributes(layoutParams);
        // Sort-save and add-room are visible only to owners or managers of the space.
        listBinding.tvSortSave.setVisibility(isMyOwnerSpace() || isMyManagerSpace() ? View.VISIBLE : View.GONE);
        RoomMoreAdapter adapter = new RoomMoreAdapter(roomAdapter.getData());
        listBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> this.onRoomItemClick(adapter, adapter1, view, position));

        // Drag support lets rows be reordered in the dialog. The sort-save handler receives the
        // helper and binding along with the adapter.
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(listBinding.recyclerView);
        listBinding.ivClose.setOnClickListener(v -> this.onRoomListCloseClick(v));
        listBinding.clAddRoom.setVisibility(isMyOwnerSpace() || isMyManagerSpace() ? View.VISIBLE : View.GONE);
        listBinding.clAddRoom.setOnClickListener(v -> this.onAddRoomClick(v));
        listBinding.tvSortSave.setOnClickListener(v -> this.onRoomSortSaveClick(adapter, listBinding, mItemTouchHelper, v));
        roomListDialog.show();
    }

    private void showSpaceDialog() {
        // The space dialog opens only for spaces the user belongs to; the room strip follows the
        // same rule.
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
        // The sheet spans the full display width.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        bottomSheetDialog.getWindow().setAttributes(layoutParams);

        final SpaceInfoRealm spaceInfo = getPresenter().getSpaceInfo();

        binding.ivAvatar.setImageUrl(spaceInfo.getAvatar(), R.drawable.icon_space_default_avatar);
        binding.tvName.setText(spaceInfo.getSpaceName());
        String intro = spaceInfo.getIntro();
        binding.tvDesc.setText(TextUtils.isEmpty(intro) ? getString(R.string.no_intro) : intro);

        binding.tvReport.setOnClickListener(v -> this.onSpaceReportClick(bottomSheetDialog, spaceInfo, v));

        // For plain members, settings are hidden and the create-room button is relabelled and
        // restyled as quit-space. It keeps the create-room click handler.
        if (!isMyOwnerSpace() && !isMyManagerSpace()) {
            binding.tvSpaceSetting.setVisibility(View.GONE);
            binding.tvCreateRoom.setText(R.string.str_quit_space);
            binding.tvCreateRoom.setTextColor(getResources().getColor(R.color.colorQuit));
            binding.tvCreateRoom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_quit_space, 0, 0);
        }

        ChatInfo chatInfo = getPresenter().getChatInfo();
        // Invite stays visible if joining by QR code is allowed or the user manages the space or
        // room.
        if (!chatInfo.isAddGroupByQrCode() && !isMyManagerSpace() && !isMyManagerRoom()) {
            binding.tvInvite.setVisibility(View.GONE);
        }

        SpaceData spaceData = SpaceData.Companion.convert(spaceInfo);

        // Rooms are appended to spaceData when the callback runs, possibly after the dialog is
        // shown. The handlers below read spaceData only when clicked.
        getPresenter().querySpaceRoomList(new SimpleCallback<List<ChatInfo>>() {
            @Override
            public void onSuccess(List<ChatInfo> data) {
                for (ChatInfo datum : data) {
                    spaceData.getRooms().add(datum);
                }
            }
        });

        binding.tvInvite.setOnClickListener(v -> this.onSpaceInviteClick(bottomSheetDialog, spaceData, chatInfo, v));
        binding.tvNotify.setOnClickListener(v -> onSpaceNotifyClick(bottomSheetDialog, v));
        binding.ivQrCode.setOnClickListener(v -> this.onSpaceQrCodeClick(bottomSheetDialog, spaceData, chatInfo, v));
        binding.tvCreateRoom.setOnClickListener(v -> this.onCreateRoomClick(bottomSheetDialog, spaceInfo, v));
        binding.tvSpaceSetting.setOnClickListener(v -> this.onSpaceSettingClick(bottomSheetDialog, spaceData, v));
        binding.sivNickName.setOnClickListener(v -> this.onNickNameClick(bottomSheetDialog, spaceInfo, v));

        bottomSheetDialog.show();
    }
}
