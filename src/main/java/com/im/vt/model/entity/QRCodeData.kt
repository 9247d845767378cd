package com.im.vt.model.entity

import com.common.util.GsonUtil
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Content of an app QR code: a type (QRCodeHelper.TYPE_*, a numeric string) and its parameters.
 * It travels as Base64 of this JSON.
 */
class QRCodeData : Serializable {

    var type: String = ""

    @SerializedName("parameters")
    private var params: HashMap<String, String> = HashMap()

    /** Kotlin callers assign any map; it is kept as a HashMap. */
    var parameters: MutableMap<String, String>
        @JvmName("parametersMap") get() = params
        set(value) {
            params = value as? HashMap<String, String> ?: HashMap(value)
        }

    fun getParameters(): HashMap<String, String> = params

    fun toJson(): String = GsonUtil.toJson(this)
}
