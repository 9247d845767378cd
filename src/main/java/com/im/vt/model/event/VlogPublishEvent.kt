package com.im.vt.model.event

/**
 * 视频发布成功
 */
class VlogPublishEvent
