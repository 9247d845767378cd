/*
 * Presenter that owns the adapter for SetPreOrganizationActivity. When the view is created, it
 * forwards row taps to clickItem, fills the adapter from the intent with the header first, and
 * calls registerObserver(true). getPosition turns an organization id into an item index, which the
 * activity uses when the contact picker returns. updateSubOrganizationManager sends the whole
 * list. On success it shows a toast, notifies OrganizationObservable and closes the activity.
 */
package com.im.vt.ui.organization;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class SetPreOrganizationActivityPresenter extends NavigationListActivityPresenter<SetPreOrganizationActivity, OrganizationDetail> {

    private static final String TAG = SetPreOrganizationActivityPresenter.class.getSimpleName();

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    /**
     * 获取组织在所有列表中的位置
     */
    public int getPosition(int organizationId) {
        // A linear scan over the item indices that getItem accepts; the first match wins. For
        // example, with items whose ids are 7, 9, 9, getPosition(9) returns 1, and an id that is
        // not present returns -1.
        for (int i = 0; i < getAdapter().getCount(); i++) {
            OrganizationDetail organizationDetail = getAdapter().getItem(i);
            if(organizationDetail.getId()==organizationId){
                return i;
            }
        }
        return  -1;
    }

    @Override
    public void onCreateView(@NonNull SetPreOrganizationActivity view) {
        super.onCreateView(view);
        // The tapped item and its position are handed to the activity's clickItem, which starts
        // the manager picker.
        getAdapter().setOnItemClickListener((position)->{
            OrganizationDetail organizationDetail = getAdapter().getItem(position);
            getView().clickItem(organizationDetail,position);
        });
        loadDatas();
        registerObserver(true);
    }

    public void loadDatas() {
        // Overwrites the field that onCreate set with a fresh read of the same extra, then shows
        // it.
        getView().organizations = (ArrayList<OrganizationDetail>) getView().getIntent().getSerializableExtra("organizations");
        initData(getView().organizations);
    }

    public void initData(List<OrganizationDetail> list) {
        // Clearing first stops duplicates on reload. addHeader replaces any old header before the
        // items are added below it.
        getAdapter().clear();
        getView().addHeader();
        getAdapter().addAll(list);
    }

    /**
     * 分配负责人
     */
    public void updateSubOrganizationManager() {
        // Sends every adapter item, including the manager lists written by onActivityResult, in
        // one request.
        AbsModel.getInstance(OrganizationModel.class).updateSubOrganizationManager(getAdapter().getAllData(),new BaseCallback<Organization.UpdateSubOrganizationManagerRsp>(){

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                // The set_mng_err toast is shown only when msg is empty. For a non-empty msg,
                // nothing more is done here beyond super.onFaild, which has already run.
                if(TextUtils.isEmpty(msg)){
                    Utils.toast(getView().getString(R.string.set_mng_err));
                }
            }

            @Override
            public void onSucc(Organization.UpdateSubOrganizationManagerRsp obj) {

                Utils.toast(getView().getString(R.string.set_mng_ok));
                // Observers registered with OrganizationObservable are told true before the screen
                // closes.
                OrganizationObservable.getOrganizationObservable()
                        .notifyPreMngAddMessageToObserver(true);
                getView().finish();

            }
        });
    }

    private void registerObserver(boolean register) {

    }
}
