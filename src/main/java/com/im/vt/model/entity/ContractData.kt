/*
 * Holds a serializable avatar, name and address; isAddNew lies outside the constructor, so equals
 * ignores it.
 */
package com.im.vt.model.entity

import java.io.Serializable

data class ContractData(val avatar: String, val name: String, val address: String) :
    Serializable {
    var isAddNew = false
}
