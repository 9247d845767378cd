/*
 * Presenter for AddExternalContactActivity. It loads an existing contact's details and the
 * company's custom field list, and it adds, updates and deletes contacts. In edit mode the
 * sequence runs in order: getExternalContactDetail stores the contact, rebuilds the header (with a
 * footer only if a detail came back), then loads the fields. In add mode
 * getExternalContactFieldList rebuilds the header itself, without a footer. Each field row is
 * filled from the view's externalContact field map, keyed by field id.
 */
package com.im.vt.ui.contact;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.ExternalContact;
import com.im.vt.model.entity.ExternalContactField;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddExternalContactPresenter extends NavigationListActivityPresenter<AddExternalContactActivity, ExternalContactField> {

    /**
     * Data, footers and headers are all removed before the header is added again, so loading more
     * than once does not stack duplicate headers or footers.
     */
    private void addHeader(boolean needFooter) {
        getAdapter().removeAll();
        getAdapter().removeAllFooter();
        getAdapter().removeAllHeader();
        getView().addHeader();
        if(needFooter){
            getView().addFooter();
        }
    }

    /**
     * 添加外部联系人
     */
    public void addExternalContact(int id, ArrayList<ExternalContact> list) {
        // Works the same way as the multiple-add presenter: only on success is the list sent back
        // through setMyResult.
        AbsModel.getInstance(OrganizationModel.class).addExternalContact(id, list, new BaseCallback<Organization.AddExternalContactRsp>() {
            @Override
            public void onFaild(String errmsg) {
                super.onFaild(errmsg);
            }

            @Override
            public void onSucc(Organization.AddExternalContactRsp data) {
                getView().setMyResult(list);
                VTUIHelper.getInstance().getExternalContactObservable().notifyExternalContactAddObserver();
                VTUIHelper.getInstance().notifyContactUpdate("");
            }
        });
    }

    /**
     * 删除外部联系人
     */
    public void deleteExternalContact(long contactId) {
        // On success it sends a contact update with an empty string, shows a confirmation toast
        // and finishes the screen.
        AbsModel.getInstance(OrganizationModel.class).deleteExternalContact(contactId, new BaseCallback<Organization.DeleteExternalContactRsp>() {
            @Override
            public void onFaild(String errmsg) {
                super.onFaild(errmsg);
            }

            @Override
            public void onSucc(Organization.DeleteExternalContactRsp data) {
                VTUIHelper.getInstance().notifyContactUpdate("");
                Utils.toast(getView().getString(R.string.del_external_contact_ok));
                getView().finish();
            }
        });

    }

    /**
     * 获取外部联系人信息
     */
    public void getExternalContactDetail(int commpanyId, long contactId) {
        // commpanyId is not used by the detail request itself; it is only passed on to the
        // field-list load. On failure the error view is shown and the fields are never loaded.
        AbsModel.getInstance(OrganizationModel.class).getExternalContactDetail(contactId, new BaseCallback<Organization.GetExternalContactDetailRsp>() {
            @Override
            public void onFaild(String errmsg) {
                getView().showError();
            }

            @Override
            public void onSucc(Organization.GetExternalContactDetailRsp data) {
                getView().setExternalContactInfo(data.getExternalContactDetail());
                addHeaderFor(AddExternalContactPresenter.this,data.hasExternalContactDetail());
                getExternalContactFieldList(commpanyId);
            }
        });
    }

    /**
     * 判断某个列表项是否存在于联系人信息和获取其信息
     */
    public String getExternalContactFieldInfo(int id) {
        // Returns "" unless the screen is in edit mode and the contact has a field map. For
        // example, with the map {3: "abc"}, id 3 gives "abc" and id 4 gives "".
        if (!getView().modify || getView().externalContact == null || getView().externalContact.getField() == null) {
            return "";
        }
        for (Map.Entry<Integer, String> entry : getView().externalContact.getField().entrySet()) {
            // entry.getKey() is unboxed to int here, so the values are compared rather than the
            // references.
            if (id == entry.getKey()) {
                return entry.getValue();
            }
        }
        return "";
    }

    /**
     * 获取列表字段
     */
    public void getExternalContactFieldList(int commpanyId) {
        // Only add mode rebuilds the header here. In edit mode getExternalContactDetail has
        // already done it before calling this method.
        if (!getView().modify) {
            addHeader(false);
        }
        AbsModel.getInstance(OrganizationModel.class).getExternalContactFieldList(commpanyId, new BaseCallback<Organization.GetExternalContactFieldListRsp>() {
            @Override
            public void onFaild(String errmsg) {
                // Failure still calls addAll, with an empty list.
                getAdapter().addAll(new ArrayList<>());
            }

            @Override
            public void onSucc(Organization.GetExternalContactFieldListRsp data) {
                List<Organization.ExternalContactField> list = data.getExternalContactFieldList();
                ArrayList<ExternalContactField> externalContactFieldList = new ArrayList<>();
                for (Organization.ExternalContactField externalContactField : list) {
                    // System fields are skipped. Each custom field becomes a row filled with any
                    // value the contact already has.
                    if (!externalContactField.getIsSystem()) {
                        ExternalContactField externalContact = new ExternalContactField(externalContactField.getId(), externalContactField.getName(), externalContactField.getIsSystem());
                        externalContact.setInfo(getExternalContactFieldInfo(externalContactField.getId()));
                        externalContactFieldList.add(externalContact);
                    }
                }
                getAdapter().addAll(externalContactFieldList);
            }
        });
    }

    /**
     * 设置特定列表项的数据
     */
    public void setExternalContactFieldInfo(@NonNull int id, String info) {
        // Every item with a matching id is changed in place. Nothing in this method refreshes the
        // adapter.
        for (ExternalContactField field : getAdapter().getAllData()) {
            if (id == field.getId()) {
                LogUtil.e("setExternalContactFieldInfo", "id = " + id + " info = " + info);
                field.setInfo(info);
            }
        }
    }
    /**
     * Static route to the private addHeader, used from the detail callback.
     */
    public static void addHeaderFor(AddExternalContactPresenter presenter,boolean needFooter){
        presenter.addHeader(needFooter);
    }
    /**
     * 更新联系人
     */
    public void updateExternalContact(int companyId, ExternalContact externalContact) {
        // On success the contact is wrapped in a one-item list, and the observers are notified
        // before setMyResult finishes the screen.
        AbsModel.getInstance(OrganizationModel.class).updateExternalContact(companyId, externalContact, new BaseCallback<Organization.UpdateExternalContactRsp>() {
            @Override
            public void onFaild(String errmsg) {
                super.onFaild(errmsg);
            }

            @Override
            public void onSucc(Organization.UpdateExternalContactRsp data) {
                ArrayList<ExternalContact> list = new ArrayList<>();
                list.add(externalContact);
                VTUIHelper.getInstance().getExternalContactObservable().notifyExternalContactAddObserver();
                VTUIHelper.getInstance().notifyContactUpdate("");
                getView().setMyResult(list);
            }
        });
    }

    @Override
    public void onCreateView(@NonNull AddExternalContactActivity view) {
        super.onCreateView(view);
        // Adds a 1dp divider in line_color between the rows.
        getView().getListView().addItemDecoration(new DividerDecoration(getView().getResources().getColor(R.color.line_color), Utils.dip2px(1.0F)));
    }
}
