/*
 * Screen that either creates a child organization under a given one or edits an existing one,
 * chosen by the "isCreate" extra. The static start methods pass the organization, the company id
 * and the mode. onCreate reads them, shows the create or update section and seeds the fields, and
 * initData wires the manager picker, the parent picker, the name watcher and the delete button.
 * Every change to the name, the switches, the managers or the parent recomputes isChange, which
 * colors the "complete" title and gates onRightClick. onRightClick hands the trimmed name,
 * parentId and managerIdentifiers to CreateSubActivityPresenter, whose success callback comes back
 * through setResult.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.common.component.view.ClearEditText;
import com.common.component.view.OptionItemView;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.utils.ClickUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.vt.common.proto.Organization;

import java.util.ArrayList;

/**
 * 描述: 设置下级组织
 **/
@RequiresPresenter(CreateSubActivityPresenter.class)
public class CreateSubActivity extends BaseNavigationBarActivity<CreateSubActivityPresenter> {
    /**
     * Company id from the "companyID" extra, 0 if the extra is absent, and passed on to both
     * picker screens.
     */
    private int companyID;
    public static final String EXTRA_RESULT_CREARTE_SUB = "extra_result_create_sub";
    /**
     * Request code used by both start methods, and also the result code that setResult reports.
     */
    public static final int CRAEATE_SUB_REQUEST = 2110;
    /**
     * Organization from the "organization" extra. In create mode it is the parent to create under,
     * and in update mode it is the organization being edited; onCreate finishes the screen if it
     * is missing.
     */
    private OrganizationDetail currentOrganizationDetail;
    @BindView(R.id.ed_name)
    ClearEditText edName;
    @BindView(R.id.item_mng)
    OptionItemView itemMng;
    @BindView(R.id.item_or)
    OptionItemView itemOr;
    @BindView(R.id.item_autoCreateGroup)
    SwitchButton itemAutoCreateGroup;
    @BindView(R.id.item_update)
    LinearLayout itemUdate;
    @BindView(R.id.item_create)
    LinearLayout itemCreate;
    @BindView(R.id.item_hide)
    SwitchButton itemHide;
    @BindView(R.id.item_restrict)
    SwitchButton itemRestrict;
    @BindView(R.id.btn_del)
    QMUIRoundButton del;
    /**
     * 父组织 默认当前组织
     */
    private int parentId;
    /**
     * 上级组织
     */
    private OrganizationDetail upperOrganizationDetail;
    /**
     * Whether the "complete" action is enabled. Only setCreateStatus and setUpDateSendStatus write
     * it, and updateSendStatus and onRightClick read it.
     */
    private boolean isChange = false;
    /**
     * Mode from the "isCreate" extra, which defaults to true when the extra is absent.
     */
    private boolean isCreate = true;
    /**
     * Identifiers of the chosen managers, sent to the presenter. In update mode onCreate starts it
     * from the organization's manager list, and a contact-picker result replaces its contents.
     */
    public ArrayList<String> managerIdentifiers = new ArrayList<>();

    /**
     * Recomputes the enabled state on every keystroke in the name field, using the create rule or
     * the update rule according to isCreate.
     */
    public class TextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isCreate) {
                setCreateStatus();
            } else {
                setUpDateSendStatus();
            }
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    /**
     * Compares the original managers with managerIdentifiers as collections of identifiers,
     * ignoring order. For example, [a,b] against [b,a] gives false, [a,b] against [b,c] gives true
     * because a is missing, and [a,b] against [] gives true. Only the original entries are looked
     * up, so [a,a] against [a,b] reports no change.
     */
    private boolean isChangeOrganizationMng() {
        ArrayList<String> indentifyBefore = currentOrganizationDetail.getManagerList();
        if (indentifyBefore.size() == 0) {//组织之前管理员为0
            //设置后有管理员 就认为更改了管理员
            return managerIdentifiers.size() != 0;
        } else if (indentifyBefore.size() > 0) {//组织之前有管理员
            if (managerIdentifiers.size() > 0) {//设置后还有管理员
                //判断是否更改了管理员
                if (indentifyBefore.size() != managerIdentifiers.size()) {//人数不同 一定更改了管理员
                    return true;
                } else {
                    for (String s : indentifyBefore) {//从原管理员列表中遍历 看 管理员是否存在于修改后的管理员列表中
                        if (!isFind(s, managerIdentifiers)) {//只要有一个原管理员不在修改后的列表中
                            return true;
                        }
                    }
                    return false;
                }
            } else {//设置后 管理员没了 就是更改了管理员
                return true;
            }

        } else {
            return true;
        }
    }

    /**
     * Returns false until a parent has been picked in onActivityResult. After that it is true only
     * when the picked id differs from the stored parentId, so picking the current parent again
     * gives false.
     */
    private boolean isChangeUpperOrganization() {
        if (upperOrganizationDetail == null) {
            return false;
        }

        if (currentOrganizationDetail.getParentId() != upperOrganizationDetail.getId()) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * Linear equality search, called by isChangeOrganizationMng once for each original manager.
     */
    private boolean isFind(String strID, ArrayList<String> identitys) {
        for (String s : identitys) {
            if (s.equals(strID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Create-mode rule for typing: the action is enabled whenever the name has non-whitespace
     * text. For example, "  " disables it and " A " enables it.
     */
    private void setCreateStatus() {
        String orName = edName.getText().toString();
        if (TextUtils.isEmpty(orName) || TextUtils.isEmpty(orName.trim())) {
            isChange = false;
        } else {
            isChange = true;
        }
        updateSendStatus();
    }

    /**
     * Update rule, checked in order. A blank name disables; otherwise a name different from the
     * stored one enables; otherwise a change of managers or parent enables. If none of these
     * apply, the switches decide: the auto-create-group switch in create mode, and the hide and
     * restrict switches in update mode. The create-mode switch listener, setMmnData and onCreate
     * also call it, so in create mode the name is compared with the passed organization's name.
     */
    private void setUpDateSendStatus() {
        String orName = edName.getText().toString();
        boolean isChangeState = false;
        if (TextUtils.isEmpty(orName) || TextUtils.isEmpty(orName.trim())) {
            isChangeState = false;
        } else {
            // The comparison uses the untrimmed text, so adding a trailing space counts as a
            // change.
            if (!currentOrganizationDetail.getName().equals(orName)) {
                isChangeState = true;
            } else {
                if (isChangeOrganizationMng() || isChangeUpperOrganization()) {//管理员或者上级组织不同 允许修改
                    isChangeState = true;
                } else {
                    if (isCreate && currentOrganizationDetail.isAutoCreateGroup() != itemAutoCreateGroup.isChecked()) {
                        isChangeState = true;
                    } else if (!isCreate
                            && (currentOrganizationDetail.isHidden() != itemHide.isChecked()
                            || currentOrganizationDetail.isRestrictViewOrganization() != itemRestrict.isChecked())) {
                        isChangeState = true;
                    } else {
                        isChangeState = false;
                    }
                }
            }
        }
        isChange = isChangeState;
        updateSendStatus();
    }

    /**
     * 创建
     */
    public static void startCreateSubActivity(Activity context, OrganizationDetail organizationDetail, int copmanyId) {
        // Opens this screen in create mode under organizationDetail, and the result returns to
        // context under request code 2110.
        Intent intent = new Intent(context, CreateSubActivity.class);
        intent.putExtra("organization", organizationDetail);
        intent.putExtra("companyID", copmanyId);
        intent.putExtra("isCreate", true);
        context.startActivityForResult(intent, CRAEATE_SUB_REQUEST);
    }

    /**
     * 点击设置 组织
     */
    public static void startUpdateOrganizationActivity(Activity context, OrganizationDetail organizationDetail, int copmanyId) {
        // Sends the same extras as the create launcher but with isCreate false, so
        // organizationDetail itself is edited.
        Intent intent = new Intent(context, CreateSubActivity.class);
        intent.putExtra("organization", organizationDetail);
        intent.putExtra("companyID", copmanyId);
        intent.putExtra("isCreate", false);
        context.startActivityForResult(intent, CRAEATE_SUB_REQUEST);
    }

    /**
     * A blue title means onRightClick will send a request; gray means it will return without
     * sending.
     */
    private void updateSendStatus() {
        if (isChange) {
            setRightTitleColor(R.color.blue);
        } else {
            setRightTitleColor(R.color.gray_2);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Opens the contact screen for choosing managers of this organization and passes the
        // current managerIdentifiers along.
        itemMng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the picker is not opened twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                OrganizationContactActivity.startOrganizationContactActivity(CreateSubActivity.this, companyID
                        , currentOrganizationDetail.getId(), 1,
                        getString(R.string.set_mng_title), 5, getString(R.string.set_mng_max_select), "", "", managerIdentifiers, null, null);
            }
        });
        itemOr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // A parent chosen here is applied in onActivityResult under request code 3110, but
                // only if it has a non-empty name.
                SetUpperOrganizationActivity.startSetUpperOrganizationActivity(CreateSubActivity.this, companyID
                        ,getString(R.string.select_set_organization_title));
            }
        });
        edName.addTextChangedListener(new TextWatch());
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The delete request is sent only after the user confirms the dialog; the second
                // action is null.
                DialogManager.showDialog(CreateSubActivity.this, "", getResources().getString(R.string.del_sub_rganization_dialog), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().deleteOrganization(currentOrganizationDetail.getId());
                    }
                },null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned contacts replace the whole manager list, so clearing every selection leaves
        // no managers. setMmnData then refreshes the label and the enabled state.
        if (requestCode == 1112 && data != null) {//修改管理员列表
            ArrayList<ContactEntity> result = (ArrayList<ContactEntity>) data.getSerializableExtra("extra_result_contact_select");
            managerIdentifiers.clear();
            for (ContactEntity contactEntity : result) {
                managerIdentifiers.add(contactEntity.getIdentifier());
            }
            setMmnData();
        } else if (requestCode == 3110 && data != null) {//修改上级组织
            OrganizationDetail organizationDetail = (OrganizationDetail) data.getSerializableExtra("extra_result_set_upper");
            // A result without a name is ignored, and parentId and the label stay unchanged.
            if (organizationDetail != null && !TextUtils.isEmpty(organizationDetail.getName())) {
                upperOrganizationDetail = organizationDetail;
                parentId = organizationDetail.getId();
                setMmnData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyID = getIntent().getIntExtra("companyID", 0);
        isCreate = getIntent().getBooleanExtra("isCreate", true);
        currentOrganizationDetail = (OrganizationDetail) getIntent().getSerializableExtra("organization");
        // Neither mode can work without an organization, so the screen closes at once.
        if (currentOrganizationDetail == null) {
            finish();
            return;
        }
        if (isCreate) {
            setTitle(R.string.create_sub_organization_title);
            // In create mode the new organization's parent is the organization that was passed in.
            parentId = currentOrganizationDetail.getId();
            itemUdate.setVisibility(View.GONE);
            itemCreate.setVisibility(View.VISIBLE);
            del.setVisibility(View.GONE);
        } else {
            setTitle(R.string.set_sub_organization_title);
            // In update mode the organization keeps its current parent until another one is
            // picked.
            parentId = currentOrganizationDetail.getParentId();
            edName.setText(currentOrganizationDetail.getName());
            itemUdate.setVisibility(View.VISIBLE);
            itemCreate.setVisibility(View.GONE);
            managerIdentifiers = currentOrganizationDetail.getManagerList();
            del.setVisibility(View.VISIBLE);
        }
        if (isCreate) {//创建组织 上级组织为当前选中组织
            itemOr.setRightText(currentOrganizationDetail.getName());
            itemAutoCreateGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setUpDateSendStatus();
                }
            });
        } else {
            itemOr.setRightText(currentOrganizationDetail.getParentName());
            // Loads the stored switch states without firing events, and the listeners are attached
            // only afterwards, so setting up the screen does not count as an edit.
            itemHide.setCheckedImmediatelyNoEvent(currentOrganizationDetail.isHidden());
            itemRestrict.setCheckedImmediatelyNoEvent(currentOrganizationDetail.isRestrictViewOrganization());
            itemHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setUpDateSendStatus();
                }
            });

            itemRestrict.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setUpDateSendStatus();
                }
            });
        }
        setLeftDrawable(R.drawable.ic_back);
        setRightTitleColor(R.color.gray_2);
        setRightTitle(R.string.title_complete);
        registerObserver(true);
        // Computes the initial labels and enabled state; in update mode with untouched fields this
        // leaves the action disabled.
        setMmnData();
        setUpDateSendStatus();
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return this.getLayoutInflater().inflate(R.layout.activity_organization_create_sub, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    @Override
    public void onLeftCLick() {
        finish();
    }

    @Override
    public void onRightClick() {
        String orgName = edName.getText().toString();
        // Repeats the blank-name check and honors isChange, so a tap while the title is gray does
        // nothing.
        if (TextUtils.isEmpty(orgName) || TextUtils.isEmpty(orgName.trim()) || !isChange) {
            return;
        }
        if (isCreate) {
            // The name is trimmed only here, while the change checks use the raw text.
            getPresenter().createOrganization(orgName.trim(), parentId, managerIdentifiers, itemAutoCreateGroup.isChecked());
        } else {
            getPresenter().updateOrganization(orgName.trim(), parentId, currentOrganizationDetail.getId(), managerIdentifiers, itemHide.isChecked(), itemRestrict.isChecked());
        }

    }


    public void registerObserver(boolean register) {

    }

    /**
     * Shows the manager count, or an empty label when there are no managers, plus the picked
     * parent's name if any, then recomputes the enabled state. For example, three identifiers fill
     * mng_num with "3".
     */
    public void setMmnData() {
        if (managerIdentifiers != null && managerIdentifiers.size() > 0) {
            itemMng.setRightText(getResources().getString(R.string.mng_num, String.valueOf(managerIdentifiers.size())));
        } else {
            itemMng.setRightText("");
        }
        if (upperOrganizationDetail != null && !TextUtils.isEmpty(upperOrganizationDetail.getName())) {
            itemOr.setRightText(upperOrganizationDetail.getName());
        }

        setUpDateSendStatus();
    }

    /**
     * Converts the protobuf organization into an OrganizationDetail and returns it under
     * EXTRA_RESULT_CREARTE_SUB with result code 2110, then closes. The presenter calls it when a
     * create or update succeeds.
     */
    public void setResult(Organization.OrganizationDetail organizationDetail) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_CREARTE_SUB, OrganizationDetail.toOrganizationDetail(organizationDetail));
        setResult(CRAEATE_SUB_REQUEST, intent);
        finish();
    }


}
