package com.im.vt.ui.job

/**
 * Where a search keyword was found in a text: from start (inclusive) to end (exclusive).
 */
data class MatchRange(val start: Int, val end: Int)
