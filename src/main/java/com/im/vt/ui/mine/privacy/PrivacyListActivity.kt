package com.im.vt.ui.mine.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator

import com.common.component.easyrecycleview.adapter.BaseViewHolder
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.list.ListConfig
import com.framework.mvp.expansion.list.NavigationListActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityPrivacyListBinding
import com.im.vt.model.entity.ContactEntity
import com.im.vt.utils.ClickUtils

@RequiresPresenter(PrivacyListPresenter::class)
class PrivacyListActivity : NavigationListActivity<PrivacyListPresenter, ContactEntity>() {

    /**
     * Stays NOT_WATCH_TA until initView reads the extra; a value matching no constant sets no
     * title and runs no query.
     */
    var type: Int = NOT_WATCH_TA

    lateinit var binding: ActivityPrivacyListBinding

    /**
     * Starts with a progress view and enables pull-to-refresh, load-more and an empty-state
     * container.
     */
    override fun getConfig(): ListConfig {
        return super.getConfig().setStartWithProgress(true)
            .setLoadmoreAble(true)
            .setRefreshAble(true)
            .setContainerEmptyAble(true)
    }

    /**
     * Rows receive the current type, so type must already hold the extra when rows are created.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return PrivacyViewHolder(parent, type, object : PrivacyViewHolder.ClickListener {
            override fun onViewClicked(view: View, pos: Int, data: ContactEntity) {
                presenter.operate(pos, data)
            }
        })
    }

    override fun initData() {
        when (type) {
            NOT_WATCH_TA -> {
                setTitle(R.string.not_watch_ta)
                presenter.queryNotWatchUsers(true)
            }
            DISALLOW_TA_WATCH -> {
                setTitle(R.string.disallow_ta_watch)
                presenter.queryDisallowTaWatchUsers(true)
            }
            BLACK_LIST -> {
                setTitle(R.string.add_to_black_title)
                presenter.queryBackListUsers(true)
            }
        }
    }

    override fun initView() {
        // A missing extra falls back to NOT_WATCH_TA.
        type = intent.getIntExtra("type", NOT_WATCH_TA)

        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)

        // 状态栏
        ImmersionBar.with(this)
            .barColor(R.color.colorBgDarkPage)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pure scroll mode is turned off, so refresh and load-more can act.
        listView.swipeToRefresh.setEnablePureScrollMode(false)
        val defaultItemAnimator = DefaultItemAnimator()
        listView.itemAnimator = defaultItemAnimator
    }

    override fun onCreateView(savedInstanceState: Bundle?): View? {
        // binding is assigned only here, and reading it before this runs throws because it is
        // lateinit.
        val onCreateView = layoutInflater.inflate(R.layout.activity_privacy_list, null)
        binding = ActivityPrivacyListBinding.bind(onCreateView)

        return onCreateView
    }

    companion object {

        /**
         * These constants are the values carried by the "type" extra and matched in initData.
         */
        const val NOT_WATCH_TA = 1              // 不看 Ta 的动态

        const val DISALLOW_TA_WATCH = 2         // 不让 Ta 看我的动态

        const val BLACK_LIST = 3                // 黑名单

        fun startActivity(context: Context, type: Int) {
            // A rapid repeated tap returns early, so no second screen is opened.
            if (ClickUtils.isFastDoubleClick()) {
                return
            }

            val intent = Intent(context, PrivacyListActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
