/*
 * Turns the activity's add, list, update and remove requests into OrganizationModel calls,
 * choosing one of four private methods per request by the activity's OPTION_TYPE constant. Each
 * request is asynchronous, and only its success callback changes the list adapter owned by this
 * presenter: adds and loads append rows, deletes remove the given object and updates redraw its
 * row. Office-location changes are also announced to OrganizationObservable observers before the
 * adapter changes. An unmatched type code sends no request.
 */
package com.im.vt.ui.organization.companyManager;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.ItemOption;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;
import com.vt.common.proto.Organization.AddExternalContactFieldRsp;
import com.vt.common.proto.Organization.AddExternalContactLabelRsp;
import com.vt.common.proto.Organization.AddOfficeLocationRsp;
import com.vt.common.proto.Organization.AddPostGroupRsp;
import com.vt.common.proto.Organization.DeleteExternalContactFieldRsp;
import com.vt.common.proto.Organization.DeleteExternalContactLabelRsp;
import com.vt.common.proto.Organization.DeleteOfficeLocationRsp;
import com.vt.common.proto.Organization.DeletePostGroupRsp;
import com.vt.common.proto.Organization.ExternalContactLabel;
import com.vt.common.proto.Organization.GetExternalContactFieldListRsp;
import com.vt.common.proto.Organization.GetExternalContactLabelListRsp;
import com.vt.common.proto.Organization.GetOfficeLocationListRsp;
import com.vt.common.proto.Organization.GetPostGroupListRsp;
import com.vt.common.proto.Organization.OfficeLocation;
import com.vt.common.proto.Organization.UpdateExternalContactFieldRsp;
import com.vt.common.proto.Organization.UpdateExternalContactLabelRsp;
import com.vt.common.proto.Organization.UpdateOfficeLocationRsp;
import com.vt.common.proto.Organization.UpdatePostGroupRsp;

import java.util.ArrayList;
import java.util.List;

public class AddOptionPresenter extends NavigationListActivityPresenter<AddOptionActivity, ItemOption>{
    /**
     * Static bridge to the private UpdateNewOption; each add callback uses it to append the
     * server's new entry.
     */
    public static void addNewOptionFrom(AddOptionPresenter addOptionPresenter, boolean isNeedShowOption,int id, String name, boolean isSystem,boolean isDefault) {
        addOptionPresenter.UpdateNewOption(isNeedShowOption,id, name, isSystem, isDefault);
    }

    /**
     * Despite its name this only appends a new ItemOption to the end of the adapter;
     * isNeedShowOption is passed as true only by the contact-field add.
     */
    private void UpdateNewOption(boolean isNeedShowOption,int id, String name, boolean isSystem,boolean isDefault) {
        ItemOption itemOption = new ItemOption(id, name, isSystem, isDefault);
        itemOption.setNeedShowOption(isNeedShowOption);
        getAdapter().add(itemOption);
    }

    /**
     * A new contact field gets needShowOption true and isSystem and isDefault false, so it matches
     * the flag that getExternalContactFieldList sets on loaded fields.
     */
    private void addExternalContactField(int oid, String name) {
        AbsModel.getInstance(OrganizationModel.class).addExternalContactField(oid, name, new BaseCallback<AddExternalContactFieldRsp>() {
            @Override
            public void onSucc(AddExternalContactFieldRsp addExternalContactFieldRsp) {
                addNewOptionFrom(AddOptionPresenter.this,true, addExternalContactFieldRsp.getExternalContactField().getId(),
                        addExternalContactFieldRsp.getExternalContactField().getName(),
                        false,false);

            }
        });
    }

    /**
     * Labels are added with no option flag and both booleans false, the same as rows built by
     * getExternalContactLabelList.
     */
    private void addExternalContactLabel(int oid, String name) {
        AbsModel.getInstance(OrganizationModel.class).addExternalContactLabel(oid, name, new BaseCallback<AddExternalContactLabelRsp>() {
            @Override
            public void onSucc(AddExternalContactLabelRsp addExternalContactLabelRsp) {
                addNewOptionFrom(AddOptionPresenter.this, false,addExternalContactLabelRsp.getExternalContactLabel().getId(),
                        addExternalContactLabelRsp.getExternalContactLabel().getName(),false,false);

            }
        });
    }

    private void addOfficeLocation(int oid, String name) {
        AbsModel.getInstance(OrganizationModel.class).addOfficeLocation(oid, name, new BaseCallback<AddOfficeLocationRsp>() {
            @Override
            public void onSucc(AddOfficeLocationRsp addOfficeLocationRsp) {
                // Observers receive a separate ItemOption with the same id and name as the row
                // appended to the adapter just after, so they never hold the adapter's instance.
                ItemOption itemOption = new ItemOption(addOfficeLocationRsp.getOfficeLocation().getId(), addOfficeLocationRsp.getOfficeLocation().getName(), false, false);
                OrganizationObservable.getOrganizationObservable().notifyAddOfficeLocationToObserver(itemOption);
                addNewOptionFrom(AddOptionPresenter.this,false,addOfficeLocationRsp.getOfficeLocation().getId(),
                        addOfficeLocationRsp.getOfficeLocation().getName(),false,false);
            }
        });
    }

    /**
     * Unlike the other adds, the isSystem flag of a new post group comes from the server response
     * rather than being fixed to false.
     */
    private void addPostGroup(int oid, String name) {
        AbsModel.getInstance(OrganizationModel.class).addPostGroup(oid, name, new BaseCallback<AddPostGroupRsp>() {
            @Override
            public void onSucc(AddPostGroupRsp addPostGroupRsp) {
                addNewOptionFrom(AddOptionPresenter.this,false, addPostGroupRsp.getPostGroup().getId(),
                        addPostGroupRsp.getPostGroup().getName(),
                        addPostGroupRsp.getPostGroup().getIsSystem(),false);
            }
        });
    }

    /**
     * The row is removed only after the server confirms, using the same ItemOption object the
     * activity passed in, so it must be the instance held by the adapter.
     */
    private void deleteExternalContactField(int oid, final ItemOption itemOption) {
        AbsModel.getInstance(OrganizationModel.class).deleteExternalContactField(oid, itemOption.getId(), new BaseCallback<DeleteExternalContactFieldRsp>() {
            @Override
            public void onSucc(DeleteExternalContactFieldRsp deleteExternalContactFieldRsp) {
                getAdapter().remove(itemOption);
            }
        });
    }

    private void deleteExternalContactLabel(int oid, final ItemOption itemOption) {
        AbsModel.getInstance(OrganizationModel.class).deleteExternalContactLabel(oid, itemOption.getId(), new BaseCallback<DeleteExternalContactLabelRsp>() {
            @Override
            public void onSucc(DeleteExternalContactLabelRsp deleteExternalContactLabelRsp) {
                getAdapter().remove(itemOption);
            }
        });
    }

    private void deleteOfficeLocation(int oid, final ItemOption itemOption) {
        AbsModel.getInstance(OrganizationModel.class).deleteOfficeLocation(oid, itemOption.getId(), new BaseCallback<DeleteOfficeLocationRsp>() {
            @Override
            public void onSucc(DeleteOfficeLocationRsp deleteOfficeLocationRsp) {
                // Observers are told the removed id before the adapter drops the row.
                OrganizationObservable.getOrganizationObservable().notifyDelOfficeLocationToObserver(itemOption.getId());
                getAdapter().remove(itemOption);
            }
        });
    }

    private void deletePostGroup(int oid, final ItemOption itemOption) {
        AbsModel.getInstance(OrganizationModel.class).deletePostGroup(oid, itemOption.getId(), new BaseCallback<DeletePostGroupRsp>() {
            @Override
            public void onSucc(DeletePostGroupRsp deletePostGroupRsp) {
                getAdapter().remove(itemOption);
            }
        });
    }

    /**
     * Builds a row per server field with needShowOption true; both the isSystem and the isDefault
     * argument take getIsSystem().
     */
    private void getExternalContactFieldList(int oid) {
        AbsModel.getInstance(OrganizationModel.class).getExternalContactFieldList(oid, new BaseCallback<GetExternalContactFieldListRsp>() {
            @Override
            public void onSucc(GetExternalContactFieldListRsp getExternalContactFieldListRsp) {
                List<Organization.ExternalContactField> externalContactFields = getExternalContactFieldListRsp.getExternalContactFieldList();
                List<ItemOption> itemOptions = new ArrayList<>();
                for (Organization.ExternalContactField externalContactField : externalContactFields) {
                    ItemOption itemOption = new ItemOption(externalContactField.getId(), externalContactField.getName(), externalContactField.getIsSystem(), externalContactField.getIsSystem());
                    itemOption.setNeedShowOption(true);
                    itemOptions.add(itemOption);
                }
                // addAll appends without clearing first, so the list is correct only while it is
                // requested once, as AddOptionActivity.onCreate does.
                getAdapter().addAll(itemOptions);
            }
        });
    }

    /**
     * Labels carry only id and name; both flags are false and needShowOption is left unset.
     */
    private void getExternalContactLabelList(int oid) {
        AbsModel.getInstance(OrganizationModel.class).getExternalContactLabelList(oid, new BaseCallback<GetExternalContactLabelListRsp>() {
            @Override
            public void onSucc(GetExternalContactLabelListRsp getExternalContactLabelListRsp) {
                List<ExternalContactLabel> labels = getExternalContactLabelListRsp.getExternalContactLabelList();
                List<ItemOption> itemOptions = new ArrayList<>();
                for(ExternalContactLabel label: labels){
                    ItemOption itemOption = new ItemOption(label.getId(), label.getName(), false, false);
                    itemOptions.add(itemOption);
                }
                getAdapter().addAll(itemOptions);
            }
        });
    }

    /**
     * Office locations are mapped like labels, with both flags false.
     */
    private void getOfficeLocationList(int oid) {
        AbsModel.getInstance(OrganizationModel.class).getOfficeLocationList(oid, new BaseCallback<GetOfficeLocationListRsp>() {
            @Override
            public void onSucc(GetOfficeLocationListRsp getOfficeLocationListRsp) {
                List<OfficeLocation> locations = getOfficeLocationListRsp.getOfficeLocationList();
                List<ItemOption> itemOptions = new ArrayList<>();
                for(Organization.OfficeLocation location: locations){
                    ItemOption itemOption = new ItemOption(location.getId(), location.getName(), false, false);
                    itemOptions.add(itemOption);
                }
                getAdapter().addAll(itemOptions);
            }
        });
    }

    /**
     * Post groups keep the server's isSystem value, while isDefault is always false.
     */
    private void getPostGroupList(int oid) {
        AbsModel.getInstance(OrganizationModel.class).getPostGroupList(oid, new BaseCallback<GetPostGroupListRsp>() {
            @Override
            public void onSucc(GetPostGroupListRsp getPostGroupListRsp) {
                List<Organization.PostGroup> postGroups = getPostGroupListRsp.getPostGroupList();
                List<ItemOption> itemOptions = new ArrayList<>();
                for(Organization.PostGroup postGroup: postGroups){
                    ItemOption itemOption = new ItemOption(postGroup.getId(), postGroup.getName(), postGroup.getIsSystem(), false);
                    itemOptions.add(itemOption);
                }
                getAdapter().addAll(itemOptions);
            }
        });
    }

    /**
     * The name sent is the one the activity already wrote into itemOption, so on success only the
     * row at that object's adapter position needs redrawing.
     */
    private void updateExternalContactField(int oid, final ItemOption itemOption) {
        AbsModel.getInstance(OrganizationModel.class).updateExternalContactField(oid, itemOption.getId(), itemOption.getName(), new BaseCallback<UpdateExternalContactFieldRsp>() {
            @Override
            public void onSucc(UpdateExternalContactFieldRsp updateExternalContactFieldRsp) {
                int position = getAdapter().getPosition(itemOption);
                getAdapter().notifyItemUpdate(position);
            }
        });
    }

    private void updateExternalContactLabel(int oid, final ItemOption itemOption) {
        AbsModel.getInstance(OrganizationModel.class).updateExternalContactLabel(oid, itemOption.getId(), itemOption.getName(), new BaseCallback<UpdateExternalContactLabelRsp>() {
            @Override
            public void onSucc(UpdateExternalContactLabelRsp updateExternalContactLabelRsp) {
                int position = getAdapter().getPosition(itemOption);
                getAdapter().notifyItemUpdate(position);
            }
        });
    }

    private void updateOfficeLocation(int oid, final ItemOption itemOption) {
        AbsModel.getInstance(OrganizationModel.class).updateOfficeLocation(oid, itemOption.getId(), itemOption.getName(), new BaseCallback<UpdateOfficeLocationRsp>() {
            @Override
            public void onSucc(UpdateOfficeLocationRsp updateOfficeLocationRsp) {
                // Observers get the renamed object itself before its row is redrawn.
                OrganizationObservable.getOrganizationObservable().notifyModifyOfficeLocationToObserver(itemOption);
                int position = getAdapter().getPosition(itemOption);
                getAdapter().notifyItemUpdate(position);
            }
        });
    }

    private void updatePostGroup(int oid, final ItemOption itemOption) {
        // The model's updatePostGroup takes the name before the id, unlike the other three update
        // calls.
        AbsModel.getInstance(OrganizationModel.class).updatePostGroup(oid, itemOption.getName(), itemOption.getId(), new BaseCallback<UpdatePostGroupRsp>() {
            @Override
            public void onSucc(UpdatePostGroupRsp updatePostGroupRsp) {
                int position = getAdapter().getPosition(itemOption);
                getAdapter().notifyItemUpdate(position);
            }
        });
    }

    /**
     * Chooses the add request by option type; organniazationId is the organization whose list is
     * changed, and the new row appears only after the request succeeds.
     */
    public void addItemOption(int optionType, int organniazationId, String name){
        switch (optionType){
            case AddOptionActivity.OPTION_TYPE_CONTACT_FILED:
                addExternalContactField(organniazationId, name);
                break;
            case AddOptionActivity.OPTION_TYPE_CONTACT_TAG:
                addExternalContactLabel(organniazationId, name);
                break;
            case AddOptionActivity.OPTION_TYPE_ADDRESS:
                addOfficeLocation(organniazationId, name);
                break;
            case AddOptionActivity.OPTION_TYPE_JOB:
                addPostGroup(organniazationId, name);
                break;
        }
    }

    /**
     * Chooses the list request by option type; each fills the adapter once its response arrives.
     */
    public void getItemOptionList(int optionType, int organniazationId){
        switch (optionType){
            case AddOptionActivity.OPTION_TYPE_CONTACT_FILED:
                getExternalContactFieldList(organniazationId);
                break;
            case AddOptionActivity.OPTION_TYPE_CONTACT_TAG:
                getExternalContactLabelList(organniazationId);
                break;
            case AddOptionActivity.OPTION_TYPE_ADDRESS:
                getOfficeLocationList(organniazationId);
                break;
            case AddOptionActivity.OPTION_TYPE_JOB:
                getPostGroupList(organniazationId);
                break;
        }
    }

    /**
     * Chooses the delete request by option type; the adapter keeps the row until the server
     * confirms.
     */
    public void removeItemOption(int optionType, int organniazationId, ItemOption itemOption){
        switch (optionType){
            case AddOptionActivity.OPTION_TYPE_CONTACT_FILED:
                deleteExternalContactField(organniazationId, itemOption);
                break;
            case AddOptionActivity.OPTION_TYPE_CONTACT_TAG:
                deleteExternalContactLabel(organniazationId, itemOption);
                break;
            case AddOptionActivity.OPTION_TYPE_ADDRESS:
                deleteOfficeLocation(organniazationId, itemOption);
                break;
            case AddOptionActivity.OPTION_TYPE_JOB:
                deletePostGroup(organniazationId, itemOption);
                break;
        }
    }

    /**
     * Chooses the rename request by option type; itemOption must already carry its new name.
     */
    public void updateItemOption(int optionType, int organniazationId, ItemOption itemOption){
        switch (optionType){
            case AddOptionActivity.OPTION_TYPE_CONTACT_FILED:
                updateExternalContactField(organniazationId, itemOption);
                break;
            case AddOptionActivity.OPTION_TYPE_CONTACT_TAG:
                updateExternalContactLabel(organniazationId, itemOption);
                break;
            case AddOptionActivity.OPTION_TYPE_ADDRESS:
                updateOfficeLocation(organniazationId, itemOption);
                break;
            case AddOptionActivity.OPTION_TYPE_JOB:
                updatePostGroup(organniazationId, itemOption);
                break;
        }
    }

    @Override
    public void onCreateView(@NonNull AddOptionActivity view) {
        super.onCreateView(view);

        // Adds a 1 dp divider in the bg_1 colour between rows; it runs once when the view is
        // attached, so repeating it would stack decorations.
        getView().getListView().addItemDecoration(new DividerDecoration(getView().getResources().getColor(R.color.bg_1), Utils.dip2px(1)));
    }
}
