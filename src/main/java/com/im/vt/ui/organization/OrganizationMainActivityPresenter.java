/*
 * Loads and keeps current the company shown by OrganizationMainActivity. It reads the cached
 * company first, fetches its permissions, then checks the server list of companies. Each chosen
 * company is pushed to the view through setView(OrganizationDetail, boolean), and recent contacts
 * fill the adapter. Observers for company update, company deletion and contact status changes are
 * registered in onCreateView and unregistered in onDestroy.
 */
package com.im.vt.ui.organization;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.OrganizationRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.observe.Observer;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.organization.power.PowerUtil;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Organization;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OrganizationMainActivityPresenter extends NavigationListActivityPresenter<OrganizationMainActivity, ContactEntity> {
    private static final String TAG = OrganizationMainActivityPresenter.class.getSimpleName();

    /**
     * When the displayed company is deleted, refetches from the network excluding its id, and
     * clears the list if no other company remains.
     */
    public Observer<Integer> deleteCompanyObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer companyId) {
            if (getView().organizationDetail != null && getView().organizationDetail.getId() == companyId) {
                getCurrentCompanyFromNet(VtUserCache.getInstance().getIdentifier(), true, getView().organizationDetail.getId());
            }
        }
    };

    /**
     * Swaps in the updated detail of the displayed company and refreshes only the header, without
     * reloading contacts.
     */
    public Observer<OrganizationDetail> updateCompanyObserver = new Observer<OrganizationDetail>() {
        @Override
        public void onEvent(OrganizationDetail organizationDetail) {
            if (organizationDetail != null && getView().organizationDetail != null && getView().organizationDetail.getId() == organizationDetail.getId()) {
                getView().organizationDetail = organizationDetail;
                getView().setView();
            }
        }
    };

    /**
     * Marks the matching contact row with status 1. The data index is shifted by the header count
     * for notification; for example, data index 2 with one header becomes adapter position 3.
     */
    public Observer<String> contactBlackChangeObserver = new Observer<String>() {
        @Override
        public void onEvent(String s) {
            int position = getPosition(s);
            if (position != -1) {
                getAdapter().getItem(position).setStatus(1);
                getAdapter().notifyItemChanged(position + getAdapter().getHeaderCount());
            }
        }
    };

    /**
     * True registers all three observers, false unregisters them.
     */
    private void registerObserver(boolean register) {
        OrganizationObservable.getOrganizationObservable().registerOrganizationContactBlackChangeObserver(contactBlackChangeObserver, register);
        OrganizationObservable.getOrganizationObservable().registerUpDateCompanyObserver(updateCompanyObserver, register);
        OrganizationObservable.getOrganizationObservable().registerDelCompanyObserver(deleteCompanyObserver, register);
    }


    /**
     * Replaces all rows with the given contacts, then adds the footer for an empty or null list
     * and removes it otherwise.
     */
    public void addContactEntitys(List<ContactEntity> contactEntities) {
        getAdapter().clear();
        getAdapter().addAll(contactEntities);

        if (contactEntities == null || contactEntities.size() == 0) {
            getView().addFoot();
        } else {
            getView().removeFoot();
        }
    }


    /**
     * Cache first: a cached company gets its permissions fetched and is shown, and the network
     * check then runs with setNo false so a failing or empty response cannot wipe it. A cache
     * error falls back to the network with clearing allowed.
     */
    public void getCurrentCompany(String identifier) {
        AbsModel.getInstance(OrganizationModel.class).getCurrentCompany(identifier).subscribe(new Consumer<List<OrganizationRealm>>() {
            @Override
            public void accept(List<OrganizationRealm> organizationRealms) throws Exception {
                boolean needReload = true;
                if (organizationRealms != null && organizationRealms.size() > 0) {
                    getMyAuth(OrganizationDetail.toOrganizationDetailByRealm(organizationRealms.get(0)), true);
                    needReload = false;
                }
                getCurrentCompanyFromNet(identifier, needReload, -1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getCurrentCompanyFromNet(identifier, true, -1);
            }
        });
    }

    /**
     * Picks the server's company while skipping currentId. It starts from the first entry, fills
     * an empty pick with the first non-excluded entry, and lets a non-excluded entry flagged
     * current win and end the loop. Example: ids 5, 8 and 9 with 9 flagged current and currentId 5
     * give 9; with no flag they give 8.
     */
    public void getCurrentCompanyFromNet(String identifier, boolean setNo, int currentId) {
        AbsModel.getInstance(OrganizationModel.class).getAllCompany(identifier, new BaseCallback<Organization.GetAllRsp>() {
            @Override
            public void onSucc(Organization.GetAllRsp data) {
                if (data.getListCount() > 0) {
                    Organization.OrganizationDetail current = data.getList(0);
                    if (current.getId() == currentId) {
                        current = null;
                    }
                    for (Organization.OrganizationDetail organizationDetail : data.getListList()) {
                        if (current == null) {
                            if (organizationDetail.getId() != currentId) {
                                current = organizationDetail;
                            }
                        }
                        if (organizationDetail.getCurrent() && organizationDetail.getId() != currentId) {
                            current = organizationDetail;
                            break;
                        }
                    }
                    if (current == null) { // only the excluded company is listed: none remains
                        if (setNo)
                            setNo();
                        return;
                    }
                    // Permissions are stored before the view is updated, so the header reads the
                    // new values.
                    PowerUtil.getInstance().setPermissons(current.getId(), current.getMyAuth());
                    // The same company only refreshes the header; a different company or none
                    // shown triggers a full reload.
                    if (getView().organizationDetail != null) {
                        if (current.getId() != getView().organizationDetail.getId()) {
                            getView().setView(OrganizationDetail.toOrganizationDetail(current), true);
                        } else {
                            getView().setView(OrganizationDetail.toOrganizationDetail(current), false);
                        }
                    } else {
                        getView().setView(OrganizationDetail.toOrganizationDetail(current), true);
                    }

                } else {
                    if (setNo)
                        setNo();
                }
            }

            @Override
            public void onFaild(String error) {
                super.onFaild(error);
                if (setNo)
                    setNo();
            }
        });
    }

    /**
     * On success it shows the company and stores the fetched permissions. A failure retries once
     * with needRetry false, then shows the company without fresh permissions.
     */
    public void getMyAuth(OrganizationDetail organizationDetail, boolean needRetry) {
        AbsModel.getInstance(OrganizationModel.class).getMyAuth(organizationDetail.getId(), new BaseCallback<Organization.GetMyAuthRsp>() {
            @Override
            public void onSucc(Organization.GetMyAuthRsp data) {
                getView().setView(organizationDetail, true);
                PowerUtil.getInstance().setPermissons(organizationDetail.getId(), data);
            }

            @Override
            public void onFaild(String error) {
                if (needRetry) {
                    getMyAuth(organizationDetail, false);
                } else {
                    getView().setView(organizationDetail, true);
                }
            }
        });
    }

    /**
     * Linear search over the adapter's data items by contact identifier; returns the data index,
     * or -1 when absent.
     */
    public int getPosition(String id) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            if (getAdapter().getItem(i).getIdentifier().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds entities from the response, which may be an empty list, and replaces the rows. A
     * failure leaves the current rows unchanged.
     */
    public void getRecentContact(String identifier, int organizationid) {
        AbsModel.getInstance(OrganizationModel.class).getRecentContact(identifier, organizationid, new BaseCallback<Organization.GetRecentContactRsp>() {
            @Override
            public void onSucc(Organization.GetRecentContactRsp data) {
                List<ContactEntity> contactEntities = new ArrayList<>();
                if (data.getContactCount() > 0) {
                    for (Contact.ContactInfo contactInfo : data.getContactList()) {
                        contactEntities.add(ContactEntity.toContactEntityBy(contactInfo));
                    }
                }

                addContactEntitys(contactEntities);
            }

            @Override
            public void onFaild(String error) {
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    /**
     * Empties rows, headers and footers, leaving an empty adapter so the create-organization empty
     * view can stand in.
     */
    public void setNo() {
        getAdapter().removeAll();
        getAdapter().removeAllFooter();
        getAdapter().removeAllHeader();
        getAdapter().clear();
        getAdapter().addAll(new ArrayList<>());
    }

    @Override
    public void onCreateView(@NonNull OrganizationMainActivity view) {
        super.onCreateView(view);
        getAdapter().setOnItemClickListener(position -> {
            ContactEntity contactEntity = getAdapter().getItem(position);
            getView().clickItem(contactEntity);
        });

        // Loading starts only when the user cache exists; the observers are registered either way.
        VtUserCache instance = VtUserCache.getInstance();
        if (instance != null) {
            getCurrentCompany(instance.getIdentifier());
        }
        registerObserver(true);
    }
}
