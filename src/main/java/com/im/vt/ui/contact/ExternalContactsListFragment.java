/*
 * One tab of the external contacts screen. The isMe and company id arguments decide which list
 * type loadData asks the presenter to fetch. Every change in the search field goes to the
 * presenter, which filters the list it already holds and rebuilds the adapter. Each time, it adds
 * the count header and the blank footer defined here through addHeader. Tapping a contact's
 * content opens an SMS invitation only when that contact's phone status is 3.
 */
package com.im.vt.ui.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.view.ClearEditText;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.ExternalContact;
import com.im.vt.ui.contact.listener.ExternalContactsActionListener;
import com.im.vt.ui.contact.viewholder.ExternalContactsViewHolder;

@RequiresPresenter(ExternalContactsListFragmentPresenter.class)
public class ExternalContactsListFragment
        extends BaseListFragment<ExternalContactsListFragmentPresenter, ExternalContact>
        implements ExternalContactsActionListener {

    /**
     * Keys of the arguments bundle filled by newInstance and read in onActivityCreated,
     * getViewHolder and loadData.
     */
    public static final String IS_ME = "isMe";
    public static final String COMAPNY_ID = "companyID";
    public int companyId;

    public boolean isMe;

    @BindView(R.id.recycler)
    EasyRecyclerView recycler;
    @BindView(R.id.et_content) ClearEditText etContent;//Search form

    /**
     * Every keystroke runs a search in the presenter, which filters the contacts it already holds
     * without a new request.
     */
    private void initSearchView() {
        //search
        etContent.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                getPresenter().search(charSequence.toString());
            }

            @Override public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Uses this fragment's own container layout, enables the empty view and skips the progress
     * view on first load.
     */
    @Override public ListConfig getConfig() {
        return super.getConfig().setContainerLayoutRes(R.layout.fragment_external_contacts_list)
                .setContainerEmptyAble(true)
                .setStartWithProgress(false);
    }

    /**
     * The views are bound only once the fragment's view exists. companyId is read here and read
     * again in loadData.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
        initSearchView();
        companyId = getArguments().getInt(COMAPNY_ID, 0);
    }

    /**
     * Both branches build the same holder. Passing this as the action listener is what routes
     * content clicks to onContentClick.
     */
    @Override public BaseViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        isMe = getArguments().getBoolean(IS_ME);
        if (isMe) {//Fill in my contract information
            return new ExternalContactsViewHolder(viewGroup, this);
        } else {//Fill in the contract information to be shared to me
            return new ExternalContactsViewHolder(viewGroup, this);
        }
    }

    /**
     * Shows the contact count formatted into a string resource. The count is fixed when the header
     * is built, so a new count needs a new header.
     */
    public class ExternalContactsListHeader implements RecyclerArrayAdapter.ItemView {
        public int size;

        public ExternalContactsListHeader(int size) {
            this.size = size;
        }

        @Override public View onCreateView(ViewGroup parent) {
            View headerView =
                    getLayoutInflater().inflate(R.layout.item_external_contact_list_header, null);
            TextView title = (TextView) headerView.findViewById(R.id.contacts_num);
            title.setText(getString(R.string.external_contact_num, String.valueOf(size)));
            return headerView;
        }

        @Override public void onBindView(View headerView) {

        }
    }

    /**
     * Reuses the header layout with empty text, so it shows as a blank row below the list.
     */
    public class ExternalContactsListFooter implements RecyclerArrayAdapter.ItemView {

        @Override public View onCreateView(ViewGroup parent) {
            View footerView =
                    getLayoutInflater().inflate(R.layout.item_external_contact_list_header, null);
            TextView title = (TextView) footerView.findViewById(R.id.contacts_num);
            title.setText("");
            return footerView;
        }

        @Override public void onBindView(View headerView) {

        }
    }

    /**
     * The header and footer are always added as a pair. The presenter removes all headers and
     * footers before calling this, so they do not pile up.
     */
    public void addHeader(int size) {
        getPresenter().getAdapter().addHeader(new ExternalContactsListHeader(size));
        getPresenter().getAdapter().addFooter(new ExternalContactsListFooter());
    }

    public static ExternalContactsListFragment newInstance(boolean isMe, int companyId) {
        ExternalContactsListFragment fragment = new ExternalContactsListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_ME, isMe);
        bundle.putInt(COMAPNY_ID, companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void loadData() {

        companyId = getArguments().getInt(COMAPNY_ID, 0);
        isMe = getArguments().getBoolean(IS_ME);
        // The request uses list type 1 for the user's own contacts and 2 for contacts shared with
        // the user.
        int listType = 0;
        if (isMe) {//Me to pull the contract
            listType = 1;
        } else {//Pull contracts shared to me
            listType = 2;
        }

        getPresenter().getExternalContactList(companyId, listType);
    }

    /**
     * Contacts with status 3 get an SMS intent addressed to their phone number, with a body made
     * of a string resource followed by the cached share URL. Any other status does nothing.
     */
    @Override public void onContentClick(ExternalContact data) {
        // Click on the contact person for invitation
        if (data.getPhoneContactStatus() == 3) {
            // Sending SMS
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + data.getPhone()));
            //Sending SMS parameters
            intent.putExtra("sms_body", getString(R.string.sms_before_link) + VtUserCache.getInstance().getShareUrl());
            startActivity(intent);
        }
    }
}
