/*
 * Lets the user add one or more external contacts to a company in a single step. The contacts
 * arrive in the launch intent and are shown in a grid, with one footer below them for picking
 * managers and tags. The picker screens send their choices back through onActivityResult, which
 * updates the shared managers and tags lists and refreshes the footer if it exists. The add button
 * copies manager identifiers and tag ids onto every contact and hands the list to the presenter.
 * When the request succeeds, the presenter calls setMyResult, which returns the list to the caller
 * and finishes this screen.
 */
package com.im.vt.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.shape.ShapeButton;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.ExternalContact;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.ItemOption;
import com.im.vt.ui.contact.viewholder.ExternalContactMultipleViewHolder;
import com.im.vt.ui.group.SettingGroupManagerActivity;
import com.im.vt.ui.view.ExternalContactAddHeader;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;

@RequiresPresenter(AddExternalContactMultiplePresenter.class)
public class AddExternalContactMultipleActivity extends NavigationListActivity<AddExternalContactMultiplePresenter, ExternalContact> {

    /**
     * Used as the request code when this screen is launched, and again as the result code that
     * setMyResult passes to setResult.
     */
    public static final int ADD_UPDATE_EXTRA_ADDEXTERNAL_CODE = 10002;
    /**
     * Intent extra key for the ArrayList of ExternalContact, used both in the launch intent and in
     * the returned result.
     */
    public static final String EXTRA_ADDEXTERNAL_CONTACT = "ExternalContactInfo";
    public static final String COMAPNY_ID = "companyID";
    @BindView(R.id.btn_add)
    ShapeButton btnAdd;
    /**
     * Created by AddExternalContactFooter.onCreateView and replaced each time that runs. It stays
     * null until the adapter builds the footer, so every use checks it first.
     */
    public ExternalContactAddHeader header;
    /**
     * Read from the launch intent in onCreate. The add button changes each contact in place before
     * sending the list.
     */
    public ArrayList<ExternalContact> externalContacts;
    /**
     * Falls back to 0 when the launch intent has no company extra.
     */
    public int companyId;
    /**
     * Starts with the current user in onCreate. A manager result replaces its whole contents. The
     * list itself is passed to the manager picker and to the footer.
     */
    public ArrayList<GroupMember> managers = new ArrayList<>();
    /**
     * Must hold at least one entry before the add button submits anything.
     */
    public ArrayList<ItemOption> tags = new ArrayList<>();

    /**
     * The ArrayList goes through putExtra(String, Serializable), which is why onCreate reads it
     * back with getSerializableExtra.
     */
    public static void startAddExternalContactMultipleActivity(Activity context,
                                                       ArrayList<ExternalContact> externalContactInfos, int companyId) {
        Intent intent = new Intent(context, AddExternalContactMultipleActivity.class);
        intent.putExtra(AddExternalContactMultipleActivity.EXTRA_ADDEXTERNAL_CONTACT, externalContactInfos);
        intent.putExtra(COMAPNY_ID, companyId);
        context.startActivityForResult(intent, AddExternalContactMultipleActivity.ADD_UPDATE_EXTRA_ADDEXTERNAL_CODE);
    }

    /*添加view*/
    public void addFooterView() {
        // The added item is the manager and tag selector, shown after the contact rows.
        getPresenter().getAdapter().addFooter(new AddExternalContactFooter());
    }

    @Override
    public ListConfig getConfig() {
        // Paging and pull-to-refresh are turned off because the whole list comes from the intent,
        // and no progress indicator is shown at start.
        return super.getConfig()
                .setLoadmoreAble(false)
                .setRefreshAble(false)
                .setContainerLayoutRes(R.layout.activity_add_external_contact)
                .setStartWithProgress(false);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ExternalContactMultipleViewHolder(parent);
    }

    @Override
    public void initData() {
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no tags chosen, a toast is shown and nothing is sent. The managers list has
                // no such check.
                if (tags.size() == 0) {
                    Utils.toast(getString(R.string.add_external_contact_tag));
                    return;
                }
                // Manager identifiers are copied in list order, and the same applies to tag ids
                // below.
                ArrayList<String> master = new ArrayList<>();
                for (GroupMember groupMember : managers) {
                    master.add(groupMember.getIdentifier());
                }

                ArrayList<Integer> label = new ArrayList<>();
                for (ItemOption itemOption : tags) {
                    label.add(itemOption.getId());
                }

                // Every contact receives the same two list instances, so all of them share one
                // master list and one label list.
                for (ExternalContact externalContact : externalContacts) {
                    externalContact.setMaster(master);
                    externalContact.setLabel(label);
                }

                // The presenter handles the result and calls setMyResult only on success.
                getPresenter().addExternalContact(companyId, externalContacts);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result under request code 10102 replaces the managers with the "extra_manage" list. If
        // that extra is null, the list is left empty.
        if (requestCode == 10102 && data != null) {
            managers.clear();
            ArrayList<GroupMember> groupMembers = (ArrayList<GroupMember>) data.getSerializableExtra("extra_manage");
            if (groupMembers != null) {
                managers.addAll(groupMembers);
            }
            // Even when the footer does not exist yet, the updated list is kept, and the footer
            // picks it up later through setLeader(managers).
            if (header != null) {
                header.setLeader(managers);
            }
        } else if (requestCode == 123 && data != null) {
            ArrayList<ItemOption> itemOptions = (ArrayList<ItemOption>) data.getSerializableExtra("extra_tags");
            tags.clear();
            tags.addAll(itemOptions);
            if (header != null) {
                header.tag.setTags(tags);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back);
        setTitle(getString(R.string.add_external_contact_activity_title));
        // This list becomes both the adapter data and the payload sent by the add button.
        externalContacts = (ArrayList<ExternalContact>) getIntent().getSerializableExtra(EXTRA_ADDEXTERNAL_CONTACT);
        companyId = getIntent().getIntExtra(COMAPNY_ID, 0);
        getPresenter().getAdapter().addAll(externalContacts);
        // Seeds the managers with a GroupMember built from the cached current user, so that user
        // is listed before any picker result arrives.
        managers.clear();
        VtUserCache userCache = VtUserCache.getInstance();
        GroupMember groupMember = new GroupMember();
        groupMember.setIdentifier(userCache.getIdentifier());
        groupMember.setAvatar(userCache.getUser().getAvatar());
        groupMember.setFirstName(userCache.getUser().getFirstName());
        groupMember.setLastName(userCache.getUser().getLastName());
        groupMember.setAutograph(userCache.getUser().getAutograph());
        managers.add(groupMember);
        // The footer is added after the contacts so that it comes after them in the adapter.
        addFooterView();
        hideBottomLine();
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_add_external_contact_multiple, null);
    }

    /**
     * Wraps a single ContactEntity as a one-item list. It does nothing when the entity is null,
     * companyId is 0 or less, or the identifier is empty. The name is built by AppUtil.getNickName
     * from the nickname and last name.
     */
    public static void startAddExternalContactMultipleActivity(Activity context,
                                                       ContactEntity contactEntity, int companyId) {
        if (contactEntity == null || companyId <= 0 || TextUtils.isEmpty(contactEntity.getIdentifier())) {
            return;
        }
        ArrayList<ExternalContact> externalContactInfos = new ArrayList<>();
        ExternalContact externalContactInfo = new ExternalContact();
        externalContactInfo.setAvatar(contactEntity.getAvatar());
        externalContactInfo.setIdentifier(contactEntity.getIdentifier());
        externalContactInfo.setName(AppUtil.getNickName(contactEntity.getNickName(), contactEntity.getLastName()));
        externalContactInfos.add(externalContactInfo);
        startAddExternalContactMultipleActivity(context, externalContactInfos, companyId);
    }

    /**
     * Called by the presenter on success. The result code is ADD_UPDATE_EXTRA_ADDEXTERNAL_CODE
     * rather than RESULT_OK.
     */
    public void setMyResult(ArrayList<ExternalContact> data) {
        Intent intent = new Intent();
        intent.putExtra(AddExternalContactMultipleActivity.EXTRA_ADDEXTERNAL_CONTACT, data);
        setResult(AddExternalContactMultipleActivity.ADD_UPDATE_EXTRA_ADDEXTERNAL_CODE, intent);
        finish();
    }

    /**
     * Footer item whose view is kept in the outer header field, so that onActivityResult can
     * update it later. onBindView does nothing.
     */
    public class AddExternalContactFooter implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            header = new ExternalContactAddHeader(parent.getContext());
            header.setMultipleAdd();
            header.setLeaderListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the live managers list, the cached user's identifier and companyId to
                    // the manager picker.
                    SettingGroupManagerActivity.startExternalContactsManagerActivity(
                            AddExternalContactMultipleActivity.this, null, managers,
                            VtUserCache.getInstance().getIdentifier(),companyId);
                }
            });
            header.setTagListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the live tags list and companyId to the tag picker, with null and 0L
                    // as the other arguments.
                    ExternalContactTagsActivity.startExtenalContactTagsActivity(AddExternalContactMultipleActivity.this, null, tags, companyId,0L);
                }
            });
            header.setLeader(managers);
            // The leader list is always applied, but tags are applied only when at least one has
            // been chosen.
            if (tags.size() > 0) {
                header.tag.setTags(tags);
            }
            return header;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

}
