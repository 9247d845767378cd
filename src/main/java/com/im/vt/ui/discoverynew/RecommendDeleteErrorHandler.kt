/*
 * A throwable handler that discards every error passed to it.
 */
package com.im.vt.ui.discoverynew

/**
 * RecommendFragment 删除错误处理器
 */
object RecommendDeleteErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // 忽略错误
    }
}
