/*
 * Keeps a scrollable child usable inside a ViewPager2 that scrolls along the same axis. On touch
 * down it asks the ancestors not to intercept. On each move past the slop, it hands the gesture
 * back unless the drag runs along the pager's axis and the child can still scroll that way. Only
 * the first child is checked.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue

/**
 * Wraps a scrollable child that sits inside a ViewPager2 scrolling the same way: while the child
 * can still scroll in the drag's direction, the parent pager is kept from taking the gesture.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    private val parentPager: ViewPager2?
        get() {
            var v = parent
            while (v != null && v !is ViewPager2) v = v.parent
            return v as ViewPager2?
        }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The direction is the drag's opposite sign, and a drag under one pixel gives 0. For
        // example, dx = -30 becomes -1 and then direction 1.
        val direction = -delta.toInt().coerceIn(-1, 1)
        val child = getChildAt(0) ?: return false
        return if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) child.canScrollHorizontally(direction)
        else child.canScrollVertically(direction)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val orientation = parentPager?.orientation ?: return super.onInterceptTouchEvent(e)
        // A child that cannot scroll either way leaves interception as usual.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return super.onInterceptTouchEvent(e)
        }
        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            val horizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
            // The drag along the pager's axis counts half. For example, with a horizontal pager,
            // dx 40 and dy 25 give 20 and 25, so the cross axis wins.
            val scaledDx = dx.absoluteValue * if (horizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (horizontal) 1f else .5f
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // A cross-axis drag releases the parent; an along-axis drag keeps it out only
                // while the child can scroll in that direction.
                if (horizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(canChildScroll(orientation, if (horizontal) dx else dy))
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
