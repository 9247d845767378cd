/*
 * Shows a list of web apps as service entries and opens a tapped entry in CommonWebViewActivity.
 * initData asks the presenter for the list. The list comes back through recommendListResult, which
 * replaces the adapter's data.
 */
package com.im.vt.ui.mine.program

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.im.vt.R
import com.im.vt.model.entity.WebApp
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.ui.web.CommonWebViewActivity
import com.framework.mvp.core.RequiresPresenter

@RequiresPresenter(ServicePresenter::class)
class ServiceActivity : BaseNavigationBarActivity<ServicePresenter>() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Assigned in initView; recommendListResult reads it, so initView has to run before the result
     * arrives.
     */
    private lateinit var adapter: ServiceAdapter

    override fun initData() {
        presenter.getRecommendList()
    }

    override fun onCreateView(savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.activity_service, null)
    }

    override fun initView() {
        setLeftDrawable(R.drawable.ic_back_black)
        setTitle(getString(R.string.mine_service))
        hideBottomLine()

        recyclerView = findViewById(R.id.recycler_view)
        adapter = ServiceAdapter()
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // A missing item or an empty url makes the tap do nothing.
            if (item != null && !TextUtils.isEmpty(item.url)) {
                CommonWebViewActivity.startCommonWebViewActivity(item, this)
            }
        }
    }

    fun recommendListResult(dataList: List<WebApp>) {
        adapter.setNewData(dataList)
    }

}
