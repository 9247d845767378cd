/*
 * Single-method callback that receives the ApplyDetail to agree to.
 */
package com.im.vt.ui.organization.listener;

import com.im.vt.model.entity.ApplyDetail;

public interface ApplyListener {
    /**
     * 同意
     *
     * @param applyDetail
     */
    void agree(ApplyDetail applyDetail);


}
