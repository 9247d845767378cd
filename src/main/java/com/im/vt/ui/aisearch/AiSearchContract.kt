/*
 * Pairs the search view, which adds nothing to IBaseView, with an abstract presenter.
 */
package com.im.vt.ui.aisearch

import android.content.Context
import com.im.vt.base.BasePresenter
import com.im.vt.base.ability.IBaseView
import com.im.vt.model.api.NetResult
import com.vt.common.proto.AiBodyOuterClass

interface AiSearchContract {
    interface View : IBaseView {

    }

    abstract class Presenter(context: Context, view: View) :
        BasePresenter<View>(context, view) {

        /**
         * Suspends while fetching AI details for keyword and aiId, and may return null.
         */
        abstract suspend fun searchAi(keyword: String, aiId: String): NetResult<List<AiBodyOuterClass.AiBodyDetail>>?
    }
}
