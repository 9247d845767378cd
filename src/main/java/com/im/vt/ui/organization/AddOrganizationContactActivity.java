/*
 * Shows the new organization's name with two choices: go on to InviteActivity with the same
 * detail, or close.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.utils.ClickUtils;

/**
 * Shown right after an organization is created: offers to invite its first members or to close.
 */
public class AddOrganizationContactActivity extends BaseNavigationBarActivity {

    /**
     * Filled by the base class's ButterKnife binding, which has run once super.onCreate returns.
     */
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.add_btn)
    ShapeButton add;
    @BindView(R.id.close_btn)
    TextView close;

    public OrganizationDetail organizationDetail;

    /**
     * The detail travels as a Serializable under "organization", the key onCreate reads it back
     * from.
     */
    public static void startAddOrganizationContactActivity(Activity context, OrganizationDetail organizationDetail) {
        Intent intent = new Intent(context, AddOrganizationContactActivity.class);
        intent.putExtra("organization", organizationDetail);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.contact_organization_main_pop_add));
        setLeftDrawable(R.drawable.ic_back);
        hideBottomLine();
        // Without the extra there is nothing to show, so the screen closes before any listener is
        // set.
        organizationDetail = (OrganizationDetail) getIntent().getSerializableExtra("organization");
        if (organizationDetail == null) {
            finish();
            return;
        }
        info.setText(organizationDetail.getName());
        // Ignores rapid repeat taps, then finishes so that going back from the invite screen does
        // not return here.
        add.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            InviteActivity.startInviteActivity(this, organizationDetail);
            finish();
        });
        close.setOnClickListener(v -> finish());
    }

    /**
     * Inflated without a parent; the base activity adds it to its own layout.
     */
    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_organization_add_contact, null);
    }
}
