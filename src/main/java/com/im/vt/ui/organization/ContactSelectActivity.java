/*
 * Hosts a multiple-choice contact picker fragment and acts on the chosen contacts in one of two
 * ways. Started with a positive requestCode, it returns the selection to the caller as a result.
 * Otherwise it sends the contacts' ids to the server to add them to organizationId, shows a toast
 * for success or failure and notifies OrganizationObservable. The fragment reports single clicks
 * and selection counts through FragmentwitchListener, while the bottom button submits the current
 * multiple selection.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.common.util.Utils;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.forward.fragment.CommonListEntity;
import com.im.vt.ui.forward.fragment.ContactOnlyMultipleSelectFragment;
import com.im.vt.ui.forward.fragment.FragmentwitchListener;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.CommonBottomBtnLayout;
import com.im.vt.utils.ClickUtils;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivity extends BaseNavigationBarActivity implements FragmentwitchListener {
    public ContactOnlyMultipleSelectFragment multipleSelectFragment;
    public CommonBottomBtnLayout bottomBtnLayout;
    public int organizationId;
    /**
     * -1 means no result was requested. The real value is read from the extras in onCreateView.
     */
    public int requestCode = -1;
    /**
     * Only chooses the add wording or the invite wording for toasts. The server request is the
     * same either way.
     */
    public boolean addInviteToOrganization = false;
    public static final String EXTRA_RESULT_CONTACT_SELECT = "extra_result_contact_select";

    public static void startContactSelectActivity(Activity context, int organizationId) {
        // Delegates with false, so this entry point uses the invite wording.
        startContactSelectActivity(context, organizationId, false);
    }

    public static void startContactSelectActivity(Activity context, int organizationId, boolean isAddInviteToOrganization) {
        Intent i = new Intent(context, ContactSelectActivity.class);
        i.putExtra("organizationId", organizationId);
        i.putExtra("isAddInviteToOrganization", isAddInviteToOrganization);
        context.startActivity(i);
    }

    /**
     * The request code is also stored as an extra because onCreateView reads it to choose result
     * mode. A code of 0 or below falls through to the server path.
     */
    public static void startContactSelectActivity(Activity context, int organizationId, int requestCode) {
        Intent i = new Intent(context, ContactSelectActivity.class);
        i.putExtra("organizationId", organizationId);
        i.putExtra("requestCode", requestCode);
        context.startActivityForResult(i, requestCode);
    }

    public void addContactToOrganization(ArrayList<CommonListEntity> selectedItems) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // A positive code means the caller wants the contacts back, so nothing is sent to the
        // server.
        if (requestCode > 0) {
            setMyResult(selectedItems);
        } else {
            // Only each entity's id is sent to the server.
            List<String> userIdentifiers = new ArrayList<>();
            for (CommonListEntity commonListEntity : selectedItems) {
                userIdentifiers.add(commonListEntity.getId());
            }
            AbsModel.getInstance(OrganizationModel.class).addContactToOrganization(organizationId, userIdentifiers, new BaseCallback<Organization.AddContactToOrganizationRsp>() {
                @Override
                public void onFaild(String s) {
                    super.onFaild(s);
                    // A toast is shown here only when the error message is empty. The wording
                    // depends on addInviteToOrganization.
                    if (TextUtils.isEmpty(s)) {
                        if (addInviteToOrganization) {
                            Utils.toast(getString(R.string.add_organization_err));
                        } else {
                            Utils.toast(getString(R.string.invite_err));
                        }
                    }
                }

                @Override
                public void onSucc(Organization.AddContactToOrganizationRsp addContactToOrganizationRsp) {
                    if (addInviteToOrganization) {
                        Utils.toast(getString(R.string.add_ok));
                    } else {
                        Utils.toast(getString(R.string.invite_ok));
                    }
                    // Broadcasts true through OrganizationObservable before closing, and only on
                    // success.
                    OrganizationObservable.getOrganizationObservable().notifyAddContactToCompanyToObserver(true);
                    finish();
                }
            });
        }
    }


    @Override
    public boolean isShowHeader() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.activity_select_contact_title));
        setLeftDrawable(R.drawable.ic_back_black);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_only_contact_select_multiple, null);


        // Missing extras fall back to -1 for both ints and false for the flag.
        organizationId = getIntent().getIntExtra("organizationId", -1);
        requestCode = getIntent().getIntExtra("requestCode", -1);
        addInviteToOrganization = getIntent().getBooleanExtra("isAddInviteToOrganization", false);
        // A recreated activity can find the fragment already in the container. Reusing it avoids
        // adding a second picker on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ContactOnlyMultipleSelectFragment) {
            multipleSelectFragment = (ContactOnlyMultipleSelectFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        } else {
            multipleSelectFragment = new ContactOnlyMultipleSelectFragment();
            Bundle bundle = new Bundle();
            // The new fragment receives organizationId through its arguments bundle.
            bundle.putInt("organizationId", organizationId);
            multipleSelectFragment.setArguments(bundle);
            // The fragment is added only when no restored one is already in the container.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, multipleSelectFragment).commit();
        }
        bottomBtnLayout = (CommonBottomBtnLayout) view.findViewById(R.id.btnll);

        // Set on both the reused and the new fragment, so either one reports to this activity.
        multipleSelectFragment.setFragmentwitchListener(this);
        bottomBtnLayout.setBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<CommonListEntity> selectedItems = getSelectedItemsOf(ContactSelectActivity.this);
                // A null or empty selection does nothing.
                if (selectedItems != null && selectedItems.size() > 0)
                    addContactToOrganization(selectedItems);
            }
        });
        return view;
    }

    /**
     * Static wrapper that exposes the private getSelectedItems, returning a raw ArrayList.
     */
    public static ArrayList getSelectedItemsOf(ContactSelectActivity contactSelectActivity) {
        return contactSelectActivity.getSelectedItems();
    }

    private int getChoiceMode() {
        if (multipleSelectFragment != null) {
            return multipleSelectFragment.getChoiceMode();
        }
        return -1;
    }

    /**
     * Returns an empty list when no fragment is attached, never null.
     */
    private ArrayList<CommonListEntity> getSelectedItems() {
        if (multipleSelectFragment != null) {
            return multipleSelectFragment.getSelectedItems();
        } else
            return new ArrayList<CommonListEntity>();
    }

    private void setChoiceMode(int mode) {
        if (multipleSelectFragment != null) {
            multipleSelectFragment.setChoiceMode(mode);
        }
    }

    /**
     * A single click is treated as a one-item selection and takes the same result-or-server path.
     */
    @Override
    public void onSingleItemClick(CommonListEntity commonListEntity) {
        ArrayList<CommonListEntity> selectedItems = new ArrayList<CommonListEntity>();
        selectedItems.add(commonListEntity);
        addContactToOrganization(selectedItems);
    }

    @Override
    public void onMultipleSelectSizeChange(int sizes) {
        // A positive count is formatted into external_contact_num; for example, 3 is passed as
        // "3". Zero clears the text.
        if (sizes > 0) {
            bottomBtnLayout.setInfo(getString(R.string.external_contact_num, String.valueOf(sizes)));
        } else {
            bottomBtnLayout.setInfo("");
        }
    }

    @Override
    public String getTips(int choiceModel) {
        return "";
    }

    @Override
    public void onSwitch(int position) {

    }

    /**
     * requestCode is passed as the result code as well as being the launch code.
     */
    public void setMyResult(ArrayList<CommonListEntity> selectedItems) {
        Intent i = new Intent();
        i.putExtra(EXTRA_RESULT_CONTACT_SELECT, selectedItems);
        this.setResult(requestCode, i);
        finish();
    }

}
