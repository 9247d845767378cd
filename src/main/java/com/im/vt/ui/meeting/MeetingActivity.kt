/*
 * Hosts a call screen that shows an incoming-call fragment when the intent carries an "invite"
 * CallInvite extra, and an outgoing call fragment otherwise. onCreate and onNewIntent both send
 * their intent through switchUI, which replaces the container fragment and hides the call floating
 * window. After the screen is set, camera and audio permission is requested through
 * EasyPermissions. Results are forwarded to EasyPermissions, a permanent denial opens a settings
 * dialog, and the activity finishes if the permission is still missing after request 124.
 * Companion helpers build or start the activity from any context, and let the floating window
 * refuse or join a meeting.
 */
package com.im.vt.ui.meeting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.databinding.ActivityMeetingBinding
import com.im.vt.permission.DialogManager
import com.im.vt.ui.meeting.api.CallInvite
import com.im.vt.ui.meeting.api.MeetingApi
import com.im.vt.ui.meeting.api.MeetingConfig
import com.im.vt.ui.meeting.call.CallFragment
import com.im.vt.ui.meeting.floating.CallFloatingHelper
import com.im.vt.ui.meeting.imcoming.IncomingFragment
import com.im.vt.utils.ChatUtils
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.PermissionsUtils
import kotlin.jvm.JvmOverloads
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class MeetingActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {
    private lateinit var bind: ActivityMeetingBinding
    private var currFragment: Fragment? = null

    /**
     * 是否有视频权限
     *
     * @return 返回是否开启权限
     */
    private fun hasCameraPermission(): Boolean {
        return PermissionsUtils.hasCameraWithAudioPermission(this)
    }

    /**
     * 界面切换
     *
     * @param fragment
     */
    private fun switchFragment(fragment: Fragment) {
        currFragment = fragment
        // commitNowAllowingStateLoss applies the replace at once and does not throw if the state
        // was already saved, which can happen when a new intent arrives while the activity is in
        // the background.
        supportFragmentManager.beginTransaction().replace(R.id.container, currFragment!!).commitNowAllowingStateLoss()
    }

    /**
     * 切换呼入/呼出 界面
     *
     * @param intent
     */
    private fun switchUI(intent: Intent) {
        // The presence of the extra, not its value, picks the screen; the extra must be a
        // CallInvite or the cast throws.
        if (intent.hasExtra("invite")) { //收到邀请的界面
            val invite = intent.getSerializableExtra("invite") as CallInvite //邀请的内容
            switchFragment(IncomingFragment.newInstance(invite))
        } else switchFragment(CallFragment.newInstance())

        //立马隐藏悬浮窗
        CallFloatingHelper.hideFloating()
    }

    /**
     * EasyPermissions calls this once every permission of request 124 is granted; the check
     * finishes the activity if camera-with-audio access is still reported missing.
     */
    @AfterPermissionGranted(124) //请求视频权限
    fun grantedPermissions() {
        if (!hasCameraPermission()) finish()
    }

    override fun onBackPressed() {
        //屏蔽返回键
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both flags are added before super.onCreate, so the call screen can appear over the lock
        // screen and keeps the display on.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //防止锁屏
        super.onCreate(savedInstanceState)
        bind = ActivityMeetingBinding.inflate(layoutInflater)
        setContentView(bind.root)

        ImmersionBar.with(this).barColor("#232323").fitsSystemWindows(true).init()

        ChatUtils.setCallInvite(null)
        val intent = intent
        switchUI(intent)
        requestPermissions()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance rebuilds its screen from the new intent, so an intent without an
        // invite replaces an incoming screen with the call screen, and the other way round.
        switchUI(intent)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Log.d(MeetingActivity::class.simpleName, "onPermissionsDenied:$requestCode:${perms.size}")
        // A dialog is shown only when some permission was permanently denied, and only for codes
        // 1215, 1217 and 124; request 124 reuses 1215 as the settings dialog's code.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            when {
                1215 == requestCode -> {
                    DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_camera), 1215)
                }

                1217 == requestCode -> {
                    DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_notification), 1217)
                }

                124 == requestCode -> {
                    DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_camera_and_record), 1215)
                }
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Log.d(MeetingActivity::class.simpleName, "onPermissionsGranted:$requestCode:${perms.size}")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted, onPermissionsDenied
        // and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * 请求权限
     */
    fun requestPermissions() {
        if (!hasCameraPermission()) PermissionsUtils.requestCameraWithAudioPermissions(this)
    }

    companion object {

        //获取邀请信息的intent
        fun getInviteIntent(context: Context, invite: CallInvite): Intent {
            // Builds the same intent as startInviteActivity, but neither starts it nor applies the
            // double-click guard.
            val intent = Intent(context, MeetingActivity::class.java)
            intent.putExtra("invite", invite)
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from an application or service
            // context, not only from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }

        /**
         * 跳转到视频界面
         *
         * @param context 上下文
         */
        fun startCallActivity(context: Context) {
            LogUtil.d("MeetingActivity --> startCallActivity")
            // Inside the companion, hashCode() is the companion object's own, so this guard and
            // the one in startInviteActivity share one key with ClickUtils.
            if (!ClickUtils.isFastDoubleClick(hashCode())) {
                val intent = Intent(context, MeetingActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }

        /**
         * 跳转到视频呼入界面
         *
         * @param context 上下文
         */
        @JvmOverloads
        fun startInviteActivity(context: Context, invite: CallInvite) {
            LogUtil.d("MeetingActivity --> startInviteActivity")
            if (!ClickUtils.isFastDoubleClick(hashCode())) {
                val intent = Intent(context, MeetingActivity::class.java)
                intent.putExtra("invite", invite)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }

        /**
         * Hang-up from the incoming-call floating window: refuses the invite.
         */
        fun refuseAll(meetingId: String) {
            MeetingApi.instance.refuse(meetingId)
        }

        /**
         * Answer from the incoming-call floating window: joins the meeting, then shows the call screen.
         */
        fun showMeetingView(meetingId: String) {
            // The call screen opens only after the join succeeds, started from App.mContext; a
            // failure shows the returned message as a toast.
            MeetingApi.instance.join(meetingId, MeetingConfig(), onSuccess = {
                startCallActivity(App.mContext)
            }, onFailed = { _, msg -> Utils.toast(msg) })
        }
    }
}
