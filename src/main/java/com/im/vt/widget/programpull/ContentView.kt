/*
 * A ConstraintLayout that, once inflated, searches its whole child tree for a RecyclerView tagged
 * "content" and reports whether that list can still scroll toward its top or its bottom.
 * onFinishInflate resets the counter and runs the search. Both scroll queries return false while
 * no match has been found.
 */
package com.im.vt.widget.programpull

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class ContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {


        //<Your recyclerview tag="content" Rest Params..../>
//                          ^^^^^^^^^^^^^
//                          Only one RecyclerView tagged "content" is supported; more than one throws.

        var recyclerCount = 0
        private var recyclerView: RecyclerView? = null

        /**
         * Depth-first walk through nested ViewGroups. A matching RecyclerView is recorded but not
         * searched inside. A second match anywhere in the tree throws.
         */
        private fun checkRecyclerView(view: ViewGroup) {
            var child: View
            for (i in 0 until view.childCount) {
                child = view.getChildAt(i)
                if (child is RecyclerView && child.tag == "content") {
                    recyclerView = child
                    ++recyclerCount
                    if (recyclerCount > 1) {
                        throw RuntimeException("ContentView can only wrap one RecyclerView!!!")
                    }
                } else if (child is ViewGroup) {
                    checkRecyclerView(child)
                }
            }
        }

        private var mLastMotionY = -1f
        private var mLastMotionX = -1f

        /**
         * Direction -1 asks whether content remains above, meaning the list is not yet at its top.
         */
        fun canScrollVerticalDown(): Boolean = recyclerView?.canScrollVertically(-1) ?: false

        fun canScrollVerticalUp(): Boolean = recyclerView?.canScrollVertically(1) ?: false

        override fun onFinishInflate() {
            super.onFinishInflate()
            // Counting restarts from zero before each search.
            recyclerCount = 0
            checkRecyclerView(this)
        }
    }
