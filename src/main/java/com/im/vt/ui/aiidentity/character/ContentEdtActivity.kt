/*
 * Runs a one-field text editor that is opened for a result. startActivity passes a title, the
 * starting text and an optional tag under REQUEST_CODE 100. initView fills the field and a length
 * counter, then opens the keyboard. Save returns the edited text under RESULT_OK and echoes the
 * tag back unchanged, so the caller can tell which value came back. initView relies on bind, which
 * is set only in onCreateView.
 */
package com.im.vt.ui.aiidentity.character

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityContentEdtBinding
import com.im.vt.model.helper.SensitiveWordHelper
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.qmuiteam.qmui.util.QMUIKeyboardHelper

class ContentEdtActivity : BaseNavigationBarActivity<BasePresenter<Any>>() {
    companion object {
        const val REQUEST_CODE = 100
        fun startActivity(context: Activity, title: String, data: String, tag: String? = null) {
            val intent = Intent(context, ContentEdtActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("data", data)
            intent.putExtra("tag", tag)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private lateinit var bind: ActivityContentEdtBinding
    /**
     * This holds the caller's tag for the whole visit so that onRightClick can return it.
     */
    private var tag: String? = null
    override fun initView() {
        super.initView()
        setLeftDrawable(R.drawable.ic_back_white)
        hideBottomLine()
        setRightTitle(getString(R.string.save))
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_1b1b1b)
        ImmersionBar.with(this).barColor(R.color.color_1b1b1b).init()
        intent?.let {
            tag = it.getStringExtra("tag")
            setTitle(it.getStringExtra("title") ?: "")
            val data = it.getStringExtra("data") ?: ""
            bind.edtText.setText(data)
            // The counter shows the current length over a fixed 30. A starting text of "hello"
            // shows "5/30"; the 30 is only text in the format.
            bind.counterTv.text = String.format(
                "%s/30",
                data.length
            )
        }
        bind.edtText.setBackgroundResource(R.drawable.shape_1b1b1b_5dp)
        bind.edtText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // This recounts after every edit. If s is null, the count is formatted as "null".
                bind.counterTv.text = String.format(
                    "%s/30",
                    s?.length
                )
            }

        })
        QMUIKeyboardHelper.showKeyboard(bind.edtText, true)
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.activity_content_edt, null)
        bind = ActivityContentEdtBinding.bind(view)
        return view
    }

    override fun onRightClick() {
        super.onRightClick()
        val str = bind.edtText.text.toString()
        // When handleSensitiveWord returns true, saving stops here and the screen stays open with
        // no result set.
        if(SensitiveWordHelper.handleSensitiveWord(str))
            return
        val intent = Intent()
        // The tag extra is added only when one was supplied, so an untagged launch returns only
        // "data".
        if (tag != null)
            intent.putExtra("tag", tag)
        intent.putExtra("data", str)
        setResult(RESULT_OK, intent)
        finish()
    }
}
