/*
 * Hosts a single AttentionVlogFragment below a transparent status bar. The companion starters put
 * either a list of blogs with paging state or a single blog id into Intent extras. The list is
 * serialized as BlogResult bytes. onCreate reads every extra with a default and picks the fragment
 * factory by pageType, where "signal_vlog" means one blog loaded by id.
 */
package com.im.vt.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityVlogListBinding
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.ui.discoverynew.AttentionVlogFragment
import com.im.vt.ui.discoverynew.DiscoveryVisitKey
import com.vt.common.proto.Circle

class VlogListActivity : BaseActivity<BasePresenter<VlogListActivity>>() {
    private lateinit var bind: ActivityVlogListBinding

    private fun switchFragment(fragment: Fragment) {
        // Using replace keeps at most one fragment in fragment_layout.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_layout, fragment).commit()
    }
    companion object {
        fun startVlogListActivity(context: Context, identifier: String, position: Int, pageNo: Int, pageType: String, dataList: MutableList<Circle.Blog>, fromProfile: Boolean) {
            // A quick repeat tap returns early, so two copies of the activity are not opened.
            if (com.im.vt.utils.ClickUtils.isFastDoubleClick()) return
            val intent = Intent(context, VlogListActivity::class.java)
            // The blog list is wrapped in a BlogResult message and sent as a byte array so it fits
            // in an Intent extra.
            intent.putExtra("data", Circle.BlogResult.newBuilder().addAllBlog(dataList).build().toByteArray())
            intent.putExtra("identifier", identifier)
            intent.putExtra("pageType", pageType)
            intent.putExtra("position", position)
            intent.putExtra("pageNo", pageNo)
            intent.putExtra("fromProfile", fromProfile)
            context.startActivity(intent)
        }

        /**
         * This opens a single blog by id only, with no data, identifier, position or pageNo
         * extras, so those fall back to their defaults in onCreate.
         */
        fun startVlogInfoActivity(context: Context, blogId: Long) {
            if (com.im.vt.utils.ClickUtils.isFastDoubleClick()) return
            val intent = Intent(context, VlogListActivity::class.java)
            intent.putExtra("blogId", blogId)
            intent.putExtra("pageType", "signal_vlog")
            intent.putExtra("fromProfile", false)
            context.startActivity(intent)
        }

        /**
         * This matches the first starter but also passes imgIndex, which sets the starting image
         * inside the selected blog and otherwise defaults to 0.
         */
        fun startVlogListActivity(context: Context, identifier: String, position: Int, imgIndex: Int, pageNo: Int, pageType: String, dataList: MutableList<Circle.Blog>, fromProfile: Boolean) {
            if (com.im.vt.utils.ClickUtils.isFastDoubleClick()) return
            val intent = Intent(context, VlogListActivity::class.java)
            intent.putExtra("data", Circle.BlogResult.newBuilder().addAllBlog(dataList).build().toByteArray())
            intent.putExtra("identifier", identifier)
            intent.putExtra("pageType", pageType)
            intent.putExtra("position", position)
            intent.putExtra("imgIndex", imgIndex)
            intent.putExtra("pageNo", pageNo)
            intent.putExtra("fromProfile", fromProfile)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityVlogListBinding.inflate(layoutInflater)
        setContentView(bind.root)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
        // Making the placeholder view as tall as the system status bar keeps the content below the
        // transparent bar.
        val layoutParams = bind.statusBar.layoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        bind.statusBar.layoutParams = layoutParams
        bind.ivBack.setOnClickListener {
            finish()
        }
        val identifier = intent.getStringExtra("identifier") ?: ""
        // A missing pageType falls back to the user's own vlog list, and missing int extras fall
        // back to 0.
        val pageType = intent.getStringExtra("pageType") ?: "get_user_vlog_list"
        val position = intent.getIntExtra("position", 0)
        val imgIndex = intent.getIntExtra("imgIndex", 0)
        val pageNo = intent.getIntExtra("pageNo", 0)
        val data = intent.getByteArrayExtra("data")
        val fromProfile = intent.getBooleanExtra("fromProfile", false)
        val blogId = intent.getLongExtra("blogId", 0L)
        // List launches carry no blogId, so this visit is reported with 0.
        StatisticsUtil.umPostDiscoverVisit(this, DiscoveryVisitKey.Visit_Blog_Details,blogId)

        // Only the single-blog starter sets "signal_vlog", so that branch needs just the id, while
        // every other pageType passes the serialized list and its position.
        if (pageType=="signal_vlog"){
            switchFragment(AttentionVlogFragment.newInstance(blogId,pageType))
        }else{
            switchFragment(AttentionVlogFragment.newInstance(identifier, position, imgIndex, pageNo, pageType, data, fromProfile))
        }
    }
}
