/*
 * Declares two callbacks, clickNext and click, each receiving the OrganizationDetail involved.
 */
package com.im.vt.ui.organization.listener;

import com.im.vt.model.entity.OrganizationDetail;

public interface NextOrganizationClickListener {
    void clickNext(OrganizationDetail companyInfo);

    void click(OrganizationDetail companyInfo);
}
