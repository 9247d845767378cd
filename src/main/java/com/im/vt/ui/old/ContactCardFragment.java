/*
 * Shows the contact list for card picking, with a letter index bar and a search box. Loading and
 * sorting are done by ContactCardPresenter. The fragment routes user input to it: each text change
 * calls search, and each index letter calls wordsChange to scroll. A tapped row's ContactEntity
 * goes to the host activity through the CardSwitchListener captured in onAttach. The group
 * argument of that call is always null here.
 */
package com.im.vt.ui.old;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.contact.viewholder.ContactViewholder;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

@RequiresPresenter(ContactCardPresenter.class)
public class ContactCardFragment extends BaseListFragment<ContactCardPresenter, ContactEntity>
        implements IndexView.OnWordsChangeListener, RecyclerArrayAdapter.OnItemClickListener {
    private static final String TAG = "AddGroupMemberActivity";
    @BindView(R.id.recycler)
    EasyRecyclerView recycler;
    @BindView(R.id.index_list)
    IndexView indexList;
    @BindView(R.id.drop_view)
    DropView dropView;
    @BindView(R.id.et_content)
    ClearEditText etContent;

    public int type;
    public String conversationId;
    /**
     * Set only in onAttach when the host activity implements CardSwitchListener; otherwise it
     * stays null.
     */
    private CardSwitchListener cardSwitchListener;

    /**
     * Static accessor for another fragment's listener.
     */
    public static CardSwitchListener getCardSwitchListener(ContactCardFragment fragment) {
        return fragment.cardSwitchListener;
    }

    public static ContactCardFragment getInstance() {
        return new ContactCardFragment();
    }

    /**
     * Header row whose tap asks the host to show the group list (type 2).
     */
    public class CardHead implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflated with a null parent, so layout params from the XML root are not applied.
            View head = getLayoutInflater().inflate(R.layout.head_card_title, null);
            TextView tvTitle = head.findViewById(R.id.item_head_tv);
            tvTitle.setText(R.string.select_in_group);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardSwitchListener.onSwitch(2);
                }
            });
            return head;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    /**
     * The presenter calls this after removing all headers on each rebuild. Adding nothing here
     * means the contact list starts straight with contacts, and CardHead is not shown.
     */
    public void addHead() {

    }

    @Override
    public ListConfig getConfig() {
        // Uses the contact-card layout and starts without a progress view, because data comes from
        // the presenter's own load.
        return super.getConfig().setContainerLayoutRes(R.layout.fragment_contact_card).setStartWithProgress(false);
    }

    @Override
    public void initData() {
        super.initData();
        // Registered in initData, so the adapter must already exist from the base class setup.
        getPresenter().getAdapter().setOnItemClickListener(this);
    }

    @Override
    public BaseViewHolder<ContactEntity> getViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewholder(parent);
    }

    @Override
    public void initView(View contentView) {
        ButterKnife.bind(this, contentView);
        indexList.setDropView(dropView);
        indexList.setOnWordsChangeListener(this);
        // Every edit, including clearing the box, reruns search on the cached contacts and
        // rebuilds the whole list.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                getPresenter().search(str);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast is guarded, so a host that does not implement the interface leaves the listener
        // unset instead of throwing here.
        if (context instanceof CardSwitchListener) {
            this.cardSwitchListener = (CardSwitchListener) context;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position is passed unchanged to the adapter, which resolves it to a contact.
        ContactEntity item = getPresenter().getAdapter().getItem(position);
        cardSwitchListener.onItemClick(item, null);
    }

    @Override
    public void wordsChange(String words) {
        // Scrolling is left to the presenter, which maps the letter to a row.
        getPresenter().wordsChange(words);
    }
}
