/*
 * Shows the screen for creating a space from a template. initData asks CreateSpacePresenter for
 * all templates keyed by id and keeps them in templateMap, which stays empty until that callback
 * runs. From that map, one default template fills the custom space card and the rest fill the list
 * adapter. Clicking the card or a list item opens CreatePreviewSpaceActivity with that template,
 * and the preview link opens PreviewSpaceActivity with every template. The other two links post an
 * event and close this screen, or open JoinSpaceActivity.
 */
package com.im.vt.ui.space.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.common.component.easyrecycleview.decoration.SpaceDecoration
import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityCreateSpaceBinding
import com.im.vt.statistics.UmEventReport
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.space.join.JoinSpaceActivity
import com.im.vt.utils.ClickUtils

@RequiresPresenter(CreateSpacePresenter::class)
class CreateSpaceActivity : NavigationBarActivity<CreateSpacePresenter>() {

    lateinit var binding: ActivityCreateSpaceBinding

    companion object {
        fun startActivity(context: Activity) {
            // Inside the companion, hashCode() is the companion object's hash, so every call
            // shares one debounce key and a quick second launch from anywhere is dropped.
            if (ClickUtils.isFastDoubleClick(hashCode())) {
                return
            }
            context.startActivity(Intent(context, CreateSpaceActivity::class.java))
        }
    }

    private lateinit var adapter: SpaceTemplateAdapter
    /**
     * Replaced as a whole by the presenter callback. Until then it is empty, so the card and the
     * preview link do nothing.
     */
    private var templateMap=mapOf<Long, SpaceTemplate>()

    override fun onCreateView(savedInstanceState: Bundle?) = ActivityCreateSpaceBinding.inflate(layoutInflater).let {
        binding = it
        it.root
    }

    // Templates 1, 6 and 11 are shown in the custom space card instead of the list
    private fun getDefaultTemplate() = templateMap[1L] ?: templateMap[6L]?: templateMap[11L]


    /**
     * Any template with one of these ids is kept out of the list even when it is not the one shown
     * in the card. For example, if both 1 and 6 exist, the card shows 1 and template 6 appears
     * nowhere.
     */
    private fun isDefaultTemplate(templateId:Long)  = templateId ==1L || templateId==6L || templateId==11L

    override fun initView() {
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        setTitle(R.string.create_my_space)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
        adapter = SpaceTemplateAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpaceDecoration(Utils.dip2px(10f)).apply {
            setPaddingStart(false)
            setPaddingEdgeSide(false)
        })

    }

    override fun initData() {
        presenter.querySpaceTemplates {
            templateMap=it
            // The card stays hidden unless at least one default id is present in the result.
            getDefaultTemplate()?.let {
                binding.customSpaceView.root.visibility= View.VISIBLE
                binding.customSpaceView.tvName.text=it.templateName
                binding.customSpaceView.tvDesc.text=it.description

                Glide.with(this)
                    .load(it.icon)
                    .placeholder(R.drawable.ic_command)
                    .error(R.drawable.ic_command)
                    .into(binding.customSpaceView.ivIcon)
            }
            // For ids {11, 3, 1, 7}, the card shows 1 and the list becomes [3, 7] in ascending id
            // order.
            adapter.setNewData(templateMap.filter { pair-> !isDefaultTemplate(pair.key)}.values.sortedBy { e -> e.templateId }.toList())
        }
    }

    override fun initListener() {
        binding.tvTemplatePreview.clickNoRepeat {
            // Unlike the list, the preview includes the default templates, sorted by id.
            val list=templateMap.values.sortedBy { it.templateId }.toList()
            if (list.isNotEmpty()){
                PreviewSpaceActivity.startActivity(this,list)
            }
        }
        binding.tvJoinSpace.clickNoRepeat {
            EventBusUtil.post("open_public_space")
            // Closes this screen straight after posting, so whatever receives the event acts once
            // the user is back on the previous screen.
            finish()
        }
        binding.tvLinkJoinSpace.clickNoRepeat {
            JoinSpaceActivity.startActivity(this)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val template=adapter.getItem(position) as SpaceTemplate
            UmEventReport.run { reportClickSpaceTemplate(template.templateId) }
            CreatePreviewSpaceActivity.startActivity(this,template)
        }
        binding.customSpaceView.root.clickNoRepeat {
            // Reads templateMap at click time, so the card always opens the template it currently
            // shows.
            getDefaultTemplate()?.let {
                UmEventReport.run { reportClickSpaceTemplate(it.templateId) }
                CreatePreviewSpaceActivity.startActivity(this,it)
            }
        }
    }


}
