/*
 * Lists the companies of one external contact, passed in through the intent, and lets the user
 * edit the labels or managers of an entry. The edit callbacks store the row position and open the
 * editor screen. onActivityResult writes the returned data into the item at that position and
 * refreshes the row; for manager edits it also sends the change to the server through the
 * presenter. Pressing back after any edit broadcasts a contact update, so observers such as the
 * contact list presenter reload.
 */
package com.im.vt.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.ExternalContactInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.ItemOption;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.contact.listener.ExternalContactListener;
import com.im.vt.ui.contact.viewholder.ExternalContactCompanyViewHolder;
import com.im.vt.ui.group.SettingGroupManagerActivity;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(ExternalContactCompanysPresenter.class)
public class ExternalContactCompanysActivity extends NavigationListActivity<ExternalContactCompanysPresenter, ExternalContactInfo> implements ExternalContactListener {

    public List<ExternalContactInfo> externalContactInfos;

    /**
     * Stays -1 until an edit starts. It then serves both as the adapter index for returned results
     * and as the marker that back press checks.
     */
    private int    currentPosition = -1;

    public static void startExternalContactCompanysActivity(Context context, ArrayList<ExternalContactInfo> externalContactInfos) {
        Intent intent = new Intent();
        // The extra key must match the one read in onCreate.
        intent.putExtra("externalContactInfos",externalContactInfos);
        intent.setClass(context, ExternalContactCompanysActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ListConfig getConfig() {
        // The whole list arrives through the intent, so load-more is off.
        return super.getConfig().setLoadmoreAble(false).setStartWithProgress(true);
    }

    @Override
    public BaseViewHolder<ExternalContactInfo> getViewHolder(ViewGroup parent, int viewType) {
        return new ExternalContactCompanyViewHolder(parent, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by request code: 123 returns labels under extra_tags and 10102
        // returns managers under extra_manage. A result with no data changes nothing.
        if (requestCode == 123 && data !=null) {
            ArrayList<ItemOption> tags = (ArrayList<ItemOption>) data.getSerializableExtra("extra_tags");
            ExternalContactInfo item = getPresenter().getAdapter().getItem(currentPosition);
            if (item !=null ) {
                item.setTags(tags);
                getPresenter().getAdapter().notifyItemUpdate(currentPosition);
            }

        } else if(requestCode == 10102 && data !=null) {
            ArrayList<GroupMember> master = (ArrayList<GroupMember>) data.getSerializableExtra("extra_manage");
            ExternalContactInfo item = getPresenter().getAdapter().getItem(currentPosition);
            if (item !=null ) {
                item.setMasters(master);
                getPresenter().getAdapter().notifyItemUpdate(currentPosition);
                // Only manager edits are sent to the server from this screen; label results are
                // applied locally here.
                getPresenter().updateContactMaster(item.getExternalContactId(),master);

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // An empty identifier is enough, because observers such as ContactNewFragmentPresenter
        // reload the whole list on any update.
        if (currentPosition !=-1){
            VTUIHelper.getInstance().getContactObservable().notifyContactUpdate("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back);
        setTitle(R.string.other_company);
        // Fills the adapter from the intent extra that startExternalContactCompanysActivity
        // stored.
        externalContactInfos = getIntent().getParcelableArrayListExtra("externalContactInfos");
        getPresenter().getAdapter().addAll(externalContactInfos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEditLabel(ExternalContactInfo externalContactInfo,int position) {
        // The position is saved before the editor opens, so onActivityResult can find the row to
        // update.
        this.currentPosition = position;
        int enterPriseId = externalContactInfo.getTopOrganizationId();
        long  externalContactId = externalContactInfo.getExternalContactId();
        ExternalContactTagsActivity.startExtenalContactTagsActivity(this,null, (ArrayList<ItemOption>) externalContactInfo.getTags(),enterPriseId, externalContactId);
    }

    @Override
    public void onEditMaster(ExternalContactInfo externalContactInfo,int position) {
        this.currentPosition = position;
        SettingGroupManagerActivity.startExternalContactsManagerActivity(this,null,(ArrayList<GroupMember>) externalContactInfo.getMasters(), externalContactInfo.getOwnerIdentifier(),externalContactInfo.getTopOrganizationId());
    }

    @Override
    public void onLeftCLick() {
        onBackPressed();
    }
}
