/*
 * Collects a contact query's requested ids, its results, its failed ids and its logged-off ids.
 */
package com.im.vt.model.entity

data class QueryContactData(
    val allIds: Set<String>,
) {
    var results: List<ContactEntity> = ArrayList()

    var fails = mutableSetOf<String>()

    var logoffs = mutableSetOf<String>()
}
