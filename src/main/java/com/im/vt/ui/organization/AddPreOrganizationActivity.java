/*
 * Lets the user build a list of sub-organization names under a root organization before they are
 * submitted. Started for a result with the root id, it shows a list seeded by its presenter under
 * a header row that adds entries. Tapping a row offers rename or delete through a dialog, and the
 * bottom button hands all rows to the presenter, which submits them and moves to the next screen.
 * Entries added here carry id -1 and the root id as parent.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.view.OptionItemView;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.organization.viewholder.PreAddViewholder;
import com.im.vt.utils.ClickUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

@RequiresPresenter(AddPreOrganizationActivityPresenter.class)
public class AddPreOrganizationActivity extends NavigationListActivity<AddPreOrganizationActivityPresenter, OrganizationDetail> {


    private static final String TAG = "AddPreOrganizationActivity";
    /**
     * Used both as the request code when starting and as the result code in setResult.
     */
    public static final int COMPANY_PREADD_REQUEST = 1111;
    public static final String EXTRA_RESULT_COMPANY_PREADD = "extra_result_company_add_pre";

    /**
     * Read from the "organizationId" extra; the presenter reads it to set the parent of each
     * seeded row.
     */
    public int rootOrganizationId;


    public static void startAddPreOrganizationActivity(Activity context, int rootId) {
        Intent intent = new Intent(context, AddPreOrganizationActivity.class);
        intent.putExtra("organizationId", rootId);
        context.startActivityForResult(intent, COMPANY_PREADD_REQUEST);
    }

    @Override
    public ListConfig getConfig() {
        // No initial progress, a custom container layout and no load-more, since the rows are
        // built locally.
        return super.getConfig().setStartWithProgress(false)
                .setContainerLayoutRes(R.layout.activity_organization_add_pre)
                .setLoadmoreAble(false);
    }

    @Override
    public BaseViewHolder<OrganizationDetail> getViewHolder(ViewGroup parent, int viewType) {
        return new PreAddViewholder(parent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Falls back to 0 when the extra is missing.
        rootOrganizationId = getIntent().getIntExtra("organizationId", 0);

    }

    @Override
    public void initView() {
        super.initView();
        setLeftDrawable(R.drawable.ic_back);
        hideBottomLine();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored so the list is not submitted twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                // Submits only when at least one row exists; otherwise a toast explains the list
                // is empty.
                if (getPresenter().getAdapter().getAllData() == null
                        || getPresenter().getAdapter().getAllData().size() == 0) {

                    Utils.toast(getString(R.string.organization_empty));
                } else {
                    getPresenter().updateCompanySubOrganization(rootOrganizationId);
                }
            }
        });
    }

    /**
     * Static helper that forwards to edit, used by the header and the row dialog.
     */
    public static void invokeEdit(AddPreOrganizationActivity context, int position) {

        context.edit(position);
    }

    // position -1 adds a new entry, otherwise renames the entry at position
    private void edit(int position) {
        DialogManager.showInputDiolag(this
                , getString(R.string.add_organization_dialog_title)
                , getString(R.string.add_organization_dialog_hint)
                , 16
                , new DialogManager.OnInputListener() {
                    @Override
                    public void onInputListener(String content) {
                        // Empty input closes the dialog without changes.
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        if (position == -1) {
                            // Adding does not check for duplicate names, unlike renaming below.
                            OrganizationDetail detail = new OrganizationDetail();
                            detail.setName(content);
                            detail.setId(-1);
                            detail.setParentId(rootOrganizationId);
                            getPresenter().getAdapter().add(detail);
                            getPresenter().getAdapter().notifyDataSetChanged();
                        } else if (position >= 0 && position < getPresenter().getAdapter().getCount()) {
                            // Re-entering the current name is a no-op; otherwise any row already
                            // holding the new name blocks it, e.g. renaming row 1 from "Sales" to
                            // "HR" while row 0 is "HR" shows a toast and leaves both rows
                            // unchanged.
                            if (!content.equals(getPresenter().getAdapter().getAllData().get(position).getName())) {
                                for (OrganizationDetail organization : getPresenter().getAdapter().getAllData()) {
                                    if (content.equals(organization.getName())) {
                                        Utils.toast(getString(R.string.organization_name_mu));
                                        return;
                                    }
                                }
                                getPresenter().getAdapter().getItem(position).setName(content);

                                // The adapter position counts headers while position is a data
                                // index, so with one header data row 2 is adapter item 3.
                                getPresenter().getAdapter().notifyItemChanged(position + getPresenter().getAdapter().getHeaderCount());
                            }

                        }

                    }
                });
    }

    @BindView(R.id.btn_btn)
    QMUIRoundButton btn;

    /**
     * The previous header is removed first so repeated calls leave one header; an empty list is
     * switched from its empty state to the recycler so the header can be seen.
     */
    public void addHeader() {
        if (headerView != null) {
            getPresenter().getAdapter().removeHeader(headerView);
        }
        if (getPresenter().getAdapter().getAllData() == null
                || getPresenter().getAdapter().getAllData().size() == 0) {
            getListView().showRecycler();
        }
        headerView = new OrganizationAddHeader();

        getPresenter().getAdapter().addHeader(headerView);
    }

    public OrganizationAddHeader headerView;

    /**
     * Dialog option 0 renames and option 1 deletes; position is the data index passed from the
     * presenter's item click listener.
     */
    public void clickItem(OrganizationDetail detail, int position) {
        DialogManager.showPreAddOrganization(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    invokeEdit(AddPreOrganizationActivity.this, position);
                } else if (pos == 1) {
                    if (position >= 0 && position < getPresenter().getAdapter().getCount()) {
                        getPresenter().getAdapter().remove(position);
                    }
                }
            }
        });
    }


    /**
     * Header row whose add item opens the input dialog in add mode (-1).
     */
    public class OrganizationAddHeader implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            View contentView = getLayoutInflater().inflate(R.layout.item_organization_add_header, null);
            OptionItemView itemAdd = contentView.findViewById(R.id.item_add);
            itemAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invokeEdit(AddPreOrganizationActivity.this, -1);
                }
            });

            return contentView;
        }

        @Override
        public void onBindView(View headerView) {
        }
    }

    /**
     * Returns the given detail to the caller with result code COMPANY_PREADD_REQUEST and closes
     * this screen.
     */
    public void setResult(OrganizationDetail organizationDetail) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_COMPANY_PREADD, organizationDetail);
        AddPreOrganizationActivity.this.setResult(COMPANY_PREADD_REQUEST, intent);
        finish();
    }
}
