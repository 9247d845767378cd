/*
 * Serializable picture style whose identity rests on id alone.
 */
package com.im.vt.ui.aiidentity.picture

import java.io.Serializable

data class PictureStyle(var id: Int) : Serializable {

    var isSelected = false

    var type = 1

    var status = 1

    var zh_name = ""

    var en_name = ""

    var cover = ""


    /**
     * Only id is compared, so styles differing in selection, names or cover still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PictureStyle) return false

        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}
