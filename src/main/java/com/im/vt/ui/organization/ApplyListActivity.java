/*
 * Shows the applications to join one organization, whose id arrives in the launch intent, with a
 * search box and an agree action on each row. Every text change in the search field is passed to
 * the presenter's search, and an agree tap is passed to the presenter's operaOrganizationApply.
 * The presenter reads the public organizationId field when it loads, so the field ties this screen
 * to the request it makes. Both onCreate and onDestroy call VtUserCache's readAllOrganizationApply
 * and subscribe to it.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.view.ClearEditText;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.ApplyDetail;
import com.im.vt.ui.organization.listener.ApplyListener;
import com.im.vt.ui.organization.viewholder.ApplyViewholder;
import com.im.vt.utils.ClickUtils;

@RequiresPresenter(ApplyListActivityPresenter.class)
public class ApplyListActivity extends NavigationListActivity<ApplyListActivityPresenter, ApplyDetail> {
    private static final String TAG = "ApplyListActivity";

    @BindView(R.id.et_content)
    ClearEditText etContent;

    /**
     * Set from the intent in initView. The presenter's loadDatas reads it through getView(), so it
     * must be set before the presenter's onCreateView runs.
     */
    public int organizationId;

    private void initSearchView() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is sent on each change, not the typed delta. Clearing the
                // box therefore sends an empty key, which restores the full list.
                getPresenter().search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The organizationId extra is read back in initView under the same key, with 0 used when it is
     * absent.
     */
    public static void startApplyListActivity(Activity context, int organizationId) {
        Intent i = new Intent(context, ApplyListActivity.class);
        i.putExtra("organizationId", organizationId);
        context.startActivity(i);
    }



    @Override
    public ListConfig getConfig() {
        // The no-data page is inflated with no parent so the list container can host it as its
        // empty view.
        View mView = LayoutInflater.from(this).inflate(R.layout.page_no_data, null, false);
        // Load-more is off because loadDatas fetches every application in a single request. No
        // progress is shown at start.
        ListConfig config = super.getConfig().setContainerLayoutRes(R.layout.activity_organization_apply).setLoadmoreAble(false).setStartWithProgress(false)
                .setContainerEmptyAble(true).setContainerEmptyView(mView);
        return config;
    }

    @Override
    public BaseViewHolder<ApplyDetail> getViewHolder(ViewGroup parent, int viewType) {
        return new ApplyViewholder(parent, new ApplyListener() {

            @Override
            public void agree(ApplyDetail item) {
                // Taps inside ClickUtils' double-click window are dropped, so the same application
                // is not sent twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Always passes true, meaning agree. The row disappears only when the presenter's
                // success callback removes it.
                getPresenter().operaOrganizationApply(item.getId(), true);
            }
        });
    }


    @Override
    public void initView() {
        super.initView();
        setLeftDrawable(R.drawable.ic_back);
        setTitle(getResources().getString(R.string.applylist_activity_title));
        organizationId = getIntent().getIntExtra("organizationId", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Subscribed with no handlers, so the result and any error of this call are not observed
        // here.
        VtUserCache.getInstance().readAllOrganizationApply().subscribe();
        hideBottomLine();
        initSearchView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VtUserCache.getInstance().readAllOrganizationApply().subscribe();
    }

}
