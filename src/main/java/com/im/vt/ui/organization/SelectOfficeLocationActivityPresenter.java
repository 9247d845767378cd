/*
 * Loads office locations for an organization into a single-choice adapter and keeps that list in
 * step with add, delete and rename events from OrganizationObservable. onCreateView sets the
 * choice mode, forwards taps to the view's onItemClick and registers the three observers;
 * onDestroy unregisters them. getOfficeLocationList converts each protobuf OfficeLocation to an
 * ItemOption and preselects the row whose id equals the view's selectId.
 */
package com.im.vt.ui.organization;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.ItemOption;
import com.im.vt.model.observe.Observer;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectOfficeLocationActivityPresenter extends NavigationListActivityPresenter<SelectOfficeLocationActivity, ItemOption> {


    /**
     * Renames the matching row in place. Adapter positions count header views, so the data index
     * is shifted before notifying; with one header, data item 2 is refreshed at position 3. Events
     * for ids not in the list are ignored.
     */
    public Observer<ItemOption> modifyObserver = new Observer<ItemOption>() {
        @Override
        public void onEvent(ItemOption office) {
            int position = SelectOfficeLocationActivityPresenter.this.getPosition(office.getId());
            if (position != -1) {
                getAdapter().getItem(position).setName(office.getName());
                getAdapter().notifyItemChanged(position + getAdapter().getHeaderCount());
            }
        }
    };

    /**
     * Appends the new location at the end, without checking for an existing row with the same id.
     */
    public Observer<ItemOption> addObserver = new Observer<ItemOption>() {
        @Override
        public void onEvent(ItemOption event) {
            getAdapter().add(event);
        }
    };

    /**
     * The event value is a single location id; its row is removed if present, otherwise nothing
     * happens.
     */
    public Observer<Integer> removeObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer idList) {
            int position = SelectOfficeLocationActivityPresenter.this.getPosition(idList);
            if (position != -1) {
                getAdapter().remove(position);
            }
        }
    };


    /**
     * Linear search over data items only (headers excluded); returns the first index with the id,
     * or -1.
     */
    private int getPosition(int id) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            ItemOption office = getAdapter().getItem(i);
            if (office.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The same three calls serve registering and unregistering; onCreateView passes true and
     * onDestroy false, so each observer is held only while the screen exists.
     */
    private void registerObserver(boolean regist) {
        OrganizationObservable.getOrganizationObservable().registerAddOfficeLocationObserver(addObserver, regist);
        OrganizationObservable.getOrganizationObservable().registerDelOfficeLocationObserver(removeObserver, regist);
        OrganizationObservable.getOrganizationObservable().registerModifyOfficeLocationObserver(modifyObserver, regist);
    }

    public void getOfficeLocationList(int orgId) {
        // Asynchronous; the list is filled when onSucc runs.
        AbsModel.getInstance(OrganizationModel.class).getOfficeLocationList(orgId, new BaseCallback<Organization.GetOfficeLocationListRsp>() {
            @Override
            public void onSucc(Organization.GetOfficeLocationListRsp rsp) {
                List<Organization.OfficeLocation> officeLocationList = rsp.getOfficeLocationList();
                // Each location starts with both boolean flags false; the selection mark is
                // applied below through the adapter.
                List<ItemOption> list=new ArrayList<>();
                for(Organization.OfficeLocation location : officeLocationList){
                    ItemOption option=new ItemOption(location.getId(),location.getName(),false,false);
                    list.add(option);
                }
                getAdapter().addAll(list);
                // The loop does not break, so every index whose id equals selectId is passed to
                // setSelectPositon; with selectId 7 at index 2, setSelectPositon(2) is called.
                if (getView().selectId!=-1) {
                  for (int i=0;i<getAdapter().getAllData().size();i++){
                      if (getAdapter().getItem(i).getId()==getView().selectId){
                          getAdapter().setSelectPositon(i);
                      }
                  }
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    @Override
    public void onCreateView(@NonNull SelectOfficeLocationActivity view) {
        super.onCreateView(view);
        // single choice
        getAdapter().setChoiceMode(1);
        getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores positions outside 0..count-1, so only real data rows reach the view.
                if (position >= 0 && position < getAdapter().getCount()) {
                    ItemOption detail = getAdapter().getItem(position);
                    getView().onItemClick(detail);
                }
            }
        });
        registerObserver(true);

    }

}
