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
    @JvmField val cydaVioAttrs: IntArray = R.styleable.ClockView
    @JvmField val clockViewAttrs: IntArray = R.styleable.ClockView
    @JvmField val templateAttrs: IntArray = R.styleable.ClockTemplateLive
    @JvmField val styleable: IntArray = R.styleable.ClockTemplateLive
    @JvmField val CydaVio: IntArray = R.styleable.ClockTemplateLive
    @JvmField val weatherAttrs: IntArray = R.styleable.ClockTemplateLive
    @JvmField val weatherViewAttrs: IntArray = R.styleable.ClockTemplateLive
}
