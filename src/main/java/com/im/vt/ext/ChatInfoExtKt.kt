/*
 * Looks up the AI bot for a chat's conversation id and returns its background url or image, or
 * null if none matches.
 */
@file:JvmName("ChatInfoExtKt")

package com.im.vt.ext

import com.im.vt.model.AiModel
import com.im.vt.model.entity.ChatInfo

fun ChatInfo.getAiBackground(): String? {
    return AiModel.instance.getAiBotByConId(this.conversionId)?.backgroundUrl
}

fun ChatInfo.getAiImage(): String? {
    return AiModel.instance.getAiBotByConId(this.conversionId)?.image
}
