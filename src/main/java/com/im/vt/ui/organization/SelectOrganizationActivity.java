/*
 * Multi-select picker that browses an organization tree level by level and returns the chosen
 * units as a list of OrganizationInfo. A horizontal breadcrumb (titleDetails shown through
 * titleAdapter) records the path. Drilling into a row loads that unit's children through presenter
 * getDetail(id, true), which pushes the unit onto the path. Tapping an earlier crumb trims the
 * path and reloads that level, and a crumb with id -1 stands for the top level rebuilt by
 * initMain. selectIDs lives across levels: clickItem adds or drops entries as rows change state,
 * enforces maxSelect and refreshes the count, and the confirm button returns the list.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.shape.ShapeButton;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.entity.OrganizationInfo;
import com.im.vt.ui.organization.adapter.OrganizationTitleAdapter;
import com.im.vt.ui.organization.listener.OrganizationSelectListener;
import com.im.vt.ui.organization.viewholder.OrganizationSelectViewholder;

import java.util.ArrayList;
import java.util.Iterator;

@RequiresPresenter(SelectOrganizationActivityPresenter.class)
public class SelectOrganizationActivity extends NavigationListActivity<SelectOrganizationActivityPresenter, OrganizationDetail> {

    @BindView(R.id.titlerecycler)
    EasyRecyclerView titlerecycler;
    private static final String TAG = "SelectOrganizationActivity";
    @BindView(R.id.tv_btn)
    ShapeButton tvBtn;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    public OrganizationDetail companyInfo;
    public int organizationId;
    public int maxSelect;
    public String selectTips;
    public String maxSelectTips;
    /**
     * Picks gathered across every level visited; never null after onCreate.
     */
    public ArrayList<OrganizationInfo> selectIDs;
    /**
     * Units to hide from every level; may be null, which the presenter checks for.
     */
    public ArrayList<OrganizationInfo> delIDs;
    public OrganizationDetail currentDetail;
    /**
     * Breadcrumb path from the top level down to the level now shown; the last entry is the
     * current level.
     */
    public ArrayList<OrganizationDetail> titleDetails = new ArrayList<>();
    public OrganizationTitleAdapter titleAdapter;
    public static final String EXTRA_RESULT_ORGANIZATION_SELECT = "extra_result_organization_select";
    public static final int SELECT_ORGANIZATION_REQUEST = 2212;
    @BindView(R.id.titlerecyclerline)
    View titlerecyclerline;

    /**
     * Rebuilds the top level; the breadcrumb listener calls it when the root crumb is tapped.
     */
    public static void reloadMain(SelectOrganizationActivity activity) {
        activity.initMain();
    }

    /**
     * Pushes a pseudo crumb with id -1, then loads the company's children with addTitle false, so
     * the company is not added as a second crumb. When the path was just trimmed back to the root,
     * the -1 crumb is already last and addOrganizationDetail skips it.
     */
    private void initMain() {
        OrganizationDetail detail = new OrganizationDetail();
        detail.setId(-1);
        detail.setName(getString(R.string.main_ui));
        addOrganizationDetail(detail);
        getPresenter().getDetail(companyInfo.getId(), false);
    }

    private void initTitleView() {
        titleAdapter = new OrganizationTitleAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titlerecycler.setLayoutManager(manager);
        titlerecycler.disableItemDrag();
        titleAdapter.addAll(titleDetails);
        titleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the last crumb (the current level) does nothing. With path [main, A, B],
                // tapping index 1 keeps [main, A] and reloads A with addTitle true;
                // addOrganizationDetail sees A already last and does not push it again.
                if (position >= 0 && position + 1 < titleDetails.size()) {
                    ArrayList<OrganizationDetail> detailArrayList = new ArrayList<>();
                    detailArrayList.addAll(titleDetails.subList(0, position + 1));
                    titleDetails.clear();
                    titleDetails.addAll(detailArrayList);
                    titleAdapter.clear();
                    titleAdapter.addAll(titleDetails);
                    OrganizationDetail detail = titleDetails.get(titleDetails.size() - 1);
                    if (detail.getId() == -1) {
                        reloadMain(SelectOrganizationActivity.this);
                    } else {
                        getPresenter().getDetail(detail.getId(), true);
                    }
                }
            }
        });
        titlerecycler.setAdapter(titleAdapter);
        titlerecycler.showRecycler();
    }

    /**
     * A count of zero or less hides the text and makes the confirm button not clickable. Otherwise
     * the count is substituted as a string into selectTips when given, or into the
     * select_organization resource; with 3 picks the argument is "3".
     */
    private void setSelectNum(int num) {
        if (num <= 0) {
            tvAdd.setVisibility(View.GONE);
            tvBtn.setClickable(false);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(selectTips)) {
                tvAdd.setText(getString(R.string.select_organization, String.valueOf(num)));
            } else {
                tvAdd.setText(String.format(selectTips, String.valueOf(num)));
            }
            tvBtn.setClickable(true);
        }
    }

    /**
     * Empty or null id lists are not put into the intent, so onCreate reads them as null;
     * selectIDs is then replaced by an empty list, while delIDs stays null.
     */
    public static void startSelectOrganizationActivity(Activity context, OrganizationDetail company, int organiId, String title,
                                                       int maxSelect, String maxSelectTips, String selectTips, ArrayList<OrganizationInfo> selectIDs, ArrayList<OrganizationInfo> delIDs) {
        Intent intent = new Intent(context, SelectOrganizationActivity.class);
        intent.putExtra("companyInfo", company);
        intent.putExtra("organizationId", organiId);
        intent.putExtra("title", title);
        intent.putExtra("maxSelect", maxSelect);
        intent.putExtra("maxSelectTips", maxSelectTips);
        intent.putExtra("selectTips", selectTips);
        if (selectIDs != null && selectIDs.size() > 0)
            intent.putExtra("selectIDs", selectIDs);
        if (delIDs != null && delIDs.size() > 0)
            intent.putExtra("delIDs", delIDs);
        context.startActivityForResult(intent, SELECT_ORGANIZATION_REQUEST);
    }

    /**
     * Passes maxSelect -1, which clickItem treats as no limit because it only checks values above
     * zero; the limit tip is empty and nothing is hidden.
     */
    public static void startSelectOrganizationActivityBySetContactOrganization(Activity context, OrganizationDetail company,
                                                                               int organiId, String title,
                                                                               String select, ArrayList<OrganizationInfo> selectIDs) {
        startSelectOrganizationActivity(context, company, organiId, title, -1, "", select, selectIDs, null);
    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig().setContainerLayoutRes(R.layout.activity_organization_select).setLoadmoreAble(false).setStartWithProgress(false)
                .setContainerEmptyAble(true);
    }

    @Override
    public BaseViewHolder<OrganizationDetail> getViewHolder(ViewGroup parent, int viewType) {
        // The row's drill-in action loads that unit's children and pushes it onto the breadcrumb.
        return new OrganizationSelectViewholder(parent, new OrganizationSelectListener() {
            @Override
            public void nextSelect(OrganizationDetail companyInfo) {
                getPresenter().getDetail(companyInfo.getId(), true);
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyInfo = (OrganizationDetail) getIntent().getSerializableExtra("companyInfo");
        organizationId = getIntent().getIntExtra("organizationId", -1);
        maxSelect = getIntent().getIntExtra("maxSelect", 0);
        selectTips = getIntent().getStringExtra("selectTips");
        maxSelectTips = getIntent().getStringExtra("maxSelectTips");
        selectIDs = (ArrayList<OrganizationInfo>) getIntent().getSerializableExtra("selectIDs");
        delIDs = (ArrayList<OrganizationInfo>) getIntent().getSerializableExtra("delIDs");
        // Without a company, or with -1 for either id, the screen closes before binding views or
        // starting any load.
        if (companyInfo == null || companyInfo.getId() == -1 || organizationId == -1) {
            finish();
            return;
        }

        ButterKnife.bind(this);
        setLeftDrawable(R.drawable.ic_back);
        setTitle(getIntent().getStringExtra("title"));
        initTitleView();
        // multiple choice
        getPresenter().getAdapter().setChoiceMode(2);
        if (selectIDs == null) {
            selectIDs = new ArrayList<>();
        }
        // Both branches load the company's children. Starting at the company shows the root pseudo
        // crumb, otherwise the company itself becomes the first crumb.
        if (companyInfo.getId() == organizationId) {
            initMain();
        } else {
            getPresenter().getDetail(companyInfo.getId(), true);
        }
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
            }
        });
        // The initial count reflects picks passed in by the caller.
        setSelectNum(selectIDs.size());
    }

    /**
     * Returns every pick from all levels under the request constant 2212 as the result code.
     */
    public void setResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_ORGANIZATION_SELECT, selectIDs);
        setResult(SELECT_ORGANIZATION_REQUEST, intent);
        finish();
    }

    /**
     * Ignores a unit whose id equals the last crumb's, so reloading the current level never
     * duplicates it. Once there is more than one crumb, the bar scrolls to the newest one.
     */
    public void addOrganizationDetail(OrganizationDetail detail) {
        if (titleDetails.size() > 0 && titleDetails.get(titleDetails.size() - 1).getId() == detail.getId()) {
            return;
        }
        currentDetail = detail;
        titleDetails.add(detail);
        titleAdapter.clear();
        titleAdapter.addAll(titleDetails);
        if (titleDetails.size() > 1) {
            titlerecycler.scrollToPosition(titleDetails.size() - 1);
        }
    }

    /**
     * Called by the presenter's click listener; the row's current selection state in the adapter
     * is taken as the user's new choice.
     */
    public void clickItem(OrganizationDetail detail) {
        int position = getPresenter().getPosition(detail.getId());

        if (position == -1) {
            return;
        }

        // With maxSelect 3 and three picks held from any level, selecting a fourth row would
        // give 4, which is above 3, so the row is flipped back, the optional tip is shown, and
        // selectIDs stays unchanged.
        if (maxSelect > 0
                && getPresenter().getAdapter().isSelected(position)
                && selectIDs.size() >= maxSelect) {
            getPresenter().getAdapter().switchSelectedState(position);
            if (!TextUtils.isEmpty(maxSelectTips)) {
                Utils.toast(maxSelectTips);
            }
            return;
        }
        if (getPresenter().getAdapter().isSelected(position)) {
            // Stays true only while no held entry has this id, so true means the id is not yet in
            // selectIDs.
            boolean have = true;
            for (OrganizationInfo info : selectIDs) {
                if (info.getId() == detail.getId()) {
                    have = false;
                }
            }
            if (have) {
                OrganizationInfo info = new OrganizationInfo();
                info.setName(detail.getName());
                info.setId(detail.getId());
                selectIDs.add(info);
            }

        } else {
            // Removing through the iterator avoids a ConcurrentModificationException and drops
            // every entry with the id.
            Iterator<OrganizationInfo> it = selectIDs.iterator();
            while (it.hasNext()) {
                if (it.next().getId() == detail.getId()) {
                    it.remove();
                }
            }
        }
        setSelectNum(selectIDs.size());
    }

}
