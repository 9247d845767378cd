package com.im.vt.ui.chat;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.util.AudioListener;
import com.common.util.GsonUtil;
import com.common.util.Utils;
import com.common.util.event.Event;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.expansion.list.NavigationListFragment;
import com.framework.mvp.model.AbsModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.im.vt.R;
import com.im.vt.databinding.ActivityMsgListBinding;
import com.im.vt.databinding.DialogRoomCheckboxBinding;
import com.im.vt.databinding.DialogRoomMenuBinding;
import com.im.vt.databinding.LayoutAiRecordAudioBinding;
import com.im.vt.db.VtUserCache;
import com.im.vt.ext.ActivityExtKt;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.helper.AudioTextHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.helper.WCHelper;
import com.im.vt.recevier.NetworkState;
import com.im.vt.ui.chat.input.BaseInputPanel;
import com.im.vt.ui.chat.listener.DownloadListener;
import com.im.vt.ui.chat.listener.IReusable;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.listener.MessageWorker;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MatchType;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.view.ReplyHeaderView;
import com.im.vt.ui.meeting.api.DestroyMeeting;
import com.im.vt.ui.meeting.api.InviteExpired;
import com.im.vt.ui.meeting.api.InviteRefuse;
import com.im.vt.ui.meeting.api.QuitMeeting;
import com.im.vt.utils.PermissionsUtils;
import com.im.vt.widget.SettingItemView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(MessagePresenter.class)
public class MessageFragment extends NavigationListFragment<MessagePresenter, IMMessage>
	implements MessageListener, ImageWatcher.Loader, ImageWatcher.OnPictureLongPressListener,
	ImageWatcher.OnPictureClickListener, EasyPermissions.PermissionCallbacks,
	EasyPermissions.RationaleCallbacks, ImageWatcher.OnMenuClickListener,
	MessageWorker, ImageWatcher.OnPicturePageChangedListener, IReusable {

	private final Map<String, AudioListener> audioPlayMap = new HashMap<>();

	private final Map<String, DownloadListener> audioDownloadMap = new HashMap<>();

	private ActivityMsgListBinding    binding;
	private LayoutAiRecordAudioBinding recordBinding;

	@BindView(R.id.tv_name)
	TextView                                tvName;
	public BaseInputPanel                    inputPanel;
	public TextView                          titleView;
	public ViewGroup                         inputContainer;
	private QMUIPopup                        roomPopup;
	private MsgRoomAdapter                   roomAdapter;
	public ReplyHeaderView                   replyHeaderView;
	private SettingItemView                  sivNotDisturb;

	@Override
	public void showRoomDialog(String spaceId, View anchor) {
		addDisposable(AbsModel.getInstance(SpaceModel.class).getRoomList(spaceId)
			.subscribe(list -> showRoomDialog(anchor, list)));
	}

	public void updateRoomUnRead(String conversationId, long unread) {
		// Matching rooms are found off the main thread, but their unread count is set on the main
		// thread.
		addDisposable(Observable.fromIterable(roomAdapter.getData())
			.filter(f -> f.getConversionId().equals(conversationId))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(room -> {
				room.setUnReadCount(unread);
			}));
	}

	public void showRoomMenuDialog(ChatInfo chatInfo) {

		// Only group members get the menu. The check runs before any dialog is built, so nothing
		// is inflated for non-members.
		if (!chatInfo.isInGroup()) return;
		// 房间管理权限
		var manage = chatInfo.isMyManager() || chatInfo.isMyOwner() || getPresenter().isMyOwnerSpace() || getPresenter().isMyManagerSpace();
		// Room type 3 never gets this menu. Types 2 and 4 show it only to someone with manage
		// rights. Any other type reaches the dialog for every group member.
		if (chatInfo.getRoomType() == 3) return;
		if (chatInfo.getRoomType() == 4 || chatInfo.getRoomType() == 2) {
			if (!manage) return;
		}
		var dialog = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog);
		var binding = DialogRoomMenuBinding.inflate(dialog.getLayoutInflater());
		dialog.setContentView(binding.getRoot());

		// Holds the switch from the most recently opened menu, replaced each time the menu is
		// shown.
		sivNotDisturb = binding.sivNotDisturb;
		binding.sivNotDisturb.setCheckedNoEvent(chatInfo.isNoDisturb());

		binding.tvName.setText(chatInfo.getName());

		// Types 1 and 5 keep the do-not-disturb switch and hide room management from non-managers.
		// Every other type hides do-not-disturb, whatever the user's rights.
		if (chatInfo.getRoomType() == 1 || chatInfo.getRoomType() == 5) {
			if (!manage) {
				binding.sivRoomManage.setVisibility(View.GONE);
			}
		} else {
			binding.sivNotDisturb.setVisibility(View.GONE);
		}

		binding.sivRoomManage.setOnClickListener(v -> {
			dialog.dismiss();
			RoomManagerActivity.start(chatInfo.getSpaceId(), chatInfo);
		});
		// The listener is attached only after the initial state was set, so seeding the switch
		// never calls changeDisturb.
		binding.sivNotDisturb.setOnCheckedChangeListener((v, isChecked) -> {
			getPresenter().changeDisturb(isChecked);
		});

		dialog.show();
	}


	@Override
	@AfterPermissionGranted(128)
	public void storageTask() {
		if (hasPhotoPermission()) return;
		PermissionsUtils.requestStoragePermissions(getActivity(), getString(R.string.add_save_perminsson), 128);
	}

	public void upDateReplyHeaderView() {
		if (replyHeaderView != null) {
			replyHeaderView.setHeader(getPresenter().getChatInfo(), getPresenter().getQuoteMessage());
			replyHeaderView.setContent(getPresenter().getChatInfo(), getPresenter().getQuoteMessage());
		}
	}

	public void updateConversationForDrafte() {
		// No draft is saved in reply mode or before the input panel exists. The aith infos are
		// stored as JSON next to the draft text.
		if (getPresenter().isReply() || inputPanel == null) return;
		VTUIHelper.getInstance().updateConversationForDrafte(getPresenter().getChatInfo().getConversionId(),
			inputPanel.getDraft(), GsonUtil.toJson(inputPanel.getAithInfos()));
	}


	public void updateRiskAndMute(ChatInfo info) {
		// Muting turns on if any one of the three flags is set. Otherwise false is passed, which
		// also clears an earlier mute.
		boolean value = info.isMediaRisk() || info.isMuteSelfScreenRecord() || info.isMuteScreenRecord();
		ActivityExtKt.setMuteScreenRecord(this.getActivity(), value);
	}

	public void walletVerify(IMMessage tmpMsg, String preKey, String dlHostUrl) {

		WCHelper.INSTANCE.startConnect(
			((BaseActivity) this.getActivity()),
			result -> {
				// A null result means no signature, so no verification runs and updateVerify is
				// never called.
				if (result != null) {
					WCHelper.INSTANCE.verifyWalletAds(result.getSigned(), preKey, dlHostUrl, verify -> {
						getPresenter().updateVerify(tmpMsg, verify);
					});
				}
			}
		);
	}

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
	 * The chat info travels as a Serializable under the key "chatInfo". Whatever reads the
	 * arguments must use the same key.
	 */
	public static MessageFragment newInstance(ChatInfo info) {
		MessageFragment         fragment = new MessageFragment();
		Bundle                  bundle   = new Bundle();
		bundle.putSerializable("chatInfo", info);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void showRoomDialog(View ancher, List<ChatInfo> data) {
		// Only one room popup can exist at a time. The dismiss callback clears the field so a
		// later call can show it again. While a popup is open, further calls do nothing.
		if (roomPopup != null) return;
		var binding = DialogRoomCheckboxBinding.inflate(getLayoutInflater());
		// The Kotlin function type needs Unit returned. Row clicks are handled by the item click
		// listener set below.
		var adapter = new RoomCheckboxAdapter(info -> {
			return Unit.INSTANCE;
		});
		// With more than 5 rooms, the list is capped at 260dp so it scrolls. With 5 or fewer, the
		// layout's own height is kept.
		if (data.size() > 5) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.recycler.getLayoutParams();
			lp.height = Utils.dip2px(260);
			binding.recycler.setLayoutParams(lp);
		}
		binding.recycler.setAdapter(adapter);
		int paddingLeft = Utils.dip2px(16);
		int paddingRight = Utils.dip2px(16);
		// The divider is 1dp, inset 16dp on each side. The same 16dp values are reused as the
		// popup's edge protection.
		var decoration = new DividerDecoration(Color.parseColor("#992C2D2C"), Utils.dip2px(1), paddingLeft, paddingRight);
		binding.recycler.addItemDecoration(decoration);
		adapter.setNewData(data);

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
		// Shifts the popup 12dp upward in the bottom placement.
		roomPopup.offsetYIfBottom(-QMUIDisplayHelper.dp2px(12));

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
		// Read once per event. Every space-scoped case below compares against this value.
		String spaceId = getPresenter().getChatInfo().getSpaceId();
		switch (data.eventName) {
			case "switch_space":
				// 切换空间
				if (TextUtils.equals((String) data.array[0], spaceId)) {
					getPresenter().refreshSpace(spaceId);
				}
				break;
			case "create_ai_conversation":
				ChatInfo aiInfo = (ChatInfo) data.data;
				// Only the chat whose AI body id matches is touched. Creating swaps in the new
				// info and refreshes the AI info. Editing resets it, empties the list and reloads.
				if (TextUtils.equals(aiInfo.getAiBodyId(), getChatInfo().getAiBodyId())) {
					getPresenter().setChatInfo(aiInfo);
					inputPanel.setChatInfo(aiInfo);

					refreshAiInfo();
				}
				break;
			case "edit_ai_info":
				aiInfo = (ChatInfo) data.data;
				if (TextUtils.equals(aiInfo.getAiBodyId(), getChatInfo().getAiBodyId())) {
					getPresenter().resetChatInfo(aiInfo);
					inputPanel.setChatInfo(aiInfo);
					getPresenter().getAdapter().clear();
					getPresenter().onRefresh();
				}
				break;
			case "ai_bot_update":
				aiInfo = (ChatInfo) data.data;
				if (TextUtils.equals(aiInfo.getAiBodyId(), getChatInfo().getAiBodyId())) {
					getPresenter().setChatInfo(aiInfo);
					inputPanel.setChatInfo(aiInfo);
				}
				break;
			case "voice_play_msg":
				// Recording stops only when the event targets this conversation, a recording is
				// running and the record panel is showing. Afterwards the normal input panel is
				// shown again.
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
				// Needs space id, nickname and user id in that order. Fewer than 3 entries returns
				// from the whole handler. The room list is updated for any user. Our own nickname
				// goes on the chat info, anyone else's into the group nicknames.
				if (data.array == null || data.array.length < 3) return;
				var id = (String) data.array[0];
				var nickName = (String) data.array[1];
				var userId = (String) data.array[2];
				if (id.equals(spaceId)) {
					getPresenter().updateRoomListUserNickName(userId, nickName);
					if (userId.equals(VtUserCache.getInstance().getIdentifier())) {
						getPresenter().getChatInfo().setGroupNickname(nickName);
					} else {
						getPresenter().updateGroupNickName(userId, nickName);
					}
				}

				break;
			case "update_customer_enter":
				if (TextUtils.equals((String) data.data, getChatInfo().getConversionId())){
					// Only customer-enter messages still at status 0 move to 1. The whole list is
					// then redrawn.
					for (var msg: getPresenter().getAdapter().getAllData()) {
						if (msg.getActionStatus() == 0 &&
								msg.getMatchType() == MatchType.PersonCustomerEnter) {
							msg.setActionStatus(1);
						}
					}
					getPresenter().getAdapter().notifyDataSetChanged();
				}
				break;
			case "update_friend_remark":
				// 修改过备注
				getPresenter().getAdapter().clear();
				getPresenter().onRefresh();
				break;
			case "forward_ok":
				closeMultiSelect();
				break;
			case "mute_screen_record":
				String conversionId = (String) data.data;
				if (TextUtils.equals(conversionId, getChatInfo().getConversionId())) {
					// With no session for this conversation, the current chat info and mute state
					// stay unchanged.
					ChatInfo session = SessionManager.getSession(conversionId);
					if (session!=null){
						getPresenter().setChatInfo(session);
						updateRiskAndMute(session);
					}
				}
				break;
			case "stop_ai_session":
				if (TextUtils.equals((String) data.data, getChatInfo().getConversionId())) {
					refreshAiSession();
					getPresenter().removeAiWaitMsg();
				}
				break;
			case "ai_call_server_hangup":
				if (TextUtils.equals((String) data.data, getChatInfo().getConversionId())) {
					getPresenter().getUserLimits();
				}
				break;
			case "withdraw_msg":
				// Messages are matched by id, and the loop stops at the first match. That message
				// is unchecked, marked withdrawing and given the operator from the event.
				if (data.data instanceof IMMessage){
					IMMessage msg = (IMMessage) data.data;
					String id1 = msg.getMessageId();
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
					// A negative index means the message is not in the loaded list, so nothing is
					// updated.
					int index = getPresenter().getItemIndex(message.getMessageId());
					if (index >= 0) {
						getPresenter().getAdapter().update(message, index);
					}
				}
				break;
			case "refresh_space":
				if (data.data instanceof String) {
					var sid = (String) data.data;
					if (TextUtils.equals(sid, spaceId)) getPresenter().refreshSpace(spaceId);
				}
				break;
			case "refresh_room_sort":
				if (data.data instanceof String) {
					var sid = (String) data.data;
					// 本空间
					if (TextUtils.equals(sid, spaceId)) getPresenter().querySpaceRoomList(null);
				}
				break;
			case "all_withdraw_msg":
				// Marks every incoming message in the list as withdrawing, without checking the
				// conversation.
				for (IMMessage msg : getPresenter().getAdapter().getAllData()) {
					if (msg.getMsgDirect() == MsgDirect.In) {
						msg.setChecked(false);
						msg.setMsgStatus(MsgStatus.withdrawing);
					}
				}
				break;
			case "refresh_wait_session":
				if (TextUtils.equals((String) data.data, getChatInfo().getConversionId())){
					refreshAiSession();
				}
				break;
			case "ai_voice_stream":
				// Only robot chats react. The array holds the uuid, the audio bytes and the
				// last-chunk flag. Every registered audio listener receives every chunk.
				if (getChatInfo().isRobot()) {
					String uuid = (String) data.array[0];
					byte[] bys = (byte[]) data.array[1];
					boolean isLast = (Boolean) data.array[2];
					for (Map.Entry<String, AudioListener> entry : audioPlayMap.entrySet()) {
						entry.getValue().onAudio(uuid, bys, isLast);
					}
				}
				break;
			case "ai_voice_download":
				if (getChatInfo().isRobot()) {
					String uuid = (String) data.array[0];
					int percent = (Integer) data.array[1];
					int status = (Integer) data.array[2]; // 0为下载中 1为下载完成 其他为下载失败
					// Every download listener gets the same callback. The percent is passed on
					// only while downloading.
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
					if (TextUtils.equals(info.getConversionId(), chatInfo.getConversionId())) {

						getPresenter().resetChatInfo(info);
						inputPanel.setChatInfo(info);
					}

					// The room list entry is refreshed even when the event is for another room,
					// and its unread count is reset to 0.
					addDisposable(Observable.fromIterable(roomAdapter.getData())
						.filter(f -> f.getConversionId().equals(info.getConversionId()))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(c -> {
							c.setName(info.getName());
							c.setGroupImg(info.getGroupImg());
							c.setSortId(info.getSortId());
							c.setLastMsg(info.getLastMsg());
							c.setUnReadCount(0);
						}));
				}
				break;
			case "refresh_msg_list":

				getPresenter().getAdapter().notifyDataSetChanged();
				break;
			case "switch_space_room":
				// array[1] is an optional room id. When it is missing or empty, only the room list
				// is refetched. Otherwise the room is switched to only if the adapter currently
				// holds it.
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
			case "visibility":   // 房间是否可见设置
				if (data.data instanceof ChatInfo) {
					final var info = (ChatInfo) data.data;
					var manager = isMyManagerSpace() || isMyOwnerSpace();
					if (info.getSpaceId().equals(getPresenter().getSpaceInfo().getId()) && !manager) {
						// Applies only to non-managers in this space. The flag lives in an
						// AtomicBoolean so the lambda can set it. It is read on completion, so
						// changeRoom runs at most once, and only if the room is in the list.
						// Errors are ignored.
						var ab = new AtomicBoolean(false);
						addDisposable(Observable.fromIterable(roomAdapter.getData())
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

	private void sendMediaMessage(LocalMedia data, boolean scrollBottom) {
		IMMessage message;
		// Media with a video mime type becomes a video message, anything else an image message. A
		// null message is not sent, but the scroll still happens.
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

	public class ReplyHeaderViewHeader implements RecyclerArrayAdapter.ItemView {
		public int replyNum;
		public ReplyHeaderViewHeader(int replyNum) {
			this.replyNum = replyNum;
		}

		@Override
		public View onCreateView(ViewGroup parent) {
			// The new view is stored in the fragment field so upDateReplyHeaderView can reach it.
			// The reply count is set after the header content.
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
			// A blank spacer of the given height with zero width.
			view.setLayoutParams(new ViewGroup.LayoutParams(0, height));
			return view;
		}

		@Override
		public void onBindView(View headerView) {

		}
	}
}
