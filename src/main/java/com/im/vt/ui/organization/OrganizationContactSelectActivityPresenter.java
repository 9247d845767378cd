/*
 * Loads one organization's detail and fills the view's multi-select list with its employees, with
 * sub-organizations shown in a header. getDetail fetches from OrganizationModel and hands the
 * response to initData, which filters, rebuilds the adapter and restores selection. The presenter
 * reads state kept on the view (contactConcurrentHashMap, organizationDetailConcurrentHashMap,
 * delIds, contactFirstSelect, companyId), so the view must fill these before data arrives.
 * getUniqueEmployeeList turns the selected contacts and organizations into one request and passes
 * the response to the view's setResult.
 */
package com.im.vt.ui.organization;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.network.BaseCallback;
import com.im.vt.utils.ClickUtils;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrganizationContactSelectActivityPresenter extends NavigationListActivityPresenter<OrganizationContactSelectActivity, ContactEntity> {
    private static final String TAG = OrganizationContactSelectActivityPresenter.class.getSimpleName();

    /**
     * On success, the response's own organization is converted and passed to initData together
     * with the full response. Failure is left to the base callback, and the list stays as it was.
     */
    public void getDetail(OrganizationDetail detail){
        AbsModel.getInstance(OrganizationModel.class).getDetail(detail.getId(), false, new BaseCallback<Organization.GetOrganizationDetailRsp>(){
            @Override
            public void onFaild(String errorString) {
                super.onFaild(errorString);
            }
            @Override
            public void onSucc(Organization.GetOrganizationDetailRsp data) {
                initData(OrganizationDetail.toOrganizationDetail(data.getSelf()),data);
            }
        });
    }

    @Override
    public void onCreateView(@NonNull OrganizationContactSelectActivity view) {
        super.onCreateView(view);
        getAdapter().setChoiceMode(2);
        // A click does not change selection here; the clicked entity goes to the view's clickItem,
        // which decides what to do.
        getAdapter().setOnItemClickListener(i->{
            ContactEntity item=getAdapter().getItem(i);
            getView().clickItem(item);
        });
    }

    /**
     * Linear scan that returns the first adapter index whose identifier matches, or -1. For
     * example, with items A, B, C, looking up "B" returns 1.
     */
    public int getPosition(String identifier) {
        for(int i=0;i<getAdapter().getCount();i++){
            if(getAdapter().getItem(i).getIdentifier().equals(identifier)){
                return i;
            }
        }
        return -1;
    }

    public void searchColleague(int id, String nameLike) {
        // A quick repeat tap is dropped before any request is sent, so the second of two rapid
        // searches never runs.
        if(ClickUtils.isFastDoubleClick()){
            return;
        }
        // The response goes straight to the view's searchRsp and does not touch the adapter.
        AbsModel.getInstance(OrganizationModel.class).searchColleague(id, nameLike, new BaseCallback<Organization.SearchColleagueRsp>(){
            @Override
            public void onFaild(String errorString) {
                super.onFaild(errorString);
            }
            @Override
            public void onSucc(Organization.SearchColleagueRsp data) {
                getView().searchRsp(data);
            }
        });
    }

    /**
     * Identifiers come from the selected contacts and ids from the selected organizations. When
     * both maps are empty, the request is still sent with two empty lists. Order follows the maps'
     * iteration order.
     */
    public void getUniqueEmployeeList() {
        ArrayList<Integer> organizationIdList = new ArrayList<>();
        ArrayList<String> contactIdList = new ArrayList<>();
        if(getView().contactConcurrentHashMap.size() > 0) {
            for (ContactEntity contactEntity : getView().contactConcurrentHashMap.values()) {
                contactIdList.add(contactEntity.getIdentifier());
            }
        }
        if(getView().organizationDetailConcurrentHashMap.size() > 0) {
            for (OrganizationDetail organizationDetail : getView().organizationDetailConcurrentHashMap.values()) {
                organizationIdList.add(organizationDetail.getId());
            }
        }

        AbsModel.getInstance(OrganizationModel.class).getUniqueEmployeeList(organizationIdList, contactIdList,new BaseCallback<Organization.GetUniqueEmployeeListRsp>(){
            @Override
            public void onFaild(String errorString) {
                super.onFaild(errorString);
            }
            @Override
            public void onSucc(Organization.GetUniqueEmployeeListRsp data) {
                getView().setResult(data);
            }
        });
    }

    public void initData(OrganizationDetail organizationDetail, Organization.GetOrganizationDetailRsp data){
        List<ContactEntity> employeeList = new ArrayList<>();
        if(data.getContactCount() > 0){
            for (Contact.ContactInfo employee : data.getContactList()) {
                employeeList.add(ContactEntity.toContactEntityBy(employee));
            }
        }
        //过滤容错排除列表
        if(getView().delIds!=null&&getView().delIds.size()>0){
            Iterator<ContactEntity> iterator = employeeList.iterator();
            while(iterator.hasNext()) {
                ContactEntity x = iterator.next();
                if(getView().delIds.contains(x.getIdentifier())) {
                    iterator.remove();
                }
            }

        }
        ArrayList<OrganizationDetail> administrators= OrganizationDetail.toOrganizationDetails(data.getOrganizationList());
        // Items and headers are both cleared first, so opening another organization replaces the
        // previous level instead of adding to it.
        getAdapter().clear();
        getAdapter().removeAllHeader();
        if(administrators != null && administrators.size() > 0){
            getView().addHeader(administrators,true);
        }else if(organizationDetail.getId() == getView().companyId){
            getView().addHeader(null,true);
        }
        getAdapter().addAll(employeeList);
        // Selection is reset after the new items are added, so positions from the previous level
        // do not carry over. It is then rebuilt from the identifier map, which is what keeps
        // choices across levels.
        getAdapter().clearSelectedState();

        if(getView().contactConcurrentHashMap!=null&&getView().contactConcurrentHashMap.size()>0){
            for(int i=0;i<getAdapter().getAllData().size();i++){
                if(getView().contactConcurrentHashMap.containsKey(getAdapter().getItem(i).getIdentifier())){
                    getAdapter().setSelectPositon(i);
                }
            }
        }
        // The extra defaults to true, so items are locked only when the caller passes false
        // explicitly.
        if(!getView().getIntent().getBooleanExtra("canDelSelect", true)){//不可取消已选
            if(getView().contactFirstSelect !=null&&getView().contactFirstSelect.size()>0){//设置进来时有员工已选
                List<Integer> positions=new ArrayList<>();
                for(int i=0;i<getAdapter().getAllData().size();i++){
                    if(getView().contactFirstSelect.containsKey(getAdapter().getItem(i).getIdentifier())){
                        positions.add(i);
                    }
                }
                getAdapter().setSelectedPositionForUnableChecked(positions);
            }
        }
        // The organization is reported to the view only after the list has been rebuilt.
        getView().addOrganizationDetail(organizationDetail);

    }

}
