/*
 * Holds the identifier, name, uid, avatar and friend flag of a creator.
 */
package com.im.vt.ui.aidetail

data class AiCreator(
    val identifier: String,
    val name: String,
    val uid: String,
    val avatar: String,
    val isFriend: Boolean
)
