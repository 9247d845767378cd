/*
 * Single callback, nextSelect, that receives an OrganizationDetail.
 */
package com.im.vt.ui.organization.listener;

import com.im.vt.model.entity.OrganizationDetail;

public interface OrganizationSelectListener {
    void nextSelect(OrganizationDetail item);

}
