/*
 * Adapts a no-argument success action to a Boolean consumer, ignoring the value.
 */
package com.im.vt.model

internal class FollowBotSuccess(private val onSuccess: () -> Unit) : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {
        onSuccess()
    }
}
