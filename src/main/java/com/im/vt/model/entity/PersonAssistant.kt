/*
 * Immutable holder for an assistant's operator id, nickname and avatar.
 */
package com.im.vt.model.entity

data class PersonAssistant(
    val operator: String,
    val nickName: String,
    val avatar: String
)
