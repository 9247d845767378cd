/*
 * Lets the user pick one picture from the gallery, shows it in a grid next to an add tile, and
 * hands it to UploadPicPresenter for upload. localMediaList is the shared state. It holds the
 * chosen media plus the addImg placeholder, which is removed before the picker opens. The
 * placeholder is put back on delete, on a cancelled pick, or when fewer than maxSelectNum items
 * come back. Upload failures return as a state map keyed by file path for the adapter.
 */
package com.im.vt.ui.aiidentity.picture.old

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentUploadPicBinding
import com.im.vt.db.VtUserCache
import com.im.vt.permission.DialogManager
import com.im.vt.ui.aiidentity.picture.UploadPicAdapter
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ImageSelectorHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.SdkVersionUtils

@RequiresPresenter(UploadPicPresenter::class)
class UploadPicFragment : BaseFragment<UploadPicPresenter>() {
    private val maxSelectNum = 1
    lateinit var binding: FragmentUploadPicBinding
    lateinit var adapter: UploadPicAdapter
    /**
     * Placeholder entry drawn as the add tile; the code finds it with remove and contains on this
     * same object, so it must not be swapped for another LocalMedia.
     */
    var addImg = LocalMedia().also {
        it.mimeType = "AddImg"
    }
    private var localMediaList: MutableList<LocalMedia> = mutableListOf()

    companion object {
        fun newInstance(): UploadPicFragment {
            val fragment = UploadPicFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun getFragmentLayout() = R.layout.fragment_upload_pic

    override fun loadData() {
    }

    /**
     * Uses the lateinit adapter, so initView must have run first or this throws.
     */
    override fun initData() {
        localMediaList.add(addImg)
        adapter.setNewData(localMediaList)
    }

    override fun initView(view: View) {
        binding = FragmentUploadPicBinding.bind(view)
        adapter = UploadPicAdapter(maxSelectNum)
        binding.recycler.adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_img -> {
                    // The placeholder is dropped before the picker opens so only real media are
                    // passed as preselected; onActivityResult puts it back.
                    localMediaList.remove(addImg)
                    ImageSelectorHelper.getInstance().takeImageGallery(requireActivity(), localMediaList, maxSelectNum)
                }
                R.id.iv_img_delete -> {
                    localMediaList.removeAt(position)
                    // With maxSelectNum 1, deleting the only picture leaves an empty list, so the
                    // add tile returns as the sole item.
                    if (localMediaList.contains(addImg).not()) {
                        localMediaList.add(addImg)
                    }
                    adapter.setNewData(localMediaList)
                }
                R.id.vg_add_img -> {
                    localMediaList.remove(addImg)
                    ImageSelectorHelper.getInstance().takeImageGallery(requireActivity(), localMediaList, maxSelectNum)
                }
            }
        }
        binding.tvCreate.clickNoRepeat {
            // Copies the list so removing the placeholder does not change the grid; with only the
            // add tile present the copy is empty and nothing is sent.
            val uploadList = ArrayList(localMediaList)
            uploadList.remove(addImg)
            if (uploadList.isEmpty()) return@clickNoRepeat
            // A URL already in the cache means a picture was made before, so the user confirms
            // remaking it; without one the upload starts at once.
            if (VtUserCache.getInstance().aiIdentity.digitalImage?.url.isNullOrBlank().not()) {
                DialogManager.showCenterConfirmDialog(
                    activity,
                    getString(R.string.if_retry_make),
                    getString(R.string.cancel),
                    getString(R.string.dialog_ok)
                ) {
                    presenter.createImage(uploadList) {
                        // The presenter reports states keyed by LocalMedia; the adapter gets them
                        // keyed by path, chosen the same Q-or-not way the presenter picks upload
                        // paths.
                        adapter.setStateMap(it.toMutableMap().mapKeys { getImagePath(it.key) })
                    }
                }
                return@clickNoRepeat
            }
            presenter.createImage(uploadList) {
                adapter.setStateMap(it.toMutableMap().mapKeys { getImagePath(it.key) })
            }
        }
    }

    internal fun getImagePath(media: LocalMedia): String {
        return if (SdkVersionUtils.checkedAndroid_Q()) {
            media.androidQToPath
        } else {
            media.path
        }
    }

    /**
     * Only switches the label to the retry text when a URL exists; it never sets it back.
     */
    private fun updateDoneState() {
        if (VtUserCache.getInstance().aiIdentity.digitalImage?.url.isNullOrBlank()
                .not()
        ) binding.tvCreate.text = getString(R.string.retry_make)
    }

    override fun onResume() {
        super.onResume()
        updateDoneState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker cancelled: the placeholder was removed before it opened, so it is re-added if
        // there is room; one picture held with max 1 gives size 1, not below 1, so no add tile
        // comes back.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode != Activity.RESULT_OK
            && localMediaList.size < maxSelectNum && localMediaList.contains(addImg).not()
        ) {
            localMediaList.add(addImg)
            adapter.setNewData(localMediaList)
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (data != null) {
                    // The result replaces the whole list; one picture chosen with max 1 leaves
                    // size 1 and no add tile, while zero chosen gives size 0 and the tile alone.
                    localMediaList = PictureSelector.obtainMultipleResult(data)
                    if (localMediaList.size < maxSelectNum) localMediaList.add(addImg)
                    adapter.setNewData(localMediaList)
                }
            }
        }
    }
}
