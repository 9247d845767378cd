/*
 * Carries an upgrade package's metadata, such as version, code, file, md5 and force flag, together
 * with local download tracking fields, and implements Serializable.
 */
package com.im.vt.model.entity

import java.io.Serializable

/**
 * status stores a DownloadStatus ordinal, starting at NOT_START's, so reordering that enum would
 * change what stored numbers mean.
 */
data class UpgradeBean(
    var name: String? = null,
    var version: String? = null,
    var code: Int = 0,
    var size: Long = 0,
    var file: String? = null,
    var md5: String? = null,
    var desc: String? = null,
    var create_time: Long = 0,
    var host: String? = null,
    var force: Int = 0,
    var icon: String? = null,
    var status: Int = DownloadStatus.NOT_START.ordinal,
    var Progress: Int = 0,
    var Length: Long = 0,
    var checkTimes: Int = 0
) : Serializable
