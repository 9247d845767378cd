/*
 * Shows a form that takes a phone number or ID and a name, checks that neither is blank, and hands
 * both with the organization id to the presenter's addUserToOrganization. Callers start it through
 * the two static starters, which put the organization id and a mode flag into the Intent. initView
 * reads those extras back, picks the title from the flag and wires the button. The presenter also
 * reads the "isAddInviteToOrganization" extra to choose its toasts, so the key strings must stay
 * the same in every place.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.view.ClearEditText;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

@RequiresPresenter(InvitePhoneBmIDActivityPresenter.class)
public class InvitePhoneBmIDActivity extends BaseNavigationBarActivity<InvitePhoneBmIDActivityPresenter> {

    @BindView(R.id.ed_id)
    ClearEditText ed_id;
    @BindView(R.id.ed_name)
    ClearEditText ed_name;
    @BindView(R.id.btn_btn)
    QMUIRoundButton btn;

    /**
     * Organization id read from the Intent extra, 0 when the extra is missing; passed unchanged to
     * the presenter.
     */
    public int organizationId;
    public boolean isAddInviteToOrganization=false;
    /**
     * Rejects blank fields: for an ID of three spaces, trim() gives an empty string, so the
     * phone/ID error is toasted and false is returned. The ID is checked before the name, so only
     * the first failing field is reported.
     */
    private boolean checkInput() {
        if(TextUtils.isEmpty(ed_id.getText().toString())||TextUtils.isEmpty(ed_id.getText().toString().trim())){
            Utils.toast(getResources().getString(R.string.phone_vtid_err));
            return false;
        }
        if(TextUtils.isEmpty(ed_name.getText().toString())||TextUtils.isEmpty(ed_name.getText().toString().trim())){
            Utils.toast(getResources().getString(R.string.name_err));
            return false;
        }
        return true;
    }
    public static void startInvitePhoneBmIDActivity(Activity context, int organizationId) {
        startsAddInviteToOrganization(context,organizationId,false);
    }
    /**
     * The two extras written here are read back by initView and by the presenter under the same
     * key strings.
     */
    public static void startsAddInviteToOrganization(Activity context, int organizationId,boolean isAddInviteToOrganization) {
        Intent intent = new Intent(context, InvitePhoneBmIDActivity.class);
        intent.putExtra("organizationId", organizationId);
        intent.putExtra("isAddInviteToOrganization", isAddInviteToOrganization);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        organizationId=getIntent().getIntExtra("organizationId", 0);

        isAddInviteToOrganization=getIntent().getBooleanExtra("isAddInviteToOrganization",false );
        // True selects the direct-add title, otherwise the invite title; the presenter makes the
        // same choice for its success and failure toasts.
        if(isAddInviteToOrganization){

            setTitle(getString(R.string.organization_direct_add));
        }else{setTitle(getString(R.string.activity_invite_title));

        };



        setLeftDrawable(R.drawable.ic_back);

        organizationId=getIntent().getIntExtra("organizationId", 0);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isInputValid(InvitePhoneBmIDActivity.this)){
                    // The untrimmed texts are sent, so any surrounding spaces reach the presenter
                    // as typed.
                    getPresenter().addUserToOrganization(ed_id.getText().toString(),organizationId,ed_name.getText().toString());
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity window; code that touches ed_id, ed_name or
        // btn before this binding sees null.
        ButterKnife.bind(this);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_organization_invite_byphone_bmid,null);
    }

    public static boolean isInputValid(InvitePhoneBmIDActivity activity) {

       return  activity.checkInput();
    }


}
