package com.im.vt.ui.forward

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.common.component.tablayout.listener.CustomTabEntity
import com.common.component.tablayout.listener.OnTabSelectListener
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.zenbetro.filepicker.util.FileUtils
import com.zenbetro.filepicker.util.PathUtils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.reflect.TypeToken
import com.im.vt.R
import com.im.vt.app.config.AppConfig
import com.im.vt.databinding.ActivityMsgForwardBinding
import com.im.vt.model.entity.BlogVideoItem
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.GroupMember
import com.im.vt.model.entity.TabIconEntity
import com.im.vt.ui.chat.attachment.BlogAttachment
import com.im.vt.ui.chat.attachment.FileAttachment
import com.im.vt.ui.chat.attachment.MsgAttachment
import com.im.vt.ui.chat.msg.ConversationType
import com.im.vt.ui.chat.msg.IMMessage
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.discoverynew.setViewPager2Slide
import com.im.vt.ui.forward.fragment.CommonListEntity
import com.im.vt.ui.forward.fragment.ContactSelectFragment
import com.im.vt.ui.forward.fragment.FragmentwitchListener
import com.im.vt.ui.group.CreateGroupActivity
import com.im.vt.utils.AppUtil
import com.luck.picture.lib.tools.SdkVersionUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

@RequiresPresenter(MsgForwardPresenter::class)
class MsgForwardActivity : BaseActivity<MsgForwardPresenter>() {

    val TAG = MsgForwardActivity::class.java.simpleName
    private val fragments: ArrayList<ConversationListFragment> = ArrayList()

    private lateinit var bind: ActivityMsgForwardBinding
    private lateinit var contactFragment: ContactSelectFragment
    private var toMultiSelect = true
    private var contactPage = false
    private var selectSpacePage = false
    private var messages: List<IMMessage>? = null

    private lateinit var adapter: ConversationAdapter
    private var isMergeForward: Boolean = false

    private var forwardMsg = ""
    private var msgType = -1

    private fun checkDoneView() {
        if (!contactPage) {
            bind.tvDone.text = getString(R.string.str_forward_done, adapter.data.size.toString())
            bind.tvDone.visibility = if (adapter.data.isNotEmpty()) View.VISIBLE else View.GONE
            bind.tvSelectType.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            bind.tvSelectType.setText(if (!adapter.multiSelect) R.string.si_select else R.string.mu_select)
            toMultiSelect = adapter.multiSelect
        } else {
            toMultiSelect = true
            bind.tvDone.text = ""
            bind.tvDone.visibility = View.GONE
            bind.tvSelectType.visibility = View.VISIBLE
            bind.tvSelectType.setText(R.string.mu_select)
        }
    }

    private fun checkFileIntent() {
        when (intent.action) {
            Intent.ACTION_SEND -> {
                // 接受文件，创建Attachment
                intent.extras?.let {
                    val uri = it.get(Intent.EXTRA_STREAM) as Uri?
                    if (uri == null || !initFileAttachment(uri)) {
                        finish()
                    }
                } ?: finish()
            }

            Intent.ACTION_VIEW -> {
                // 接受文件，创建Attachment
                intent.data?.let {
                    if (!initFileAttachment(it)) {
                        finish()
                    }
                } ?: finish()
            }

            else -> {
                if (msgType == -1) {
                    val msg = File(forwardMsg)
                    if (msg.exists()) {
                        createFileAttachment(msg)
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    private fun copyFile(uri: Uri, file: File): String {
        try {
            val filePath = File(AppConfig.getSendFilePath())
            if (!filePath.exists()) {
                filePath.mkdirs()
            }
            val copyFile = "${AppConfig.getSendFilePath()}/${file.name}"
            contentResolver.openFileDescriptor(uri, "r")!!.use {
                val fileInputStream = FileInputStream(it.fileDescriptor)
                if (copyFile(fileInputStream, copyFile)) {
                    return copyFile
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    private fun createFileAttachment(file: File) {
        val fileAttachment = FileAttachment()
        fileAttachment.url = file.absolutePath
        fileAttachment.name = file.name
        fileAttachment.ext = FileUtils.getExtension(fileAttachment.url)
        fileAttachment.size = file.length()
        forwardMsg = fileAttachment.toJson()
        msgType = MsgType.file.value
    }

    private fun initContactFragment() {
        contactFragment = ContactSelectFragment.getInstance()
        contactFragment.setFragmentwitchListener(object : FragmentwitchListener {
            override fun getTips(selectNum: Int): String {
                return if (selectNum > 9) {
                    getString(R.string.forward_max)
                } else {
                    ""
                }
            }

            override fun isShowHeader(): Boolean {
                return true
            }

            override fun onMultipleSelectSizeChange(size: Int) {
                bind.tvDone.text = getString(R.string.str_forward_done, size.toString())
                bind.tvDone.visibility = if (size > 0) View.VISIBLE else View.GONE
                bind.tvSelectType.visibility = if (size > 0) View.GONE else View.VISIBLE
            }

            override fun onSingleItemClick(entity: CommonListEntity) {
                val chatInfo = CommonListEntity.toChatInfo(entity)
                startForward(chatInfo, 1)
            }

            override fun onSwitch(type: Int) {
                if (type == 0) {
                    bind.tvTabAction.callOnClick()
                }
            }
        })
        supportFragmentManager.beginTransaction()
            .replace(R.id.vg_container, contactFragment)
            .commitAllowingStateLoss()
    }

    private fun initFileAttachment(uri: Uri): Boolean {
        var fileUri = uri
        val path = Uri.decode(fileUri.encodedPath)
        var file: File = File(path)
        try {
            if (!file.exists()) {
                PathUtils.getPath(baseContext, fileUri)?.let { path ->
                    if (!TextUtils.isEmpty(path)) {
                        file = File(path)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isInAppDataDir(file) ||
            (fileUri.scheme == ContentResolver.SCHEME_FILE && isInAppDataDir(File(path)))
        ) {
            return false
        }
        if (SdkVersionUtils.isR()) {
            val copyPath = copyFile(fileUri, file)
            if (TextUtils.isEmpty(copyPath)) {
                return false
            }
            file = File(copyPath)
        }
        createFileAttachment(file)
        return true
    }

    private fun isInAppDataDir(file: File): Boolean {
        return try {
            val dataDir = File(applicationInfo.dataDir).canonicalPath
            val target = file.canonicalPath
            target == dataDir || target.startsWith(dataDir + File.separator)
        } catch (e: IOException) {
            true
        }
    }

    private fun initViewPager(isAIAvailable: Boolean) {
        val mTabEntities = ArrayList<CustomTabEntity>()

        mTabEntities.add(TabIconEntity(getString(R.string.header_to_conversation)))
        fragments.add(supportFragmentManager.findFragmentByTag("f0") as? ConversationListFragment ?: ConversationListFragment.newInstance(1))

        bind.viewPager.setViewPager2Slide()
        bind.viewPager.offscreenPageLimit = fragments.size
        bind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        bind.tabLayout.setViewPager2(bind.viewPager, mTabEntities)
    }


    fun addOrDelSelect(chatInfo: ChatInfo, isAdd: Boolean): Boolean {
        if (isAdd && adapter.data.size >= 9) {
            Utils.toast(getString(R.string.forward_max))
            return true
        }
        if (isAdd) {
            adapter.addData(chatInfo)
        } else {
            val index = adapter.data.indexOf(chatInfo)
            adapter.remove(index)
        }
        bind.vgSelected.visibility = if (adapter.data.isNotEmpty()) View.VISIBLE else View.GONE
        val params = bind.rvSelected.layoutParams as LinearLayout.LayoutParams
        if (adapter.data.size >= 4) {
            params.height = bind.rvSelected.measuredHeight
            bind.rvSelected.smoothScrollToPosition(adapter.data.size - 1)
        } else {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        bind.rvSelected.layoutParams = params
        checkDoneView()
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (requestCode == 1002) {
            val conversionId = data.getStringExtra("conversionId")
            val groupUsers = data.getStringExtra("groupUsers")
            val groupName = data.getStringExtra("name")
            val chatInfo = ChatInfo().apply {
                receiver = conversionId
                this.conversionId = conversionId
                avatar = null
                name = groupName
                type = ConversationType.GROUP.value
                groupUserList = AppUtil.fromJson(
                    groupUsers,
                    object : TypeToken<List<GroupMember>>() {}.type
                )
            }
            ForwardManager.forwardMessages(
                this,
                "",
                listOf(chatInfo),
                forwardMsg,
                msgType
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityMsgForwardBinding.inflate(layoutInflater)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(false)
            .fitsSystemWindows(true)
            .init();
        setContentView(bind.root)
        forwardMsg = intent.getStringExtra("msg") ?: ""
        msgType = intent.getIntExtra("msgType", -1)

        val conversationId = intent.getStringExtra("conversationId") ?: ""
        val messageIds = intent.getStringArrayListExtra("messageIds")
        isMergeForward = intent.getBooleanExtra("isMergeForward", false)
        if (!messageIds.isNullOrEmpty()) {
            presenter.queryMessages(conversationId, messageIds) {
                messages = it
            }
        }

        if (messageIds.isNullOrEmpty()) {
            checkFileIntent()
        }

        initViewPager(msgType == MsgType.text.value && messageIds.isNullOrEmpty())


        initContactFragment()

        adapter = ConversationAdapter()
        bind.rvSelected.adapter = adapter


        bind.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                selectSpacePage = position == 1
                bind.tvTabAction.setText(if (selectSpacePage) R.string.header_to_create_group else R.string.header_to_contact)
                val drawable =
                    if (selectSpacePage) R.mipmap.ic_add_conversation else R.mipmap.ic_select_contact
                bind.tvTabAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable,
                    0,
                    0,
                    0
                )
            }

            override fun onTabReselect(position: Int) {
            }

            override fun onTabClick(position: Int) {
            }
        })

        bind.tvBack.clickNoRepeat {
            finish()
        }
        bind.tvSelectType.clickNoRepeat {
            if (contactPage) {
                bind.tvSelectType.setText(if (!toMultiSelect) R.string.mu_select else R.string.si_select)
                contactFragment.setChoiceMode(if (toMultiSelect) 2 else 3)
            } else {
                if (toMultiSelect) {
                    bind.tvSelectType.setText(R.string.si_select)
                } else {
                    bind.tvSelectType.setText(R.string.mu_select)
                }
                fragments.forEach {
                    it.change2MultiSelect(toMultiSelect)
                }
            }
            // 当前选中2选多
            toMultiSelect = !toMultiSelect
        }

        bind.tvTabAction.clickNoRepeat {
            if (selectSpacePage) {
                CreateGroupActivity.startCreateGroupActivityForForward(this@MsgForwardActivity)
            } else {
                bind.vgConversation.visibility =
                    if (contactPage) View.VISIBLE else View.GONE
                bind.vgContainer.visibility =
                    if (contactPage) View.GONE else View.VISIBLE
                contactPage = !contactPage
                checkDoneView()
            }
        }

        bind.tvDone.clickNoRepeat {
            val useList =
                if (contactPage) CommonListEntity.toChatInfoList(contactFragment.selectedItems) else adapter.data
            if (useList.isNullOrEmpty()) {
                return@clickNoRepeat
            }

            if (!messages.isNullOrEmpty()) {
                ForwardManager.showForwardDialog(
                    this@MsgForwardActivity,
                    useList,
                    messages!!,
                    isMergeForward
                )
            } else {
                val hasRobot = useList.any { it.isRobot }
                ForwardManager.showForwardDialog(
                    this@MsgForwardActivity,
                    useList,
                    forwardMsg,
                    msgType, !hasRobot
                )
            }
        }
    }

    fun startForward(chatInfo: ChatInfo, chatType: Int) {
        if (messages.isNullOrEmpty()) {
            ForwardManager.showForwardDialog(
                this@MsgForwardActivity,
                listOf(chatInfo),
                forwardMsg,
                msgType,
                chatType != 3
            )
        } else {
            ForwardManager.showForwardDialog(
                this@MsgForwardActivity,
                listOf(chatInfo),
                messages!!,
                isMergeForward
            )
        }
    }

    @Throws(IOException::class)
    fun copyFile(fileInputStream: FileInputStream?, outFilePath: String?): Boolean {
        if (fileInputStream == null) {
            return false
        }
        var inChannel: FileChannel? = null
        var outChannel: FileChannel? = null
        try {
            inChannel = fileInputStream.channel
            outChannel = FileOutputStream(File(outFilePath)).channel
            inChannel.transferTo(0, inChannel.size(), outChannel)
            inChannel.close()
            outChannel.close()
            return true
        } catch (e: Exception) {
            LogUtil.d(TAG, "Exception : " + e.message)
        } finally {
            inChannel?.close()
            outChannel?.close()
        }
        return false
    }

    companion object {

        const val EXTRA_FORWARD_REQUEST_CODE = 1003


        fun startActivity(context: Activity, msg: String, msgType: Int) {

            val bundle = Bundle()
            bundle.putString("msg", msg)
            bundle.putInt("msgType", msgType)
            val intent = Intent(context, MsgForwardActivity::class.java)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, EXTRA_FORWARD_REQUEST_CODE)
        }

        fun startActivity(
            context: Activity,
            conversationId: String,
            messageIds: ArrayList<String>,
            isMergeForward: Boolean
        ) {
            val intent = Intent(context, MsgForwardActivity::class.java)
            val bundle = Bundle()
            bundle.putString("conversationId", conversationId)
            bundle.putStringArrayList("messageIds", messageIds)
            bundle.putBoolean("isMergeForward", isMergeForward)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, EXTRA_FORWARD_REQUEST_CODE)
        }

        fun startActivity(context: Activity, blogVideoItem: BlogVideoItem) {
            val attachment: MsgAttachment = BlogAttachment.createBlogAttachment(blogVideoItem)

            val bundle = Bundle()
            bundle.putString("msg", attachment.toJson())
            bundle.putInt("msgType", MsgType.blog.value)
            val intent = Intent(context, MsgForwardActivity::class.java)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, EXTRA_FORWARD_REQUEST_CODE)
        }
    }
}
