/*
 * Shows the user's AI models, their styles and pictures in one grid, and lets the user pick,
 * preview, save or apply a picture. The presenter loads the rows once; the activity keeps a copy
 * in modelList and counts the model rows into modelNum. The change button reads modelNum to either
 * open the style screen directly or ask for a model first. A long press in the full-screen viewer
 * offers to download the picture and copy it into the album.
 */
package com.im.vt.ui.aiidentity.manage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.ImageView
import com.common.Constant
import com.common.component.glide.GlideManager
import com.common.component.imagewatcher.GlideSimpleTarget
import com.common.component.imagewatcher.ImageWatcherHelper
import com.common.util.CommonCallback
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.model.AbsModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.databinding.ActivityManageImageBinding
import com.im.vt.databinding.DialogSelectModelBinding
import com.im.vt.model.AttachmentManager
import com.im.vt.permission.DialogManager
import com.im.vt.ui.aiidentity.picture.CreateAiImageActivity
import com.im.vt.ui.aiidentity.picture.SelectStyleActivity
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.ClickUtils.setOnSingleClickListener
import com.im.vt.utils.ImageExt
import java.io.File

@RequiresPresenter(ManageImagePresenter::class)
class ManageImageActivity : BaseActivity<ManageImagePresenter>() {

    lateinit var mAdapter: ManageImageAdapter
    private val binding by lazy { ActivityManageImageBinding.inflate(layoutInflater) }
    private lateinit var imageWatcherHelper: ImageWatcherHelper

    // 模型数量
    private var modelNum: Int = 0
    // 模型列表
    private val modelList = mutableListOf<AiModelEntity>()

    companion object {
        fun startActivity(context: Activity) {
            // Drops quick repeated taps so the screen is not opened twice.
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            context.startActivity(Intent(context, ManageImageActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Order matters: initListener uses mAdapter, which is lateinit and only assigned in
        // initView, so swapping these calls throws.
        initView()
        initListener()
        initData()
    }

    private fun initData() {
        presenter.queryRobotModels { list ->
            modelList.addAll(list)
            // Only level-0 rows are models; for example, 2 models, 3 styles and 6 pictures give
            // modelNum 2.
            modelNum = list.count { it.level == 0 }
            // The empty view stays off until this first result arrives, so the no-data page is not
            // shown while loading, only when the loaded list is empty.
            mAdapter.isUseEmpty(true)
            mAdapter.setNewData(list)
        }
    }

    private fun initImageWatcher() {
        imageWatcherHelper = ImageWatcherHelper.with(this) { context, position, uri, callback ->
            GlideManager.loadImage(context, uri.toString(), GlideSimpleTarget(callback))
        }.setTranslucentStatus(0)
        imageWatcherHelper.setErrorImageRes(R.mipmap.image_err)
        imageWatcherHelper.setOnPictureLongPressListener { imageView, uri, position, screenshot ->
            DialogManager.showBottomDialog(this, getString(R.string.str_save_img), true, false, { saveImage(uri) }, null)
        }
    }

    private fun initListener() {
        binding.ivBack.setOnSingleClickListener {
            finish()
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as AiModelEntity
            // Only picture rows can be selected, and only one at a time: every row is unchecked
            // before the tapped one is checked, then the whole list redraws.
            if (item.level == AiModelEntity.level2) {
                mAdapter.data.forEach { it.isChecked = false }
                item.isChecked = true
                adapter.notifyDataSetChanged()
            }
        }
        mAdapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            val item = baseQuickAdapter.getItem(i) as AiModelEntity
            if (view.id == R.id.tv_state) { // 应用
                // Sends the tapped row's model, style and picture ids with its URL to the
                // presenter.
                presenter.applyDigitalImage(item.modelId, item.styleId,item.pictureId,item.url)
            } else if (view.id == R.id.iv_image_expand) {
                // The thumbnail is looked up by position so the viewer can open from it; the
                // one-entry map and list mean only this picture is shown.
                val view = mAdapter.getViewByPosition(binding.recycler, i, R.id.iv_img)
                val viewList = SparseArray<ImageView>().also { it.put(0, view as ImageView) }
                val list = listOf(Uri.parse(item.url))
                imageWatcherHelper.show(view as ImageView, viewList, list)
            }
        }
        binding.tvChange.clickNoRepeat {
            // With one model the style screen opens at once for the first row's modelId. With
            // more, a picker lists the model names, and the chosen index maps back into the same
            // filtered list, e.g. choosing index 1 of [A, B] opens B.
            if (modelNum == 0) {
                Utils.toast(R.string.no_data)
            } else if (modelNum == 1) {
                // 换风格
                SelectStyleActivity.startActivity(this, modelList[0].modelId)
            } else if (modelNum > 1) {
                val collect = modelList.filter { it.level == 0 }
                val modelNames = collect.map { it.name }
                showSelectModelDialog(modelNames) {
                    SelectStyleActivity.startActivity(this, collect[it].modelId)
                }
            }
        }
        binding.tvRemake.clickNoRepeat {
            // 重新制作
            CreateAiImageActivity.startActivity(this)
        }
    }

    @SuppressLint("ResourceType")
    private fun initView() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false).init()
        (binding.titleLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        mAdapter = ManageImageAdapter()
        binding.recycler.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.page_no_data, binding.recycler)
        mAdapter.isUseEmpty(false)
        // Pictures take one column each while model and style rows span the full width as headers;
        // with a span count of 3, three pictures share a row.
        mAdapter.setSpanSizeLookup { gridLayoutManager, position ->
            val item = mAdapter.getItem(position) as AiModelEntity
            if (item.level == AiModelEntity.level2) 1 else gridLayoutManager.spanCount
        }
        initImageWatcher()
    }

    /**
     * 保存图片
     */
    private fun saveImage(uri: Uri) {
        val name = uri.toString()
        // The text after the last slash becomes the saved file's name; with no slash, the whole
        // string is used.
        val lastIndex: Int = if (name.contains("/")) {
            name.lastIndexOf("/")
        } else {
            0
        }
        val file = File(Constant.SAVE_IMG_PATH, name.substring(lastIndex))
        AbsModel.getInstance(AttachmentManager::class.java).downloadFile(
            uri.toString(), file.name, null,
            object : CommonCallback<File> {
                override fun onError(code: Int, desc: String?) {
                    Utils.toast(R.string.picture_save_error)
                }

                override fun onSuccess(t: File) {
                    // Runs only after the download succeeds, copying the file into the album under
                    // the same name.
                    ImageExt.copyToAlbum(t, App.mContext, file.name, "BelvoRa")
                    Utils.toast(R.string.save_success)
                }

            })
    }

    private fun showSelectModelDialog(displayList: List<String>, action: (Int) -> Unit) {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val dialogBinding = DialogSelectModelBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.picker.minValue = 0
        // Picker positions 0 to lastIndex map one-to-one onto displayList.
        dialogBinding.picker.maxValue = displayList.lastIndex
        dialogBinding.picker.displayedValues = displayList.toTypedArray()
        dialogBinding.picker.value = 0
        // Starts at 0 and follows every scroll, so pressing OK without scrolling picks the first
        // entry.
        var value = 0
        dialogBinding.picker.setOnValueChangedListener { picker, oldVal, newVal ->
            value = newVal
        }
        dialogBinding.tvCancel.clickNoRepeat {
            dialog.dismiss()
        }
        dialogBinding.tvOk.clickNoRepeat {
            // The chosen index is passed on before the dialog closes.
            action(value)
            dialog.dismiss()
        }
        dialog.show()
    }
}
