/*
 * Supplies ContactsFragment's list and its follow action. queryContacts reads the device contacts,
 * strips spaces from their numbers and keys them by phone, asks UserModel which numbers belong to
 * accounts, and fills the adapter with the merged result. If that request fails, the plain device
 * contacts are shown instead. follow sends the new follow state through ContactRepository behind a
 * progress dialog and runs the caller's callback only on success.
 */
package com.im.vt.ui.newcontact

import com.common.util.CommonCallback
import com.common.util.Utils
import com.framework.mvp.expansion.list.BaseListFragmentPresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.UserModel
import com.im.vt.model.entity.ContactData
import com.im.vt.model.repository.ContactRepository
import com.im.vt.network.BaseCallback
import com.im.vt.utils.ContactUtil
import com.vt.common.proto.Contact

class NewContactPresenter : BaseListFragmentPresenter<ContactsFragment, ContactData>() {


    fun follow(identifier: String, newFollow: Boolean, callback: () -> Unit) {
        // The progress dialog is shown before the call and dismissed in both the error and success
        // branches.
        view.expansion.showProgressDialog(view.getString(R.string.modifying_info))
        ContactRepository.getInstance().follow(identifier, newFollow,
            object : CommonCallback<Boolean> {
                override fun onError(code: Int, desc: String?) {
                    // The caller's callback is not run on error, so the row keeps its old follow
                    // state.
                    Utils.toast(view?.getString(R.string.modify_err))
                    view?.expansion?.dismissProgressDialog()
                }

                override fun onSuccess(t: Boolean) {
                    callback()
                    view?.expansion?.dismissProgressDialog()
                }
            })
    }

    fun queryContacts() {
        val contactList = ContactUtil.phoneContacts
        // Keyed by normalised phone, so duplicate address-book numbers collapse into one entry and
        // the last one wins. For example, "555 0100" and "5550100" become the single key
        // "5550100".
        val resultList = mutableMapOf<String, ContactData>()
        for (phoneContactEntity in contactList) {
            // The space stripping changes the entity itself, so the stored contact also carries
            // the normalised number.
            phoneContactEntity.phone = phoneContactEntity.phone.replace(" ", "")
            resultList[phoneContactEntity.phone] = ContactData.convert(phoneContactEntity)
        }
        AbsModel.getInstance(UserModel::class.java).getPhoneContact(resultList.keys.toList(),
            2, object : BaseCallback<Contact.PhoneContactRsp>() {
                override fun onFaild(msg: String) {
                    super.onFaild(msg)
                    // The view may be gone by the time the callback fires, so the adapter is
                    // touched only while it is still attached.
                    if (view != null) {
                        adapter.clear()
                        adapter.addAll(resultList.values)
                        view?.hideAuthBtn()
                    }

                }

                override fun onSucc(rsp: Contact.PhoneContactRsp) {
                    // Server entries replace local ones by phone but keep the address-book
                    // lastName. A phone missing from the map is added as a new entry with a null
                    // lastName.
                    for (contact in rsp.contactList) {
                        val contactData = ContactData.convert(contact)
                        contactData.contact.lastName = resultList[contact.phone]?.contact?.lastName
                        resultList[contact.phone] = contactData
                    }
                    if (view != null) {
                        // The whole list is replaced. mutableMapOf keeps insertion order, so rows
                        // follow the device contact order, with server-only numbers appended at
                        // the end.
                        adapter.clear()
                        adapter.addAll(resultList.values)
                        view?.hideAuthBtn()
                    }
                }
            })
    }
}
