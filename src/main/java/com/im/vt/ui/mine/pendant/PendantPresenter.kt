/*
 * Loads pendant pages and the user's VPass status through UserModel and hands each result to the
 * attached PendantActivity. Failures still reach the activity, as an empty final page or as no
 * VPass.
 */
package com.im.vt.ui.mine.pendant

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.PendantBean
import com.im.vt.network.BaseCallback
import com.vt.common.proto.User

class PendantPresenter : BasePresenter<PendantActivity>(){

    /**
     * Index of the last requested page, starting from 0.
     */
    private var pageNo = 0

    fun getPendantList(refresh: Boolean){
        // A refresh restarts at page 0, and each load-more asks for the next page. For example, 0
        // then 1 then 2.
        pageNo = if(refresh) 0 else pageNo + 1
        AbsModel.getInstance(UserModel::class.java).getPendantList(pageNo, 20, object : BaseCallback<User.GetPendantsRsp>(){
            override fun onFaild(msg: String?) {
                super.onFaild(msg)
                // An empty list with noMore set to true stops load-more. On a refresh, it shows
                // the empty-page view.
                view?.fillData(ArrayList(), refresh, true)
            }

            override fun onSucc(rsp: User.GetPendantsRsp) {
                // A page with fewer than 20 entries is treated as the last one. For example, 12
                // returned items end the paging.
                view?.fillData(with(PendantBean) { rsp.penstList.toPendantList() }, refresh, rsp.penstCount < 20)
            }
        })
    }

    fun getUserVPassStatus(){
        AbsModel.getInstance(UserModel::class.java).getVPassStatus(object : BaseCallback<User.GetVPassStatusRsp>(){
            override fun onSucc(rsp: User.GetVPassStatusRsp) {
                view?.userVPassStatus(rsp.hasVPass)
            }

            // A failing response code counts as the user having no VPass.
            override fun onCodeFailed(code: Int, msg: String?) {
                super.onCodeFailed(code, msg)
                view?.userVPassStatus(false)
            }
        })
    }
}
