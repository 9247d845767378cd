/*
 * Shows a searchable, letter-indexed list of group members or contacts from which the user picks
 * one person, or everyone, to @-mention, and hands the pick back as an AitBlock result. The
 * presenter fills the list. This screen wires the search box and the letter index to the
 * presenter, turns managers plus an optional "all people" entry into list headers, and finishes
 * with RESULT_OK once a choice is made. Callers open it through startActivity, which passes the
 * conversation id under the key the presenter reads.
 */
package com.im.vt.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.view.ClearEditText;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.redpaper.GroupMemberViewholder;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.AppUtil;

import java.util.List;

@RequiresPresenter(GroupAitPresenter.class)
public class GroupAitActivity
        extends NavigationListActivity<GroupAitPresenter, GroupMember>
        implements IndexView.OnWordsChangeListener {
    /**
     * Request code for this picker; startActivity passes the same value, 12, as a literal.
     */
    public static final int AT_REQUEST_CODE = 12;

    private static final String TAG = "GroupAitActivity";
    @BindView(R.id.index_list)
    IndexView indexList;
    @BindView(R.id.drop_view)
    DropView dropView;
    @BindView(R.id.et_content)
    ClearEditText etSearch;

    /**
     * Starts the picker for a result from the given activity. The extra key "conversionId" must
     * match what GroupAitPresenter.onCreateView reads, and an empty id makes the presenter list
     * contacts instead of group members.
     */
    public static void startActivity(Activity context, String conversionId) {
        Bundle bundle = new Bundle();
        bundle.putString("conversionId", conversionId);

        Intent intent = new Intent(context, GroupAitActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 12);
    }

    /**
     * Turns the chat's managers into headers above the member rows. An "all people" pseudo-member
     * with identifier "0" is put first when anyone may @ everyone, or when only managers may and
     * the current user is owner or manager; otherwise it is left out. The passed list is changed
     * in place.
     */
    public void addHeader(ChatInfo chatInfo, List<GroupMember> list) {
        if (chatInfo.isOnlyManagerCanAtAll()) {
            if (chatInfo.isMyOwner() || chatInfo.isMyManager()) {
                GroupMember groupMember = new GroupMember();
                groupMember.setIdentifier("0");
                groupMember.setNickName(getString(R.string.all_people));
                list.add(0, groupMember);
            }
        } else {
            GroupMember groupMember = new GroupMember();
            groupMember.setIdentifier("0");
            groupMember.setNickName(getString(R.string.all_people));
            list.add(0, groupMember);
        }

        // Headers are added in list order, so the "all people" entry, when present, shows above
        // the managers. For example, two managers with no restriction give three headers.
        for (GroupMember allPeople : list) {
            getPresenter().getAdapter().addHeader(new GroupAitActivity.AitHeader(chatInfo, allPeople));
        }
    }

    @Override
    public ListConfig getConfig() {
        // Startup progress is off, so the list shows as soon as the presenter fills it.
        return super.getConfig()
                .setContainerLayoutRes(R.layout.activity_group_ait)
                .setStartWithProgress(false);
    }

    @Override
    public BaseViewHolder<GroupMember> getViewHolder(ViewGroup parent, int viewType) {
        return new GroupMemberViewholder(parent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before indexList, dropView or etSearch are touched below; a required view
        // missing from the window's layout makes binding fail here.
        ButterKnife.bind(this);
        // The index shows the picked letter through dropView and reports letter changes to
        // wordsChange.
        indexList.setDropView(dropView);
        indexList.setOnWordsChangeListener(this);
        this.setNavigationBarBgColor(R.color.colorBgDarkPage);
        this.setTitleViewColor(R.color.white);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        this.hideBottomLine();
        this.setTitle(getString(R.string.ait_title));
        this.setLeftDrawable(R.mipmap.icon_new_back);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a search. The presenter cancels the previous one, so only the
                // latest text fills the list.
                getPresenter().search(s.toString());
            }
        });
    }

    /***
     * 返回选择结果
     *
     * @param data
     */
    public void setAitResult(AitBlock data) {
        // The "data" extra carries the chosen AitBlock, and finishing hands RESULT_OK back to the
        // activity that called startActivityForResult.
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void wordsChange(String words) {
        // A letter tap on the index scrolls the list to that letter's first row.
        getPresenter().wordsChange(words);
    }

    /**
     * Header row for one manager or for the "all people" entry; it keeps the member and the chat
     * so the row can show a role and answer taps.
     */
    public class AitHeader implements RecyclerArrayAdapter.ItemView {
        public GroupMember groupMember;
        public ChatInfo chatInfo;

        public AitHeader(ChatInfo chatInfo, GroupMember allPeople) {
            this.groupMember = allPeople;
            this.chatInfo = chatInfo;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View header = getLayoutInflater().inflate(R.layout.item_ait_header, null);
            RelativeLayout rlGroupMaster = header.findViewById(R.id.rl_group_master);
            TextView tvGroupMember = header.findViewById(R.id.tv_group_member);
            TextView tvGroupType = header.findViewById(R.id.tv_group_type);
            HeadImageView ivNewGroup = header.findViewById(R.id.iv_new_group);
            // Identifier "0" marks the "all people" entry: it gets the @ icon, its label as the
            // name, and no role text.
            if (groupMember.getIdentifier().equals("0")) {
                tvGroupType.setText("");
                ivNewGroup.setImageResource(R.drawable.ic_at);
                tvGroupMember.setText(groupMember.getNickName());
            } else {
                // Other headers are managers; the owner is labelled group master and every other
                // one group admin.
                if (chatInfo.isOwner(groupMember.getIdentifier())) {
                    tvGroupType.setText(getString(R.string.group_master));
                } else {
                    tvGroupType.setText(R.string.group_admin);
                }
                // The same display name, built from remark, nick and last name, feeds both the
                // avatar and the label.
                ivNewGroup.loadAvatar(groupMember.getAvatar(), AppUtil.getNickName(groupMember.getRemarkName(), groupMember.getNickName(), groupMember.getLastName()), groupMember.getIdentifier());
                tvGroupMember.setText(AppUtil.getNickName(groupMember.getRemarkName(), groupMember.getNickName(), groupMember.getLastName()));
            }
            // A tap returns the member as the result, except that a tap on the current user's own
            // entry does nothing.
            rlGroupMaster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳回吧
                    if (!groupMember.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                        // "All people" returns its label with identifier "0". A manager returns a
                        // name built from nick and last name only, without the remark name.
                        if (groupMember.getIdentifier().equals("0")) {
                            setAitResult(new AitBlock(groupMember.getNickName(), groupMember.getIdentifier()));
                        } else {
                            setAitResult(new AitBlock(AppUtil.getNickName(groupMember.getNickName(), groupMember.getLastName()), groupMember.getIdentifier()));
                        }
                    }
                }
            });
            return header;
        }

        /**
         * Nothing to rebind; the row is fully set up in onCreateView.
         */
        @Override
        public void onBindView(View headerView) {
        }
    }
}
