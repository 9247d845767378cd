/*
 * Lets the user pick contacts from a letter-indexed list for one of four group or space actions,
 * chosen by the "type" extra, and then confirm them. startActivity packs the id, the type and the
 * current members into the intent, and AddGroupMemberPresenter reads the same keys. List taps go
 * through the presenter's adapter back to setSelect, which keeps selectList and the horizontal
 * avatar strip in step and enables the complete button. Search text and index-bar letters are
 * passed to the presenter, which filters or scrolls the list.
 */
package com.im.vt.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.contact.viewholder.ContactViewholder;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(AddGroupMemberPresenter.class)
public class AddGroupMemberActivity extends NavigationListActivity<AddGroupMemberPresenter, ContactEntity> implements IndexView.OnWordsChangeListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.drop_view)
    DropView dropView;
    @BindView(R.id.index_list)
    IndexView indexList;
    @BindView(R.id.select_recycler)
    RecyclerView selectRecycler;

    @BindView(R.id.recycler)
    EasyRecyclerView recycler;

    /**
     * Selected contacts in tap order. This list is kept index-parallel with selectAdapter's data,
     * so one index removes an entry from both.
     */
    private List<ContactEntity> selectList = new ArrayList<>();

    public CreateGroupAvaterAdapter selectAdapter;

    public String id;

    /**
     * Holds one of the TYPE_ constants below. It picks the title and the confirmation heading
     * here, and in the presenter it picks both the list source and the request.
     */
    public int type;

    /**
     * Values for the "type" extra. For 1, 3 and 4 the presenter lists the passed members; for 2 it
     * loads all contacts that are not already members.
     */
    public static final int TYPE_DEL_MEMBER = 1;
    public static final int TYPE_INVITE_MEMBER = 2;
    public static final int TYPE_DEL_SPACE_MANAGER = 3;
    public static final int TYPE_ADD_SPACE_MANAGER = 4;


    @Override
    public ListConfig getConfig() {
        return super.getConfig()
                .setContainerLayoutRes(R.layout.activity_create_group)
                .setStartWithProgress(false);
    }

    @Override
    public BaseViewHolder<ContactEntity> getViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewholder(parent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        indexList.setDropView(dropView);
        indexList.setOnWordsChangeListener(this);

        setNavigationBarBgColor(R.color.colorBgDarkPage);
        setTitleViewColor(R.color.white);
        setLeftDrawable(R.mipmap.icon_new_back);
        setRightTitle(R.string.title_complete);

        // Both extras come from startActivity, and getExtras() must be non-null, so this screen is
        // meant to be opened through that method.
        id = getIntent().getExtras().getString("id");
        type = getIntent().getExtras().getInt("type");

        // An unrecognised type leaves the title empty.
        setTitle(type == TYPE_DEL_MEMBER ? getString(R.string.str_del_member) :
                        type == TYPE_INVITE_MEMBER ? getString(R.string.str_invite_member) :
                                type == TYPE_DEL_SPACE_MANAGER ? getString(R.string.del_manager) :
                                        type == TYPE_ADD_SPACE_MANAGER ? getString(R.string.add_manager) : ""
        );

        hideBottomLine();

        ImmersionBar.with(this).statusBarDarkFont(false).init();

        initSelectRecyler();

        // Complete stays disabled until setSelect records a first pick.
        setRightTitleEnable(false);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including clearing the field, in which case the presenter
                // shows the full list again.
                getPresenter().search(s.toString());
            }
        });
    }

    private void initSelectRecyler() {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectRecycler.setLayoutManager(mManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(200);
        animator.setRemoveDuration(200);
        selectRecycler.setItemAnimator(animator);
        selectAdapter = new CreateGroupAvaterAdapter(R.layout.item_group_avatar);

        selectRecycler.setAdapter(selectAdapter);
    }

    /**
     * The keys "id", "type" and "list" must match what onCreate and the presenter read. The list
     * holds the group's current members: it is the pick source for delete and manager types, and
     * the exclusion set for invites.
     */
    public static void startActivity(Context context, String id, int type, ArrayList<GroupMember> hasChioceGroupMember) {
        Intent intent = new Intent(context, AddGroupMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        bundle.putSerializable("list", hasChioceGroupMember);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onRightClick() {
        // With nothing selected, the complete button just closes the screen.
        if (selectList.isEmpty()) {
            finish();
            return;
        }
        String title = type == TYPE_DEL_MEMBER ? getString(R.string.str_del_member) :
                type == TYPE_INVITE_MEMBER ? getString(R.string.str_invite_member) :
                        type == TYPE_DEL_SPACE_MANAGER ? getString(R.string.del_manager) :
                                type == TYPE_ADD_SPACE_MANAGER ? getString(R.string.add_manager) : "";

        // Confirming runs the presenter's complete with the current picks; cancelling does
        // nothing.
        DialogManager.showDialog(this, title + ":",
                getSelectTip(), v -> getPresenter().complete(selectList), v -> {
                });
    }

    private String getSelectTip() {
        // Display names are joined with the separator only between entries, so picks A, B and C
        // give "A<sep>B<sep>C" with no trailing separator.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectList.size(); i++) {
            ContactEntity entity = selectList.get(i);
            sb.append(AppUtil.getNickName(entity.getRemark(), entity.getLastName()));
            if (i < selectList.size() - 1) {
                sb.append(getString(R.string.str_separator));
            }
        }
        return sb.toString();
    }

    /**
     * Called by the presenter's adapter on each list tap; it flips the contact's checked flag and
     * mirrors the change in selectList and the avatar strip.
     */
    public void setSelect(int position) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) selectRecycler.getLayoutParams();
        ContactEntity selectData = getPresenter().getAdapter().getItem(position);
        // The index is taken before the flag flips and is used only on the deselect path, where
        // the contact is already in selectList.
        int index = selectList.indexOf(selectData);
        selectData.setChecked(!selectData.isChecked());
        // isSelected reads the flag that was just flipped, so true here means this tap selected
        // the contact.
        if (getPresenter().getAdapter().isSelected(position)) {
            selectList.add(selectData);
            selectAdapter.addData(selectData);
            selectRecycler.scrollToPosition(selectList.size() - 1);
        } else {
            selectList.remove(index);
            selectAdapter.getData().remove(index);
            selectAdapter.notifyDataSetChanged();
        }

        // The search icon is hidden while the avatar strip is shown, and it comes back once the
        // strip is empty.
        if (selectList.isEmpty()) {
            selectRecycler.setVisibility(View.GONE);
            etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.drawable.ic_search_ic), null, null, null);
        } else {
            selectRecycler.setVisibility(View.VISIBLE);
            etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        setRightTitleEnable(!selectList.isEmpty());
        // The short delay lets the strip lay out first. At five or more picks its width is frozen
        // at the current measured width, so further avatars scroll inside it; below five it
        // returns to wrap content. params is the strip's own layout-params object, changed in
        // place and reapplied only when the mode switches.
        selectRecycler.postDelayed(() -> {
            if (selectList.size() >= 5) {
                if (params.width == ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                    params.width = selectRecycler.getWidth();
                    selectRecycler.setLayoutParams(params);
                }
            } else {
                if (params.width != ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                    params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    selectRecycler.setLayoutParams(params);
                }
            }
        }, 20);
    }

    @Override
    public void wordsChange(String str) {
        getPresenter().wordsChange(str);
    }
}
