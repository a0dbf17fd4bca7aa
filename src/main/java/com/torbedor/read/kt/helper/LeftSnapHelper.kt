/*
 * Changes PagerSnapHelper so that a settled list lines up an item's start edge, not its center,
 * with the start of the RecyclerView. findSnapView picks the child whose decorated start is
 * closest to that start line. calculateDistanceToFinalSnap then returns how far to scroll so that
 * the child's start lands on it. Fling target positions stay with PagerSnapHelper.
 */
package com.torbedor.read.kt.helper

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class LeftSnapHelper : PagerSnapHelper() {
    /**
     * Each helper is created on first use and then reused for every later call on this instance.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    private fun distanceToStart(
        manager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper,
    ): Int {
        // With clipToPadding the start line is the inner edge after the padding, and otherwise it
        // is the view's own edge at 0; for example, startAfterPadding 16 and a child starting at
        // 40 give 24, a forward scroll of 24 px.
        val paddingStart = if (manager.clipToPadding) helper.startAfterPadding else 0
        return helper.getDecoratedStart(targetView) - paddingStart
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(layoutManager, targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(layoutManager, targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Vertical scrolling takes precedence, and the horizontal helper is used only when the
        // manager cannot scroll vertically.
        return if (layoutManager.canScrollVertically()) findNearestView(
            layoutManager,
            getVerticalHelper(layoutManager)
        ) else findNearestView(
            layoutManager,
            getHorizontalHelper(layoutManager)
        )
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
    }

    private fun findNearestView(
        manager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
    ): View? {
        val childCount = manager.childCount
        // With no children there is no snap target, so null is returned.
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null
        val start = if (manager.clipToPadding) helper.startAfterPadding else 0
        var absClosest = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = manager.getChildAt(i)
            val childStart = helper.getDecoratedStart(child)
            val absDistance = Math.abs(childStart - start)
            // The strict comparison keeps the earlier child on ties; for example, start 16 and
            // children at -50 and 30 give distances 66 and 14, so the second child wins.
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }
}
