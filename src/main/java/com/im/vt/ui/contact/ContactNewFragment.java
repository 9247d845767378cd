/*
 * Shows the contact tab: a presenter-driven list of ContactEntity rows with an alphabet index
 * sidebar, a header of shortcut entries and footers added on demand. getConfig and getViewHolder
 * describe the list to BaseListFragment, and addHeader, addFooter and addFoot add items to the
 * presenter's adapter. A contact-application observer is registered in initView and removed in
 * onDestroy. Together with onResume and setUserVisibleHint, it keeps the red dot on the
 * new-friends entry current. setView updates an optional organization header and manage button
 * from PowerUtil permission checks.
 */
package com.im.vt.ui.contact;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.ActivityUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;
import com.im.vt.ui.contact.viewholder.ContactViewholder;
import com.im.vt.ui.organization.OrganizationContactToMessageUtils;
import com.im.vt.ui.organization.power.PowerUtil;
import com.im.vt.ui.view.CompanyHeaderLayout;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.MessageUtils;
import com.im.vt.widget.SettingItemView;

import java.util.Locale;

@RequiresPresenter(ContactNewFragmentPresenter.class)
public class ContactNewFragment extends BaseListFragment<ContactNewFragmentPresenter, ContactEntity> {

    private static final String TAG = "ContactNewFragment";

    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.drop_view)
    DropView dropView;
    @BindView(R.id.index_list)
    IndexView indexList;
    public ContactFooter footerView;
    public ContactFoot footView;
    public View contentView2;
    public CompanyHeaderLayout headerLayout;
    @BindView(R.id.ll_title)
    ConstraintLayout ll_title;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.npt_look_right)
    ImageView lookRight;


    /**
     * Any contact-application event just rechecks the red dot; the Integer value is ignored.
     */
    public Observer<Integer> applyContactObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer type) {
            refreshRedPoint();
        }
    };

    public boolean isFirstResume = true;

    /**
     * These are assigned only when the header row is inflated. Until then they stay null and
     * checkRedPoint does nothing.
     */
    private SettingItemView itemNewFriends, itemGroup, itemBelvoRa,itemBlack;
    public TextView manageButton;

    @Override
    public ListConfig getConfig() {
        // Load-more is disabled, the list starts with a progress view, and an empty result shows
        // item_organization_foot.
        return super.getConfig()
                .setContainerLayoutRes(R.layout.fragment_new_contact)
                .setLoadmoreAble(false)
                .setStartWithProgress(true)
                .setContainerEmptyAble(true)
                .setContainerEmptyRes(R.layout.item_organization_foot);
    }

    public static ContactNewFragment getInstance() {
        return new ContactNewFragment();
    }


    @Override
    public BaseViewHolder<ContactEntity> getViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewholder(parent);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
        // Paired with registerObserver(false) in onDestroy, which passes the same
        // applyContactObserver instance.
        registerObserver(true);
        searchLayout.setOnClickListener(v->{

        });
        // The placeholder view is sized to the system status bar height reported by ImmersionBar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)statusBar.getLayoutParams();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        layoutParams.height = statusBarHeight;
        statusBar.setLayoutParams(layoutParams);
        indexList.setDropView(dropView);
        // Each letter picked on the sidebar goes to the presenter's wordsChange; dropView is
        // attached just above.
        indexList.setOnWordsChangeListener(s -> getPresenter().wordsChange(s));
        lookRight.setOnClickListener(v->{
            ActivityUtil.next(getActivity(), AddContactActivity.class);
        });
    }


    public void addHeader() {
        getPresenter().getAdapter().addHeader(new ContactNoCompanyHeader());
    }

    /**
     * Removing the previous footer first keeps a single count footer. With count 25, the footer
     * text is contact_num formatted with 25.
     */
    public void addFooter(int count) {
        if (footerView != null) {
            getPresenter().getAdapter().removeFooter(footerView);
        }
        footerView = new ContactFooter(count);
        getPresenter().getAdapter().addFooter(footerView);
    }


    /**
     * Each call adds a new ContactFoot without removing an earlier one; footView only refers to
     * the latest.
     */
    public void addFoot() {
        footView = new ContactFoot();
        getPresenter().getAdapter().addFooter(footView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    private void registerObserver(boolean isResListener) {
        VTUIHelper.getInstance().getApplyContactObservable().registerReceiveApplyContactObservable(applyContactObserver, isResListener);
    }

    private void refreshRedPoint() {
        checkRedPoint();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * The count is fixed at construction and the text is built once in onCreateView, while
     * onBindView does nothing. Showing a new count therefore takes a new footer through addFooter.
     */
    public class ContactFooter implements RecyclerArrayAdapter.ItemView {
        public int count;

        public ContactFooter(int count) {
            this.count = count;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View view = ContactNewFragment.this.getLayoutInflater().inflate(R.layout.item_contact_bottom, null);
            ((TextView) view.findViewById(R.id.item_bottom_tv)).setText(String.format(Locale.getDefault(), getString(R.string.contact_num), count));
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    /**
     * Inflating this header stores the new-friends, group and blacklist views in the fragment's
     * fields. Red-dot updates only start working once that has happened.
     */
    public class ContactNoCompanyHeader implements RecyclerArrayAdapter.ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            View view = ContactNewFragment.this.getLayoutInflater().inflate(R.layout.item_contact_no_company_header, null);
            itemNewFriends = view.findViewById(R.id.item_news_contact);
            itemGroup = view.findViewById(R.id.item_group);
            itemBelvoRa = view.findViewById(R.id.item_belvora);
            itemBlack = view.findViewById(R.id.item_black);
            itemNewFriends.setOnClickListener(v -> {
                // Each shortcut ignores taps that ClickUtils reports as a fast double click, so
                // one gesture cannot open the same screen twice.
                if (ClickUtils.isFastDoubleClick()) return;
                ActivityUtil.next(getActivity(), ApplyContacListActivity.class);
            });
            itemGroup.setOnClickListener(v -> {
                if (ClickUtils.isFastDoubleClick()) return;
                GroupListActivity.startGroupListActivity(getActivity(), -1);
            });
            itemBlack.setOnClickListener(v -> {
                if (ClickUtils.isFastDoubleClick()) return;
                ActivityUtil.next(getActivity(), BlackListActivity.class);
            });
            // The dot is checked right away so it is correct as soon as the header appears,
            // without waiting for the next event or resume.
            refreshRedPoint();
            return view;
        }

        @Override
        public void onBindView(View headerView) {
        }

    }

    public class ContactFoot implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            return getLayoutInflater().inflate(R.layout.item_organization_foot, null);
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRedPoint();
        if (isFirstResume) {
            isFirstResume = false;
        }
    }

    /**
     * Does nothing until the header has been inflated; after that, MessageUtils sets the red-dot
     * state of the new-friends item.
     */
    private void checkRedPoint() {
        if (itemNewFriends != null) {
            MessageUtils.checkContactApplyShow(itemNewFriends);
        }
    }

    /**
     * Hosts such as a FragmentPagerAdapter switch tabs without calling onResume, so the dot is
     * also refreshed each time the tab becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshRedPoint();
        }
    }


    /**
     * Both flags start false. With a null organization the header hides its manager button and
     * manageButton is GONE. The level text is set to not_certified in every case, while the avatar
     * and name are set only when an organization is given.
     */
    public void setView(final OrganizationDetail organization) {
        boolean hasMgyPower = false;
        boolean hasMngOrganizationBtnShow = false;

        if (organization != null) {
            hasMgyPower = PowerUtil.getInstance().isHaveMangerCompany(organization.getId());
            PowerUtil.getInstance().isHavePassNewMember(organization.getId());
            hasMngOrganizationBtnShow = PowerUtil.getInstance().isCanShowMngOrganizationBtnInMain(organization.getId());
        }

        // headerLayout and manageButton are not assigned in this class, so each is updated only if
        // someone has set it.
        if (headerLayout != null) {
            headerLayout.setHideManagerButton(!hasMgyPower);

            headerLayout.setLevel(getString(R.string.not_certified));
            if (organization != null) {
                headerLayout.setImageUrl(organization.getAvatar());
                headerLayout.setTitle(organization.getName());
            }
        }
        if (manageButton != null) {
            if (hasMngOrganizationBtnShow) {
                manageButton.setVisibility(View.VISIBLE);
            } else {
                manageButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * contactEntity must be non-null; only its identifier is passed on, together with the host
     * Activity.
     */
    public void clickItem(ContactEntity contactEntity) {
        OrganizationContactToMessageUtils.toMessageManagerActivity(getActivity(), null, contactEntity.getIdentifier());
    }
}
