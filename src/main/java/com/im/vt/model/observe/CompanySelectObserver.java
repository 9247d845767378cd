/*
 * Callback fired with the id of the company just selected.
 */
package com.im.vt.model.observe;

public interface CompanySelectObserver {
    void onCompanySelect(int companyId);
}
