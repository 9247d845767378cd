/*
 * Asks the server for character descriptions from an image and suspends until the callback resumes
 * with a Success or Fail result.
 */
package com.im.vt.ui.createAi

import com.im.vt.model.AiChatModel
import com.vt.common.proto.AiBodyOuterClass

import kotlin.coroutines.suspendCoroutine

/**
 * 获取角色
 */
suspend fun AiCreationViewModel.imageGenerateCharacters(imageUrl:String, callTimes:Int): CharacterResponse<AiBodyOuterClass.ImageGenerateTextMultiRsp> = suspendCoroutine {
    // The view model's mapGender2Server supplies the gender argument, and callTimes is passed
    // through unchanged.
    AiChatModel.getInstance().imageGenerateTextMulti(imageUrl,callTimes,mapGender2Server(),
        ImageGenerateCharactersCallback(it)
    )
}
