/*
 * Pairs a display name with a code; both can be reassigned after creation.
 */
package com.im.vt.model.entity

data class LanguageBean(var showName: String, var code: String)
