/*
 * Copies each rating the DragRatingView reports into a shared FloatRef, so whoever holds that ref
 * reads the latest value.
 */
package app.callbacks2

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.DragRatingView
import kotlin.jvm.internal.Ref

class RatingSliderListener ( private val sliderValue: Ref.FloatRef) : DragRatingView.DragRatingListener {
    override fun onRatingChanged(rating: Float) {
        sliderValue.element = rating
    }
}
