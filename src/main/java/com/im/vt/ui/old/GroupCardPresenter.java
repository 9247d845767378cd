/*
 * Keeps a list of group chats in step with the group service. On view creation it fetches the
 * group list once through GroupMannager and fills the adapter, then registers groupObserver so
 * that later group events (removal, info change, remark change, member change) patch the matching
 * adapter row in place. onDestroy unregisters the observer. Each patch first releases
 * CombineHelper's cached entry for that conversation under the app cache path, then finds the row
 * by conversion id with a linear scan and changes only the first match.
 */
package com.im.vt.ui.old;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.config.AppConfig;
import com.im.vt.model.GroupMannager;
import com.im.vt.model.GroupModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ConversationGroupObserver;
import com.im.vt.network.BaseCallback;
import com.othershe.combinebitmap.helper.CombineHelper;
import com.vt.common.proto.ConversationCommonData;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GroupCardPresenter extends BaseListFragmentPresenter<GroupCardFragment, ChatInfo> {
    private String TAG ="GroupListFragmentPresenter";
    /**
     * Start timestamp sent to getGroupInfoList; it is never reassigned in this class, so each call
     * of getGroupList sends 1.
     */
    private long lastUpdateTimestamp = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so group events stop reaching this
        // presenter once it is destroyed.
        registerObserver(false);
    }

    @Override
    public void onCreateView(@NonNull GroupCardFragment view) {
        super.onCreateView(view);
        // The list is requested before the observer is registered; an event that arrives before
        // the asynchronous result lands finds no matching row and changes nothing.
        loadLocalDatas();
        registerObserver(true);

    }

    /**
     * True adds groupObserver to the shared conversation observable and false removes it; both
     * calls pass the same field instance.
     */
    private void registerObserver(boolean isRegister) {
        VTUIHelper.getInstance().getConversationObservable()
                .registerConversationGroupObserver(groupObserver,isRegister);
    }

    /**
     * These static dispatch helpers only forward to the matching private method, so the anonymous
     * observer and callbacks reach presenter methods through an explicit instance.
     */
    public static void dispatchUpdateGroupMember(GroupCardPresenter p, String conversionId) {
        p.updateGroupMember(conversionId);
    }

    public static void dispatchUpdateGroupInfo(GroupCardPresenter p, String conversionId
            , String notice, String name, String avatar) {
        p.updateGroupInfo(conversionId, notice, name, avatar);
    }

    public static void dispatchRemoveGroup(GroupCardPresenter p, String conversionId) {
        p.removeGroup(conversionId);
    }

    public static void dispatchInitAdapter(GroupCardPresenter p, List<ChatInfo> rsp) {
        p.initAdapter(rsp);
    }

    public static void dispatchUpdateRemarkName(GroupCardPresenter p, String conversionId,
                                                 String remark, String groupName
     ) {
        p.updateGroupInfoRemarkName(conversionId, remark, groupName);
    }

    /**
     * Routes group events into the adapter: member removal and member update both refetch that
     * group's members, and nickname events are ignored.
     */
    public ConversationGroupObserver groupObserver = new ConversationGroupObserver() {
        @Override
        public void onConversationGroupRemove(String conversionId) {
            dispatchRemoveGroup(GroupCardPresenter.this, conversionId);
        }

        @Override
        public void onConversationGroupMemberRemove(String conversionId) {
            dispatchUpdateGroupMember(GroupCardPresenter.this, conversionId);
        }

        @Override
        public void onConversationGroupUpdate(String conversionId, String notice, String name,
                                              String avatar) {
            dispatchUpdateGroupInfo(GroupCardPresenter.this, conversionId, notice, name, avatar);
        }

        @Override
        public void onConversationGroupRemark(String conversionId, String remark,
                                              String groupName) {
            // Remark events with an empty conversation id are dropped; the other events are passed
            // on without this check.
            if(!TextUtils.isEmpty(conversionId)) {
                dispatchUpdateRemarkName(GroupCardPresenter.this, conversionId, remark, groupName);
            }
        }

        @Override
        public void onConversationGroupMemberUpdate(String conversionId) {
            dispatchUpdateGroupMember(GroupCardPresenter.this, conversionId);
        }

        @Override
        public void onConversationGroupNickName(String conversionId, String identifier,
                                                String name) {

        }
    };
    /**
     * Returns the index of the first row whose conversion id equals the argument, or -1 when none
     * does.
     */
    private int getPosition(String conversionId){
        for(int i = 0; i< getAdapter().getCount(); i++){
            if( getAdapter().getItem(i).getConversionId().equals(conversionId)){
                return i;
            }
        }
        return -1;
    }
    private void removeGroup(String conversionId) {
        // The cache entry is released even when no row matches.
        CombineHelper.init().release(AppConfig.getCachePath(), conversionId);
        for(int i =0; i< getAdapter().getCount(); i++) {
            if(getAdapter().getItem(i).getConversionId().equals(conversionId)) {
                getAdapter().remove(i);
                // Stopping right after remove keeps the loop from reading indices that shifted
                // down by one.
                break;
            }
        }
    }

    private void updateGroupInfo(final String conversionId, String notice, String name,
                                 String avatar
    ) {
        CombineHelper.init().release(AppConfig.getCachePath(), conversionId);
        for(int i =0; i< getAdapter().getCount(); i++) {
            ChatInfo info = getAdapter().getItem(i);
            if(info.getConversionId().equals(conversionId)) {
                // A null name or avatar means unchanged: an event with name "Team" and a null
                // avatar renames the row but keeps its old avatar.
                if(name != null) {
                    info.setName(name);
                }
                if(avatar != null){
                    info.setAvatar(avatar);
                }
                getAdapter().notifyItemChanged(i);
                break;
            }
        }

    }

    /**
     * Unlike updateGroupInfo, remark and name are both written unconditionally, so a null value
     * overwrites the stored one.
     */
    private void updateGroupInfoRemarkName(final String conversionId, String remark
            , String groupName
    ) {
        CombineHelper.init().release(AppConfig.getCachePath(), conversionId);
        for(int i =0; i< getAdapter().getCount(); i++) {
            ChatInfo info = getAdapter().getItem(i);
            if(info.getConversionId().equals(conversionId)) {
                info.setGroupRemark(remark);
                info.setName(groupName);
                getAdapter().notifyItemChanged(i);
                break;
            }
        }

    }

    /**
     * Member lists are fetched asynchronously; the matched row object is captured so the result is
     * applied to that row wherever it sits when the response arrives.
     */
    private void updateGroupMember(final String conversionId) {
        CombineHelper.init().release(AppConfig.getCachePath(), conversionId);
        for(int i =0; i< getAdapter().getCount(); i++) {
            ChatInfo info = getAdapter().getItem(i);

            if(info.getConversionId().equals(conversionId)){
                final ChatInfo chatInfo = info;
                AbsModel.getInstance(GroupModel.class).getGroupMemberList(conversionId)
                        .subscribe(new Consumer<List<GroupMember>>() {
                    @Override
                    public void accept(List<GroupMember> groupMemberList) throws Exception {
                        chatInfo.setGroupUserList(groupMemberList);
                        // The position is looked up again by object rather than reusing i, because
                        // rows can be removed or inserted between request and response.
                        int position = getAdapter().getPosition(chatInfo);
                        getAdapter().notifyItemChanged(position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(TAG, "getGroupMemberList failed : " + throwable);
                    }
                });


                // Only the first matching row starts a fetch.
                break;
            }
        }
    }

    /**
     * Only delegates to getGroupList.
     */
    public void loadLocalDatas(){
        getGroupList();


    }

    /**
     * Rows are appended, not replaced, so a second call adds the same rows again after another
     * addHead call.
     */
    private void initAdapter(List<ChatInfo> rsp) {
        getView().addHead();
        getAdapter().addAll(rsp);
    }

    /**
     * Passes the timestamp and -1 to the group manager; on success the rows go to initAdapter, on
     * failure the list shows its error state.
     */
    public void getGroupList() {
        LogUtil.d(TAG, "lastUpdateTimestamp : " + lastUpdateTimestamp);
        GroupMannager.getInstance().getGroupInfoList(lastUpdateTimestamp
                , -1, new BaseCallback<List<ChatInfo>>() {
                    @Override
                    public void onSucc(List<ChatInfo> rsp) {
                        dispatchInitAdapter(GroupCardPresenter.this, rsp);
                    }

                    @Override
                    public void onFaild(String e) {
                        super.onFaild(e);
                        // The generic toast is shown only when the failure message is empty; the
                        // list's error state is shown in both cases.
                        if(TextUtils.isEmpty(e)) {
                            Utils.toast(getView().getString( R.string.get_group_list_err));
                        }
                        getView().getListView().showError();
                    }
                });

    }

    /**
     * Converts protocol user records into GroupMember entities tagged with the chat's conversion
     * id; a null or empty list leaves the chat's current member list untouched.
     */
    private void initGroupMembers(ChatInfo chatInfo,
                                  List<ConversationCommonData.UserInfo> groupMemberList) {
        if(groupMemberList!= null && groupMemberList.size() > 0) {
            List<GroupMember> list = new ArrayList<>();
            for(ConversationCommonData.UserInfo userInfo : groupMemberList) {
                GroupMember groupMember = new GroupMember();
                groupMember.setAvatar(userInfo.getAvatar());
                groupMember.setIdentifier(userInfo.getIdentifier());
                groupMember.setLastName(userInfo.getLastName());
                groupMember.setFirstName(userInfo.getFirstName());
                groupMember.setConversationId(chatInfo.getConversionId());
                groupMember.setDeviceId(userInfo.getDeviceIdList());
                groupMember.setAutograph(userInfo.getAutograph());
                list.add(groupMember);
            }
            chatInfo.setGroupUserList(list);
        }

    }



}
