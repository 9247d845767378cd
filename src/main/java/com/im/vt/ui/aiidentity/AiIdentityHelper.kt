/*
 * Copies a server AiBotInfo reply into the cached AiIdentity and stores it back in VtUserCache.
 * Each section (image, character, background, voice) reuses its existing object or is created new.
 * Each section's saved flag comes from whether the reply carries a name or a URL.
 */
package com.im.vt.ui.aiidentity

import com.im.vt.db.VtUserCache
import com.im.vt.ui.aiidentity.background.AiBg
import com.im.vt.ui.aiidentity.character.AiCharacter
import com.im.vt.ui.aiidentity.character.Selfhood
import com.im.vt.ui.aiidentity.picture.DigitalImage
import com.im.vt.ui.aiidentity.picture.UploadState
import com.im.vt.ui.aiidentity.voice.AiVoice
import com.im.vt.ui.aiidentity.voice.SoundTrainState
import com.vt.common.proto.AiBotOuterClass

object AiIdentityHelper {

    /**
     * 保存智能体
     */
    fun saveAiIdentity(conversationId: String, aiBotData: AiBotOuterClass.AiBotInfo) {
        // Fields this method never sets, such as intimacy and level, are written back as the
        // getter returned them.
        val identity = VtUserCache.getInstance().aiIdentity
        identity.aiId = aiBotData.aiBotId
        identity.conversationId = conversationId

        //设置数字形象
        var image = identity.digitalImage
        if (image == null) {
            image = DigitalImage()
        }
        image.url = aiBotData.image
        image.uploadState = UploadState.parse(aiBotData.imageState)
        identity.digitalImage = image

        //设置属性
        var character = identity.aiCharacter
        if (character == null) {
            character = AiCharacter()
        }
        character.nickname = aiBotData.name
        character.gender = aiBotData.gender
        character.hobbyList = aiBotData.hobbiesList

        // Traits are merged by id into the existing map. Ids in the reply replace their entries,
        // and ids missing from the reply stay in the map.
        aiBotData.aiCharactersList.forEach {
            character.selfhoodMap[it.id] = Selfhood(
                it.id,
                it.left,
                it.right,
                it.value
            )
        }
        // A blank name, for example "" or "  ", marks the character as not saved.
        character.saved = aiBotData.name.isNotBlank()
        identity.aiCharacter = character

        //背景
        var bg = identity.aiBg
        if (bg == null) {
            bg = AiBg()
        }
        bg.id = aiBotData.backgroundId
        bg.url = aiBotData.backgroundUrl
        // An empty or null URL marks the background as not saved.
        bg.saved = !aiBotData.backgroundUrl.isNullOrEmpty()
        identity.aiBg = bg

        //声音
        var voice = identity.aiVoice
        if (voice == null) {
            voice = AiVoice()
        }
        // Each sync clears recreate, whatever state it held before.
        voice.recreate = false
        voice.soundTrainUrl = aiBotData.soundModelTrainResultUrl
        voice.soundState = SoundTrainState.parse(aiBotData.soundModelTrainState)
        // Saved is true only when a trained model URL is present.
        voice.saved = !aiBotData.soundModelTrainResultUrl.isNullOrEmpty()
        identity.aiVoice = voice

        // Stores the updated identity back through the cache setter.
        VtUserCache.getInstance().aiIdentity = identity
    }

}
