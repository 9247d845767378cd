/*
 * Loads one level of the organization tree into the selection list. getDetail fetches a unit and
 * its children; initData drops children listed in the view's delIDs, replaces the adapter
 * contents, optionally pushes the unit onto the breadcrumb, and re-marks rows whose ids are in
 * selectIDs, so picks made on earlier visits show again. Row taps go to the view's clickItem.
 */
package com.im.vt.ui.organization;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.entity.OrganizationInfo;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.Iterator;

public class SelectOrganizationActivityPresenter extends NavigationListActivityPresenter<SelectOrganizationActivity, OrganizationDetail> {
    private static final String TAG = "SelectOrganizationActivityPresenter";

    /**
     * addTitle true pushes the loaded unit onto the breadcrumb; initMain passes false because it
     * adds its own root crumb.
     */
    public void getDetail(int id, final boolean addTitle) {
        AbsModel.getInstance(OrganizationModel.class).getDetail(id, true, new BaseCallback<Organization.GetOrganizationDetailRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);

            }

            @Override
            public void onSucc(Organization.GetOrganizationDetailRsp rsp) {
                initData(addTitle, OrganizationDetail.toOrganizationDetail(rsp.getSelf()), OrganizationDetail.toOrganizationDetails(rsp.getOrganizationList()));
            }
        });
    }

    /**
     * Returns the data index of the first row with the id, or -1; used by the view's clickItem.
     */
    public int getPosition(int id) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            OrganizationDetail detail = getAdapter().getItem(i);
            if (detail.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public void initData(boolean isTitle, OrganizationDetail detail, ArrayList<OrganizationDetail> list) {
        if (getView().delIDs != null && getView().delIDs.size() > 0) {
            // Iterator removal avoids a ConcurrentModificationException; the inner break stops
            // after the first match for each child.
            Iterator<OrganizationDetail> it = list.iterator();
            while (it.hasNext()) {
                OrganizationDetail item = it.next();
                for (OrganizationInfo info : getView().delIDs) {
                    if (info.getId() == item.getId()) {
                        it.remove();
                        break;
                    }
                }
            }
        }
        // The old level's rows and headers are removed and the selection marks cleared before the
        // new list is marked, so no mark from the previous level stays on a row at the same index.
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().addAll(list);
        getAdapter().clearSelectedState();
        if (isTitle) {
            getView().addOrganizationDetail(detail);
        }
        // With selectIDs holding id 5 and list ids [3, 5], setSelectPositon(1) is called; indexes
        // refer to the filtered list just added.
        for (int i = 0; i < list.size(); i++) {
            if (getView().selectIDs != null && getView().selectIDs.size() > 0) {
                for (OrganizationInfo information : getView().selectIDs) {
                    if (information.getId() == list.get(i).getId()) {
                        getAdapter().setSelectPositon(i);
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void onCreateView(@NonNull SelectOrganizationActivity view) {
        super.onCreateView(view);
        // Forwards the tapped row to the view, which updates selectIDs.
        getAdapter().setOnItemClickListener(position -> {
            OrganizationDetail detail = getAdapter().getItem(position);
            getView().clickItem(detail);
        });

    }

}
