/*
 * Shows five security switches for one organization and sends each change to the server through
 * CompanySecurityPresenter. The organization arrives as a serializable intent extra. onCreate asks
 * the presenter to load the current settings, which come back through initSecuritySetting and set
 * the switches without firing listeners. Each tap changes the shared securitySetting object in
 * place and sends the whole object. If that update fails, the presenter calls
 * updateSecuritySettingError with the tapped switch's view id, and that method flips the stored
 * flag back and resets the switch silently.
 */
package com.im.vt.ui.organization.companyManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.entity.SecuritySetting;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.CommonOptionLayout;

@RequiresPresenter(CompanySecurityPresenter.class)
public class CompanySecurityActivity extends BaseNavigationBarActivity<CompanySecurityPresenter> implements CommonOptionLayout.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        // The view id chooses which flag to change. It is also passed to the presenter, so that a
        // failed update can find the same switch again.
        switch (view.getId()) {
            case R.id.tl_contact_add_watermark:
                // securitySetting stays null until the first load returns, so a tap before then
                // moves only the switch and sets no flag.
                if (securitySetting != null) {
                    securitySetting.setAddressListWaterMark(isChecked);
                }
                break;
            case R.id.tl_contact_screenShot_notify:
                if (securitySetting != null) {
                    securitySetting.setScreenshotNotification(isChecked);
                }
                break;
            case R.id.item_chat_encryption:
                if (securitySetting != null) {
                    securitySetting.setStrongEncrypted(isChecked);
                }
                break;
            case R.id.chat_window_add_watermark:
                if (securitySetting != null) {
                    securitySetting.setGroupChatWaterMark(isChecked);
                }
                break;
            case R.id.chat_group_canNotAnonymous:
                if (securitySetting != null) {
                    securitySetting.setCanNotAnonymous(isChecked);
                }
                break;
        }
        // The whole settings object is sent, not just the one flag, so each request also carries
        // the current values of the other four switches.
        if (securitySetting != null) {
            getPresenter().updateSecuritySetting(view.getId(), organizationDetail.getId(), securitySetting);
        }
    }

    /**
     * The extra key "organization" must match the key onCreate reads, or organizationDetail will
     * be null.
     */
    public static void startCompanySecurityActivity(Activity context, OrganizationDetail currentOrganizationDetail) {
        Intent intent = new Intent(context, CompanySecurityActivity.class);
        intent.putExtra("organization", currentOrganizationDetail);
        context.startActivity(intent);
    }

    public OrganizationDetail organizationDetail;
    @BindView(R.id.tl_contact_add_watermark)
    CommonOptionLayout tlContactAddWatermark;
    @BindView(R.id.tl_contact_screenShot_notify)
    CommonOptionLayout tlContactScreenShotNotify;
    @BindView(R.id.item_chat_encryption)
    CommonOptionLayout itemChatEncryption;
    @BindView(R.id.chat_window_add_watermark)
    CommonOptionLayout chatWindowAddWatermark;
    @BindView(R.id.chat_group_canNotAnonymous)
    CommonOptionLayout chatGroupCanNotAnonymous;
    /**
     * Null until initSecuritySetting runs. Every later tap and every rollback changes this same
     * instance.
     */
    public SecuritySetting securitySetting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back);
        hideRightView(true);
        setTitle(getString(R.string.company_security));
        // If the extra is missing, the cast yields null and the getId call on the next line throws
        // a NullPointerException.
        organizationDetail = (OrganizationDetail) getIntent().getSerializableExtra("organization");
        getPresenter().getSecuritySetting(organizationDetail.getId());
        hideBottomLine();
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_company_security, null);
    }

    @Override
    public void initData() {
        // Listeners are registered here. initSecuritySetting uses the NoEvent setter, so filling
        // in the loaded values does not trigger these callbacks or send updates.
        tlContactAddWatermark.setOnCheckedChangeListener(this);
        tlContactScreenShotNotify.setOnCheckedChangeListener(this);
        itemChatEncryption.setOnCheckedChangeListener(this);
        chatWindowAddWatermark.setOnCheckedChangeListener(this);
        chatGroupCanNotAnonymous.setOnCheckedChangeListener(this);
    }

    /**
     * Called by the presenter when the load succeeds. It keeps the object that later taps will
     * change, then mirrors each flag onto its switch.
     */
    public void initSecuritySetting(SecuritySetting securitySetting) {
        this.securitySetting = securitySetting;
        tlContactAddWatermark.setCheckedImmediatelyNoEvent(securitySetting.isAddressListWaterMark());
        tlContactScreenShotNotify.setCheckedImmediatelyNoEvent(securitySetting.isScreenshotNotification());
        itemChatEncryption.setCheckedImmediatelyNoEvent(securitySetting.isStrongEncrypted());
        chatWindowAddWatermark.setCheckedImmediatelyNoEvent(securitySetting.isGroupChatWaterMark());
        chatGroupCanNotAnonymous.setCheckedImmediatelyNoEvent(securitySetting.isCanNotAnonymous());
    }

    /**
     * onCheckedChanged has already stored the new value, so inverting the stored flag restores it and
     * returns the switch to where it was before the tap. The NoEvent setter keeps this from sending another
     * update.
     */
    public void updateSecuritySettingError(int id) {
        switch (id) {
            case R.id.tl_contact_add_watermark:
                if (securitySetting != null) {
                    securitySetting.setAddressListWaterMark(!securitySetting.isAddressListWaterMark());
                    tlContactAddWatermark.setCheckedImmediatelyNoEvent(securitySetting.isAddressListWaterMark());
                }
                break;
            case R.id.tl_contact_screenShot_notify:
                if (securitySetting != null) {
                    securitySetting.setScreenshotNotification(!securitySetting.isScreenshotNotification());
                    tlContactScreenShotNotify.setCheckedImmediatelyNoEvent(securitySetting.isScreenshotNotification());
                }
                break;
            case R.id.item_chat_encryption:
                if (securitySetting != null) {
                    securitySetting.setStrongEncrypted(!securitySetting.isStrongEncrypted());
                    itemChatEncryption.setCheckedImmediatelyNoEvent(securitySetting.isStrongEncrypted());
                }
                break;
            case R.id.chat_window_add_watermark:
                if (securitySetting != null) {
                    securitySetting.setGroupChatWaterMark(!securitySetting.isGroupChatWaterMark());
                    chatWindowAddWatermark.setCheckedImmediatelyNoEvent(securitySetting.isGroupChatWaterMark());
                }
                break;
            case R.id.chat_group_canNotAnonymous:
                if (securitySetting != null) {
                    securitySetting.setCanNotAnonymous(!securitySetting.isCanNotAnonymous());
                    chatGroupCanNotAnonymous.setCheckedImmediatelyNoEvent(securitySetting.isCanNotAnonymous());
                }
                break;
        }
    }
}
