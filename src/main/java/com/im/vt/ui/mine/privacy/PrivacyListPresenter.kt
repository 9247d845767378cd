/*
 * Pages through one of the user's contact-restriction lists and lets each row be toggled. The
 * lists are not seeing someone, blocking someone from seeing, and the blacklist. onCreateView
 * takes the list kind from the launching intent's "type" extra. onRefresh and onLoadMore dispatch
 * on that kind to queryContactLimit, which fetches page number `page` of `pageSize` items and
 * either replaces or extends the adapter contents. operate sends a row's change through
 * ContactRepository and flips the row's checked flag once the server accepts it.
 */
package com.im.vt.ui.mine.privacy

import androidx.recyclerview.widget.LinearLayoutManager
import com.common.util.CommonCallback
import com.common.util.Utils
import com.framework.mvp.expansion.list.NavigationListActivityPresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.ContactModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.repository.ContactRepository
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Contact

class PrivacyListPresenter : NavigationListActivityPresenter<PrivacyListActivity, ContactEntity>() {

    /**
     * Selects the list for both fetching and updating: 1 maps to NOT_SEE_HIM, 2 to NOT_HIM_SEE,
     * and any other value to BLACKLIST. onCreateView overwrites it from the intent.
     */
    var type = 1//1:不看他的 2:禁止他看

    /**
     * Zero-based page index sent with each request. A refresh resets it to 0, and a successful
     * fetch advances it only when a full page came back.
     */
    var page = 0
    val pageSize = 15
    var lastUpdateTime = 0L


    /**
     * Resetting page before the query makes a pull-to-refresh start from the first page, and the
     * response then replaces the adapter contents instead of appending to them.
     */
    override fun onRefresh() {
        page = 0
        when (type) {
            1 -> queryNotWatchUsers(true)
            2 -> queryDisallowTaWatchUsers(true)
            else -> queryBackListUsers(true)
        }
    }

    /**
     * Leaves page as it is, so this requests the page after the last full one; for example, after
     * two full pages of 15, page is 2.
     */
    override fun onLoadMore() {
        when (type) {
            1 -> queryNotWatchUsers(false)
            2 -> queryDisallowTaWatchUsers(false)
            else -> queryBackListUsers(false)
        }
    }

    /**
     * The row's current checked state is passed as the flag to set, and updateContactsLimit
     * inverts that flag on the row after success.
     */
    fun operate(position: Int, data: ContactEntity) {
        updateContactsLimit(data.isChecked, data, position)
    }

    fun queryBackListUsers(isRefresh: Boolean) {
        queryContactLimit(Contact.ContactLimit.BLACKLIST, isRefresh)

    }

    private fun queryBlackListByRemote(lastUpdateTimestamp: Long, isRefresh: Boolean) {
        AbsModel.getInstance(UserModel::class.java)
            .getBlackList(lastUpdateTimestamp, object : BaseCallback<Contact.BlacklistRsp>() {
                override fun onFaild(msg: String) {
                    super.onFaild(msg)
                }

                override fun onSucc(rsp: Contact.BlacklistRsp) {
                    if (view == null) {
                        return
                    }
                    if (rsp.listCount < pageSize) {
                        view.finishLoadMoreWithNoMoreData()
                    } else {
                        page += 1
                    }
                    lastUpdateTime = rsp.lastUpdateTimestamp

                    val data = mutableListOf<ContactEntity>()
                    rsp.listList.forEach {
                        val entity = ContactEntity.toContactEntityBy(it)
                        data.add(entity)
                    }
                    if (isRefresh) {
                        adapter.clear()
                        adapter.addAll(data)
                        view.stopRefresh()
                    } else {
                        adapter.addAll(data)
                        view.stopLoadMore()
                    }
                }

            })
    }

    fun queryNotWatchUsers(isRefresh: Boolean) {
        queryContactLimit(Contact.ContactLimit.NOT_SEE_HIM, isRefresh)
    }

    fun queryDisallowTaWatchUsers(isRefresh: Boolean) {
        queryContactLimit(Contact.ContactLimit.NOT_HIM_SEE, isRefresh)
    }


    override fun onCreateView(view: PrivacyListActivity) {
        super.onCreateView(view)
        // Defaults to 1, the NOT_SEE_HIM list, when the intent carries no "type" extra.
        type = view.intent.getIntExtra("type", 1)
        this.view.listView.layoutManager = LinearLayoutManager(this.view)
        this.view.listView.showRecycler()
    }

    /**
     * 拉入黑名单
     */
    private fun updateBlackList(setBlack: Boolean, position: Int, data: ContactEntity) {
        val userId = data.getIdentifier()
        view.expansion.showProgressDialog(view.getString(R.string.modifying_info))
        AbsModel.getInstance(UserModel::class.java).addToBlackListReq(userId, setBlack,
            object : BaseCallback<Contact.AddToBlackListRsp>() {
                override fun onFaild(msg: String) {
                    Utils.toast(view?.getString(R.string.modify_err))
                    view?.expansion?.dismissProgressDialog()
                }

                override fun onSucc(rsp: Contact.AddToBlackListRsp) {
                    val ob =
                        AbsModel.getInstance(ContactModel::class.java).updateContactBlackList(
                            userId,
                            setBlack
                        )
                    ob.subscribe {
                        data.setChecked(!data.isChecked)
                        adapter?.notifyItemUpdate(position)
                        view?.expansion?.dismissProgressDialog()
                        VTUIHelper.getInstance().notifyContactUpdate(userId)

                    }
                }

            })
    }

    private fun updateContactsLimit(isOk: Boolean, data: ContactEntity, position: Int) {
        view.expansion.showProgressDialog(view.getString(R.string.modifying_info))
        // Uses the same type-to-limit mapping as onRefresh, so the change applies to the list
        // currently shown.
        val limit = when (type) {
            1 -> Contact.ContactLimit.NOT_SEE_HIM
            2 -> Contact.ContactLimit.NOT_HIM_SEE
            else -> Contact.ContactLimit.BLACKLIST
        }
        ContactRepository.getInstance().updateContactsLimit(
            limit,
            data.identifier,
            isOk,
            object : CommonCallback<Boolean> {
                override fun onError(code: Int, desc: String?) {
                    // On error the row's flag and display are left unchanged; only the toast and
                    // closing the progress dialog happen.
                    Utils.toast(view?.getString(R.string.modify_err))
                    view?.expansion?.dismissProgressDialog()
                }

                override fun onSuccess(t: Boolean?) {
                    // The local flag is inverted rather than read from the response, and only this
                    // one row is redrawn.
                    data.setChecked(!data.isChecked)
                    adapter?.notifyItemUpdate(position)
                    view?.expansion?.dismissProgressDialog()
                }

            })
    }

    private fun queryContactLimit(limit: Contact.ContactLimit, isRefresh: Boolean) {
        AbsModel.getInstance(UserModel::class.java).getContactsLimit(
            limit, page, pageSize, object : BaseCallback<Contact.GetContactLimitListRsp>() {
                override fun onFaild(msg: String) {
                    super.onFaild(msg)
                    // A response that arrives after the view is gone is dropped. Otherwise the
                    // matching refresh or load-more indicator is stopped so it does not keep
                    // spinning.
                    if (view == null) {
                        return
                    }
                    if (isRefresh) {
                        view.stopRefresh()
                    } else {
                        view.stopLoadMore()
                    }
                }

                override fun onSucc(rsp: Contact.GetContactLimitListRsp) {
                    if (view == null) {
                        return
                    }
                    // Fewer than pageSize items marks the end. For example, 15 items advances page
                    // from 0 to 1, while 9 items keeps page unchanged and disables further
                    // load-more.
                    if (rsp.contactInfoListCount < pageSize) {
                        view.finishLoadMoreWithNoMoreData()
                    } else {
                        page += 1
                    }

                    val data = mutableListOf<ContactEntity>()
                    rsp.contactInfoListList.forEach {
                        val entity = ContactEntity.toContactEntityBy(it)
                        data.add(entity)
                    }
                    if (isRefresh) {
                        adapter.clear()
                        adapter.addAll(data)
                        view.stopRefresh()
                        // An empty first page also stops the load-more indicator, not only the
                        // refresh indicator.
                        if (data.isEmpty()) {
                            view.stopLoadMore()
                        }
                    } else {
                        adapter.addAll(data)
                        view.stopLoadMore()
                    }
                }

            }
        )
    }
}
