/*
 * Shows a job search screen. The fragment styles the status bar, opens the keyboard on the search
 * field and passes every text change to SearchJobPresenter.search. The presenter calls back into
 * onSearch with the keyword and the matching SearchJob list. Tapping a result opens
 * JobDetailsActivity with that item's space and job.
 */
package com.im.vt.ui.job

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.FragmentSearchJobBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ClickUtils
import com.qmuiteam.qmui.util.QMUIKeyboardHelper

@RequiresPresenter(SearchJobPresenter::class)
class SearchJobFragment : BaseFragment<SearchJobPresenter>() {

    private lateinit var bind: FragmentSearchJobBinding

    private lateinit var jobAdapter: SearchJobAdapter

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_search_job
    }

    override fun initView(view: View) {
        ImmersionBar.with(this)
            .barColor(R.color.color_111111)
            .statusBarDarkFont(false)
            .init()
        bind = FragmentSearchJobBinding.bind(view)
        // The status-bar placeholder inside the search view is sized to the real status bar
        // height, so the search bar starts below it.
        val params = bind.searchView.statusBar.layoutParams
        params.height = ImmersionBar.getStatusBarHeight(this)
        bind.searchView.statusBar.layoutParams = params

        jobAdapter = SearchJobAdapter()
        bind.recycler.adapter = jobAdapter
        jobAdapter.setEmptyView(R.layout.page_no_data, bind.recycler)
        // The empty page stays off until onSearch sees a non-blank keyword, so no "no data" page
        // shows before the first search.
        jobAdapter.isUseEmpty(false)

        QMUIKeyboardHelper.showKeyboard(bind.searchView.edtSearch, true)
        // Listeners are attached last because they read bind and jobAdapter, which must already be
        // set.
        initListener()
    }

    private fun initListener() {
        bind.searchView.tvCancelSearch.clickNoRepeat {
            parentFragmentManager.popBackStack()
        }
        bind.searchView.ivClearText.clickNoRepeat {
            // Clearing the text fires afterTextChanged with an empty string, so the presenter
            // resets the list to empty.
            bind.searchView.edtSearch.setText("")
        }
        bind.searchView.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                presenter.search(text)
            }

        })
        jobAdapter.setOnItemClickListener { adapter, view, position ->
            if (ClickUtils.isFastDoubleClick(view.id, 1000))
                return@setOnItemClickListener
            val data = adapter.getItem(position) as SearchJob
            JobDetailsActivity.startActivity(requireContext(), data.space, data.job)
        }
    }

    override fun loadData() {
    }

    companion object {
        fun newInstance(): SearchJobFragment {
            return SearchJobFragment()
        }
    }

    fun onSearch(keyword: String, items: List<SearchJob>) {
        // For example, the keyword "" gives isUseEmpty(false) and an empty list, while "abc" with
        // no items shows the no-data page.
        jobAdapter.isUseEmpty(keyword.isBlank().not())
        jobAdapter.setNewData(items)
    }

}
