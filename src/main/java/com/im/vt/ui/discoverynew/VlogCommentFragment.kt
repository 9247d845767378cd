/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.im.vt.ui.discoverynew

class VlogCommentFragment {
}
