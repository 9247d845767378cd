/*
 * Shows the user's current organization as a list of recent contacts, with a header row for
 * company info, new members, groups and structure, and a footer when the list is empty. The
 * presenter loads a company and calls setView(OrganizationDetail, boolean). That call stores the
 * detail and either rebuilds the header, which reloads contacts, or refreshes the existing header
 * in place. Header click handlers and the right popup check permissions in PowerUtil, keyed by the
 * stored organization id, before they open other screens.
 */
package com.im.vt.ui.organization;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.ActivityUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.ui.contact.GroupListActivity;
import com.im.vt.ui.group.CreateGroupActivity;
import com.im.vt.ui.organization.companyManager.CompanyManagerActivity;
import com.im.vt.ui.organization.power.PowerUtil;
import com.im.vt.ui.organization.viewholder.OrganizationContactViewholder;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.ui.view.CompanyHeaderLayout;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.PopupUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(OrganizationMainActivityPresenter.class)
public class OrganizationMainActivity extends NavigationListActivity<OrganizationMainActivityPresenter, ContactEntity> {

    private static final String TAG = OrganizationMainActivity.class.getSimpleName();
    //公司头部布局
    public CompanyHeaderLayout companyHeader;
    //新的成员
    public CommonOptionLayout newMemberLayout;

    //群组
    public CommonOptionLayout groupLayout;

    //组织架构
    public CommonOptionLayout organizationLayout;

    /**
     * Shown or hidden together with newMemberLayout in setView(), so the divider never stays
     * visible without its row.
     */
    public View newMemberDivider;

    /**
     * Set by setView(OrganizationDetail, boolean) and by the presenter's update observer; null
     * until a company is delivered, which is why the header handlers test it before navigating.
     */
    public OrganizationDetail organizationDetail;


    /**
     * The organization row's second description view, used as a separate manage button for
     * sub-organizations; setView() makes it visible only with the matching permission.
     */
    public TextView subOrganizationDesc;

    /**
     * Labels of the right popup, rebuilt on each open; clicks are matched by label text because
     * the invite entry may be absent and shift the later positions.
     */
    public List<String> popupItems = new ArrayList<>();
    private QMUIPopup mListPopup;

    /**
     * Header item whose onCreateView assigns the activity's view fields, so those fields always
     * refer to the most recently inflated header; until then setView() skips them through its null
     * checks.
     */
    public class OrganizationHeader implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflated without a parent, so the root's layout parameters from XML are not applied.
            View view = getLayoutInflater().inflate(R.layout.item_organization_header, null);
            companyHeader = view.findViewById(R.id.ll_user_info);
            newMemberLayout = view.findViewById(R.id.item_new);
            newMemberDivider = view.findViewById(R.id.item_new_line);
            groupLayout = view.findViewById(R.id.item_group);
            organizationLayout = view.findViewById(R.id.item_organization);
            subOrganizationDesc = organizationLayout.getSecondDescTv();

            organizationLayout.setVisibility(View.VISIBLE);
            // Applies permission-based visibility as soon as the fields exist, because a rebuilt
            // header is never refreshed otherwise.
            setView();
            companyHeader.setManagerListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are ignored here and in the other handlers.
                    if (ClickUtils.isFastDoubleClick())
                        return;
                    // Company management opens only once a company is loaded and the user has
                    // manager rights for that organization id.
                    if (organizationDetail != null &&
                            PowerUtil.getInstance().isHaveMangerCompany(organizationDetail.getId()))
                        CompanyManagerActivity.startCompanyManagerActivity(OrganizationMainActivity.this, organizationDetail);
                }
            });
            // The same info area as companyHeader; tapping it opens the company list, with no
            // permission check.
            view.findViewById(R.id.ll_user_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick())
                        return;
                    CompanyListActivity.startCompanyListActivity(OrganizationMainActivity.this);
                }
            });
            newMemberLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick())
                        return;
                    // Requires the pass-new-member permission; the row is also hidden by setView()
                    // without it.
                    if (organizationDetail != null &&
                            PowerUtil.getInstance().isHavePassNewMember(organizationDetail.getId()))
                        ApplyListActivity.startApplyListActivity(OrganizationMainActivity.this, organizationDetail.getId());
                }
            });
            subOrganizationDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick())
                        return;
                    // Opens sub-organizations in management mode, guarded by the same permission
                    // that controls this view's visibility.
                    if (organizationDetail != null &&
                            PowerUtil.getInstance().isCanShowMngOrganizationBtnInMain(organizationDetail.getId()))
                        SubOrganizationMainActivity.startMngSubOrganizationMainActivity(OrganizationMainActivity.this, organizationDetail);
                }
            });
            organizationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick())
                        return;
                    // Opens sub-organizations in browse mode; only a loaded company is required.
                    if (organizationDetail != null)
                        SubOrganizationMainActivity.startSubOrganizationMainActivity(OrganizationMainActivity.this, organizationDetail);
                }
            });
            groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick())
                        return;
                    if (organizationDetail != null)
                        GroupListActivity.startGroupListActivity(OrganizationMainActivity.this, organizationDetail.getId());
                }
            });
            return view;
        }

        /**
         * Nothing to bind: views are filled at creation and afterwards through setView().
         */
        @Override
        public void onBindView(View headerView) {

        }
    }

    /**
     * Recomputes the three permissions for the current organization id, defaulting all to false
     * when no company is loaded, then applies them to the header. Example: with a company where
     * the user may pass new members but not manage it, the manager button is hidden and the
     * new-member row and divider are shown.
     */
    public void setView() {
        boolean haveMangerCompany = false;
        boolean havePassNewMember = false;
        boolean canShowMngOrganizationBtnInMain = false;
        if (organizationDetail != null) {
            haveMangerCompany = PowerUtil.getInstance().isHaveMangerCompany(organizationDetail.getId());
            havePassNewMember = PowerUtil.getInstance().isHavePassNewMember(organizationDetail.getId());
            canShowMngOrganizationBtnInMain = PowerUtil.getInstance().isCanShowMngOrganizationBtnInMain(organizationDetail.getId());
        }

        // Null checks cover calls made before any header has been inflated.
        if (companyHeader != null) {
            companyHeader.setHideManagerButton(!haveMangerCompany);
            // The level text is set to the not-certified string on every refresh, whatever the
            // company.
            companyHeader.setLevel(getString(R.string.not_certified));
            if (organizationDetail != null) {
                companyHeader.setImageUrl(organizationDetail.getAvatar());
                companyHeader.setTitle(organizationDetail.getName());
            }
        }

        if (newMemberLayout != null && newMemberDivider != null) {
            if (havePassNewMember) {
                newMemberLayout.setVisibility(View.VISIBLE);
                newMemberDivider.setVisibility(View.VISIBLE);
            } else {
                newMemberLayout.setVisibility(View.GONE);
                newMemberDivider.setVisibility(View.GONE);
            }
        }
        if (subOrganizationDesc != null) {
            if (canShowMngOrganizationBtnInMain) {
                subOrganizationDesc.setVisibility(View.VISIBLE);
            } else {
                subOrganizationDesc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Footer the presenter adds when the recent-contact list is empty and removes otherwise.
     */
    public class OrganizationFoot implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            return getLayoutInflater().inflate(R.layout.item_organization_foot, null);
        }

        @Override
        public void onBindView(View headerView) {

        }
    }


    public OrganizationHeader header;

    public OrganizationFoot footer;

    /**
     * Replaces any previous header instance with a new one. When the adapter has no data,
     * showRecycler runs first so the header appears instead of the empty state.
     */
    public void addHeader() {
        if (header != null) {
            getPresenter().getAdapter().removeHeader(header);
        }

        if (getPresenter().getAdapter().getAllData() == null || getPresenter().getAdapter().getAllData().size() == 0) {
            getListView().showRecycler();
        }
        header = new OrganizationHeader();
        getPresenter().getAdapter().addHeader(header);
    }

    /**
     * Same replace-and-show pattern as addHeader, for the footer.
     */
    public void addFoot() {
        if (footer != null) {
            getPresenter().getAdapter().removeFooter(footer);
        }

        if (getPresenter().getAdapter().getAllData() == null || getPresenter().getAdapter().getAllData().size() == 0) {
            getListView().showRecycler();
        }
        footer = new OrganizationFoot();
        getPresenter().getAdapter().addFooter(footer);
    }

    /**
     * Leaves the field set, so a later addFoot removes this same instance before adding a new one.
     */
    public void removeFoot() {
        if (footer != null) {
            getPresenter().getAdapter().removeFooter(footer);
        }
    }

    @Override
    public BaseViewHolder<ContactEntity> getViewHolder(ViewGroup parent, int viewType) {
        // Every contact row uses the same holder, whatever the viewType.
        return new OrganizationContactViewholder(parent, null);
    }

    @Override
    public ListConfig getConfig() {


        // Empty-state view whose button starts organization creation; it is installed as the
        // container's empty view below.
        View noDataView = LayoutInflater.from(this).inflate(R.layout.organization_view_empty, null, false);
        noDataView.findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick())
                    return;
                CreateOrganizationActivity.startCreateOrganizationActivity(OrganizationMainActivity.this);
            }
        });


        // Load-more is off, no initial progress is shown, and the empty view above stands in when
        // there is nothing to show.
        return super.getConfig().setContainerLayoutRes(R.layout.activity_organization_main).setLoadmoreAble(false)
                .setStartWithProgress(false)
                .setContainerEmptyAble(true)
                .setContainerEmptyView(noDataView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftDrawable(R.drawable.ic_back);
        // The right view starts hidden; setView(OrganizationDetail, boolean) later gives it the
        // add icon.
        hideRightView(true);
        setTitle(getString(R.string.contact_organization));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1010 returns a newly created organization, which becomes current and
        // triggers a full header and contact reload.
        if (requestCode == 1010 && data != null) {
            OrganizationDetail organizationDetail = (OrganizationDetail) data.getSerializableExtra("extra_result_createorganization");
            if (organizationDetail != null)
                setView(organizationDetail, true);
        } else if (requestCode == 1110 && data != null) {
            // Request code 1110 returns the selected company. A missing or nameless result leads
            // to a network refetch with no excluded id (-1) and the list cleared if nothing comes
            // back.
            OrganizationDetail organizationDetail = (OrganizationDetail) data.getSerializableExtra("extra_result_company_select");
            if (organizationDetail != null && !TextUtils.isEmpty(organizationDetail.getName())) {
                setView(organizationDetail, true);
            } else {
                getPresenter().getCurrentCompanyFromNet(VtUserCache.getInstance().getIdentifier(), true, -1);
            }
        }
    }

    public void clickItem(ContactEntity contactEntity) {
        if (ClickUtils.isFastDoubleClick())
            return;
        // Hands the tapped contact and the current organization id to the shared helper that opens
        // the conversation.
        OrganizationContactToMessageUtils.clickItemContact(this, contactEntity, organizationDetail.getId());
    }

    @Override
    public void onRightClick() {
        // The popup is rebuilt on every tap so its entries follow the current permissions.
        initListPopupIfNeed();
    }


    /**
     * Builds create and join entries, an invite entry only when the user has invite rights, and a
     * create-group entry. Example: without invite rights there are three items, and position 2 is
     * create-group.
     */
    private void initListPopupIfNeed() {
        popupItems.clear();
        popupItems.add(getResources().getString(R.string.contact_organization_main_pop_create));
        popupItems.add(getResources().getString(R.string.contact_organization_main_pop_join));
        if (organizationDetail != null && PowerUtil.getInstance().isHaveInviteMember(organizationDetail.getId())) {
            popupItems.add(getResources().getString(R.string.contact_organization_main_pop_add));
        }
        popupItems.add(getResources().getString(R.string.contact_organization_main_pop_add_group));


        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, popupItems);
        mListPopup = PopupUtils.listPopup(this, QMUIDisplayHelper.dp2px(100), QMUIDisplayHelper.dp2px(200),
                adapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Dismisses before the double-click check, so the popup closes even when
                        // the tap is ignored.
                        getListPopup(OrganizationMainActivity.this).dismiss();
                        if (ClickUtils.isFastDoubleClick())
                            return;
                        // Guards against a position outside the current list before it is read by
                        // label.
                        if (position >= 0 && position < popupItems.size()) {
                            String item = popupItems.get(position);
                            if (item.equals(getResources().getString(R.string.contact_organization_main_pop_create))) {
                                CreateOrganizationActivity.startCreateOrganizationActivity(OrganizationMainActivity.this);
                            } else if (item.equals(getResources().getString(R.string.contact_organization_main_pop_join))) {
                                ActivityUtil.next(OrganizationMainActivity.this, JoinOrganizationActivity.class);
                            } else if (item.equals(getResources().getString(R.string.contact_organization_main_pop_add))) {
                                InviteActivity.startInviteActivity(OrganizationMainActivity.this, organizationDetail);
                            } else if (item.equals(getResources().getString(R.string.contact_organization_main_pop_add_group))) {
                                CreateGroupActivity.startCreateGroupActivityForOrganization(OrganizationMainActivity.this, organizationDetail.getId());
                            }
                        }
                    }
                });

        // Anchors the popup to the right title-bar view.
        mListPopup.show(getRightView());
    }

    /**
     * Static accessor the item listener uses to reach this activity's popup.
     */
    public static QMUIPopup getListPopup(OrganizationMainActivity organizationMainActivity) {
        return organizationMainActivity.mListPopup;
    }

    /**
     * Stores the new company and shows the add icon when the user cache exists. When
     * needGetRecentContact is true it requests recent contacts, clears the rows and headers, and
     * adds a fresh header whose creation runs setView(). Otherwise it only refreshes the existing
     * header.
     */
    public void setView(OrganizationDetail organizationDetail, boolean needGetRecentContact) {
        this.organizationDetail = organizationDetail;
        VtUserCache instance = VtUserCache.getInstance();
        if (instance != null) {
            setRightDrawable(R.drawable.ic_add);
            if (needGetRecentContact)
                getPresenter().getRecentContact(instance.getIdentifier(), organizationDetail.getId());
        }
        // The contact request is started before the adapter is cleared; its result goes through
        // addContactEntitys, which clears the rows again before adding.
        if (needGetRecentContact) {
            getPresenter().getAdapter().clear();
            getPresenter().getAdapter().removeAllHeader();
            addHeader();
        } else {
            setView();
        }

    }
}
