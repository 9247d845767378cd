/*
 * Presenter for a screen that shows one organization's contacts and child organizations. Both
 * kinds of data are cached per organization id in two concurrent maps. getDetail can show cached
 * data at once and then always asks the network; initDataByNet overwrites both caches and calls
 * initData, which redraws the headers and list. Observers registered in onCreateView and removed
 * in onDestroy trigger refetches or local updates when organization data, blacklist status or
 * address-list settings change elsewhere.
 */
package com.im.vt.ui.organization;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.CompanyAddressListSettingChangeMsg;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.CompanyAddressListSettingsObserver;
import com.im.vt.model.observe.Observer;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.network.BaseCallback;
import com.im.vt.screenShot.ScreenShotListenManager;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ClickUtils;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class SubOrganizationMainActivityPresenter extends
        NavigationListActivityPresenter<SubOrganizationMainActivity, ContactEntity> {
    private static final String TAG = "SubOrganizationMainActivityPresenter";
    /**
     * Contacts keyed by organization id. initDataByNet fills this map, addContactsForOrganization
     * extends it, and getDetail reads it back for instant display.
     */
    protected ConcurrentHashMap<Integer, ArrayList<ContactEntity>> contactConcurrentHashMap = new ConcurrentHashMap<>();
    /**
     * Child organizations keyed by parent organization id. addOrganizationDetail files a new
     * detail under its getParentId().
     */
    protected ConcurrentHashMap<Integer, ArrayList<OrganizationDetail>> organizationDetailConcurrentHashMap = new ConcurrentHashMap<>();

    /**
     * Applies the watermark setting only when the change is for the company this screen shows;
     * changes for other companies are ignored.
     */
    public CompanyAddressListSettingsObserver addressListSettingsObserver = new CompanyAddressListSettingsObserver() {
        @Override
        public void onCompanyAddressListSettings(int companyID, CompanyAddressListSettingChangeMsg companyAddressListSettingChangeMsg) {
            if (companyID == getView().companyId) {
                addWaterMark(getView().getParentView(), companyAddressListSettingChangeMsg.isAddressListWaterMark());
            }
        }
    };

    /**
     * Refetches with filterQuery true, so the cached display step is skipped. It does this only
     * when an open organization with a positive id exists.
     */
    public Observer<Boolean> addContactToCompanyObserver = new Observer<Boolean>() {
        @Override
        public void onEvent(Boolean aBoolean) {
            if (getView().currentOrganization != null && getView().currentOrganization.getId() > 0) {
                getDetail(getView().currentOrganization, true);
            }
        }
    };

    /**
     * The organization id carried by the event is not compared, so any update notification reloads
     * whichever organization is open.
     */
    public Observer<Integer> upDateOrganizationObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer organizationId) {
            if (getView().currentOrganization != null && getView().currentOrganization.getId() > 0) {
                getDetail(getView().currentOrganization, true);
            }
        }
    };

    /**
     * Walks every cached contact list and sets status 1 on the first contact in each list whose
     * identifier matches. The break ends only the inner loop, so a person cached under several
     * organizations is updated in each one.
     */
    public Observer<String> organizationBlackChangeObserver = new Observer<String>() {
        @Override
        public void onEvent(final String identifier) {
            for (ArrayList<ContactEntity> contactEntity : contactConcurrentHashMap.values()) {
                if (contactEntity != null && contactEntity.size() > 0) {
                    for (ContactEntity entity : contactEntity) {
                        if (identifier.equals(entity.getIdentifier())) {
                            entity.setStatus(1);
                            break;
                        }
                    }
                }
            }
            
        }
    };

    /**
     * Reloads from the company-level detail instead of the open organization, and bypasses the
     * cache.
     */
    public Observer<Boolean> preMngAddObserver = new Observer<Boolean>() {
        @Override
        public void onEvent(Boolean aBoolean) {
            getDetail(getView().companyDetail, true);
        }
    };

    /**
     * Created in onCreateView, then stopped and set to null in onDestroy.
     */
    public ScreenShotListenManager screenShotListenManager;

    /**
     * Returns without a request for empty input or a second tap inside the double-click window.
     * Only identifiers are sent. The full entities stay in the closure, so on success they are
     * merged into the local cache without a refetch.
     */
    public void addContactToOrganization(final int organizationId, final ArrayList<ContactEntity> contacts) {
        if (contacts == null || contacts.size() == 0) return;
        if (ClickUtils.isFastDoubleClick()) return;
        ArrayList<String> userIds = new ArrayList<>();
        for (ContactEntity contact : contacts) {
            userIds.add(contact.getIdentifier());
        }
        AbsModel.getInstance(OrganizationModel.class).addContactToOrganization(organizationId, userIds, new BaseCallback<Organization.AddContactToOrganizationRsp>() {
            @Override
            public void onSucc(Organization.AddContactToOrganizationRsp addContactToOrganizationRsp) {
                // add contact data for organization
                addContactsForOrganization(organizationId, contacts);
                // This presenter registers upDateOrganizationObserver on this same observable in
                // registerObservable.
                OrganizationObservable.getOrganizationObservable().notifyUpDateOrganizationToObserver(organizationId);
                Utils.toast(getView().getString(R.string.add_mem_to_organization_ok));
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                if (TextUtils.isEmpty(msg)) {
                    Utils.toast(getView().getString(R.string.add_mem_to_organization_err));
                }
            }
        });
    }

    //add contacts for organization
    private void addContactsForOrganization(int organizationId, ArrayList<ContactEntity> contacts) {
        // Merges contacts into the cached list for organizationId and skips any whose identifier
        // is already cached. For example, cached [a,b] plus incoming [b,c] gives temp = [c] and a
        // cached list of [a,b,c]. Only temp is appended to the adapter, and only when that
        // organization is on screen, so existing rows are not repeated. Incoming entries are
        // compared against the cache, not against each other.
        ArrayList<ContactEntity> temp = new ArrayList<>();
        if (contacts == null || contacts.size() == 0) return;
        ArrayList<ContactEntity> newData = contactConcurrentHashMap.get(organizationId);
        if (newData == null) {
            newData = new ArrayList<>();
        }
        for (ContactEntity contact : contacts) {
            boolean isNotExist = true;
            for (ContactEntity entity : newData) {
                if (entity.getIdentifier().equals(contact.getIdentifier())) {
                    isNotExist = false;
                    break;
                }
            }
            if (isNotExist) {
                temp.add(contact);
            }
        }
        if (temp.size() > 0) {
            newData.addAll(temp);
            // The put matters when the list was created just above; for an existing list it stores
            // the same reference again.
            contactConcurrentHashMap.put(organizationId, newData);
            if (getView().currentOrganization != null && organizationId == getView().currentOrganization.getId()) {
                getAdapter().addAll(temp);
            }
        }
    }

    /**
     * Returns the cached list itself, or null if the organization was never loaded or added to.
     */
    public ArrayList<ContactEntity> getOrganizationContacts(int organizationId) {
        return contactConcurrentHashMap.get(organizationId);
    }

    /**
     * Does nothing when no organization is open. The parent's child list is created on demand, and
     * a detail whose id is already present is dropped, so repeated notifications do not duplicate
     * children.
     */
    public void addOrganizationDetail(OrganizationDetail detail) {
        if (getView().currentOrganization != null && detail != null) {
            int parentId = detail.getParentId();
            ArrayList<OrganizationDetail> data = organizationDetailConcurrentHashMap.get(parentId);
            if (data == null) {
                data = new ArrayList<>();
                organizationDetailConcurrentHashMap.put(parentId, data);
            }
            for (OrganizationDetail organizationDetail : data) {
                if (organizationDetail.getId() == detail.getId()) {
                    return;
                }
            }
            data.add(detail);

            // Redraws only when the new child belongs to the open organization.
            if (parentId == getView().currentOrganization.getId())
                initData(getView().currentOrganization, contactConcurrentHashMap.get(parentId), organizationDetailConcurrentHashMap.get(parentId));
        }
    }

    /**
     * Set by onPause and cleared by onResume. The screenshot callback acts only while this flag is
     * false.
     */
    private boolean isPause = false;

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    private void checkScreenShot() {
        ScreenShotListenManager.OnScreenShotListener onScreenShotListener = new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                LogUtil.d(TAG, "checkScreenShot imagePath " + imagePath);
                if (!isPause) {
                    setScreenShot();
                }
            }
        };
        screenShotListenManager.setListener(onScreenShotListener);
        screenShotListenManager.startListen();
    }


    private void setScreenShot() {
    }

    /**
     * With filterQuery false, cached contacts or children for the organization are shown at once.
     * The network request is then always made, and its result replaces the display. Passing true
     * skips the cached step, as the observers do after data changes. getView().isMngUi is passed
     * on to the model.
     */
    public void getDetail(final OrganizationDetail detail, boolean filterQuery) {
        final int organizationId = detail.getId();
        if (!filterQuery) {
            if (contactConcurrentHashMap.get(organizationId) != null || organizationDetailConcurrentHashMap.get(organizationId) != null) {
                initData(detail, contactConcurrentHashMap.get(organizationId), organizationDetailConcurrentHashMap.get(organizationId));
            }
        }

        AbsModel.getInstance(OrganizationModel.class).getDetail(organizationId, getView().isMngUi, new BaseCallback<Organization.GetOrganizationDetailRsp>() {

            @Override
            public void onSucc(Organization.GetOrganizationDetailRsp getOrganizationDetailRsp) {
                initDataByNet(detail, getOrganizationDetailRsp);
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
            }

        });
    }

    /**
     * Rebuilds the screen: clears items and headers, and adds a header for the child
     * organizations. At the company root with no children it adds a header with null instead. It
     * then lists the contacts and tells the view which organization is now shown.
     */
    public void initData(OrganizationDetail detail, ArrayList<ContactEntity> contacts, ArrayList<OrganizationDetail> organizationDetails) {
        getAdapter().clear();
        getAdapter().removeAllHeader();
        if (organizationDetails != null && organizationDetails.size() > 0) {
            getView().addHeader(organizationDetails, true);
        } else {
            if (detail.getId() == getView().companyId) {
                getView().addHeader(null, true);
            }
        }

        getAdapter().addAll(contacts);
        getView().addOrganizationDetail(detail);
    }


    /**
     * Replaces the list items without touching the headers.
     */
    public void initContactEntity(ArrayList<ContactEntity> contactEntities) {
        getAdapter().clear();
        getAdapter().addAll(contactEntities);
    }

    /**
     * The contact loop runs only when the count is positive, so an empty reply gives an empty,
     * non-null list that still overwrites the cache. Manager info from the reply's self entry is
     * set on detail before caching. Both maps are updated before initData, so a later cached
     * getDetail shows this result.
     */
    public void initDataByNet(OrganizationDetail detail, Organization.GetOrganizationDetailRsp getOrganizationDetailRsp) {
        ArrayList<ContactEntity> contactList = new ArrayList<>();
        if (getOrganizationDetailRsp.getContactCount() > 0) {
            for (Contact.ContactInfo contact : getOrganizationDetailRsp.getContactList()) {
                contactList.add(ContactEntity.toContactEntityBy(contact));
            }
        }
        ArrayList<OrganizationDetail> organizationDetails = OrganizationDetail.toOrganizationDetails(getOrganizationDetailRsp.getOrganizationList());
        LogUtil.e("initDataByNet", "initDataByNet " + organizationDetails.size());
        if (getOrganizationDetailRsp.getSelf() != null) {
            detail.setManagerByList(getOrganizationDetailRsp.getSelf().getManagerList());
        }
        contactConcurrentHashMap.put(detail.getId(), contactList);
        organizationDetailConcurrentHashMap.put(detail.getId(), organizationDetails);
        initData(detail, contactList, organizationDetails);
    }

    public void addWaterMark(View view, boolean isWaterMark) {
        AppUtil.addWaterMark(view, isWaterMark, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"));
    }

    /**
     * No callback is passed, so nothing in this presenter reacts to the reply.
     */
    public void getSecuritySetting(int companyID) {
        AbsModel.getInstance(OrganizationModel.class).getSecuritySetting(companyID, null);
    }

    /**
     * An item click looks up the contact at that position and hands it to the activity. Observers
     * are registered here and removed in onDestroy through the same method, so the two calls must
     * stay paired.
     */
    @Override
    public void onCreateView(@NonNull SubOrganizationMainActivity subOrganizationMainActivity) {
        super.onCreateView(subOrganizationMainActivity);
        getAdapter().setOnItemClickListener(position -> {
            ContactEntity contactEntity = getAdapter().getItem(position);
            getView().clickItem(contactEntity);
        });

        registerObservable(true);

        screenShotListenManager = ScreenShotListenManager.newInstance(getView());
    }

    /**
     * One flag drives every registration: true adds the observers and false removes them.
     */
    private void registerObservable(boolean register) {
        OrganizationObservable.getOrganizationObservable().registerPreMngAddObserver(preMngAddObserver, register);
        OrganizationObservable.getOrganizationObservable().registerOrganizationContactBlackChangeObserver(organizationBlackChangeObserver, register);
        OrganizationObservable.getOrganizationObservable().registerUpDateOrganizationObserver(upDateOrganizationObserver, register);
        OrganizationObservable.getOrganizationObservable().registerAddContactToCompanyObserver(addContactToCompanyObserver, register);
        VTUIHelper.getInstance().getCompanyAddressListSettingsObservable().registerCompanyAddressListSettingsObserver(addressListSettingsObserver, register);
    }

    @Override
    public void onDestroy() {
        // Reverses onCreateView: unregisters every observer, then stops screenshot listening and
        // drops the manager.
        super.onDestroy();
        registerObservable(false);
        if (screenShotListenManager != null) {
            screenShotListenManager.stopListen();
            screenShotListenManager = null;
        }
    }


    /**
     * Ignored on a fast double click. A successful result goes straight to the view's searchRsp.
     */
    public void searchColleague(int companyID, String content) {
        if (ClickUtils.isFastDoubleClick()) return;
        AbsModel.getInstance(OrganizationModel.class).searchColleague(companyID, content, new BaseCallback<Organization.SearchColleagueRsp>() {
            @Override
            public void onSucc(Organization.SearchColleagueRsp searchColleagueRsp) {
                getView().searchRsp(searchColleagueRsp);
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
            }
        });
    }


    /**
     * On success, the reply's current organization, or null when there is none, is broadcast as
     * the selected company and returned to the activity as its result.
     */
    public void quit(int organizationId) {
        AbsModel.getInstance(OrganizationModel.class).quit(organizationId, new BaseCallback<Organization.QuitOrganizationRsp>() {
            @Override
            public void onSucc(Organization.QuitOrganizationRsp quitOrganizationRsp) {
                if (quitOrganizationRsp.getCurrent() != null) {
                    VTUIHelper.getInstance().notifyCompanySelect(OrganizationDetail.toOrganizationDetail(quitOrganizationRsp.getCurrent()));

                } else {
                    VTUIHelper.getInstance().notifyCompanySelect(null);
                }
                getView().setResult(quitOrganizationRsp.getCurrent());
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                if (TextUtils.isEmpty(msg)) {
                    Utils.toast(getView().getString(R.string.quit_organization_err));
                }
            }

        });
    }

}
