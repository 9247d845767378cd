/*
 * Presenter for the multiple-add screen. It lays the contacts out in a full-width grid of five
 * columns and sends the add request. On success it returns the same list to the activity, which
 * finishes, and then notifies the external-contact and contact-update observers.
 */
package com.im.vt.ui.contact;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.ExternalContact;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.ArrayList;

public class AddExternalContactMultiplePresenter extends NavigationListActivityPresenter<AddExternalContactMultipleActivity, ExternalContact> {
    /**
     * 添加外部联系人
     */
    public void addExternalContact(int id, ArrayList<ExternalContact> list) {
        // Failures are left to the base callback's handling. Only a successful response closes the
        // screen, through setMyResult.
        AbsModel.getInstance(OrganizationModel.class).addExternalContact(id, list, new BaseCallback<Organization.AddExternalContactRsp>() {
            @Override
            public void onFaild(String errmsg) {
                super.onFaild(errmsg);
            }

            @Override
            public void onSucc(Organization.AddExternalContactRsp data) {
                // The list passed back is the same instance that was sent, with the master and
                // label values set by the activity.
                getView().setMyResult(list);
                VTUIHelper.getInstance().getExternalContactObservable().notifyExternalContactAddObserver();
                VTUIHelper.getInstance().notifyContactUpdate("");
            }
        });
    }

    @Override
    public void onCreateView(@NonNull AddExternalContactMultipleActivity view) {
        super.onCreateView(view);
        // Five columns, with span sizes taken from the adapter's lookup built for the same count
        // of 5.
        GridLayoutManager manager = new GridLayoutManager(getView(), 5);
        manager.setSpanSizeLookup(getAdapter().obtainGridSpanSizeLookUp(5));
        getView().getListView().setLayoutManager(manager);
        // The width is set to the screen width in pixels and the height wraps the content.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getView().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        getView().getListView().setLayoutParams(lp);

        getView().getListView().showRecycler();
        getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < 0 || getAdapter().getAllData() == null || position >= getAdapter().getAllData().size()) {
                    return;
                }
            }
        });
    }
}
