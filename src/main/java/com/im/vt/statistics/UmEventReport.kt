/*
 * Records user actions such as taking photos and videos, sending voice messages, reading blogs,
 * paying for blogs, voice and video calls, and clicks on space creation. Each one becomes a custom
 * analytics event sent through Umeng's MobclickAgent. The report methods read the current user
 * identifier from VtUserCache, build a key-value map and pass it to the private reportEvent
 * helper, which adds the app version and channel. Paid blog actions and calls also build a
 * BlogEventLog or CallEventLog and hand it to StatisticsUtil.postServer, so those events go out
 * twice: to analytics first, then to the server log. The object holds no mutable state; only the
 * log tag, version and channel are fixed, and they are set when the object initialises.
 */
package com.im.vt.statistics

import android.content.Context
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.BlogEventLog
import com.im.vt.model.entity.CallEventLog
import com.im.vt.utils.AppUtil
import com.umeng.analytics.MobclickAgent
import com.vt.common.proto.Circle
import com.vt.common.proto.Statistics
import xyz.doikki.videoplayer.util.PlayerUtils

object UmEventReport {

    private val TAG = UmEventReport::class.simpleName

    /**
     * VERSION and CHANNEL are evaluated once, when the object is first used, so every event in a
     * process carries the same pair.
     */
    private val VERSION = Utils.getAppVersionName()
    private val CHANNEL = AppUtil.getAppChannel()

    /**
     * Common sink for every analytics event. It logs the call at warning level, then sends
     * eventMap merged on top of the version and channel entries. funName appears only in the log
     * line, so it does not have to match eventId.
     */
    private fun Context.reportEvent(
        funName: String,
        eventId: String,
        eventMap: Map<String, Any>
    ) {
        LogUtil.w(TAG, "$funName ---> $eventId --- $eventMap")
        val tempMap = mutableMapOf<String, Any>("version" to VERSION, "channel" to CHANNEL)
        // putAll runs after the defaults are in place, so a caller map holding a "version" or
        // "channel" key replaces the default value instead of being dropped.
        tempMap.putAll(eventMap)
        // Sends the merged map as the attributes of the Umeng event named by eventId, with this
        // receiver as the context.
        MobclickAgent.onEventObject(this, eventId, tempMap)
    }

    /**
     * Builds the server record for paid blog actions. eventType selects subscribe, reward or buy,
     * duration goes into eventData and type into fromSubscribe. Only reportSubscribeUser passes a
     * non-default type (1 for a renewal); the reward and buy calls rely on the default 0.
     */
    private fun postBlogToServer(
        eventType: Statistics.AppEvent,
        orderId: Long,
        blog: Circle.Blog,
        amount: String,
        duration: Long,
        type: Int = 0
    ) {
        val blogEventLog = BlogEventLog(eventType)
        blogEventLog.eventData = duration
        // targetName and targetUserId come from the blog's contactInfo, the same identifier the
        // analytics maps send as authorId, not the paying user.
        blogEventLog.targetName = blog.contactInfo.lastName
        blogEventLog.targetUserId = blog.contactInfo.identifier
        blogEventLog.blogId = blog.id
        blogEventLog.blogNeedBuy = blog.needBuy
        blogEventLog.blogContent = blog.content
        blogEventLog.video = blog.video
        blogEventLog.resourceSize = blog.resourceSize
        // authType is stored by its numeric enum value.
        blogEventLog.authTypeValue = blog.authType.number
        blogEventLog.orderId = orderId
        blogEventLog.amount = amount
        blogEventLog.fromSubscribe = type
        StatisticsUtil.postServer(blogEventLog)
    }

    /**
     * Builds the call record. The local user from VtUserCache always becomes identifier and
     * otherUser the target, whoever dialed; the direction is carried separately.
     */
    private fun postCallToServer(
        mode: CallEventLog.Mode,
        otherUser: String,
        startTime: Long,
        endTime: Long,
        duration: Long,
        callOut: Boolean,
        vedio: Boolean
    ) {
        val callEventLog = CallEventLog(Statistics.AppEvent.CALL)
        callEventLog.identifier = VtUserCache.getInstance().identifier
        callEventLog.target = otherUser
        callEventLog.start = startTime
        callEventLog.end = endTime
        callEventLog.duration = duration
        callEventLog.isVideo = vedio
        // isDirection is the inverse of callOut: an outgoing call records false, an incoming one
        // true.
        callEventLog.isDirection = !callOut
        callEventLog.mode = mode.getName()
        StatisticsUtil.postServer(callEventLog)
    }

    private const val CHAT_TAKE_PICTURE = "CHAT_TAKE_PICTURE"

    // 拍照统计 Context
    @JvmStatic
    fun Context.reportTakePicture() {
        val userId = VtUserCache.getInstance().identifier
        // Whole seconds: integer division drops the milliseconds, so for example 12345 ms becomes
        // 12.
        val takeTime = System.currentTimeMillis() / 1000
        reportEvent(
            "reportTakePicture",
            CHAT_TAKE_PICTURE,
            mapOf("userId" to userId, "takeTime" to takeTime)
        )
    }

    // 拍视频统计 Context
    private const val CHAT_TAKE_VIDEO = "CHAT_TAKE_VIDEO"

    @JvmStatic
    fun Context.reportTakeVideo() {
        val userId = VtUserCache.getInstance().identifier
        // Same second-resolution timestamp as reportTakePicture.
        val takeTime = System.currentTimeMillis() / 1000
        reportEvent(
            "reportTakeVideo",
            CHAT_TAKE_VIDEO,
            mapOf("userId" to userId, "takeTime" to takeTime)
        )
    }

    // 语音留言统计
    private const val AUDIO_MSG_SEND = "AUDIO_MSG_SEND"
    @JvmStatic
    fun Context.reportAudioMsgSend(duration: Long) {
        // duration is forwarded unchanged into the event map next to the send time.
        val userId = VtUserCache.getInstance().identifier
        val sendTime = System.currentTimeMillis() / 1000
        reportEvent(
            "reportAudioMsgRecord",
            AUDIO_MSG_SEND,
            mapOf("userId" to userId, "sendTime" to sendTime, "duration" to duration)
        )
    }

    // 阅读推荐 Context blog 开始 结束 总时长
    private const val RECOMMEND_BLOG_READ = "RECOMMEND_BLOG_READ"
    /**
     * Thin entry point. The three read reporters differ only in the event id and the log name they
     * pass to reportBlogRead.
     */
    @JvmStatic
    fun Context.reportRecommendBlogRead(
        blog: Circle.Blog,
        startTime: Long,
        endTime: Long,
        duration: Long
    ) {
        reportBlogRead(
            this,
            "reportRecommendBlogRead",
            RECOMMEND_BLOG_READ,
            blog,
            startTime,
            endTime,
            duration
        )
    }

    // 关注统计
    private const val FOLLOW_BLOG_READ = "FOLLOW_BLOG_BROWSER"
    /**
     * The constant FOLLOW_BLOG_READ holds the string FOLLOW_BLOG_BROWSER, so this event appears
     * under that id in analytics.
     */
    @JvmStatic
    fun Context.reportFollowsBlogRead(
        blog: Circle.Blog,
        startTime: Long,
        endTime: Long,
        duration: Long
    ) {
        reportBlogRead(
            this,
            "reportFollowsBlogRead",
            FOLLOW_BLOG_READ,
            blog,
            startTime,
            endTime,
            duration
        )
    }

    // 详情统计
    private const val BLOG_DETAILS_READ = "BLOG_DETAILS_READ"
    @JvmStatic
    fun Context.reportBlogDetailsRead(
        blog: Circle.Blog,
        startTime: Long,
        endTime: Long,
        duration: Long
    ) {
        reportBlogRead(
            this,
            "reportBlogDetailsRead",
            BLOG_DETAILS_READ,
            blog,
            startTime,
            endTime,
            duration
        )
    }

    // ID blog 开始 结束 总时长
    @JvmStatic
    private fun reportBlogRead(
        context: Context,
        funName: String,
        eventId: String,
        blog: Circle.Blog,
        startTime: Long,
        endTime: Long,
        duration: Long
    ) {
        // Shared by all three read reporters. Nothing is posted to the server here; reads go only
        // to analytics.
        val userId = VtUserCache.getInstance().identifier
        // For a video, resourceSize is treated as a length and formatted by
        // PlayerUtils.stringForTime into a time string. For images the field is the integer 0, so
        // the value type of videoDuration changes with the content kind.
        val videoTime = if (blog.video) PlayerUtils.stringForTime(blog.resourceSize.toInt()) else 0
        // The mirror case: for image posts resourceSize becomes imgCount as a string, so 3 becomes
        // "3". For videos the field is the integer 0.
        val imgCount = if (!blog.video) blog.resourceSize.toString() else 0
        // videoOrImg carries one of two fixed labels chosen by blog.video, so a single field tells
        // the two content kinds apart.
        context.reportEvent(
            funName,
            eventId,
            mapOf(
                "userId" to userId,
                "blogId" to blog.id,
                "authorId" to blog.contactInfo.identifier,
                "videoDuration" to videoTime,
                "startTime" to startTime,
                "endTime" to endTime,
                "playTime" to duration,
                "imgCount" to imgCount,
                "videoOrImg" to if (blog.video) "视频内容" else "图片内容"
            )
        )
    }

    // 订阅 Context blog 订阅金额(String) 订单ID 耗时秒
    private const val EVENT_SUBSCRIBE_USER = "SUBSCRIBE_USER"
    /**
     * Sends the subscription to analytics and then to the server as BLOG_SUBSCRIBE. renew selects
     * both the renewSub label and the fromSubscribe value: renew = true sends the renewal label
     * and type 1, false sends the other label and 0.
     */
    @JvmStatic
    fun Context.reportSubscribeUser(
        blog: Circle.Blog,
        subAmount: String,
        orderId: Long,
        payDuration: Long,
        renew: Boolean = false
    ) {
        val userId = VtUserCache.getInstance().identifier
        // Same video/image split as reportBlogRead.
        val videoTime = if (blog.video) PlayerUtils.stringForTime(blog.resourceSize.toInt()) else 0
        val imgCount = if (!blog.video) blog.resourceSize.toString() else 0
        reportEvent(
            "reportSubscribeUser",
            EVENT_SUBSCRIBE_USER,
            mapOf(
                "userId" to userId,
                "blogId" to blog.id,
                "authorId" to blog.contactInfo.identifier,
                "videoDuration" to videoTime,
                "imgCount" to imgCount,
                "videoOrImg" to if (blog.video) "视频内容" else "图片内容",
                "subscribeAmount" to subAmount,
                "orderId" to orderId,
                "payDuration" to payDuration,
                "renewSub" to if (renew) "续订" else "作品中订阅"
            )
        )
        // payDuration is stored as eventData, and subAmount goes to the server exactly as the
        // caller formatted it.
        postBlogToServer(
            Statistics.AppEvent.BLOG_SUBSCRIBE,
            orderId,
            blog,
            subAmount,
            payDuration,
            if (renew) 1 else 0
        )
    }

    // 赏片 Context blog 赏片金额(String) 订单ID 耗时秒
    private const val EVENT_REWARD_BLOG = "REWARD_BLOG"
    /**
     * Follows the same flow as reportSubscribeUser, but with event id REWARD_BLOG, server event
     * BLOG_REWARD and the default fromSubscribe of 0.
     */
    @JvmStatic
    fun Context.reportRewardBlog(
        blog: Circle.Blog,
        amount: String,
        orderId: Long,
        payDuration: Long
    ) {
        val userId = VtUserCache.getInstance().identifier
        val videoTime = if (blog.video) PlayerUtils.stringForTime(blog.resourceSize.toInt()) else 0
        val imgCount = if (!blog.video) blog.resourceSize.toString() else 0
        reportEvent(
            "reportRewardBlog",
            EVENT_REWARD_BLOG,
            mapOf(
                "userId" to userId,
                "blogId" to blog.id,
                "authorId" to blog.contactInfo.identifier,
                "videoDuration" to videoTime,
                "imgCount" to imgCount,
                "videoOrImg" to if (blog.video) "视频内容" else "图片内容",
                "rewardAmount" to amount,
                "orderId" to orderId,
                "payDuration" to payDuration
            )
        )
        postBlogToServer(
            Statistics.AppEvent.BLOG_REWARD,
            orderId,
            blog,
            amount,
            payDuration
        )
    }


    // 购买 Context blog 耗时秒 订单ID
    private const val EVENT_BUY_BLOG = "BUY_BLOG"
    /**
     * Unlike the subscribe and reward reporters, the amount is not passed in; it is read from the
     * blog.
     */
    @JvmStatic
    fun Context.reportBuyBlog(
        blog: Circle.Blog,
        payDuration: Long,
        orderId: Long
    ) {
        val userId = VtUserCache.getInstance().identifier
        val videoTime = if (blog.video) PlayerUtils.stringForTime(blog.resourceSize.toInt()) else 0
        val imgCount = if (!blog.video) blog.resourceSize.toString() else 0
        // The analytics amount is the currency symbol from AppUtil, a space, then buyAmount. If
        // the symbol were "$" and buyAmount "9.9", the value would be "$ 9.9". The key is
        // rewardAmount, the same key reportRewardBlog uses.
        reportEvent(
            "reportBuyBlog",
            EVENT_BUY_BLOG,
            mapOf(
                "userId" to userId,
                "blogId" to blog.id,
                "authorId" to blog.contactInfo.identifier,
                "videoDuration" to videoTime,
                "imgCount" to imgCount,
                "videoOrImg" to if (blog.video) "视频内容" else "图片内容",
                "rewardAmount" to AppUtil.getCurrencySymbol(blog.currency) + " " + blog.buyAmount,
                "orderId" to orderId,
                "payDuration" to payDuration
            )
        )
        // The server record gets the bare buyAmount, without the symbol.
        postBlogToServer(
            Statistics.AppEvent.BLOG_BUY,
            orderId,
            blog,
            blog.buyAmount,
            payDuration
        )
    }

    // 语音私聊 THIS
    private const val VOICE_CALL_OUT = "VOICE_CALL_OUT"
    private const val VOICE_CALL_RECORD = "VOICE_CALL_RECORD"
    private const val VOICE_ANSWER = "VOICE_ANSWER"
    private const val VOICE_ANSWER_RECORD = "VOICE_ANSWER_RECORD"

    // 发起 - targetId
    @JvmStatic
    fun Context.reportVoiceCallAnswer(isCallOut: Boolean, targetId: String) {
        // Reports the start of a voice call in either direction. isCallOut picks VOICE_CALL_OUT
        // with DIAL, or VOICE_ANSWER with ANSWER.
        val userId: String = VtUserCache.getInstance().identifier
        val callTime = System.currentTimeMillis() / 1000
        reportEvent(
            "reportVoiceCallAnswer",
            if (isCallOut) VOICE_CALL_OUT else VOICE_ANSWER,
            mapOf("userId" to userId, "callTime" to callTime)
        )
        // The call has no end yet, so the start is the current second and both end and duration
        // are sent as 0. The finished call is logged again by reportVoiceCallAnswerRecord with
        // mode COMMUNICATION.
        postCallToServer(
            if (isCallOut) CallEventLog.Mode.DIAL else CallEventLog.Mode.ANSWER,
            targetId,
            callTime,
            0,
            0,
            isCallOut,
            false
        )
    }

    // otherUser 结束 总时长 是否主动发起
    @JvmStatic
    fun Context.reportVoiceCallAnswerRecord(
        isCallOut: Boolean,
        otherUser: String,
        endTime: Long,
        duration: Long
    ) {
        val mUser = VtUserCache.getInstance().identifier
        // fromUser and toUser follow the dialer: an outgoing call puts the local user in fromUser,
        // an incoming one puts otherUser there.
        val fromUser = if (isCallOut) mUser else otherUser
        val toUser = if (isCallOut) otherUser else mUser
        // The start is derived rather than passed in: endTime 1000 and duration 90 give startTime
        // 910, so both values must use the same unit.
        val startTime = endTime - duration
        reportEvent(
            "reportVoiceCallAnswerRecord",
            if (isCallOut) VOICE_CALL_RECORD else VOICE_ANSWER_RECORD,
            mapOf(
                "fromUser" to fromUser,
                "toUser" to toUser,
                "startTime" to startTime,
                "endTime" to endTime,
                "duration" to duration
            )
        )

        // Mode COMMUNICATION marks the finished call. The server target is always otherUser,
        // unlike the from/to pair sent to analytics.
        postCallToServer(
            CallEventLog.Mode.COMMUNICATION,
            otherUser,
            startTime,
            endTime,
            duration,
            isCallOut,
            false
        )
    }

    // 视频私聊 THIS

    private const val VIDEO_CALL_OUT = "VIDEO_CALL_OUT"
    private const val VIDEO_CALL_RECORD = "VIDEO_CALL_RECORD"
    private const val VIDEO_ANSWER = "VIDEO_ANSWER"
    private const val VIDEO_ANSWER_RECORD = "VIDEO_ANSWER_RECORD"

    // 发起 targetId
    @JvmStatic
    fun Context.reportVideoCallAnswer(isCallOut: Boolean, targetId: String) {
        // Video counterpart of reportVoiceCallAnswer; only the event ids and the video flag (true)
        // sent to the server differ.
        val userId: String = VtUserCache.getInstance().identifier
        val callTime = System.currentTimeMillis() / 1000
        reportEvent(
            "reportVideoCallAnswer",
            if (isCallOut) VIDEO_CALL_OUT else VIDEO_ANSWER,
            mapOf("userId" to userId, "callTime" to callTime)
        )
        postCallToServer(
            if (isCallOut) CallEventLog.Mode.DIAL else CallEventLog.Mode.ANSWER,
            targetId,
            callTime,
            0,
            0,
            isCallOut,
            true
        )
    }

    // otherUser 结束 总时长 是否主动发起
    @JvmStatic
    fun Context.reportVideoCallAnswerRecord(
        isCallOut: Boolean,
        otherUser: String,
        endTime: Long,
        duration: Long
    ) {
        // Reads the cache separately in each branch; the resulting pair is the same as in the
        // voice version.
        val fromUser = if (isCallOut) VtUserCache.getInstance().identifier else otherUser
        val toUser = if (isCallOut) otherUser else VtUserCache.getInstance().identifier
        val startTime = endTime - duration
        reportEvent(
            "reportVideoCallAnswerRecord",
            if (isCallOut) VIDEO_CALL_RECORD else VIDEO_ANSWER_RECORD,
            mapOf(
                "fromUser" to fromUser,
                "toUser" to toUser,
                "startTime" to startTime,
                "endTime" to endTime,
                "duration" to duration
            )
        )

        // Same record as the finished voice call, with video set to true.
        postCallToServer(
            CallEventLog.Mode.COMMUNICATION,
            otherUser,
            startTime,
            endTime,
            duration,
            isCallOut,
            true
        )
    }

    // 创建空间 CLICK_CREATE_SPACE THIS
    private const val CLICK_CREATE_SPACE = "CLICK_CREATE_SPACE"
    /**
     * Analytics only; no server record is built for space clicks.
     */
    @JvmStatic
    fun Context.reportClickCreateSpace() {
        val userId = VtUserCache.getInstance().identifier
        reportEvent(
            "reportClickCreateSpace",
            CLICK_CREATE_SPACE,
            mapOf("userId" to userId)
        )
    }

    // 空间模板 CLICK_SPACE_TEMPLATE THIS
    private const val CLICK_SPACE_TEMPLATE = "CLICK_SPACE_TEMPLATE"
    @JvmStatic
    fun Context.reportClickSpaceTemplate(templateId: Long) {
        // templateId is sent exactly as given.
        val userId = VtUserCache.getInstance().identifier
        reportEvent(
            "reportClickSpaceTemplate",
            CLICK_SPACE_TEMPLATE,
            mapOf("userId" to userId, "templateId" to templateId)
        )
    }

    // Kotlin callers also write the static form UmEventReport.reportXxx(context, ...).
    @JvmName("reportRecommendBlogReadOf") fun reportRecommendBlogRead(context: Context, blog: Circle.Blog, startTime: Long, endTime: Long, duration: Long) =
        context.reportRecommendBlogRead(blog, startTime, endTime, duration)
    @JvmName("reportFollowsBlogReadOf") fun reportFollowsBlogRead(context: Context, blog: Circle.Blog, startTime: Long, endTime: Long, duration: Long) =
        context.reportFollowsBlogRead(blog, startTime, endTime, duration)
    @JvmName("reportBlogDetailsReadOf") fun reportBlogDetailsRead(context: Context, blog: Circle.Blog, startTime: Long, endTime: Long, duration: Long) =
        context.reportBlogDetailsRead(blog, startTime, endTime, duration)
    /**
     * The default renew = false is declared again here, so callers of this form can still omit it.
     */
    @JvmName("reportSubscribeUserOf") fun reportSubscribeUser(context: Context, blog: Circle.Blog, subAmount: String, orderId: Long, payDuration: Long, renew: Boolean = false) =
        context.reportSubscribeUser(blog, subAmount, orderId, payDuration, renew)
    @JvmName("reportRewardBlogOf") fun reportRewardBlog(context: Context, blog: Circle.Blog, amount: String, orderId: Long, payDuration: Long) =
        context.reportRewardBlog(blog, amount, orderId, payDuration)
    /**
     * The parameter order, payDuration then orderId, follows reportBuyBlog; in the subscribe and
     * reward forms orderId comes before payDuration.
     */
    @JvmName("reportBuyBlogOf") fun reportBuyBlog(context: Context, blog: Circle.Blog, payDuration: Long, orderId: Long) =
        context.reportBuyBlog(blog, payDuration, orderId)
}
