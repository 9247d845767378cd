/*
 * One image style: id, display name and icon loaded by Glide.
 */
package com.im.vt.ui.createAi

data class ImageStyleItem(val id: Int, val name: String, val icon: String)
