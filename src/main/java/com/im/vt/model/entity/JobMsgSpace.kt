/*
 * Immutable, Java-serializable record of a space's name, avatar, tags and authentication flag,
 * with defaults for every field.
 */
package com.im.vt.model.entity

import java.io.Serializable

data class JobMsgSpace(
    val authTag: List<String> = emptyList(),
    val avatar: String = "",
    val commonTag: List<String> = emptyList(),
    val name: String = "",
    val spaceId: String = "",
    val isAuth: Boolean = false
) : Serializable
