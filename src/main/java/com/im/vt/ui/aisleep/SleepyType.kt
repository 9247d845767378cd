/*
 * Pairs a category name with the sleep items listed under it.
 */
package com.im.vt.ui.aisleep

data class SleepyType(val name: String, val items: List<SleepyItem>)
