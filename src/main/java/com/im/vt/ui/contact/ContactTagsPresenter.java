/*
 * Backs ExternalContactTagsActivity with two OrganizationModel requests: one fetches an
 * enterprise's external contact labels and the other saves the labels chosen for one external
 * contact. The fetch turns each label into an unselected ItemOption and hands the list to the
 * view, and a failed fetch shows the error page. The save shows a progress dialog that is
 * dismissed on success and on failure. Only on success are the chosen tags passed back to the
 * view.
 */
package com.im.vt.ui.contact;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.ItemOption;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class ContactTagsPresenter extends BasePresenter<ExternalContactTagsActivity> {

    public void getExternalContactLabelList(int enterpriseId) {
        AbsModel.getInstance(OrganizationModel.class).getExternalContactLabelList(enterpriseId, new BaseCallback<Organization.GetExternalContactLabelListRsp>() {

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                getView().getExpansion().showErrorPage();
            }

            @Override
            public void onSucc(Organization.GetExternalContactLabelListRsp message) {
                List<Organization.ExternalContactLabel> contactLabelList = message.getExternalContactLabelList();
                List<ItemOption> itemOptionList = new ArrayList<>();
                for (Organization.ExternalContactLabel contactLabel : contactLabelList) {
                    // Each label becomes an ItemOption from its id and name, with both flags
                    // false.
                    itemOptionList.add(new ItemOption(contactLabel.getId(), contactLabel.getName(),false, false));
                }
                getView().addDatas(itemOptionList);
            }
        });
    }

    /**
     * Only the tag ids are sent. The full ItemOption list is returned to the view on success so
     * the caller can use it.
     */
    public void upupdateContactLabeldate(long externalContactId, ArrayList<ItemOption> tags) {
        getView().getExpansion().showProgressDialog(getView().getString(R.string.loading));
        List<Integer>  ids = new ArrayList<>();
        for (ItemOption item : tags) {
            ids.add(item.getId());
        }

        AbsModel.getInstance(OrganizationModel.class).updateContactLabel(externalContactId,ids,new BaseCallback<Organization.UpdateContactLabelRsp>() {

            @Override
            public void onFaild(String msg) {
                // Calls the base failure handling, then closes the dialog opened at the start of
                // the request.
                super.onFaild(msg);
                getView().getExpansion().dismissProgressDialog();
            }

            @Override
            public void onSucc(Organization.UpdateContactLabelRsp message) {
                getView().getExpansion().dismissProgressDialog();
                getView().updateSuccess(tags);

            }
        });
    }

    @Override
    public void onCreateView(@NonNull ExternalContactTagsActivity view) {
        super.onCreateView(view);
    }
}
