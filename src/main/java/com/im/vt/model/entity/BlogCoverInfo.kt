/*
 * Holds a blog cover image URL together with its width and height.
 */
package com.im.vt.model.entity

data class BlogCoverInfo(val url: String, val width: Int, val height: Int)
