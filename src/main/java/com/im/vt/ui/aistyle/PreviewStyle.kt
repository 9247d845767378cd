package com.im.vt.ui.aistyle

//聊天预览
data class PreviewStyle(
    val msg: String,
    val isSend: Boolean
)
