package com.im.vt.ext

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

/**
 * Tells the list that its data went from oldSize to newSize rows: the positions both have are
 * changed, the rest inserted or removed, so the list's row count follows the data.
 */
fun RecyclerView.Adapter<*>.notifyResized(oldSize: Int, newSize: Int) {
    notifyItemRangeChanged(0, min(oldSize, newSize))
    if (newSize > oldSize) notifyItemRangeInserted(oldSize, newSize - oldSize)
    else if (newSize < oldSize) notifyItemRangeRemoved(newSize, oldSize - newSize)
}
