/*
 * Lets the user pick gallery images, uploads only the ones not uploaded before, and hands the
 * results to CreateAiImageActivity.toStep2. localMediaList holds the current selection, which
 * UploadPicAdapter shows. uploadMap maps each local path from getImagePath to the string the
 * upload returned, and it keeps these entries across clicks so earlier uploads are reused. The
 * picker's result arrives in onActivityResult and replaces the selection. Button and pager state
 * is then refreshed through updateDoneState.
 */
package com.im.vt.ui.aiidentity.picture

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentAiImageStep1Binding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ImageSelectorHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.SdkVersionUtils

@RequiresPresenter(UploadImagePresenter::class)
class UploadImageFragment : BaseFragment<UploadImagePresenter>() {
    companion object {
        fun newInstance(): UploadImageFragment {
            val args = Bundle()
            val fragment = UploadImageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Create is enabled at minSelectNum images; maxSelectNum caps the picker and sets the number
     * of placeholder slots.
     */
    private val minSelectNum = 1
    private val maxSelectNum = 3

    private var localMediaList: MutableList<LocalMedia> = ArrayList()
    /**
     * Keyed by local image path; it outlives one click so later clicks can skip images already
     * uploaded.
     */
    var uploadMap = mutableMapOf<String, String>()

    lateinit var binding: FragmentAiImageStep1Binding
    lateinit var adapter: UploadPicAdapter

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_ai_image_step1
    }

    override fun initData() {
        adapter.setNewData(localMediaList)
    }

    override fun initView(view: View) {
        binding = FragmentAiImageStep1Binding.bind(view)
        binding.tvUpload.text = getString(R.string.min_upload_pic, minSelectNum)

        // These empty placeholder items have no data to bind, so convert does nothing.
        val bgRvAdapter = object :
            BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_bg_placeholder) {
            override fun convert(helper: BaseViewHolder, item: Any) {
            }
        }
        binding.bgRv.adapter = bgRvAdapter
        val list = ArrayList<Any>(maxSelectNum)
        repeat(maxSelectNum) {
            list.add(Any())
        }
        bgRvAdapter.setNewData(list)

        adapter = UploadPicAdapter(maxSelectNum)
        binding.recycler.adapter = adapter

        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_img_delete -> {
                    // The deleted image's entry stays in uploadMap until Create prunes it.
                    localMediaList.removeAt(position)
                    adapter.setNewData(localMediaList)
                    updateDoneState()
                }
            }
        }
        binding.tvCreate.clickNoRepeat {
            if (localMediaList.isEmpty()) return@clickNoRepeat

            //先删除本地被取消图片
            val mediaMap = localMediaList.associateBy { getImagePath(it) }
            // The loop walks a copy (toMap) so entries can be removed from uploadMap while
            // iterating.
            for ((key, _) in uploadMap.toMap()) {
                if (!mediaMap.containsKey(key))
                    uploadMap.remove(key)
            }

            // Only when every selected path is already uploaded and the counts match does it move
            // on without a request.
            if (!hasImageChange()) {
                nextStep()
            } else {
                //上传新增图片
                val newMediaList = ArrayList<LocalMedia>()
                localMediaList.forEach {
                    if (!uploadMap.containsKey(getImagePath(it))) {
                        newMediaList.add(it)
                    }
                }
                presenter.uploadImage(newMediaList, {
                    // The presenter's map is keyed by LocalMedia; it is re-keyed by path to match
                    // uploadMap.
                    val newMap = it.mapKeys { entry ->
                        getImagePath(entry.key)
                    }
                    uploadMap.putAll(newMap)
                    nextStep()
                }, {
                    // Results from the second callback are re-keyed the same way and given to the
                    // adapter as per-image state.
                    val newMap = it.mapKeys { entry ->
                        getImagePath(entry.key)
                    }
                    adapter.setStateMap(newMap)
                })
            }
        }
        binding.tvUpload.clickNoRepeat {
            ImageSelectorHelper.getInstance()
                .takeImageGallery(requireActivity(), localMediaList, maxSelectNum)
        }
        binding.tvReplenish.clickNoRepeat {
            // Adding more images is only offered while the selection is below maxSelectNum.
            if (localMediaList.size < maxSelectNum) {
                ImageSelectorHelper.getInstance()
                    .takeImageGallery(requireActivity(), localMediaList, maxSelectNum)
            }
        }
    }


    /**
     * 比较是否有变化
     */
    private fun hasImageChange(): Boolean {
        // Example: uploadMap holds {a, b} and the selection is [a, c]. The sizes match, but c is
        // missing, so the result is true. Images with an empty path are skipped in the per-item
        // check.
        var hasChange = uploadMap.size != localMediaList.size
        localMediaList.apply {
            forEach {
                val path = getImagePath(it)
                if (path.isNotEmpty()) {
                    if (uploadMap.contains(path).not()) {
                        hasChange = true
                    }
                }
            }
        }
        return hasChange
    }

    private fun nextStep() {
        // Marks every uploaded path as true in the adapter before moving on.
        adapter.setStateMap(uploadMap.mapValues {
            true
        })
        (activity as CreateAiImageActivity).toStep2(uploadMap.values.toList())
    }

    override fun loadData() {
    }


    override fun onResume() {
        super.onResume()
        updateDoneState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The whole selection is replaced by the picker result for request 188.
        if (resultCode == Activity.RESULT_OK && requestCode == 188 && data != null) {
            localMediaList = PictureSelector.obtainMultipleResult(data)
            adapter.setNewData(localMediaList)
            updateDoneState()
        }
    }

    fun getImagePath(media: LocalMedia): String {
        // On Android Q and later, androidQToPath is used instead of path, and both uploadMap and
        // the adapter key on this string.
        val realPath: String = if (SdkVersionUtils.checkedAndroid_Q()) {
            media.androidQToPath
        } else {
            media.path
        }
        return realPath
    }

    private fun updateDoneState() {
        val isEmpty = localMediaList.isEmpty()
        val size = localMediaList.size
        // Example: with one image picked and already uploaded, Create is enabled and
        // toViewPager(true) is called. With a new unuploaded image, it gets false.
        val hasMinImage = size >= minSelectNum
        binding.tvUpload.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.replenishLl.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.tvCreate.isEnabled = hasMinImage
        (activity as CreateAiImageActivity).toViewPager(hasMinImage && hasImageChange().not())
    }

    fun hasPic(): Boolean{
        return localMediaList.isNotEmpty()
    }

}
