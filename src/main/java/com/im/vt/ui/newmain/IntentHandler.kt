/*
 * Routes an incoming Intent to a screen by its action string. Logout and invalid-token actions
 * return to the main screen. The three conversation-creation actions open the message manager with
 * the "conversionId" extra. Room and message actions pass the intent's extras on to the chat
 * screens. H5 transit actions read a path and an id from the extras to open a profile or a vlog.
 */
package com.im.vt.ui.newmain

import android.app.Activity
import android.content.Intent
import com.common.util.log.LogUtil
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.chat.MessageActivity
import com.im.vt.ui.chat.SpaceMsgActivity
import com.im.vt.ui.organization.OrganizationContactToMessageUtils
import com.im.vt.ui.profile.ProfileActivity
import com.im.vt.ui.profile.VlogListActivity

object IntentHandler {

    fun handleIntent(activity: Activity, intent: Intent) {
        val action = intent.action
        // A null action skips everything; an action not listed below is logged and then ignored.
        action?.let {
            LogUtil.d("onNewIntent --> action:$it")
            when (it) {
                "intent_logout_action", "intent_token_invalid" -> {
                    NavigatorUtil.toMain(activity)
                }
                "H5Transit" -> {
                    doH5TransitAction(activity, intent)
                }
                "createGroup", "createPrivateMsgConversion", "createOrganizationConversion" -> {
                    val conversionId = intent.getStringExtra("conversionId")
                    OrganizationContactToMessageUtils.toMessageManagerActivity(activity, conversionId)
                }
                "SkipToSpace" -> {
                    // The space the link names, with its rooms, on the main screen.
                    (activity as? NewMainActivity)?.showSpaces(intent.getStringExtra("spaceId"))
                }
                "RoomMessageFragment" -> {
                    // Expects the intent to carry extras; the !! throws when it has none.
                    SpaceMsgActivity.startActivity(activity, intent.extras!!)
                }
                "MessageActivity" -> {
                    val messageIntent = Intent(activity, MessageActivity::class.java)
                    // The new intent gets every extra of the incoming one, so MessageActivity
                    // reads the same keys the sender set.
                    messageIntent.putExtras(intent.extras!!)
                    activity.startActivity(messageIntent)
                }
            }
        }
    }

    private fun doH5TransitAction(activity: Activity, intent: Intent) {
        val transitPath = intent.extras?.getString("transitPath")
        // A missing or empty path opens nothing.
        if (!transitPath.isNullOrEmpty()) {
            // A missing id becomes an empty string, so both branches below get a non-null value.
            val id = intent.extras?.getString("id") ?: ""
            when (transitPath) {
                "/profile" -> {
                    ProfileActivity.startActivity(activity, id)
                }
                "/blog" -> {
                    // The id must parse as a Long: "42" opens vlog 42, while "" or "abc" gives
                    // null and nothing opens.
                    id.toLongOrNull()?.let { VlogListActivity.startVlogInfoActivity(activity, it) }
                }
            }
        }
    }
}
