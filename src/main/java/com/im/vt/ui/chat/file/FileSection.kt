/*
 * Holds either a date header string or one EssFile, so one list can mix headers and files.
 */
package com.im.vt.ui.chat.file

import com.chad.library.adapter.base.entity.SectionEntity
import com.zenbetro.filepicker.model.EssFile

class FileSection : SectionEntity<EssFile> {
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(bean: EssFile) : super(bean)
}
