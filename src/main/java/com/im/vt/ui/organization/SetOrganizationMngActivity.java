/*
 * Shows the organizations passed in the "organizations" intent extra below a fixed header row. A
 * bottom button sends the whole list to the server as a manager update. The presenter owns the
 * adapter: when its view is created, it reads the same extra, calls addHeader and then adds the
 * items. Taps on rows go from the presenter's click listener to clickItem, which shows a dialog.
 * setResult hands a chosen organization back to the caller under EXTRA_RESULT_COMPANY_PREADD and
 * closes the screen.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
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

import java.util.ArrayList;

@RequiresPresenter(SetOrganizationMngActivityPresenter.class)
public class SetOrganizationMngActivity extends NavigationListActivity<SetOrganizationMngActivityPresenter, OrganizationDetail> {
    private static final String TAG = SetPreOrganizationActivity.class.getSimpleName();

    @BindView(R.id.btn_btn)
    QMUIRoundButton btn;

    public OrganizationSetHeader header;
    public ArrayList<OrganizationDetail> organizations;

    /**
     * Opens the screen for a result with COMPANY_PREADD_REQUEST. The list is written as a
     * Serializable extra, so its elements must be serializable for the intent to be delivered.
     */
    public static void startSetOrganizationMngActivity(Activity context, ArrayList<OrganizationDetail> datas) {
        Intent intent = new Intent(context, SetOrganizationMngActivity.class);
        intent.putExtra("organizations", datas);
        context.startActivityForResult(intent, COMPANY_PREADD_REQUEST);
    }

    public void addHeader() {

        // Removing the old header first keeps exactly one header, even though initData calls this
        // on every reload.
        if(header != null) {
            getPresenter().getAdapter().removeHeader(header);
        }
        // With no items, the list is switched straight to its recycler. This way the header row is
        // shown instead of an empty or progress state.
        if(getPresenter().getAdapter().getAllData() == null || getPresenter().getAdapter().getAllData().size() == 0){
            getListView().showRecycler();
        }
        header = new OrganizationSetHeader();
        getPresenter().getAdapter().addHeader(header);
    }

    @Override
    public ListConfig getConfig() {
        // Uses the shared set-organization layout. Load-more is off because the whole list arrives
        // in the intent, and no progress indicator is shown at start.
        return super.getConfig().setContainerLayoutRes(R.layout.activity_organization_set_pre).setLoadmoreAble(false).setStartWithProgress(false);
    }

    @Override
    public BaseViewHolder<OrganizationDetail> getViewHolder(ViewGroup parent, int viewType) {
        // Every row, whatever its viewType, uses PreAddViewholder.
        return new PreAddViewholder(parent);
    }
    /**
     * 添加预分配主管
     */
    public void clickItem(OrganizationDetail organizationDetail,int pos) {

        DialogManager.showPreAddOrganization(SetOrganizationMngActivity.this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This cast holds because the starter puts an ArrayList. The value is null if the activity
        // was started without the extra. The presenter later reads the extra again into this same
        // field.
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
                // A second tap that follows quickly after the first is dropped, so the update
                // request goes out only once.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // With no organizations there is nothing to update. A toast is shown and no
                // request is made.
                if(getPresenter().getAdapter().getAllData() == null || getPresenter().getAdapter().getAllData().size() == 0){
                    Utils.toast(getString(R.string.organization_empty));
                    return;
                }
                getPresenter().updateSubOrganizationManager();
            }
        });
    }

    public void setResult(OrganizationDetail organizationDetail) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_COMPANY_PREADD, organizationDetail);
        // COMPANY_PREADD_REQUEST is passed as the result code, so the caller gets the same number
        // as both request code and result code.
        setResult(COMPANY_PREADD_REQUEST, intent);
        finish();
    }

    /**
     * The header row is inflated with no parent, and onBindView leaves it exactly as inflated.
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

    public static final String EXTRA_RESULT_COMPANY_PREADD = "extra_result_company_add_pre";

    /**
     * Used as the request code by startSetOrganizationMngActivity and as the result code in
     * setResult.
     */
    public static final int COMPANY_PREADD_REQUEST = 0x458;
}
