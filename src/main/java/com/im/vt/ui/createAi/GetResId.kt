/*
 * Suspends until the upload call yields a resource id, or null on failure.
 */
package com.im.vt.ui.createAi

import com.im.vt.model.AiChatModel

import kotlin.coroutines.suspendCoroutine

suspend fun getResId(url: String): String? = suspendCoroutine {
    AiChatModel.getInstance().aiUploadImage(url, GetResIdCallback(it))
}
