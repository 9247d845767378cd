/*
 * Multi-select contact list for forwarding, backed by ContactOnlySelectMultipleFragmentPresenter,
 * which owns the adapter, the search, the index jumps and the selected items. After the activity
 * is created, the fragment binds its views, sets multiple choice mode, links the letter index to
 * the drop view and sends each text change to search. A host-supplied FragmentwitchListener
 * decides whether a header row appears and receives onSwitch(0) when the header's conversation row
 * is tapped. setChoiceMode switches between mode 3, which has that header, and mode 2, which has
 * none.
 */
package com.im.vt.ui.forward.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.view.ClearEditText;
import com.common.component.view.OptionItemView;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.ui.group.CreateGroupActivity;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

import java.util.ArrayList;

@RequiresPresenter(ContactOnlySelectMultipleFragmentPresenter.class)
public class ContactOnlyMultipleSelectFragment extends BaseListFragment<ContactOnlySelectMultipleFragmentPresenter, ContactOnlyMultipleSelectFragment> implements IndexView.OnWordsChangeListener {

    private static final String TAG = "ContactOnlyMultipleSelectFragment";

    @BindView(R.id.recycler)
    EasyRecyclerView recycler;
    @BindView(R.id.index_list)
    IndexView indexList;
    @BindView(R.id.drop_view)
    DropView dropView;
    @BindView(R.id.et_content)
    ClearEditText etContent;


    public static ContactSelectFragment getInstance() {
        ContactSelectFragment fragment = new ContactSelectFragment();
        return fragment;
    }


    /**
     * Public and optional. While it is null the header is never added and the conversation row
     * does nothing, so it must be set before addHeader or setChoiceMode(3).
     */
    public FragmentwitchListener fragmentwitchListener;

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ContactSelectListViewholder(parent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view fields stay null until this bind runs.
        ButterKnife.bind(this, getView());
        // 2: multiple choice mode
        getPresenter().getAdapter().setChoiceMode(2);
        // The index shows the picked letter in the drop view and reports it back through
        // wordsChange.
        indexList.setDropView(dropView);
        indexList.setOnWordsChangeListener(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every change searches with the whole current text, so clearing the box sends an
                // empty string.
                String str = s.toString();
                getPresenter().search(str);
            }
        });

    }

    @Override
    public void loadData() {

    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig().setContainerLayoutRes(R.layout.fragment_select_contact).setLoadmoreAble(false)
                .setStartWithProgress(false);

    }


    @Override
    public void wordsChange(String words) {
        getPresenter().wordsChange(words);
    }

    public void setFragmentwitchListener(FragmentwitchListener fragmentwitchListener) {
        this.fragmentwitchListener = fragmentwitchListener;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Created on first use by addHeader and then reused, so the adapter always receives the same
     * header object.
     */
    public RecyclerArrayAdapter.ItemView contactHeader;

    public class ContactHeader implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflated with no parent, so the root's layout attributes from XML are not applied.
            View header = getLayoutInflater().inflate(R.layout.item_forward_contact_header, null);
            header.findViewById(R.id.rl_conversation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragmentwitchListener != null) {
                        // Index 0 goes to the host, which decides what to show.
                        fragmentwitchListener.onSwitch(0);
                    }
                }
            });
            header.findViewById(R.id.rl_group).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts group creation for forwarding from the hosting activity.
                    CreateGroupActivity.startCreateGroupActivityForForward(getActivity());
                }
            });
            return header;
        }

        @Override
        public void onBindView(View headerView) {

        }

    }


    /**
     * Adds the header only when a host exists and asks for it. It removes nothing, so callers
     * clear old headers first, as setChoiceMode does.
     */
    public void addHeader() {
        if (fragmentwitchListener != null && fragmentwitchListener.isShowHeader()) {
            if (contactHeader == null) {
                contactHeader = new ContactHeader();
            }
            getPresenter().getAdapter().addHeader(contactHeader);
        }
    }

    /**
     * The presenter's selection, as rows that toChatInfoList can turn into chats.
     */
    public ArrayList<CommonListEntity> getSelectedItems(){
        return getPresenter().getSelectedItems();
    }

    // 3: multiple choice always on, with header; 2: multiple choice without header
    public void setChoiceMode(int mode) {
        // Only the header at index 0 is removed before mode 3 adds it back, so switching to mode 3
        // again keeps one header. Values other than 2 and 3 change nothing. Example: mode 3 with a
        // header present and a host that hides headers leaves 0 headers.
        if (mode == 3) {
            if(getPresenter().getAdapter().getHeaderCount()>0) {
                getPresenter().getAdapter().removeHeader(getPresenter().getAdapter().getHeader(0));
            }
            addHeader();
            getPresenter().getAdapter().setChoiceMode(3);
        } else if (mode == 2) {
            if(getPresenter().getAdapter().getHeaderCount()>0){
                getPresenter().getAdapter().removeHeader(getPresenter().getAdapter().getHeader(0));
            }
            getPresenter().getAdapter().setChoiceMode(2);
        }
    }

    public int getChoiceMode(){
        return getPresenter().getAdapter().getmChoiceMode();
    }

    /**
     * These lifecycle overrides only call super.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
