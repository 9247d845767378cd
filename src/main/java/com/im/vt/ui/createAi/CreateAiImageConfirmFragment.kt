/*
 * Runs the confirmation step of AI character creation. It shows the chosen generated image, a
 * round face avatar, and, when one exists, the cropped origin image with its description. All of
 * these are read from the shared AiCreationViewModel.instance. onCreateView wires the toolbar and
 * buttons once, while onResume and a successful crop both call setupView, so the views always show
 * the current shared state. The avatar is made by cropping the selected generated image with
 * UCrop, and the cropped file's path is written back into imageAvatarPath.
 */
package com.im.vt.ui.createAi

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toFile
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.FragmentCreateAiImageConfirmBinding
import com.im.vt.permission.DialogManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import net.mikaelzero.mojito.ext.mojito

class CreateAiImageConfirmFragment : Fragment() {
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onResume, so setupView
     * can use it.
     */
    private lateinit var binding: FragmentCreateAiImageConfirmBinding

    override fun onResume() {
        super.onResume()
        // Once the shared state is gone, for example after the exit dialog reset it, the host
        // activity is closed instead of reading instance.
        if (!AiCreationViewModel.haveInstance()) {
            requireActivity().finish()
            return
        }
        setupView()
    }

    private fun setupView() {
        Glide.with(binding.generatedImage)
            .load(AiCreationViewModel.instance.selectedAiImage)
            .into(binding.generatedImage)

        Glide.with(binding.imageFace)
            .load(AiCreationViewModel.instance.imageAvatarPath.ifBlank { AiCreationViewModel.instance.imageAvatarUrl })
            .circleCrop()
            .into(binding.imageFace)

        if (AiCreationViewModel.instance.originImageCroppedFilePath.isNotBlank()) {
            binding.originImageContainer.visibility = View.VISIBLE
            Glide.with(binding.originImage)
                .load(AiCreationViewModel.instance.originImageCroppedFilePath)
                .into(binding.originImage)
        } else {
            binding.originImageContainer.visibility = View.GONE
        }
        // Long descriptions can scroll inside the fixed-size text view.
        binding.originImageDescription.movementMethod = ScrollingMovementMethod.getInstance();
        binding.originImageDescription.text = AiCreationViewModel.instance.originImageDescription
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateAiImageConfirmBinding.inflate(layoutInflater, container, false)
        ImmersionBar.with(this).transparentBar()
            .statusBarDarkFont(false)
            .init()
        val lp = binding.toolbar.root.layoutParams as ViewGroup.MarginLayoutParams
        // The status bar is transparent and drawn over the content, so the toolbar is pushed down
        // by the status bar height.
        lp.topMargin = ImmersionBar.getStatusBarHeight(this)
        binding.toolbar.text.text = getString(R.string.ai_create_figure)

        binding.toolbar.leftIcon.clickNoRepeat {
            DialogManager.showCenterConfirmDialog(
                requireContext(),
                getString(R.string.input_content_will_not_be_saved),
                getString(R.string.exit),
                getString(R.string.stay),
                { dialog, _ ->
                    AiCreationViewModel.reset()
                    requireActivity().finish()
                    true
                },
                { dialog, _ ->
                    true
                })
        }

        binding.cropFace.setOnClickListener {
            startCropActivity()
        }

        binding.regenerate.setOnClickListener {
            val intent = requireActivity().intent
            val flag = CreateAiImageConfirmActivity.getFlag(intent)
            // A flag of 1 just closes this screen. Any other value opens a new
            // CreateAiImageActivity on top of it.
            if (flag == 1) {
                requireActivity().finish()
            } else {
                startActivity(Intent(context, CreateAiImageActivity::class.java))
            }
        }


        binding.next.setOnClickListener {
            // All six later-step values must be present to jump to the preview. If any one is
            // blank or null, the user is sent to the characters screen instead.
            if (AiCreationViewModel.instance.nickName.isNotBlank()
                && AiCreationViewModel.instance.charactersText.isNotBlank()
                && AiCreationViewModel.instance.prologueText.isNotBlank()
                && AiCreationViewModel.instance.selectedVoices != null
                && AiCreationViewModel.instance.generatedVoiceSetting != null
                && AiCreationViewModel.instance.generatedVoiceAuditionUrl != null
            ) {
                startActivity(Intent(requireContext(), CreateAiPreviewActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), CreateAiCharactersActivity::class.java))
            }
        }

        binding.generatedImage.clickNoRepeat {
            binding.generatedImage.mojito(AiCreationViewModel.instance.selectedAiImage)
        }

        binding.originImage.clickNoRepeat {
            if (AiCreationViewModel.instance.originImageCroppedFilePath.isNotBlank()) {
                binding.originImage.mojito(AiCreationViewModel.instance.originImageCroppedFilePath)
            }
        }
        return binding.root
    }

    private fun startCropActivity() {
        val options = UCrop.Options()
        options.setCircleDimmedLayer(true)
        // The three arguments set the gestures for UCrop's three tabs, and only the first tab
        // allows scaling.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE)
        options.setShowCropGrid(false)
        options.setHideBottomControls(true)
        options.setShowCropFrame(false)
        // A 1:1 ratio with the circle overlay gives a square result, which circleCrop then shows
        // as round.
        options.withAspectRatio(1f, 1f)
        options.setToolbarColor(requireContext().getColor(R.color.color_ai_bg))
        options.setStatusBarColor(requireContext().getColor(R.color.color_ai_bg))
        options.setToolbarWidgetColor(Color.WHITE)

        val uri = Uri.parse(AiCreationViewModel.instance.selectedAiImage)

        // This throws if the external cache directory is unavailable.
        val externalCacheDir = requireContext().externalCacheDir!!

        // A millisecond timestamp gives each crop a new file name. The existence check below
        // clears a leftover file that has the same name.
        val outputPath = externalCacheDir.absolutePath + "/" + System.currentTimeMillis() + ".temp"

        val outputFile = File(outputPath)
        if (outputFile.exists()) {
            outputFile.delete()
        }

        val outputUri = Uri.fromFile(outputFile)
        UCrop
            .of(uri, outputUri)
            .withOptions(options)
            .start(requireContext(), this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UCrop.REQUEST_CROP
            && resultCode == Activity.RESULT_OK
        ) {
            // A success result without an intent leaves the state unchanged.
            data ?: return

            val resultUri: Uri? = UCrop.getOutput(data)
            // The output is a file Uri built with Uri.fromFile, so toFile can convert it. A null
            // output stores "", and setupView then falls back to imageAvatarUrl.
            AiCreationViewModel.instance.imageAvatarPath = resultUri?.toFile()?.path ?: ""
            setupView()
        }
    }
}
