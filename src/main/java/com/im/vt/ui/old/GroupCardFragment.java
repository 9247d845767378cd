/*
 * Shows the group list for card picking, topped by a header that switches back to contacts.
 * GroupCardPresenter supplies the data, and each row is bound with GroupViewHolder. Interaction
 * goes to the host through the CardSwitchListener captured in onAttach. A header tap sends
 * onSwitch(1), and a row tap sends the chosen ChatInfo with a null contact.
 */
package com.im.vt.ui.old;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.contact.viewholder.GroupViewHolder;

@RequiresPresenter(GroupCardPresenter.class)
public class GroupCardFragment extends BaseListFragment<GroupCardPresenter, ChatInfo>
        implements RecyclerArrayAdapter.OnItemClickListener {
    private static final String TAG = "GroupCardFragment";

    public static GroupCardFragment getInstance() {
        return new GroupCardFragment();
    }

    /**
     * Assigned in onAttach only if the host implements CardSwitchListener.
     */
    public CardSwitchListener switchListener;

    /**
     * Header row whose tap asks the host to show contacts (type 1), which reloads the contact
     * fragment.
     */
    public class CardHead implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            View head = getLayoutInflater().inflate(R.layout.head_card_title, null);
            TextView tvTitle = head.findViewById(R.id.item_head_tv);
            tvTitle.setText(R.string.select_in_contact);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchListener.onSwitch(1);
                }
            });
            return head;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    /**
     * Adds a fresh CardHead each time it is called, so the adapter ends up with one header per
     * call.
     */
    public void addHead() {
        getPresenter().getAdapter().addHeader(new CardHead());
    }

    @Override
    public ListConfig getConfig() {
        // Unlike the contact list, this one starts with a progress view while groups load.
        return super.getConfig().setContainerLayoutRes(R.layout.fragment_group_card).setStartWithProgress(true);
    }

    @Override
    public BaseViewHolder<ChatInfo> getViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(parent);
    }

    @Override
    public void initData() {
        super.initData();
        // Registered in initData, after the base class has created the adapter.
        getPresenter().getAdapter().setOnItemClickListener(this);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof CardSwitchListener) {
            switchListener = (CardSwitchListener) context;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position is given to the adapter, and the resolved group is forwarded with a null
        // contact.
        ChatInfo item = getPresenter().getAdapter().getItem(position);
        switchListener.onItemClick(null, item);
    }
}
