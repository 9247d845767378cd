/*
 * Adds nothing to MessageActivity; all behaviour comes from the base class.
 */
package com.im.vt.ui.chat

class StandardMessageActivity : MessageActivity() {



}
