/*
 * Pairs a badge upgrade result with a failure reason string, defaulting to blank values.
 */
package com.im.vt.model.entity

data class VBadgeUpgradeMsg(val result: VBadgeUpgradeInfoMsg = VBadgeUpgradeInfoMsg(), val failReason: String = "")
