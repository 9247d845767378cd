/*
 * Lets the user pick at most one space classification from a sectioned list and returns it to the
 * caller. The presenter loads the grouped sections, and initData marks the entry whose id matches
 * the classifyId extra. Item taps toggle an entry's selection while clearing any other selected
 * entry. The right title button returns RESULT_OK with the selected SpaceClassify under the
 * spaceClassify extra, or with no extra when nothing is selected.
 */
package com.im.vt.ui.space.classify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityClassifyBinding
import com.im.vt.utils.ClickUtils

@RequiresPresenter(ClassifyPresenter::class)
class ClassifyActivity : NavigationBarActivity<ClassifyPresenter>() {
    lateinit var binding: ActivityClassifyBinding
    private lateinit var classifyAdapter: ClassifyAdapter

    /**
     * A value of -1 means no classification was passed, so nothing is preselected.
     */
    private var classifyId: Long = -1

    companion object {
        const val SELECT_CLASSIFY = 1001
        fun startActivity(context: Activity, classifyId: Long, requestCode: Int) {
            // Repeated taps within the click guard's window are dropped. The guard is keyed on the
            // companion object's hash, so every call shares it.
            if (ClickUtils.isFastDoubleClick(hashCode()))
                return

            val intent = Intent(context, ClassifyActivity::class.java)
            intent.putExtra("classifyId", classifyId)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private fun parseIntentData() {
        classifyId = intent.getLongExtra("classifyId", -1)
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivityClassifyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        parseIntentData()
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        setTitle(R.string.str_space_classify)
        setTitleViewColor(R.color.white)
        setRightTitle(R.string.complete)
        setRightTitleColor(R.color.black)
        setRightTitleBgColor(R.color.transparent)
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        rightTextView.setBackgroundResource(R.drawable.bg_click_title_right_yellow)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()

        classifyAdapter = ClassifyAdapter()
        binding.recycler.adapter = classifyAdapter

        classifyAdapter.setOnItemClickListener { adapter, _, position ->
            val section = adapter.getItem(position) as SpaceTypeSection
            // Header rows cannot be selected.
            if (section.isHeader) {
                return@setOnItemClickListener
            }

            // Only one classification may be selected at a time
            for (temp in classifyAdapter.data) {
                if (temp.isSelected && temp != section) {
                    temp.isSelected = false
                    // At most one other entry can be selected, so the search stops at the first
                    // one it finds.
                    break
                }
            }

            // The loop skips the tapped entry, so tapping the already selected entry turns it off
            // and leaves nothing selected.
            section.isSelected = !section.isSelected
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        presenter.querySpaceClassify { list ->
            if (classifyId != -1L) {
                for (item in list) {
                    if (item.t?.id == classifyId) {
                        item.isSelected = true
                        break
                    }
                }
            }

            classifyAdapter.setNewData(list)
        }
    }

    override fun onRightClick() {
        val intent = Intent()
        val sectionTemp = classifyAdapter.data.firstOrNull { it.isSelected }
        val spaceClassify = sectionTemp?.t
        if (spaceClassify != null) {
            intent.putExtra("spaceClassify", spaceClassify)
        }
        setResult(RESULT_OK, intent)
        finish()
    }
}
