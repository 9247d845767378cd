/*
 * Builds the file list on an io thread by walking the app directory from FilePicker. It keeps
 * files whose extension is in FORMATS and groups them newest first under date headers. The adapter
 * shows a loading view until the list arrives, then the files or a no-data view. Tapping a row
 * returns it through choose; the second adapter callback opens the file for viewing instead.
 */
package com.im.vt.ui.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.im.vt.R
import com.im.vt.ui.chat.attachment.FileAttachment
import com.im.vt.ui.chat.file.FileAdapter
import com.im.vt.ui.chat.file.FileChooseUtil
import com.im.vt.ui.chat.file.FileSection
import com.im.vt.ui.chat.msg.MessageBuilder
import com.im.vt.utils.FileBrowserUtils
import com.zenbetro.filepicker.FilePicker
import com.zenbetro.filepicker.model.EssFile
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Picks one file the app itself has stored (received and sent files) to send, for Android 11 and
 * later where other apps' files are out of reach. The file comes back as the result's data uri.
 */
class AppFileChooseActivity : NavigationBarActivity<BasePresenter<AppFileChooseActivity>>() {
    private lateinit var adapter: FileAdapter
    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(savedInstanceState: Bundle?): View =
        layoutInflater.inflate(R.layout.activity_file_choose, null)

    override fun initView() {
        setTitle(R.string.str_file_of_app)
        setLeftDrawable(R.drawable.ic_back)
        hideBottomLine()
        recyclerView = findViewById(R.id.recycler_view)
        // Both callbacks resolve the position through fileAt. The viewer needs a FileAttachment,
        // so a file message is built only to supply one.
        adapter = FileAdapter({ position -> fileAt(position)?.let { choose(it) } }, { position ->
            fileAt(position)?.let {
                val msg = MessageBuilder.createFileMessage(it)
                FileBrowserUtils.openFile(this, null, it.absolutePath, msg.msgAttachment as FileAttachment, false)
            }
        })
        recyclerView.adapter = adapter
        adapter.bindToRecyclerView(recyclerView)
        // Shown as the empty view while sections runs.
        adapter.setEmptyView(R.layout.loading_layout, recyclerView)
    }

    override fun initData() {
        addDisposable(Observable.fromCallable { sections() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                adapter.setNewData(list)
                // Only an empty result swaps in the no-data view; otherwise the rows replace the
                // loading view.
                if (list.isEmpty()) adapter.setEmptyView(R.layout.page_no_data, recyclerView)
            })
    }

    /**
     * An out-of-range position, or a row without a file, gives null, so the click is ignored.
     */
    private fun fileAt(position: Int): EssFile? = (adapter.data.getOrNull(position) as? FileSection)?.t

    private fun choose(file: EssFile) {
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(file.file)))
        finish()
    }

    /** The app's files of the kinds it can send, newest first, under a header per day. */
    private fun sections(): List<FileSection> {
        // With no app directory the list is empty, and the no-data view shows.
        val dir = FilePicker.getAppDir() ?: return emptyList()
        // walk descends into subdirectories; the extension is lowercased, so "PDF" matches "pdf".
        val files = File(dir).walk()
            .filter { it.isFile && it.extension.lowercase() in FORMATS }
            .sortedByDescending { it.lastModified() }
        val result = mutableListOf<FileSection>()
        var lastHeader: String? = null
        for (file in files) {
            val header = FileChooseUtil.getFileDateHeader(file.lastModified())
            // The list is sorted newest first, so files with the same header text sit together.
            // Example: header texts A, A, B give [A, file, file, B, file].
            if (header != lastHeader) result.add(FileSection(true, header))
            result.add(FileSection(EssFile(file)))
            lastHeader = header
        }
        return result
    }

    companion object {
        private val FORMATS = setOf(
            "txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "mp3", "apk",
            "zip", "rar", "7z", "mp4", "mov", "avi", "3gp", "wmv"
        )
    }
}
