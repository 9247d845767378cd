// DefaultIntrinsicMeasurable, IntrinsicMinMax, IntrinsicWidthHeight and IntrinsicsMeasureScope are internal to compose-ui
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.walletconnect

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

/**
 * Runs this policy's own measure pass on children that have been wrapped for intrinsic queries.
 * Each wrapper reports its child's maximum intrinsic height instead of laying the child out, and
 * the layout height becomes the answer. With an empty list, the result is whatever the policy
 * measures for no children.
 */
fun MeasurePolicy.maxIntrinsicHeight(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    width: Int,
): Int {
    // The capacity is preset to the child count, and the index loop keeps the children in their
    // original order.
    val list = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
    for (index in 0 until measurables.size) {
        list.add(DefaultIntrinsicMeasurable(measurables[index], IntrinsicMinMax.Max, IntrinsicWidthHeight.Height))
    }
    // Only the width is bounded. Constraints(maxWidth = 200) gives a width range of 0 to 200 and a
    // height range of 0 to Infinity, so the height follows from the policy's layout at that width.
    val constraints = Constraints(maxWidth = width)
    // The scope is built from the caller's scope and its layout direction. Only the height of the
    // measure result is returned.
    return IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(list, constraints).height
}

/**
 * The same as maxIntrinsicHeight with the axes swapped: children report their maximum intrinsic
 * width, only the height is bounded, and the width of the result is returned.
 */
fun MeasurePolicy.maxIntrinsicWidth(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    height: Int,
): Int {
    val list = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
    for (index in 0 until measurables.size) {
        list.add(DefaultIntrinsicMeasurable(measurables[index], IntrinsicMinMax.Max, IntrinsicWidthHeight.Width))
    }
    val constraints = Constraints(maxHeight = height)
    return IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(list, constraints).width
}

/**
 * The same as maxIntrinsicHeight, except that children are tagged Min, so the height comes from
 * their minimum intrinsic heights under the given width.
 */
fun MeasurePolicy.minIntrinsicHeight(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    width: Int,
): Int {
    val list = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
    for (index in 0 until measurables.size) {
        list.add(DefaultIntrinsicMeasurable(measurables[index], IntrinsicMinMax.Min, IntrinsicWidthHeight.Height))
    }
    val constraints = Constraints(maxWidth = width)
    return IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(list, constraints).height
}

/**
 * The same as maxIntrinsicWidth, except that children report their minimum intrinsic widths while
 * the height is capped.
 */
fun MeasurePolicy.minIntrinsicWidth(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    height: Int,
): Int {
    val list = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
    for (index in 0 until measurables.size) {
        list.add(DefaultIntrinsicMeasurable(measurables[index], IntrinsicMinMax.Min, IntrinsicWidthHeight.Width))
    }
    val constraints = Constraints(maxHeight = height)
    return IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(list, constraints).width
}

/**
 * Each adapter forwards its arguments unchanged and in the same order to the matching function
 * above.
 */
fun MeasurePolicy.maxIntrinsicHeightAdapter(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    width: Int,
): Int = maxIntrinsicHeight(scope, measurables, width)

fun MeasurePolicy.maxIntrinsicWidthAdapter(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    height: Int,
): Int = maxIntrinsicWidth(scope, measurables, height)

fun MeasurePolicy.minIntrinsicHeightAdapter(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    width: Int,
): Int = minIntrinsicHeight(scope, measurables, width)

fun MeasurePolicy.minIntrinsicWidthAdapter(
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    height: Int,
): Int = minIntrinsicWidth(scope, measurables, height)
