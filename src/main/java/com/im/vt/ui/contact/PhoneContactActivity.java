/*
 * Launches a phone-contact screen in one of three modes and hosts one PhoneContactFragment that
 * does the listing. The static start methods pack title, mode, organization id, company name,
 * request code and an invite flag into the Intent. onCreateView unpacks them, copies them into the
 * fragment's arguments Bundle and adds the fragment. A positive request code makes the screen a
 * picker: the fragment hands the chosen entries back through setMyResult, which finishes the
 * activity. Activity results are forwarded to every attached fragment so the fragment can react to
 * them too.
 */
package com.im.vt.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.im.vt.R;
import com.im.vt.model.entity.PhoneContactEntity;
import com.im.vt.ui.old.BaseNavigationBarActivity;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactActivity extends BaseNavigationBarActivity {
    public static final String EXTRA_RESULT_PHONE_SELECT = "extra_result_phone_select";


    /**
     * Mode values stored under "uiType"; the fragment compares them against its own
     * PHONE_CONTACT_VT constants, which carry the same numbers 0, 1 and 2.
     */
    public static final int PHONE_CONTACT_BM = 0;
    public static final int PHONE_CONTACT_BM_ORGANIZATION = 1;
    public static final int PHONE_CONTACT_BM_EXTERNAL_CONTACT = 2;

    /**
     * title:标题
     * uiType:从VT中选择 ，从公司中选择 ，直接选择电话
     * organizationId:公司id
     * companyName:公司名称
     * requestCode:大于0时以startActivityForResult方式打开并返回所选联系人
     */
    public String title;
    public int uiType;
    public int organizationId;
    public String companyName;
    public int requestCode;

    /**
     * Opens organization mode with request code -1, so startPhoneContactActivity uses plain
     * startActivity and no result comes back.
     */
    public static void startCompanyPhoneContactActivity(Activity context, int organizationId, String companyName, boolean isAddInviteToOrganization) {
        startPhoneContactActivity(context, context.getString(R.string.phone_contact_title_vt), PHONE_CONTACT_BM_ORGANIZATION, organizationId, companyName, -1, isAddInviteToOrganization);
    }

    /**
     * External-contact mode; a positive requestCode here is what turns on multi-select and the
     * confirm bar in the fragment.
     */
    public static void startExternalContactPhoneContactActivity(Activity context, int requestCode) {
        startPhoneContactActivity(context, context.getString(R.string.phone_contact_title_vt), PHONE_CONTACT_BM_EXTERNAL_CONTACT, -1, "", requestCode, false);
    }

    public static void startPhoneContactActivity(Activity context, String title, int uiType, int organizationId, String companyName, int requestCode, boolean isAddInviteToOrganization) {
        Intent intent = new Intent(context, PhoneContactActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uiType", uiType);
        intent.putExtra("organizationId", organizationId);
        intent.putExtra("companyName", companyName);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("isAddInviteToOrganization", isAddInviteToOrganization);
        // Only a code above 0 starts for a result; for example, startVTPhoneContactActivity passes
        // -1 and gets a plain startActivity.
        if(requestCode > 0){
            context.startActivityForResult(intent,requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    public static void startVTPhoneContactActivity(Activity context) {
        startPhoneContactActivity(context, context.getString(R.string.phone_contact_title_vt), PHONE_CONTACT_BM, -1, "", -1, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets PhoneContactFragment see results, such as the RC_PHONE_PERM code it
        // checks in its own onActivityResult.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment:fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_phone_contact, null);
        Fragment fragment = new PhoneContactFragment();

        //初始化数据
        uiType = getIntent().getIntExtra("uiType", PHONE_CONTACT_BM);
        organizationId = getIntent().getIntExtra("organizationId", 0);
        companyName = getIntent().getStringExtra("companyName");
        requestCode = getIntent().getIntExtra("requestCode", -1);
        title = getIntent().getStringExtra("title");
        setTitle(title);
        Bundle bundle = new Bundle();
        bundle.putInt("uiType", uiType);
        bundle.putInt("organizationId", organizationId);
        bundle.putString("companyName", companyName);
        bundle.putInt("requestCode", requestCode);
        bundle.putBoolean("isAddInviteToOrganization", getIntent().getBooleanExtra("isAddInviteToOrganization", false));
        fragment.setArguments(bundle);

        // After recreation the fragment manager restores the earlier fragment into the container,
        // so the new instance is added only when the container is empty and is otherwise
        // discarded.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
        return view;
    }

    /**
     * Called by the fragment's confirm button with the selected entries; stores them under
     * EXTRA_RESULT_PHONE_SELECT and closes the screen.
     */
    public void setMyResult(ArrayList<PhoneContactEntity> datas) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_PHONE_SELECT, datas);
        setResult(requestCode, intent);
        finish();
    }
}
