/*
 * Runs a message search inside one conversation. Every edit of the search box sends the
 * conversation id and the current text to the presenter, and onSearch takes the key and the
 * results to refresh the list and the empty view. initView must run before initListener, because
 * the listeners use the lateinit adapter and the conversation id that initView sets. Tapping a
 * result opens that conversation's message screen at the hit's sequenc value. The date button
 * opens a date search for the same conversation.
 */
package com.im.vt.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivitySearchListBinding
import com.im.vt.databinding.SearchViewEmptyBinding
import com.im.vt.manager.SessionManager
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.search.date.DateSearchActivity
import com.im.vt.utils.ClickUtils

@RequiresPresenter(SearchMsgInChatActivityPresenter::class)
class SearchMsgInChatActivity : BaseActivity<SearchMsgInChatActivityPresenter>() {

    private lateinit var bind: ActivitySearchListBinding
    private lateinit var msgAdapter: SearchMsgAdapter
    private lateinit var conversationId: String
    private lateinit var emptyBind:SearchViewEmptyBinding
    companion object {
        @JvmStatic
        fun startSearchMsgInChatActivity(context: Activity, conversationId: String?) {
            val intent = Intent(context, SearchMsgInChatActivity::class.java)
            intent.putExtra("conversationId", conversationId)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivitySearchListBinding.inflate(layoutInflater)
        setContentView(bind.root)
        ImmersionBar.with(this)
            .transparentBar()
            .fitsSystemWindows(false)
            .init()
        // The bar is transparent and the window does not fit system windows, so the content starts
        // under the status bar; sizing this spacer to the status bar height keeps the search view
        // below it.
        val lp = bind.statusBar.layoutParams
        lp.height = ImmersionBar.getStatusBarHeight(this)
        bind.statusBar.layoutParams = lp
        initView()
        initListener()
    }

    private fun initListener() {
        bind.searchView.tvCancelSearch.clickNoRepeat {
            finish()
        }
        bind.searchView.ivClearText.clickNoRepeat {
            // Clearing the text also fires afterTextChanged, so the presenter is asked to search
            // with an empty key.
            bind.searchView.edtSearch.setText("")
        }
        bind.searchView.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val keyWords = s.toString()
                presenter.search(conversationId, keyWords)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        msgAdapter.setOnItemClickListener { _, view, position ->
            if (ClickUtils.isFastDoubleClick(view.id, 1000)) {
                return@setOnItemClickListener
            }
            val msg = msgAdapter.getItem(position)
            val chatInfo = SessionManager.getSession(conversationId)
            NavigatorUtil.toMessageActivity(
                    this,
                    chatInfo,
                    msg!!.sequenc
            )
        }
        bind.dateSearch.clickNoRepeat {
            DateSearchActivity.startActivity(this,conversationId)
        }
        bind.picSearch.clickNoRepeat {
        }
        bind.fileSearch.clickNoRepeat {
        }
        bind.linkSearch.clickNoRepeat {
        }
    }

    private fun initView() {
        conversationId = intent.getStringExtra("conversationId")?:""
        emptyBind = SearchViewEmptyBinding.inflate(layoutInflater)
        msgAdapter = SearchMsgAdapter()
        msgAdapter.setEmptyView(emptyBind.root)
        bind.recycler.adapter = msgAdapter
    }

    /**
     * With an empty key the no-result hint stays hidden. Otherwise it shows only when the list is
     * empty: for example, key "hi" with no hits shows the formatted search_no_find text. The
     * adapter displays the empty view whenever the new data is empty.
     */
    fun onSearch(key: String, dataList: List<SearchMsgInfo>) {
        if (TextUtils.isEmpty(key)) {
            emptyBind.tvSearch.visibility = View.GONE
        } else {
            emptyBind.tvSearch.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
            emptyBind.tvSearch.text = getString(R.string.search_no_find, key)
        }
        msgAdapter.setNewData(dataList)
    }
}
