/*
 * Equality and hashing use only identifier, because avatar, name and token are body properties
 * that stay null until assigned.
 */
package com.im.vt.model.entity

data class MembersBean(
    val identifier: String
) {
    var avatar: String? = null
    var name: String? = null
    var token: String? = null
}
