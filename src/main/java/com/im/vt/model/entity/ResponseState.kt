package com.im.vt.model.entity

/**
 * Declaration order fixes ordinal and compareTo, so reordering changes any stored ordinal.
 */
enum class ResponseState{
    None,//ai不响应
    Wait,//等待回答中
    Streaming,//开始回答
}
