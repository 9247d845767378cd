/*
 * Runs the member grid of the moment permission screen. On view creation it reads uiType, lays the
 * list out five cells wide and loadDatas fetches both the full contact list and the contacts
 * already set for that uiType. The grid shows the selected members followed by an add tile and,
 * when needed, a delete tile; tapping a tile opens GroupMemberListActivity with request code 16 or
 * 17, and the activity passes the result back to initGroupMembers(list, isAdd). selectedMembers is
 * the state that setContactAuthReq sends, and each change to the grid also updates it.
 */
package com.im.vt.ui.mine;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.ContactModel;
import com.im.vt.model.MomentModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.group.GroupMemberListActivity;
import com.im.vt.ui.group.SettingGroupManagerActivity;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Moment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingMomentAuthPresenter extends NavigationListActivityPresenter<SettingMomentAuthActivity, GroupMember> implements RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Members the permission currently covers, kept in step with the grid minus its two tiles.
     */
    public List<GroupMember> selectedMembers = new ArrayList<>();
    /**
     * Filled asynchronously by loadDatas; the add tile builds its candidate list from whatever
     * this holds when tapped.
     */
    public List<GroupMember> allContacts = new ArrayList<>();
    /**
     * Placeholder items told apart by identifier; the same instances are removed before every
     * rebuild and re-added so they stay last.
     */
    public GroupMember addMember = new GroupMember(SettingGroupManagerActivity.ACTION_ADD);
    public GroupMember deleteMember = new GroupMember(SettingGroupManagerActivity.ACTION_DELETE);
    /**
     * Replaced by the intent's uiType in onCreateView before loadDatas runs.
     */
    public int uiType = 1;

    public void initGroupMembers(List<GroupMember> members) {
        int memberCount = 0;
        if(members!=null){
            memberCount  = members.size();
        }
        selectedMembers.clear();
        //先将增加和删除按钮全部删除
        getAdapter().remove(addMember);
        getAdapter().remove(deleteMember);
        getAdapter().removeAll();
        selectedMembers.addAll(members);

        getAdapter().addAll(members);
        //再添加增加按钮，有成员时才添加删除按钮
        getAdapter().add(addMember);
        // Example: three members give five cells, the members then add and delete, which fills one
        // grid row; with none, only the add tile shows.
        if(memberCount>0){
            getAdapter().add(deleteMember);
        }
    }

    public void loadDatas(){
        // Cleared first so a reload does not duplicate contacts.
        allContacts.clear();
        AbsModel.getInstance(ContactModel.class).getContactInfo().subscribe(new Consumer<List<ContactEntity>>() {
            @Override
            public void accept(List<ContactEntity> contacts) throws Exception {
                for(ContactEntity member : contacts){
                    GroupMember gruopMember = ContactEntity.toGroupMember(member);
                    allContacts.add(gruopMember);
                }
            }
        });

        AbsModel.getInstance(MomentModel.class).getContactAuth(uiType, new BaseCallback<Moment.GetContactAuthRsp>() {
            @Override
            public void onFaild(String error) {
                // A failed fetch still builds the grid, empty except for the add tile.
                List<GroupMember> gruopMembers = new ArrayList<>();
                initGroupMembers(gruopMembers);
            }

            @Override
            public void onSucc(Moment.GetContactAuthRsp rsp) {
                List<GroupMember> gruopMembers = new ArrayList<>();
                if(rsp.getContactInfoCount()>0){
                    for(Contact.ContactInfo contact : rsp.getContactInfoList()){
                        gruopMembers.add(GroupMember.toGroupMember(contact));
                    }
                }
                initGroupMembers(gruopMembers);
            }
        });


    }

    @Override
    public void onCreateView(@NonNull SettingMomentAuthActivity view) {
        super.onCreateView(view);

        // Read before loadDatas below, which sends it with the auth request.
        uiType = getView().getIntent().getIntExtra("uiType", 1);


        GridLayoutManager manage = new GridLayoutManager(getView(),5);
        manage.setSpanSizeLookup(getAdapter().obtainGridSpanSizeLookUp(5));
        getView().getListView().setLayoutManager(manage);
        getAdapter().setOnItemClickListener(this);

        loadDatas();
    }

    @Override
    public void onItemClick(int position) {
        // Ignores positions outside the adapter's data.
        if(position<0 || getAdapter().getAllData() ==null || position >=getAdapter().getAllData().size()){
            return ;
        }
        GroupMember targetMember = getAdapter().getItem(position);
        if(targetMember.getIdentifier().equals(SettingGroupManagerActivity.ACTION_DELETE)){
            ArrayList<GroupMember> selectedMember = new ArrayList<>();
            selectedMember.addAll(selectedMembers);//已选中的
            ArrayList<GroupMember> normalMember = new ArrayList<>();
            // The delete picker is given the current selection to choose from; the result returns
            // with request code 17.
            GroupMemberListActivity.startGroupMemberListActivity(getView(),selectedMembers,normalMember,
                    getView().title,17);
        }else if(targetMember.getIdentifier().equals(SettingGroupManagerActivity.ACTION_ADD)){

            ArrayList<GroupMember> selectedMember = new ArrayList<>();
            // Candidates are contacts whose identifier is not already selected: with contacts A,
            // B, C and B selected, the picker gets A and C.
            for(GroupMember g1 : allContacts){
                boolean isSelected = false;
                for(GroupMember g2 : selectedMembers){
                    if(g2.getIdentifier().equals(g1.getIdentifier())){
                        isSelected = true;
                    }
                }
                if(!isSelected){
                    selectedMember.add(g1);
                }
            }
            ArrayList<GroupMember> normalMember = new ArrayList<>();
            GroupMemberListActivity.startGroupMemberListActivity(getView(),selectedMember,normalMember,
                    getView().title,16);
        }
    }

    /**
     * 保存
     */
    public void setContactAuthReq(){
        // Only identifiers are sent, together with uiType; an empty selection sends an empty list.
        List<String> ids = new ArrayList<>();
        for(GroupMember g : selectedMembers){
            ids.add(g.getIdentifier());
        }
        AbsModel.getInstance(MomentModel.class).setContactAuthReq(ids, uiType, new BaseCallback<Moment.SetContactAuthRsp>() {
            @Override
            public void onFaild(String error) {
                super.onFaild(error);
            }

            @Override
            public void onSucc(Moment.SetContactAuthRsp rsp) {

            }
        });
    }

    /**
     * 添加或移除选中的成员
     */
    public void initGroupMembers(List<GroupMember> groupMembers, boolean isAdd) {
        //先将增加和删除按钮全部删除
        getAdapter().remove(addMember);
        getAdapter().remove(deleteMember);

        if (isAdd) {
            // Appending keeps selectedMembers and the grid in the same order, since the tiles were
            // removed just above.
            selectedMembers.addAll(groupMembers);
            getAdapter().addAll(groupMembers);
        } else {
            for(GroupMember group : groupMembers){
                // Removal matches by identifier, so a returned member need not be the same object
                // as the grid's.
                int pos = getPosition(group);
                if(pos!=-1){
                    getAdapter().remove(pos);
                }
            }
            selectedMembers.clear();
            // The selection is rebuilt from the adapter while the tiles are out of it, so it holds
            // members only.
            selectedMembers.addAll(getAdapter().getAllData());
        }
        getAdapter().add(addMember);
        // Both tiles are re-added after either kind of change.
        getAdapter().add(deleteMember);


    }

    /**
     * 返回成员在列表中的位置，找不到时返回 -1
     */
    private int getPosition(GroupMember manger) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            if (getAdapter().getItem(i).getIdentifier().equals(manger.getIdentifier())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取选中的群组成员
     */
    public ArrayList<GroupMember> getSelectGroupMember() {
        List<GroupMember> contacts = getAdapter().getAllData();
        ArrayList<GroupMember> selected = new ArrayList<>();
        for (GroupMember groupMember : contacts) {
            // Skips the two tiles by their identifiers.
            if (!(groupMember.getIdentifier().equals(SettingGroupManagerActivity.ACTION_ADD) || groupMember.getIdentifier().equals(SettingGroupManagerActivity.ACTION_DELETE))) {
                selected.add(groupMember);
            }
        }
        return selected;
    }



    /**
     * Converts contacts to members and rebuilds the grid; null yields an empty grid with only the
     * add tile.
     */
    public void initContactEntitys(List<ContactEntity> contactEntities){
        List<GroupMember> mb= new ArrayList<>();
        if(contactEntities !=null){
            for(ContactEntity contactEntity : contactEntities){
                mb.add(ContactEntity.toGroupMember(contactEntity));
            }
        }
        initGroupMembers(mb);
    }

    public void delContactManager(List<GroupMember> members) {
        // The iterator lets matching entries be removed from selectedMembers while it is walked; a
        // member matches by identifier.
        Iterator<GroupMember> iterator = selectedMembers.iterator();
        while (iterator.hasNext()) {
            GroupMember temp = iterator.next();
            for (GroupMember groupMember : members) {
                if(groupMember.getIdentifier().equals(temp.getIdentifier())){
                    iterator.remove();
                }
            }
        }

        List<GroupMember> selected = new ArrayList<>();
        if(selectedMembers.size()>0){
            selected.addAll(selectedMembers);
        }
        // A copy is passed because initGroupMembers clears selectedMembers before adding from its
        // argument.
        initGroupMembers(selected);
    }


}
