/*
 * Lists three session menu actions as plain constants with no data.
 */
package com.im.vt.ui.discoverynew

enum class SessionMenuType {
    SESSION_TOP,
    SESSION_DELETE,
    SESSION_WITH_DRAW
}
