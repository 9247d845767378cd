/*
 * Holds one transaction's fields and serializes it, via GsonUtil, as a JSON array containing only
 * this object.
 */
package com.zentavik.wclib.v2

import com.common.util.GsonUtil

data class TransactionData(
    val from: String,
    val to: String,
    val value: String,
) : MethodData() {

    /**
     * The optional fields are declared outside the constructor, so they are left out of the data
     * class's equals, hashCode, copy and toString.
     */
    var data: String? = null

    var gasPrice: String? = null

    var gasLimit: String? = null

    var nonce: String? = null

    override fun toJson(): String {
        return GsonUtil.toJSONArray(listOf(this)).toString()
    }
}
