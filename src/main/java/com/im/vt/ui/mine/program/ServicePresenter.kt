/*
 * Fetches web apps through AppInfoHelper and passes them to ServiceActivity.recommendListResult. A
 * failure sends an empty list, so the screen clears its entries, and the failure text is not
 * shown.
 */
package com.im.vt.ui.mine.program

import com.framework.mvp.expansion.BasePresenter
import com.im.vt.model.entity.WebApp
import com.im.vt.model.helper.AppInfoHelper

class ServicePresenter : BasePresenter<ServiceActivity>() {

    fun getRecommendList() {
        AppInfoHelper.getInstance().getAppList(null, 0, Int.MAX_VALUE, 4, object : AppInfoHelper.AppInfoListener {
            override fun onFaild(desc: String) {
                view?.recommendListResult(emptyList())
            }

            override fun onSuccess(webApps: List<WebApp>) {
                view?.recommendListResult(webApps)
            }
        })
    }
}
