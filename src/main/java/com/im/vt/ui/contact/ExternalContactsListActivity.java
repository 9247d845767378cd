/*
 * Shows a company's external contacts in two tabs, each an ExternalContactsListFragment: the first
 * for the user's own contacts and the second for contacts shared with the user. The right title
 * opens a bottom menu with three ways to add contacts. Two of them open pickers whose results come
 * back through onActivityResult, where each picked entry becomes an ExternalContact and the whole
 * batch is passed to AddExternalContactMultipleActivity. The company id comes from the launching
 * intent and must be positive.
 */
package com.im.vt.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.common.component.tablayout.SlidingTabLayout;
import com.zenbetro.filepicker.adapter.CommomFragmentPagerAdapter;
import com.im.vt.R;
import com.im.vt.model.entity.ExternalContact;
import com.im.vt.model.entity.PhoneContactEntity;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.forward.fragment.CommonListEntity;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.organization.ContactSelectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * External contact screen
 */
public class ExternalContactsListActivity extends BaseNavigationBarActivity {
    /**
     * Titles and fragments are parallel lists. The tab at index i shows fragments.get(i) under
     * mTitleList.get(i), so both lists must be filled in the same order.
     */
    private List<String> mTitleList = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    public static final String COMAPNY_ID = "companyID";

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    public int companyId;

    public static final int CONTACT_SELECT_REQUEST = 10012; //Contacts select request
    public static final int PHONE_SELECT_REQUEST = 10013; //Address list option request

    public static void startExternalContactsListActivity(Context context, int companyId) {
        Intent intent = new Intent();
        intent.putExtra(COMAPNY_ID, companyId);
        intent.setClass(context, ExternalContactsListActivity.class);
        context.startActivity(intent);
    }

    @Override public void initView() {
        // A missing or non-positive id closes the screen. finish() does not return from this
        // method, so the rest of initView still runs.
        companyId = getIntent().getIntExtra(COMAPNY_ID, 0);
        if (companyId <= 0) {
            finish();
        }
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(getString(R.string.external_contact_activity_title));
        setRightTitle(getString(R.string.add));
        setRightTitleColor(R.color.blue);
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_tablayout);
        viewPager = (ViewPager) findViewById(R.id.vp_myfile);

        mTitleList.add(getString(R.string.external_contact_activity_tab_me));
        mTitleList.add(getString(R.string.external_contact_activity_tab_share));

        // true marks the first tab as the user's own list, and false marks the second as the
        // shared list.
        fragments.add(ExternalContactsListFragment.newInstance(true, companyId));
        fragments.add(ExternalContactsListFragment.newInstance(false, companyId));

        CommomFragmentPagerAdapter mAdapter =
                new CommomFragmentPagerAdapter(getSupportFragmentManager(), fragments, mTitleList);
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        // With two fragments the limit is 1, which keeps both pages alive so switching tabs does
        // not rebuild the other page.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        hideBottomLine();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {

            }

            // Sets the indicator width for the newly selected tab. Indices other than 0 and 1
            // leave the width unchanged.
            @Override public void onPageSelected(int i) {
                if (i == 0) {
                    tabLayout.setIndicatorWidth(90);
                } else if (i == 1) {
                    tabLayout.setIndicatorWidth(100);
                }
            }

            @Override public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example from a cancelled picker, is ignored.
        if (data == null) return;
        ArrayList<ExternalContact> externalContacts = new ArrayList();
        // Each request code reads its own extra key and converts every entry to an
        // ExternalContact. The follow-up screen opens only when at least one contact was picked.
        if (requestCode == CONTACT_SELECT_REQUEST) {
            ArrayList<CommonListEntity> commonListEntities =
                    (ArrayList<CommonListEntity>) data.getSerializableExtra("extra_result_contact_select");
            for (CommonListEntity item : commonListEntities) {
                externalContacts.add(ExternalContact.toExternalContact(item));
            }
            if (externalContacts.size() > 0) {
                AddExternalContactMultipleActivity.startAddExternalContactMultipleActivity(this, externalContacts,
                        companyId);
            }
        } else if (requestCode == PHONE_SELECT_REQUEST) {
            ArrayList<PhoneContactEntity> commonListEntities =
                    (ArrayList<PhoneContactEntity>) data.getSerializableExtra("extra_result_phone_select");
            for (PhoneContactEntity item : commonListEntities) {
                externalContacts.add(ExternalContact.toExternalContact(item));
            }
            if (externalContacts.size() > 0) {
                AddExternalContactMultipleActivity.startAddExternalContactMultipleActivity(this, externalContacts,
                        companyId);
            }
        }
    }

    @Override public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.fragment_external_contacts, null);
    }

    @Override public void onRightClick() {
        // The order of these labels fixes the index i that the menu callback receives, so they
        // must match the branches below.
        List<String> mItem = new ArrayList<>();
        mItem.add(getString(R.string.external_contact_add_by_vt));
        mItem.add(getString(R.string.external_contact_add_by_phone));
        mItem.add(getString(R.string.external_contact_add_by));
        DialogManager.showBtmDialog(false, this, mItem, new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //i =0 External contact selection list; i =1 Select phone address book; i =2 Add contact person
                if (i == 0) {
                    // The request codes passed to the two pickers route their results back to
                    // onActivityResult. The third choice opens a single-contact add screen and
                    // does not wait for a result.
                    ContactSelectActivity.startContactSelectActivity(ExternalContactsListActivity.this, -1,
                            CONTACT_SELECT_REQUEST);
                } else if (i == 1) {
                    PhoneContactActivity.startExternalContactPhoneContactActivity(ExternalContactsListActivity.this,
                            PHONE_SELECT_REQUEST);
                } else if (i == 2) {
                    AddExternalContactActivity.startAddExternalContactActivity(ExternalContactsListActivity.this,
                            companyId);
                }
            }
        });
    }
}
