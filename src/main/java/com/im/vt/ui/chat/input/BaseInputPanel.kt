/*
 * Declares what a chat input panel offers its host: text, draft and block content in and out,
 * reply state, and switching of the panel, keyboard, voice, send and AI call controls.
 */
package com.im.vt.ui.chat.input

import android.view.KeyEvent
import com.im.vt.model.entity.AitBlock
import com.im.vt.model.entity.AithInfo
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.JinBlock
import com.im.vt.ui.chat.msg.IMMessage
import com.vt.common.proto.NotifyCommonData
import sj.keyboard.widget.EmoticonsEditText

/**
 * Stops Kotlin from emitting wildcard generics, so Java sees List<JinBlock> and not List<? extends
 * JinBlock> in these signatures.
 */
@JvmSuppressWildcards
interface  BaseInputPanel {

    fun append(content: String, chatInfo: ChatInfo, jins: List<JinBlock>, aits: List<AitBlock>)

    fun getDraft(): String?

    fun setChatInfo(chatInfo: ChatInfo)

    fun isPanelAndKeyboardShow(): Boolean

    fun stop()

    fun refreshState()

    /**
     * The Boolean follows the Android dispatchKeyEvent convention of reporting whether the event
     * was handled.
     */
    fun dispatchKeyEvent(event: KeyEvent): Boolean

    fun setReplyMessage(message: IMMessage?)

    fun initReplyBanner(imMessage: IMMessage?)

    fun getJinBlocks(): List<JinBlock>?

    fun getAitBlocks(): List<AitBlock>?

    fun setAitContent(aitBlock: AitBlock, isLongClick: Boolean)

    fun getSendEdt(): EmoticonsEditText?

    fun getAithInfos(): ArrayList<AithInfo>?

    fun setJinContent(jinBlock: JinBlock)

    fun showAiCallButton(isShow: Boolean)

    fun hideVoiceLayout(isAllforbiden: Boolean)

    fun edit()

    fun hidePanelAndKeyboard()

    fun updateUserLimits(limitsUser: NotifyCommonData.LimitsUser)

    fun setSendEnable(isEnable: Boolean)

    fun setPermission()

    /**
     * Takes the draft text together with its AithInfo and AitBlock lists, the counterparts of
     * getDraft, getAithInfos and getAitBlocks.
     */
    fun setDraft(draft: String?, aithInfo: ArrayList<AithInfo>?, aits: List<AitBlock>?)

    fun initEmotion()


}
