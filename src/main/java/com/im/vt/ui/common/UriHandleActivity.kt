/*
 * Receives deep-link intents. For links under the AI-view prefix, it fetches that bot's detail,
 * stores it locally, opens its chat screen and then closes itself. Both onCreate and onNewIntent
 * run handle(), which reads the activity's current intent.
 */
package com.im.vt.ui.common

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.common.util.Utils
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.ext.toAiBodyRealm
import com.im.vt.model.AiChatModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.network.BaseCallback
import com.im.vt.ui.NavigatorUtil
import com.vt.common.proto.AiBodyOuterClass

import kotlinx.coroutines.launch

/**
 * description : uri跳转逻辑处理
 */
class UriHandleActivity : AppCompatActivity() {

    companion object {
        var lastIntent: Intent? = null
    }

    /**
     * True only when a user is cached, a token exists and that user's lastName is non-empty.
     */
    private fun checkLoginStatus(): Boolean {
        val user = VtUserCache.getInstance().getVTUser()
        return user != null && VtUserCache.getInstance().getToken() != null && !TextUtils.isEmpty(user.lastName)
    }

    private fun handle() = lifecycleScope.launch {
        if (intent.dataString?.startsWith("belvora://view/ai/") == true) {
            val id = intent.data?.lastPathSegment
            id?.let {
                val activity = this@UriHandleActivity
                // The work runs through callbacks; the launched coroutine only starts the request.
                AiChatModel.getInstance().getBotDetail(id, object : BaseCallback<AiBodyOuterClass.GetBotDetailRsp>() {
                    override fun onFaild(msg: String?) {
                        super.onFaild(msg)
                        Utils.toast(R.string.net_err)
                        // The activity finishes on a failed request so that the user is not left
                        // on this empty screen.
                        activity.finish()
                    }

                    override fun onSucc(rsp: AiBodyOuterClass.GetBotDetailRsp?) {
                        val detail = rsp!!.aiBodyDetail
                        val realm = detail.toAiBodyRealm()
                        // The bot is saved before navigating, and the chat info is built from the
                        // same converted record that was saved.
                        AiChatModel.getInstance().saveOrUpdate(listOf(realm))
                                .map { ChatInfo.toChatInfo(realm) }
                                .subscribe({
                                    val info = ChatInfo.toChatInfo(realm)
                                    NavigatorUtil.toMessageActivity(activity, info)
                                    activity.finish()
                                }) {
                                    Utils.toast(R.string.net_err)
                                    activity.finish()
                                }
                    }

                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handle() reads the activity's intent, so the new one must replace it first
        setIntent(intent)
        handle()
    }

}
