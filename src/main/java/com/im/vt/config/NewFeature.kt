/*
 * Holds a feature's display name and whether that feature is switched on.
 */
package com.im.vt.config

data class NewFeature(
    val name: String,
    val enabled: Boolean
)
