/*
 * Handles a tap on a blog's pay control. Type 1 opens a priced purchase dialog. Any other type
 * opens a subscription dialog built from the blog's options. Each branch also posts a click
 * statistic tagged with the author identifier and blog id.
 */
package com.im.vt.ui.discoverynew

import com.im.vt.statistics.StatisticsUtil
import com.im.vt.utils.AppUtil
import com.vt.common.proto.Circle

/**
 * RecommendFragment 支付点击处理器
 */
class RecommendPayClickHandler(
    private val fragment: RecommendFragment,
    private val item: Circle.Blog,
    private val pos: Int
) : (Int) -> Unit {

    override fun invoke(type: Int) {
        when (type) {
            1 -> {
                VlogUtil.showPayDialog(
                    fragment.requireContext(),
                    AppUtil.getCurrencySymbol(item.currency),
                    item.buyAmount
                ) {
                    // Passed to the dialog as its callback, so the purchase is not started
                    // directly by the tap.
                    fragment.presenter.buyBlog(item, pos)
                }
                StatisticsUtil.postPayClickUM(fragment.requireContext(), "点击购买", item.contactInfo.identifier, item.id.toString())
            }
            else -> {
                VlogUtil.showSubscribeDialog(
                    fragment.requireContext(),
                    VlogUtil.getSubscribeOptionList(item)
                ) { type, sale, _ -> fragment.presenter.subscribeUser(type, item, sale, pos) }
                StatisticsUtil.postPayClickUM(fragment.requireContext(), "点击订阅", item.contactInfo.identifier, item.id.toString())
            }
        }
    }
}
