/*
 * Shows a non-cancelable bottom sheet where the user pages through up to three pages of images,
 * picks one and confirms it. The companion LiveData values are the shared state. Changes to
 * loadState add pages and update the retry button. Changes to selectedImage turn the confirm
 * button on or off and record the chosen URL. Observers are attached with observeForever in init
 * and removed in the dismiss listener, which also cancels the current generation task and clears
 * the uploaded temp URL. Confirming crops an avatar from the view model's selected image,
 * downloads and uploads the chosen image, then runs the callback and dismisses.
 */
package com.im.vt.ui.createAi

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.FileUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R
import com.im.vt.databinding.DialogChooseAiImageBinding
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.PxUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class CreateAiChooseImageDialog(val fragmentActivity: FragmentActivity, callback: () -> Unit) :
    BottomSheetDialog(fragmentActivity, R.style.BottomSheetDialog) {

    /**
     * Pages created so far, keyed by pager position; a recreated position overwrites its entry,
     * and a position whose fragment does not exist yet looks up as null.
     */
    private val fragmentMap = mutableMapOf<Int, AiImageChooseFragment>()

    private var binding: DialogChooseAiImageBinding = DialogChooseAiImageBinding.inflate(
        layoutInflater
    )

    /**
     * 当前页加载失败且尚未选中图片时显示重试按钮
     */
    private fun setupRetryButtonVisibility() {
        // A page missing from fragmentMap gives null here, so the retry button stays hidden;
        // INVISIBLE keeps its layout space.
        if (fragmentMap[binding.pager.currentItem]?.getLoadState() == AiImageLoadState.Failed && AiCreationViewModel.instance.selectedAiImage.isBlank()) {
            binding.retry.visibility = View.VISIBLE
        } else {
            binding.retry.visibility = View.INVISIBLE
        }
    }

    private val pagerAdapter = object : FragmentStateAdapter(fragmentActivity) {

        override fun createFragment(position: Int): Fragment =
            AiImageChooseFragment().apply { fragmentMap[position] = this }

        // The pager starts with one page; addPager grows it one page at a time up to PAGE_COUNT (1
        // -> 2 -> 3), and later calls do nothing.
        private var currentCount = 1

        fun addPager() {
            if (currentCount < PAGE_COUNT) {
                currentCount = (currentCount + 1)
                notifyItemRangeChanged(0, currentCount)
            }
        }

        override fun getItemCount(): Int {
            return currentCount
        }
    }
    /**
     * Latest value from selectedImage; confirm downloads and uploads an image only when this is
     * non-blank.
     */
    internal var currentImageUrl = ""
    private val imageSelectedObserver = Observer<String> {
        binding.confirm.isEnabled = it.isNotBlank()
        currentImageUrl = it
        setupRetryButtonVisibility()
    }

    /**
     * Each Finished state unlocks one more page; every state refreshes the retry button.
     */
    private val imageLoadStateObserver = Observer<AiImageLoadState> {
        if (it == AiImageLoadState.Finished) {
            pagerAdapter.addPager()
        } else if (it == AiImageLoadState.Idle || it == AiImageLoadState.Failed) {
        } else if (it is AiImageLoadState.Waiting || it == AiImageLoadState.Loading) {

        }
        setupRetryButtonVisibility()
    }

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
        // 禁用拖动手势，可以使用禁用滑动
        disableSwipe()

        // The companion LiveData outlives each dialog, so it is reset before the observers attach;
        // on attaching, they receive Idle and "" at once, which turns confirm off and hides retry.
        loadState.value = AiImageLoadState.Idle
        selectedImage.value = ""

        binding.pager.adapter = pagerAdapter
        // With at most three pages, a limit of two keeps every page's fragment alive from any
        // position.
        binding.pager.offscreenPageLimit = 2
        binding.pager.removeOverScrollEffect()
        binding.pager.removeItemAnimator()

        binding.indicator.setSliderColor(Color.parseColor("#66FFFFFF"), Color.WHITE)
        binding.indicator.setSliderWidth(PxUtil.getDp(12))
        binding.indicator.setNormalSlideWidth(PxUtil.getDp(4))
        binding.indicator.setSliderHeight(PxUtil.getDp(4))
        binding.indicator.setSlideMode(4)
        binding.indicator.setIndicatorStyle(4)
        binding.indicator.setPageSize(3)
        binding.indicator.setCurrentPosition(3)
        binding.indicator.notifyDataChanged()

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.indicator.onPageSelected(position)
                // Pages not created yet are skipped; a page switch does not start a load while the
                // shared state is Waiting, Loading or Failed.
                val target = fragmentMap[position] ?: return
                // 空闲或已完成时，加载尚未加载完成的页面
                if ((loadState.value is AiImageLoadState.Idle || loadState.value is AiImageLoadState.Finished) && !target.isLoadingFinished()) {
                    target.loadData()
                }
                setupRetryButtonVisibility()
            }
        })

        binding.retry.clickNoRepeat {
            // Retry reloads the current page whatever the shared load state is.
            val target = fragmentMap[binding.pager.currentItem] ?: return@clickNoRepeat
            target.loadData()
        }

        binding.confirm.clickNoRepeat {
            GlobalScope.launch(Dispatchers.Main) {
                // The loading indicator covers the crop, download and upload, and is hidden only
                // after all of them finish.
                fragmentActivity.showLoading<Nothing>(cancelable = false)
                val avatarFilePath =
                    context.externalCacheDir!!.absolutePath + "/" + System.currentTimeMillis() + ".temp"
                val avatarFile = File(avatarFilePath)
                // A null crop result is stored as an empty path.
                AiCreationViewModel.instance.imageAvatarPath =
                    CreateAiUtil.cropDefaultFaceByUrl(context, AiCreationViewModel.instance.selectedAiImage, avatarFile.absolutePath) ?: ""

                if (currentImageUrl.isNotBlank()) {
                    val selectedImageUrl = currentImageUrl
                    val tempFile = AiCreationViewModel.instance.downloadImageToTempFile(selectedImageUrl)
                    // If download or upload returns null, tempAiImageUrl keeps its earlier value
                    // and the dialog still closes.
                    if (tempFile != null) {
                        val uploadImage = AiCreationViewModel.instance.compressAndUploadTempImage(tempFile)
                        if (uploadImage != null) {
                            AiCreationViewModel.instance.tempAiImageUrl = uploadImage
                            FileUtils.delete(tempFile)
                        }
                    }
                }
                fragmentActivity.hideLoading<Nothing>()
                // The callback runs before dismiss, so it still sees tempAiImageUrl before the
                // dismiss listener clears it.
                withContext(Dispatchers.Main) {
                    callback()
                    dismiss()
                }
            }
        }

        binding.close.clickNoRepeat { dismiss() }

        selectedImage.observeForever(imageSelectedObserver)
        loadState.observeForever(imageLoadStateObserver)

        // Undoes the observeForever registrations, which would otherwise keep this dialog
        // referenced from the companion LiveData after it closes.
        setOnDismissListener {
            selectedImage.removeObserver(imageSelectedObserver)
            AiCreationViewModel.instance.cancelCurrentGenerationTask()
            loadState.removeObserver(imageLoadStateObserver)
            binding.pager.adapter = null
            AiCreationViewModel.instance.tempAiImageUrl = ""
        }

        optPeekHeight()
    }

    /**
     * Forces the sheet back to expanded whenever a drag starts; if the standard bottom sheet view
     * is missing, it returns without effect.
     */
    private fun disableSwipe() {
        val bottomSheet = findViewById<View>(
            R.id.design_bottom_sheet
        ) ?: return
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        bottomSheetBehavior.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // 空实现
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
    }

    companion object {
        /**
         * 最多页数
         */
        private const val PAGE_COUNT = 3
        /**
         * Companion-level state shared by every dialog instance and reachable from outside this
         * class.
         */
        val loadState: MutableLiveData<AiImageLoadState> = MutableLiveData(AiImageLoadState.Idle)
        val selectedImage: MutableLiveData<String> = MutableLiveData<String>()
    }
}
