/*
 * Presenter behind the add-friend search. It runs contact searches and contact requests through
 * UserModel and reports back through progress dialogs, toasts and the SearchFragment's list. Both
 * calls show a progress dialog first and dismiss it in each callback branch.
 */
package com.im.vt.ui.morefriend

import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.model.UserModel
import com.im.vt.network.BaseCallback
import com.im.vt.ui.search.SearchFragment
import com.vt.common.proto.Common
import com.vt.common.proto.Contact

class AddFriendPresenter : BasePresenter<AddFriendFragment>() {

    fun addContact(rsp: Contact.SearchContactRsp) {
        view?.expansion?.showProgressDialog("")
        AbsModel.getInstance(UserModel::class.java)
            .addContact(rsp.identifier, rsp.statusValue, object : BaseCallback<Common.Rsp>() {
                override fun onFaild(msg: String) {
                    view?.expansion?.dismissProgressDialog()
                    super.onFaild(msg)
                }

                override fun onSucc(rsp: Common.Rsp) {
                    // On success, the confirmation toast is shown before the dialog is dismissed.
                    Utils.toast(App.mContext.getString(R.string.send_add_contact))
                    view?.expansion?.dismissProgressDialog()
                }
            })
    }

    fun searchContact(searchFragment: SearchFragment,keyword: String?) {
        view.expansion.showProgressDialog("")
        AbsModel.getInstance(UserModel::class.java)
            .searchContacts(keyword, object : BaseCallback<Contact.SearchContactRsp>() {
                override fun onFaild(msg: String) {
                    view?.expansion?.dismissProgressDialog()
                    super.onFaild(msg)
                }

                override fun onSucc(rsp: Contact.SearchContactRsp) {
                    view?.expansion?.dismissProgressDialog()

                    val list = mutableListOf<Any>()

                    // A statusValue of 0 gives an empty list, so the fragment shows no results.
                    // Any other value shows the single response as the only row; for example,
                    // status 2 gives a one-item list.
                    if (rsp.statusValue != 0){
                        list.add(rsp)
                    }
                    searchFragment.refreshDatas(list)
                }
            })
    }

}
