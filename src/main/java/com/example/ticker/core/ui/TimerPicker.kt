/*
 * Builds a three-column hours/minutes/seconds picker from an inflated layout, each column a
 * RecyclerView with a zooming layout manager and a LinearSnapHelper. Construction runs in a fixed
 * order: views are looked up and checked, XML attributes set the hour range, minute step and
 * highlight color, and only then are the columns filled. When a column stops scrolling, the row
 * snapped to its center is recolored and its text is stored in the matching currentlySelectedTime
 * field; while the column moves, that row is dimmed again. reset clears the stored values and
 * rebuilds the columns through the immediate variant.
 */
package com.example.ticker.core.ui

import adapter.TimeAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.callbacks.MultiCaseCallback
import app.callbacks.TimerPickerCallback
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.example.ticker.core.adapter.ZoomCenterItemLayoutManager
import databinding.TimerBinding
import strings.consumeStrings
import ui.timerpicker.ScrollToSelectedImmediateRunnable
import ui.timerpicker.ScrollToSelectedRunnable
import ui.timerpicker.TimerPickerLayoutListener

class TimerPicker(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    val binding: TimerBinding
    /**
     * Each adapter is created on first access during column setup. The hours one comes from a
     * MultiCaseCallback cast to a function type, and only the Function0 part of that cast is
     * checked. A wrong result type would therefore surface as a ClassCastException when the
     * property is first read.
     */
    @Suppress("UNCHECKED_CAST")
    private val hoursAdapter: TimeAdapter by lazy(MultiCaseCallback(2) as () -> TimeAdapter)
    /**
     * Minutes and seconds get separate callback instances, and so separate adapters, even though
     * both columns receive the same item list.
     */
    private val minutesAdapter: TimeAdapter by lazy(TimerPickerCallback())
    private val secondsAdapter: TimeAdapter by lazy(TimerPickerCallback())

    /**
     * Replaced in init by attribute index 1 and clamped to at least 1, because a step of 0 or less
     * makes the range builder in setupPickers throw.
     */
    private var minuteStep = INITIAL_INDEX + 1
    /**
     * Set in init: true only when attribute index 0 equals 12, which is also the default.
     */
    private var is12HourFormat = true
    /**
     * Read from attribute index 3 and exposed only through getformatofSelectedTime.
     */
    private var formatOfSelectedTime = true
    /**
     * These stay empty until a column first settles; the scroll listeners fill them, and reset
     * empties them.
     */
    var currentlySelectedTimeHour = ""
    var currentlySelectedTimeMinutes = ""
    var currentlySelectedTimeSeconds = ""
    /**
     * Always overwritten in init before any scroll listener can run, which the !! dereferences in
     * those listeners depend on.
     */
    private var selectedTextColor: Int? = 0xFFF

    companion object {
        /**
         * Used both as the styleable index for the hour format and as the zero defStyleAttr and
         * defStyleRes.
         */
        const val INITIAL_INDEX = 0

        /**
         * Only values passed with the selected color (attribute index 2, white by default) are
         * recorded. When both flags are true, the hours field is written.
         */
        fun TimerPicker.updateCurrentlySelectedValues(
            isHoursList: Boolean,
            value: String,
            colorOfText: Int,
            isSecondsList: Boolean,
        ) {
            // values are only recorded while the item shows the selected color
            if (colorOfText == selectedTextColor) {
                // The seconds column calls with (false, true) and the minutes column with (false,
                // false), so the else branch records minutes.
                when {
                    isHoursList -> {
                        currentlySelectedTimeHour = value
                        Log.e("TAG", "updateCurrentlySelectedValues: 434  " + value)
                    }

                    isSecondsList -> {
                        currentlySelectedTimeSeconds = value

                    }

                    else -> currentlySelectedTimeMinutes = value

                }
            }

        }
    }

    init {
        // Inflated without attaching, then added as the single child of this picker. The layout
        // root must be a ConstraintLayout, or the cast when building the binding fails.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_ticker_timer, this, false)
        addView(rootView)
        val rvHours = rootView.findViewById<RecyclerView>(R.id.rv_hours)
        val rvMinutes = rootView.findViewById<RecyclerView>(R.id.rv_minutes)
        val rvSeconds = rootView.findViewById<RecyclerView>(R.id.rv_seconds)
        val view = rootView.findViewById<View>(R.id.view)
        val view2 = rootView.findViewById<View>(R.id.view2)
        // the first required view that is missing from the layout
        val missingId = when {
            rootView.findViewById<TextView>(R.id.mnttextView) == null -> R.id.mnttextView
            rvHours == null -> R.id.rv_hours
            rvMinutes == null -> R.id.rv_minutes
            rvSeconds == null -> R.id.rv_seconds
            rootView.findViewById<TextView>(R.id.sectextView) == null -> R.id.sectextView
            rootView.findViewById<TextView>(R.id.textView) == null -> R.id.textView
            view == null -> R.id.view
            view2 == null -> R.id.view2
            else -> null
        }
        // Three TextViews are checked here but not kept in the binding. A missing one still aborts
        // construction, and its resource name goes into the message.
        if (missingId != null) {
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Positional arguments: the root, the three columns in hours, minutes, seconds order, then
        // the two plain views.
        binding = TimerBinding(
            rootView as ConstraintLayout,
            rvHours,
            rvMinutes,
            rvSeconds,
            view,
            view2,
        )
        // No default style is applied, so values come only from the XML attributes and the theme.
        // Indices 0 to 3 are positions in the TimerPicker styleable array, so reordering its
        // declared attributes changes what each read returns.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TimerPicker,
            INITIAL_INDEX,
            INITIAL_INDEX
        ).apply {
            try {
                // For example, a value of 24 gives false and an hours column of 0 to 24.
                is12HourFormat = getInt(
                    INITIAL_INDEX,
                    12
                ) == 12
                minuteStep = getInt(
                    1,
                    1
                ).coerceAtLeast(1)
                formatOfSelectedTime = getBoolean(
                    3,
                    true
                )
                val textColor =
                    getColor(
                        2, resources.getColor(R.color.white)
                    ) // Set default color
                selectedTextColor = textColor


            } finally {
                // Runs even when a read throws, so the TypedArray is still returned.
                recycle()
            }
        }
        // Must follow the attribute reads, since the item ranges use minuteStep and
        // is12HourFormat.
        setupPickers()
    }

    /**
     * Returns the attribute-3 flag; nothing else in this class reads it.
     */
    fun getformatofSelectedTime(): Boolean = formatOfSelectedTime

    /**
     * Clears the selection and puts every column back on its first value.
     */
    fun reset() {
        currentlySelectedTimeHour = ""
        currentlySelectedTimeMinutes = ""
        currentlySelectedTimeSeconds = ""
        // Rebuilds through the immediate variant, whose scroll-to-selected runnable is posted with
        // no delay.
        setupPickersImmediate()
    }

    /**
     * This function initializes the pickers with hours and minutes values with is12HOur
     * */
    private fun setupPickers() {
        Log.i("TAG", "initHoursAndMinutesList: 34324324")
        // The minute and second columns share this list; a step of 5 gives 0, 5, ..., 55, twelve
        // rows.
        val minutes = (0 until 60 step minuteStep).toList()
        val hours = if (is12HourFormat) (0..99).toList() else (0..24).toList()
        consumeStrings("rererere", "rerrer")
        binding.run {
            setupColumn(
                rvHours,
                hoursAdapter,
                hours,
                isHoursList = true,
                isSecondsList = false
            )
            setupColumn(
                rvMinutes,
                minutesAdapter,
                minutes,
                isHoursList = false,
                isSecondsList = false
            )
            setupColumn(
                rvSeconds,
                secondsAdapter,
                minutes,
                isHoursList = false,
                isSecondsList = true
            )
            Log.i("TAG", "setupTopBottomPadding: 234324342  3423 ")
            // Registered once per setup call, after all three columns have their adapters and
            // items.
            root.viewTreeObserver.addOnGlobalLayoutListener(TimerPickerLayoutListener(this@TimerPicker))
        }
    }

    /**
     * Follows the same steps as setupPickers but through setupColumnImmediate; it is public and is
     * also called by reset.
     */
    fun setupPickersImmediate() {
        Log.i("TAG", "initHoursAndMinutesList: 34324324")
        val minutes = (0 until 60 step minuteStep).toList()
        val hours = if (is12HourFormat) (0..99).toList() else (0..24).toList()
        consumeStrings("rererere", "rerrer")
        binding.run {
            setupColumnImmediate(
                rvHours,
                hoursAdapter,
                hours,
                isHoursList = true,
                isSecondsList = false
            )
            setupColumnImmediate(
                rvMinutes,
                minutesAdapter,
                minutes,
                isHoursList = false,
                isSecondsList = false
            )
            setupColumnImmediate(
                rvSeconds,
                secondsAdapter,
                minutes,
                isHoursList = false,
                isSecondsList = true
            )
            Log.i("TAG", "setupTopBottomPadding: 234324342  3423 ")
            root.viewTreeObserver.addOnGlobalLayoutListener(TimerPickerLayoutListener(this@TimerPicker))
        }
    }

    /**
     * Wires one column in order: layout manager, adapter, snap helper, a listener that highlights
     * the settled row, then the items and a delayed runnable.
     */
    private fun setupColumn(
        rv: RecyclerView,
        adapter: TimeAdapter,
        items: List<Int>,
        isHoursList: Boolean,
        isSecondsList: Boolean,
    ) {
        rv.apply {
            layoutManager = ZoomCenterItemLayoutManager(context)
            this.adapter = adapter
            val snapHelper = LinearSnapHelper()
            // attachToRecyclerView throws IllegalStateException when the RecyclerView already has
            // a fling listener, as after an earlier setup of the same column; that exception is
            // swallowed here.
            try {
                snapHelper.attachToRecyclerView(this)
            } catch (e: Exception) {

            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // The row under the snap position is found with this call's own snap helper. The
                // idle branch highlights that row and records its text, and any other state dims
                // it and hides its indicators.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val colorOfSelectedText = selectedTextColor!!
                        snapHelper.findSnapView(recyclerView.layoutManager)?.let { centerView ->
                            getChildViewHolder(centerView)?.let { viewHolder ->
                                if (viewHolder is TimeAdapter.TimeViewHolder) {
                                    with(viewHolder) {
                                        val context = this@TimerPicker.context
                                        binding.timeText.setTextColor(selectedTextColor!!)
                                        // The indicators use the fixed skyblue resource,
                                        // independent of the configurable text color.
                                        binding.endIndicator?.setBackgroundColor(context.resources.getColor(R.color.skyblue))
                                        binding.startIndicator?.setBackgroundColor(context.resources.getColor(R.color.skyblue))
                                        binding.startIndicator?.visibility = View.VISIBLE
                                        binding.endIndicator?.visibility = View.VISIBLE
                                        // Passes the color just applied, so the value is
                                        // recorded.
                                        this@TimerPicker.updateCurrentlySelectedValues(
                                            isHoursList,
                                            binding.timeText.text.toString(),
                                            colorOfSelectedText,
                                            isSecondsList
                                        )

                                    }
                                }
                            }
                        }
                    } else {
                        // While the column is dragging or settling, the row currently nearest the
                        // snap position is the one dimmed.
                        snapHelper.findSnapView(recyclerView.layoutManager)?.let { centerView ->
                            getChildViewHolder(centerView)?.let { viewHolder ->
                                if (viewHolder is TimeAdapter.TimeViewHolder) {
                                    with(viewHolder) {
                                        val context = this@TimerPicker.context
                                        binding.timeText.setTextColor(
                                            context.resources.getColor(R.color.time_unit_unselected_color)
                                        )
                                        binding.startIndicator?.visibility = View.GONE
                                        binding.endIndicator?.visibility = View.GONE
                                        this@TimerPicker.updateCurrentlySelectedValues(
                                            isHoursList,
                                            binding.timeText.text.toString(),
                                            R.color.time_unit_unselected_color,
                                            isSecondsList
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

            })
            adapter.setItems(items)
            // Posted on the picker's queue to run 300 ms after setup, once the items set just
            // above are in the adapter.
            this@TimerPicker.postDelayed(
                ScrollToSelectedRunnable(
                    isHoursList, rv, isSecondsList
                ), 300
            )
        }
    }

    /**
     * Identical to setupColumn except for the runnable class and its zero delay.
     */
    private fun setupColumnImmediate(
        rv: RecyclerView,
        adapter: TimeAdapter,
        items: List<Int>,
        isHoursList: Boolean,
        isSecondsList: Boolean,
    ) {
        rv.apply {
            layoutManager = ZoomCenterItemLayoutManager(context)
            this.adapter = adapter
            val snapHelper = LinearSnapHelper()
            try {
                // This swallows the same exception as setupColumn; on a reset of an already set-up
                // column, the earlier snap helper stays attached to the RecyclerView.
                snapHelper.attachToRecyclerView(this)
            } catch (e: Exception) {

            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val colorOfSelectedText = selectedTextColor!!
                        snapHelper.findSnapView(recyclerView.layoutManager)?.let { centerView ->
                            getChildViewHolder(centerView)?.let { viewHolder ->
                                if (viewHolder is TimeAdapter.TimeViewHolder) {
                                    with(viewHolder) {
                                        val context = this@TimerPicker.context
                                        binding.timeText.setTextColor(selectedTextColor!!)
                                        binding.endIndicator?.setBackgroundColor(context.resources.getColor(R.color.skyblue))
                                        binding.startIndicator?.setBackgroundColor(context.resources.getColor(R.color.skyblue))
                                        binding.startIndicator?.visibility = View.VISIBLE
                                        binding.endIndicator?.visibility = View.VISIBLE
                                        this@TimerPicker.updateCurrentlySelectedValues(
                                            isHoursList,
                                            binding.timeText.text.toString(),
                                            colorOfSelectedText,
                                            isSecondsList
                                        )

                                    }
                                }
                            }
                        }
                    } else {
                        // Dimming mirrors setupColumn: only the text color and indicator
                        // visibility change, and the indicator background keeps the color set on
                        // the last settle.
                        snapHelper.findSnapView(recyclerView.layoutManager)?.let { centerView ->
                            getChildViewHolder(centerView)?.let { viewHolder ->
                                if (viewHolder is TimeAdapter.TimeViewHolder) {
                                    with(viewHolder) {
                                        val context = this@TimerPicker.context
                                        binding.timeText.setTextColor(
                                            context.resources.getColor(R.color.time_unit_unselected_color)
                                        )
                                        binding.startIndicator?.visibility = View.GONE
                                        binding.endIndicator?.visibility = View.GONE
                                        this@TimerPicker.updateCurrentlySelectedValues(
                                            isHoursList,
                                            binding.timeText.text.toString(),
                                            R.color.time_unit_unselected_color,
                                            isSecondsList
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

            })
            adapter.setItems(items)
            // A zero delay still defers the scroll to a later pass of the main message queue,
            // after this method and the remaining column setups return.
            this@TimerPicker.postDelayed(
                ScrollToSelectedImmediateRunnable(
                    isHoursList, rv, isSecondsList
                ), 0
            )
        }
    }

}
