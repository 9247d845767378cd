/*
 * Loads pages of public spaces and the space classifications for PublicSpaceFragment and hands the
 * results to fillData and fillClassify. pageNo persists between calls, so a refresh resets paging
 * and each load-more continues from it.
 */
package com.im.vt.ui.main

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.ChatModel
import com.im.vt.model.SpaceModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.ConversationCommonData
import com.vt.common.proto.GroupConversation

class PublicSpacePresenter : BasePresenter<PublicSpaceFragment>() {

    private var pageNo = 0

    fun getSpaceList(refresh: Boolean, spaceType: Long) {
        // Example: a refresh requests page 0, and the next two load-mores request pages 1 and 2.
        pageNo = if (refresh) 0 else ++pageNo
        AbsModel.getInstance(ChatModel::class.java)
            .querySpaceList("", spaceType, pageNo, 20, object :
                BaseCallback<GroupConversation.QuerySpaceByNamePartRsp>() {
                override fun onFaild(msg: String?) {
                    // A failure reports an empty page with noMore set, so a refresh shows the
                    // empty placeholder and a load-more stops paging.
                    view?.fillData(arrayListOf(), refresh, true)
                }

                override fun onSucc(rsp: GroupConversation.QuerySpaceByNamePartRsp) {
                    // A page shorter than the requested 20 marks the end, for example 12 items
                    // gives noMore true.
                    view?.fillData(
                        rsp.spaceInfosList.toMutableList(),
                        refresh,
                        rsp.spaceInfosCount < 20
                    )
                }
            })
    }

    fun querySpaceClassify() {
        SpaceModel.getInstance()
            .querySpaceClassify(object : BaseCallback<GroupConversation.QuerySpaceClassificationRsp>() {
                override fun onFaild(msg: String) {
                    super.onFaild(msg)
                    // The fragment still receives an empty list, so only the all chip is shown.
                    view?.fillClassify(arrayListOf())
                }

                override fun onSucc(rsp: GroupConversation.QuerySpaceClassificationRsp) {
                    view?.fillClassify(rsp.spaceClassificationsList.toMutableList())
                }
            })
    }
}
