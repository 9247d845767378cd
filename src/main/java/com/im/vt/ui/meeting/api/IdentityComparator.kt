/*
 * Orders strings by their natural lexicographic order using compareValues.
 */
package com.im.vt.ui.meeting.api

import kotlin.comparisons.compareValues

class IdentityComparator : Comparator<String> {

    override fun compare(a: String, b: String) = compareValues(a, b)
}
