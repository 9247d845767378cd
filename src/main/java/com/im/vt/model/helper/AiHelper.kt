/*
 * Tracks pending AI bot replies and AI voice playback per conversation, using named delayed
 * UIHandler tasks as timeouts. addLocalWaitAiMsg stores an empty placeholder message from the bot
 * and calls setWaitAiSession, which caches an AiSession with a timestamp in VtUserCache and
 * schedules the "WaitMsg-<id>" timer. When that timer fires, or stopAiSession is called, the
 * placeholder is deleted, the timer cancelled, the cached session removed and "stop_ai_session"
 * posted. recoverWaitTimer re-arms reply and voice timers from their stored timestamps so only the
 * rest of the 120 s window is waited. initAiConversation turns server bot conversation records
 * into ChatInfo entries, and init fills the wake-word and name tables that getAiChat reads.
 */
package com.im.vt.model.helper

import com.common.util.UIHandler
import com.common.util.event.EventBusUtil
import com.common.util.log.LogUtil
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.db.VtUserCache
import com.im.vt.manager.SessionManager
import com.im.vt.model.AiModel
import com.im.vt.model.DataHelper
import com.im.vt.model.MessageModel
import com.im.vt.model.SessionModel
import com.im.vt.model.entity.AiSession
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.PlayState
import com.im.vt.model.entity.ResponseState
import com.im.vt.model.entity.toAiState
import com.im.vt.ui.aiidentity.AiIdentityHelper
import com.im.vt.ui.chat.msg.ConversationType
import com.im.vt.ui.chat.msg.IMMessage
import com.im.vt.ui.chat.msg.MessageBuilder
import com.im.vt.utils.AppUtil
import com.im.vt.utils.rx.subscriber.OnNextSubscriber
import com.vt.common.proto.AiBotOuterClass

object AiHelper {
    //等待机器人回复时间
    const val aiWaitTime = 120 * 1000L
    /**
     * Wake-word index to bot name, filled in init; getAiChat resolves index to name and then name
     * to ChatInfo.
     */
    private val wordMap = mutableMapOf<Int, String>()
    /**
     * Keyed by ChatInfo.name, so two assistant chats with the same name leave only the last one
     * stored by init.
     */
    private val aiChatMap = mutableMapOf<String, ChatInfo>()

    @JvmStatic
    fun getAiChat(wakeWord: Int): ChatInfo? {
        // Returns null for an unknown index, or when no assistant chat has been stored under that
        // name.
        val name = wordMap[wakeWord] ?: return null
        return aiChatMap[name]
    }

    @JvmStatic
    fun deleteWaitMsg(conversationId: String) {
        // The placeholder created by addLocalWaitAiMsg uses the conversation id as its message id,
        // so this finds that placeholder and deletes it only if it exists.
        if (null != AbsModel.getInstance(MessageModel::class.java).getMessageById(conversationId)) {
            AbsModel.getInstance(MessageModel::class.java)
                .deleteMessageById(listOf<String>(conversationId)).subscribe()
        }
    }

    /**
     * 添加本地等待ai回复msg
     **/
    @JvmStatic
    fun addLocalWaitAiMsg(conversationId: String) {
        // Does nothing when SessionManager has no session for the conversation.
        val session = SessionManager.getSession(conversationId) ?: return
        // An empty incoming text from the bot to the current user stands in for the pending reply.
        val inTextMessage = MessageBuilder.createInTextMessage("")
        inTextMessage.sender = session.aiBodyId
        inTextMessage.receiver = VtUserCache.getInstance().identifier
        // Message id equals conversation id, which lets deleteWaitMsg find this placeholder from
        // the conversation id alone.
        inTextMessage.messageId = conversationId
        // One past the last synced sequence places the placeholder after the newest message, e.g.
        // last sequence 41 gives 42.
        inTextMessage.sequence = MessageHelper.getInstance().getSycLastSequence(conversationId) + 1
        inTextMessage.conversationId = conversationId
        inTextMessage.conversationType = ConversationType.ROBOT
        inTextMessage.name = session.peerName
        inTextMessage.avatar = session.peerAvatar
        // The Wait state and the reply timeout are set before the message is stored and observers
        // are notified.
        AiHelper.setWaitAiSession(conversationId, ResponseState.Wait)
        AbsModel.getInstance(MessageModel::class.java).addOrUpdateMessage(inTextMessage).subscribe()
        VTUIHelper.getInstance().msgObservable.notifyReceivieMessageToObserver(
            listOf<IMMessage?>(
                inTextMessage
            )
        )
    }

    /**
     * The task name "WaitMsg-<id>" is what removeWaitAiMsgTimer cancels by.
     */
    private fun addWaitAiMsgTimer(conversionId: String, remainTime: Long) {
        //防止重复添加机器人占位符消息
        removeWaitAiMsgTimer(conversionId)

        UIHandler.run("WaitMsg-$conversionId", {
            LogUtil.d("addWaitAiMsgTimer --> 等待超时  conversionId:$conversionId")

            // On timeout the session stops with no delay and the timeout flag set, then
            // "ai_msg_timeout" is posted with the conversation id.
            stopAiSession(conversionId, false, "", true)

            EventBusUtil.post("ai_msg_timeout", conversionId)
        }, remainTime)
    }

    /**
     * ai语音超时
     */
    @JvmStatic
    fun addWaitVoiceTimer(conversionId: String?, msgId: String?) {
        addWaitVoiceTimer(conversionId, msgId, aiWaitTime)
    }

    @JvmStatic
    fun addWaitVoiceTimer(
        conversionId: String?,
        msgId: String?,
        millis: Long
    ) {
        // The task name holds no conversation or message id, so removeWaitVoiceTimer cancels it by
        // this one name, whichever voice started it.
        UIHandler.run("WaitVoice", {
            LogUtil.d("addWaitVoiceTimer --> 等待超时 msgId:$msgId")

            // Without a passed conversation id, the one in the stored PlayVoice is used; it has to
            // be read before the clear on the next line.
            val cid = conversionId ?: DataHelper.getPlayVoice().conversionId
            DataHelper.clearPlayVoice()
            msgId?.run {
                // The stream is marked stopped only when a message id was given.
                AudioStreamHelper.setState(this, StreamState.Stop)
            }
            EventBusUtil.post("refresh_msg_list")
            EventBusUtil.post("ai_msg_timeout", cid)
        }, millis)
    }

    @JvmStatic
    fun removeWaitAiMsgTimer(conversionId: String) {
        UIHandler.removeTask("WaitMsg-$conversionId")
    }

    @JvmStatic
    fun removeWaitVoiceTimer() {
        UIHandler.removeTask("WaitVoice")
    }

    @JvmStatic
    fun recoverWaitTimer() {
        AbsModel.getInstance(SessionModel::class.java).aiChats
            .subscribe(object : OnNextSubscriber<List<ChatInfo>>() {
                override fun onNext(chatInfos: List<ChatInfo>) {
                    chatInfos.forEach {
                        val conversionId = it.conversionId
                        val session = VtUserCache.getInstance().getAiSession(conversionId)
                        // Conversations without a cached session, or whose session state is None,
                        // are skipped.
                        if (session != null && session.responseState != ResponseState.None) {
                            // This holds the time already elapsed since the session was saved, not
                            // the time left.
                            val remainTime = AppUtil.getTimeForMM() - session.time
                            // With the 120000 ms window, elapsed 30000 re-arms the timer for 90000
                            // ms; elapsed 150000, or zero or less, stops the session after a 1 s
                            // delay.
                            if (remainTime > aiWaitTime || remainTime <= 0) {
                                stopAiSession(conversionId, true, "", true)
                                LogUtil.d("recoverWaitAiMsgTimer --> stopAiSession:$conversionId")
                            } else {
                                val addTimerRemainTime = aiWaitTime - remainTime
                                addWaitAiMsgTimer(conversionId, addTimerRemainTime)
                                LogUtil.d(
                                    "recoverWaitAiMsgTimer --> addWaitAiMsgTimer:$conversionId  remainTime:$addTimerRemainTime"
                                )
                            }
                        }
                    }
                }
            })

        val playVoice = DataHelper.getPlayVoice()
        // A stored voice that isTimeout() reports as expired is cleared; otherwise the voice timer
        // gets the rest of the window, e.g. 20000 ms elapsed gives 100000 ms.
        if (playVoice.state != PlayState.None) {
            if (playVoice.isTimeout()) {
                DataHelper.clearPlayVoice()
            } else {
                val remainTime = AppUtil.getTimeForMM() - playVoice.time
                val addTimerRemainTime = aiWaitTime - remainTime
                addWaitVoiceTimer(playVoice.conversionId, playVoice.msgId, addTimerRemainTime)
            }
        }
    }

    @JvmStatic
    fun setWaitAiSession(conversionId: String, state: ResponseState) {
        // Each call replaces the cached session with a fresh timestamp and restarts the full 120 s
        // timer, so every state change resets the wait.
        val aiSession = AiSession(conversionId)
        aiSession.time = AppUtil.getTimeForMM()
        aiSession.responseState = state
        VtUserCache.getInstance().setAiSession(conversionId, aiSession)

        addWaitAiMsgTimer(conversionId, aiWaitTime)
    }

    /**
     * 结束AI会话
     */
    @JvmStatic
    fun stopAiSession(
        conversationId: String,
        isDelay: Boolean,
        desc: String? = null,
        isTimeout: Boolean = false
    ) {
        // Runs after 1000 ms when isDelay is set, else with zero delay; cleanup happens before the
        // event is posted, so listeners see the session already removed.
        UIHandler.run({
            deleteWaitMsg(conversationId)
            removeWaitAiMsgTimer(conversationId)
            VtUserCache.getInstance().removeAiSession(conversationId)

            EventBusUtil.post("stop_ai_session", conversationId)

            if (isTimeout) {
                LogUtil.d("AI会话超时停止")
            }
        }, if (isDelay) 1000L else 0L)
    }

    @JvmStatic
    fun initAiConversation(
        aiList: MutableList<AiBotOuterClass.AiBotConversationCombination>
    ): Boolean {
        aiList.forEach {
            val aiBot = it.aiBotInfo
            val conversion = it.conversation
            val user = it.targetShowInfo

            val identifier = conversion.identifier
            val sid = conversion.conversationId
            val state = conversion.state

            // The last argument is true when the conversation's identifier differs from the
            // current user's identifier.
            val chatInfo = ChatInfo.toChatInfo(
                sid,
                toAiState(state),
                aiBot,
                user,
                identifier != VtUserCache.getInstance().identifier
            )

            // AI_USER_CLONE bots are also saved as an AI identity, AI_MATE chats get a localized
            // name and normal status, and other types keep what toChatInfo produced.
            when (aiBot.type) {
                AiBotOuterClass.AiBotType.AI_USER_CLONE -> {
                    //分身
                    AiIdentityHelper.saveAiIdentity(sid, aiBot)
                }

                AiBotOuterClass.AiBotType.AI_MATE -> {
                    chatInfo.name = App.getContext().getString(R.string.ai_mate)
                    chatInfo.status = SessionModel.SESSION_STATUS_NORMAL
                }

                else -> {
                }
            }

            // The bot is saved under the conversation id whatever its type.
            AiModel.getInstance().saveAiBot(sid, aiBot).subscribe()

            //更新会话到数据库，不刷新UI
            VTUIHelper.getInstance().notifyOnlyAddConversion(chatInfo)
        }
        // The result is true whenever the loop completes.
        return true
    }

    fun init() {
        // Indices 0 to 4 are the wake words getAiChat accepts; any other index returns null.
        wordMap[0] = "Samantha"
        wordMap[1] = "Alfred"
        wordMap[2] = "Gordon"
        wordMap[3] = "Bonniwell"
        wordMap[4] = "小鸟"

        val aiChats = AbsModel.getInstance(SessionModel::class.java).aiChats
        aiChats
            .subscribe { aiList ->
                aiList.filter {
                    // Only assistant chats that are not customer chats are indexed by name, later
                    // ones overwriting earlier ones with the same name.
                    it.isAiAssistant && !it.isAiCustomer
                }.forEach { chatInfo ->
                    val name: String = chatInfo.name
                    aiChatMap[name] = chatInfo
                }
            }
    }
}
