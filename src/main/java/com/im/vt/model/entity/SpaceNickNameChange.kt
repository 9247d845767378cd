/*
 * Carries a nickname change for a space, with its room ids and identifier.
 */
package com.im.vt.model.entity

import androidx.annotation.Keep

@Keep
data class SpaceNickNameChange(
    val spaceId:String = "",
    val nickname:String = "",
    val roomIds:List<String> = emptyList(),
    val identifier:String = ""
)
