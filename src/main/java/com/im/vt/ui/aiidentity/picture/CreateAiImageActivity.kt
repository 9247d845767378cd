/*
 * Runs a two-step flow for making an AI image: upload pictures, then pick a style. Both step
 * fragments are added to one container and shown or hidden by switchFragment. A ViewPager2 of step
 * headers selects which fragment is visible. Swiping stays locked until toStep2 records the
 * upload, and leaving after that point asks for confirmation.
 */
package com.im.vt.ui.aiidentity.picture

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityCreateAiImageBinding
import com.im.vt.databinding.DialogQuitMakeAiImageBinding
import com.im.vt.databinding.ItemCreateImageStepBinding
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.getBinding
import java.util.Locale

class CreateAiImageActivity : BaseActivity<BasePresenter<Any>>() {
    private val binding by lazy { ActivityCreateAiImageBinding.inflate(layoutInflater) }
    private var isUploaded = false
    private var urls: List<String>? = null
    val isChina = Locale.getDefault().language.contains("zh", true)

    companion object {
        // The double-click guard stops rapid taps from starting two instances.
        fun startActivity(context: Activity) {
            if (ClickUtils.isFastDoubleClick())
                return
            context.startActivity(Intent(context, CreateAiImageActivity::class.java))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initListener()
        initData()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes only to the upload step, whatever its requestCode.
        step1Fragment.onActivityResult(requestCode, resultCode, data)
    }

    private val step1Fragment: UploadImageFragment by lazy { UploadImageFragment.newInstance() }
    private val step2Fragment: SelectStyleFragment by lazy { SelectStyleFragment.newInstance() }
    data class StepData(val step: Int, val title: String, val desc: String)
    /**
     * Property initializers run in declaration order, so this reads both lazy fragments and
     * creates them at construction. Index 0 is step1 and index 1 is step2, which matches the pager
     * positions used in onPageSelected.
     */
    private val fragments: List<BaseFragment<*>> = listOf(step1Fragment, step2Fragment)

    private fun initView() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()
        (binding.titleLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight

        /**
         * Adds both fragments to the container and shows index 0 (step1) first.
         */
        FragmentUtils.add(supportFragmentManager, fragments, R.id.container, 0)
        /**
         * The limit covers both pages, so each stays bound and gets both the transformer and the
         * colour changes.
         */
        binding.viewPager.offscreenPageLimit = 3
        /**
         * Page changes start out programmatic only. toStep2 or toViewPager turn swiping on.
         */
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.setPageTransformer { page: View, position: Float ->
            val itemBinding = ItemCreateImageStepBinding.bind(page)
            // Each page moves left by its content's left offset plus 200 px, scaled by position.
            // For example, contentView.left 40 at position 1 gives translationX -240, which pulls
            // the next header toward the current one.
            page.translationX = -(itemBinding.contentView.left + 2 * 100).toFloat() * position
        }
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Rebinding every item recolours the headers, because convert compares each
                // position with currentItem.
                mAdapter.notifyDataSetChanged()
                when (position) {
                    0 -> switchFragment(step1Fragment)
                    else -> switchFragment(step2Fragment)
                }
            }
        })
        binding.viewPager.adapter = mAdapter
        val stepData1 = StepData(
            1,
            getString(R.string.min_upload_pic, 1),
            getString(R.string.upload_bust_shot_better)
        )
        val stepData2 = StepData(
            2,
            getString(R.string.select_appearance_style),
            getString(R.string.happy_with_result)
        )

        mAdapter.setNewData(listOf(stepData1, stepData2))
    }

    /**
     * initView uses this adapter but runs from onCreate, after all property initializers, so it is
     * already set.
     */
    private val mAdapter = object :
        BaseQuickAdapter<StepData, BaseViewHolder>(R.layout.item_create_image_step) {
        override fun convert(helper: BaseViewHolder, item: StepData) {
            val binding = helper.getBinding(ItemCreateImageStepBinding::bind)
            binding.tvStep.text = item.step.toString()
            binding.tvTitle.text = item.title
            binding.tvDesc.text = item.desc
            // The current step's number and title are white. The other steps use translucent
            // white.
            if (helper.adapterPosition == this@CreateAiImageActivity.binding.viewPager.currentItem) {
                binding.tvStep.setTextColor(mContext.getColor(R.color.white))
                binding.tvTitle.setTextColor(mContext.getColor(R.color.white))
            } else {
                binding.tvStep.setTextColor(Color.parseColor("#99ffffff"))
                binding.tvTitle.setTextColor(Color.parseColor("#99ffffff"))
            }
        }

    }

    private fun initListener() {
        ClickUtils.setOnSingleClickListener(binding.ivBack) {
            handleGoBack()
        }
    }

    /**
     * Lets a fragment lock or unlock swiping between steps.
     */
    fun toViewPager(isSwipe: Boolean) {
        binding.viewPager.isUserInputEnabled = isSwipe
    }

    /**
     * Runs once the upload is done. It marks the upload so going back will confirm, hands the urls
     * to step2, shows step2, unlocks swiping and animates to page 1.
     */
    fun toStep2(urls: List<String>) {
        isUploaded = true
        this.urls = urls
        showStepDesc()
        step2Fragment.setImageUrls(urls)
        switchFragment(step2Fragment)
        binding.viewPager.isUserInputEnabled = true
        binding.viewPager.setCurrentItem(1, true)
    }

    private fun initData() {
    }

    override fun onBackPressed() {
        handleGoBack()
    }

    private fun handleGoBack() {
        // Confirmation is needed once an upload has finished or step1 holds a picture. Otherwise
        // the activity finishes at once.
        if (isUploaded || step1Fragment.hasPic()) {
            showQuitDialog()
            return
        }
        finish()
    }

    /**
     * Only the confirm button finishes the activity. Close, cancel and tapping outside (the dialog
     * is cancelable) just dismiss it.
     */
    private fun showQuitDialog() {
        val dialogBinding = DialogQuitMakeAiImageBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(true)
        dialogBinding.closeIv.setOnClickListener { dialog.dismiss() }
        dialogBinding.tvCancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.tvConfirm.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    /**
     * Swaps header emphasis to step 2 and moves the headers. 0 refers to the parent and -1 clears
     * a constraint, so step2 is centred in the parent. step1 is detached from the parent and
     * placed before step2 with a 30dp margin. Reassigning layoutParams applies the change.
     */
    private fun showStepDesc() {
        binding.tvStep2.setTextColor(Color.WHITE)
        binding.tvStep2Desc1.setTextColor(Color.WHITE)
        binding.tvStep1.setTextColor(Color.parseColor("#99FFFFFF"))
        binding.tvStep1Desc1.setTextColor(Color.parseColor("#99FFFFFF"))
        val layoutParams =
            binding.step2Layout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = 0
        layoutParams.endToEnd = 0
        layoutParams.startToEnd = -1
        binding.step2Layout.layoutParams = layoutParams

        val layoutParams2 =
            binding.step1Layout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.startToStart = -1
        layoutParams2.endToEnd = -1
        layoutParams2.endToStart = binding.step2Layout.id
        layoutParams2.marginEnd = SizeUtils.dp2px(30f)
        binding.step1Layout.layoutParams = layoutParams2
    }

    /**
     * Shows the given fragment and hides every other entry in fragments.
     */
    private fun switchFragment(fragment: Fragment) {
        val hideList = mutableListOf<Fragment>()
        fragments.forEach {
            if (it != fragment) {
                hideList.add(it)
            }
        }
        FragmentUtils.showHide(fragment, hideList)
    }
}
