/*
 * Lists the organizations passed in the intent below a header row, lets the user choose managers
 * for each one, then saves them all at once. Tapping a row stores its id in selectOrganizationId
 * and opens OrganizationContactActivity. When request 1112 returns, onActivityResult turns the
 * chosen contacts into identifiers, writes them into that organization and refreshes its row. The
 * bottom button hands the whole list to the presenter's updateSubOrganizationManager, or closes
 * the screen if the list is empty. The presenter fills the adapter and finds rows by organization
 * id.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.ui.organization.viewholder.MngAddViewholder;
import com.im.vt.utils.ClickUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;

@RequiresPresenter(SetPreOrganizationActivityPresenter.class)
public class SetPreOrganizationActivity extends NavigationListActivity<SetPreOrganizationActivityPresenter, OrganizationDetail> {
    private static final String TAG = SetPreOrganizationActivity.class.getSimpleName();

    @BindView(R.id.btn_btn)
    QMUIRoundButton btn;

    public OrganizationSetHeader header;
    public ArrayList<OrganizationDetail> organizations;

    /**
     * Started without asking for a result. After a successful save, the presenter notifies
     * OrganizationObservable and closes the screen.
     */
    public static void startSetPreOrganizationActivity(Activity context, ArrayList<OrganizationDetail> datas) {
        Intent intent = new Intent(context, SetPreOrganizationActivity.class);
        intent.putExtra("organizations", datas);
        context.startActivity(intent);
    }

    public void addHeader() {

        // Removing the old header first keeps exactly one header across reloads through initData.
        if (header != null) {
            getPresenter().getAdapter().removeHeader(header);
        }
        // With no items, the list is switched to its recycler so the header still shows.
        if (getPresenter().getAdapter().getAllData() == null || getPresenter().getAdapter().getAllData().size() == 0) {
            getListView().showRecycler();
        }
        header = new OrganizationSetHeader();
        getPresenter().getAdapter().addHeader(header);
    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig().setContainerLayoutRes(R.layout.activity_organization_set_pre).setLoadmoreAble(false).setStartWithProgress(false);
    }

    @Override
    public BaseViewHolder<OrganizationDetail> getViewHolder(ViewGroup parent, int viewType) {
        // Every row uses MngAddViewholder, whatever its viewType.
        return new MngAddViewholder(parent);
    }

    /**
     * Id of the organization whose managers are being chosen, and -1 before any row is tapped. It
     * is kept across the trip to the contact picker, so the result can be matched to a row by id
     * rather than by a position that may have changed.
     */
    private int selectOrganizationId = -1;
/**
 * 添加成员或组织
 */
    public void clickItem(OrganizationDetail organizationDetail, int pos) {
        int organizationId = organizationDetail.getId();
        selectOrganizationId = organizationId;
        // The organization's id is passed twice. The title, the max-selection message and the
        // organization's current manager list go with it, so the picker opens with the existing
        // managers.
        OrganizationContactActivity.startOrganizationContactActivity(this, organizationId, organizationId, 1, getString(R.string.set_mng_title), 5, getString(R.string.set_mng_max_select), "", "",organizationDetail.getManagerList(),null,null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1112 is handled. If data is null, the method returns early and the managers
        // stay as they were.
        if (requestCode == 1112) {
            if (data == null) {
                return;
            }
            ArrayList<ContactEntity> results = (ArrayList<ContactEntity>) data.getSerializableExtra("extra_result_contact_select");
            // The row is found by id. A position of -1 means that organization is not in the
            // adapter, so nothing changes.
            int position = getPresenter().getPosition(selectOrganizationId);
            if (position != -1) {
                OrganizationDetail organizationDetail = getPresenter().getAdapter().getItem(position);
                ArrayList<String> ids = new ArrayList<>();
                // Each selected contact adds its identifier. For example, three chosen contacts
                // give a list of three ids for setManagerByList.
                for (ContactEntity entity : results) {
                    ids.add(entity.getIdentifier());
                }
                organizationDetail.setManagerByList(ids);
                // Adapter rows count the header rows before the items, so the item index is
                // shifted by getHeaderCount. With one header, item 2 is refreshed at adapter row
                // 3.
                getPresenter().getAdapter().notifyItemChanged(position + getPresenter().getAdapter().getHeaderCount());
            }
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The presenter reads the same extra again in loadDatas.
        organizations = (ArrayList<OrganizationDetail>) getIntent().getSerializableExtra("organizations");
    }

    @Override
    public void initView() {
        super.initView();
        setLeftDrawable(R.drawable.ic_back);
        hideBottomLine();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second quick tap is ignored, so the save request is not sent twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // With no organizations there is nothing to save, so the screen just closes.
                if (getPresenter().getAdapter().getAllData() == null || getPresenter().getAdapter().getAllData().size() == 0) {
                    finish();
                    return;
                }
                getPresenter().updateSubOrganizationManager();
            }
        });
    }

    /**
     * The header row is inflated without a parent, and onBindView leaves its content as inflated.
     */
    public class OrganizationSetHeader implements RecyclerArrayAdapter.ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            return getLayoutInflater().inflate(R.layout.item_organization_set_header, null);
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

}
