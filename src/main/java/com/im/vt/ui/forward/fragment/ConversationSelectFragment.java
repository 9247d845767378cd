/*
 * Hosts the recent-conversation list for choosing a forward target. The presenter loads the
 * conversations, getViewHolder renders each entry, and taps are reported through
 * fragmentwitchListener. setChoiceMode switches the adapter between single pick (3) and
 * multi-select (2) and toggles the contact and new-group buttons through addHeader. The contact
 * row asks the listener to switch pages with flag 1, while the group row opens the create-group
 * screen for forwarding.
 */
package com.im.vt.ui.forward.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.ui.group.CreateGroupActivity;
import com.im.vt.widget.SettingItemView;

import java.util.List;

@RequiresPresenter(ConversationSelectFragmentPresenter.class)
public class ConversationSelectFragment extends BaseListFragment<ConversationSelectFragmentPresenter,ConversationSelectFragment> {
    private static final String TAG = "ConversationSelectFragment";
    public FragmentwitchListener fragmentwitchListener;
    public View btnContainer;
    public static ConversationSelectFragment getInstance( ) {
        ConversationSelectFragment contactSelectFragment = new ConversationSelectFragment();
        return contactSelectFragment;
    }

    @Override
    public ListConfig getConfig() {
        // The list uses its own container layout, has no load-more and does not start in the
        // progress state.
        return super.getConfig().setContainerLayoutRes(R.layout.fragment_conversation_select).setLoadmoreAble(false).setStartWithProgress(false);
    }

    public void setFragmentwitchListener(FragmentwitchListener fragmentwitchListener) {
        this.fragmentwitchListener = fragmentwitchListener;
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new CommonListViewholder(parent);
    }

    public List<CommonListEntity> getSelectedItems() {
        return getPresenter().getSelectedItems();
    }

    public int getChoiceMode() {
        return getPresenter().getAdapter().getmChoiceMode();
    }

    public void setChoiceMode(int choiceMode) {
        // Only modes 3 and 2 are applied; any other value leaves the adapter's mode and the
        // buttons unchanged.
        if (choiceMode == 3) {
            addHeader(true);
            getPresenter().getAdapter().setChoiceMode(choiceMode);
        } else   if (choiceMode == 2) {
            addHeader(false);
            getPresenter().getAdapter().setChoiceMode(choiceMode);
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // btnContainer stays null until this runs, which addHeader checks before changing
        // visibility.
        btnContainer=rootView.findViewById(R.id.btn_rl);
        SettingItemView riv_idcard=rootView.findViewById(R.id.rl_contact);
        riv_idcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragmentwitchListener!= null) {
                    fragmentwitchListener.onSwitch(1);
                }
            }
        });

        SettingItemView riv_group=rootView.findViewById(R.id.rl_group);
        riv_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateGroupActivity.startCreateGroupActivityForForward(getActivity());
            }
        });
    }

    public void addHeader(boolean showBtn) {
        // Visibility changes only when a listener is set and reports isShowHeader true; otherwise
        // the buttons keep their current state.
        if (fragmentwitchListener != null && fragmentwitchListener.isShowHeader()) {
            if (btnContainer!=null){
                if (showBtn){
                    btnContainer.setVisibility(View.VISIBLE);
                }else {
                    btnContainer.setVisibility(View.GONE);
                }
            }
        }

    }
}
