/*
 * Shows one category of picture styles in a list, taking the category number from the "type"
 * argument that newInstance stores. initView wires up the adapter and click handling, and initData
 * asks the presenter for that type's styles. A tap keeps a single style selected in this list and
 * forwards it to the parent SelectStyleFragment. The parent can call refreshChecked to clear this
 * list's mark when a different style is chosen.
 */
package com.im.vt.ui.aiidentity.picture

import android.os.Bundle
import android.view.View
import com.common.component.easyrecycleview.decoration.SpaceDecoration
import com.common.util.Utils
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentAppearanceBinding

@RequiresPresenter(AppearancePresenter::class)
class AppearanceFragment : BaseFragment<AppearancePresenter>() {
    private var type = 1
    lateinit var binding: FragmentAppearanceBinding
    lateinit var bgAdapter: AppearanceAdapter

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_appearance
    }

    companion object {
        fun newInstance(type: Int): AppearanceFragment {
            val fragment = AppearanceFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(view: View) {
        // Without arguments the type falls back to 1.
        type = arguments?.getInt("type") ?: 1
        binding = FragmentAppearanceBinding.bind(view)
        bgAdapter = AppearanceAdapter()
        binding.recycler.adapter = bgAdapter
        binding.recycler.addItemDecoration(SpaceDecoration(Utils.dip2px(12F)))
        // Every flag is cleared before the tapped row is set, so at most one row stays selected.
        // The parent fragment must be a SelectStyleFragment, or the cast throws.
        bgAdapter.setOnItemClickListener { adapter, _, position ->
            bgAdapter.data.forEach {
                it.isSelected = false
            }
            val data = adapter.getItem(position) as PictureStyle
            data.isSelected = true
            adapter.notifyDataSetChanged()
            (parentFragment as SelectStyleFragment).checkStyle(data)
        }

    }

    override fun loadData() {
    }

    override fun initData() {
        presenter.getPictureTypes(type) {
            bgAdapter.setNewData(it)
        }
    }


    /**
     * Clears and redraws only when the selected row differs from pictureStyle, compared with
     * equals. If no row is selected, nothing changes.
     */
    fun refreshChecked(pictureStyle: PictureStyle) {
        bgAdapter.data
            .firstOrNull { it.isSelected }
            ?.let {
                if (it != pictureStyle) {
                    it.isSelected = false
                    bgAdapter.notifyDataSetChanged()
                }
            }
    }
}
