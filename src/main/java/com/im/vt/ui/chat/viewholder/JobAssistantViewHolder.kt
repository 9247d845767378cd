/*
 * Shows a job-assistant chat card: a company header with avatar, auth mark, name and tags, then a
 * list of that company's open positions. bindContentView reads one message, fills the header, and
 * hands the positions to JobAdapter. Each position row builds its own SkillAdapter of badges and
 * skill tags, spaced by SpaceDecoration. Tapping a row opens job details with both the company and
 * the chosen position.
 */
package com.im.vt.ui.chat.viewholder

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.Utils
import com.im.vt.R
import com.im.vt.databinding.ItemJobListBinding
import com.im.vt.databinding.ItemMsgJobBinding
import com.im.vt.model.entity.JobMsgPosition
import com.im.vt.model.entity.JobMsgSpace
import com.im.vt.model.entity.JobSkillData
import com.im.vt.ui.job.JobDetailsActivity
import com.im.vt.utils.getBinding

class JobAssistantViewHolder(parent: ViewGroup?) : BaseMsgViewHolder(parent) {
    private lateinit var binding: ItemMsgJobBinding
    private var isMiddleItem = true

    override fun bindContentView() {
        // Splits the message into the position list and the company data; the header and every job
        // row use that same company object.
        val (positions, jobMsgSpace) = message.getJobAssistantMsg()

        Glide.with(context)
            .load(jobMsgSpace.avatar)
            .error(R.drawable.icon_space_default_avatar)
            .into(binding.ivAvatar)
        binding.ivAuth.isVisible = jobMsgSpace.isAuth
        binding.tvCompanyName.text = jobMsgSpace.name

        val adapter = SkillAdapter()
        binding.authRv.adapter = adapter
        // Auth tags are all marked highlighted, so they get the highlight style in SkillAdapter.
        adapter.setNewData(jobMsgSpace.authTag.map { JobSkillData(true, it) })

        val normalTag = jobMsgSpace.commonTag
        // Joins the common tags with a trailing space each, e.g. ["A","B"] gives "A B "; an empty
        // tag list leaves the string empty, and the view is hidden.
        var words = ""
        normalTag.forEach {
            words += "$it "
        }
        binding.tvCompanyDesc.text = words
        binding.tvCompanyDesc.isVisible = words.isNotBlank()

        val adapter1 = JobAdapter(jobMsgSpace)
        binding.jobRv.adapter = adapter1
        adapter1.setNewData(positions)
        // The adapter is recreated on each bind, so the listener passes the company captured from
        // this bind along with the clicked position.
        adapter1.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as JobMsgPosition
            JobDetailsActivity.startActivity(context, jobMsgSpace, item)
        }
    }

    private fun deleteContentMargin() {
        if (isMiddleItem) {
            // 去除默认margin
            val param = viewContent.layoutParams as ConstraintLayout.LayoutParams
            param.marginStart = 0
            param.marginEnd = 0
            viewContent.layoutParams = param
        }
    }

    /**
     * Returns the field, which nothing in this class sets to false, so this always reports true.
     */
    override fun isMiddleItem(): Boolean {
        return isMiddleItem
    }

    override fun getContentResId(): Int {
        return R.layout.item_msg_job
    }

    override fun inflateContentView() {
        binding = ItemMsgJobBinding.bind(childView)
    }

    override fun leftBackground(): Int = -1
    override fun rightBackground(): Int = -1

    /**
     * Binds one job row; jobSpace is kept on the adapter but convert reads only the row item.
     */
    class JobAdapter(val jobSpace: JobMsgSpace) :
        BaseQuickAdapter<JobMsgPosition, BaseViewHolder>(R.layout.item_job_list) {
        override fun convert(helper: BaseViewHolder, item: JobMsgPosition) {
            val binding = helper.getBinding(ItemJobListBinding::bind)
            val context = binding.root.context

            binding.tvJobName.text = item.name
            binding.tvJobDesc.text = item.desp
            // A count above 12 appends a month suffix, e.g. "$", 10, 20, "14" gives "$10–20・" plus
            // the month string for 14; a count of 12 or less, or a non-numeric one (treated as
            // 12), adds nothing.
            val salary =
                "${item.currency}${item.salaryMin}–${item.salaryMax}${
                    if ((item.salaryCount.toIntOrNull() ?: 12) > 12) "・${
                        mContext.getString(
                            R.string.str_salary_month,
                            item.salaryCount
                        )
                    }" else ""
                }"
            binding.tvJobReward.text = salary


            // Badges come first and are highlighted; skill tags follow unhighlighted, so badges
            // always lead the row.
            val badgeList = item.badge.map { JobSkillData(true, it) }
            val skillList = item.skillTag.map { JobSkillData(false, it) }
            val allList = mutableListOf<JobSkillData>()
            allList.addAll(badgeList)
            allList.addAll(skillList)

            val adapter = SkillAdapter()
            binding.skillRv.adapter = adapter
            // Row views are recycled, so the decoration is added only once; adding it on every
            // bind would stack the spacing.
            if (binding.skillRv.itemDecorationCount == 0) {
                binding.skillRv.addItemDecoration(SpaceDecoration(Utils.dip2px(6f)))
            }
            adapter.setNewData(allList)
        }
    }

    /**
     * Adds `space` pixels below every item and no other offset.
     */
    class SpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.bottom = space
        }
    }
}
