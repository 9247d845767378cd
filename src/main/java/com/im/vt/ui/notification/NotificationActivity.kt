package com.im.vt.ui.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.common.component.easyrecycleview.EasyRecyclerView
import com.common.component.easyrecycleview.adapter.BaseViewHolder
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.ActivityNotificationBinding
import com.im.vt.databinding.ItemNotificationBinding
import com.im.vt.ext.toAiBodyRealm
import com.im.vt.model.AiChatModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.network.BaseCallback
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.common.WebActivity
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.ui.promotion.PromotionDetailActivity
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.DateUtil
import com.im.vt.utils.SPUtil
import com.vt.common.proto.AiBodyOuterClass
import com.vt.common.proto.NotifyCommonData

/**
 * The user's notices (AI review results, promotions), newest first, paged by the cursor the server
 * returns. Seeing the first page marks every notice up to the newest as read, which clears the
 * drawer's notice dot (NewMainPresenter compares "last_notification_time").
 */
@RequiresPresenter(NotificationActivityPresenter::class)
class NotificationActivity : BaseNavigationBarActivity<NotificationActivityPresenter>() {

    lateinit var binding: ActivityNotificationBinding

    val recyclerView: EasyRecyclerView
        get() = binding.recyclerView

    private lateinit var adapter: RecyclerArrayAdapter<NotifyCommonData.Notice>

    /** Cursor of the next page, as returned with the last page. */
    private var nextCursor = FIRST_CURSOR

    override fun onCreateView(savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.activity_notification, null)
        binding = ActivityNotificationBinding.bind(view)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLeftDrawable(R.mipmap.icon_new_back)
        setTitle(R.string.word_notifications)
        hideBottomLine()
        adapter = object : RecyclerArrayAdapter<NotifyCommonData.Notice>(this) {
            override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
                NoticeViewHolder(ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        adapter.setOnItemClickListener { position -> openNotice(adapter.getItem(position)) }
        recyclerView.setLayoutManager(androidx.recyclerview.widget.LinearLayoutManager(this))
        recyclerView.setEmptyView(R.layout.notification_empty_view)
        recyclerView.setAdapterWithProgress(adapter)
        recyclerView.setRefreshListener { presenter.getNotifications(FIRST_CURSOR) }
        recyclerView.swipeToRefresh.setOnLoadMoreListener { presenter.getNotifications(nextCursor) }
        recyclerView.swipeToRefresh.setEnableLoadMore(false)
        presenter.getNotifications(FIRST_CURSOR)
    }

    /**
     * One page from the server. A page for the first cursor replaces the list; any other is
     * appended. Load-more stays on while the server says more remain.
     */
    fun setNotificationList(cursor: Long, offset: Long, list: List<NotifyCommonData.Notice>, hasRemain: Boolean) {
        if (cursor == FIRST_CURSOR) {
            adapter.clear()
            list.maxOfOrNull { it.created }?.let {
                if (it > SPUtil.getLong(LAST_NOTIFICATION_TIME, 0)) SPUtil.put(LAST_NOTIFICATION_TIME, it)
            }
        }
        adapter.addAll(list)
        nextCursor = offset
        recyclerView.swipeToRefresh.setEnableLoadMore(hasRemain)
        if (adapter.count == 0) recyclerView.showEmpty() else recyclerView.showRecycler()
    }

    private fun openNotice(notice: NotifyCommonData.Notice) {
        // A guard of its own (the row's id): the chat screen's start keeps the plain one, which a second plain check would trip.
        if (ClickUtils.isFastDoubleClick(R.id.btnView)) return
        when (notice.noticeType) {
            NotifyCommonData.Notice.NoticeType.AI_BODY_AUDIT -> {
                // A failed review opens the chat in edit mode so the character can be fixed.
                val failed = notice.aiBodyAudit.status == NotifyCommonData.Notice.AiBodyAudit.Status.FAILED
                val ai = AiChatModel.getInstance().getAi(notice.aiBodyAudit.botId)
                if (ai?.aiId != null) {
                    NavigatorUtil.toMessageActivity(this, ChatInfo.toChatInfo(ai).apply { showEdit = failed })
                } else {
                    AiChatModel.getInstance().getBotDetail(notice.aiBodyAudit.botId,
                        object : BaseCallback<AiBodyOuterClass.GetBotDetailRsp>() {
                            override fun onSucc(rsp: AiBodyOuterClass.GetBotDetailRsp) {
                                val info = ChatInfo.toChatInfo(rsp.aiBodyDetail.toAiBodyRealm())
                                info.showEdit = failed
                                NavigatorUtil.toMessageActivity(this@NotificationActivity, info)
                            }
                        })
                }
            }

            NotifyCommonData.Notice.NoticeType.ACTIVITY -> {
                if (notice.activity.url.isNullOrBlank()) {
                    PromotionDetailActivity.start(this, notice.title, notice.activity.content)
                } else {
                    startActivity(
                        Intent(this, WebActivity::class.java)
                            .putExtra("key_web_title", notice.title)
                            .putExtra("key_web_url", notice.activity.url)
                    )
                }
            }

            else -> {}
        }
    }

    private class NoticeViewHolder(val bind: ItemNotificationBinding) : BaseViewHolder<NotifyCommonData.Notice>(bind.root) {
        override fun setData(data: NotifyCommonData.Notice) {
            super.setData(data)
            bind.itemTitle.text = data.title
            bind.itemContent.text = data.summary.ifBlank {
                when (data.noticeType) {
                    NotifyCommonData.Notice.NoticeType.AI_BODY_AUDIT -> data.aiBodyAudit.content
                    NotifyCommonData.Notice.NoticeType.ACTIVITY -> data.activity.content
                    else -> ""
                }
            }
            bind.itemTime.text = DateUtil.getTimeFormatMMDDHHMM(context, data.created)
            val actionable = data.noticeType == NotifyCommonData.Notice.NoticeType.AI_BODY_AUDIT ||
                    data.noticeType == NotifyCommonData.Notice.NoticeType.ACTIVITY
            bind.btnView.visibility = if (actionable) View.VISIBLE else View.GONE
            // The button does what a tap on the row does.
            bind.btnView.setOnClickListener { itemView.performClick() }
        }
    }

    companion object {
        /** First-page cursor, the same one NewMainPresenter asks with for the newest notices. */
        const val FIRST_CURSOR = Long.MAX_VALUE
        private const val LAST_NOTIFICATION_TIME = "last_notification_time"

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, NotificationActivity::class.java))
        }
    }
}
