/*
 * Reads memory figures from a replaceable pipe function. stat takes one snapshot and returns each
 * requested value in order, or 0 when absent.
 */
package com.im.vt.aiwidget.voice.ifly.tool

/**
 * 存取某些系统相关的东西的工具
 */
object MemoryStats {


    fun stat(vararg ids: MemoryIdentifier): List<Long> {
        val snapshot = snapshot()
        return ids.map { snapshot[it] ?: 0 }
    }

    // 更改管道
    var pipe = DEFAULT_PIPE

    fun snapshot(): Map<MemoryIdentifier, Long> {
        return pipe()
    }
}
