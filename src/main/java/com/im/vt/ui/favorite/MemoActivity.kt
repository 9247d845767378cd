/*
 * Edits a memo as HTML in a rich text editor, with toolbar buttons for undo, redo, bullets and
 * numbering. Leaving the screen saves the memo through the presenter when it has real content. A
 * memo that already has a favorite id is modified in place, and the screen waits for modifyRes to
 * close it. A new memo is added as a note message, and the screen closes at once. The shared
 * shouldSave flag is cleared by sharing or by a confirmed delete, so that back navigation does not
 * store the memo again.
 */
package com.im.vt.ui.favorite

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.permission.DialogManager
import com.im.vt.ui.chat.msg.MessageBuilder
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.forward.MsgForwardActivity
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.utils.richeditor.RichEditor

/**
 * The presenter given here supplies modifyFavorite, addFavoriete and deleteFavorite, which this
 * screen calls.
 */
@RequiresPresenter(MemorandumActivityPresenter::class)
class MemoActivity : BaseNavigationBarActivity<MemorandumActivityPresenter>() {

    private lateinit var richEditor: RichEditor
    private lateinit var mViewMore: View
    private lateinit var mViewRescind: View
    private lateinit var mViewReversRescind: View
    private lateinit var mViewSortUl: View
    private lateinit var mViewSortOl: View
    private lateinit var mViewMoreCheck: View
    private lateinit var mMbvBottomView: View

    /**
     * A result with request code 1003 sets this back to true after sharing has cleared it.
     */
    private var shouldSave = true
    /**
     * A value of -1 for this field or for favoriteId means there is no stored favorite, so
     * onBackPressed takes the add path.
     */
    private var memoPosition = -1
    private var favoriteId = -1L

    companion object {
        /**
         * Passes position, favoriteId and the HTML as extras, which onCreate reads back; a plain
         * startActivity returns no result to the caller.
         */
        fun startMemoActivity(context: Activity, position: Int, favoriteId: Long, content: String) {
            val intent = Intent()
            intent.putExtra("position", position)
            intent.putExtra("favoriteId", favoriteId)
            intent.putExtra("data", content)
            intent.setClass(context, MemoActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Strips list tags so that a body such as "<ul><li></li></ul>" counts as blank. Callers first
     * remove &nbsp;, <br> and spaces.
     */
    private fun checkContentNotBlank(content: String): Boolean {
        return content.replace("<ul>", "")
            .replace("</ul>", "")
            .replace("<li>", "")
            .replace("</li>", "")
            .replace("<ol>", "")
            .replace("</ol>", "")
            .isNotBlank()
    }

    override fun initView() {
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        ImmersionBar.with(this).barColor(R.color.colorBgDarkPage).init()
        richEditor = findViewById(R.id.rich_editor)
        mViewMore = findViewById(R.id.fl_more)
        mViewMoreCheck = findViewById(R.id.v_more_check)
        mViewRescind = findViewById(R.id.fl_rescind)
        mViewReversRescind = findViewById(R.id.fl_revers_rescind)
        mMbvBottomView = findViewById(R.id.cl_bottom_view)
        mViewSortUl = findViewById(R.id.ll_sort_ul)
        mViewSortOl = findViewById(R.id.ll_sort_ol)
        // Toggles the formatting bar: a visible bar is hidden together with its check indicator,
        // and a hidden bar is shown with it.
        mViewMore.setOnClickListener {
            hideBottom(mMbvBottomView.visibility == View.VISIBLE)
        }
        mViewRescind.setOnClickListener {
            richEditor.undo()
        }
        mViewReversRescind.setOnClickListener {
            richEditor.redo()
        }
        mViewSortUl.setOnClickListener {
            richEditor.setBullets()
        }
        mViewSortOl.setOnClickListener {
            richEditor.setNumbers()
        }
    }

    /**
     * A null result only dismisses the progress dialog. False also shows a failure toast, and
     * either boolean closes the screen.
     */
    fun modifyRes(success: Boolean?) {
        expansion?.dismissProgressDialog()
        success?.let {
            if(!it){
                Utils.toast(R.string.str_modify_failed)
            }
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Re-enables save-on-back, undoing the flag that sharing clears.
        if (requestCode == 1003) {
            shouldSave = true
        }
    }

    override fun onBackPressed() {
        // Saves only while shouldSave holds and the editor's HTML is non-empty and non-blank after
        // stripping; every other case falls through to the default back handling.
        if (shouldSave && !TextUtils.isEmpty(richEditor.html)) {
            if (checkContentNotBlank(richEditor.html.replace("&nbsp;", "").replace("<br>", "").replace(" ", ""))) {
                // Both conditions must hold, e.g. position 2 with id 15; position 2 with id -1
                // still adds a new note.
                if (memoPosition > -1 && favoriteId > 0) {
                    // This path does not call super, so the screen stays open until modifyRes
                    // finishes it.
                    expansion.showProgressDialog(getString(R.string.modifying_info))
                    presenter.modifyFavorite(memoPosition, favoriteId, richEditor.html)
                } else {
                    val message = MessageBuilder.createNoteMessage(richEditor.html)
                    presenter.addFavoriete(message)
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLeftDrawable(R.drawable.ic_back_white)//设置左侧按钮图标
        setRightDrawable(R.drawable.ic_more_menu)

        setTitle(getString(R.string.memorandum))//设置标题
        setTitleViewColor(R.color.white)
        hideBottomLine()

        // When the extras are absent, these defaults of -1 keep a fresh memo on the add path.
        memoPosition = intent.getIntExtra("position", -1)
        favoriteId = intent.getLongExtra("favoriteId", -1)
        val data = intent.getStringExtra("data")

        richEditor.run {
            setEditorBackgroundColor(getColor(R.color.colorBgDarkPage))
            setEditorFontColor(Color.parseColor("#D2D2D2"))
            setPadding(20, 20, 20, 20)
            setPlaceholder(getString(R.string.take_note_save_content))
            // Any edit hides the formatting bar.
            setOnTextChangeListener {
                hideBottom(true)
            }
        }
        // Missing or empty content leaves the editor blank, showing its placeholder.
        if (!TextUtils.isEmpty(data)) {
            richEditor.setHtml(data)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.activity_memo, null)
    }

    override fun onLeftCLick() {
        onBackPressed()
    }

    override fun onRightClick() {
        showShareDialog()
    }

    private fun showShareDialog() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialog.setContentView(R.layout.dialog_bottom_menu)
        dialog.setCancelable(true)
        val share = dialog.findViewById<TextView>(R.id.tv_share)
        val del = dialog.findViewById<TextView>(R.id.tv_del)
        val cancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        // The !! calls require dialog_bottom_menu to contain tv_share, tv_del and tv_cancel.
        share!!.setOnClickListener {
            dialog.dismiss()
            if (!TextUtils.isEmpty(richEditor.html)) {
                if (checkContentNotBlank(richEditor.html.replace("&nbsp;", "").replace("<br>", "").replace(" ", ""))) {
                    // Only non-blank content is forwarded, and save-on-back is turned off so that
                    // returning does not store the memo.
                    shouldSave = false
                    MsgForwardActivity.startActivity(this@MemoActivity, richEditor.html, MsgType.note.value)
                }
            }
        }
        del!!.setOnClickListener {
            dialog.dismiss()
            // The flag is cleared only after the user confirms the delete.
            DialogManager.showBottomDialog(this, getString(R.string.str_del_tip), { _ ->
                shouldSave = false
                // A memo without a stored favorite id simply closes; because shouldSave is already
                // false, nothing gets added.
                if (favoriteId > 0) {
                    presenter.deleteFavorite(memoPosition, favoriteId)
                } else {
                    finish()
                }
            }, null)
        }
        cancel!!.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun hideBottom(hide: Boolean) {
        // The check indicator copies the bar's visibility, so this method always shows or hides
        // both together.
        mMbvBottomView.visibility = if (hide) View.GONE else View.VISIBLE
        mViewMoreCheck.visibility = mMbvBottomView.visibility
    }
}
