/*
 * Serializable carrier of a pre-query code, its query type and an optional error message.
 */
package com.im.vt.model.entity

import com.vt.common.proto.User

import java.io.Serializable

data class PreQueryInfo(
    val code: String,
    val queryType: User.PreQueryType,
    val errorMsg: String?,
) : Serializable
