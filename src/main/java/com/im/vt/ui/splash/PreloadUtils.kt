/*
 * Fetches the server host and then the public AI body list ahead of time, caching the converted
 * list in preloadedAiList. initDiscoverList runs initHost and then loadDiscoverList on the IO
 * dispatcher under one shared timeout. Each step turns a callback API into a suspending Boolean.
 * If the host lookup fails, a toast is shown and the list is skipped. Exceptions, the timeout
 * included, are printed and logged rather than rethrown.
 */
package com.im.vt.ui.splash

import com.common.util.Utils
import com.common.util.log.LogUtil
import com.im.vt.R
import com.im.vt.ext.toAiBodyRealm
import com.im.vt.model.AiChatModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.network.BaseCallback
import com.im.vt.utils.GateWayUtils
import com.vt.common.proto.AiBodyOuterClass
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object PreloadUtils {
    /**
     * Stays null until a list load completes while its scope is active. Nothing here clears it, so
     * each later successful load replaces it.
     */
    var preloadedAiList: List<ChatInfo>? = null

    private suspend fun initHost() = withContext(Dispatchers.IO) {
        // Suspends until the gateway listener reports, resuming with true on success and false on
        // failure. The isActive checks keep a late or repeated callback from resuming a
        // continuation that has already finished.
        suspendCancellableCoroutine { continuation ->
            GateWayUtils.getInstance().getServerHost(object : GateWayUtils.ServerHostGetListener {
                override fun onFaild() {
                    if (continuation.isActive) continuation.resume(false)
                }
                override fun onSucc() {
                    if (continuation.isActive) continuation.resume(true)
                }
            })
            continuation.invokeOnCancellation {
                continuation.resume(false)
            }
        }
    }

    /**
     * Resumes true only after the bodies are stored through saveOrUpdate and mapped to ChatInfo. A
     * request failure or a store error resumes false. A caught CancellationException makes the
     * function return false instead of propagating.
     */
    private suspend fun loadDiscoverList() = withContext(Dispatchers.IO) {
        try {
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation {
                    continuation.resume(false)
                }
                AiChatModel.getInstance().getPublicAiBodies(
                    "",
                    object : BaseCallback<AiBodyOuterClass.GetPublicAiBodiesRsp>() {
                        override fun onFaild(msg: String?) {
                            super.onFaild(msg)
                            try {
                                continuation.resume(false)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }

                        override fun onSucc(rsp: AiBodyOuterClass.GetPublicAiBodiesRsp) {
                            val aiBodyDetailsList =
                                rsp.aiBodyDetailsList.map { it.toAiBodyRealm() }
                            // The result of saveOrUpdate is not used; the list is rebuilt from the
                            // converted bodies above, so the cached list keeps the response order.
                            AiChatModel.getInstance().saveOrUpdate(aiBodyDetailsList).map {
                                aiBodyDetailsList.map {
                                    ChatInfo.toChatInfo(it)
                                }
                            }.subscribe(
                                {
                                    // Only keep the result while the loading scope is still alive
                                    if (isActive) {
                                        preloadedAiList = it
                                    }
                                    // Resumes with true only while the continuation is still
                                    // waiting.
                                    if (continuation.isActive) continuation.resume(true)
                                },
                                {
                                    if (continuation.isActive) continuation.resume(false)
                                }
                            )
                        }
                    })
            }
        } catch (e: CancellationException) {
            LogUtil.e("loadDiscoverList 已被取消")
            false
        }
    }

    suspend fun initDiscoverList() {
        try {
            withContext(Dispatchers.IO) {
                // The 3000 ms budget covers the host lookup and the list load together, so a slow
                // host leaves less time for the list.
                withTimeout(3_000L) {
                    if (initHost()) {
                        loadDiscoverList()
                    } else {
                        Utils.toast(R.string.host_obtain_fail)
                    }
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable also absorbs cancellation, so this function returns normally even
            // when its coroutine is cancelled.
            e.printStackTrace()
            LogUtil.e("initDiscoverList 已被取消", e)
        }
    }
}
