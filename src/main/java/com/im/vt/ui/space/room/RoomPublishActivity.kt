/*
 * Lets the user compose a room post in one of two modes: a plain form (body text, an optional
 * title, an image grid, a PDF attachment and an event time range) or a web rich editor hosted in
 * AgentWeb. The blogType extra from the launching intent decides which form parts show, the image
 * limit and the publish rule. Once isRichText is set, publishing and back handling ask the page's
 * JavaScript "save" function for its content instead of reading the form. Picker results come back
 * through onActivityResult under request codes 11223, 11224 and 1216. selectImgCallback holds the
 * web page's pending file chooser request until it is answered or cleared, and the presenter does
 * the actual publishing.
 */
package com.im.vt.ui.space.room

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.LinearLayout

import com.common.util.GsonUtil
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.AppManager
import com.im.vt.R
import com.im.vt.databinding.ActivityRoomPublishBinding
import com.im.vt.databinding.DialogEvnetTimeBinding
import com.im.vt.db.VtUserCache
import com.im.vt.permission.DialogManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.space.room.blog.RoomRichInfo
import com.im.vt.utils.AppUtil
import com.im.vt.utils.FileUtils
import com.im.vt.utils.ImageSelectorHelper
import com.im.vt.utils.PermissionsUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.qmuiteam.qmui.util.QMUIKeyboardHelper

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import org.apache.commons.text.StringEscapeUtils

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements the EasyPermissions callbacks so that photoPermission, marked with request 123, runs
 * again after the permission is granted. Only a denial is acted on.
 */
@RequiresPresenter(RoomPublishPresenter::class)
class RoomPublishActivity :
    BaseActivity<RoomPublishPresenter>(), EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * An empty subclass, so AgentWeb gets default page loading behaviour.
     */
    private val webClient = object : WebViewClient() {}
    /**
     * False until tvRichText is tapped, and nothing here sets it back. It chooses the path taken
     * by publish, back, photoPermission and 1216 results.
     */
    private var isRichText = false
    var agentWeb: AgentWeb? = null
    /**
     * Set by onShowFileChooser. It must be answered once and then nulled, with null when the pick
     * is cancelled or permission is denied, so the page is not left waiting.
     */
    private var selectImgCallback: ValueCallback<Array<Uri>>? = null

    private var spaceId = ""
    private var roomId = ""
    /**
     * Defaults to 1 when the extra is missing. 3 shows the title and event time fields, and 1
     * shows the PDF attachment row.
     */
    private var blogType = 1
    private lateinit var bind: ActivityRoomPublishBinding
    lateinit var adapter: RoomPublishAdapter
    /**
     * Holds the PDF chosen under 11223. It becomes null when the attachment is deleted and goes to
     * the presenter as-is.
     */
    private var uploadFile: File? = null
    /**
     * True while the grid's last item is the add placeholder. The delete and picker code rely on
     * this to add or strip that item.
     */
    private var canAddImg = true

    /**
     * Epoch milliseconds copied from the time dialog on confirm. 0 means no time has been chosen
     * yet.
     */
    private var eventStartTime = 0L
    private var eventEndTime = 0L

    companion object {
        /**
         * The request code the launching activity receives its result under.
         */
        const val ROOM_PUBLISH_REQ_CODE = 666
        fun startRoomPublishActivity(context: Activity, spaceId: String, roomId: String, blogType: Int) {
            val intent = Intent(context, RoomPublishActivity::class.java)
            intent.putExtra("spaceId", spaceId)
            intent.putExtra("roomId", roomId)
            intent.putExtra("blogType", blogType)
            context.startActivityForResult(intent, ROOM_PUBLISH_REQ_CODE)
        }
    }

    /**
     * The body text must always be non-blank. For blogType 3, both times, a non-blank title and
     * more than one grid item are also needed. The placeholder stays in the list while there is
     * room, so one photo plus the placeholder gives size 2 and enables the button, while the
     * placeholder alone gives 1. Rich mode does not use this check.
     */
    private fun checkBtnEnable() {
        val imgOrFileReady = run {
            when (blogType) {
                3 -> {
                    if (eventStartTime > 0 && eventEndTime > 0) {
                        bind.etTitle.text?.isNotBlank() == true && adapter.data.size > 1
                    } else {
                        false
                    }
                }
                else -> {
                    true
                }
            }
        }
        bind.tvPublish.isEnabled = bind.editText.text.toString().isNotBlank() && imgOrFileReady
    }

    /**
     * A fake grid item marked "add_space_id", the value the grid click handler compares against
     * mimeType to tell the add tile apart from real photos.
     */
    private fun getAddObj() = LocalMedia("", 0L, 0, "add_space_id")

    /**
     * The first call builds the AgentWeb view inside llRichWeb, enables JavaScript and exposes
     * this activity to the page as "android". Later calls only load the new URL into the same
     * WebView. A null or empty URL is ignored.
     */
    private fun loadUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        if (agentWeb == null) {
            agentWeb = AgentWeb.with(this)
                .setAgentWebParent(bind.llRichWeb, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(resources.getColor(R.color.transparent))
                .setWebViewClient(webClient)
                .setWebChromeClient(webChromeClient)
                .createAgentWeb()
                .ready()
                .go(url)
            val settings = agentWeb?.webCreator?.webView?.settings
            settings?.let { setting ->
                setting.javaScriptEnabled = true
            }
            agentWeb?.webCreator?.webView?.addJavascriptInterface(this, "android")
        } else {
            agentWeb?.webCreator?.webView?.loadUrl(url)
        }
    }

    /**
     * Only the first picker launch suggests the Downloads folder as the starting location.
     */
    private var firstOpenFilePick = true

    /**
     * Opens a PDF picker using ACTION_OPEN_DOCUMENT. If no app handles that, it retries the same
     * intent as ACTION_GET_CONTENT, and if that also fails it shows a toast. The result arrives
     * under 11223.
     */
    private fun selectMediaType() {

        var intent = Intent()
        intent.type = "application/pdf"
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        if (firstOpenFilePick) {
            intent.putExtra(
                DocumentsContract.EXTRA_INITIAL_URI,
                Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path)
            )
            firstOpenFilePick = false
        }
        try {
            startActivityForResult(intent, 11223)
        } catch (e: ActivityNotFoundException) {
            Log.w("PPMessage", "couldn't complete ACTION_OPEN_DOCUMENT, no activity found. falling back.")
            intent.action = Intent.ACTION_GET_CONTENT
            try {
                startActivityForResult(intent, 11223)
            } catch (e2: ActivityNotFoundException) {
                Log.w("PPMessage", "couldn't complete ACTION_GET_CONTENT intent, no activity found. falling back.")
                Utils.toast(R.string.str_cant_open_media_selection)
            }
        }
    }

    fun checkPhotoPermission(): Boolean {
        if (hasPhotoPermission()) {
            return true
        } else {
            PermissionsUtils.requestPhotoPermissions(this)
        }
        return false
    }

    /**
     * Its positive button closes the screen, and the negative button only closes the dialog.
     */
    fun hasForbiddenWord() {
        DialogManager.showDialog(this, "", getString(R.string.post_hasforbiddenword), getString(R.string.media_dialog_save_ok), getString(R.string.post_fail_try),
            { finish() }, {})
    }

    fun hasPhotoPermission(): Boolean {
        return PermissionsUtils.hasPhotoPermission(this)
    }

    /**
     * Every result goes to ImageSelectorHelper first, then the request code decides the local
     * handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ImageSelectorHelper.getInstance().onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            11223 -> {
                // A cancelled pick has no data and does nothing. A path that resolves empty is
                // skipped too, so any earlier attachment stays.
                data?.data?.let {
                    var realPath = FileUtils.getRealSendPath(this, it)
                    if (realPath.isEmpty()) return@let
                    val file = File(realPath)
                    uploadFile = file
                    bind.clUploadFile.visibility = View.VISIBLE
                    bind.tvFileName.text = file.name
                }
            }
            // Answers the web chooser with the single returned URI, or with null when cancelled,
            // and then clears the callback so it is not answered twice.
            11224 -> {
                if (data != null) {
                    val uri = arrayOf(data.data!!)
                    selectImgCallback?.onReceiveValue(uri)
                } else {
                    selectImgCallback?.onReceiveValue(null)
                }
                selectImgCallback = null
            }
            1216 -> {
                // In rich mode, the chosen image paths are turned into URIs and handed to the web
                // page's chooser callback.
                if (isRichText) {
                    if (data != null) {
                        val picSelectList = PictureSelector.obtainMultipleResult(data)
                        if (!picSelectList.isNullOrEmpty()) {
                            val uriArr = arrayListOf<Uri>()
                            picSelectList.forEach { uriArr.add(Uri.parse(it.path)) }
                            selectImgCallback?.onReceiveValue(uriArr.toTypedArray())
                        }

                    } else {
                        selectImgCallback?.onReceiveValue(null)
                    }
                    selectImgCallback = null
                } else {
                    data?.let {
                        val picList = PictureSelector.obtainMultipleResult(it)
                        // The per-type limit matches the one used in photoPermission. For example,
                        // blogType 1 with 3 picks gives 3 < 4, so the placeholder is appended (4
                        // items). With 4 picks, no placeholder is added and canAddImg becomes
                        // false.
                        var imgSum = when (blogType) {
                            3 -> 9
                            1 -> 4
                            else -> 1
                        }
                        if (picList.size < imgSum) {
                            canAddImg = true
                            picList.add(getAddObj())
                        } else {
                            canAddImg = false
                        }
                        adapter.setNewData(picList)
                        checkBtnEnable()
                    }
                }
            }
        }
    }

    /**
     * Used by AgentWeb in loadUrl. It is a property initialised at construction, so it exists
     * before onCreate runs.
     */
    private val webChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }

        // Keeps the page's callback, then starts the permission and gallery flow. Returning true
        // tells the WebView that the app will answer the callback itself.
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            selectImgCallback = filePathCallback
            photoPermission()
            return true
        }
    }

    /**
     * In rich mode, the page's save output arrives asynchronously. The regex replaces the
     * two-character sequence quote-brace with a brace, and brace-quote likewise, so nested objects
     * that were sent as quoted strings become plain JSON. The result is then unescaped and parsed.
     */
    override fun onBackPressed() {
        if (isRichText) {
            agentWeb?.jsAccessEntrace?.quickCallJs("save", ValueCallback<String> { ref ->
                var data = try {
                    ref.replace("\\\"\\{".toRegex(), "{").replace("\\}\\\"".toRegex(), "}")
                } catch (e: Exception) {
                    ref
                }
                // unescape json data
                data = StringEscapeUtils.unescapeJava(data)

                val info = GsonUtil.toBean(data, RoomRichInfo::class.java)
                // && binds tighter than ||, so the screen closes at once only when parsing fails
                // or both the title and the text are blank. Otherwise the user chooses between
                // storing the draft and clearing it before leaving.
                if (info == null || info.title.isBlank() && info.text.isBlank()) {
                    super.onBackPressed()
                } else {
                    DialogManager.showDialog(
                        this,
                        "",
                        getString(R.string.str_post_save_tip),
                        getString(R.string.save),
                        getString(R.string.dialog_cancel),
                        {
                            VtUserCache.getInstance().saveRoomRichDraft(data)
                            super.onBackPressed()
                        }, {
                            VtUserCache.getInstance().saveRoomRichDraft("")

                            super.onBackPressed()
                        })
                }
            })
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Lets AgentWeb tear down its WebView before the activity finishes destroying.
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    /**
     * Reads the extras, inflates the layout and starts loading the rich editor page with the user
     * token appended, even before rich mode is chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spaceId = intent.getStringExtra("spaceId") ?: ""
        roomId = intent.getStringExtra("roomId") ?: ""
        blogType = intent.getIntExtra("blogType", 1)

        ImmersionBar.with(this).statusBarDarkFont(false).init()
        bind = ActivityRoomPublishBinding.inflate(layoutInflater)
        setContentView(bind.root)


        loadUrl(AppManager.getRichEditorUrl() + VtUserCache.getInstance().token)

        if (blogType == 3) {
            bind.tvTitle.setText(R.string.str_new_event)
        }
        bind.tvEventTime.visibility =
                if (blogType == 3) View.VISIBLE else View.GONE
        bind.llAttach.visibility =
                if (blogType == 1) View.VISIBLE else View.GONE
        bind.etTitle.visibility =
                if (blogType == 3) View.VISIBLE else View.GONE

        expansion.shouldDelay(0)


        // Caps the title at 40 characters and the body at 2000.
        bind.etTitle.setMaxLen(40)
        bind.editText.setMaxLen(2000)

        // Deleting a photo from a full grid brings the placeholder back, because there is room
        // again. Tapping the placeholder starts the permission and picker flow.
        adapter = RoomPublishAdapter(blogType == 3, { view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.iv_del -> {
                    adapter.remove(position)
                    if (!canAddImg) {
                        canAddImg = true
                        adapter.addData(getAddObj())
                    }

                    checkBtnEnable()
                }
                R.id.iv_img -> {
                    if ((item?.mimeType ?: "") == "add_space_id") {
                        photoPermission()
                    }
                }
            }
        })
        bind.recyclerView.adapter = adapter
        // The grid starts with only the add placeholder.
        adapter.setNewData(mutableListOf(getAddObj()))

        bind.ivBack.clickNoRepeat {
            onBackPressed()
        }

        // Rich publish needs both a title and text, which is stricter than the back check. The
        // plain path sends the form fields, the times (0 if unset) and uploadFile.
        bind.tvPublish.clickNoRepeat {
            if (isRichText) {

                agentWeb?.jsAccessEntrace?.quickCallJs("save", ValueCallback<String> { ref ->
                    var data = try {
                        ref.replace("\\\"\\{".toRegex(), "{").replace("\\}\\\"".toRegex(), "}")
                    } catch (e: Exception) {
                        ref
                    }
                    val info = GsonUtil.toBean(StringEscapeUtils.unescapeJava(data), RoomRichInfo::class.java)
                    if (info == null || info.title.isBlank() || info.text.isBlank()) {
                        Utils.toast(R.string.str_input_content)
                    } else {
                        presenter?.richPublish(info, spaceId, roomId)
                    }
                })
            } else {
                presenter?.publish(
                    spaceId,
                    roomId,
                    blogType,
                    bind.etTitle.text.toString(),
                    bind.editText.text.toString(),
                    eventStartTime,
                    eventEndTime, uploadFile
                )
            }

        }
        // Both text watchers rerun the enable rule after every edit.
        bind.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkBtnEnable()
            }
        })
        bind.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkBtnEnable()
            }
        })
        bind.ivAttachment.clickNoRepeat {
            selectMediaType()

        }
        bind.ivDelete.clickNoRepeat {
            uploadFile = null
            bind.clUploadFile.visibility = View.GONE
            bind.tvFileName.text = ""
        }
        // Switching to rich mode enables publish outright, because validation then happens on the
        // page's save output. A stored draft is offered for restore by inserting its JSON into a
        // call to the page's init function. Declining clears the draft.
        bind.tvRichText.clickNoRepeat {
            isRichText = true
            bind.tvPublish.isEnabled = true
            bind.llNormal.visibility = View.GONE
            bind.llRichWeb.visibility = View.VISIBLE

            val data = VtUserCache.getInstance().roomRichDraft
            if (data.isNotBlank()) {
                val msg = getString(R.string.str_draft_tip)
                DialogManager.showDialog(
                    this,
                    "",
                    msg,
                    {
                        val js = "javascript:init($data)"
                        agentWeb?.webCreator?.webView?.evaluateJavascript(js, null) //ValueCallback<String> 可以获取h5执行结果
                    }, {
                        VtUserCache.getInstance().saveRoomRichDraft("")
                    })
            }
        }
        // Waits 200 ms before raising the keyboard. Events focus the title field, and other types
        // focus the body.
        bind.editText.postDelayed({
            if (blogType == 3) {
                QMUIKeyboardHelper.showKeyboard(bind.etTitle, false)
            } else {
                QMUIKeyboardHelper.showKeyboard(bind.editText, false)
            }
        }, 200)

        bind.tvEventTime.clickNoRepeat {
            showSelectTimeDialog()
        }
    }

    /**
     * Rich mode opens the gallery with no prior selection and a limit of 9. Plain mode passes the
     * current photos without the placeholder, plus the type's limit. For example, blogType 1 with
     * 2 photos and the placeholder passes 2 items and a limit of 4. The picks return under 1216
     * and replace the grid.
     */
    @AfterPermissionGranted(123)
    fun photoPermission() {
        if (checkPhotoPermission()) {
            if (isRichText) {
                ImageSelectorHelper.getInstance()
                    .publishGallery(this, arrayListOf(), 9, "image")
            } else {
                val list = adapter.data.toMutableList()
                if (canAddImg) {//有+号图标
                    list.removeLast()
                }
                val imgSum = when (blogType) {
                    3 -> 9
                    1 -> 4
                    else -> 1
                }
                ImageSelectorHelper.getInstance().publishGallery(this, list, imgSum, "image")
            }
        }
    }

    /**
     * Answers any pending web chooser with null first. A permanent denial of 123 (photos) or 124
     * (camera) opens a dialog that leads to the app settings.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        selectImgCallback?.onReceiveValue(null)
        selectImgCallback = null
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (123 == requestCode) {
                DialogManager.showPermissionToSettingDialog(
                    this,
                    getString(R.string.permission_photo),
                    123
                )
            } else if (124 == requestCode) {
                DialogManager.showPermissionToSettingDialog(
                    this,
                    getString(R.string.permission_camera),
                    124
                )
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {
    }


    /**
     * A bottom sheet whose local startTime flag decides whether the picker edits the start or the
     * end. The tapped field is highlighted. startT and endT are only copied to the activity on
     * confirm.
     */
    fun showSelectTimeDialog() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog).apply {
            val dialogBind = DialogEvnetTimeBinding.inflate(this.layoutInflater)
            setContentView(dialogBind.root)
            var startTime = true
            var english = AppUtil.getLanguageType(this@RoomPublishActivity) == 3

            var startT = 0L
            var endT = 0L

            dialogBind.tvStartTime.setOnClickListener {
                startTime = true
                dialogBind.vStartTime.setBackgroundColor(getColor(R.color.colorYellow))
                dialogBind.vEndTime.setBackgroundColor(getColor(R.color.white10))

            }
            dialogBind.tvEndTime.setOnClickListener {
                startTime = false
                dialogBind.vEndTime.setBackgroundColor(getColor(R.color.colorYellow))
                dialogBind.vStartTime.setBackgroundColor(getColor(R.color.white10))
            }
            dialogBind.dtpTime.setLayout(if (english) R.layout.layout_date_picker_ymdhm_us else R.layout.layout_date_picker_ymdhm_zh)
            dialogBind.dtpTime.showLabel(english.not())
            // Shares startTime/startT/endT with the click listeners above and the confirm button below
            dialogBind.dtpTime.setOnDateTimeChangedListener { view, _, _, _, _, _ ->
                if (startTime) {
                    sdf.format(Date(view!!.selectTime)).let {
                        dialogBind.tvStartTime.text = it
                    }
                    startT = view.selectTime

                    if (startT >= endT) {
                        endT = view.selectTime + 1000 * 60
                        sdf.format(Date(endT)).let {
                            dialogBind.tvEndTime.text = it
                        }
                    } else {
                        sdf.format(Date(endT)).let {
                            dialogBind.tvEndTime.text = it
                        }
                    }
                } else {
                    // An end that is not after the start triggers a toast and is reset to the
                    // start plus 60 000 ms.
                    endT = view!!.selectTime
                    if (startT >= endT) {
                        Utils.toast(R.string.str_time_invalid)
                        sdf.format(Date(startT)).let {
                            dialogBind.tvStartTime.text = it
                            if (startT >= endT) {
                                sdf.format(Date(startT + 1000 * 60)).let {
                                    dialogBind.tvEndTime.text = it
                                }
                                endT = startT + 1000 * 60
                            } else {
                                //显示endT
                                sdf.format(Date(endT)).let {
                                    dialogBind.tvEndTime.text = it
                                }
                            }
                        }
                    } else {
                        sdf.format(Date(endT)).let {
                            dialogBind.tvEndTime.text = it
                        }
                    }
                }
            }
            dialogBind.ivClose.clickNoRepeat {
                dismiss()
            }
            // Confirming without moving the picker copies 0 for both times, which keeps an event
            // unpublishable under checkBtnEnable.
            dialogBind.tvConfirm.clickNoRepeat {
                bind.tvEventTime.text = dialogBind.tvStartTime.text.toString() + " - " + dialogBind.tvEndTime.text
                bind.tvEventTime.setTextColor(getColor(R.color.colorYellow))
                bind.tvEventTime.setCompoundDrawableTintList(ColorStateList.valueOf(getColor(R.color.colorYellow)))

                eventStartTime = startT
                eventEndTime = endT
                checkBtnEnable()
                dismiss()
                QMUIKeyboardHelper.showKeyboard(bind.editText, 50)
            }
        }

        dialog.show()
    }

    /**
     * Shows minute precision in the default time zone, so the one-minute gap between start and end
     * is visible. It is a property initialised at construction, so the dialog can use it.
     */
    private val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")

}
