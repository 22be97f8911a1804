/*
 * Shrinks each visible row of a vertical list by its distance from a reference line, from full
 * size down to a floor of 0.2. The scale is reapplied after every layout pass and every vertical
 * scroll, and the scroll distance is passed through unchanged.
 */
package com.example.ticker.core.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class ZoomCenterItemLayoutManager(
    private val context: Context,
) : LinearLayoutManager(context) {

    private val MAXIMUM_SCROLL_ANIMATION_FLEXIBILITY = 2.4f
    private val ITEM_SIZE_VARIABILITY_FLEXIBILITY = 2.7f
    private val SHRINK_AMOUNT = 0.8f
    private val MAXIMUM_SCALE = 1f

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // A zero-distance scroll reapplies the scales to freshly laid-out rows without moving the
        // list.
        scrollVerticallyBy(0, recycler, state)

    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
    ): Int {
        val listCenterY = height / MAXIMUM_SCROLL_ANIMATION_FLEXIBILITY
        val originalScroll = super.scrollVerticallyBy(dy, recycler, state)
        //set up scaling attributes

        val localDestinationMinScale = MAXIMUM_SCALE * listCenterY
        val minimumScale = 1f - SHRINK_AMOUNT
        try {
            // children shrink the farther they are from the list center
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if(child!=null) {
                    val childCenterY =
                        (getDecoratedTop(child) + getDecoratedBottom(child)) / ITEM_SIZE_VARIABILITY_FLEXIBILITY
                    val distanceToReducedAmount =
                        min(localDestinationMinScale, abs(listCenterY - childCenterY)) - 0
                    // Scale = 1 - 0.8 * distance / listCenterY, with distance capped at
                    // listCenterY, so it stays within 0.2..1. For example, height 1200 gives
                    // listCenterY 500; a child spanning 0..270 has childCenterY 100, distance 400
                    // and scale 0.36.
                    val scaleCalcValue =
                        distanceToReducedAmount * (minimumScale - 1f) / (localDestinationMinScale - 0f) + 1f
                    child.scaleX = scaleCalcValue
                    child.scaleY = scaleCalcValue
                }
            }
        } catch (_:Exception){

        }
        return originalScroll
    }

}
