/*
 * Fetches GroupMember entries from GroupModel for the given identifiers and appends them to the
 * fragment's list. onCreateView reads the organization id, adds row dividers and handles taps.
 * Tapping another member opens that person's page, while tapping the current user's own row does
 * nothing.
 */
package com.im.vt.ui.group;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.GroupModel;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.redpaper.RedpaperFragmentPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

@RequiresPresenter(RedpaperFragmentPresenter.class)
public class GroupReadFragmentPresenter extends BaseListFragmentPresenter<GroupReadFragment, GroupMember> {

    /**
     * Set from the fragment's "organizationID" argument in onCreateView, and 0 until then.
     */
    public int organizationId;

    public void initGroupMembers(List<String> identifiers, String conversationId){
        // Each emitted list is appended with addAll, so calling this twice adds the same members
        // twice instead of replacing them.
        AbsModel.getInstance(GroupModel.class).getGroupMembers(conversationId,identifiers)
            .subscribe(new Consumer<List<GroupMember>>() {
                @Override
                public void accept(List<GroupMember> groupMembers) throws Exception {
                    getAdapter().addAll(groupMembers);
                }
            });
    }


    @Override
    public void onCreateView(@NonNull GroupReadFragment view) {
        super.onCreateView(view);
        organizationId=view.getArguments().getInt("organizationID");
        // Adds a 0.5dp divider in line_color between rows, with 10dp and 0 passed as the remaining
        // two inset arguments; dip2px turns both dp values into pixels.
        getView().getListView().addItemDecoration(new DividerDecoration(getView().getResources().getColor(R.color.line_color), Utils.dip2px(0.5f),Utils.dip2px(10.0f),0));
        getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GroupMember groupMember = getAdapter().getItem(position);
                // The member's identifier is compared with the cached identifier of the current
                // user. If they are equal the tap is ignored, so users never open their own page
                // from this list.
                if(!groupMember.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())){
                    NavigatorUtil.INSTANCE.toPersonMain(getView().getContext(),groupMember.getIdentifier());
                }
            }
        });

    }
}
