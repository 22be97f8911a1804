package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil

/**
 * A row of five stars that the user picks by tapping or dragging. The listener hears the rating
 * (1..5) when the finger lifts.
 */
class DragRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    interface DragRatingListener {
        fun onRatingChanged(rating: Float)
    }

    private var listener: DragRatingListener? = null
    private val filled = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFC107") }
    private val empty = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#BDBDBD") }

    var rating = 0f
        private set

    fun setCallback(listener: DragRatingListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize((240 * resources.displayMetrics.density).toInt(), widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(width / STARS, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width / STARS.toFloat()
        val radius = minOf(cell, height.toFloat()) * 0.4f
        for (i in 0 until STARS) {
            canvas.drawCircle(cell * i + cell / 2, height / 2f, radius, if (i < rating) filled else empty)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0) return false
        rating = ceil(event.x.coerceIn(1f, width.toFloat()) * STARS / width).coerceIn(1f, STARS.toFloat())
        invalidate()
        if (event.action == MotionEvent.ACTION_UP) {
            performClick()
            listener?.onRatingChanged(rating)
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private companion object {
        const val STARS = 5
    }
}
