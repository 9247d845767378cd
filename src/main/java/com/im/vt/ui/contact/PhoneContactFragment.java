/*
 * Lists the device's phone contacts for PhoneContactActivity, with a name search box, a letter
 * index bar and, in picker mode, a multi-select confirm bar. onCreate reads the mode arguments and
 * starts the contacts permission flow. Once READ_CONTACTS and GET_ACCOUNTS are both granted, the
 * presenter loads the contacts, and its phoneContacts list is the source that every search filters
 * from. Tapping a row either updates the selection count in picker mode or acts on the contact
 * according to its contact status and the uiType mode. Refusing the permissions shows a toast and
 * finishes the hosting activity.
 */
package com.im.vt.ui.contact;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.view.ClearEditText;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.PhoneContactEntity;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.contact.viewholder.PhoneViewHolder;
import com.im.vt.ui.organization.OrganizationContactToMessageUtils;
import com.im.vt.ui.view.CommonBottomBtnLayout;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(PhoneContactFragmentPresenter.class)
public class PhoneContactFragment extends BaseListFragment<PhoneContactFragmentPresenter, PhoneContactEntity>
        implements IndexView.OnWordsChangeListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    private static final int RC_PHONE_PERM = 0x7A;
    private static final String TAG = "PhoneContactFragment";

    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.index_list)
    IndexView indexList;
    @BindView(R.id.drop_view)
    DropView dropView;
    @BindView(R.id.btnll)
    CommonBottomBtnLayout btnll;

    /**
     * Same numbers as PhoneContactActivity's PHONE_CONTACT_BM constants, so the uiType argument
     * the activity writes matches these values.
     */
    public static final int PHONE_CONTACT_VT = 0;
    public static final int PHONE_CONTACT_VT_ORGANIZATION = 1;
    public static final int PHONE_CONTACT_VT_EXTERNAL_CONTACT = 2;

    public int uiType;
    public int organizationId;
    public int requestCode;
    public boolean isAddInviteToOrganization;

    public static PhoneContactFragment getInstance() {
        PhoneContactFragment phoneContactFragment = new PhoneContactFragment();
        return phoneContactFragment;
    }

    @Override
    public ListConfig getConfig() {
        // A single page with load-more and the initial progress animation turned off; empty and
        // error container states are enabled.
        return super.getConfig()
                .setContainerLayoutRes(R.layout.fragment_phone_contact)
                .setLoadmoreAble(false)
                .setStartWithProgress(false)//加载数据的动画
                .setContainerErrorAble(true)
                .setContainerEmptyAble(true);
    }

    @Override
    public BaseViewHolder<PhoneContactEntity> getViewHolder(ViewGroup parent, int viewType) {
        // Each row holder receives the uiType argument, falling back to VT mode when it is absent.
        return new PhoneViewHolder(parent, getArguments().getInt("uiType", PHONE_CONTACT_VT));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound here, once the fragment view exists, so the index bar, search box and
        // button bar are usable only from this point on.
        ButterKnife.bind(this, getView());
        indexList.setDropView(dropView);
        indexList.setOnWordsChangeListener(this);

        initSearchView();

        // Picker mode means any request code above 0; for other values the confirm bar is hidden
        // and the adapter keeps its default choice mode.
        requestCode = getArguments().getInt("requestCode", -1);
        if (requestCode > 0) {
            /**
             * 选择模式下需要显示已选几个通讯录好友，所以这里开启多选
             */
            getPresenter().getAdapter().setChoiceMode(2 );
            btnll.setVisibility(View.VISIBLE);
        } else {
            btnll.setVisibility(View.GONE);
        }
        btnll.setBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected positions are looked up in the adapter's getAllData list; with nothing
                // selected the tap does nothing.
                List<Integer> selectedItems = getPresenter().getAdapter().getSelectedItems();
                if (null != selectedItems && selectedItems.size() > 0) {
                    // The cast requires this fragment to be hosted by PhoneContactActivity.
                    PhoneContactActivity phoneContactActivity = (PhoneContactActivity) getActivity();
                    ArrayList<PhoneContactEntity> datas = new ArrayList<>();
                    for (Integer idx : selectedItems) {
                        datas.add(getPresenter().getAdapter().getAllData().get(idx));
                    }
                    phoneContactActivity.setMyResult(datas);
                }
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
                // Each change refilters from the presenter's full phoneContacts list, so both
                // narrowing and widening the query work. Matching is a case-sensitive substring
                // test on the untrimmed query, so "ab " needs the trailing space in the name. An
                // empty or whitespace-only query, such as "  ", restores every contact.
                String searchName = s.toString();
                List<PhoneContactEntity> phoneContactList = new ArrayList<>();

                if (!TextUtils.isEmpty(searchName) && !TextUtils.isEmpty(searchName.trim())) {
                    for (PhoneContactEntity phoneContact : getPresenter().phoneContacts) {
                        String name = phoneContact.getName();
                        if (name.indexOf(searchName) != -1) {
                            phoneContactList.add(phoneContact);
                        }
                    }
                } else {
                    phoneContactList.addAll(getPresenter().phoneContacts);
                }
                getPresenter().initData(phoneContactList);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Runs from onCreate, and EasyPermissions runs it again through this annotation once the
     * request made below is granted.
     */
    @AfterPermissionGranted(RC_PHONE_PERM)
    private void phoneTask() {
        if (hasPhonePermission()) {
            getPresenter().getloadPhoneContact();
        } else {
            EasyPermissions.requestPermissions(
                    this, getString(R.string.add_phone_perminsson),
                    RC_PHONE_PERM, Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS
            );
        }
    }

    /**
     * Both permissions must be held; holding only one counts as not granted.
     */
    private boolean hasPhonePermission() {
        return EasyPermissions.hasPermissions(getContext(),
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * 普通点击  点击逻辑
     */
    public void clickItem(PhoneContactEntity phoneContactEntity) {
        // Arguments are reread on each tap, so these fields reflect the Bundle that
        // PhoneContactActivity built.
        organizationId = getArguments().getInt("organizationId", 0);
        uiType = getArguments().getInt("uiType", PHONE_CONTACT_VT);
        requestCode = getArguments().getInt("requestCode", -1);
        // In picker mode a tap only refreshes the count text on the button bar, which is cleared
        // to empty when nothing is selected.
        if (requestCode > 0) {
            if (getPresenter().getAdapter().getSelectedItemCount() > 0) {
                btnll.setInfo(getString(R.string.external_contact_num, String.valueOf(getPresenter().getAdapter().getSelectedItemCount())));
            } else {
                btnll.setInfo("");
            }
        } else {
            // Outside picker mode, status 1 opens messaging in VT mode or adds the contact to the
            // organization. Status 2 adds a contact or adds to the organization, status 3 sends an
            // SMS invite, and status 4 adds a contact in VT mode only. External-contact mode
            // without a request code matches no branch and does nothing.
            if (phoneContactEntity.getContactStatus() == 1) {
                if (uiType == PHONE_CONTACT_VT) {
                    OrganizationContactToMessageUtils.toMessageManagerActivity(getActivity(), null, phoneContactEntity.getIdentifier());

                } else if (uiType == PHONE_CONTACT_VT_ORGANIZATION) {
                    getPresenter().addContactToOrganization(organizationId, phoneContactEntity.getIdentifier());
                }

            } else if (phoneContactEntity.getContactStatus() == 2) {
                if (uiType == PHONE_CONTACT_VT) {
                    getPresenter().addContact(phoneContactEntity.getIdentifier());
                } else if (uiType == PHONE_CONTACT_VT_ORGANIZATION) {
                    getPresenter().addContactToOrganization(organizationId, phoneContactEntity.getIdentifier());
                }
            } else if (phoneContactEntity.getContactStatus() == 3) {//发短信邀请
                // The smsto URI addresses an SMS app to the contact's number; the body depends on
                // the mode, and in any other mode the intent is built but never started.
                Intent mIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneContactEntity.getPhone()));
                if (uiType == PHONE_CONTACT_VT) {
                    mIntent.putExtra("sms_body", getString(R.string.sms_before_link) + VtUserCache.getInstance().getShareUrl());
                    startActivity(mIntent);
                } else if (uiType == PHONE_CONTACT_VT_ORGANIZATION) {
                    // The organization invite text combines the user's name from
                    // AppUtil.getNickName, the company name from the arguments and the share URL.
                    String lastName = VtUserCache.getInstance().getVTUser().getLastName();
                    lastName = AppUtil.getNickName("", lastName);
                    String companyName = getArguments().getString("companyName");
                    mIntent.putExtra("sms_body", getResources().getString(R.string.organization_share_tips, lastName, companyName, VtUserCache.getInstance().getShareUrl()));
                    startActivity(mIntent);
                }
            } else if (phoneContactEntity.getContactStatus() == 4) {
                if (uiType == PHONE_CONTACT_VT) {
                    getPresenter().addContact(phoneContactEntity.getIdentifier());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach here through PhoneContactActivity's forwarding. For RC_PHONE_PERM the
        // permission is checked again: contacts load if it is now granted, otherwise the screen
        // closes.
        if (requestCode == RC_PHONE_PERM) {
            if (hasPhonePermission()) {
                getPresenter().getloadPhoneContact();
            } else {
                Utils.toast(getString(R.string.permission_setting_err));
                getActivity().finish();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the mode arguments first, then starts the permission flow, which loads contacts at
        // once when both permissions are already held.
        uiType = getArguments().getInt("uiType", PHONE_CONTACT_VT);
        organizationId = getArguments().getInt("organizationId", 0);
        requestCode = getArguments().getInt("requestCode", -1);
        isAddInviteToOrganization = getArguments().getBoolean("isAddInviteToOrganization", false);
        //权限
        phoneTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void wordsChange(String words) {

        // The letter picked on the index bar is handed to the presenter.
        getPresenter().wordsChange(words);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied
        // calls, and on success it reruns the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // A permanently denied permission cannot be requested again, so a settings dialog is shown
        // with RC_PHONE_PERM; the listener passed to it toasts and finishes the activity.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            DialogManager.showPermissionToSettingDialog(getActivity(), getString(R.string.permission_phone), RC_PHONE_PERM, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.toast(getString(R.string.permission_setting_err));
                    getActivity().finish();
                }
            });

        } else if (perms.size() > 0) {
            Utils.toast(getString(R.string.permission_setting_err));
            getActivity().finish();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        Log.d(TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        Log.d(TAG, "onRationaleDenied:" + requestCode);
    }
}
