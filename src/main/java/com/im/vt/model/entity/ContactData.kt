/*
 * Pairs a ContactEntity with an apply status and a phone-contact status, built by three converters
 * from a local phone contact, a server phone contact or a contact apply record. Each converter
 * fills a fresh entity with its source's fields and sets only the status that source carries,
 * leaving the other status UNRECOGNIZED.
 */
package com.im.vt.model.entity

import com.im.vt.utils.AppUtil
import com.vt.common.proto.Contact

data class ContactData(
    val contact: ContactEntity,
    var applyStatus: Contact.ContactApplyStatus = Contact.ContactApplyStatus.UNRECOGNIZED,
    var phoneStatus: Contact.PhoneContactStatus = Contact.PhoneContactStatus.UNRECOGNIZED
) {
    companion object {
        fun convert(data: PhoneContactEntity): ContactData {
            return ContactData(
                ContactEntity().apply {
                    vtId = data.bmId
                    lastName = data.name
                    phone = data.phone
                    identifier = data.identifier
                }).apply {
                // A local phone contact carries no status of its own, so it is fixed to
                // PHONE_CONTACT_NOT_USE.
                phoneStatus = Contact.PhoneContactStatus.PHONE_CONTACT_NOT_USE
            }
        }

        fun convert(data: Contact.PhoneContact): ContactData {
            return ContactData(ContactEntity().apply {
                vtId = data.contactInfo.vtId
                identifier = data.contactInfo.identifier
                avatar = data.contactInfo.avatar
                isFollow = data.contactInfo.follow
                isFollowed = data.contactInfo.followed
                // The display name comes from AppUtil.getNickName over remark and last name, while
                // lastName itself stays unset.
                nickName = AppUtil.getNickName(data.contactInfo.remark, data.contactInfo.lastName)
            }).apply {
                phoneStatus = data.status
            }
        }

        fun convert(data: Contact.ContactApplyInfo): ContactData {
            val contactData = ContactEntity().apply {
                lastName = data.lastName
                vtId = data.vtId
                identifier = data.identifier
                avatar = data.avatar
            }
            return ContactData(contactData, data.status)
        }
    }
}
