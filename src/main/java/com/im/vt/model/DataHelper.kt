/*
 * Keeps small client settings in MMKV: the chosen PlayVoice as Gson JSON, an AI challenge tips
 * flag that stays true until closeAiChallengeTips writes false, and a first-seen time per
 * conversation. Getters fall back to defaults when nothing is stored, so no setter has to run
 * first.
 */
package com.im.vt.model

import com.common.util.GsonUtil
import com.common.util.MMKVUtil
import com.im.vt.model.entity.PlayVoice

const val PLAY_VOICE = "PlayVoice"
const val ai_challenge_tips = "ai_challenge_tips"
const val SESSION_FIRST_SEE = "session_first_see_"

object DataHelper {

    @JvmStatic
    fun clearPlayVoice() {
        MMKVUtil.remove(PLAY_VOICE)
    }
    @JvmStatic
    fun setPlayVoice(playVoice: PlayVoice){
        MMKVUtil.put(PLAY_VOICE, GsonUtil.toJson(playVoice));
    }

    @JvmStatic
    fun closeAiChallengeTips(){
        MMKVUtil.put(ai_challenge_tips, false)
    }

    @JvmStatic
    fun isAiChallengeTips():Boolean{
        return MMKVUtil.get(ai_challenge_tips, true) as Boolean
    }

    @JvmStatic
    fun getPlayVoice():PlayVoice{
        var playVoiceStr = MMKVUtil.get(PLAY_VOICE, "") as String?;
        // Nothing stored, a blank string, or JSON that Gson maps to null all give PlayVoice("",
        // "") instead of null.
        if(playVoiceStr.isNullOrBlank()){
          return PlayVoice("", "")
        }
        var playVoice = GsonUtil.toBean(playVoiceStr, PlayVoice::class.java)
        return playVoice?: PlayVoice("", "")
    }

    @JvmStatic
    fun setSessionFirstSee(conversationId:String, firstSeeTime:Long){
        MMKVUtil.put(SESSION_FIRST_SEE+conversationId, firstSeeTime)
    }

    @JvmStatic
    fun getSessionFirstSee(conversationId:String):Long{
        // For example, conversation "42" is read from key "session_first_see_42". The value is
        // read as a Number so it converts to Long, and it is 0 when never set.
        var firstTime = (MMKVUtil.get(SESSION_FIRST_SEE+conversationId , 0L) as Number).toLong()
        return firstTime
    }
}
