/*
 * Shows a month-by-month calendar of one conversation, in which tapping a day opens the chat at a
 * message from that day. onCreate inflates the layout and sizes the status bar spacer. It then
 * runs initView, initListener and initData in that order, because the listener setup needs the
 * adapter that initView creates. initData asks DateSearchPresenter for the months, which returns
 * them through onDateMsg. The conversation id comes from the intent extra that startActivity puts
 * in.
 */
package com.im.vt.ui.search.date

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.common.util.log.LogUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityDateSearchBinding
import com.im.vt.manager.SessionManager
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.discoverynew.clickNoRepeat

@RequiresPresenter(DateSearchPresenter::class)
class DateSearchActivity : BaseActivity<DateSearchPresenter>() {
    private lateinit var bind: ActivityDateSearchBinding
    private lateinit var conversationId: String
    /**
     * Created in initView, so initListener must not run before it.
     */
    private lateinit var mAdapter: DateSearchAdapter

    private fun initData() {
        presenter.queryDateMsg(conversationId)
    }

    private fun initListener() {
        bind.ivBack.clickNoRepeat {
            finish()
        }
        mAdapter.setDayClickListener {
            LogUtil.d(it.toString())
            // Days without a stored message have a null msg, so tapping them does nothing.
            it.msg?.run {
                //获取会话对象
                val session = SessionManager.getSession(this@DateSearchActivity.conversationId)
                NavigatorUtil.toStandardMessageActivity(
                    this@DateSearchActivity,
                    session,
                    this.sequence
                )
            }
        }
    }

    private fun initView() {
        // A missing extra leaves the id as an empty string rather than failing here.
        conversationId = intent.getStringExtra("conversationId") ?: ""

        mAdapter = DateSearchAdapter()
        bind.recycler.adapter = mAdapter

        // The empty view is inflated against the recycler for its layout params but not attached,
        // because the adapter shows it only when it has no data.
        val inflate = layoutInflater.inflate(R.layout.base_view_empty, bind.recycler, false)
        mAdapter.emptyView = inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityDateSearchBinding.inflate(layoutInflater)
        setContentView(bind.root)
        ImmersionBar.with(this).transparentBar().fitsSystemWindows(false).init()
        //修改状态栏高度
        bind.statusBar.layoutParams = bind.statusBar.layoutParams.apply {
            height = ImmersionBar.getStatusBarHeight(this@DateSearchActivity)
        }
        initView()
        initListener()
        initData()
    }

    fun onDateMsg(dataList: List<MonthData>) {
        mAdapter.setNewData(dataList)
    }

    companion object {
        fun startActivity(context: Context, conversationId: String) {
            val intent = Intent(context, DateSearchActivity::class.java)
            intent.putExtra("conversationId", conversationId)
            context.startActivity(intent)
        }
    }
}
