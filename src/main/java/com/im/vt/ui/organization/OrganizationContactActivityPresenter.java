/*
 * Loads contacts for the list screen, either a full organization or company listing or search
 * results, and prepares them for display. Both load paths feed initData. It drops identifiers in
 * the view's delIDs, gives each contact a pinyin sort key from its display name's surname, sorts
 * by it, rebuilds the sticky letter headers, refills the adapter and restores any requested
 * selections. firstWordList is kept parallel to the sorted adapter data, so getWordPosition can
 * turn an index word into a scroll position. The delete and selection helpers read the adapter's
 * selected positions and report back to the activity.
 */
package com.im.vt.ui.organization;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.contact.GroupStickyHeaderAdapter;
import com.im.vt.ui.decoration.VTStickyHeaderDecoration;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.PinyinUtils;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Organization;
import com.vt.common.proto.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class OrganizationContactActivityPresenter extends
        NavigationListActivityPresenter<OrganizationContactActivity, ContactEntity>  {
    private static final String TAG = "OrganizationContactActivityPresenter";

    public VTStickyHeaderDecoration stickyHeaderDecoration;

    /**
     * Uppercased first character of each loaded contact's pinyin, one entry per row in sorted
     * order, so indexOf gives the first row of a letter.
     */
    private List<String> firstWordList = new ArrayList<>();

    /**
     * Rows counted before the letter groups when computing index positions; its size is added as
     * an offset in getWordPosition.
     */
    private List<ContactEntity> starList = new ArrayList<>();

    @Override
    public void onCreateView(@NonNull  OrganizationContactActivity view) {
        super .onCreateView(view);
        // Forwards row taps to the activity's clickItem with the tapped contact.
        getAdapter().setOnItemClickListener(position -> {
            ContactEntity item = getAdapter().getItem(position);
            getView().clickItem(item);
        });
        int uiType = getView().getIntent().getIntExtra("uiType",0);
        int organizationID = getView().getIntent().getIntExtra("organizationId", 0);
        int companyId = getView().getIntent().getIntExtra("companyId", 0);
        LogUtil.d(TAG, "organizationId : " + organizationID);
        // ADD_ORGANIZATION lists the whole company; every other mode lists the organization from
        // the launch Intent.
        if (uiType == OrganizationContactActivity.UI_TYPE_CONTACT_ADD_ORGANIZATION) {
            loadDatas(companyId);
        } else {
            loadDatas(organizationID);
        }
        registerObserver(true);
    }

    private void registerObserver(boolean register){
    }

    /**
     * Maps an index word to an adapter position, or -1 if no contact starts with it. The first
     * index word goes to the top, and the second goes to the first row after the headers when
     * starList is non-empty. Otherwise the letter's first index in firstWordList is offset by the
     * header count and the starList size. Pinyins "#", "li", "liu", "wang" give ["#","L","L","W"],
     * so "L" with one header and no star rows returns 1 + 1 + 0 = 2.
     */
    public int getWordPosition(String word) {
        int wordPosition = -1;
        if (word.equals(IndexView.words[0])) {
            return 0;
        }
        if (word.equals(IndexView.words[1]) && starList.size() > 0) {
            return getAdapter().getHeaderCount();
        }
        if (firstWordList.indexOf(word) >= 0) {
            wordPosition = firstWordList.indexOf(word) + getAdapter().getHeaderCount() + starList.size();
        }
        return wordPosition;
    }

    /**
     * Puts the row for the index word at the top of the visible list, with zero offset.
     */
    public void wordsChange(String words) {
        ((LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager())
                .scrollToPositionWithOffset(getWordPosition(words), 0);
    }

    public void delete(int organizationId, boolean deleteFromCompany, List<String> ids) {
        // deleteFromCompany is passed through to the model alongside the organization id and the
        // identifiers.
        AbsModel.getInstance(OrganizationModel.class).deleteContactFromOrganization(organizationId, ids, deleteFromCompany , new BaseCallback<Organization.DeleteContactFromOrganizationRsp>() {
            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);
                // The generic error toast is shown only when the server gave no message; a
                // non-empty message goes only to the base callback.
                if (TextUtils.isEmpty(errMsg)) {
                    Utils.toast(getView().getResources().getString(R.string.del_organization_contact_err));
                }
            }

            @Override
            public void onSucc(Organization.DeleteContactFromOrganizationRsp respon) {
                // On success the activity returns the selected contacts as its result and
                // finishes, then the confirmation toast is shown.
                getView().setOrganizationContactResult();
                Utils.toast(getView().getString(R.string.del_organization_contact_ok));
            }
        });
    }

    /**
     * Linear scan of the adapter data for a matching identifier; returns the data index, or -1
     * when none matches.
     */
    public int getPosition(String identifers) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            if (getAdapter().getItem(i).getIdentifier().equals(identifers))
                return i;
        }

        return -1;
    }

    /**
     * Converts the adapter's selected positions to contacts in the order of the selection list,
     * skipping any position past the end of the current data.
     */
    public ArrayList<ContactEntity> getSelectedItems() {
        ArrayList<ContactEntity> selectItems = new ArrayList<>();
        List<Integer> itemsPosition = getAdapter().getSelectedItems();
        List<ContactEntity> items = getAdapter().getAllData();
        if(itemsPosition != null && items != null) {
            for(int i : itemsPosition) {
                if(i < items.size())
                    selectItems.add(items.get(i));
            }
        }
        return selectItems;
    }

    public void initData(List<ContactEntity> contacts){
        //移除需要删除的
        if (getView().delIDs != null && getView().delIDs.size() > 0) {
            Iterator<ContactEntity> iterator = contacts.iterator();
            while (iterator.hasNext()) {
                ContactEntity tmp = iterator.next();
                if (getView().delIDs.contains(tmp.getIdentifier())) {
                    iterator.remove();
                }
            }
        }
        if(!firstWordList.isEmpty())
            firstWordList.clear();
        for(ContactEntity temp: contacts){
            // Names without a usable pinyin, either empty or with no English letters, fall into
            // the "#" group.
            String owner = AppUtil.getNickName(temp.getRemark(), temp.getLastName());
            String heard = PinyinUtils.getSurnamePinyin(owner);
            if (TextUtils.isEmpty(heard) || !RegexUtil.isContainEnglish(heard)) {
                heard = "#";
            }
            temp.setPinyin(heard);
        }
        // Plain string order on the pinyin key; "#" sorts before letters, so that group comes
        // first.
        Collections.sort(contacts, new SortByName());

        for(ContactEntity temp: contacts) {
            // Fills firstWordList in the same sorted order as the adapter data, so the two stay
            // parallel.
            String word = temp.getPinyin().substring(0, 1);
            if(word != null) {
                firstWordList.add(word.toUpperCase());
            }
        }

        // Removes the previous decoration so reloads and searches do not stack sticky headers.
        if(stickyHeaderDecoration!=null){
            getView().getListView().removeItemDecoration(stickyHeaderDecoration);
        }
        stickyHeaderDecoration = new VTStickyHeaderDecoration(new GroupStickyHeaderAdapter(getView(), firstWordList),
                getView().getResources().getColor(R.color.line_color), 1,Utils.dip2px(40), 0);
        getView().getListView().addItemDecoration(stickyHeaderDecoration);

        getAdapter().clear();
        getAdapter().addAll(contacts);

        // Only ever shows the button bar; an empty result leaves its visibility as it was.
        if (contacts.size() > 0) {
            getView().btnll.setVisibility(View.VISIBLE);
        }
        // Restores preselected identifiers only in SELECT mode, using positions in the freshly
        // loaded data; identifiers not present are skipped.
        if(getView().uiType == OrganizationContactActivity.UI_TYPE_CONTACT_SELECT && getView().selectIDs!=null && getView().selectIDs.size()>0)
        {
            for (String temp : getView().selectIDs){
                int position = getPosition(temp);
                if(position!=-1) {
                    getAdapter().setSelectPositon(position);
                }
            }
        }
    }

    /**
     * Fetches all contacts for the given id and converts each ContactInfo to a ContactEntity
     * before passing the list to initData.
     */
    public void loadDatas(int organizationId) {
        AbsModel.getInstance(OrganizationModel.class).getAllContact(organizationId, new BaseCallback<Organization.GetAllContactRsp>(){
            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);
                if (TextUtils.isEmpty(errMsg)) {
                    Utils.toast(getView().getResources().getString(R.string.get_organization_contact_err));
                }
            }

            @Override
            public void onSucc(Organization.GetAllContactRsp respon) {
                List<ContactEntity> entities = new ArrayList<>();
                for (Contact.ContactInfo contactInfo: respon.getAllList()) {
                    entities.add(ContactEntity.toContactEntityBy(contactInfo));
                }
                 initData(entities);
            }
        });
    }

    /**
     * Orders contacts by the pinyin key that initData sets before sorting.
     */
    public static class SortByName implements Comparator<ContactEntity> {
        @Override
        public int compare(ContactEntity lhs, ContactEntity rhs) {
            return lhs.getPinyin().compareTo(rhs.getPinyin());
        }
    }

    @Override
    public void onDestroy() {
        super .onDestroy();
        registerObserver(false);
    }

    /**
     * When ClickUtils reports a fast repeat, the search is skipped. Results, including an empty
     * list, replace the whole list through initData, while a failure leaves the list unchanged.
     */
    public void searchColleague(int organizationId,String queryStr) {
       if(ClickUtils.isFastDoubleClick()){
           return;
       }
       AbsModel.getInstance(OrganizationModel.class).searchColleague(organizationId, queryStr, new BaseCallback<Organization.SearchColleagueRsp>(){
            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);
            }

            @Override
            public void onSucc(Organization.SearchColleagueRsp respon) {
                List<ContactEntity> entities = new ArrayList<>();
                if(respon.getUserInfoCount() > 0) {
                    List<User.UserInfoRsp> infoRspList = respon.getUserInfoList();
                    for(User.UserInfoRsp rsp : infoRspList){
                        entities.add(ContactEntity.toContactEntityByUserInfoRsp(rsp));
                    }
                }
                initData(entities);
            }
        });
    }
}
