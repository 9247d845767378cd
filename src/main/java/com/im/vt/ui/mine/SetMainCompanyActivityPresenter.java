/*
 * Loads every company of the current user and lays them out in three sections of a sectioned
 * recycler adapter: main, shown and hidden. loadDatas fetches the list and initData sorts it into
 * the sections. A click asks the server to flip a company's hidden flag and then moves its row. A
 * long click offers "set main", and on server success setMainCompany swaps the main row, notifies
 * the company observables and moves the old main back to shown or hidden. mainDetails and the
 * three section fields are the state that all of these paths read and change.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.mine.section.CompanySection;
import com.im.vt.ui.organization.power.PowerUtil;
import com.im.vt.utils.PopupUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SetMainCompanyActivityPresenter
        extends NavigationListActivityPresenter<SetMainCompanyActivity, OrganizationDetail>
        implements CompanySection.ClickListener {

    /**
     * After setMainCompany it holds exactly one company, and index 0 is treated as the previous
     * main. After initData it holds every company flagged main, or the current one.
     */
    public List<OrganizationDetail> mainDetails = new ArrayList<>();

    /**
     * Each section reference is null until initData builds it or addToOtherOrganizationDetail
     * creates it on first use.
     */
    public CompanySection mainSection = null;
    public CompanySection showSection = null;
    public CompanySection hiddenSection = null;


    /**
     * Orders companies by id with larger ids first. For ids 9 and 4, compare(9, 4) returns -1, so
     * 9 sorts ahead of 4.
     */
    public static class SortOrganizationDetail implements Comparator<OrganizationDetail> {

        @Override
        public int compare(OrganizationDetail organizationDetail, OrganizationDetail t1) {
            if(organizationDetail.getId() > t1.getId()){
                return -1;
            }
            return 1;
        }
    }


    /**
     * Puts a company at the end of the hidden or the shown section, chosen by its current hidden
     * flag. If that section does not exist yet, it builds one from a one-item list (true marks the
     * shown section, false the hidden one) and refreshes the whole adapter.
     */
    private void addToOtherOrganizationDetail(OrganizationDetail organizationDetail){

        List<OrganizationDetail> addList = new ArrayList<>();
        addList.add(organizationDetail);

        CompanySection companySection = organizationDetail.isHidden() ? hiddenSection:showSection;

        if(companySection != null){
            getAdapter().add(companySection, organizationDetail);
        }else{
            if(organizationDetail.isHidden()){
                hiddenSection = CompanySection.getShowCompanySection(getAdapter(), addList, this, false);

            } else{
                showSection = CompanySection.getShowCompanySection(getAdapter(), addList, this, true);
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Asks the server to make the company main and changes the list only on success. The new main
     * row is placed first and then removed from the section it came from, and the previous main is
     * moved out last.
     */
    private void setMainCompany(final CompanySection section, final OrganizationDetail detail){
        AbsModel.getInstance(OrganizationModel.class).setMainCompany(detail.getId(), new BaseCallback<Organization.SetMainCompanyRsp>(){
            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);
            }

            @Override
            public void onSucc(Organization.SetMainCompanyRsp setMainCompanyRsp) {
                // Captures the old main before mainDetails is reset to hold only the new one.
                OrganizationDetail beforeMain = null;
                if(mainDetails.size() > 0){
                   beforeMain = mainDetails.get(0);
                }
                mainDetails.clear();
                mainDetails.add(detail);

                detail.setMain(true);
                if(mainSection != null){
                    // The main section's first row is removed only when there was a previous main,
                    // so an empty main section just gains the row.
                    if(beforeMain != null){
                        getAdapter().removePositinInSection(mainSection, 0);
                    }
                    getAdapter().add(mainSection, detail);
                }else{
                    mainSection = CompanySection.getMainCompanySection(getAdapter(), mainDetails, SetMainCompanyActivityPresenter.this);
                    getAdapter().notifyDataSetChanged();
                }
                // The row is located by id because the section's data list may be ordered
                // differently from the adapter; findPosition gives -1 when the id is absent.
                int position = findPosition(section.getDatas(), detail);
                getAdapter().removePositinInSection(section, position);
                // The returned stream is subscribed to without handlers, so its result and errors
                // are not observed here.
                AbsModel.getInstance(OrganizationModel.class)
                        .updateCurrentCompanyByMainCompany(detail.getId()).subscribe();
                OrganizationObservable.getOrganizationObservable().notifyMainCompanyToObserver(detail.getName());

                VTUIHelper.getInstance().getCompanySelectObservable().notifyMainCompanySelect(detail.getId());

                // An old main with id 0 is not moved back into the shown or hidden sections.
                if(beforeMain != null && beforeMain.getId() != 0){
                    beforeMain.setMain(false);
                    forwardAddToOther(SetMainCompanyActivityPresenter.this, beforeMain);
                }
            }
        });
    }

    /**
     * Kept as a field so that the item listener can dismiss the popup that showMoreAction is
     * showing.
     */
    public QMUIPopup moreActionPopup;
    /**
     * Returns without a popup when the pressed company is already in mainDetails, matched by id.
     * Otherwise it shows a 150dp-wide list with the single "set main company" item, and choosing
     * it starts setMainCompany for that row.
     */
    private void showMoreAction(View view, final CompanySection section, OrganizationDetail organizationDetail){

        for(OrganizationDetail oldOrgs:mainDetails){
            if(oldOrgs.getId() == organizationDetail.getId()){
                return;
            }
        }

        final String[] items = new String[]{
                getView().getString(R.string.main_company_title)};

        List<String> strs = new ArrayList<>();
        Collections.addAll(strs, items);

        moreActionPopup = PopupUtils.
                commonList(getView(), QMUIDisplayHelper.dp2px(150),0, strs, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        moreActionPopup.dismiss();
                        forwardSetMainCompany(SetMainCompanyActivityPresenter.this, section, organizationDetail);

                    }
                });

        moreActionPopup.show(view);
    }


    @Override
    public RecyclerArrayAdapter<OrganizationDetail> createDataAdapter() {
        // Must stay a SectionedRecyclerViewAdapter, because getAdapter below casts to that type.
        return new SectionedRecyclerViewAdapter<OrganizationDetail>(getView());
    }

    @Override
    public SectionedRecyclerViewAdapter getAdapter() {
        return (SectionedRecyclerViewAdapter) super.getAdapter();
    }

    /**
     * Linear search by id. For ids [7, 5, 3] and a company with id 5 it returns 1. A null list, a
     * null company or id 0 gives -1.
     */
    public int findPosition(List<OrganizationDetail> datas, OrganizationDetail organizationDetail){

        if(datas == null || organizationDetail == null || organizationDetail.getId() == 0){
            return -1;
        }
        for(int i=0; i< datas.size(); i++){
            OrganizationDetail detail = datas.get(i);
            if(detail.getId() == organizationDetail.getId()){
                return i;
            }
        }
        return -1;
    }

    /**
     * Example: ids 8 (current, not main), 5 (hidden) and 2, with none flagged main. mainDetails
     * becomes [8], 8 is skipped, 5 goes to hidden and 2 to shown. Sorting happens after the split,
     * so the company that is excluded is the first main in input order.
     */
    public void initData(List<OrganizationDetail> organizationDetails) {
        final List<OrganizationDetail> showDatas = new ArrayList<>();
        final List<OrganizationDetail> hiddenDatas = new ArrayList<>();

        // Clears the main list left over from any earlier call before it is filled again.
        mainDetails.clear();
        showDatas.clear();
        hiddenDatas.clear();
        OrganizationDetail current = null;
        for(OrganizationDetail organizationDetail: organizationDetails){
            if(organizationDetail.isMain()){
                mainDetails.add(organizationDetail);
            }
            if(organizationDetail.isCurrent()){
                current = organizationDetail;
            }
        }
        // With no company flagged main, the current company is shown as main.
        if(mainDetails.size() == 0 && current!= null){
            mainDetails.add(current);
        }

        if(mainDetails.size()>0){
            current =  mainDetails.get(0);
        }

        for(OrganizationDetail organizationDetail:organizationDetails){
            // Only this one main company is kept out of the other sections. With no main and no
            // current, every company goes to shown or hidden.
            if(current != null && current.getId() == organizationDetail.getId()){
                continue;
            }
            if(organizationDetail.isHidden()){
                hiddenDatas.add(organizationDetail);
            }else{
                showDatas.add(organizationDetail);
            }
        }

        // Each list is sorted by descending id before its section is built.
        Collections.sort(mainDetails, new SortOrganizationDetail());
        Collections.sort(hiddenDatas, new SortOrganizationDetail());
        Collections.sort(showDatas, new SortOrganizationDetail());

        // The three sections are added in the order main, shown, hidden. The field references are
        // kept so that later moves can add rows to them or remove rows from them.
        mainSection = CompanySection.getMainCompanySection(getAdapter(), mainDetails, this);
        getAdapter().addSection(mainSection);

        showSection = CompanySection.getShowCompanySection(getAdapter(), showDatas, this, true);
        getAdapter().addSection(showSection);

        hiddenSection = CompanySection.getShowCompanySection(getAdapter(), hiddenDatas, this, false);
        getAdapter().addSection(hiddenSection);

        getAdapter().notifyDataSetChanged();
    }
    /**
     * Returns early when there is no user cache. A reply with zero companies leaves the adapter
     * untouched.
     */
    public void loadDatas(){
        VtUserCache vtUserCache = VtUserCache.getInstance();
        if(null == vtUserCache){
            return;
        }
        AbsModel.getInstance(OrganizationModel.class).getAllCompany(vtUserCache.getIdentifier(),
                new BaseCallback<Organization.GetAllRsp>() {
                    @Override
                    public void onFaild(String errMsg) {
                        super.onFaild(errMsg);
                    }

                    @Override
                    public void onSucc(Organization.GetAllRsp getAllRsp) {
                        if(getAllRsp.getListCount()>0){
                            List<OrganizationDetail> organizationDetails = new ArrayList<>();
                            for(Organization.OrganizationDetail organizationDetail:getAllRsp.getListList()){
                                // Each company's permissions are stored in PowerUtil under its id
                                // before the entry is converted.
                                PowerUtil.getInstance().setPermissons(organizationDetail.getId(), organizationDetail.getMyAuth());
                                organizationDetails.add(OrganizationDetail.toOrganizationDetail(organizationDetail));
                            }
                            initData(organizationDetails);
                        }
                    }
                });
    }

    @Override
    public void onCreateView(@NonNull SetMainCompanyActivity view) {
        super.onCreateView(view);
        loadDatas();
    }

    /**
     * Sends the inverse of the row's hidden flag. On success it flips the local flag, adds the row
     * to the other section and then removes it from the source section by id. Example: a shown
     * company with id 5 becomes hidden, is added to hiddenSection and is removed from showSection.
     */
    @Override
    public void onItemClicked(final CompanySection section, final OrganizationDetail organizationDetail) {
        AbsModel.getInstance(OrganizationModel.class).SetCompanyHidden(organizationDetail.getId(),
                !organizationDetail.isHidden(), new BaseCallback<Organization.SetCompanyHiddenRsp>(){
                    @Override
                    public void onFaild(String errMsg) {
                        super.onFaild(errMsg);
                    }

                    @Override
                    public void onSucc(Organization.SetCompanyHiddenRsp setCompanyHiddenRsp) {
                        organizationDetail.setHidden(!organizationDetail.isHidden());
                        forwardAddToOther(SetMainCompanyActivityPresenter.this, organizationDetail);

                        int position = findPosition(section.getDatas(), organizationDetail);
                        getAdapter().removePositinInSection(section, position);
                    }
                });
    }

    @Override
    public void onItemLongClicked(View view, final CompanySection companySection, OrganizationDetail organizationDetail) {
        showMoreAction(view, companySection, organizationDetail);
    }


    /**
     * Static entry point that calls the private add method on the given presenter; the callbacks
     * in this class use it.
     */
    public static void forwardAddToOther(SetMainCompanyActivityPresenter presenter, OrganizationDetail organizationDetail){
        presenter.addToOtherOrganizationDetail(organizationDetail);
    }

    /**
     * Static entry point that calls the private setMainCompany on the given presenter; the popup
     * listener uses it.
     */
    public static void forwardSetMainCompany(SetMainCompanyActivityPresenter presenter, CompanySection section, OrganizationDetail organizationDetail){
        presenter.setMainCompany(section, organizationDetail);
    }
}
