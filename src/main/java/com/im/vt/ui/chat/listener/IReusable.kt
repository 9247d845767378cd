/*
 * Lets an object report whether it can be reused.
 */
package com.im.vt.ui.chat.listener

interface IReusable {
    fun isReusable(): Boolean
}
