/*
 * Loads the applications for the view's organizationId from OrganizationModel, keeps the full
 * result in contactApplyInfos and shows it in the list adapter. search filters that kept list
 * locally by name or organization name without a new request. operaOrganizationApply removes an
 * application from both the kept list and the adapter once the server confirms. Every refill of
 * the adapter goes through initList, which clears items and headers first.
 */
package com.im.vt.ui.organization;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.ApplyDetail;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class ApplyListActivityPresenter extends NavigationListActivityPresenter<ApplyListActivity, ApplyDetail> {
    private static final String TAG = "ApplyListActivityPresenter";
    /**
     * Full unfiltered result of the last successful load. It stays null until then, which search
     * and removeByApplyID both check.
     */
    protected List<ApplyDetail> contactApplyInfos;

    /**
     * Clearing first makes each search replace the shown rows instead of appending to them.
     */
    private void initList(List<ApplyDetail> contactApplyInfos) {
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().addAll(contactApplyInfos);
    }


    private void registerObserver(boolean register) {
    }

    public void loadDatas() {
        AbsModel.getInstance(OrganizationModel.class).getOrganizationAllApply(getView().organizationId, new BaseCallback<Organization.GetOrganizationAllApplyRsp>() {
            @Override
            public void onFaild(String err) {
                // On failure the list shows its error state, and contactApplyInfos keeps whatever
                // it held before.
                getView().getListView().showError();
            }

            @Override
            public void onSucc(Organization.GetOrganizationAllApplyRsp getAllApplyRsp) {
                List<ApplyDetail> applyDetails = new ArrayList<>();
                // A zero count still yields an empty list. That list replaces the kept one and
                // leaves the adapter empty, so the empty view shows.
                if (getAllApplyRsp.getApplyCount() > 0) {
                    for (Organization.ApplyDetail applyDetail : getAllApplyRsp.getApplyList()) {
                        applyDetails.add(ApplyDetail.toApplyDetail(applyDetail));
                    }
                }
                contactApplyInfos = applyDetails;
                initList(contactApplyInfos);
            }
        });
    }

    /**
     * Static entry point so code outside this class can reach the private initList.
     */
    public static void initListOf(ApplyListActivityPresenter applyListActivityPresenter, List<ApplyDetail> contactApplyInfos) {
        applyListActivityPresenter.initList(contactApplyInfos);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    public void operaOrganizationApply(int applyId, boolean agree) {
        // applyId is captured by the callback, so the row is removed by id only after the server
        // reports success.
        AbsModel.getInstance(OrganizationModel.class).operaOrganizationApply(applyId, agree, new BaseCallback<Organization.OperaOrganizationApplyRsp>() {
            @Override
            public void onFaild(String s) {
                super.onFaild(s);
            }

            @Override
            public void onSucc(Organization.OperaOrganizationApplyRsp operaOrganizationApplyRsp) {
                removeByApplyID(applyId);
            }
        });
    }

    /**
     * Removes the id from the kept list and from the adapter separately, because after a search
     * the adapter may hold only a subset. Returns the adapter position that was removed, or -1.
     * Example: kept ids are [4,7,9] and the filtered adapter shows [7,9]; removing 9 drops index 2
     * from the kept list and returns 1.
     */
    public int removeByApplyID(int id) {
        if (contactApplyInfos != null) {
            for (int j = 0; j < contactApplyInfos.size(); j++) {
                if (contactApplyInfos.get(j).getId() == id) {
                    contactApplyInfos.remove(j);
                    break;
                }
            }
        }
        if (getAdapter().getCount() > 0) {
            for (int i = 0; i < getAdapter().getAllData().size(); i++) {
                ApplyDetail applyDetail = getAdapter().getAllData().get(i);
                if (applyDetail.getId() == id) {
                    getAdapter().remove(i);
                    return i;
                }
            }
        }
        return -1;
    }

    public void search(String key){
        // A null, empty or whitespace-only key restores the kept list unfiltered.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.trim())) {
            initList(contactApplyInfos);
            return;
        }
        // Before the first successful load there is nothing to filter, and the shown rows are left
        // as they are.
        if (contactApplyInfos == null)
            return;
        key = key.trim();
        List<ApplyDetail> mMatchContactApplyInfo = new ArrayList<>();
        for (ApplyDetail mContactApplyInfo : contactApplyInfos) {
            String name = mContactApplyInfo.getName();
            String company = mContactApplyInfo.getOrganizationName();
            // Matching is a case-sensitive substring test on either field. A null name makes
            // indexOf throw, and the empty catch skips that item. A null organization name matters
            // only when the name did not match.
            try {
                if (name.indexOf(key) != -1
                        || company.indexOf(key) != -1) {
                    mMatchContactApplyInfo.add(mContactApplyInfo);
                    continue;
                }
            } catch (Exception e) {

            }
        }
        initList(mMatchContactApplyInfo);
    }

    @Override
    public void onCreateView(@NonNull ApplyListActivity view) {
        super.onCreateView(view);
        // Loading starts as soon as the view is attached to the presenter.
        loadDatas();
        registerObserver(true);
    }
}
