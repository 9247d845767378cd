/*
 * Shows a read-only preview of a space template: newInstance packs the template into the
 * fragment's arguments, and initView unpacks it, fills in the template name, description and a
 * space title built from the cached user's last name, then lists the template's rooms.
 */
package com.im.vt.ui.space.create

import android.os.Bundle
import android.view.View
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentPreviewSpaceBinding
import com.im.vt.db.VtUserCache

class PreviewSpaceFragment : BaseFragment<BasePresenter<Any?>?>() {
    private lateinit var template: SpaceTemplate
    lateinit var binding: FragmentPreviewSpaceBinding
    private lateinit var adapter: TemplateRoomAdapter

    companion object {
        /**
         * Stores the template under the "template" key, which initView reads back, so the two keys
         * must stay identical.
         */
        fun newInstance(template: SpaceTemplate):PreviewSpaceFragment{
            val fragment = PreviewSpaceFragment()
            val args = Bundle()
            args.putSerializable("template",template)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_preview_space
    }

    override fun initView(view: View) {
        binding = FragmentPreviewSpaceBinding.bind(view)
        // requireArguments throws if no arguments were set, so the fragment must be created
        // through newInstance.
        template = requireArguments().getSerializable("template") as SpaceTemplate
        binding.tvTemplateName.setText(template.templateName)
        binding.tvTemplateTips.setText(template.description)

        val name = VtUserCache.getInstance().vtUser.lastName
        binding.tvSpaceName.setText(getString(R.string.who_space, name))
        adapter = TemplateRoomAdapter()
        binding.recycler.adapter = adapter
        adapter.setNewData(template.templateRooms)
    }

    override fun loadData() {
    }

    override fun initData() {
    }


}
