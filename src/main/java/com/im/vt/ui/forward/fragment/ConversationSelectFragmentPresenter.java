/*
 * Loads the recent conversation list, keeps the one-to-one and group chats that can be forwarded
 * to, and fills the adapter with list entries built from them. loadDatas drops system
 * conversations and group conversations with no members, then toContactCommonEntity converts the
 * rest. initData replaces the adapter contents and shows the header buttons. The click listener
 * set in onCreateView reports single picks or selection counts to the view's
 * FragmentwitchListener.
 */
package com.im.vt.ui.forward.fragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.PinyinUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ConversationSelectFragmentPresenter extends
        BaseListFragmentPresenter<ConversationSelectFragment, CommonListEntity> {
    private static final String TAG = "ConversationSelectFragmentPresenter";
    private long lastUpdateTimestamp;

    @Override
    public void onResume() {

        super.onResume();
    }


    private void initData(List<CommonListEntity> contactEntities) {
        // Each refresh replaces the adapter contents; unlike the contact presenter, no selection
        // is restored by id here.
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().addAll(contactEntities);
        getView().addHeader(true);
    }

    private void refreshDatas(List<ChatInfo> chatInfos) {
        initData(toContactCommonEntity(chatInfos));

    }

    /**
     * Converts conversations to list entries, keeping only types 1 and 2.
     */
    private List<CommonListEntity> toContactCommonEntity(List<ChatInfo> chatInfos) {
        List<CommonListEntity> contactCommonEntity = new ArrayList<>();
        if (chatInfos != null) {
            for (ChatInfo chatInfo : chatInfos) {
                CommonListEntity rebackEntity = new CommonListEntity();
                rebackEntity.setAvatar(chatInfo.getAvatar());
                // One-to-one chats use the receiver as id and a default head name built from the
                // last name; other types use the conversation id, which is also stored separately
                // on every entry.
                if (chatInfo.getType() == 1) { // 单聊
                    rebackEntity.setId(chatInfo.getReceiver());
                    rebackEntity.setDefaultHeadName(AppUtil.getNickName(null, chatInfo.getLastName()));
                } else { // 群組
                    rebackEntity.setId(chatInfo.getConversionId());
                }
                rebackEntity.setName(AppUtil.getChatName(chatInfo));
                rebackEntity.setConversationType(ConversationType.directionOfValue(chatInfo.getType()));
                // Entries keep the source conversation order; pinyin is set, but nothing here
                // sorts by it.
                rebackEntity.setPinyin(PinyinUtils.getSurnamePinyin(rebackEntity.getName()));
                rebackEntity.setGroupUsers(chatInfo.getGroupUserList());
                rebackEntity.setCnversationID(chatInfo.getConversionId());
               if (chatInfo.getType() == 1 || chatInfo.getType() == 2){
                   contactCommonEntity.add(rebackEntity);
               }
            }
        }
        return contactCommonEntity;
    }

    public List<CommonListEntity> getSelectedItems() {
        ArrayList<CommonListEntity> returnData = new ArrayList<>();
        List<Integer> is = getAdapter().getSelectedItems();
        List<CommonListEntity> data = getAdapter().getAllData();
        if (is != null && data!=null) {
            for (int i : is) {
                if (i < data.size()) {
                    returnData.add(data.get(i));
                }
            }
        }
        return returnData;
    }

    public void loadDatas() {
        // Results are delivered on the main thread because refreshDatas touches the adapter and
        // view; the subscription is registered with the base presenter through addDisposable.
        addDisposable(AbsModel.getInstance(SessionModel.class).getConversationList(false).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ChatInfo>>() {
            @Override
            public void accept(List<ChatInfo> chatInfos) throws Exception {
                List<ChatInfo> newList = new ArrayList<>();
                for (ChatInfo chatInfo : chatInfos){
                    // && binds tighter than ||, so this skips groups whose member list is null or
                    // empty, and every system conversation.
                    if (chatInfo.getType() == ConversationType.GROUP.getValue() && (chatInfo.getGroupUserList() == null || chatInfo.getGroupUserList().size() == 0) || chatInfo.getType() == ConversationType.SYSTEM.getValue()) {
                        continue;
                    }
                    newList.add(chatInfo);
                }
                refreshDatas(newList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only printed; the list stays as it was.
                throwable.printStackTrace();
            }
        }));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCreateView(@NonNull ConversationSelectFragment view) {
        super.onCreateView(view);

        loadDatas();

        getAdapter().setOnItemClickListener(position -> {
            if (getView().fragmentwitchListener != null) {
                if (getAdapter().getmChoiceMode() == 3) {
                    getView().fragmentwitchListener.onSingleItemClick(getAdapter().getItem(position));

                } else if (getAdapter().getmChoiceMode() == 2) {
                    String tips = getView().fragmentwitchListener.getTips(getAdapter().getSelectedItemCount());
                    // A non-empty tip for the current count means a limit was hit: the item just
                    // selected is deselected and the tip is shown instead of reporting a new size.
                    if (getAdapter().isSelected(position) && !TextUtils.isEmpty(tips)) {
                        getAdapter().switchSelectedState(position);
                        Utils.toast(tips);
                        return;
                    }
                    getView().fragmentwitchListener.onMultipleSelectSizeChange(getAdapter().getSelectedItemCount());
                }
            }
        });
    }

}
