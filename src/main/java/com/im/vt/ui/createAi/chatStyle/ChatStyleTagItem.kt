package com.im.vt.ui.createAi.chatStyle

/** A tab of public chat styles: the tag's id, which selects its styles, and the name shown. */
data class ChatStyleTagItem(val id: String, val name: String)
