/*
 * Binds a sectioned file list, where header entries show their header text and file entries show a
 * cover, name, size, modified date and check state. Clicks pass adapter positions, headers
 * included, to the two constructor callbacks. The checkbox only mirrors isChecked() when a row is
 * bound.
 */
package com.im.vt.ui.chat.file

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.component.glide.GlideManager
import com.zenbetro.filepicker.model.EssFile
import com.zenbetro.filepicker.util.FileSizeUtil
import com.zenbetro.filepicker.util.FileUtils
import com.zenbetro.filepicker.util.UiUtils
import com.im.vt.R

class FileAdapter(
    val checkAction: (Int) -> Unit,
    val itemClick: (Int) -> Unit
)
    : BaseSectionQuickAdapter<FileSection, BaseViewHolder>(R.layout.item_file, R.layout.item_file_header, emptyList()) {

    override fun convert(helper: BaseViewHolder, item: FileSection) {
        val file: EssFile = item.t
        // Images load a thumbnail from their path, and other files get an icon chosen by
        // lowercased extension, so "PDF" and "pdf" match.
        if (file.isImage()) {
            GlideManager.loadImage(mContext, file.getAbsolutePath(), helper.getView(R.id.iv_cover) as ImageView)
        } else {
            val extension = FileUtils.getExtension(file.getName())

            helper.setImageResource(R.id.iv_cover, UiUtils.getExtensionResId(extension.lowercase()))
        }

        helper.setText(R.id.tv_file_name, file.getName())
        helper.setText(R.id.tv_file_size, FileSizeUtil.getAutoFileOrFilesSize(file.getFile()))
        helper.setText(R.id.tv_file_date, FileChooseUtil.getFileDescDate(file.getFile().lastModified()))

        (helper.getView(R.id.cb_check) as CheckBox).isChecked = file.isChecked()

        // The position is read when the click happens rather than at bind time, so it stays
        // current after the list shifts; it can be -1 while the row is being removed.
        helper.getView<View>(R.id.root_view).setOnClickListener {
            checkAction.invoke(helper.adapterPosition)
        }

        // The open icon fires itemClick, which is separate from the whole-row tap that fires
        // checkAction.
        helper.getView<View>(R.id.iv_file_open).setOnClickListener {
            itemClick.invoke(helper.adapterPosition)
        }
    }

    override fun convertHead(helper: BaseViewHolder, item: FileSection) {
        helper.setText(R.id.tv_header, item.header)
    }

}
