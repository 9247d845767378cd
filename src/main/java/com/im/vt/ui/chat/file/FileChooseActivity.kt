/*
 * Lets the user pick up to nine files to send in a chat, either from the app's own files (loaded
 * through the presenter) or from the phone (loaded through EssMimeTypeCollection, which calls back
 * into onFileLoad). A drop-down popup on the title switches the source: the list is cleared, a
 * loading view is shown, and the other source's pending work is cancelled so late results cannot
 * overwrite the new list. Phone results are sorted and grouped under date headers on an IO thread,
 * then handed to appFileResult on the main thread. Checked files collect in mSelectedFileList, and
 * the complete button returns them in the result intent.
 */
package com.im.vt.ui.chat.file

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.common.util.Utils
import com.zenbetro.filepicker.SelectOptions
import com.zenbetro.filepicker.loader.EssMimeTypeCollection
import com.zenbetro.filepicker.model.EssFile
import com.framework.mvp.core.RequiresPresenter
import com.google.android.material.snackbar.Snackbar
import com.im.vt.app.App
import com.im.vt.ui.chat.attachment.FileAttachment
import com.im.vt.ui.chat.msg.MessageBuilder
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.utils.FileBrowserUtils
import com.luck.picture.lib.tools.SdkVersionUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@RequiresPresenter(value = FileChoosePresenter::class)
class FileChooseActivity : BaseNavigationBarActivity<FileChoosePresenter>(), EssMimeTypeCollection.EssMimeTypeCallbacks {

    private lateinit var recyclerView: RecyclerView
    /**
     * Phone-file loader that reports back through onFileLoad and onFileReset; it is created in
     * initView, paused when the app source is chosen and destroyed in onDestroy.
     */
    private val mMimeTypeCollection = EssMimeTypeCollection()
    /**
     * Upper bound on mSelectedFileList.size, checked before each new selection.
     */
    private val mMaxCount = 9
    /**
     * Selections from both sources together; appSelectList and phoneSelectList additionally record
     * which source each selected file came from.
     */
    private val mSelectedFileList = ArrayList<EssFile>()
    private lateinit var adapter: FileAdapter

    private lateinit var viewTitle: View
    private lateinit var viewTitleRoot: View
    private lateinit var tvTitle: TextView
    private lateinit var ivArrow: ImageView
    private lateinit var filePopWindow: FileFolderPopWindow
    /**
     * 0 means the app-file source and any other value the phone source; it starts at 0 because
     * initView loads app files first.
     */
    var currType: Int = 0
    var appSelectList: MutableList<EssFile> = mutableListOf()
    /**
     * When the phone list is reloaded, each loaded file contained in this list gets isChecked set
     * again before display.
     */
    var phoneSelectList: MutableList<EssFile> = mutableListOf()
    private var phoneDispose: Disposable? = null
    /**
     * When true, the source arrow is hidden and title clicks are ignored, so only the app-file
     * list is ever shown.
     */
    private var onlyApp = SdkVersionUtils.isR()

    override fun initView() {
        setLeftTitle(com.im.vt.R.string.dialog_cancel)
        setLeftTitleColor(com.im.vt.R.color.textPrimary)
        setRightTitle(com.im.vt.R.string.complete)
        setNavigationBarBgColor(com.im.vt.R.color.colorBgPage)
        setRightTitleEnable(false)
        hideBottomLine()
        recyclerView = findViewById(com.im.vt.R.id.recycler_view)
        ivArrow = findViewById(com.im.vt.R.id.ivArrow)
        viewTitleRoot = findViewById(com.im.vt.R.id.ll_title)
        viewTitle = findViewById(com.im.vt.R.id.ll_file_title)
        tvTitle = findViewById(com.im.vt.R.id.picture_title)
        if (onlyApp) {
            ivArrow.visibility = View.GONE
            val param: LinearLayout.LayoutParams = tvTitle.layoutParams as LinearLayout.LayoutParams
            // The 20dp right margin takes the place of the hidden arrow.
            param.rightMargin = QMUIDisplayHelper.dp2px(20)
            tvTitle.layoutParams = param
        }
        // Receives the chosen source type; the old rows are dropped before loading so stale
        // entries are not shown under the new title.
        filePopWindow = FileFolderPopWindow(this) {
            adapter.setNewData(emptyList())
            adapter.setEmptyView(com.im.vt.R.layout.loading_layout)
            currType = it
            if (currType == 0) {
                tvTitle.setText(com.im.vt.R.string.str_file_of_app)
                // Pausing the loader and disposing the grouping job keeps late phone results from
                // replacing the app list.
                mMimeTypeCollection.onPause()
                phoneDispose?.dispose()
                presenter.getAppFileList()
            } else {
                tvTitle.setText(com.im.vt.R.string.str_file_of_phone)
                getPhoneFileList()
            }

        }
        filePopWindow.setArrowImageView(ivArrow)
        // The first callback toggles selection, the second opens a preview by building a file
        // message for the item and passing its attachment.
        adapter = FileAdapter({ clickCheckBox(it) }, {
            val item: FileSection = adapter.data[it] as FileSection
            item.t?.let {
                val imMsg = MessageBuilder.createFileMessage(it)
                FileBrowserUtils.openFile(
                    this@FileChooseActivity,
                    null,
                    it.absolutePath,
                    imMsg.msgAttachment as FileAttachment,
                    false
                )
            }
        })
        recyclerView.adapter = adapter
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(com.im.vt.R.layout.loading_layout)
        // The collection is bound to this activity before any load can be requested.
        mMimeTypeCollection.onCreate(this, this)
        presenter.getAppFileList()
        viewTitle.setOnClickListener {
            if (onlyApp) {
                return@setOnClickListener
            }
            if (filePopWindow.isShowing) {
                filePopWindow.dismiss()
            } else {
                filePopWindow.showAsDropDown(viewTitleRoot)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1122 resets the file-browser flag on the app lifecycle callback.
        if (requestCode == 1122) {
            App.mApp.bmLifecycleActivityCallback.setFileBrowser(false)
        }
    }

    override fun onAddMiddleView(): View {
        val s = LayoutInflater.from(this).inflate(com.im.vt.R.layout.nav_file_choose_title, null)
        return s
    }

    /**
     * Nothing is cleared here; the list is replaced on the next result instead.
     */
    override fun onFileReset() {
    }

    override fun onFileLoad(essFileList: MutableList<EssFile>) {
        // Results that arrive while the app source is shown are dropped.
        if (currType == 0) {
            return
        }
        //处理列表加时间
        val itemObservable = Observable.create<List<FileSection>> { emitter ->
            val mTitles: MutableList<FileSection> = mutableListOf()
            var lastHeader: String? = null
            // Newest first, so files with the same date header are contiguous and each header
            // appears once.
            if (essFileList.size > 1) {
                essFileList.sortByDescending {
                    it.file.lastModified()
                }
            }
            for (file in essFileList) {
                if (phoneSelectList.contains(file)) {
                    file.isChecked = true
                }
                val fileDateHeader = FileChooseUtil.getFileDateHeader(file.file.lastModified())
                // A header row is inserted whenever the header string differs from the previous
                // file's; for headers A, A, B the rows become header A, file, file, header B,
                // file.
                if (lastHeader == null) {
                    mTitles.add(FileSection(true, fileDateHeader))
                    mTitles.add(FileSection(file))
                } else if (fileDateHeader != lastHeader) {
                    mTitles.add(FileSection(true, fileDateHeader))
                    mTitles.add(FileSection(file))
                } else {
                    mTitles.add(FileSection(file))
                }
                lastHeader = fileDateHeader
            }
            // Emits one list with no completion; phoneDispose keeps the subscription so it can be
            // cancelled.
            emitter.onNext(mTitles)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        phoneDispose = itemObservable.subscribe {
            appFileResult(it)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(com.im.vt.R.layout.activity_file_choose, null)
    }

    /**
     * Toggles the file at an adapter position, updating the combined list and the list of the
     * current source.
     */
    private fun clickCheckBox(position: Int) {
        val file = adapter.data[position] as FileSection
        file.t?.let {
            if (it.isChecked) {
                mSelectedFileList.remove(it)
                if (currType == 0) {
                    appSelectList.remove(it)
                } else {
                    phoneSelectList.remove(it)
                }
                (adapter.data[position] as FileSection).t.isChecked = !it.isChecked
                adapter.notifyDataSetChanged()
            } else {
                // 30 MB limit per file
                if (it.fileSize > 31457280L) {
                    Utils.toast(com.im.vt.R.string.str_send_file_big)
                    return
                }
                // With nine files already selected, a snack bar is shown and nothing is added.
                if (mSelectedFileList.size >= mMaxCount) {
                    val format = String.format(
                        getString(com.im.vt.R.string.str_send_file_max),
                        SelectOptions.getInstance().maxCount
                    )
                    Snackbar.make(recyclerView, format, Snackbar.LENGTH_SHORT).show()
                    return
                }
                mSelectedFileList.add(it)
                if (currType == 0) {
                    appSelectList.add(it)
                } else {
                    phoneSelectList.add(it)
                }
                (adapter.data[position] as FileSection).t.isChecked = !it.isChecked
                adapter.notifyDataSetChanged()
            }
        }
        // Complete is enabled only while at least one file is selected.
        setRightTitleEnable(mSelectedFileList.isNotEmpty())
    }

    private fun getPhoneFileList() {
        // The app-directory scan and both pending loads are cancelled first, so only the newly
        // requested list reaches the adapter.
        phoneDispose?.dispose()
        // Cancels the presenter's app-directory task as well as its disposable.
        presenter.appTask?.cancel(true)
        presenter.dispose?.dispose()
        mMimeTypeCollection.load(
            "5",
            SelectOptions.getInstance().sortType,
            5
        )
    }

    override fun onRightClick() {
        if (mSelectedFileList.isEmpty()) {
            return
        }
        // Copied into an ArrayList because the extra requires one.
        setIntentResult(mSelectedFileList.toCollection(ArrayList()))
    }

    private fun setIntentResult(result: ArrayList<EssFile>) {
        val intent = Intent()
        intent.putParcelableArrayListExtra("extra_result_selection", result)
        setResult(RESULT_OK, intent)
        // Leaves the screen with the result already set, so the caller receives RESULT_OK.
        onBackPressed()
    }

    /**
     * Replaces all rows; the loading view is swapped for the no-data view only when the list is
     * empty.
     */
    fun appFileResult(list: List<FileSection>) {
        adapter.setNewData(list)
        if (list.isEmpty()) {
            adapter.setEmptyView(com.im.vt.R.layout.page_no_data)
        }
    }

    override fun onDestroy() {
        // Pending work is cancelled before super.onDestroy so no result reaches the adapter
        // afterwards.
        presenter.dispose?.dispose()
        phoneDispose?.dispose()
        mMimeTypeCollection.onDestroy()
        super.onDestroy()
    }
}
