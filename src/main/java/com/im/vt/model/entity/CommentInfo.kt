/*
 * Pairs a comment's numeric id with its text content.
 */
package com.im.vt.model.entity

data class CommentInfo(val commentId: Long, val content: String)
