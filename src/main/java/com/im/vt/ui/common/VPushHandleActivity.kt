/*
 * Turns a notification tap into navigation. Both onCreate and onNewIntent run handle, which
 * branches on the intent action. Four known actions read a JSON string extra, Base64-decode its
 * "data" field and parse the bytes as a protobuf message. Each of those branches then opens a
 * chat, web page, promotion or alarm player screen; any other action opens the app's launch
 * screen. Each branch, including the catch, calls finish right after starting its navigation, even
 * when a callback is still pending.
 */
package com.im.vt.ui.common

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.common.util.CommonCallback
import com.im.vt.ext.toAiAlarmRealm
import com.im.vt.ext.toAiBodyRealm
import com.im.vt.manager.SessionManager
import com.im.vt.model.AiChatModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.network.BaseCallback
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.alarm.AlarmPlayerActivity
import com.im.vt.ui.promotion.PromotionDetailActivity
import com.vt.common.proto.AiBodyOuterClass
import com.vt.common.proto.ChatMessage.PushMessage
import com.vt.common.proto.Common.Rsp
import com.vt.common.proto.NotifyCommonData.Notice
import com.vt.common.proto.NotifyCommonData.WakeUpSetting
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Routes a tapped push notification to the matching screen, or opens the app when the action is unknown.
 */
class VPushHandleActivity : AppCompatActivity() {

    private fun handle() {
        // The routing runs in a coroutine in lifecycleScope, so it is tied to this activity's
        // lifecycle.
        lifecycleScope.launch {
            try {
                // This reads the current intent, which onNewIntent replaces before calling handle
                // again.
                when (intent.action) {
                    "co.belvora.m.ACTION.AI_AUDIT" -> {
                        val bytes =
                            Base64.decode(JSONObject(intent.getStringExtra("belvora_pro_data")!!).getString("data"), Base64.DEFAULT)
                        val notice = Notice.parseFrom(bytes)
                        val ai = AiChatModel.instance.getAi(notice.aiBodyAudit.botId)
                        if (ai?.aiId != null) {
                            NavigatorUtil.toMessageActivity(this@VPushHandleActivity,
                                ChatInfo.toChatInfo(ai).apply {
                                    // The chat screen is flagged to show editing only when the
                                    // audit status is FAILED; any other status leaves showEdit
                                    // false.
                                    showEdit = notice.aiBodyAudit.status == Notice.AiBodyAudit.Status.FAILED
                                })
                        } else {
                            // Bot is not cached locally, fetch its details first
                            AiChatModel.instance.getBotDetail(notice.aiBodyAudit.botId,
                                object : BaseCallback<AiBodyOuterClass.GetBotDetailRsp>() {
                                    override fun onSucc(rsp: AiBodyOuterClass.GetBotDetailRsp) {
                                        NavigatorUtil.toMessageActivity(this@VPushHandleActivity,
                                            ChatInfo.toChatInfo(rsp.aiBodyDetail.toAiBodyRealm()).apply {
                                                showEdit = notice.aiBodyAudit.status == Notice.AiBodyAudit.Status.FAILED
                                            })
                                    }
                                })
                        }
                        // finish runs without waiting for getBotDetail, so onSucc may navigate
                        // after this activity has started finishing, still using it as the
                        // context.
                        finish()
                    }
                    "co.belvora.m.ACTION.ACTIVITIES" -> {
                        val noticeBytes =
                            Base64.decode(JSONObject(intent.getStringExtra("belvora_pro_data")!!).getString("data"), Base64.DEFAULT)
                        // The Notice bytes are parsed again below to read the title, so each of
                        // those calls decodes the same payload.
                        val activities = Notice.parseFrom(noticeBytes).activity
                        // A non-blank url opens the web screen with the notice title; a null or
                        // blank url falls back to the promotion screen, which gets the activity's
                        // content.
                        if (!activities.url.isNullOrBlank()) {
                            startActivity(
                                Intent(this@VPushHandleActivity, WebActivity::class.java)
                                    .putExtra("key_web_title", Notice.parseFrom(noticeBytes).title)
                                    .putExtra("key_web_url", activities.url))
                        } else {
                            PromotionDetailActivity.start(this@VPushHandleActivity,
                                Notice.parseFrom(noticeBytes).title, activities.content)
                        }
                        finish()
                    }
                    "co.belvora.m.ACTION.IN_APP_NOTIFICATIONS" -> {
                        // The payload has two layers: the Base64 bytes form an Rsp, and that Rsp's
                        // data field holds the PushMessage bytes.
                        val pushNotification = PushMessage.parseFrom(
                            Rsp.parseFrom(Base64.decode(JSONObject(intent.getStringExtra("belvora_pro_data")!!).getString("data"),
                                Base64.DEFAULT)).data)
                        // The session is looked up by the conversation id from the push and passed
                        // with true to createOrGetAiConversation, which reports the resulting
                        // ChatInfo through the callback.
                        AiChatModel.instance.createOrGetAiConversation(SessionManager.getSession(pushNotification.conversation
                            .conversationId), true, object : CommonCallback<ChatInfo> {
                            override fun onError(code: Int, desc: String?) {
                                // If no chat can be produced, the app's launch intent is the
                                // fallback, and if the package has no launcher intent, let skips
                                // the call and nothing opens.
                                packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
                            }

                            override fun onSuccess(chatInfo: ChatInfo) {
                                NavigatorUtil.toMessageActivity(this@VPushHandleActivity, chatInfo)
                            }
                        })
                        finish()
                    }
                    "co.belvora.m.ACTION.AIALARM_PLAYER" -> {
                        val bytes =
                            Base64.decode(JSONObject(intent.getStringExtra("belvora_pro_data")!!).getString("data"), Base64.DEFAULT)
                        val wakeupSetting = WakeUpSetting.parseFrom(bytes)
                        val info = wakeupSetting.toAiAlarmRealm()
                        // The alarm is stored through updateAiAlarm before the player opens with
                        // the same info object.
                        AiChatModel.instance.updateAiAlarm(info)
                        startActivity(AlarmPlayerActivity.makeIntent(this@VPushHandleActivity, info))
                        finish()
                    }
                    else -> {
                        // This is reached for any unrecognised action and also when the action is
                        // null.
                        startActivity(packageManager.getLaunchIntentForPackage("co.belvora.m"))
                        finish()
                    }
                }
            } catch (e: Exception) {
                // Any failure while decoding or routing lands here: a missing "belvora_pro_data"
                // extra, bad JSON, bad Base64 or an unparseable protobuf. The activity then closes
                // without opening any screen.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle()
    }

    /**
     * This runs when an intent is delivered to this activity while it is already running.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before handle, otherwise handle would read the old action and
        // extras.
        setIntent(intent)
        handle()
    }
}
