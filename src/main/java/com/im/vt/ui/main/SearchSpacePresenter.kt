/*
 * Fetches pages of 20 spaces matching a name fragment from ChatModel and passes each page, or an
 * empty failure result, to the fragment.
 */
package com.im.vt.ui.main

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.ChatModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.GroupConversation

class SearchSpacePresenter : BasePresenter<SearchSpaceFragment>() {

    /**
     * Reset to 0 on refresh and raised by 1 on each load-more; a refresh followed by two
     * load-mores requests pages 0, 1 and 2.
     */
    private var searchPageNo: Int = 0

    fun getSpaceList(refresh: Boolean, namePart: String) {
        searchPageNo = if (refresh) {
            0
        } else {
            searchPageNo.plus(1)
        }
        AbsModel.getInstance(ChatModel::class.java).querySpaceList(
            namePart, 0L, searchPageNo, 20,
            object :
                BaseCallback<GroupConversation.QuerySpaceByNamePartRsp>() {
                override fun onSucc(data: GroupConversation.QuerySpaceByNamePartRsp) {
                    // A page with fewer than 20 items marks the end, so a full last page of
                    // exactly 20 leaves load-more on for one more request.
                    getView()?.fillData(data.spaceInfosList.toMutableList(), refresh, data.spaceInfosCount < 20, namePart.isNotBlank())
                }

                override fun onFaild(errMsg: String?) {
                    // On failure an empty list with noMore set to true means a refresh shows the
                    // empty page and a load-more stops paging.
                    getView()?.fillData(mutableListOf(), refresh,true, namePart.isNotBlank())
                }
            },)
    }
}
