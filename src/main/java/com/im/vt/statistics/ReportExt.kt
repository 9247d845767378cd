@file:JvmName("ReportExtKt")

package com.im.vt.statistics

import android.content.Context
import com.vt.common.proto.Circle

/*
 * Top-level forms of the pay statistics, for callers that import them by name. Each one reports
 * through StatisticsUtil or UmEventReport unchanged.
 */

fun Context.postPayClickUM(eventName: String, talkId: String, workId: String) {
    StatisticsUtil.postPayClickUM(this, eventName, talkId, workId)
}

fun Context.reportBuyBlog(blog: Circle.Blog, payDuration: Long, orderId: Long) {
    val context = this
    with(UmEventReport) { context.reportBuyBlog(blog, payDuration, orderId) }
}

fun Context.reportRewardBlog(blog: Circle.Blog, amount: String, orderId: Long, payDuration: Long) {
    val context = this
    with(UmEventReport) { context.reportRewardBlog(blog, amount, orderId, payDuration) }
}

fun Context.reportSubscribeUser(
    blog: Circle.Blog,
    subAmount: String,
    orderId: Long,
    payDuration: Long,
    renew: Boolean = false
) {
    val context = this
    with(UmEventReport) { context.reportSubscribeUser(blog, subAmount, orderId, payDuration, renew) }
}
