/*
 * WebChromeClient whose console-message override only passes each message to the AgentWeb base
 * class.
 */
package com.im.vt.ui.space.room.blog

import android.webkit.ConsoleMessage
import com.just.agentweb.WebChromeClient

class VlogWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }
}
