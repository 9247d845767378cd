/*
 * Reads phone numbers from the device contacts provider into PhoneContactEntity objects, and wraps
 * EasyPermissions calls for READ_CONTACTS and GET_ACCOUNTS. phoneContacts runs a fresh query each
 * time it is read and builds a new list. The two request methods ask for the same two permissions
 * that hasContactPermission checks, showing a rationale taken from the app's string resources,
 * with the result delivered through the given request code.
 */
package com.im.vt.utils

import android.Manifest
import android.app.Activity
import android.provider.ContactsContract
import androidx.fragment.app.Fragment
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.model.entity.PhoneContactEntity
import pub.devrel.easypermissions.EasyPermissions

object ContactUtil {

    /**
     * 从联系人中获取电话号码

     * @return phoneNumberList
     */
    val phoneContacts: List<PhoneContactEntity>
        get() {
            val context = App.getContext()
            val resolver = context.contentResolver

            // 联系人的Uri
            val uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            // 指定获取的列
            val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY
            )
            // No selection or sort order, so every phone row comes back in provider order and the
            // first row for a number decides which name is kept.
            val cursor = resolver.query(uri, projection, null, null, null)
            val result = ArrayList<PhoneContactEntity>()
            if (cursor != null && cursor.count > 0) {
                // Keyed by the raw number string: two rows with "123" keep only the first, but
                // "123" and "+1 23" both survive because the text differs.
                val phoneMap = HashMap<String, PhoneContactEntity>()
                cursor.moveToFirst()
                for (i in 0 until cursor.count) {
                    cursor.moveToPosition(i)
                    // 得到手机号码
                    val name = cursor.getString(1)
                    val phoneNumber = cursor.getString(2)
                    if (phoneMap.containsKey(phoneNumber)) {
                        continue
                    }
                    // Rows with a null name or null number are skipped and not recorded in the
                    // map.
                    if (name != null && phoneNumber != null) {
                        val entity = PhoneContactEntity()
                        entity.name = name
                        entity.phone = phoneNumber
                        entity.contactStatus = 3
                        result.add(entity)
                        phoneMap[phoneNumber] = entity
                    }
                }
            }
            // Runs whether or not any rows were read, so an empty result still releases the
            // cursor.
            cursor?.close()
            return result
        }

    fun hasContactPermission(): Boolean {
        return EasyPermissions.hasPermissions(App.getContext(), Manifest.permission.READ_CONTACTS,
                Manifest.permission.GET_ACCOUNTS)
    }

    fun requestContactPermission(activity: Activity, requestCode: Int) {
        EasyPermissions.requestPermissions(activity,
                App.getContext().getString(R.string.add_phone_perminsson),
                requestCode,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.GET_ACCOUNTS)
    }

    fun requestContactPermission(fragment: Fragment, requestCode: Int) {
        EasyPermissions.requestPermissions(fragment,
                App.getContext().getString(R.string.add_phone_perminsson),
                requestCode,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.GET_ACCOUNTS)
    }
}
