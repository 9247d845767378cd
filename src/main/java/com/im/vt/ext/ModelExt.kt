/*
 * Converts between protobuf AI-body and wake-up messages, the Realm records that persist them, and
 * the JSON strings those records hold for list fields, and works out alarm trigger times.
 * toAiBodyRealm writes prologues, images, voice mixes, wake-up URLs and sample messages as JSON
 * through GsonUtil, and the reader extensions parse them back, so the element types on both sides
 * must stay in step. The alarm helpers derive the previous and next trigger from the stored time
 * and repeatMode against the current clock. Two adapters connect BaseCallback to a coroutine
 * Continuation and to a Retrofit Callback.
 */
package com.im.vt.ext

import com.common.util.GsonUtil
import com.im.vt.db.AiAlarmRealm
import com.im.vt.db.AiBodyRealm
import com.im.vt.model.api.NetResult
import com.im.vt.model.entity.AiPrologue
import com.im.vt.model.entity.AiSound
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import com.vt.common.proto.Common
import com.vt.common.proto.NotifyCommonData
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Any parse failure is printed and becomes an empty list, so callers get no exception from
 * malformed or missing prologues JSON.
 */
fun AiBodyRealm.aiPrologue(): List<AiPrologue> = try {
    GsonUtil.toList(prologues, AiPrologue::class.java)
} catch (e: Throwable) {
    e.printStackTrace()
    emptyList()
}

/**
 * Gives the first URL of the JSON array written by toAiBodyRealm, or null when the field is null,
 * blank or an empty array; unlike aiPrologue there is no catch around the parse here.
 */
fun AiBodyRealm.getAlarmVoiceUrl() = if (wakeupVoiceUrls.isNullOrBlank()) null else GsonUtil.toList(wakeupVoiceUrls).run {
    if (isEmpty()) null else get(0)
}

/**
 * Lets a suspending caller await a callback-based request: success and code failure each resume c
 * once, with NetResult.success or NetResult.failed carrying code and msg.
 */
inline fun <reified T> getCallback(c: Continuation<NetResult<T>>): BaseCallback<T> = object : BaseCallback<T>() {
    override fun onSucc(rsp: T) {
        c.resume(NetResult.success(rsp))
    }

    override fun onCodeFailed(code: Int, msg: String?) {
        // super runs first so the base class's own failure handling still happens before the
        // coroutine resumes.
        super.onCodeFailed(code, msg)
        c.resume(NetResult.failed(code, msg))
    }
}

/**
 * Returns the latest trigger at or before now in epoch millis, or -1 when time lies in the future
 * or repeatMode is not 1, 2 or 3; day arithmetic uses 86400000 ms steps on UTC day boundaries, so
 * time % 86400000 is the time of day.
 */
fun AiAlarmRealm.getLastTime(): Long {
    val timeMillis = System.currentTimeMillis() //当前时间
    return when {
        time > timeMillis -> -1 //没有上一次
        else -> when (repeatMode) {
            1 -> time // 单次
            2 -> {  //每天
                // Example: now is 2 days + 10h and the time of day is 8h, so todayTime is 2 days +
                // 8h, not after now, and is kept; with a 12h time of day it would be 2 days + 12h,
                // after now, so one day is subtracted to 1 day + 12h.
                val todayTime = timeMillis - timeMillis % 86400000L + (time % 86400000L)
                if (timeMillis < todayTime) todayTime - 86400000L else todayTime //thisTime
            }
            3 -> { //每周
                var lastTime = timeMillis - timeMillis % 86400000L + (time % 86400000L)
                if (timeMillis < lastTime) lastTime -= 86400000L //thisTime
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = lastTime
                // DAY_OF_WEEK values do not depend on firstDayOfWeek, and only Sunday (1) is below
                // MONDAY (2), so the loop moves a Sunday candidate back one day to Saturday and
                // keeps every other day.
                calendar.firstDayOfWeek = Calendar.SATURDAY
                //周日
                var weekDay = calendar[Calendar.DAY_OF_WEEK]
                while (weekDay < Calendar.MONDAY) { //小于周一就减一天
                    lastTime -= 86400000L
                    calendar.timeInMillis = lastTime
                    weekDay = calendar[Calendar.DAY_OF_WEEK]
                }
                lastTime
            }
            else -> -1
        }
    }
}

/**
 * Returns the earliest trigger at or after now, or -1 for a one-shot already past or a repeatMode
 * other than 1, 2 or 3.
 */
fun AiAlarmRealm.getNextTime(): Long {
    val timeMillis = System.currentTimeMillis() //当前时间
    return when (repeatMode) {
        1 -> when { //单次
            time <= timeMillis -> -1 //过期了
            else -> {
                // A future one-shot alarm reports its stored date and time.
                time
            }
        }
        2 -> { //每天
            val todayTime = timeMillis - timeMillis % 86400000L + (time % 86400000L)
            // A trigger exactly at now counts as next and is not pushed to the following day.
            if (timeMillis <= todayTime) todayTime else todayTime + 86400000L
        }
        3 -> { //每周
            var nextTime = timeMillis - timeMillis % 86400000L + (time % 86400000L)
            if (timeMillis > nextTime) nextTime += 86400000L
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = nextTime
            calendar.firstDayOfWeek = Calendar.SATURDAY
            //周日
            var weekDay = calendar[Calendar.DAY_OF_WEEK]
            // Only Sunday is below MONDAY, so a Sunday candidate moves forward one day to Monday.
            while (weekDay < Calendar.MONDAY) { //小于周一就加一天
                nextTime += 86400000L
                calendar.timeInMillis = nextTime
                weekDay = calendar[Calendar.DAY_OF_WEEK]
            }
            nextTime
        }
        else -> -1
    }
}

// 获取Retrofit Callback回调
fun <T> BaseCallback<T>?.getOkHttpCallback() = object : Callback<Common.Rsp> {
    // Transport failures and non-2xx responses both report an empty message; when the receiver is
    // null every outcome is ignored.
    override fun onFailure(call: Call<Common.Rsp>, t: Throwable) {
        this@getOkHttpCallback?.onFaild("")
    }

    override fun onResponse(call: Call<Common.Rsp>, response: Response<Common.Rsp>) {
        // Retrofit can give a null body even for a successful response, and that null is passed to
        // onSuccess unchanged.
        if (response.isSuccessful) {
            // The whole Common.Rsp goes through BaseCallback, which parses its data into T.
            this@getOkHttpCallback?.onSuccess(response.body(), null)
        } else {
            this@getOkHttpCallback?.onFaild("")
        }
    }
}

/**
 * Tests bit value 1 of flag; flag 3 makes this and hasAiSleep both true, flag 2 only hasAiSleep.
 */
fun AiBodyRealm.hasAiWakeup() = flag.and(1) != 0

fun AiBodyRealm.hasAiSleep() = flag.and(2) != 0

/**
 * A parse failure returns an empty list without printing the stack trace, unlike aiPrologue.
 */
fun AiBodyRealm.sampleMessageList() =
    try {
        GsonUtil.toList(sampleMessageList, AiBodyOuterClass.SampleMessage::class.java)
    } catch (e: Throwable) {
        emptyList<AiBodyOuterClass.SampleMessage>()
    }

fun NotifyCommonData.WakeUpSetting.toAiAlarmRealm() = AiAlarmRealm().also {
    it.aiId = botId
    it.time = time
    it.background = background
    it.audioPath = voiceUrl
    // The raw enum number is stored, and the alarm helpers read it as 1, 2 or 3.
    it.repeatMode = repeatedTypeValue
    it.enable = enable
}

fun AiBodyOuterClass.AiBodyDetail.toAiBodyRealm(): AiBodyRealm = AiBodyRealm().also {
    it.aiId = aiBody.id
    it.conversionId = ""
    it.gender = aiBody.genderValue
    it.name = aiBody.name

    it.avatar = aiBody.avatar
    it.background = aiBody.background
    it.creatorId = aiBody.identifier
    it.creatorName = aiBody.creatorName
    it.follow = followed
    it.followNumber = aiBody.followNumber
    it.connectorNumber = aiBody.connectorNumber
    it.creatorAvatar = aiBody.creatorAvatar
    it.createTime = aiBody.createdAt
    it.isPublic = aiBody.public
    it.character = aiBody.intro
    // Prologues are mapped to AiPrologue before serialising so aiPrologue can parse them back with
    // that class.
    it.prologues =
        GsonUtil.toJson(aiBody.prologuesList.map { p -> AiPrologue(p.words, p.voiceUrl, p.voiceDurationSecond) })
    it.images = GsonUtil.toJson(aiBody.imagesList)
    aiBody.voiceSetting.run {
        it.soundMixingList =
            GsonUtil.toJson(voiceIdSettingsList.map { p -> AiSound(p.id, p.weight) })
        it.voiceSpeed = speed
        it.voiceVolume = vol
        it.voicePitch = pitch
    }
    it.creatorBmId = aiBody.creatorBmId
    it.flag = aiBody.flag
    it.wakeupVoiceUrls = GsonUtil.toJson(aiBody.wakeupVoiceUrlsList)
    it.imageStyle = aiBody.style.id
    it.sampleMessageList = GsonUtil.toJson(aiBody.sampleMessagesList)
    it.auditState = aiBody.status
}

/**
 * Speed, volume and pitch are fixed at 1.0, 1 and 0; only the voice-id mix comes from this record.
 */
fun AiBodyRealm.voiceSetting(): AiBodyOuterClass.VoiceSetting =
    AiBodyOuterClass.VoiceSetting.newBuilder().setSpeed(1.0).setVol(1).setPitch(0).run {
        try {
            val list = GsonUtil.toList(soundMixingList, AiSound::class.java)
            addAllVoiceIdSettings(list.map {
                AiBodyOuterClass.VoiceSetting.VoiceIdSetting.newBuilder().apply {
                    id = it.voiceId
                    weight = it.voiceWeight
                }.build()
            })
        } catch (e: Throwable) {
            // If soundMixingList cannot be parsed, the trace is printed and the setting is still
            // built, with no voice ids.
            e.printStackTrace()
        }
        build()
    }
