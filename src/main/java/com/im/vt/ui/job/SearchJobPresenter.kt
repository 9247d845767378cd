/*
 * Runs job searches for SearchJobFragment and keeps only the latest request alive.
 */
package com.im.vt.ui.job

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.MessageModel
import io.reactivex.disposables.Disposable

class SearchJobPresenter : BasePresenter<SearchJobFragment>() {

    var disposable: Disposable? = null

    fun search(keyword: String) {
        // A running search is disposed first, so an older keyword's result cannot reach the view
        // after a newer one.
        if (disposable != null && !disposable!!.isDisposed)
            disposable!!.dispose()

        if (keyword.isBlank()) {
            getView().onSearch(keyword, emptyList())
            return
        }

        disposable =
            AbsModel.getInstance(MessageModel::class.java).searchJobMessages(keyword).subscribe {
                getView()?.onSearch(keyword, it)
            }
    }

}
