/*
 * Immutable, Java-serializable job position record whose salary figures are all held as strings.
 */
package com.im.vt.model.entity

import java.io.Serializable

/**
 * Only skillTag lacks a default, so every constructor call must pass it.
 */
data class JobMsgPosition(
    val badge: List<String> = emptyList(),
    val currency: String = "",
    val desp: String = "",
    val name: String = "",
    val posId: Int = 0,
    val salaryCount: String = "",
    val salaryMax: String = "",
    val salaryMin: String = "",
    val skillTag: List<String>,
    val workplace: String = ""
) : Serializable
