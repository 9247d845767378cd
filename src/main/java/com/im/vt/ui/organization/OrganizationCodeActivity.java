/*
 * Displays an organization's name, avatar, invite code and QR image. It is started with a
 * serializable OrganizationDetail under the "organization" extra. onCreate fills the text and
 * avatar from it, while the QR bitmap arrives later from the presenter through showQRCode. The
 * presenter reads the same extra, so both must use the same key.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.HeadImageView;

@RequiresPresenter(OrganizationCodeActivityPresenter.class)
public class OrganizationCodeActivity extends BaseNavigationBarActivity<OrganizationCodeActivityPresenter> {

    public OrganizationDetail organizationDetail;
    @BindView(R.id.img_logo)
    HeadImageView logo;
    @BindView(R.id.tv_name)
    TextView name;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_code)
    TextView tv_code;


    public static void startOrganizationCodeActivity(Activity context, OrganizationDetail currentOrganizationDetail) {
        Intent intent = new Intent(context, OrganizationCodeActivity.class);
        intent.putExtra("organization", currentOrganizationDetail);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setTitle(getString(R.string.activity_organization_code_title));
        setLeftDrawable(R.drawable.ic_back);
        // Without the extra the screen finishes at once; returning here keeps the name, avatar and
        // code lines from dereferencing null.
        organizationDetail = (OrganizationDetail) getIntent().getSerializableExtra("organization");
        if (organizationDetail == null) {
            finish();
            return;
        }

        name.setText(organizationDetail.getName());
        logo.loadAvatar(organizationDetail.getAvatar());
        // The invite code is passed as the format argument of the organization_code string.
        tv_code.setText(getResources().getString(R.string.organization_code, organizationDetail.getInviteCode()));
        hideBottomLine();

    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_organization_code, null);
    }

    public void showQRCode(Bitmap bitmap) {

        // Skips a null bitmap, and also a null ivQr, such as after the bindings are cleared, so a
        // late callback does not crash.
        if (bitmap != null && ivQr != null) {
            ivQr.setImageBitmap(bitmap);
        }
    }
}
