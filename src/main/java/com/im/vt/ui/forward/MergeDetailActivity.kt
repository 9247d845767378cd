/*
 * Shows the messages bundled in one merged-forward message as a list, with a date header, a copy
 * popup on each item and a menu that forwards the whole bundle again. Callers use the companion
 * startActivity, which puts only the title in the Intent and parks the IMMessage in a static
 * field. onCreate reads that field, and onDestroy clears it. initView must run before initListener
 * and initData, since both use the adapter it creates.
 */
package com.im.vt.ui.forward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.core.util.Pair

import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.util.DateUtil
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityMergeDetailBinding
import com.im.vt.ui.chat.attachment.ForwardMsg
import com.im.vt.ui.chat.attachment.MergeAttachment
import com.im.vt.ui.chat.msg.IMMessage
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.PopupUtils
import com.im.vt.widget.bottomPopupDialog.BottomItem
import com.im.vt.widget.bottomPopupDialog.BottomPopupDialog
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.math.min

@RequiresPresenter(MergeDetailPresenter::class)
class MergeDetailActivity : BaseActivity<MergeDetailPresenter?>() {

    companion object {
        /**
         * Carries the message from startActivity to onCreate instead of an Intent extra. It is
         * shared by every instance of this screen.
         */
        private var cacheMessage: IMMessage? = null

        fun startActivity(
            context: Context,
            title: String,
            message: IMMessage
        ) {
            // Here hashCode() is the companion object's, so all launches share one debounce key. A
            // rapid second launch returns before cacheMessage changes.
            if (ClickUtils.isFastDoubleClick(hashCode())) {
                return
            }
            val intent = Intent(context, MergeDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", title)
            intent.putExtras(bundle)
            cacheMessage = message
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityMergeDetailBinding
    private var itemPopup: QMUIPopup? = null //菜单

    private lateinit var adapter: MergeDetailAdapter
    private lateinit var message: IMMessage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMergeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With a transparent bar and fitsSystemWindows off, content draws under the status bar.
        // The statusBar spacer below is sized to the bar's height to push the layout down.
        ImmersionBar.with(this).transparentBar().fitsSystemWindows(false).init()
        //获取状态栏高度
        val params = binding.statusBar.layoutParams
        params.height = ImmersionBar.getStatusBarHeight(this)
        binding.statusBar.layoutParams = params
        binding.tvTitle.text = intent.getStringExtra("title") ?: ""
        // Requires startActivity to have set cacheMessage first. A null here closes the screen.
        message = cacheMessage ?: run {
            finish()
            return
        }
        initView()
        initListener()
        initData()
    }

    private fun getTime(first: Long): String {
        val timeFormat = SimpleDateFormat(getString(R.string.time_yy_mm_dd), Locale.getDefault())
        return timeFormat.format(Date(first))
    }

    private fun initData() {
        // The cast throws unless the attachment is a MergeAttachment. first() and last() throw on
        // an empty list, so the merge must hold at least one message.
        val attachment = message.msgAttachment as MergeAttachment
        val forwardMessages = attachment.messages
        val start = forwardMessages.first().msgTime
        val end = forwardMessages.last().msgTime
        // Days are compared as DateUtil.formatDate strings. For example, a single-message merge
        // has start equal to end and so shows one time; differing days fill the a_to_b template
        // with both times.
        val sameDay = DateUtil.formatDate(start) == DateUtil.formatDate(end)
        binding.tvFrom.text =
            if (sameDay) getTime(start)
            else getString(R.string.a_to_b, getTime(start), getTime(end))
        adapter.setNewData(forwardMessages)
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivRight.setOnClickListener { showMenuDialog() }
        adapter.setOnItemLongClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val item = baseQuickAdapter.getItem(i) as ForwardMsg
            val msgType = MsgType.pbType2MsgType(item.msgType)
            // Returning false leaves the long press unconsumed and shows no popup for image, video
            // and location. Every other type gets the copy popup and consumes the press.
            when (msgType) {
                MsgType.image, MsgType.video, MsgType.location -> {
                    false
                }

                else -> {
                    showItemPopup(view, 0, 0, item)
                    true
                }
            }
        }
    }

    private fun initView() {
        adapter = MergeDetailAdapter()
        binding.recycler.adapter = adapter
    }

    private fun showItemPopup(
        view: View, offsetX: Int, offsetY: Int,
        message: ForwardMsg
    ) {
        // A popup still showing from an earlier long press is dismissed first, so only one item
        // popup is on screen at a time.
        itemPopup?.run {
            if (this.isShowing) {
                this.dismiss()
            }
        }
        val iconTxt = ArrayList<Pair<Int, String>>()
        val pairs = Pair.create(
            R.mipmap.icon_pop_copy, getString(R.string.copy)
        )

        iconTxt.add(pairs)
        // The width grows by 60dp per entry, up to five entries, so the single copy entry gives
        // 60dp. The height is fixed at 150dp.
        itemPopup = PopupUtils.commonList(
            this,
            QMUIDisplayHelper.dp2px(min(iconTxt.size, 5) * 60),
            QMUIDisplayHelper.dp2px(150),
            iconTxt
        ) { pos: Int ->
            itemPopup?.dismiss()
            // The entry is matched by its label, not its position. The clipboard gets
            // AppUtil.getLastMessage's text for the item's type and content.
            if (iconTxt[pos].second == getString(R.string.copy)) {
                Utils.copyToClipboard(
                    AppUtil.getLastMessage(
                        MsgType.pbType2MsgType(message.msgType),
                        message.content
                    )
                )
                Utils.toast(getString(R.string.copy_ok))
            }
        }.apply {
            bgColor(getColor(R.color.color_chat_pop))
                .borderColor(
                    getColor(R.color.color_chat_pop)
                )
                .shadow(true)
                .animStyle(3)
                .preferredDirection(0)
                .radius(QMUIDisplayHelper.dp2px(10))
            show(view, offsetX, offsetY, 0, 0)
        }
    }

    private fun showMenuDialog() {
        val data = ArrayList<BottomItem>()
        val btn1 = BottomItem(getString(R.string.edit_img_ok))
        btn1.setContentGravity(Gravity.CENTER)
        data.add(btn1)
        val dialog = BottomPopupDialog(this, data)
        dialog.showCancelBtn(true)
        dialog.show()
        // The click ignores which row was chosen, since the only entry forwards the merged
        // message's content and type value. The isInitialized check prevents an exception on the
        // lateinit message.
        dialog.setOnItemClickListener { _, _ ->
            if (this::message.isInitialized) {
                MsgForwardActivity.startActivity(this, message.content, message.msgType.value)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a finishing destroy clears the cache. A recreation, such as a rotation, keeps it so
        // the new instance's onCreate still finds the message.
        if (isFinishing) {
            cacheMessage = null
        }
    }
}
