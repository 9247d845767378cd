/*
 * Handles JPush callbacks for notification arrival, notification opening and device registration.
 * Both notification paths parse the extras as JSON, Base64-decode a protobuf from "data" and
 * branch on the integer "type": 2 is an AI alarm, 3 is a chat push, and on opening 1 is a general
 * notice. On arrival the alarm may ring or a floating message is shown in the app. On opening, the
 * matching screen is launched. Registration sends the push registration ID and device brand and
 * model to the user model.
 */
package com.im.vt

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.common.util.CommonCallback
import com.framework.mvp.model.AbsModel
import com.im.vt.app.App
import com.im.vt.ext.lastTime
import com.im.vt.ext.toAiAlarmRealm
import com.im.vt.ext.toAiBodyRealm
import com.im.vt.manager.SessionManager
import com.im.vt.model.AiChatModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.network.BaseCallback
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.alarm.AlarmPlayerActivity
import com.im.vt.ui.common.WebActivity
import com.im.vt.ui.notification.NotificationActivity
import com.im.vt.ui.promotion.PromotionDetailActivity
import com.im.vt.widget.AiFloatingMessage
import com.vt.common.proto.AiBodyOuterClass
import com.vt.common.proto.ChatMessage
import com.vt.common.proto.Common
import com.vt.common.proto.NotifyCommonData
import com.vt.common.proto.User
import org.json.JSONObject

class JPushMessageService : cn.jpush.android.service.JPushMessageService() {

    companion object {
        @JvmStatic
        var sequence = 0

        /**
         * Observers receive the id of each arriving notification. postValue allows updates from
         * any thread, but rapid posts may coalesce so that only the latest id is delivered.
         */
        @JvmStatic
        val newMessage = MutableLiveData(0)
    }

    override fun onNotifyMessageArrived(context: Context, notificationMessage: NotificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage)
        // This is posted before the extras are parsed, so observers still see notifications whose
        // extras are invalid.
        newMessage.postValue(notificationMessage.notificationId)
        val extras = notificationMessage.notificationExtras
        // Extras must be JSON with a string "data" (Base64 protobuf) and an int "type". Otherwise
        // nothing is shown.
        var json = try { JSONObject(extras) } catch (e: Exception) { return }
        val dataStr = json.optString("data", null) ?: return
        // optInt returns 0 when "type" is missing or not a number, which matches no branch, so
        // nothing more happens. Types other than 2 and 3 are also ignored here.
        when (json.optInt("type")) {
            2 -> {//AI闹钟
                // Base64 and protobuf errors are not caught in this branch and propagate out of
                // the callback.
                val info: NotifyCommonData.WakeUpSetting = NotifyCommonData.WakeUpSetting.parseFrom(
                    Base64.decode(
                        dataStr,
                        Base64.DEFAULT
                    )
                )
                var aiAlarm = info.toAiAlarmRealm()
                // The alarm is stored whether or not it rings below.
                AiChatModel.getInstance().updateAiAlarm(aiAlarm)
                // only ring when the alarm time passed less than 15 seconds ago
                if (System.currentTimeMillis() - aiAlarm.lastTime < 15000L) {
                    // For example, a lastTime 14,000 ms ago rings, but one 20,000 ms ago does not.
                    // A lastTime in the future gives a negative difference, so it also rings.
                    AlarmPlayerActivity.startActivity(
                        context,
                        aiAlarm,
                        false,
                        notificationMessage.notificationId.toLong()
                    )
                }
            }

            3 -> {//悬浮消息
                // The payload has two layers: a Common.Rsp whose data bytes hold the PushMessage.
                val rsp = Common.Rsp.parseFrom(
                    Base64.decode(
                        dataStr,
                        Base64.DEFAULT
                    )
                )
                val message = ChatMessage.PushMessage.parseFrom(rsp.data)
                // background and avatar come from the top-level extras; a missing one stays empty.
                AiFloatingMessage()
                    .background(json.optString("background"))
                    .icon(json.optString("avatar"))
                    .title(notificationMessage.notificationTitle)
                    .content(notificationMessage.notificationContent)
                    .onClick {
                        // The conversation is resolved only when the floating message is clicked,
                        // using the session for the pushed conversation id.
                        AiChatModel.getInstance().createOrGetAiConversation(
                            SessionManager.getSession(message.conversation.conversationId),
                            true,
                            object : CommonCallback<ChatInfo> {
                                override fun onSuccess(chatInfo: ChatInfo) {
                                    NavigatorUtil.toMessageActivity(context, chatInfo)
                                }

                                // Failures are ignored, so a click that cannot resolve the
                                // conversation opens nothing.
                                override fun onError(code: Int, desc: String?) {
                                }

                            })
                    }
                    .show()
            }
        }
    }

    /**
     * Unlike arrival, invalid JSON falls back to an empty object, so the else branch still opens
     * NotificationActivity.
     */
    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        super.onNotifyMessageOpened(context, message)
        val json = try { JSONObject(message.notificationExtras) } catch (e: Exception) { JSONObject() }
        val dataStr = json.optString("data")
        // "type" is read only when "data" is present. For example, extras {"type":2} without data
        // select 0 and open NotificationActivity.
        when (if (json.has("data")) json.optInt("type") else 0) {
            1 -> {
                //通用通知
                val notice = NotifyCommonData.Notice.parseFrom(
                    Base64.decode(
                        dataStr,
                        Base64.DEFAULT
                    )
                )
                when (notice.noticeType) {
                    NotifyCommonData.Notice.NoticeType.AI_BODY_AUDIT -> {
                        //AI审核通知
                        var ai = AiChatModel.getInstance()
                            .getAi(notice.aiBodyAudit.botId)
                        // If there is no local AI entry, or it has no aiId, the bot detail is
                        // fetched first and navigation happens in the callback. No error override
                        // is shown, so nothing opens on failure.
                        if (ai?.aiId == null) {
                            AiChatModel.getInstance()
                                .getBotDetail(notice.aiBodyAudit.botId,
                                    object : BaseCallback<AiBodyOuterClass.GetBotDetailRsp>() {
                                        override fun onSucc(rsp: AiBodyOuterClass.GetBotDetailRsp) {
                                            val info = ChatInfo.toChatInfo(rsp.aiBodyDetail.toAiBodyRealm())
                                            // The edit option is shown only when the audit status
                                            // is FAILED.
                                            info.showEdit =
                                                notice.aiBodyAudit.status == NotifyCommonData.Notice.AiBodyAudit.Status.FAILED
                                            // This navigates with the service itself as the
                                            // context, not the callback's context argument.
                                            NavigatorUtil.toMessageActivity(this@JPushMessageService, info)
                                        }
                                    })
                        } else {
                            val info = ChatInfo.toChatInfo(ai)
                            info.showEdit =
                                notice.aiBodyAudit.status == NotifyCommonData.Notice.AiBodyAudit.Status.FAILED
                            NavigatorUtil.toMessageActivity(this, info)
                        }
                    }

                    NotifyCommonData.Notice.NoticeType.ACTIVITY -> {
                        // A null or blank URL shows the in-app promotion page with the notice
                        // content. Otherwise the URL is loaded in WebActivity.
                        if (notice.activity.url.isNullOrBlank()) {
                            PromotionDetailActivity.start(
                                context,
                                notice.title,
                                notice.activity.content
                            )
                        } else {
                            // FLAG_ACTIVITY_NEW_TASK is required because this start comes from a
                            // non-activity context.
                            startActivity(
                                Intent(this, WebActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra("key_web_title", notice.title)
                                    .putExtra("key_web_url", notice.activity.url)
                            )
                        }
                    }

                    else -> {
                        // Notice types other than audit and activity open the general notification
                        // list.
                        var intent = Intent(context, NotificationActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }

                }
            }

            2 -> {
                //AI闹钟
                val info: NotifyCommonData.WakeUpSetting = NotifyCommonData.WakeUpSetting.parseFrom(
                    Base64.decode(
                        dataStr,
                        Base64.DEFAULT
                    )
                )
                var aiAlarm = info.toAiAlarmRealm()
                AiChatModel.getInstance().updateAiAlarm(aiAlarm)
                // Unlike arrival, opening launches the alarm screen regardless of how long ago the
                // alarm time was.
                context.startActivity(AlarmPlayerActivity.makeIntent(context, aiAlarm))
            }

            3 -> {
                val rsp = Common.Rsp.parseFrom(
                    Base64.decode(
                        dataStr,
                        Base64.DEFAULT
                    )
                )
                val message = ChatMessage.PushMessage.parseFrom(rsp.data)
                // The same conversation lookup as the floating message's click runs here
                // immediately, and errors are also ignored.
                AiChatModel.getInstance().createOrGetAiConversation(
                    SessionManager.getSession(message.conversation.conversationId),
                    true,
                    object : CommonCallback<ChatInfo> {
                        override fun onSuccess(chatInfo: ChatInfo) {
                            NavigatorUtil.toMessageActivity(context, chatInfo)
                        }

                        override fun onError(code: Int, desc: String?) {
                        }

                    })
            }

            else -> {
                // This is reached when "data" is missing, the JSON is invalid, or the type is
                // unrecognized.
                val intent = Intent(context, NotificationActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

    }

    override fun onRegister(context: Context, registerId: String) {
        super.onRegister(context, registerId)
        // The ID is read back from JPushInterface with the app context rather than taken from the
        // registerId argument. The phone type is the brand and model joined by one space.
        val req = User.NewSetDeviceTokenReq.JiGuang.newBuilder()
            .setRegId(JPushInterface.getRegistrationID(App.getContext()))
            .setPhoneType("${Build.BRAND} ${Build.MODEL}").build()
        // A null callback means the result of the upload is not observed.
        AbsModel.getInstance(UserModel::class.java).newSetDeviceToken(req, null)
    }
}
