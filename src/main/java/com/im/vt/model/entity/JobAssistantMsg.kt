package com.im.vt.model.entity

import java.io.Serializable

// 聊天消息
data class JobAssistantMsg(
    val positions: List<JobMsgPosition> = emptyList(),
    val space: JobMsgSpace = JobMsgSpace()
) : Serializable
