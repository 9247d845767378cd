/*
 * Filters member sections by display name off the main thread and hands the result to the
 * activity's onSearch. Each call cancels the previous search, so an older, slower query cannot
 * overwrite a newer one. An empty query returns the unfiltered sections at once.
 */
package com.im.vt.ui.select

import android.text.TextUtils
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.utils.AppUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CommonSelectMemberPresenter : BasePresenter<CommonSelectMemberActivity>() {

    private var searchDis: Disposable? = null

    fun search(content: String, sections: List<MemberSection>) {
        searchDis?.dispose()
        if (TextUtils.isEmpty(content)) {
            view?.onSearch(sections)
            return
        }
        searchDis = Observable.just(sections)
            .map {
                val list = arrayListOf<MemberSection>()
                sections.forEach {
                    // A grouped section keeps only its matching children under a newly built
                    // header whose count and sub items reflect the matches. The header is followed
                    // by those same children in flat order, so the group appears expanded.
                    if (it.mSubItems.isNotEmpty()) {
                        val subList = arrayListOf<MemberSection>()
                        it.mSubItems.forEach {
                            val nickName = AppUtil.getNickName(it.t.remarkName, it.t.nickName, it.t.lastName)
                            // A case-sensitive substring match on the name that
                            // AppUtil.getNickName returns for the remark, nick and last name.
                            if (nickName.contains(content)) {
                                subList.add(it)
                            }
                        }
                        if (subList.isNotEmpty()) {
                            val section = MemberSection(true, it.header)
                            section.mExpandable = true
                            section.groupNum = subList.size
                            section.mSubItems.addAll(subList)
                            list.add(section)
                            list.addAll(subList)
                        }
                    } else {
                        // A section without children is kept or dropped on its own name.
                        val nickName = AppUtil.getNickName(it.t.remarkName, it.t.nickName, it.t.lastName)
                        if (nickName.contains(content)) {
                            list.add(it)
                        }
                    }
                }
                return@map list
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Delivered on the main thread because of observeOn, so updating the adapter here
                // is allowed.
                view?.onSearch(it)
            })

    }
}
