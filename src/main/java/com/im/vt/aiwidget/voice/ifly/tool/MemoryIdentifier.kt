package com.im.vt.aiwidget.voice.ifly.tool

import android.os.Debug

/** Memory figures MemoryStats can report, in bytes. */
enum class MemoryIdentifier {
    JAVA_HEAP_USED,
    JAVA_HEAP_MAX,
    NATIVE_HEAP_ALLOCATED,
}

/** Reads the figures from the running process. */
val DEFAULT_PIPE: () -> Map<MemoryIdentifier, Long> = {
    val runtime = Runtime.getRuntime()
    mapOf(
        MemoryIdentifier.JAVA_HEAP_USED to runtime.totalMemory() - runtime.freeMemory(),
        MemoryIdentifier.JAVA_HEAP_MAX to runtime.maxMemory(),
        MemoryIdentifier.NATIVE_HEAP_ALLOCATED to Debug.getNativeHeapAllocatedSize(),
    )
}
