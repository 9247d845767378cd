/*
 * Lets the user pick individual contacts and whole sub-organizations from an organization tree,
 * then hands the resolved contact list back to the caller. A static starter packs the root
 * organization and options into extras; onCreate reads them, seeds the selection from any
 * preselected contacts and asks the presenter for the root's details. addOrganizationDetail and
 * addHeader update the breadcrumb path (titleDetails) and the sub-organization header, and
 * clicking a breadcrumb truncates that path and reloads its last entry. Chosen contacts live in
 * contactConcurrentHashMap and chosen sub-organizations in organizationDetailConcurrentHashMap,
 * and the displayed count sums both. Confirming asks the presenter for the unique employee list,
 * and setResult returns it and finishes.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.shape.ShapeButton;
import com.common.component.view.SearchViewLayout;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.ContactModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.ui.organization.adapter.OrganizationTitleAdapter;
import com.im.vt.ui.organization.listener.OrganizationContactShowListener;
import com.im.vt.ui.organization.viewholder.OrganizationContactViewholder;
import com.im.vt.ui.search.SearchFragment;
import com.im.vt.utils.ClickUtils;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Organization;
import com.vt.common.proto.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@RequiresPresenter(OrganizationContactSelectActivityPresenter.class)
public class OrganizationContactSelectActivity extends
    NavigationListActivity<OrganizationContactSelectActivityPresenter, ContactEntity> {
    private static final String TAG = "OrganizationContactSelectActivity";
    /**
     * Extra key under which setResult stores the ArrayList of ContactEntity in the returned
     * Intent.
     */
    public static final String EXTRA_RESULT_CONTACT_SELECT = "extra_result_contact_select";

    /**
     * companyDetail is the root taken from the extras; currentDetail is the organization whose
     * members are being shown and is what getTag checks for managers.
     */
    public OrganizationDetail companyDetail;
    public OrganizationDetail currentDetail;

    /**
     * Root organization id, used to scope colleague searches.
     */
    public int companyId;

    @BindView(R.id.titlerecycler)
    EasyRecyclerView titlerecycler;

    @BindView(R.id.titlerecyclerline)
    View titlerecyclerline;

    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.tv_btn)
    ShapeButton tvBtn;

    /**
     * Breadcrumb path from the root to the organization currently shown; its last element is the
     * current one.
     */
    public ArrayList<OrganizationDetail> titleDetails;
    /**
     * Header currently attached to the list adapter, kept so it can be removed before a new one is
     * added.
     */
    public OrganizationHeader header;
    public OrganizationTitleAdapter titleAdapter;

    /**
     * Copy of the contacts passed in selectIDs, keyed by identifier, filled alongside
     * contactConcurrentHashMap in onCreate.
     */
    protected ConcurrentHashMap<String, ContactEntity> contactFirstSelect = new ConcurrentHashMap<>();
    /**
     * Individually selected contacts keyed by identifier; putting the same identifier again
     * replaces the entry, so each contact counts once here.
     */
    protected ConcurrentHashMap<String, ContactEntity> contactConcurrentHashMap = new ConcurrentHashMap<>();
    /**
     * Sub-organizations selected as a whole, keyed by id; each adds its getContactCount to the
     * displayed total.
     */
    protected ConcurrentHashMap<Integer, OrganizationDetail> organizationDetailConcurrentHashMap = new ConcurrentHashMap<>();

    /**
     * Also used as the result code in setResult, so the caller receives the request code rather
     * than RESULT_OK.
     */
    public int requestCode;
    /**
     * Optional format string that receives the selected count as its one argument; when empty, a
     * default string resource is used instead.
     */
    public String selectTips;

    /**
     * Defaults to -1 when the extra is missing; any value of 0 or below disables the limit in
     * clickItem.
     */
    public int maxSelect;
    public String maxSelectTips;

    public ArrayList<String> delIds;

    public OrganizationContactShowListener contactShowListener = new OrganizationContactShowListener() {
        @Override
        public String getTag(String identifier) {
            // Returns the manager tag when the identifier is in currentDetail's manager list or
            // equals its owner, and an empty string otherwise, including when no organization is
            // loaded yet.
            if (currentDetail != null) {
                if (currentDetail.getManagerList() != null && currentDetail.getManagerList().size() > 0 && currentDetail.getManagerList().contains(identifier)) {
                    return getResources().getString(R.string.tag_organization_mng);
                } else if (identifier.equals(currentDetail.getOwner())) {
                    return getResources().getString(R.string.tag_organization_mng);
                }
            }
            return "";
        }

        @Override
        public void editContact(ContactEntity contactEntity) {

        }
    };
    /**
     * Shown inside the expanded search view; the same instance receives both the item-click
     * listener and the result lists from searchRsp.
     */
    public final SearchFragment searchFragment = new SearchFragment();

    /**
     * Starts the picker without a selection limit, so maxSelect falls back to -1 in onCreate.
     */
    public static void startOrganizationContactSelectActivity(Activity context, OrganizationDetail organizationDetail, String title, String selectTips, int requestCode) {
        Intent intent = new Intent(context, OrganizationContactSelectActivity.class);
        intent.putExtra("companyDetail", organizationDetail);
        intent.putExtra("title", title);
        intent.putExtra("selectTips", selectTips);
        intent.putExtra("requestCode", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the picker with a maximum number of list selections and the toast text shown when
     * that maximum is exceeded.
     */
    public static void startOrganizationContactSelectActivity(Activity context, OrganizationDetail organizationDetail, String title, String selectTips, int maxSelect,String maxSelectTips, int requestCode) {
        Intent intent = new Intent(context, OrganizationContactSelectActivity.class);
        intent.putExtra("companyDetail", organizationDetail);
        intent.putExtra("title", title);
        intent.putExtra("selectTips", selectTips);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("maxSelect", maxSelect);
        intent.putExtra("maxSelectTips", maxSelectTips);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Null or empty lists are not put into the Intent, so onCreate then reads null for them.
     */
    public static void startOrganizationContactSelectActivity(Activity context, OrganizationDetail organizationDetail, String title, String selectTips, ArrayList<ContactEntity> selectIDs, ArrayList<String> delIDs, boolean canDelSelect, int requestCode) {
        Intent intent = new Intent(context, OrganizationContactSelectActivity.class);
        intent.putExtra("companyDetail", organizationDetail);
        intent.putExtra("title", title);
        intent.putExtra("selectTips", selectTips);
        intent.putExtra("requestCode", requestCode);
        if (selectIDs != null && selectIDs.size() > 0) {
            intent.putExtra("selectIDs", selectIDs);
        }
        if (delIDs != null && delIDs.size() > 0) {
            intent.putExtra("delIDs", delIDs);
        }
        intent.putExtra("canDelSelect", canDelSelect);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before the null check, and a missing companyDetail finishes the
        // activity before views are bound, so nothing after the check runs in that case.
        companyDetail = (OrganizationDetail) getIntent().getSerializableExtra("companyDetail");
        requestCode = getIntent().getIntExtra("requestCode", -1);
        selectTips = getIntent().getStringExtra("selectTips");
        maxSelectTips = getIntent().getStringExtra("maxSelectTips");
        maxSelect = getIntent().getIntExtra("maxSelect", -1);
        ArrayList<ContactEntity> selectIDs = (ArrayList<ContactEntity>) getIntent().getSerializableExtra("selectIDs");

        // Preselected contacts enter the selection maps here and are counted by the setSelectNum
        // call at the end of onCreate.
        if (selectIDs != null && selectIDs.size() > 0) {
            for (ContactEntity selectID : selectIDs) {
                contactConcurrentHashMap.put(selectID.getIdentifier(), selectID);
                contactFirstSelect.put(selectID.getIdentifier(), selectID);
            }
        }
        delIds = (ArrayList<String>) getIntent().getSerializableExtra("delIDs");

        if (companyDetail == null) {
            finish();
            return;
        }
        companyId = companyDetail.getId();

        if (titleDetails == null) {
            titleDetails = new ArrayList<>();
        }
        // Must run before initTitleView, initSearchView and the tvBtn listener, because those use
        // fields bound here.
        ButterKnife.bind(this);

        setLeftDrawable(R.drawable.ic_back);
        setTitle(getIntent().getStringExtra("title"));
        initTitleView();
        initSearchView();
        // 开始请求获取第一次列表数据
        getPresenter().getDetail(companyDetail);

        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing while the count is zero; otherwise the presenter resolves
                // the unique employee list, whose reply is handled by setResult.
                if (selectNumOf(OrganizationContactSelectActivity.this) == 0) {
                    return;
                }
                getPresenter().getUniqueEmployeeList();
            }
        });

        // Setting a click listener makes tvBtn clickable, so this call, placed after it, is what
        // makes the button unclickable again when nothing is preselected.
        setSelectNum();
    }

    private void initSearchView() {
        SearchViewLayout searchViewLayout = findViewById(R.id.search_view_container);
        // With auto search off, a search runs only when the listener's onFinished fires.
        searchViewLayout.setAutoSearch(false);
        searchViewLayout.setHint(getString(R.string.search_hint));
        searchViewLayout.setExpandedBackText(getString(R.string.search_black));
        searchViewLayout.setExpandedContentSupportFragment(this, searchFragment);
        searchViewLayout.setOnToggleAnimationListener(new SearchViewLayout.OnToggleAnimationListener() {
            @Override
            public void onStart(boolean open) {
                // The navigation bar is hidden while the search view is expanded and shown again
                // when it collapses.
                if (open) {
                    getNavigationBar().setVisibility(View.GONE);
                } else {
                    getNavigationBar().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish(boolean open) {

            }
        });
        searchViewLayout.setSearchListener(new SearchViewLayout.SearchListener() {
            @Override
            public void onFinished(String text) {
                search(text);
            }
        });
        searchFragment.setOnSearchItemClickListener(new SearchFragment.OnSearchItemClickListener() {
            @Override
            public void onItemClick(Object obj) {
                // The status is copied from the locally stored contact when one exists with a
                // non-empty identifier; otherwise it is set to 4.
                ContactEntity contactEntity = (ContactEntity) obj;
                ContactModel contactModel = AbsModel.getInstance(ContactModel.class);
                ContactEntity dbContact = contactModel.getContactEntity(contactEntity.getIdentifier());
                if (dbContact != null && !TextUtils.isEmpty(dbContact.getIdentifier())) {
                    contactEntity.setStatus(dbContact.getStatus());
                } else {
                    contactEntity.setStatus(4);
                }
                // A result that is also in the current list is marked selected there first, so
                // clickItem then sees it selected and adds it. A result not in the list gives
                // position -1, and clickItem only refreshes the count, so that contact is not
                // added.
                int position = getPresenter().getPosition(contactEntity.getIdentifier());
                if (position != -1 && !getPresenter().getAdapter().isSelected(position)) {
                    getPresenter().getAdapter().switchSelectedState(position);
                }
                clickItem(contactEntity);
                searchViewLayout.collapse();
            }
        });
    }

    private void initTitleView() {
        titleAdapter = new OrganizationTitleAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titlerecycler.setLayoutManager(layoutManager);
        titlerecycler.disableItemDrag();
        titleAdapter.addAll(titleDetails);
        if (titleDetails != null && titleDetails.size() > 0) {
            showTitlerecycler(true);
        }
        titleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicking breadcrumb p keeps entries 0..p and reloads entry p; clicking the last
                // entry (p + 1 == size) is ignored. Example: with path [A, B, C], clicking 0
                // leaves [A] and loads A, while clicking 2 does nothing.
                if (position >= 0 && position + 1 < titleDetails.size()) {
                    // The prefix is copied first because subList is a view of titleDetails and
                    // would be invalidated by the clear below.
                    ArrayList<OrganizationDetail> sub = new ArrayList<>();
                    sub.addAll(titleDetails.subList(0, position + 1));
                    titleDetails.clear();
                    titleDetails.addAll(sub);
                    titleAdapter.clear();
                    titleAdapter.addAll(titleDetails);

                    getPresenter().getDetail(titleDetails.get(titleDetails.size() - 1));
                }
            }
        });
        titlerecycler.setAdapter(titleAdapter);
        titlerecycler.showRecycler();
    }

    private void showTitlerecycler(boolean boo) {
        if (boo) {
            titlerecycler.setVisibility(View.VISIBLE);
            titlerecyclerline.setVisibility(View.VISIBLE);
        } else {
            titlerecycler.setVisibility(View.GONE);
            titlerecyclerline.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null list leaves any previous header in place; otherwise the old header is
     * removed so only one is ever attached.
     */
    public void addHeader(ArrayList<OrganizationDetail> heads, boolean boo) {
        if (heads == null || heads.size() == 0) {
            return;
        }
        if (header != null) {
            getPresenter().getAdapter().removeHeader(header);
        }
        // With no contact rows the list may be showing its empty view, so the recycler is shown to
        // keep the header visible for an organization that only has sub-organizations.
        if (getPresenter().getAdapter().getAllData() == null || getPresenter().getAdapter().getAllData().size() == 0) {
            getListView().showRecycler();
        }
        header = new OrganizationHeader(heads, boo);
        getPresenter().getAdapter().addHeader(header);
    }

    public void addOrganizationDetail(OrganizationDetail organizationDetail) {
        // currentDetail is always updated, but the path grows only when the last entry has a
        // different id, so reloading the current organization (as a breadcrumb click does) adds no
        // duplicate.
        currentDetail = organizationDetail;
        if (titleDetails.size() > 0 && titleDetails.get(titleDetails.size() - 1).getId() == organizationDetail.getId()) {
            return;
        }
        titleDetails.add(organizationDetail);
        titleAdapter.clear();
        titleAdapter.addAll(titleDetails);
        // The bar is scrolled to its end so the newest breadcrumb stays visible once there is more
        // than one.
        if (titleDetails.size() > 1) {
            titlerecycler.scrollToPosition(titleDetails.size() - 1);
        }
    }

    /**
     * List header that lists the sub-organizations of the current organization, one selectable row
     * each.
     */
    public class OrganizationHeader implements RecyclerArrayAdapter.ItemView {
        public boolean showHeader;
        public ArrayList<OrganizationDetail> details;

        public OrganizationHeader(ArrayList<OrganizationDetail> details, boolean showHeadr) {
            this.details = details;
            this.showHeader = showHeadr;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Creating the header also reveals the breadcrumb bar and its divider.
            setTitlerecyclerVisible(OrganizationContactSelectActivity.this, true);

            // Rows are rebuilt each time the view is created, so their check marks come from
            // organizationDetailConcurrentHashMap at that moment.
            View view = getLayoutInflater().inflate(R.layout.item_sub_organization_ll, null);
            LinearLayout ll_sub = view.findViewById(R.id.ll_sub);

            if (details != null) {
                for (int i = 0; i < details.size(); i++) {
                    OrganizationDetail detail = details.get(i);
                    ll_sub.addView(createSubOrganizationView(OrganizationContactSelectActivity.this, detail, i, details.size()));
                }
            }
            return view;
        }

        @Override
        public void onBindView(View headerView) {
        }
    }

    @Override
    public ListConfig getConfig() {
        // Uses this screen's container layout, turns off load-more and the initial progress view,
        // and allows an empty view.
        return super.getConfig().setContainerLayoutRes(R.layout.activity_organization_contact_select_organization).setLoadmoreAble(false).setStartWithProgress(false).setContainerEmptyAble(true);
    }

    @Override
    public BaseViewHolder<ContactEntity> getViewHolder(ViewGroup parent, int viewType) {
        // Each contact row gets contactShowListener so it can ask for the manager tag.
        return new OrganizationContactViewholder(parent, contactShowListener);
    }

    /**
     * Static wrappers that give access to the private display and count methods through an
     * explicit activity reference.
     */
    public static void setTitlerecyclerVisible(OrganizationContactSelectActivity organizationExpansionActivity, boolean boo) {
        organizationExpansionActivity.showTitlerecycler(boo);
    }

    public static int selectNumOf(OrganizationContactSelectActivity organizationExpansionActivity) {
        return organizationExpansionActivity.getSelectNum();
    }

    public static void refreshSelectNum(OrganizationContactSelectActivity organizationExpansionActivity) {
        organizationExpansionActivity.setSelectNum();
    }

    /**
     * Total = contact counts of the selected sub-organizations plus the individually selected
     * contacts. Example: organizations with 5 and 3 contacts plus 2 contacts gives 10; a person in
     * both a selected organization and the contact map is counted twice in this figure.
     */
    private int getSelectNum() {
        int selectNum = 0;
        for (OrganizationDetail detail : organizationDetailConcurrentHashMap.values()) {
            selectNum += detail.getContactCount();
        }
        selectNum += contactConcurrentHashMap.size();
        return selectNum;
    }

    /**
     * Recomputes the same total as getSelectNum, then updates the label and the confirm button
     * from it.
     */
    private void setSelectNum() {
        int selectNum = 0;
        for (OrganizationDetail detail : organizationDetailConcurrentHashMap.values()) {
            selectNum += detail.getContactCount();
        }
        selectNum += contactConcurrentHashMap.size();

        if (selectNum <= 0) {
            tvAdd.setVisibility(View.GONE);
            tvBtn.setClickable(false);
        } else {
            tvAdd.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(selectTips)) {
                tvAdd.setText(getString(R.string.select_organization, String.valueOf(selectNum)));
            } else {
                // Example: a selectTips of "Add %s" with a total of 10 shows "Add 10".
                tvAdd.setText(String.format(selectTips, String.valueOf(selectNum)));
            }
            tvBtn.setClickable(true);
        }
    }

    public static View createSubOrganizationView(OrganizationContactSelectActivity organizationExpansionActivity, OrganizationDetail detail, int i, int size) {
        return organizationExpansionActivity.addSubOrganizationView(detail, i, size);
    }

    /**
     * Builds one sub-organization row with its name, a member-count suffix and a drill-in area
     * that is visible only when the count is above zero.
     */
    private View addSubOrganizationView(OrganizationDetail detail, int i, int size) {
        View view = getLayoutInflater().inflate(R.layout.item_organization_select, null);
        TextView item_tv = view.findViewById(R.id.item_tv);

        LinearLayout item_next = view.findViewById(R.id.item_next);
        ImageView imageView = view.findViewById(R.id.checkbox_item_file_list);
        View line = view.findViewById(R.id.line);


        StringBuffer buffer = new StringBuffer();
        buffer.append(detail.getName());
        if (detail.getContactCount() > 0) {
            buffer.append(getString(R.string.or_num, String.valueOf(detail.getContactCount())));
            item_next.setVisibility(View.VISIBLE);
        } else {
            item_next.setVisibility(View.GONE);
        }
        item_tv.setText(buffer.toString());

        // The divider is hidden only on the last row; with size 3, rows 0 and 1 show it and row 2
        // hides it.
        if (i == (size - 1)) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        item_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so the same organization is not loaded twice.
                if (ClickUtils.isFastDoubleClick()) {
                    //重复点击
                    return;
                }
                getPresenter().getDetail(detail);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row itself toggles whole-organization selection and its icon, then
                // refreshes the displayed total.
                if (organizationDetailConcurrentHashMap.containsKey(detail.getId())) {
                    organizationDetailConcurrentHashMap.remove(detail.getId());
                    imageView.setImageResource(R.drawable.circle_unselected_border);
                } else {
                    organizationDetailConcurrentHashMap.put(detail.getId(), detail);
                    imageView.setImageResource(R.drawable.ic_selected);
                }

                refreshSelectNum(OrganizationContactSelectActivity.this);
            }
        });

        // The initial icon follows the current selection map, so rebuilt rows keep earlier
        // choices.
        if (organizationDetailConcurrentHashMap.containsKey(detail.getId())) {
            imageView.setImageResource(R.drawable.ic_selected);
        } else {
            imageView.setImageResource(R.drawable.circle_unselected_border);
        }

        return view;
    }

    /**
     * Expects the adapter's selected state for this item to have already been switched, and
     * mirrors that state into contactConcurrentHashMap.
     */
    public void clickItem(ContactEntity contactEntity) {
        int i = getPresenter().getPosition(contactEntity.getIdentifier());
        if (i != -1) {
            // The limit looks only at the adapter's selected items, not at whole-organization
            // counts. Example: with maxSelect 3, selecting a fourth item gives a count of 4, which
            // is greater than 3, so the item is switched back, the tip is shown and the map is
            // left unchanged.
            if (maxSelect > 0 && getPresenter().getAdapter().isSelected(i)) {
                if (getPresenter().getAdapter().getSelectedItemCount() > maxSelect) {
                    getPresenter().getAdapter().switchSelectedState(i);
                    if (!TextUtils.isEmpty(maxSelectTips)) {
                        Utils.toast(maxSelectTips);
                    }
                    return;
                }
            }

            // Selected items are added by identifier and deselected ones removed, so the map
            // follows the adapter state.
            if (getPresenter().getAdapter().isSelected(i)) {
                contactConcurrentHashMap.put(contactEntity.getIdentifier(), contactEntity);
            } else {
                contactConcurrentHashMap.remove(contactEntity.getIdentifier());
            }
        }
        // Runs even when the contact is not in the list, so the label is refreshed in every case.
        setSelectNum();
    }

    public void search(String input) {
        getPresenter().searchColleague(companyId, input);
    }

    /**
     * Converts each returned user info into a ContactEntity and replaces the search fragment's
     * results; a response with no users shows an empty list.
     */
    public void searchRsp(Organization.SearchColleagueRsp rsp) {
        List<Object> contactEntityList = new ArrayList<>();
        if (rsp.getUserInfoCount() > 0) {
            for (User.UserInfoRsp userInfoRsp : rsp.getUserInfoList()) {
                contactEntityList.add(ContactEntity.toContactEntityByUserInfoRsp(userInfoRsp));
            }
        }
        searchFragment.refreshDatas(contactEntityList);
    }

    /**
     * Converts each returned contact and sends the list back even when it is empty; the result
     * code is requestCode, and the activity then finishes.
     */
    public void setResult(Organization.GetUniqueEmployeeListRsp getUniqueEmployeeListRsp) {
        ArrayList<ContactEntity> contactEntities = new ArrayList<>();
        if (getUniqueEmployeeListRsp.getContactInfoCount() > 0) {
            List<Contact.ContactInfo> contactInfoList = getUniqueEmployeeListRsp.getContactInfoList();
            for (Contact.ContactInfo contactInfo : contactInfoList) {
                contactEntities.add(ContactEntity.toContactEntityBy(contactInfo));
            }
        }

        Intent result = new Intent();
        result.putExtra(EXTRA_RESULT_CONTACT_SELECT, contactEntities);
        setResult(requestCode, result);
        finish();
    }
}
