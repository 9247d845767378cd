/*
 * Holds rich room content as html, text, title and images, all empty by default.
 */
package com.im.vt.ui.space.room.blog

data class RoomRichInfo(
    val html: String = "",
    val images: List<Image> = listOf(),
    val text: String = "",
    val title: String = ""
) {
    override fun toString(): String {
        return "RoomRichInfo(html='$html', images=$images, text='$text', title='$title')"
    }
}
