/*
 * Edit callbacks from an external contact company row, each given the bound data and the row's
 * adapter position.
 */
package com.im.vt.ui.contact.listener;

import com.im.vt.model.entity.ExternalContactInfo;

public interface ExternalContactListener {
    /**
     * 编辑标签
     */
    void onEditLabel(ExternalContactInfo info, int position);

    void onEditMaster(ExternalContactInfo info, int position);
}
