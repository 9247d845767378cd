/*
 * Each request class is a plain holder of read-only values. Its nested Builder starts from
 * defaults, is filled by chained setters that return the builder, and produces the request in
 * build(). Unset strings stay empty, so a request built without its url or path carries an empty
 * string rather than failing. AiBodyRequest works differently: its Builder wraps a protobuf AiBody
 * builder, writes each value straight into it, and build() returns the AiBody message itself.
 */
package com.im.vt.ui.createAi

import com.vt.common.proto.AiBodyOuterClass.AiBody
import com.vt.common.proto.AiBodyOuterClass.SampleMessage
import com.vt.common.proto.AiBodyOuterClass.VoiceSetting

// Requests AiCreationViewModel builds for AiChatModel.

/** Looks up the AI resource id of an uploaded image url. */
class ResRequest(val url: String) {
    class Builder {
        /**
         * Stays empty if url() is never called; build() does not check it.
         */
        private var url = ""
        fun url(url: String) = apply { this.url = url }
        fun build() = ResRequest(url)
    }
}

/** Uploads a local image file; type 0 is an original image, 2 a temporary one. */
class ResUploadRequest(val filePath: String, val width: Int, val height: Int, val type: Int) {
    class Builder {
        private var filePath = ""
        private var width = 0
        private var height = 0
        /**
         * Left at 0 unless type() is called, so an unset type uploads as an original image.
         */
        private var type = 0
        fun filePath(filePath: String) = apply { this.filePath = filePath }
        fun width(width: Int) = apply { this.width = width }
        fun height(height: Int) = apply { this.height = height }
        fun type(type: Int) = apply { this.type = type }
        fun build() = ResUploadRequest(filePath, width, height, type)
    }
}

/** Compresses the photo at path into outPath at the given JPEG/PNG quality, then uploads it. */
class PhotoCompressRequest(val path: String, val outPath: String, val quality: Int) {
    class Builder {
        private var path = ""
        private var outPath = ""
        private var quality = 100
        fun path(path: String) = apply { this.path = path }
        fun outPath(outPath: String) = apply { this.outPath = outPath }
        fun quality(quality: Int) = apply { this.quality = quality }
        fun build() = PhotoCompressRequest(path, outPath, quality)
    }
}

/** Downloads an image to a temporary file. */
class DownloadRequest(val url: String) {
    class Builder {
        private var url = ""
        fun url(url: String) = apply { this.url = url }
        fun build() = DownloadRequest(url)
    }
}

/** Asks for texts describing an image: its characters or description. */
class ImageGenerateTextRequest(
    val url: String,
    val background: String,
    val character: String,
    val callTimes: Int,
    val gender: AiBody.Gender,
) {
    class Builder {
        private var url = ""
        private var background = ""
        private var character = ""
        /**
         * Unless set, callTimes is 1 and gender is GENDER_OTHERS.
         */
        private var callTimes = 1
        private var gender = AiBody.Gender.GENDER_OTHERS
        fun url(url: String) = apply { this.url = url }
        fun background(background: String) = apply { this.background = background }
        fun character(character: String) = apply { this.character = character }
        fun callTimes(callTimes: Int) = apply { this.callTimes = callTimes }
        fun gender(gender: AiBody.Gender) = apply { this.gender = gender }
        fun build() = ImageGenerateTextRequest(url, background, character, callTimes, gender)
    }
}

/** Builds the AiBody sent to create or update an AI character. */
object AiBodyRequest {
    class Builder {
        /**
         * One protobuf builder per Builder, mutated in place by every setter; a message already
         * returned by build() does not change when setters run afterwards.
         */
        private val body = AiBody.newBuilder()
        /**
         * A blank or whitespace-only id is skipped and the id field keeps its protobuf default;
         * any other id is set as given.
         */
        fun id(aiId: String) = apply { if (aiId.isNotBlank()) body.id = aiId }
        fun name(nickName: String) = apply { body.name = nickName }
        fun gender(gender1: AiBody.Gender) = apply { body.gender = gender1 }
        fun background(background: String) = apply { body.background = background }
        fun avatar(avatar: String) = apply { body.avatar = avatar }
        /**
         * Replaces the whole Style message with one that carries only the id, so style fields set
         * earlier are dropped.
         */
        fun imageStyle(styleId: Int) = apply { body.setStyle(AiBody.Style.newBuilder().setId(styleId)) }
        /**
         * Writes the same Style id as imageStyle, so when both are called the later call wins.
         */
        fun aiStyle(styleId: Int) = imageStyle(styleId)
        fun character(character: String) = apply { body.intro = character }
        /**
         * Appends rather than replaces: calling prologue twice gives the body two Prologue
         * entries.
         */
        fun prologue(prologues: String) = apply { body.addPrologues(AiBody.Prologue.newBuilder().setWords(prologues)) }
        /**
         * A null setting is ignored, so a voice setting set earlier stays in place.
         */
        fun voiceSetting(voiceSetting: VoiceSetting?) = apply { voiceSetting?.let { body.voiceSetting = it } }
        /**
         * Appends to whatever is already there; repeated calls accumulate, and an empty list
         * changes nothing.
         */
        fun sampleMessages(sampleMessages: List<SampleMessage>) = apply { body.addAllSampleMessages(sampleMessages) }
        fun public(aPublic: Boolean) = apply { body.setPublic(aPublic) }
        fun build(): AiBody = body.build()
    }
}
