/*
 * Starts the app's screens from one place. Some methods build an Intent and start the target
 * activity directly. Others pass NewMainActivity, a tag string ("MessageActivity" or
 * "SkipToSpace") and a Bundle to ActivityUtil.nextPara. The extras keys ("conversionId",
 * "jobAssistantMsg", "sequence", "spaceId", "conversationId", "identifier") must match what the
 * receiving screens read, so a renamed key has to change on both sides. The toMessageActivity
 * overloads differ only by their third parameter: a Long sequence or a String quote message ID.
 */
package com.im.vt.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.common.util.ActivityUtil
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.JobAssistantMsg
import com.im.vt.ui.chat.MessageActivity
import com.im.vt.ui.chat.StandardMessageActivity
import com.im.vt.ui.newmain.NewMainActivity
import com.im.vt.ui.profile.ProfileActivity

object NavigatorUtil {
    @JvmOverloads
    fun mainToMessageActivity(
        context: Context,
        chatInfo: ChatInfo,
        jobAssistantMsg: JobAssistantMsg? = null
    ) {
        val bundle = Bundle()
        bundle.putSerializable("conversionId", chatInfo.conversionId)
        // A null jobAssistantMsg is still stored, so the key is present with a null value.
        bundle.putSerializable("jobAssistantMsg", jobAssistantMsg)
        ActivityUtil.nextPara(context, NewMainActivity::class.java, "MessageActivity", bundle)
    }

    // 主页
    fun toMain(context: Context) {
        val it = Intent(context, NewMainActivity::class.java)
        context.startActivity(it)
    }

    // 聊天窗口
    fun toMessageActivity(context: Context, chatInfo: ChatInfo) {
        MessageActivity.startActivity(context, chatInfo)
    }

    fun toPersonMain(context: Context, identifier: String) {
        val it = Intent(context, ProfileActivity::class.java)
        it.putExtra("identifier", identifier)
        context.startActivity(it)
    }

    // 空间详情
    fun toSpace(
        context: Context,
        spaceId: String,
        conversationId: String,
        sequence: Long? = null
    ) {
        val bundle = Bundle()
        bundle.putString("spaceId", spaceId)
        bundle.putString("conversationId", conversationId)
        // The sequence is added only when one is given, so a receiver can tell "no sequence" by
        // the key being absent.
        if (sequence != null) {
            bundle.putLong("sequence", sequence)
        }
        ActivityUtil.nextPara(context, NewMainActivity::class.java, "SkipToSpace", bundle)
    }

    // AI间聊天窗口
    fun toStandardMessageActivity(
        context: Context,
        chatInfo: ChatInfo,
        jobAssistantMsg: JobAssistantMsg? = null
    ) {
        val it = Intent(context, StandardMessageActivity::class.java)
        val bundle = Bundle().apply {
            putSerializable("conversionId", chatInfo.conversionId)
            putSerializable("jobAssistantMsg", jobAssistantMsg)
        }
        // Unlike mainToMessageActivity, this starts StandardMessageActivity directly instead of
        // going through NewMainActivity.
        it.putExtras(bundle)
        context.startActivity(it)
    }

    // 聊天窗口+消息序列ID
    fun toMessageActivity(context: Context, chatInfo: ChatInfo, sequence: Long) {
        MessageActivity.startActivity(context, chatInfo, sequence)
    }

    // 聊天窗口+引用消息ID
    fun toMessageActivity(context: Context, chatInfo: ChatInfo, quoteMessageID: String) {
        MessageActivity.startReplyActivity(context, chatInfo, quoteMessageID)
    }

    // AI间聊天窗口+消息序列ID
    fun toStandardMessageActivity(context: Context, chatInfo: ChatInfo, sequence: Long) {
        val it = Intent(context, StandardMessageActivity::class.java)
        val bundle = Bundle().apply {
            putSerializable("conversionId", chatInfo.conversionId)
            // Uses the same "sequence" key as toSpace, but stores it unconditionally because the
            // parameter is non-null here.
            putLong("sequence", sequence)
        }
        it.putExtras(bundle)
        context.startActivity(it)
    }
}
