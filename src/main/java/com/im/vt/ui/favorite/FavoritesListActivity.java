/*
 * Shows the user's saved favorites in a paged list, in one of two modes chosen in onCreate. In
 * browse mode, a tap goes to the presenter and a long press opens a forward/delete menu. In
 * forward mode, a conversation id in the intent picks one target chat, and a tap offers to send
 * the item there. Row views are built by mapping an item to a holder class and then to an int view
 * type through the presenter's two lookup tables, and back again. EventBus events refresh, delete
 * or edit rows. Forwarding fetches the target's last sequence, sends the favorite and an optional
 * note after it, then returns a result and closes.
 */
package com.im.vt.ui.favorite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.util.ActivityUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.framework.mvp.model.AbsModel;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.FavoriteModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.model.entity.TextMessage;
import com.im.vt.model.event.FavoriteDeleteEvent;
import com.im.vt.model.event.FavoriteEvent;
import com.im.vt.model.event.FavoriteModifyEvent;
import com.im.vt.model.helper.FavoriteHelper;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.MsgLisenter;
import com.im.vt.model.helper.VTHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.favorite.viewholder.BaseFavoriteViewHolder;
import com.im.vt.ui.favorite.viewholder.FavoriteViewHolderFactory;
import com.im.vt.ui.favorite.viewholder.UnknownFavoriteViewHolder;
import com.im.vt.ui.forward.MsgForwardActivity;
import com.im.vt.ui.forward.fragment.CommonListEntity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.PinyinUtils;
import com.im.vt.utils.PopupUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p/>收藏列表
 */
@RequiresPresenter(FavoritesListPresenter.class)
public class FavoritesListActivity extends NavigationListActivity<FavoritesListPresenter, FavoriteItem> implements FavoriteListener {

    private static final String TAG = "FavoritesListActivity";
    /**
     * Assigned by the generated ButterKnife binding rather than in this class, and exposed through
     * getRvTypes.
     */
    @BindView(R.id.rv_types)
    RecyclerView rvTypes;
    /**
     * The single forward target, built from chatInfo in onCreate and only in forward mode;
     * onContentClick wraps it as the one recipient.
     */
    private CommonListEntity entity;

    /**
     * com.im.vt.ui.favorite.FavoritesListActivity 接受返回码
     */
    public static final int EXTRA_FORWARD_REQUEST_CODE = 1005;


    /**
     * Session found from the conversionId extra; null means browse mode and non-null means forward
     * mode, and the click handlers branch on it.
     */
    private ChatInfo chatInfo;


    /**
     * For each target, asks for the conversation's last sequence and sends two messages in the
     * callback. The favorite goes at sequence + 1 and the view's tag text at sequence + 2, so with
     * a last sequence of 40 they get 41 and 42.
     */
    private void forwardMessages(View view, List<CommonListEntity> datas, String content, int msgType) {
        LogUtil.d(TAG, "content : " + content);
        LogUtil.d(TAG, "datas : " + datas.size());
        for (CommonListEntity listEntity : datas) {
            MessageHelper.getInstance().
                    getLastSequence(listEntity.getCnversationID(), new MessageHelper.SequenceCallBack() {
                        @Override
                        public void onSuccess(long sequence) {
                            // Read inside the callback and per target, so each conversation's own
                            // burn time, encryption and anonymity values are used.
                            int burnAfterReadTime = AbsModel.getInstance(SessionModel.class)
                                    .getBurnAfterRead(listEntity.getCnversationID());
                            boolean encry = AbsModel.getInstance(SessionModel.class)
                                    .getConversationForEncrypted(listEntity.getCnversationID());
                            boolean anonymous = AbsModel.getInstance(SessionModel.class)
                                    .isAnonymous(listEntity.getCnversationID());

                            // The flags go by position: forwardContent names these slots encry,
                            // anonymous and sendForwardContent names them anonymous, encry, so the
                            // value computed as anonymous reaches setAnonymous.
                            // dispatchMessageContent passes them the same way.
                            forwardContent(FavoritesListActivity.this, listEntity,
                                    burnAfterReadTime, anonymous, encry, content, sequence + 1, msgType);
                            dispatchMessageContent(FavoritesListActivity.this, view, listEntity,
                                    burnAfterReadTime, anonymous, encry, sequence + 2);
                        }
                    });
        }
        // Runs as soon as the loop has issued the sequence requests, so the caller gets forwardOK
        // and this activity closes before any send has finished.
        Intent data = new Intent();
        data.putExtra("forwardOK", true);
        // The request-code constant is also used as the result code, so the caller sees resultCode
        // 1005 here rather than RESULT_OK.
        setResult(EXTRA_FORWARD_REQUEST_CODE, data);
        Utils.toast(getString(R.string.forward_ok));
        finish();
    }

    /**
     * Maps a favorite's kind to the chat message type used when forwarding. Link becomes text,
     * since both hold TextMessage JSON (see onContentClick). The switch has no default, so any
     * kind not listed falls through to undef.
     */
    private MsgType getMsgType(FavoriteItem info) {
        switch (info.getType()) {
            case text:
            case link:
                return MsgType.text;
            case image:
                return MsgType.image;
            case file:
                return MsgType.file;
            case audio:
                return MsgType.audio;
            case video:
                return MsgType.video;
            case location:
                return MsgType.location;
            case card:
                return MsgType.card;
            case note:
                return MsgType.note;
        }
        return MsgType.undef;
    }

    /**
     * Static entry that hands its arguments, by position and unchanged, to the instance method.
     */
    public static void forwardContent(FavoritesListActivity activity,
                                      CommonListEntity listEntity,
                                      int burnAfterReadTime,
                                      boolean encry,
                                      boolean anonymous,
                                      String content,
                                      long sequence,
                                      int msgType) {
        activity.sendForwardContent(listEntity, burnAfterReadTime, encry, anonymous, content, sequence, msgType);
    }

    public static void dispatchMessageContent(FavoritesListActivity activity, View view,
                                              CommonListEntity listEntity,
                                              int burnAfterReadTime,
                                              boolean encry,
                                              boolean anonymous,
                                              long sequence) {
        activity.sendMessageContent(view, listEntity, burnAfterReadTime, encry, anonymous, sequence);
    }


    /**
     * Each branch passes the raw content string to the matching MessageBuilder factory; reply
     * content is rebuilt as a plain text message.
     */
    private void sendForwardContent(CommonListEntity listEntity, int burnAfterReadTime, boolean anonymous, boolean encry
            , String content, long sequence, int msgType) {

        final IMMessage msg;
        if (msgType == MsgType.text.getValue()) {
            // 文本类型
            msg = MessageBuilder.createTextMessage(content);
        } else if (msgType == MsgType.image.getValue()) {
            // 图片类型
            msg = MessageBuilder.createImageMessage(content);
        } else if (msgType == MsgType.file.getValue()) {
            // 文件类型
            msg = MessageBuilder.createFileMessage(content);

        } else if (msgType == MsgType.card.getValue()) {
            // 名片类型
            msg = MessageBuilder.createCardMessage(content);

        } else if (msgType == MsgType.audio.getValue()) {
            // 语音类型
            msg = MessageBuilder.createAudioMessage(content);
        } else if (msgType == MsgType.reply.getValue()) {
            // 回复类型
            msg = MessageBuilder.createTextMessage(content);
        } else if (msgType == MsgType.video.getValue()) {
            // 短视频类型
            msg = MessageBuilder.createVideoMessage(content);
        } else if (msgType == MsgType.emoticon.getValue()) {
            // 表情类型
            msg = MessageBuilder.createEmoticonMessage(content);
        } else if (msgType == MsgType.blog.getValue()) {
            // 分享类型
            msg = MessageBuilder.createBlogMessage(content);
        } else if (msgType == MsgType.note.getValue()) {
            // 备忘录和编辑备忘录
            msg = MessageBuilder.createNoteMessage(content);
        } else if (msgType == MsgType.location.getValue()) {
            // 位置类型
            msg = MessageBuilder.createLocationMessage(content);
        } else {
            msg = null;
        }

        // Marked as already transferred and outgoing before the conversation fields are filled in.
        msg.setAttachStatus(AttachStatus.transferred);
        msg.setMsgDirect(MsgDirect.Out);


        msg.setConversationId(listEntity.getCnversationID());
        msg.setSpaceId(listEntity.getSpaceId());
        msg.setConversationType(listEntity.getConversationType());
        // A private chat is addressed to the single receiver id; every other conversation type
        // carries the group member list instead.
        if (msg.getConversationType() == ConversationType.PRIVATE) {
            msg.setReceiver(listEntity.getId());
        } else {
            msg.setGroupMembers(listEntity.getGroupUsers());
        }
        msg.setSequence(sequence);
        // Observers get the message with status forward before the burn, encryption and anonymity
        // values are applied and before it is sent.
        msg.setMsgStatus(MsgStatus.forward);
        VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(msg);

        // The burn-after-read time seeds both the burn setting and the starting countdown.
        msg.setBurnAfterRead(burnAfterReadTime);
        msg.setCountdown(burnAfterReadTime);
        msg.setEncrypted(encry);
        msg.setAnonymous(anonymous);
        // Both callbacks are empty, so send success or failure changes nothing on this screen.
        VTHelper.getInstance().sendEncryMessage(msg, new MsgLisenter() {
            @Override
            public void onSuccess(IMMessage message, String messageId) {

            }

            @Override
            public void onFailed(int code, String desc, IMMessage message) {

            }
        });


    }


    /**
     * Sends the text stored as the view's tag as a plain text message to the same target. A null
     * or empty tag sends nothing, and the sequence + 2 slot then goes unused.
     */
    private void sendMessageContent(View view, CommonListEntity listEntity, int burnAfterReadTime, boolean anonymous, boolean encry
            , long sequence) {

        String content = (String) view.getTag();
        if (TextUtils.isEmpty(content)) return;
        IMMessage message = MessageBuilder.createTextMessage(content);

        message.setConversationType(listEntity.getConversationType());
        message.setConversationId(listEntity.getCnversationID());

        message.setSpaceId(listEntity.getSpaceId());
        if (message.getConversationType() == ConversationType.PRIVATE) {
            message.setReceiver(listEntity.getId());
        } else {
            message.setGroupMembers(listEntity.getGroupUsers());
        }
        message.setSequence(sequence);
        message.setMsgStatus(MsgStatus.forward);
        VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(message);


        message.setBurnAfterRead(burnAfterReadTime);
        message.setCountdown(burnAfterReadTime);
        message.setEncrypted(encry);
        message.setAnonymous(anonymous);
        VTHelper.getInstance().sendEncryMessage(message, new MsgLisenter() {
            @Override
            public void onSuccess(IMMessage message, String messageId) {

            }

            @Override
            public void onFailed(int code, String desc, IMMessage message) {

            }
        });


    }


    /**
     * Title: 长按更多dialog
     */
    public QMUIPopup popupMenu;


    /**
     * Builds the forward and delete labels by joining them with a comma and splitting again. The
     * tapped position indexes names, and the label is matched back to the resource strings by
     * equality to choose the action.
     */
    private void showMoreAction(View view, FavoriteItem favoriteItem) {
        StringBuffer titles = new StringBuffer();
        titles.append(getResources().getString(R.string.forward)).append(",");
        titles.append(getResources().getString(R.string.delete));

        String[] names = titles.toString().split(",");
        if (names == null || names.length == 0) return;
        List<String> items = new ArrayList<>();
        Collections.addAll(items, names);

        popupMenu = PopupUtils.commonList(this, QMUIDisplayHelper.dp2px(150), 0, items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // popupMenu is already assigned here, because the listener can only fire after
                // show on the next line.
                String item = names[position];
                popupMenu.dismiss();
                if (item.equals(getResources().getString(R.string.forward))) {
                    // Text and link favorites forward the plain original text parsed from their
                    // TextMessage JSON. Audio forwards the voice placeholder string instead of the
                    // stored content, and other kinds forward the stored content as is.
                    String msgContent = favoriteItem.getContent();
                    if (favoriteItem.getType() == FavoriteType.link
                            || favoriteItem.getType() == FavoriteType.text)
                        msgContent = ChatUtils.convertToNormalText(AppUtil.fromJson(favoriteItem.getContent(), TextMessage.class).getOriginText());
                    else if (favoriteItem.getType() == FavoriteType.audio) {
                        msgContent = getString(R.string.msg_replay_voice);
                    }
                    MsgForwardActivity.Companion.startActivity(FavoritesListActivity.this, msgContent, FavoriteHelper.getInstance().getMessageType(favoriteItem));
                } else if (item.equals(getResources().getString(R.string.delete))) {
                    // Only the presenter handles deletion here; this method does not touch the
                    // adapter.
                    getPresenter().deleteFavorite(favoriteItem);
                }

            }
        });
        popupMenu.show(view);
    }


    /**
     * Opens in forward mode: the conversion id extra lets onCreate resolve a session, and the
     * result comes back under request code 1005. A fast double click is ignored.
     */
    public static void startActivityForResult(Activity activity, ChatInfo chatInfo) {
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(activity, FavoritesListActivity.class);
            intent.putExtra("conversionId", chatInfo.getConversionId());
            activity.startActivityForResult(intent, EXTRA_FORWARD_REQUEST_CODE);
        }

    }

    /**
     * Opens in browse mode: no conversionId extra is added, so onCreate passes a null id to the
     * session lookup.
     */
    public static void startFavoritesListActivity(Context activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FavoritesListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Turns the chat into a forward target. For type 1 the id is the receiver and a default head
     * name comes from the last name; for other types the id is the conversation id. The
     * conversation id is always copied into CnversationID, which the send methods use for
     * addressing.
     */
    private CommonListEntity toContactCommonEntity(ChatInfo info) {
        CommonListEntity commonListEntity = new CommonListEntity();
        commonListEntity.setAvatar(info.getAvatar());
        if (info.getType() == 1) {
            commonListEntity.setId(info.getReceiver());
            commonListEntity.setDefaultHeadName(AppUtil.getNickName(null, info.getLastName()));
        } else {
            commonListEntity.setId(info.getConversionId());
        }
        commonListEntity.setName(AppUtil.getChatName(info));
        commonListEntity.setConversationType(ConversationType.directionOfValue(info.getType()));
        // The pinyin comes from the name set just above, so setName must run first.
        commonListEntity.setPinyin(PinyinUtils.getSurnamePinyin(commonListEntity.getName()));
        commonListEntity.setGroupUsers(info.getGroupUserList());
        commonListEntity.setCnversationID(info.getConversionId());
        return commonListEntity;
    }


    /**
     * Any added favorite triggers a fresh query, with true passed through to the presenter.
     */
    @Subscribe
    public void favoriteAdd(FavoriteEvent event) {
        getPresenter().queryFavoriteList(true);
    }


    /**
     * Removes the row at the event's position from the adapter only; a negative position is
     * ignored.
     */
    @Subscribe
    public void favoriteDelete(FavoriteDeleteEvent event) {
        if (event.getPosition() > -1) {
            FavoriteItem delItem = getPresenter().getAdapter().getItem(event.getPosition());
            getPresenter().getAdapter().remove(event.getPosition());
            getPresenter().getAdapter().notifyDataSetChanged();
        }
    }


    @Subscribe
    public void favoriteModify(FavoriteModifyEvent event) {
        // Ignored unless the position is non-negative and the new content is non-empty.
        if (event.getPosition() > -1 && !TextUtils.isEmpty(event.getContent())) {

            FavoriteItem modifyItem = getPresenter().getAdapter().getItem(event.getPosition());
            // The adapter's item is changed in place and the list refreshed. The same object is
            // then saved through FavoriteModel, and that subscription is handed to addDisposable.
            modifyItem.setContent(event.getContent());
            getPresenter().getAdapter().notifyItemUpdate(event.getPosition(), modifyItem);
            getPresenter().getAdapter().notifyDataSetChanged();
            addDisposable(AbsModel.getInstance(FavoriteModel.class).updateFavoriteItem(modifyItem).subscribe());
        }
    }

    /**
     * Uses the favorites layout with the progress view, paging and the empty view turned on.
     */
    @Override
    public ListConfig getConfig() {
        return super.getConfig().setContainerLayoutRes(R.layout.activity_favorite_list)
                .setContainerProgressAble(true)
                .setLoadmoreAble(true)
                .setContainerEmptyAble(true);
    }

    public RecyclerView getRvTypes() {
        return rvTypes;
    }

    /**
     * Item to holder class from the factory, then to an int view type from the presenter's table;
     * getViewHolder reverses the last step.
     */
    @Override
    public int getViewType(int position) {
        Class holderClasses = FavoriteViewHolderFactory.getViewHolderByType(getPresenter().getAdapter().getItem(position));
        int viewType = getPresenter().getHolderViewType().get(holderClasses);
        return viewType;
    }


    /**
     * For request 115 with data, the FavoriteItem under "data" is found by id and its row removed.
     * Request 1122 clears the app-wide file browser flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 115 && data != null) {
            FavoriteItem info = (FavoriteItem) data.getSerializableExtra("data");
            int position = getPresenter().getPosition(info.getId());
            getPresenter().getAdapter().remove(position);
        } else if (requestCode == 1122) {
            App.mApp.bmLifecycleActivityCallback.setFileBrowser(false);
        }
    }

    /**
     * Browse mode hands the tap to the presenter. Forward mode shows a confirm dialog for the one
     * target: displayContent is what the dialog shows and msgContent is what gets sent. The two
     * differ only for audio, where the dialog shows the voice placeholder but the stored content
     * is sent.
     */
    @Override
    public void onContentClick(View view, FavoriteItem favoriteItem, int position) {
        if (chatInfo == null) {
            getPresenter().onItemClick(favoriteItem, view, position);
        } else {
            String msgContent = favoriteItem.getContent();
            // text shown in the dialog; for audio it differs from the forwarded content
            String displayContent;
            if (favoriteItem.getType() == FavoriteType.link
                    || favoriteItem.getType() == FavoriteType.text) {
                msgContent = ChatUtils.convertToNormalText(AppUtil.fromJson(favoriteItem.getContent(), TextMessage.class).getOriginText());
                displayContent = msgContent;
            } else if (favoriteItem.getType() == FavoriteType.audio) {
                displayContent = getString(R.string.msg_replay_voice);
            } else {
                displayContent = msgContent;
            }
            // The int value is matched again in sendForwardContent; a link favorite, for example,
            // becomes MsgType.text here.
            int type = getMsgType(favoriteItem).getValue();
            List<CommonListEntity> datas = Collections.singletonList(entity);
            String finalMsgContent = msgContent;

            // The view the dialog passes back to the lambda is the one whose tag becomes the extra
            // text message.
            DialogManager.showForwardDialog(FavoritesListActivity.this, datas, null, displayContent, type, false, view1 -> forwardMessages(view1, datas, finalMsgContent, type));

        }
    }

    /**
     * Always consumes the long press, but the menu appears only in browse mode.
     */
    @Override
    public boolean onContentLongClick(View view, FavoriteItem favoriteItem) {
        if (chatInfo == null) {
            showMoreAction(view, favoriteItem);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLeftDrawable(R.mipmap.icon_new_back);
        setTitle(R.string.mine_favorite);
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        hideBottomLine();
        setTitleViewColor(R.color.white);

        // Registered here and unregistered in onDestroy, so the @Subscribe handlers get events
        // only while the activity is alive.
        EventBus.getDefault().register(this);
        chatInfo = SessionManager.getSession(getIntent().getStringExtra("conversionId"));
        // isForward is static, so every favorite view holder shares the mode, and it stays set
        // until the next onCreate changes it.
        BaseFavoriteViewHolder.isForward = chatInfo != null ? true : false;
        if (chatInfo != null) {
            entity = toContactCommonEntity(chatInfo);
            // Choice mode 2 is set on the adapter only in forward mode.
            getPresenter().getAdapter().setChoiceMode(2);
        } else {
            // Browse mode only: this button leads to MemoActivity through onRightClick.
            setRightDrawable(R.drawable.ic_add_more_white);
        }
    }


    @Override
    public void onRightClick() {
        ActivityUtil.next(this, MemoActivity.class);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Looks up the holder class for the view type and builds it by reflection through its first
     * declared constructor, given only the parent. An unknown type, or any exception while
     * constructing it, falls back to UnknownFavoriteViewHolder, which gets no listener.
     */
    @Override
    public BaseFavoriteViewHolder getViewHolder(ViewGroup parent, int type) {
        Class holderClass = getPresenter().getTypeViewHolder().get(type);
        BaseFavoriteViewHolder viewHolder;
        if (holderClass != null) {
            try {
                Constructor constructor = holderClass.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                viewHolder = (BaseFavoriteViewHolder) constructor.newInstance(parent);
                // Sends the row's clicks and long presses back to onContentClick and
                // onContentLongClick.
                viewHolder.setFavoriteListener(this);
                return viewHolder;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new UnknownFavoriteViewHolder(parent);
    }


}
