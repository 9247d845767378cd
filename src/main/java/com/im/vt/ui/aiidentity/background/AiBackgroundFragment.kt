/*
 * Lists the AI backgrounds and lets the user pick and save one. The presenter fills the adapter in
 * initData. Tapping an entry makes it the only selected one, keeps it in curAiBg and posts it as
 * "switch_ai_bg". Done hands curAiBg to the presenter, whose onSaved callback recomputes the
 * button from the cached identity.
 */
package com.im.vt.ui.aiidentity.background

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentAiBackgroundBinding
import com.im.vt.db.VtUserCache
import com.im.vt.ui.discoverynew.clickNoRepeat

@RequiresPresenter(AiBackgroundPresenter::class)
class AiBackgroundFragment : BaseFragment<AiBackgroundPresenter>() {

    lateinit var binding: FragmentAiBackgroundBinding
    lateinit var bgAdapter: AiBackgroundAdapter
    lateinit var curAiBg: AiBg

    companion object {
        fun newInstance(): AiBackgroundFragment {
            val fragment = AiBackgroundFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_ai_background
    }

    override fun initData() {
        presenter.queryAiBackgrounds {
            bgAdapter.setNewData(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(view: View) {
        binding = FragmentAiBackgroundBinding.bind(view)
        bgAdapter = AiBackgroundAdapter()
        binding.recycler.adapter = bgAdapter
        // Clearing every flag first leaves at most one entry selected, and the full refresh
        // repaints both the old and the new highlight.
        bgAdapter.setOnItemClickListener { adapter, view, position ->
            for (aiBg in bgAdapter.data) {
                aiBg.isSelected = false
            }
            val aiBg: AiBg =  adapter.getItem(position) as AiBg
            aiBg.isSelected = true
            curAiBg = aiBg
            adapter.notifyDataSetChanged()
            EventBusUtil.post("switch_ai_bg", aiBg)
            updateDoneState()
        }
        binding.tvDone.clickNoRepeat {
            // If nothing has been tapped yet, curAiBg is unset, so the save is skipped.
            if (!this::curAiBg.isInitialized) return@clickNoRepeat
            presenter.saveAiBackground(curAiBg)
        }
    }

    fun onSaved() {
        updateDoneState()
    }

    private fun updateDoneState() {
        val savedAiBg = VtUserCache.getInstance().aiIdentity.aiBg
        // Done is disabled only when the current entry is already the saved one. For example, a
        // saved id 3 with saved true and curAiBg id 3 disables it, and picking id 5 enables it
        // again.
        binding.tvDone.isEnabled = savedAiBg == null || !savedAiBg.saved || savedAiBg.id != curAiBg.id
    }

    override fun loadData() {

    }


}
