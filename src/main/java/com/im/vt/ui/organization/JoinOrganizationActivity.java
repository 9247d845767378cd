package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.common.component.shape.ShapeButton;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.qrcode.QRCodeScanActivity;
import com.im.vt.utils.ClickUtils;
import com.vt.common.proto.Organization;

/**
 * Join an organization by its invite code, typed in, scanned, or passed in from a scanned QR code.
 * A known code is looked up first so the organization's name shows and its id goes with the
 * application.
 */
@RequiresPresenter(JoinOrganizationActivityPresenter.class)
public class JoinOrganizationActivity extends BaseNavigationBarActivity<JoinOrganizationActivityPresenter> {

    public static final String EXTRA_COMPANY_CODE = "companyCode";

    @BindView(R.id.ed_remark)
    EditText edRemark;
    @BindView(R.id.btn_btn)
    ShapeButton btn;
    @BindView(R.id.tv_scan)
    TextView tv_scan;

    /**
     * The code the organization below was looked up with; an id found for another code is not
     * sent.
     */
    private String infoCode;
    private int organizationId;

    public static void startJoinOrganizationActivity(Activity context, String companyCode) {
        Intent intent = new Intent(context, JoinOrganizationActivity.class);
        intent.putExtra(EXTRA_COMPANY_CODE, companyCode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.contact_organization_main_pop_join));
        setLeftDrawable(R.drawable.ic_back);
        hideBottomLine();
        tv_scan.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            QRCodeScanActivity.startResultQRCodeScanActivity(this);
        });
        btn.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            String code = edRemark.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Utils.toast(getString(R.string.enter_invite_code));
                return;
            }
            getPresenter().joinOrganization(code, code.equals(infoCode) ? organizationId : 0);
        });
        showCode(getIntent().getStringExtra(EXTRA_COMPANY_CODE));
    }

    private void showCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        edRemark.setText(code);
        edRemark.setSelection(code.length());
        infoCode = code;
        organizationId = 0;
        getPresenter().getOrganizationInfo(code);
    }

    /**
     * Called with the organization the code belongs to; its name becomes the title.
     */
    public void setCompanyInfo(Organization.OrganizationDetail info) {
        organizationId = info.getId();
        if (!TextUtils.isEmpty(info.getName())) {
            setTitle(info.getName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner answers with QRCODE_REQUEST as the result code, not RESULT_OK.
        if (requestCode == QRCodeScanActivity.QRCODE_REQUEST && resultCode == QRCodeScanActivity.QRCODE_REQUEST && data != null) {
            showCode(data.getStringExtra(QRCodeScanActivity.QRCODE_RESULT_CREATE));
        }
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_organization_join, null);
    }
}
