/*
 * Shows a job posting's details in two passes. onCreate fills the screen straight away from the
 * JobMsgSpace and JobMsgPosition passed as intent extras, then asks the presenter for the full
 * User.JobPosition by post id. fillJobInfo takes that position, writes over the same views with
 * its fuller data, and wires the profile, chat and share buttons. It also asks for chat info, and
 * fillChatBtn uses that result to set the chat button label. Chat and share messages are always
 * built from the intent's jobMsgPosition and jobMsgSpace, not from the server position.
 */
package com.im.vt.ui.job

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.common.util.GsonUtil
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.databinding.ActivityJobDetailsBinding
import com.im.vt.model.entity.JobAssistantMsg
import com.im.vt.model.entity.JobMsgPosition
import com.im.vt.model.entity.JobMsgSpace
import com.im.vt.model.entity.JobSkillData
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.discoverynew.ShareActionType
import com.im.vt.ui.discoverynew.ShareManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.forward.MsgForwardActivity
import com.im.vt.ui.profile.ProfileActivity
import com.vt.common.proto.User

/**
 * 招聘详情
 */
@RequiresPresenter(value = JobDetailsPresenter::class)
class JobDetailsActivity : BaseActivity<JobDetailsPresenter>() {

    private lateinit var bind: ActivityJobDetailsBinding
    private lateinit var shareManager: ShareManager
    /**
     * Set from the intent's posId in onCreate, then sent with the poster's userId to getChatInfo.
     */
    private var postId = 0L

    /**
     * Stays null until fillJobInfo accepts a position that does not have both a blank name and a
     * blank spaceId.
     */
    private var jobPosition: User.JobPosition? = null //岗位信息

    /**
     * Both lateinit fields are set in onCreate only after the extras pass the null check. The
     * share dialog and the chat click read them.
     */
    lateinit var jobMsgPosition: JobMsgPosition //岗位信息
    lateinit var jobMsgSpace: JobMsgSpace //空间信息

    private lateinit var jobTagAdapter: DetailsJobTagAdapter
    private lateinit var skillTagAdapter: JobGreenTagAdapter
    private lateinit var companyTagAdapter: CompanyTagAdapter
    private lateinit var companyAuthTagAdapter: JobGreenTagAdapter


    companion object {
        /**
         * Both values travel as Serializable extras under the keys "jobSpace" and "jobInfo", which
         * onCreate reads back.
         */
        fun startActivity(context: Context, jobSpace: JobMsgSpace, jobInfo: JobMsgPosition) {
            val intent = Intent(context, JobDetailsActivity::class.java)
            intent.putExtra("jobSpace", jobSpace)
            intent.putExtra("jobInfo", jobInfo)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityJobDetailsBinding.inflate(layoutInflater)
        setContentView(bind.root)

        ImmersionBar.with(this)
            .barColor(R.color.color_1b1b1b)
            .statusBarDarkFont(false)
            .init()
        // The immersion bar draws under the status bar, so this padding moves the toolbar content
        // below it.
        bind.toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)

        bind.nsl.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val ratio = 1f * scrollY / bind.toolbar.height
            bind.tvTitleJob.alpha = ratio
        }

        bind.ivBack.clickNoRepeat {
            finish()
        }

        val jobSpace = intent.getSerializableExtra("jobSpace") as? JobMsgSpace
        val jobInfo = intent.getSerializableExtra("jobInfo") as? JobMsgPosition
        // A missing extra, or one of the wrong type, closes the screen before any lateinit field
        // or adapter is set.
        if (jobSpace == null || jobInfo == null) {
            finish()
            return
        }

        jobMsgSpace = jobSpace
        jobMsgPosition = jobInfo

        jobTagAdapter = DetailsJobTagAdapter()
        bind.rvJobTag.adapter = jobTagAdapter

        skillTagAdapter = JobGreenTagAdapter()
        bind.rvSkillTag.adapter = skillTagAdapter

        companyAuthTagAdapter = JobGreenTagAdapter()
        bind.rvAuthTag.adapter = companyAuthTagAdapter

        companyTagAdapter = CompanyTagAdapter()
        bind.rvCompanyTag.adapter = companyTagAdapter

        //展示空间数据
        bind.tvCompanyName.text = jobSpace.name
        // Auth tags get the true flag and go to their own adapter. Common tags are shown as plain
        // strings.
        val authTagList = jobSpace.authTag.map { JobSkillData(true, it) }
        companyAuthTagAdapter.setNewData(authTagList)
        companyTagAdapter.setNewData(jobSpace.commonTag)
        bind.ivCompanyAvatar.loadAvatar(jobSpace.avatar)

        //展示岗位数据
        postId = jobInfo.posId.toLong()
        bind.tvJob.text = jobInfo.name
        bind.tvTitleJob.text = jobInfo.name

        val currency = jobInfo.currency
        val salaryMin = jobInfo.salaryMin
        val salaryMax = jobInfo.salaryMax
        val salaryCount = jobInfo.salaryCount
        // For example, currency "$" with min 10 and max 20 gives "$10–20". A month count over 12
        // is appended below after "・", as the job list shows it.
        var salaryStr = currency + salaryMin + "–" + salaryMax
        var isThirteen = false
        // Here salaryCount is a string. "13" adds the month suffix, while "12" or a non-numeric
        // value adds nothing.
        salaryCount.toIntOrNull()?.let {
            if (it > 12) {
                isThirteen = true
            }
        }
        if (isThirteen) {
            salaryStr += "・" + getString(R.string.str_salary_month, salaryCount)
        }
        bind.tvSalary.text = salaryStr

        // Badges come first with the flag true, followed by skill tags with false, so badges lead
        // the list.
        val skillTagList = jobInfo.badge.map { JobSkillData(true, it) }.toMutableList()
        skillTagList.addAll(jobInfo.skillTag.map { JobSkillData(false, it) })
        skillTagAdapter.setNewData(skillTagList)

        bind.tvJobDesc.text = jobInfo.desp
        bind.tvOfficeAddress.text = jobInfo.workplace
        shareManager = ShareManager(this)

        // The full position from this request reaches the screen through fillJobInfo.
        presenter?.getJobInfo(jobInfo.posId.toLong())
    }


    fun fillJobInfo(info: User.JobPosition) {
        // A position with both name and spaceId blank counts as empty. The intent data stays on
        // screen and no chat info is requested.
        if (info.name.isBlank() && info.spaceId.isBlank()) {
            return
        }
        presenter?.getChatInfo(info.userId, postId)
        jobPosition = info
        bind.tvJob.text = info.name
        bind.tvTitleJob.text = info.name

        val currency = info.currency
        val salaryMin = info.salaryMin
        val salaryMax = info.salaryMax
        val salaryCount = info.salaryCount
        var salaryStr = currency + salaryMin + "–" + salaryMax
        // Here salaryCount is numeric, so 14 gives the month suffix and 12 does not.
        if (salaryCount > 12) {
            salaryStr += "・" + getString(R.string.str_salary_month, "$salaryCount")
        }
        bind.tvSalary.text = salaryStr

        // Experience and education are turned into tags only in this pass. The tag list stays
        // empty until then.
        val jobTagList = DetailsJobTagAdapter.fillJobTagList(this, info.exp, info.learn)
        jobTagAdapter.setNewData(jobTagList)

        // Replaces the list built in onCreate. Tags of badge type get true and all others get
        // false.
        val skillTagList = info.tagsList.map {
            JobSkillData(it.type == User.POS_BIZ_TAG_TYPE.POS_BIZ_TAG_TYPE_BADGE_TYPE, it.name)
        }.toMutableList()
        skillTagAdapter.setNewData(skillTagList)

        bind.tvJobDesc.text = info.posDesp
        bind.tvOfficeAddress.text = info.workplace

        //发布人
        bind.tvManagerName.text = info.nickname
        bind.ivManagerAvatar.loadAvatar(info.avatar)
        //招聘方
        bind.tvCompanyName.text = info.spaceName
        // spaceTagsList is split by type into auth and common lists. Tags of any other type are
        // not shown.
        val authTagList = info.spaceTagsList
            .filter { it.type == User.SPACE_TAG_TYPE.SPACE_TAG_TYPE_AUTH_TYPE }
            .map { JobSkillData(true, it.name) }
        companyAuthTagAdapter.setNewData(authTagList)
        val commonList = info.spaceTagsList
            .filter { it.type == User.SPACE_TAG_TYPE.SPACE_TAG_TYPE_COMMON_TYPE }
            .map { it.name }
        companyTagAdapter.setNewData(commonList)
        bind.ivCompanyAvatar.loadAvatar(info.spaceAvatar)

        //查看发布人名片
        bind.clManager.clickNoRepeat {
            // Opens the poster's profile by userId.
            ProfileActivity.startActivity(this, info.userId)
        }

        bind.tvToChat.clickNoRepeat {
            // On your own posting, tapping chat shows a toast and opens no chat.
            if (info.userId == VtUserCache.getInstance().identifier) {
                Utils.toast(R.string.can_click_my)
            } else {
                // The card sent into the chat comes from the intent copies, not from this server
                // position.
                presenter?.toChat(
                    info.userId,
                    JobAssistantMsg(listOf(jobMsgPosition), jobMsgSpace)
                )
            }
        }
        //分享
        bind.ivShare.clickNoRepeat {
            // The share URL only exists on the server position, so the share button is wired only
            // once fillJobInfo has run.
            showShareDialog(info.shareUrl)
        }
    }

    fun fillChatBtn(hasJobMsg: Boolean) {
        // true means a job chat already exists, so the button reads "continue". Otherwise it
        // offers to start one.
        bind.tvToChat.setText(if (hasJobMsg) R.string.str_continue_communicate else R.string.str_communicate_immediately)
    }

    fun showShareDialog(shareUrl: String) {
        val shareActionList = mutableListOf(
            ShareManager.ShareActionBean(
                getString(R.string.str_share_chat),
                R.mipmap.ic_share_chat,
                ShareActionType.TYPE_PRIVATE_LETTER
            ),
            ShareManager.ShareActionBean(
                getString(R.string.str_share_wechat),
                R.mipmap.ic_room_share_wechat,
                ShareActionType.TYPE_SHARE_WECHAT
            ),
            ShareManager.ShareActionBean(
                getString(R.string.discover_friend),
                R.mipmap.ic_room_share_circle,
                ShareActionType.TYPE_SHARE_WECHAT_CIRCLE
            ),
            ShareManager.ShareActionBean(
                getString(R.string.str_copy_link),
                R.mipmap.ic_room_share_link,
                ShareActionType.TYPE_COPY_LINK
            )
        )
        // The dialog's title, text and image come from the intent data, even after fillJobInfo has
        // updated the views.
        val jobName = jobMsgPosition.name
        val jobDesc = jobMsgPosition.desp
        val shareJobAvatar = jobMsgSpace.avatar
        shareManager.showShareDialog(
            jobName,
            jobDesc,
            shareJobAvatar,
            shareUrl,
            shareActionList
        ) { actionType ->
            when (actionType) {
                ShareActionType.TYPE_PRIVATE_LETTER -> {
                    // Sharing by private letter serializes the same job card to JSON and forwards
                    // it as a jobPositionMsg. The other actions get nothing extra in this
                    // callback.
                    val jobJson = GsonUtil.toJson(JobAssistantMsg(listOf(jobMsgPosition), jobMsgSpace))
                    MsgForwardActivity.startActivity(
                        this,
                        jobJson,
                        MsgType.jobPositionMsg.value
                    )
                }

                else -> {}
            }
        }
    }
}
