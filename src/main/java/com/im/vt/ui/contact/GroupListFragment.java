/*
 * Lists group chats through the shared list fragment base, which owns loading and the recycler,
 * with one GroupViewHolder per row. Text typed in the layout's search box goes to the presenter's
 * search, and clickItem opens the chat for the chosen group.
 */
package com.im.vt.ui.contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.contact.viewholder.GroupViewHolder;
import com.im.vt.utils.ClickUtils;

/**
 * My group chats, or those of the organization given under "organizationid", with a search box
 * that filters the loaded list. A tap opens the group chat.
 */
@RequiresPresenter(GroupListFragmentPresenter.class)
public class GroupListFragment extends BaseListFragment<GroupListFragmentPresenter, ChatInfo> {

    @Override
    public ListConfig getConfig() {
        // Uses the group list layout, shows an empty state when nothing loads, turns off paging
        // since the whole list comes at once, and skips the opening progress view.
        return super.getConfig().setContainerLayoutRes(R.layout.fragment_group_list)
                .setContainerEmptyAble(true)
                .setLoadmoreAble(false)
                .setStartWithProgress(false);
    }

    @Override
    public BaseViewHolder<ChatInfo> getViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(parent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view exists by now only if the layout was inflated; the null checks leave the search
        // off rather than crash if it was not or has no et_content.
        EditText etContent = getView() == null ? null : getView().findViewById(R.id.et_content);
        if (etContent != null) {
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every change, not only on commit, so clearing the box searches with
                    // an empty string and typing "abc" makes three calls.
                    getPresenter().search(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    public void clickItem(ChatInfo chatInfo) {
        // A second tap within the double-click window is dropped, so one group is not opened
        // twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        NavigatorUtil.INSTANCE.toMessageActivity(getActivity(), chatInfo);
    }
}
