/*
 * Immutable row model for the AI list, carrying display fields plus the backing AiBodyRealm
 * record.
 */
package com.im.vt.ui.aidetail

import com.im.vt.db.AiBodyRealm

data class AiItem(
    val id: String,
    val name: String,
    val avatar: String,
    val connectorCount: Int,
    val fansCount: Int,
    val slogan: String,
    val favourite: Boolean,
    val aiBodyRealm: AiBodyRealm
)
