/*
 * Shows the pictures carried by an ImageModelState and lets the user pick one to apply, or give up
 * on the whole model. startActivity passes the state as a serializable extra. onCreate then runs
 * initView, initListener and initData in that order. initView reads the state and builds the
 * adapter. initData fills the adapter, and the listeners hand the user's choice or give-up to
 * SelectImagePresenter, which closes the screen when it is done.
 */
package com.im.vt.ui.aiidentity.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.common.component.easyrecycleview.decoration.SpaceDecoration
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivitySelectImageBinding
import com.im.vt.permission.DialogManager
import com.im.vt.ui.aiidentity.picture.ImageModelState
import com.im.vt.ui.aiidentity.picture.PictureStyle
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ClickUtils

@RequiresPresenter(SelectImagePresenter::class)
class SelectImageActivity : BaseActivity<SelectImagePresenter>() {

    private val binding: ActivitySelectImageBinding by lazy {
        ActivitySelectImageBinding.inflate(layoutInflater)
    }


    lateinit var mAdapter: SelectImageAdapter
    lateinit var modelState: ImageModelState
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initView must run before initData, because it assigns the lateinit modelState and
        // mAdapter that initData reads right away.
        initView()
        initListener()
        initData()
    }

    private fun initData() {
        // Each picture becomes a new PictureStyle with only its id and cover copied over, so any
        // selection state comes from PictureStyle itself.
        val list = modelState.pictures.map {
            PictureStyle(it.id).apply {
                cover = it.cover
            }
        }
        mAdapter.setNewData(list)
    }

    private fun initListener() {
        ClickUtils.setOnSingleClickListener(binding.ivBack) {
            finish()
        }

        binding.ivGiveUp.clickNoRepeat {
            DialogManager.showCenterConfirmDialog(this, getString(R.string.give_up_appearance_tips)) {
                // The give-up only runs after the user confirms in the dialog.
                this.getPresenter().giveUp(modelState)
            }
        }


        binding.tvComplete.clickNoRepeat {
            // The item click handler keeps at most one item selected, so the first match is the
            // only one; if nothing is selected, the tap does nothing.
            val pictureStyle = mAdapter.data.find {
                it.isSelected
            }
            if (pictureStyle != null) {
                this.getPresenter()
                    .applyDigitalImage(modelState.modelId, modelState.styleId, pictureStyle)
            }
        }
    }


    private fun initView() {
        // The cast needs the extra under this exact key, which startActivity supplies.
        modelState = this.intent.getSerializableExtra("modelState") as ImageModelState

        val toolbarHeight = ImmersionBar.getStatusBarHeight(this)
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()

        // transparentBar lets content draw under the status bar, so the title is pushed down by
        // the status bar height.
        val lp = binding.titleLayout.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = toolbarHeight

        mAdapter = SelectImageAdapter()
        binding.recycler.adapter = mAdapter
        binding.recycler.addItemDecoration(SpaceDecoration(Utils.dip2px(16f)))

        // Every item is cleared before the tapped one is marked, which keeps a single selection,
        // and tvComplete is enabled from then on.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.data.forEach { it.isSelected = false }
            (adapter.getItem(position) as PictureStyle).isSelected = true
            adapter.notifyDataSetChanged()
            binding.tvComplete.isEnabled = true
        }
    }


    companion object {
        fun startActivity(context: Activity, modelState: ImageModelState) {
            // A rapid repeat tap returns early, so a double tap does not open two copies of the
            // screen.
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            val i = Intent(context, SelectImageActivity::class.java)
            i.putExtra("modelState", modelState)
            context.startActivity(i)
        }
    }


}
