/*
 * Describes an image generation job as waiting with a count, running, succeeded with a list of
 * strings, failed, or other. Failed carries a message and a code such as the companion constants
 * 1000 to 1004.
 */
package com.im.vt.ui.createAi

/**
 * Description: 生成状态
 */
sealed class ImageGenerationState {
    companion object {
        const val ERROR_CODE_SERVER_RESPONSE = 1000
        const val ERROR_CODE_SERVER_RESPONSE_LIST_EMPTY = 1001
        const val ERROR_CODE_IMAGE_GENERATED_ID_OBTAIN_FAIL = 1002
        const val ERROR_CODE_RUNNING_TIMEOUT = 1003
        const val ERROR_CODE_CANCEL = 1004
    }

    class Succeed(val list:List<String>):ImageGenerationState()
    class Failed(val code: Int,val msg:String):ImageGenerationState()
    class Waiting(val waitCount:Int):ImageGenerationState()
    object Running:ImageGenerationState()
    object Other:ImageGenerationState()
}
