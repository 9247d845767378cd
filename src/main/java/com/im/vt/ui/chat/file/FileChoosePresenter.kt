/*
 * Scans the app's own file folder for a fixed list of document, audio, video, archive and package
 * extensions and gives the view a list grouped by date. getAppFileList stops any scan and
 * subscription still running, then starts an EssFileListTask whose callback is appListener. That
 * callback sorts, groups and marks the files on an IO thread, then hands the result to
 * appFileResult on the main thread.
 */
package com.im.vt.ui.chat.file

import com.zenbetro.filepicker.FilePicker
import com.zenbetro.filepicker.SelectOptions
import com.zenbetro.filepicker.model.EssFileListCallBack
import com.zenbetro.filepicker.task.EssFileListTask
import com.framework.mvp.expansion.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FileChoosePresenter : BasePresenter<FileChooseActivity>() {
    /**
     * The current scan; each getAppFileList call cancels it before making a new one.
     */
    var appTask: EssFileListTask? = null

    // 本应用内文件
    private val appListener = EssFileListCallBack { _, list ->

        val deleteObservable: Observable<List<FileSection>> = Observable.create { t ->

            view?.let { it ->
                // 创建分组
                var fileHeaderArray = mutableListOf<FileSection>()

                //上次的日期头部
                var lastHeader: String? = null

                //按照日期降序排序
                if (list.size > 1)
                    // Newest first, so files with the same date label sit together and each label
                    // is added once; for example today, today, yesterday becomes header, file,
                    // file, header, file.
                    list.sortByDescending {
                        it.file.lastModified()
                    }

                //遍历所有文件
                for (item in list) {
                    //若已选中，改变状态
                    if (it.appSelectList.contains(item)) item.isChecked = true
                    val header = FileChooseUtil.getFileDateHeader(item.file.lastModified())
                    if (lastHeader == null) {
                        fileHeaderArray.add(FileSection(true, header))
                        fileHeaderArray.add(FileSection(item))
                    } else {
                        // A header goes in only when the date label differs from the previous
                        // file's; the first file always gets one.
                        if (header != lastHeader) {
                            fileHeaderArray.add(FileSection(true, header))
                            fileHeaderArray.add(FileSection(item))
                        } else {
                            fileHeaderArray.add(FileSection(item))
                        }
                    }
                    lastHeader = header
                }
                // Emits once and does not complete; if the view is gone, an empty list is emitted
                // instead.
                t.onNext(fileHeaderArray)
            } ?: t.onNext(emptyList())
        }
        // Kept in dispose so the next getAppFileList can cancel it, and also added to the
        // presenter's disposables.
        dispose = deleteObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data -> view?.appFileResult(data) }.also {
                addDisposable(it)
            }
    }
    var dispose: Disposable? = null

    /**
     * 获取app内所有文件
     */

    fun getAppFileList() {
        //清空历史
        dispose?.dispose()
        val appDir = FilePicker.getAppDir()
        //查询所有APP支持的文件格式
        val allFormatArray =
            arrayOf(
                "txt",
                "doc",
                "docx",
                "xls",
                "xlsx",
                "ppt",
                "pptx",
                "pdf",
                "mp3",
                "apk",
                "zip",
                "rar",
                "7z",
                "mp4",
                "mov",
                "avi",
                "3gp",
                "wmv"
            )

        appTask?.cancel(true)
        appTask = null
        appTask = EssFileListTask(
            view,
            emptyList(), appDir,
            allFormatArray,
            SelectOptions.getInstance().sortType, "3", appListener
        )
        appTask?.execute()
    }
}
