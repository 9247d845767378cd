/*
 * Lets the user pick one gallery image, crop it to a fixed portrait ratio with UCrop, upload it,
 * and then get a circular face thumbnail, a style choice and a description before generation. A
 * tap on the add-image area opens the gallery. The picker result stores the path and calls
 * cropOriginImage, and the crop result is uploaded and written to originCroppedImage, whose
 * observer shows the image and cuts a default face. Two holders share the state: the
 * fragment-scoped CreateAiImageVM keeps the cache URIs and LiveData, and
 * AiCreationViewModel.instance keeps the paths, URLs, flags and style id used by the later
 * screens.
 */
package com.im.vt.ui.createAi

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.common.component.easyrecycleview.decoration.SpaceDecoration
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.FragmentCreateAiImageBinding
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ImageSelectorHelper
import com.im.vt.utils.PxUtil
import com.luck.picture.lib.PictureSelector
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import kotlinx.coroutines.launch

class CreateAiImageFragment : Fragment() {
    lateinit var binding: FragmentCreateAiImageBinding
    internal val viewModel by viewModels<CreateAiImageVM>()

    /**
     * Re-crops the face from the uploaded, already-cropped image as a 1:1 square under a circular
     * dim layer. The output goes to avatarCacheUri, which onActivityResult compares against to
     * recognise this crop. If either the URI or the image is missing, it only logs.
     */
    private fun cropFace() {
        if (null != viewModel.avatarCacheUri && null != viewModel.originCroppedImage.value) {
            val options = UCrop.Options()
            options.setCircleDimmedLayer(true)
            // Scaling is the only gesture enabled; the other two slots are NONE, so the user can
            // zoom but not rotate.
            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE)
            options.setShowCropGrid(false)
            options.setHideBottomControls(true)
            options.setShowCropFrame(false)
            options.withAspectRatio(1f, 1f)
            options.setToolbarColor(requireContext().getColor(R.color.color_ai_bg))
            options.setStatusBarColor(requireContext().getColor(R.color.color_ai_bg))
            options.setToolbarWidgetColor(Color.WHITE)
            // The source is the cropped upload, not the originally picked file, so the face comes
            // from the framing the user already chose.
            val source = Uri.fromFile(File(viewModel.originCroppedImage.value!!))
            val destination = viewModel.avatarCacheUri!!
            UCrop.of(source, destination).withOptions(options).start(requireContext(), this)
        } else {
            LogUtil.e("Uri为null")
        }
    }

    /**
     * Crops the picked gallery file to a 0.552:1 width-to-height ratio, so a crop 1000 px tall is
     * 552 px wide. It writes to croppedOriginImageCacheUri and runs both right after picking and
     * when the preview is tapped.
     */
    private fun cropOriginImage(){
        if (null != viewModel.croppedOriginImageCacheUri && AiCreationViewModel.instance.originImageFilePath.isNotBlank()) {
            val options = UCrop.Options()
            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE)
            options.setShowCropGrid(false)
            options.setHideBottomControls(true)
            options.setShowCropFrame(false)
            options.withAspectRatio(0.552f, 1f)
            options.setToolbarColor(requireContext().getColor(R.color.color_ai_bg))
            options.setStatusBarColor(requireContext().getColor(R.color.color_ai_bg))
            options.setToolbarWidgetColor(Color.WHITE)
            val source = Uri.fromFile(File(AiCreationViewModel.instance.originImageFilePath))
            val destination = viewModel.croppedOriginImageCacheUri!!
            UCrop.of(source, destination).withOptions(options).start(requireContext(), this)
        } else {
            LogUtil.e("Uri为null")
        }
    }

    private fun initData() {
        // A non-null value means an upload succeeded. The observer shows the preview, then builds
        // a default face into avatarCacheUri's path, passing an empty string when that URI is
        // null.
        viewModel.originCroppedImage.observe(viewLifecycleOwner) { url ->
            if (null != url) {
                binding.groupIllegal.visibility = View.INVISIBLE
                binding.groupAddImage.visibility = View.INVISIBLE
                binding.groupLoading.visibility = View.GONE
                binding.clearImage.visibility = View.VISIBLE
                binding.groupUploaded.visibility = View.VISIBLE
                // Both Glide caches are skipped, so a file rewritten at the same path is reloaded
                // instead of served from cache.
                Glide.with(binding.image).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.image)
                lifecycleScope.launch {
                    // 本地裁剪头像
                    val cropFilePath =
                        CreateAiUtil.cropDefaultFace(url, viewModel.avatarCacheUri?.path ?: "")
                    // When the default face crop fails, thumbAvatarFilePath keeps its previous
                    // value.
                    if (null != cropFilePath) {
                        viewModel.thumbAvatarFilePath.value = cropFilePath
                    }
                }
            } else {
                binding.groupAddImage.visibility = View.VISIBLE
                binding.groupLoading.visibility = View.GONE
                binding.clearImage.visibility = View.INVISIBLE
                binding.groupUploaded.visibility = View.INVISIBLE
                AiCreationViewModel.instance.originImageFilePath = ""
                AiCreationViewModel.instance.originImageFacePath = ""
                AiCreationViewModel.instance.originImageCroppedFilePath = ""
                AiCreationViewModel.instance.originImageUrl = ""
                AiCreationViewModel.instance.imageAvatarUrl = ""
                Glide.with(binding.image).clear(binding.image)
                Glide.with(binding.imageFace).clear(binding.imageFace)
            }
        }
        // Fed both by the default face crop above and by the UCrop face result in
        // onActivityResult.
        viewModel.thumbAvatarFilePath.observe(viewLifecycleOwner) { avatarPath ->
            if (null != avatarPath) {
                Glide.with(binding.imageFace).load(avatarPath).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(binding.imageFace)
            } else {
                Glide.with(binding.imageFace).clear(binding.imageFace)
            }
        }
        // Loads the style list once per view creation. A null or empty list shows the error text
        // and attaches no adapter. A selection writes the style id into the shared instance.
        lifecycleScope.launch {
            val dataList = viewModel.getImageStyleList()
            if (dataList.isNullOrEmpty()) {
                binding.styleListError.visibility = View.VISIBLE
            } else {
                val adapter = ImageStyleAdapter(dataList) {
                    AiCreationViewModel.instance.imageStyleId = it.id
                }
                binding.styleList.adapter = adapter
                // -1 means no style has been chosen yet. A stored id that is not in the list, for
                // example 7 when the ids are 1 to 5, falls back to index 0.
                if (AiCreationViewModel.instance.imageStyleId != -1) {
                    val position = dataList.indexOfFirst {
                        it.id == AiCreationViewModel.instance.imageStyleId
                    }
                    if (position != -1) {
                        adapter.setSelectedIndex(position)
                    } else {
                        adapter.setSelectedIndex(0)
                    }
                } else {
                    adapter.setSelectedIndex(0)
                }
            }
        }
    }

    private fun initView() {
        // The checkboxes use isSelected as their checked state and start mirrored from the shared
        // flags.
        binding.checkboxAsFace.isSelected = AiCreationViewModel.instance.imageAsFaceRefer
        binding.checkboxAsStyle.isSelected = AiCreationViewModel.instance.imageAsStyleRefer
        binding.groupAddImage.clickNoRepeat {
            ImageSelectorHelper.getInstance().takeImageGallery(this, listOf(), 1)
        }
        binding.groupIllegal.clickNoRepeat {
            ImageSelectorHelper.getInstance().takeImageGallery(this, listOf(), 1)
        }
        binding.groupAsFace.setOnClickListener {
            // A box can be turned off only while the other is on, so at least one reference kind
            // stays selected. For example, with face on and style off, tapping face gives b =
            // false and the style flag is false, so it toasts and nothing changes.
            val b = !binding.checkboxAsFace.isSelected
            if (b || AiCreationViewModel.instance.imageAsStyleRefer) {
                AiCreationViewModel.instance.imageAsFaceRefer = b
                binding.checkboxAsFace.isSelected = b
            } else {
                Utils.toast(R.string.at_least_select_one_item)
            }
        }
        binding.groupAsStyle.setOnClickListener {
            val b = !binding.checkboxAsStyle.isSelected
            if (b || AiCreationViewModel.instance.imageAsFaceRefer) {
                AiCreationViewModel.instance.imageAsStyleRefer = b
                binding.checkboxAsStyle.isSelected = b
            } else {
                Utils.toast(R.string.at_least_select_one_item)
            }
        }
        binding.clearImage.clickNoRepeat {
            // postValue delivers later on the main thread, so clearCache runs before the observer
            // resets the UI and the shared paths.
            viewModel.originCroppedImage.postValue(null)
            viewModel.clearCache()
        }
        binding.autoGenerateDescription.clickNoRepeat {
            // The URL is read at tap time, before the coroutine starts.
            val origin = AiCreationViewModel.instance.originImageUrl
            lifecycleScope.launch {
                // The loading dialog cannot be cancelled and is hidden after both the success and
                // the failure branch.
                requireActivity().showLoading(cancelable = false)
                val result = AiCreationViewModel.instance.imageGenerateDesc(origin)
                if (null == result) {
                    Utils.toast(R.string.ai_figure_description_generate_fail)
                } else {
                    if (AiCreationViewModel.instance.id.isNotBlank()) {
                        StatisticsUtil.postAiEventUM(requireContext(), "重新生成描述")
                    } else {
                        StatisticsUtil.postAiEventUM(requireContext(), "自动生成描述")
                    }

                    // A blank description counts as a rejected image: the illegal-image group
                    // appears and the image is nulled, which runs the reset branch of the
                    // observer. Tapping that group reopens the gallery.
                    if (result.isBlank()) {
                        binding.groupIllegal.visibility = View.VISIBLE
                        viewModel.originCroppedImage.value = null
                    } else {
                        binding.editDescription.setText(result)
                    }
                }
                requireActivity().hideLoading()
            }
        }
        binding.generate.clickNoRepeat {
            // The typed description is saved into the shared instance first; the confirm activity
            // starts only from the dialog's callback.
            AiCreationViewModel.instance.originImageDescription =
                binding.editDescription.text.toString()
            CreateAiChooseImageDialog(requireActivity()) {
                CreateAiImageConfirmActivity.startForCreate(requireContext())
            }.show()
        }
        binding.groupFace.clickNoRepeat {
            cropFace()
        }
        binding.toolbar.leftIcon.clickNoRepeat { requireActivity().onBackPressed() }
        binding.toolbar.text.text = getText(R.string.ai_create_ai_figure)
        // Re-cropping is offered only after an upload. It reuses originImageFilePath, which stays
        // set after a successful upload.
        binding.image.clickNoRepeat {
            if (null != viewModel.originCroppedImage.value) {
                cropOriginImage()
            }
        }
        binding.styleList.layoutManager =
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        // With no item animator, item updates redraw without change animations.
        binding.styleList.itemAnimator = null
        binding.styleList.addItemDecoration(
            SpaceDecoration(PxUtil.getSp(12)).apply {
                setPaddingStart(false)
                setPaddingEdgeSide(false)
            }
        )
        binding.editDescription.handleNestedScroll()
    }

    private fun showCandidateList() {

    }

    /**
     * Handles two results: the gallery pick, which starts the portrait crop, and the UCrop output,
     * which is sorted by its destination URI.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            188 -> {
                if (resultCode == RESULT_OK) {
                    if (null != data) {
                        // Only the first selected item is used, because the gallery is opened with
                        // a limit of 1.
                        val selectList = PictureSelector.obtainMultipleResult(data)
                        if (selectList.isNotEmpty()) {
                            val localMedia = selectList.first()
                            // Uses realPath first, then compressPath, then androidQToPath.
                            val path =
                                localMedia?.realPath
                                    ?: localMedia?.compressPath
                                    ?: localMedia.androidQToPath
                            AiCreationViewModel.instance.originImageFilePath = path
                            // The pick is not uploaded directly; the upload waits for the crop
                            // result below.
                            cropOriginImage()
                        }
                    }
                }
            }

            UCrop.REQUEST_CROP -> {
                if (resultCode == RESULT_OK) {
                    if (null == data) {
                        return
                    }
                    val resultUri = UCrop.getOutput(data)
                    // A face-crop result only updates the thumbnail and originImageFacePath;
                    // nothing is uploaded.
                    if (resultUri == viewModel.avatarCacheUri) {
                        viewModel.thumbAvatarFilePath.postValue(resultUri?.path)
                        AiCreationViewModel.instance.originImageFacePath =
                            resultUri?.toFile()?.path ?: ""
                    } else if (resultUri == viewModel.croppedOriginImageCacheUri) {
                        AiCreationViewModel.instance.originImageCroppedFilePath =
                            resultUri?.toFile()?.path ?: ""
                        if (AiCreationViewModel.instance.originImageCroppedFilePath.isNotBlank()) {
                            lifecycleScope.launch {
                                // The loading group replaces the other image states while the
                                // upload runs.
                                binding.groupIllegal.visibility = View.INVISIBLE
                                binding.groupLoading.visibility = View.VISIBLE
                                binding.groupAddImage.visibility = View.INVISIBLE
                                binding.groupUploaded.visibility = View.GONE
                                val imagePath = resultUri!!.toFile().path
                                val uploadResult =
                                    AiCreationViewModel.instance.uploadImage(imagePath)
                                if (uploadResult) {
                                    if (AiCreationViewModel.instance.id.isNotBlank()) {
                                        StatisticsUtil.postAiEventUM(requireContext(), "上传图片")
                                    } else {
                                        StatisticsUtil.postAiEventUM(requireContext(), "修改图片")
                                    }

                                    // Setting the value runs the observer, which shows the preview
                                    // and derives the default face.
                                    viewModel.originCroppedImage.value = imagePath
                                } else {
                                    // On failure the image is nulled, which resets the shared
                                    // paths through the observer, and originImageFilePath is
                                    // cleared as well.
                                    viewModel.originCroppedImage.value = null
                                    Utils.toast(R.string.ai_image_upload_fail)
                                    AiCreationViewModel.instance.originImageFilePath = ""
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated against the container without attaching; Fragment adds the returned
        // root itself.
        binding = FragmentCreateAiImageBinding.inflate(layoutInflater, container, false)
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false).init()
        (binding.toolbar.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            ImmersionBar.getStatusBarHeight(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Every screen action reads or writes the shared AiCreationViewModel instance, so when no
        // instance exists the hosting activity is finished.
        if(!AiCreationViewModel.haveInstance()){
            requireActivity().finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first, so the layout manager and spacing are set before initData attaches
        // the style adapter.
        initView()
        initData()
    }
}
