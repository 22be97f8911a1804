package styleable

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R

/**
 * The styled-attribute arrays the clock faces read by index (see res/values/attrs_faces.xml).
 * The faces name the same array under several names.
 */
object ClockStyleable {
    @JvmField val attrs: IntArray = R.styleable.ClockView
    @JvmField val clockAttrs: IntArray = R.styleable.ClockView
    @JvmField val attributes: IntArray = R.styleable.ClockView
    @JvmField val clockAttributes: IntArray = R.styleable.ClockView
    @JvmField val clockTemplate: IntArray = R.styleable.ClockTemplate
}
