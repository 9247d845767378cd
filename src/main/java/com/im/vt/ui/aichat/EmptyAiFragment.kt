/*
 * Placeholder screen that shows exactly one of three states: no data, loading or load failed. The
 * host switches states by calling noData, loading or loadFailed. Each call is ignored until
 * initView has bound the views. Retry and refresh both switch to loading and ask the host
 * NewMainActivity to refresh.
 */
package com.im.vt.ui.aichat

import android.view.View
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentEmptyAiBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.newmain.NewMainActivity

class EmptyAiFragment : BaseFragment<BasePresenter<Any>>() {

    lateinit var binding: FragmentEmptyAiBinding
    override fun getFragmentLayout()=R.layout.fragment_empty_ai

    override fun initView(view: View) {
        binding= FragmentEmptyAiBinding.bind(view)
        binding.tvRetry.clickNoRepeat {
            refreshAi()
        }
        binding.tvRefresh.clickNoRepeat {
            refreshAi()
        }
    }

    /**
     * The cast requires the fragment to be attached to a NewMainActivity.
     */
    private fun refreshAi() {
        loading()
        (activity as NewMainActivity).refreshAi()
    }

    override fun loadData() {

    }
    fun loadFailed(){
        // A call made before initView is dropped rather than throwing on the unset lateinit
        // binding, and the state is not remembered.
        if (this::binding.isInitialized){

            binding.noData.visibility=View.GONE
            binding.llLoading.visibility=View.GONE
            binding.llLoadFailed.visibility=View.VISIBLE
        }
    }
    fun loading(){
        if (this::binding.isInitialized){

            binding.noData.visibility=View.GONE
            binding.llLoading.visibility=View.VISIBLE
            binding.llLoadFailed.visibility=View.GONE
        }
    }
    fun noData(){
        if (this::binding.isInitialized){

            binding.noData.visibility=View.VISIBLE
            binding.llLoading.visibility=View.GONE
            binding.llLoadFailed.visibility=View.GONE
        }
    }
    companion object {
        fun newInstance(): EmptyAiFragment {
            return EmptyAiFragment()
        }
    }
}
