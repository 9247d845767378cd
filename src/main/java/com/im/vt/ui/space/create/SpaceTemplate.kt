/*
 * Serializable value describing one space template: identifier, icon, display text and rooms.
 */
package com.im.vt.ui.space.create

import java.io.Serializable

data class SpaceTemplate(
    val templateId: Long,
    val icon: String,
    val templateName: String,
    val description: String,
    val templateRooms: List<TemplateRoom>
) : Serializable
