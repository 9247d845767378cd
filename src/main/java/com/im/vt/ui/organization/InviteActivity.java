/*
 * Checks that an organization detail arrived, then wires four option rows, each of which opens
 * another screen for that organization and leaves this one open so the user can come back and pick
 * another way.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.common.component.view.OptionItemView;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.ui.contact.PhoneContactActivity;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.utils.ClickUtils;

/**
 * Ways to invite people into an organization: its code and QR, contacts, phone contacts, or a
 * phone number / BM ID. Each opens the matching screen in invite mode (not direct add).
 */
@RequiresPresenter(InviteActivityPresenter.class)
public class InviteActivity extends BaseNavigationBarActivity<InviteActivityPresenter> {

    /**
     * Filled by the base class's ButterKnife binding before onCreate reaches the listeners below.
     */
    @BindView(R.id.item_phone_or_bmid)
    OptionItemView item_phone_or_bmid;
    @BindView(R.id.item_contact)
    OptionItemView item_contact;
    @BindView(R.id.item_phone)
    OptionItemView item_phone;
    @BindView(R.id.item_code_organization)
    OptionItemView item_code_organization;

    /**
     * Set once in onCreate; the handlers read it when tapped, not when they are registered.
     */
    public OrganizationDetail organizationDetail;

    /**
     * The detail travels as a Serializable under "organization".
     */
    public static void startInviteActivity(Activity context, OrganizationDetail organizationDetail) {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra("organization", organizationDetail);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first, as it binds the option rows used afterwards.
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity_invite_title));
        setLeftDrawable(R.drawable.ic_back);
        hideBottomLine();
        organizationDetail = (OrganizationDetail) getIntent().getSerializableExtra("organization");
        // Every entry needs the organization, so without it the screen closes.
        if (organizationDetail == null) {
            finish();
            return;
        }
        // Each handler first drops rapid repeat taps so a target screen is not opened twice.
        item_code_organization.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // The code screen gets the whole detail; the other rows pass only what they use, such
            // as the id.
            OrganizationCodeActivity.startOrganizationCodeActivity(this, organizationDetail);
        });
        item_contact.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            ContactSelectActivity.startContactSelectActivity(this, organizationDetail.getId());
        });
        item_phone.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // Passes the id, the name and a false flag to the phone contact screen.
            PhoneContactActivity.startCompanyPhoneContactActivity(this, organizationDetail.getId(), organizationDetail.getName(), false);
        });
        item_phone_or_bmid.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // Only the organization id goes to the phone number / BM ID screen.
            InvitePhoneBmIDActivity.startInvitePhoneBmIDActivity(this, organizationDetail.getId());
        });
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        // Inflated without a parent; the base activity adds it to its own layout.
        return getLayoutInflater().inflate(R.layout.activity_organization_invite, null);
    }
}
