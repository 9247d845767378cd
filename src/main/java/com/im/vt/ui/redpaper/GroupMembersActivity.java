/*
 * Screen for choosing members of a group conversation. It shows a pinyin-sorted multi-select list
 * with a letter index bar, a horizontal strip of chosen avatars, a select-all toggle, and a
 * confirm button that returns the picks. The conversation id comes from the launching intent and
 * goes to the presenter, which loads and lists the members. selectList and the strip adapter's
 * data grow and shrink together on every click, select-all and clear-all, so an index in one names
 * the same member in the other. Confirm sends selectList back under the "data" extra with
 * RESULT_OK.
 */
package com.im.vt.ui.redpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.ui.view.IndexView;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(GroupMemberActivityPresenter.class)
public class GroupMembersActivity extends NavigationListActivity<GroupMemberActivityPresenter, GroupMember> implements IndexView.OnWordsChangeListener {

    public static final String EXTRA_CONVERSATIONID = "conversationId";
    public static final int EXTRA_RECEIVER_REQUEST_CODE = 1002;
    @BindView(R.id.recycler)
    EasyRecyclerView recycler;
    @BindView(R.id.index_list)
    IndexView indexList;
    @BindView(R.id.drop_view)
    DropView dropView;
    @BindView(R.id.select_recycler)
    RecyclerView selectRecycler;
    @BindView(R.id.cb_selectAll)
    ImageView cb_selectAll;
    @BindView(R.id.rl_select_all)
    RelativeLayout rlSelectAll;
    /**
     * Besides showing chosen avatars, this strip adapter is what the presenter reads to restore
     * row selections after the list is rebuilt.
     */
    private GroupMemberAdapter createGroupAvaterAdapter;
    /**
     * Mirrors the selected state of cb_selectAll; change it only through setIsSelectAll so the two
     * stay equal.
     */
    public boolean isSelectAll = false;
    /**
     * Chosen members in the order they were picked, kept index-aligned with the strip adapter's
     * data.
     */
    private List<GroupMember> selectList = new ArrayList<>();
    public String conversationId;

    @Override
    public ListConfig getConfig() {

        return super.getConfig().setContainerLayoutRes(R.layout.activity_redpaper_groupmembers).setStartWithProgress(false);
    }

    @Override
    public BaseViewHolder<GroupMember> getViewHolder(ViewGroup parent, int viewType) {

        return new GroupMemberViewholder(parent);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are null until this call, so it must come before indexList and
        // cb_selectAll are used.
        ButterKnife.bind(this);
        indexList.setDropView(dropView);
        indexList.setOnWordsChangeListener(this);
        if(getIntent() !=null){
            conversationId = getIntent().getStringExtra(EXTRA_CONVERSATIONID);
        }
        // Loading starts before initSelectRecyler creates the strip adapter; the presenter's
        // initSelectedDatas checks that adapter for null.
        getPresenter().loadDatas(conversationId);
        setTitle(getString(R.string.select_group_member));
        setLeftDrawable(R.drawable.ic_back);
        setRightTitleColor(R.color.blue);
        setRightTitle(getString(R.string.confirm));
        cb_selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current flag decides the action, and it is flipped afterwards, so each tap
                // alternates between selecting everything and clearing everything.
                if (isSelectAll) {
                    clearAll();
                } else {
                    selectAll();
                }
                setIsSelectAll(!isSelectAll);
            }
        });
        initSelectRecyler();
    }

    private void initSelectRecyler() {
        //实例化一个默认的layout管理器 -- 设置为横向布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        selectRecycler.setLayoutManager(layoutManager);//设置到selectRecycler中
        //设置item增加删除的动画
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(200);//增加减少都是200
        itemAnimator.setRemoveDuration(200);
        selectRecycler.setItemAnimator(itemAnimator);

        createGroupAvaterAdapter = new GroupMemberAdapter(R.layout.item_create_group_avater);
        selectRecycler.setAdapter(createGroupAvaterAdapter);

        initFooter();
    }

    /**
     * The footer adds a circle placeholder after the chosen avatars; it is counted by
     * getItemCount, which setSelect allows for.
     */
    private void initFooter() {
        View footView = View.inflate(this, R.layout.item_create_group_avater, null);
        HeadImageView img_user_avatar = footView.findViewById(R.id.img_user_avatar);
        img_user_avatar.setImageResource(R.drawable.ic_circle);
        createGroupAvaterAdapter.addFooterView(footView);
        //底部宽度设为包裹内容
        if (createGroupAvaterAdapter.getFooterLayout()!=null){
            RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams)createGroupAvaterAdapter.getFooterLayout().getLayoutParams();
            layoutParams.width= ViewGroup.LayoutParams.WRAP_CONTENT;
            createGroupAvaterAdapter.getFooterLayout().setLayoutParams(layoutParams);
        }
    }

    @Override
    public void wordsChange(String word) {
        getPresenter().wordsChange(word);
    }

    @Override
    public void onRightClick() {

        // At least one member must be chosen; otherwise a prompt is shown and the screen stays
        // open.
        if(selectList!=null && selectList.size()>0){

            Intent intent = new Intent();
            // The cast selects the Serializable putExtra overload, which ArrayList satisfies.
            intent.putExtra("data", (ArrayList) selectList);
            setResult(RESULT_OK,intent);
            finish();

        }else{
            Utils.toast(getString(R.string.pl_select));
        }
    }

    public void setIsSelectAll(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
        cb_selectAll.setSelected(isSelectAll);

    }


    /**
     * Marks every row and copies the full contactList into both selectList and the strip, even
     * while a search shows only part of the group.
     */
    public void selectAll() {
        getPresenter().getAdapter().selectAllItems();

        selectList.clear();
        selectList.addAll(getPresenter().getContactList());
        // The strip's data is replaced wholesale, so one full refresh is used instead of per-item
        // notifications.
        createGroupAvaterAdapter.getData().clear();
        createGroupAvaterAdapter.getData().addAll(getPresenter().getContactList());
        createGroupAvaterAdapter.notifyDataSetChanged();
    }

    public void clearAll() {
        getPresenter().getAdapter().clearSelectedState();
        selectList.clear();
        createGroupAvaterAdapter.getData().clear();
        createGroupAvaterAdapter.notifyDataSetChanged();
    }

    public GroupMemberAdapter getCreateGroupAvaterAdapter() {
        return createGroupAvaterAdapter;
    }

    /**
     * Runs after the adapter has toggled the row, so isSelected reports the new state. A newly
     * selected member is appended to both lists. Otherwise the member is removed at its index in
     * selectList, which is also its index in the strip because both change in the same order.
     * index is looked up before any add and is used only when removing.
     */
    public void setSelect(int position) {
        GroupMember groupMember = getPresenter().getAdapter().getItem(position);
        int index = selectList.indexOf(groupMember);
        if(getPresenter().getAdapter().isSelected(position)){
            selectList.add(groupMember);

            createGroupAvaterAdapter.addData(groupMember);
        }else{
            selectList.remove(index);
            createGroupAvaterAdapter.remove(index);
        }


        // getItemCount includes the footer, so one is subtracted: with 5 members all chosen the
        // strip holds 6 items, 6 - 1 == 5, and select-all turns on.
        if (createGroupAvaterAdapter.getItemCount()-1 == getPresenter().getContactList().size()) {
            setIsSelectAll(true);
        } else {
            setIsSelectAll(false);
        }
    }
}
