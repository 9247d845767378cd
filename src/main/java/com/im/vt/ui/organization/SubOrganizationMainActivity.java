/*
 * Shows one level of a company's organization tree: a horizontal breadcrumb of visited
 * organizations on top, a header listing child organizations, and a contact list below. The screen
 * runs in browse or manage mode, fixed at launch by the "isMngUi" extra. Taps on child rows and
 * breadcrumb entries go to the presenter's getDetail. The public addOrganizationDetail, addHeader,
 * searchRsp and setResult methods bring results back into the views. The presenter's two maps,
 * keyed by organization id, cache contacts and child organizations so search and manage mode can
 * reuse them. In browse mode a manager's right button opens a second instance of this activity in
 * manage mode, prefilled with the current data.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.view.ClearEditText;
import com.common.component.view.OptionItemView;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.CompanyAddressListSettingsModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.ui.organization.adapter.OrganizationTitleAdapter;
import com.im.vt.ui.organization.listener.OrganizationContactShowListener;
import com.im.vt.ui.organization.power.PowerUtil;
import com.im.vt.ui.organization.viewholder.OrganizationContactViewholder;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.PopupUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.vt.common.proto.Organization;
import com.vt.common.proto.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and the list adapter plus both caches are reached through getPresenter(), so
 * screen state is shared between this activity and its presenter.
 */
@RequiresPresenter(SubOrganizationMainActivityPresenter.class)
public class SubOrganizationMainActivity extends NavigationListActivity<SubOrganizationMainActivityPresenter, ContactEntity> {

    private static final String TAG = "SubOrganizationMainActivity";
    /**
     * Null when the extra is absent. When it is non-empty, onCreate stores it in the presenter's
     * contact map under the current organization id instead of fetching.
     */
    public ArrayList<ContactEntity> contacts;// 上个界面带下来的数据
    /**
     * Breadcrumb path, oldest first; its last entry is the organization on screen. onCreate
     * replaces a null extra with an empty list, so later code can call size() on it without a
     * check.
     */
    public ArrayList<OrganizationDetail> titleOrganizations; // 标题集合
    // 上面标题结合
    public OrganizationTitleAdapter titleAdapter;
    // 上面标题recyclerview
    @BindView(R.id.titlerecycler)
    EasyRecyclerView titlerecycler;
    // 底部线条

    @BindView(R.id.titlerecyclerline)
    View titlerecyclerline;

    // 表头
    public OrganizationHeader header;
    //当前公司的信息
    public OrganizationDetail companyDetail;
    //当前组织的信息
    public OrganizationDetail currentOrganization;
    /**
     * Copied from companyDetail in onCreate. It is paired with organization ids in every PowerUtil
     * check and handed to each screen started from here.
     */
    public int companyId;

    /**
     * Set once from the intent. It decides the title, the bottom button bar, the right button, the
     * popup contents and the view holder constructor.
     */
    public boolean isMngUi;//是否是管理状态 true：管理 false：浏览

    // --管理相关---
    public boolean isManager;// 是否是管理
    @BindView(R.id.btn_line2)
    View mngLine;

    /**
     * Holds the three manage buttons and is visible only when isMngUi is true.
     */
    @BindView(R.id.mngll)
    LinearLayout mngll;
    @BindView(R.id.tv_add_contact)
    TextView mngAddContact;

    @BindView(R.id.tv_add_organization)
    TextView mngAddOrganization;

    @BindView(R.id.tv_set_organization)
    TextView mngSetOrganization;


    /**
     * Every text change here either runs a colleague search or restores the cached member list.
     */
    @BindView(R.id.et_content)
    ClearEditText etContent;

    /**
     * Built lazily by whichever popup initializer runs first, then reused by later calls, which
     * only refill popupItems and show it again.
     */
    private QMUIPopup mListPopup;
    /**
     * Shared by both popups and refilled before each show. Click handlers match the tapped entry
     * by its text against string resources, not by index.
     */
    public List<String> popupItems = new ArrayList<>();

    /**
     * Given to every row view holder, so a row can ask the activity to open the contact editor or
     * to supply the row's role tag.
     */
    public OrganizationContactShowListener contactShowListener = new OrganizationContactShowListener() {
        @Override
        public void editContact(ContactEntity contactEntity) {
            // When ClickUtils reports a fast double click the tap is dropped, so repeated taps
            // don't start the same screen twice; the same guard appears on every click handler
            // below.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // Editing is offered only in manage mode, and only when PowerUtil grants edit-member
            // rights for this company and the current organization; otherwise the tap does
            // nothing.
            if (isMngUi) {
                if (PowerUtil.getInstance().isHaveEditMember(companyDetail.getId(), currentOrganization.getId())) {
                    OrganizationContactInfoActivity.startContactInfoActivity(SubOrganizationMainActivity.this, companyDetail, currentOrganization.getId(), contactEntity.getIdentifier());
                }
            }

        }

        @Override
        public String getTag(String identifier) {
            // Returns the manager label when the identifier is in the current organization's
            // manager list. For example, with managers ["a","b"], "b" gets the label, while "c",
            // or a null current organization, gets "".
            if (currentOrganization != null && currentOrganization.getManagerList() != null && currentOrganization.getManagerList().size() > 0 && currentOrganization.getManagerList().contains(identifier)) {
                return getResources().getString(R.string.tag_organization_mng);
            } else {
                return "";
            }

        }
    };

    /**
     * 添加子组织
     */
    private View addSubOrganizationView(OrganizationDetail organizationDetail, int pos, int size) {
        // Inflated with a null parent; the header attaches the returned row to its own container.
        View sub = getLayoutInflater().inflate(R.layout.item_sub_organization, null);

        OptionItemView item = (OptionItemView) sub.findViewById(R.id.item);
        View line = sub.findViewById(R.id.line);
        // The right text is the organization's contact count formatted into the mng_num string;
        // the left text is its name.
        item.setRightText(getString(R.string.mng_num, String.valueOf(organizationDetail.getContactCount())));
        // Only the last row hides its divider. With size 3, rows 0 and 1 show the line and row 2
        // hides it.
        if (pos == size - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        item.setLeftText(organizationDetail.getName());
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Tapping a child row asks the presenter to load that organization, passing true
                // as every getDetail call in this file does.
                getPresenter().getDetail(organizationDetail, true);
            }
        });
        return sub;
    }

    /**
     * Child organizations handed in by a manage-mode launch. When non-empty, onCreate stores them
     * in the presenter's organization map under the current id.
     */
    public ArrayList<OrganizationDetail> curShowOrganizations; // 当前界面展示的部门数据

    /**
     * Browse launch: the company goes in as both company and current organization, and no lists
     * are sent, so onCreate takes the fetch branch. The result comes back to the caller under
     * request code 1110.
     */
    public static void startSubOrganizationMainActivity(Activity activity, OrganizationDetail companyDetail) {
        Intent intent = new Intent(activity, SubOrganizationMainActivity.class);
        intent.putExtra("companyDetail", companyDetail);
        intent.putExtra("organization", companyDetail);
        intent.putExtra("isMngUi", false);
        activity.startActivityForResult(intent, 1110);
    }

    /**
     * Manage launch carrying everything the new instance needs to render. The lists must be
     * ArrayLists of Serializable items because onCreate reads them back with getSerializableExtra.
     */
    public static void startMngSubOrganizationMainActivity(Activity activity, OrganizationDetail companyDetail, OrganizationDetail currentOrganizationDetail, ArrayList<OrganizationDetail> titleOrganizationDetails, ArrayList<OrganizationDetail> curShowOrganizationDetails, ArrayList<ContactEntity> contactEntities) {
        Intent intent = new Intent(activity, SubOrganizationMainActivity.class);
        intent.putExtra("companyDetail", companyDetail);
        intent.putExtra("organization", currentOrganizationDetail);
        intent.putExtra("titleOrganizationDetails", titleOrganizationDetails);
        intent.putExtra("curShowOrganizationDetails", curShowOrganizationDetails);
        intent.putExtra("contacts", contactEntities);
        intent.putExtra("isMngUi", true);
        activity.startActivityForResult(intent, 1110);
    }

    /**
     * Opens manage mode with one organization as both company and current organization. All three
     * lists are empty, so the new instance fetches the detail itself.
     */
    public static void startMngSubOrganizationMainActivity(Activity activity, OrganizationDetail organizationDetail) {
        startMngSubOrganizationMainActivity(activity, organizationDetail, organizationDetail, new ArrayList<OrganizationDetail>(), new ArrayList<OrganizationDetail>(), new ArrayList<ContactEntity>());
    }

    /**
     * 记录当前组织并更新标题栏
     *
     * @param organizationDetail
     */
    public void addOrganizationDetail(OrganizationDetail organizationDetail) {
        // Current organization and button styling are updated before the duplicate check, so
        // calling again with the same organization still refreshes the manage buttons.
        currentOrganization = organizationDetail;
        setOrganizationMangerStyle(companyId, organizationDetail.getId());
        // Nothing is appended when the last crumb already has this id. With path [A(1), B(5)],
        // adding id 5 leaves it unchanged, while adding C(7) gives [A, B, C].
        if (titleOrganizations.size() > 0) {
            if (titleOrganizations.get(titleOrganizations.size() - 1).getId() == organizationDetail.getId()) {
                return;
            }
        }
        titleOrganizations.add(organizationDetail);
        // The adapter is cleared and refilled from the whole list, so it always mirrors
        // titleOrganizations exactly.
        titleAdapter.clear();
        titleAdapter.addAll(titleOrganizations);
        // Scrolls to the newest crumb only once there is more than one.
        if (titleOrganizations.size() > 1) {
            titlerecycler.scrollToPosition(titleOrganizations.size() - 1);
        }

    }

    @Override
    public void onRightClick() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Manage mode opens the move/delete popup; a browsing manager opens a manage-mode copy of
        // this screen; any other user gets the popup with the quit entry.
        if (isMngUi) {
            initMngListPopupIfNeed();
        } else {
            if (isManager) {
                // New lists are built from the adapter data and the cache, so the launched
                // activity gets its own copies to serialize.
                ArrayList<ContactEntity> contactsTmps = new ArrayList<>();
                contactsTmps.addAll(getPresenter().getAdapter().getAllData());
                ArrayList<OrganizationDetail> titleOrganizationDetails = new ArrayList<>();
                titleOrganizationDetails.add(currentOrganization);

                ArrayList<OrganizationDetail> curShowOrganizationDetails = new ArrayList<>();
                // Null when the presenter has cached no child organizations for this id; the check
                // below then leaves the list empty.
                ArrayList<OrganizationDetail> curShowOrganizationDetailsTmps = getPresenter().organizationDetailConcurrentHashMap.get(currentOrganization.getId());
                //当前管理界面的共用部分
                if (curShowOrganizationDetailsTmps != null) {
                    curShowOrganizationDetails.addAll(curShowOrganizationDetailsTmps);
                }
                // At the company root with no child organizations the breadcrumb is emptied. If
                // the company also has no contacts, all three lists are empty and the manage
                // screen fetches the detail itself.
                if (currentOrganization.getId() == companyDetail.getId()) {
                    if (curShowOrganizationDetails.size() == 0) {
                        titleOrganizationDetails.clear();
                    }
                }

                startMngSubOrganizationMainActivity(this, companyDetail, currentOrganization, titleOrganizationDetails, curShowOrganizationDetails, contactsTmps);

            } else {
                initListPopupIfNeed();
            }
        }

    }

    /************************
     * 管理状态初始化
     *****************/
    private void initMngView() {
        // Listeners are attached in both modes. The container is hidden outside manage mode, and
        // setOrganizationMangerStyle turns each button's clickability on or off.
        mngAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                // Identifiers of the current organization's cached members, passed to the picker.
                // The list stays empty when nothing is cached for this id.
                ArrayList<String> contactId = new ArrayList<>();
                if (currentOrganization != null) {
                    ArrayList<ContactEntity> organizationContacts = getPresenter().getOrganizationContacts(currentOrganization.getId());
                    if (organizationContacts != null && organizationContacts.size() > 0) {
                        for (ContactEntity tmp : organizationContacts) {
                            contactId.add(tmp.getIdentifier());
                        }
                    }
                }
                // The literal 4 is passed to the picker as its mode; onActivityResult treats a
                // returned uiType of 1 or 4 as contacts to add.
                OrganizationContactActivity.startOrganizationContactActivity(SubOrganizationMainActivity.this, companyId, currentOrganization.getId(), 4, getString(R.string.set_add_title), -1, "", "", "", null, contactId, companyDetail.getName());
            }
        });
        mngAddOrganization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Creating and editing an organization both use CreateSubActivity.
                // onActivityResult's 2110 branch reloads the current organization when a named one
                // comes back.
                CreateSubActivity.startCreateSubActivity(SubOrganizationMainActivity.this, currentOrganization, companyId);
            }
        });
        mngSetOrganization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                CreateSubActivity.startUpdateOrganizationActivity(SubOrganizationMainActivity.this, currentOrganization, companyId);
            }
        });
    }

    private void initSearchView() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Nothing happens until there is a current organization whose id is not -1.
                if (currentOrganization == null || currentOrganization.getId() == -1) {
                    return;
                }
                // Whitespace-only text counts as empty: "  " restores the full list, while " ann "
                // searches for "ann".
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
                    getPresenter().searchColleague(currentOrganization.getId(), content.trim());
                } else {

                    // Restores rows from the contact cache for the current id. If nothing is
                    // cached, the map lookup yields null and that is what the presenter receives.
                    getPresenter().initContactEntity(getPresenter().contactConcurrentHashMap.get(currentOrganization.getId()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化标题栏目
     */
    private void initTitleView() {
        // A horizontal list of crumbs. Refresh, auto load, pure scroll and overscroll are all
        // disabled so it only scrolls sideways.
        titleAdapter = new OrganizationTitleAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titlerecycler.setLayoutManager(linearLayoutManager);

        titlerecycler.getSwipeToRefresh().setEnableAutoLoadMore(false);
        titlerecycler.getSwipeToRefresh().setEnableRefresh(false);
        titlerecycler.getSwipeToRefresh().setEnablePureScrollMode(false);
        titlerecycler.getSwipeToRefresh().setEnableOverScrollDrag(false);
        titlerecycler.getSwipeToRefresh().setEnableOverScrollBounce(false);
        titleAdapter.addAll(titleOrganizations);
        // The breadcrumb is shown here only if the launch supplied a path; otherwise its
        // visibility is left to the layout and to later showTitlerecycler calls.
        if (titleOrganizations != null && titleOrganizations.size() > 0) {
            showTitlerecycler(true);
        }
        titleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps on the last crumb, which is already on screen, or on positions outside the
                // list are ignored. With 3 crumbs, position 2 returns, while position 0 cuts the
                // path back to the first crumb.
                if (position < 0 || position + 1 >= titleOrganizations.size()) {
                    return;
                }
                // The sublist is copied before clearing, because subList is a view backed by
                // titleOrganizations and clearing the backing list first would lose the entries.
                ArrayList<OrganizationDetail> titleOrgans = new ArrayList<>();
                titleOrgans.addAll(titleOrganizations.subList(0, position + 1));
                titleOrganizations.clear();
                titleOrganizations.addAll(titleOrgans);

                titleAdapter.clear();
                titleAdapter.addAll(titleOrganizations);
                //初始化数据
                getPresenter().getDetail(titleOrganizations.get(titleOrganizations.size() - 1), true);
            }
        });
        titlerecycler.setAdapter(titleAdapter);
        titlerecycler.showRecycler();
    }

    /**
     * 初始化界面布局成是不是管理状态的展示状态
     */
    private void initViewData() {
        // Title text and manage bar visibility follow the mode.
        if (isMngUi) {
            setTitle(getString(R.string.activity_sub_mng_organization));
            mngll.setVisibility(View.VISIBLE);
        } else {
            setTitle(getString(R.string.activity_sub_organization));
            mngll.setVisibility(View.GONE);
        }

        // The right button is the more icon in manage mode and for non-managers, and the
        // manage-title text for a browsing manager, matching the branches in onRightClick.
        if (isMngUi) {
            setRightDrawable(R.drawable.ic_more);
        } else {
            if (isManager) {
                setRightTitle(R.string.activity_sub_organization_mng);
            } else {
                setRightDrawable(R.drawable.ic_more);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both details are read back as Serializable extras; the browse launcher puts the same
        // object in both.
        companyDetail = (OrganizationDetail) getIntent().getSerializableExtra("companyDetail");
        currentOrganization = (OrganizationDetail) getIntent().getSerializableExtra("organization");
        if (companyDetail == null || currentOrganization == null) {
            finish();
        }
        companyId = companyDetail.getId();
        // Security settings are requested by company id before the rest of the screen is set up.
        getPresenter().getSecuritySetting(companyId);
        isMngUi = getIntent().getBooleanExtra("isMngUi", false);
        // Manager status is checked with the company id in both arguments, so it reflects rights
        // on the company root, not on the organization currently shown.
        isManager = PowerUtil.getInstance().isHaveMangerOrganization(companyId, companyId);

        titleOrganizations = (ArrayList<OrganizationDetail>) getIntent().getSerializableExtra("titleOrganizationDetails");
        contacts = (ArrayList<ContactEntity>) getIntent().getSerializableExtra("contacts");
        curShowOrganizations = (ArrayList<OrganizationDetail>) getIntent().getSerializableExtra("curShowOrganizationDetails");
        if (titleOrganizations == null) {
            titleOrganizations = new ArrayList<>();
        }
        setLeftDrawable(R.drawable.ic_back);
        // Views are configured before any data is loaded, because the load paths below can call
        // addOrganizationDetail and addHeader, which use titleAdapter and the bound views.
        initViewData();
        initTitleView();
        initMngView();
        initSearchView();
        // When all three lists are empty the detail is fetched. Otherwise the non-empty lists seed
        // the caches and are rendered directly. For example, a manage launch from the root with no
        // child organizations but 3 contacts seeds only the contact map.
        if ((titleOrganizations == null || titleOrganizations.size() <= 0)
                && (contacts == null || contacts.size() <= 0)
                && (curShowOrganizations == null || curShowOrganizations.size() <= 0)) {
            getPresenter().getDetail(currentOrganization, true);
        } else {
            if (contacts != null && contacts.size() > 0) {
                getPresenter().contactConcurrentHashMap.put(currentOrganization.getId(), contacts);
            }
            if (curShowOrganizations != null && curShowOrganizations.size() > 0) {
                getPresenter().organizationDetailConcurrentHashMap.put(currentOrganization.getId(), curShowOrganizations);
            }
            getPresenter().initData(currentOrganization, contacts, curShowOrganizations);
        }
        // The watermark flag comes from the company's address-list settings model.
        getPresenter().addWaterMark(getParentView(), AbsModel.getInstance(CompanyAddressListSettingsModel.class).isAddressListWaterMark(companyId));
        hideBottomLine();
        // The contact list gets the same pull and overscroll effects switched off as the
        // breadcrumb.
        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);
        getListView().getSwipeToRefresh().setEnableOverScrollDrag(false);
        getListView().getSwipeToRefresh().setEnableOverScrollBounce(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1112, a uiType of 1 or 4 adds the returned contacts to the current
        // organization. A uiType of 2 or 3 notifies observers that the organization changed. A
        // missing uiType reads as 0 and does nothing.
        if (requestCode == 1112 && data != null) {
            ArrayList<ContactEntity> contacts = (ArrayList<ContactEntity>) data.getSerializableExtra("extra_result_contact_select");
            int type = data.getIntExtra("uiType", 0);
            LogUtil.d(TAG, "onActivityResult " + type);
            if (type == 1 || type == 4) {
                if (currentOrganization != null) {
                    getPresenter().addContactToOrganization(currentOrganization.getId(), contacts);
                }
            } else if (type == 2) {
                if (currentOrganization != null) {
                    OrganizationObservable.getOrganizationObservable().notifyUpDateOrganizationToObserver(currentOrganization.getId());
                }
            } else if (type == 3) {
                if (currentOrganization != null) {
                    OrganizationObservable.getOrganizationObservable().notifyUpDateOrganizationToObserver(currentOrganization.getId());
                }
            }
        } else if (requestCode == 2110 && data != null) {
            // For request code 2110, the current organization is reloaded only when the returned
            // organization has a non-empty name.
            OrganizationDetail organizationDetail = (OrganizationDetail) data.getSerializableExtra("extra_result_create_sub");
            if (organizationDetail != null && !TextUtils.isEmpty(organizationDetail.getName())) {
                getPresenter().getDetail(currentOrganization, true);
            }
        }
    }

    /**
     * Static accessor used by the popup click handlers to dismiss the shared popup.
     */
    public static QMUIPopup getListPopup(SubOrganizationMainActivity activity) {
        return activity.mListPopup;
    }

    /**
     * The width comes from the caller, measured from the longest item. The height is fixed at
     * 200dp through QMUIDisplayHelper, and the adapter shows each string in a one-line system row.
     */
    private QMUIPopup initListPopup(List<String> items, int width, int height, AdapterView.OnItemClickListener onItemClickListener) {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, items);
        mListPopup = PopupUtils.listPopup(this,
                width,
                QMUIDisplayHelper.dp2px(200),
                adapter,
                onItemClickListener);
        return mListPopup;
    }

    /**
     * 初始化P未详情界面的pop选项数据
     */
    private void initListPopupIfNeed() {
        // Browse popup with a single quit entry. The list is refilled before the popup is built or
        // shown again.
        popupItems.clear();
        popupItems.add(getResources().getString(R.string.sub_organization_main_pop_quit_company));
        if (mListPopup == null) {
            int maxLen = PopupUtils.getMaxLen(this, popupItems);
            mListPopup = initListPopup(popupItems, maxLen, 200, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    getListPopup(SubOrganizationMainActivity.this).dismiss();
                    // Bounds are checked before reading the entry; a match with the quit text asks
                    // the presenter to leave the company by id.
                    if (position >= 0 && position < popupItems.size()) {
                        if (popupItems.get(position).equals(getResources().getString(R.string.sub_organization_main_pop_quit_company))) {
                            getPresenter().quit(companyId);
                        }
                    }

                }
            });
        }
        mListPopup.show(getRightView());
    }

    /**
     * 初始化组织管理状态下的pop界面
     */
    private void initMngListPopupIfNeed() {
        // Manage popup with move and delete entries, refilled on each call.
        popupItems.clear();
        popupItems.add(getResources().getString(R.string.mng_sub_organization_pop_move_mens));
        popupItems.add(getResources().getString(R.string.mng_sub_organization_pop_del_mens));
        if (mListPopup == null) {
            int maxLen = PopupUtils.getMaxLen(this, popupItems);
            mListPopup = initListPopup(popupItems, maxLen, 200, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    getListPopup(SubOrganizationMainActivity.this).dismiss();
                    if (position >= 0 && position < popupItems.size()) {
                        String item = popupItems.get(position);
                        LogUtil.d(TAG, currentOrganization.getName() + currentOrganization.getId());
                        if (item.equals(getResources().getString(R.string.mng_sub_organization_pop_move_mens))) {
                            // Move and delete both open OrganizationContactActivity for the
                            // current organization, with modes 3 and 2 and their own titles.
                            // onActivityResult answers a returned uiType of 2 or 3 by notifying
                            // observers of an update.
                            OrganizationContactActivity.startOrganizationContactActivity(SubOrganizationMainActivity.this, companyId, currentOrganization.getId(), 3, getString(R.string.mu_move_title), -1, "", "", getString(R.string.mu_move_no_select), null, null, companyDetail.getName());
                        } else if (item.equals(getResources().getString(R.string.mng_sub_organization_pop_del_mens))) {
                            OrganizationContactActivity.startOrganizationContactActivity(SubOrganizationMainActivity.this, companyId, currentOrganization.getId(), 2, getString(R.string.mu_del_title), -1, "", "", getString(R.string.mu_move_no_select), null, null, companyDetail.getName());
                        }
                    }

                }
            });
        }
        mListPopup.show(getRightView());
    }

    @Override
    public BaseViewHolder<ContactEntity> getViewHolder(ViewGroup parent, int viewType) {
        // Manage mode uses the view holder constructor that takes an extra 1; browse mode uses the
        // two-argument one.
        if (isMngUi) {
            return new OrganizationContactViewholder(parent, 1, contactShowListener);
        } else {
            return new OrganizationContactViewholder(parent, contactShowListener);
        }

    }

    /**
     * 点击头像或者item
     */
    public void clickItem(ContactEntity contactEntity) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Opening a contact is delegated to the helper, together with the company id.
        OrganizationContactToMessageUtils.clickItemContact(this, contactEntity, companyId);

    }

    /**
     * 顶部view
     */
    public class OrganizationHeader implements RecyclerArrayAdapter.ItemView {
        /**
         * Child organizations of the current one. A null or empty list makes onCreateView choose
         * one of the empty layouts.
         */
        public ArrayList<OrganizationDetail> details;
        /**
         * Controls whether the pre-organization row is visible in the manager's empty layout.
         */
        public boolean showItem;

        public OrganizationHeader(ArrayList<OrganizationDetail> details, boolean showItem) {
            this.details = details;
            this.showItem = showItem;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Three layouts are possible: a list of child rows when there are children; the plain
            // container for a non-manager with none; and, for a manager with none, a prompt with
            // invite, pre-organization and dismiss actions.
            View top = null;
            if (details == null || details.size() == 0) {
                if (!isManager) {
                    setTitleRecyclerShown(SubOrganizationMainActivity.this, true);
                    top = getLayoutInflater().inflate(R.layout.item_sub_organization_ll, null);
                } else {
                    top = getLayoutInflater().inflate(R.layout.item_sub_no_organization, null);
                    OptionItemView item = top.findViewById(R.id.item_invite);
                    View preinvite = top.findViewById(R.id.item);
                    if (showItem) {
                        preinvite.setVisibility(View.VISIBLE);
                    } else {
                        preinvite.setVisibility(View.GONE);
                    }
                    preinvite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastDoubleClick()) {
                                return;
                            }
                            AddPreOrganizationActivity.startAddPreOrganizationActivity(SubOrganizationMainActivity.this, companyId);
                        }
                    });
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastDoubleClick()) {
                                return;
                            }
                            InviteActivity.startInviteActivity(SubOrganizationMainActivity.this, companyDetail);
                        }
                    });
                    top.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastDoubleClick()) {
                                return;
                            }
                            // Dismiss swaps in a header with null details and showItem false.
                            // Because the user is a manager, addHeader does not return early, and
                            // the new header shows the empty prompt with the pre-organization row
                            // hidden.
                            addHeader(null, false);
                        }
                    });
                }
            } else {
                setTitleRecyclerShown(SubOrganizationMainActivity.this, true);
                // In this branch each child becomes a row appended in order, and the row builder
                // hides the divider on the last one.
                top = getLayoutInflater().inflate(R.layout.item_sub_organization_ll, null);
                LinearLayout ll_sub = (LinearLayout) top.findViewById(R.id.ll_sub);

                if (details != null) {
                    for (int i = 0; i < details.size(); i++) {
                        OrganizationDetail organizationDetail = details.get(i);
                        ll_sub.addView(createSubOrganizationView(SubOrganizationMainActivity.this, organizationDetail, i, details.size()));
                    }
                }
            }
            return top;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    /**
     * 设置组织头部信息
     */
    public void addHeader(ArrayList<OrganizationDetail> details, boolean showItem) {
        // Non-managers get no header when there are no child organizations. Any previous header is
        // removed before the new one is added, so the adapter holds at most one header from here.
        if ((details == null || details.size() == 0) && !isManager) {
            return;
        }
        if (header != null) {
            getPresenter().getAdapter().removeHeader(header);
        }
        // With no contact rows, the list is switched to its recycler view so the header is visible
        // instead of the empty state enabled in getConfig.
        if (getPresenter().getAdapter().getAllData() == null || getPresenter().getAdapter().getAllData().size() == 0) {
            getListView().showRecycler();
        }

        header = new OrganizationHeader(details, showItem);
        getPresenter().getAdapter().addHeader(header);
    }

    /**
     * The breadcrumb and its divider line are always shown or hidden together.
     */
    private void showTitlerecycler(boolean isShow) {
        if (isShow) {
            titlerecycler.setVisibility(View.VISIBLE);
            titlerecyclerline.setVisibility(View.VISIBLE);
        } else {
            titlerecycler.setVisibility(View.GONE);
            titlerecyclerline.setVisibility(View.GONE);
        }
    }

    @Override
    public ListConfig getConfig() {
        ListConfig config = super.getConfig();
        // Uses this screen's layout, turns off load-more and the initial progress view, and
        // enables the empty view.
        return config.setContainerLayoutRes(R.layout.activity_organization_sub_main)
                .setLoadmoreAble(false)
                .setStartWithProgress(false)
                .setContainerEmptyAble(true);
    }


    /**
     * Static wrapper that calls showTitlerecycler on the given instance; the header uses it when
     * it renders.
     */
    public static void setTitleRecyclerShown(SubOrganizationMainActivity subOrganizationMainActivity, boolean b) {
        subOrganizationMainActivity.showTitlerecycler(b);
    }

    public static View createSubOrganizationView(SubOrganizationMainActivity subOrganizationMainActivity, OrganizationDetail organizationDetail, int i, int size) {

        return subOrganizationMainActivity.addSubOrganizationView(organizationDetail, i, size);
    }

    /**
     * 设置管理按钮的背景、文字颜色和是否可点击
     */
    private void setMangerTextView(TextView textView, int background, int textColor, boolean clickable) {
        // background and textColor are resolved color values, not resource ids.
        textView.setBackgroundColor(background);
        textView.setTextColor(textColor);
        textView.setClickable(clickable);
    }

    /**
     * 管理状态下设置一些管理状态的按钮
     *
     * @param companyId
     * @param organizationId
     */
    private void setOrganizationMangerStyle(int companyId, int organizationId) {
        // Does nothing outside manage mode. Otherwise the three buttons become clickable with
        // white/text_select colors when PowerUtil grants manager rights on this organization, and
        // unclickable with gray/item_desc colors when it does not.
        if (!isMngUi) {
            return;
        }
        //2,设置编辑
        if (PowerUtil.getInstance().isHaveMangerOrganization(companyId, organizationId)) {
            setMangerTextView(mngAddContact, getResources().getColor(R.color.white), getResources().getColor(R.color.text_select), true);
            setMangerTextView(mngAddOrganization, getResources().getColor(R.color.white), getResources().getColor(R.color.text_select), true);
            setMangerTextView(mngSetOrganization, getResources().getColor(R.color.white), getResources().getColor(R.color.text_select), true);
        } else {
            setMangerTextView(mngAddContact, getResources().getColor(R.color.gray), getResources().getColor(R.color.item_desc), false);
            setMangerTextView(mngAddOrganization, getResources().getColor(R.color.gray), getResources().getColor(R.color.item_desc), false);
            setMangerTextView(mngSetOrganization, getResources().getColor(R.color.gray), getResources().getColor(R.color.item_desc), false);
        }
        // 是企业
        showSetOrganization(!(organizationId == companyId));

        //3,设置批量
        if (PowerUtil.getInstance().isHaveBatchofMember(companyId, organizationId)) {
            // The right more button is shown only with batch-member rights on this organization;
            // otherwise the right view is hidden.
            hideRightView(false);
            setRightDrawable(R.drawable.ic_more);
        } else {
            hideRightView(true);
        }
    }

    /**
     * 管理状态下设置公司还是部门
     *
     * @param isOrganization
     */

    private void showSetOrganization(boolean isOrganization) {
        // The argument is true when the current organization is not the company itself, so the
        // edit-organization button is hidden at the root.
        int show = isOrganization ? View.VISIBLE : View.GONE;

        mngSetOrganization.setVisibility(show);
    }

    /**
     * 搜索结果
     *
     * @param searchColleagueRsp
     */
    public void searchRsp(Organization.SearchColleagueRsp searchColleagueRsp) {

        // Each returned user becomes a ContactEntity. An empty response gives an empty list, which
        // clears the rows.
        ArrayList<ContactEntity> contactEntities = new ArrayList<>();

        if (searchColleagueRsp.getUserInfoCount() > 0) {
            for (User.UserInfoRsp userInfoRsp : searchColleagueRsp.getUserInfoList()) {
                contactEntities.add(ContactEntity.toContactEntityByUserInfoRsp(userInfoRsp));
            }
        }
        getPresenter().initContactEntity(contactEntities);
    }

    /**
     * 返回所选组织并关闭界面
     *
     * @param organizationDetailRsp
     */
    public void setResult(Organization.OrganizationDetail organizationDetailRsp) {
        // The proto detail is converted to the local OrganizationDetail and returned under result
        // code 1110 through Activity's two-argument setResult, then the screen closes.
        Intent intent = new Intent();
        intent.putExtra("extra_result_company_select", OrganizationDetail.toOrganizationDetail(organizationDetailRsp));
        this.setResult(1110, intent);
        finish();
    }

}
