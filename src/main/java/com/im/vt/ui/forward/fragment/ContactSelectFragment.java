/*
 * Shows a searchable contact list with a letter index bar and, when the listener asks for it, a
 * header row leading to recent conversations and group creation. ContactSelectFragmentPresenter
 * handles data and selection. The fragment binds the views, passes search text and index letters
 * on to the presenter, and passes header taps to fragmentwitchListener and the choice mode to the
 * adapter. The listener must be set before addHeader runs, since no header is added without it.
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
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.ui.group.CreateGroupActivity;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

import java.util.ArrayList;

@RequiresPresenter(ContactSelectFragmentPresenter.class)
public class ContactSelectFragment extends BaseListFragment<ContactSelectFragmentPresenter, ContactSelectFragment> implements IndexView.OnWordsChangeListener {
    private static final String TAG = "ContactSelectFragment";

    public static ContactSelectFragment getInstance() {
        return new ContactSelectFragment();
    }

    /**
     * Left empty, so the base list fragment's load hook does nothing for this screen.
     */
    @Override
    public void loadData() {

    }

    @Override
    public ListConfig getConfig() {
        // Uses the contact layout that holds the views bound below, with load-more and the initial
        // progress view turned off.
        return super.getConfig().setContainerLayoutRes(R.layout.fragment_select_contact).setLoadmoreAble(false).setStartWithProgress(false);
    }

    public ArrayList<CommonListEntity> getSelectedItems() {
        return getPresenter().getSelectedItems();
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ContactSelectListViewholder(parent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void wordsChange(String words) {
        getPresenter().wordsChange(words);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Kept so the same header instance is reused on each addHeader call instead of being built
     * again.
     */
    public RecyclerArrayAdapter.ItemView contactHeader;

    /**
     * Adds the header only when a listener exists and reports it should be shown; callers remove
     * any old header first, as setChoiceMode does.
     */
    public void addHeader() {
        if (fragmentwitchListener != null && fragmentwitchListener.isShowHeader()) {
            if (contactHeader == null)
                contactHeader = new ContactHeader();
            getPresenter().getAdapter().addHeader(contactHeader);
        }
    }

    public class ContactHeader implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            // The rl_conversation row asks the listener to switch to page 0; the rl_group row
            // opens group creation for forwarding from the hosting activity.
            View contactHeader = getLayoutInflater().inflate(R.layout.item_forward_contact_header, null);
            contactHeader.findViewById(R.id.rl_conversation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fragmentwitchListener != null) {
                        fragmentwitchListener.onSwitch(0);
                    }
                }
            });
            contactHeader.findViewById(R.id.rl_group).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CreateGroupActivity.startCreateGroupActivityForForward(getActivity());
                }
            });
            return contactHeader;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    @BindView(R.id.recycler)
    EasyRecyclerView recycler;
    @BindView(R.id.drop_view)
    DropView dropView;
    @BindView(R.id.index_list)
    IndexView indexList;
    @BindView(R.id.et_content)
    ClearEditText etContent;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must happen before the index bar, drop view and search box are used below.
        ButterKnife.bind(this, getView());
        // Starts in choice mode 3, the same mode in which setChoiceMode shows the header.
        getPresenter().getAdapter().setChoiceMode(3);
        indexList.setDropView(dropView);
        indexList.setOnWordsChangeListener(this);
        // Every text change reruns the presenter's search with the full current text, so clearing
        // the box restores the whole list.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = charSequence.toString();
                getPresenter().search(content);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public FragmentwitchListener fragmentwitchListener;

    public void setFragmentwitchListener(FragmentwitchListener fragmentwitchListener) {
        this.fragmentwitchListener = fragmentwitchListener;
    }

    public int getChoiceMode() {

        return getPresenter().getAdapter().getmChoiceMode();
    }

    /**
     * Mode 3 removes the header at index 0 and calls addHeader again; mode 2 removes it and adds
     * none. Any other value changes nothing.
     */
    public void setChoiceMode(int choiceMode) {
        if (choiceMode == 3) {
            if (getPresenter().getAdapter().getHeaderCount() > 0) {
                getPresenter().getAdapter().removeHeader(getPresenter().getAdapter().getHeader(0));
            }
            addHeader();
            getPresenter().getAdapter().setChoiceMode(3);
        } else if (choiceMode == 2) {
            if (getPresenter().getAdapter().getHeaderCount() > 0) {
                getPresenter().getAdapter().removeHeader(getPresenter().getAdapter().getHeader(0));
            }
            getPresenter().getAdapter().setChoiceMode(2);
        }
    }

}
