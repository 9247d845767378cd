package com.im.vt.model.event

/**
 * Desc:更新已读未读数量
 */
class ReadUpDataRedEvent ()
