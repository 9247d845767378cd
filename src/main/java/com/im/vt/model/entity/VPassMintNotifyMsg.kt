package com.im.vt.model.entity

/**
 * 通行证 Mint 结果
 */
data class VPassMintNotifyMsg(val result: String = "", val failReason: String = "")
