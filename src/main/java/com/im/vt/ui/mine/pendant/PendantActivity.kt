/*
 * Shows the user's avatar with a pendant preview above a paged list of pendants, and offers a
 * VPass action for VPass pendants the user doesn't own. PendantPresenter loads the list pages and
 * the VPass status, then calls back into fillData and userVPassStatus. Selection lives in each
 * item's checked flag inside the adapter data. checkItemAction turns the selected item into the
 * avatar preview and the action bar.
 */
package com.im.vt.ui.mine.pendant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityPendantBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.PendantBean
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.mine.vpass.VPassTaskActivity
import com.vt.common.proto.User

@RequiresPresenter(PendantPresenter::class)
class PendantActivity : BaseActivity<PendantPresenter>(){
    private var hasVPass: Boolean = false
    private lateinit var bind: ActivityPendantBinding
    private lateinit var adapter : PendantAdapter

    companion object{
        fun startActivity(context: Context){
            context.startActivity(Intent(context, PendantActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityPendantBinding.inflate(layoutInflater)
        setContentView(bind.root)


        // The bars are transparent, so this spacer view gets the status bar's height to keep the
        // content below it.
        val layoutParams = bind.statusBar.layoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        bind.statusBar.layoutParams = layoutParams

        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()

        adapter = PendantAdapter()
        bind.recyclerView.adapter  = adapter
        // Clears every checked flag and then sets only the tapped one, so at most one item is
        // selected. Tapping the selected item again leaves it selected.
        adapter.setOnItemClickListener { _, _, position ->
            val dataItem = adapter.data[position]
            for (item in adapter.data) {
                item.checked = false
            }
            adapter.data[position].checked = true
            adapter.notifyDataSetChanged()

            // Drops the old handler first; only a VPass item sets a new one in checkItemAction, so
            // other items leave the button without a click action.
            bind.tvAction.setOnClickListener(null)
            checkItemAction(dataItem)
        }

        bind.tvVpassInfo.clickNoRepeat { goVPassAct() }
        bind.ivBack.clickNoRepeat { finish() }

        fillUserInfo()

        presenter?.getUserVPassStatus()
        presenter?.getPendantList(true)

        // Pull-to-refresh is off. Page 0 comes from the call above, and later pages come only
        // through load-more.
        bind.refreshLayout.setEnableRefresh(false)
        bind.refreshLayout.setOnLoadMoreListener { presenter.getPendantList(false) }
    }

    fun fillData(list:List<PendantBean>, refresh: Boolean, noMore: Boolean){
        bind.recyclerView.visibility = View.VISIBLE
        // A refresh replaces the data and shows the empty-page view when the list is empty. A
        // load-more appends and uses noMore to stop further paging.
        if(refresh) {
            bind.refreshLayout.finishRefresh()
            bind.refreshLayout.finishLoadMore()
            adapter.setNewData(list)
            bind.pageNoData.visibility = if(list.isNotEmpty()) View.GONE else View.VISIBLE
        }else {
            bind.refreshLayout.finishLoadMore()
            bind.refreshLayout.setNoMoreData(noMore)
            adapter.addData(list)
        }
        // Only items in the newly delivered page are searched. If the last worn item isn't
        // checked, checkItemAction clears the preview pendant and hides the action bar.
        list.findLast { it.wearing }?.let { checkItemAction(it) }
    }

    private fun fillUserInfo(){
        val userVT = VtUserCache.getInstance().user
        bind.ivAvatar.loadAvatar(userVT.avatar)
        bind.ivAvatar.setPendantUrl(userVT.pendant)
        bind.tvUserName.text = userVT.lastName
    }

    fun userVPassStatus(has: Boolean){
        hasVPass = has
        // The label depends on whether the user already has a VPass.
        bind.tvVpassInfo.setText( if(hasVPass) R.string.look else R.string.str_just_mint )
    }

    private fun checkItemAction(item: PendantBean){
        // An unchecked item removes the pendant from the preview, since resource 0 means no image.
        if (!item.checked) {
            bind.ivAvatar.setPendantResource(0)
            bind.flAction.visibility = View.GONE
            return
        }

        bind.ivAvatar.setPendantUrl(item.url)
        when(item.belongType){
            User.BelongType.BELONG_TYPE_VPASS -> {
                // For a VPass pendant, the mint button appears only when the user doesn't own it.
                bind.flAction.visibility = if(item.ownIt) View.GONE else View.VISIBLE
                bind.tvAction.setText(R.string.str_mint_vpass_pendant)
                bind.tvAction.clickNoRepeat { goVPassAct() }
            }
            else ->{
                bind.flAction.visibility = View.GONE
            }
        }
    }

    private fun goVPassAct(){
        val wcAddress: String = VtUserCache.getInstance().wcAddress
        VPassTaskActivity.startActivity(this, wcAddress)
    }
}
