/*
 * Draws an animated analog clock on a Canvas: a filled centre disc, a stroked dial ring, a minute
 * line and two dots for the hour and second positions, plus, in landscape only, the month-year,
 * day-of-month and weekday texts. Styled attributes are read once in init into sizes, offsets and
 * Paints. A coroutine started from init and from each attach runs FourthAnalogSettingLambda, while
 * obj (the current SettingHelper) and nightMode pick the colours on every draw. Each onDraw
 * recomputes sizes from the canvas, draws ring, disc, hands and texts in that order, and schedules
 * the next frame one second later. In landscape the dial centre moves to x = width/3.5, while the
 * texts stay anchored to the canvas middle plus attribute offsets.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue

import colors.ClockColorizer

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import app.clock.inject.FourthAnalogSettingLambda
import app.clock.inject.FourthAnalogWatchViewBase

import java.util.Calendar

import kotlin.math.cos
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.alarm.data.SettingRepository

import styleable.ClockStyleable

import app.coroutines.AppUtils

class FourthAnalogWatchmView(context: Context?, val attr: AttributeSet) :
    FourthAnalogWatchViewBase(context, attr, 0) {
    lateinit var settingRepository: SettingRepository
    private var canvasHeight = 0f
    private var canvasWidth = 0f
    /**
     * Pixel lengths derived from the smaller canvas side by computeDialSizes; drawHand subtracts
     * them from dialRadius to place the hands.
     */
    private var tailLength = 0
    private var hourHandLength = 0
    /**
     * Pixel radius of the dial ring. computeDialSizes sets it with the 30 dp dialMargin, but
     * drawDialRing overwrites it with a 40 dp margin before drawHand reads it, so the hands use
     * the ring's value.
     */
    private var dialRadius = 0
    /**
     * Middle of the canvas, refreshed at the start of each onDraw. The text draw methods add their
     * offsets to it even in landscape, where the dial itself sits at width/3.5.
     */
    var centerX = 0f
    var centerY = 0f
    var applybg = "yes"
    var paintday_landscape = Paint(Paint.ANTI_ALIAS_FLAG)
    var paintday_landscapewords = Paint(Paint.ANTI_ALIAS_FLAG)
    private var datePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var datefontsizelandscape = 13f
    var nightMode = "no"
    /**
     * Current settings. Every colour branch reads changebg and clockColor from it, and onDraw
     * reads showdate and showday. applySettings and setObject replace it and trigger a redraw.
     */
    var obj = SettingHelper()
    var previewOnlyNew = true
    /**
     * Styled attributes, held only during init and recycled at its end.
     */
    var ta: TypedArray? = null
    /**
     * Radius in pixels of the filled disc drawn by drawOuterCircle; it is 50 px when the attribute
     * is unset.
     */
    var center_radius: Float? = null
    /**
     * Divisors of the smaller canvas side that give hourHandLength. computeDialSizes uses the
     * landscape one in landscape and this one otherwise, and a null value makes its !! throw.
     */
    var hour_point_value: Float? = null
    var hour_point_value_landscape: Float? = null
    var fontdate: Typeface? = null
    /**
     * Radii in pixels of the hour dot and the second dot; each is 15 px when its attribute is
     * unset.
     */
    var smallradius: Float? = null
    var smallradiusSeconds: Float? = null
    private var dialMargin = 0
    /**
     * One Paint shared by the disc, the ring and all three hands. drawDialRing and drawHand call
     * reset() first, while drawOuterCircle only overwrites style, stroke width and colour, so
     * other settings left by the previous step carry over into it.
     */
    private var circlePaint: Paint? = null
    /**
     * Landscape text offsets in pixels, applied to centerX/centerY by drawDay, drawDate and
     * drawDayWords (drawDay subtracts its top offset); they stay 0 in portrait.
     */
    var daytext_Left_pos_landscape = 0f
    var daytext_Top_pos_landscape = 0f
    var datetext_Left_poslandscape = 0f
    var datetext_Top_poslandscape = 0f
    var daytext_Left_pos_landscapewords = 0f
    var daytext_Top_pos_landscapewords = 0f
    /**
     * Settings coroutine. It is started in init and on attach, and cancelled and cleared on
     * detach.
     */
    private var settingsJob: Job? = null

    init {
        // Get the custom attributes.
        ta = getContext().obtainStyledAttributes(attr, ClockStyleable.attrs, 0, 0)

        // If the attribute is missing, toString on null gives the text "null", which the draw
        // methods treat like any value other than "true", that is, as day colours.
        nightMode = ta?.getString(56).toString()
        applybg = ta?.getString(78).toString()
        // Set the variables based on the attributes.
        center_radius = ta!!.getDimensionPixelSize(
            0,
            50
        )
            .toFloat()

        // The string attribute must parse as a Float. A missing attribute leaves null, and a
        // non-numeric one makes toFloat throw here in the constructor.
        hour_point_value = ta?.getString(9)
            ?.toFloat()

        hour_point_value_landscape =
            ta?.getString(10)
                ?.toFloat()

        // Loaded from the app's assets; createFromAsset throws if the font file cannot be found.
        fontdate = Typeface.createFromAsset(getContext().assets, "montserrat_bolditalic.ttf");

        smallradius = ta!!.getDimensionPixelSize(
            69,
            15
        )
            .toFloat()

        smallradiusSeconds = ta!!.getDimensionPixelSize(
            70,
            15
        )
            .toFloat()

        // 30 dp converted to pixels for the current density, e.g. 60 px at density 2;
        // computeDialSizes subtracts it from half the diameter.
        dialMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            30f,
            resources.displayMetrics
        ).toInt() + 0

        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            42f,
            getResources().displayMetrics
        )

        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)


        circlePaint!!.setTypeface(fontdate)

        // Each of the three landscape blocks builds one text Paint. In portrait none of them run,
        // so the text Paints stay default and the text positions stay 0.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            paintday_landscape = Paint(Paint.ANTI_ALIAS_FLAG)
            ClockColorizer.applyColor(obj, paintday_landscape);
            paintday_landscape.setLetterSpacing(0.08f)

            // A recycled TypedArray must not be read again, so the array is obtained afresh before
            // the dimensions below are read.
            ta?.recycle()
            ta = getContext().obtainStyledAttributes(attr, ClockStyleable.attrs, 0, 0)

            paintday_landscape.setTextSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    70f,
                    getResources().displayMetrics
                )
            )

            // Day-of-month text offset: drawDay adds the left value to centerX and subtracts the
            // top value from centerY.
            daytext_Left_pos_landscape = ta!!.getDimensionPixelSize(34, 15)
                .toFloat()


            daytext_Top_pos_landscape = ta!!.getDimensionPixelSize(33, 15)
                .toFloat()

            val face1 = Typeface.createFromAsset(
                getContext().assets, "rubik_bold.ttf"
            )
            paintday_landscape.setTypeface(face1)


        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // This block reads ta as re-obtained in the previous landscape block, so it must stay
            // after that block.
            datePaint = Paint(Paint.ANTI_ALIAS_FLAG)

            datetext_Left_poslandscape = ta!!.getDimensionPixelSize(30, 30)
                .toFloat()

            datetext_Top_poslandscape = ta!!.getDimensionPixelSize(32, 17)
                .toFloat()

            // Text size in pixels for the month-year text; it is 30 px when unset.
            datefontsizelandscape = ta!!.getDimensionPixelSize(28, 30)
                .toFloat()

            ClockColorizer.applyColor(
                obj,
                datePaint
            );
            datePaint.setLetterSpacing(0.06f)

            datePaint.setTextSize(
                datefontsizelandscape
            )

            val face12 = Typeface.createFromAsset(
                getContext().assets, "rubik_regular.ttf"
            )
            datePaint.setTypeface(face12)


        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            paintday_landscapewords = Paint(Paint.ANTI_ALIAS_FLAG)
            // Only the initial colour; drawDayWords sets the colour again on every draw.
            paintday_landscapewords.setColor(getResources().getColor(R.color.white));
            paintday_landscapewords.setLetterSpacing(0.08f)


            // Same recycle and re-obtain as above, needed because the array is read again below.
            ta?.recycle()
            ta = getContext().obtainStyledAttributes(attr, ClockStyleable.attrs, 0, 0)
            paintday_landscapewords.setTextSize(
                ta!!.getDimensionPixelSize(28, 24)
                    .toFloat()
            )

            daytext_Left_pos_landscapewords = ta!!.getDimensionPixelSize(36, 15)
                .toFloat()


            daytext_Top_pos_landscapewords = ta!!.getDimensionPixelSize(38, 15)
                .toFloat()

            val face1 = Typeface.createFromAsset(
                getContext().assets, "rubik_regular.ttf"
            )
            paintday_landscapewords.setTypeface(face1)


        }


        // Final recycle; ta must not be read after this point.
        ta?.recycle()

        // Starts the settings coroutine already at construction, so onAttachedToWindow's call
        // returns early while this job is still active.
        collectSettings()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts collection after a detach, which cancelled and cleared settingsJob.
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        if (settingsJob?.isActive == true) return
        // The coroutine starts on the main dispatcher. A fresh scope is created each time, so
        // settingsJob is the only handle that can cancel it.
        settingsJob = CoroutineScope(Dispatchers.Main).launch {
            FourthAnalogSettingLambda(this@FourthAnalogWatchmView).invokeSuspend()
        };
    }

    override fun onDetachedFromWindow() {
        // Cancelling and nulling the job lets the next attach start a new collection instead of
        // finding a finished or cancelled one.
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }


    /**
     * Recomputes tailLength and hourHandLength from the canvas size. For example, a 600x800 canvas
     * gives diameter 600, tailLength 75 and, with a divisor of 8, hourHandLength 75. canvasWidth
     * and canvasHeight must be set first, which onDraw and onSizeChanged do.
     */
    fun computeDialSizes() {
        // Since the canvas can be re-sized, the dial and hands need to be
        // scaled to fit in the canvas.
        val diameter = Math.min(canvasHeight, canvasWidth).toInt()

        // With a 60 px margin, 600 / 2 - 60 = 240; drawDialRing later replaces this value.
        dialRadius = diameter / 2 - dialMargin

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            tailLength = diameter / 8
            hourHandLength = (diameter / hour_point_value_landscape!!).toInt()
        } else {

            tailLength = diameter / 8
            hourHandLength = (diameter / hour_point_value!!).toInt()
        }

    }

    /**
     * Replaces obj and requests a redraw; the log line prints changebg.
     */
    fun applySettings(currentTemp: SettingHelper) {
        Log.i("ActivityName", "changeObj: 45455454  " + currentTemp.changebg);
        obj = currentTemp;
        invalidate();
    }

    /**
     * Fills the centre disc of radius center_radius in circlestrokecolor, at the same centre the
     * ring and hands use: width/3.5 in landscape, width/2 otherwise. onDraw calls it after the
     * ring and before the hands, so the hands paint over it.
     */
    private fun drawOuterCircle(canvas: Canvas) {

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            canvasWidth = canvas.width.toFloat()
            canvasHeight = canvas.height.toFloat()

            circlePaint!!.style = Paint.Style.FILL
            circlePaint!!.strokeWidth = 20f
            circlePaint!!.color = getResources().getColor(R.color.circlestrokecolor)
            canvas.drawCircle(
                canvasWidth / 3.5f,
                canvasHeight / 2f,
                center_radius!!,
                circlePaint!!
            )

        } else {
            canvasWidth = canvas.width.toFloat()
            canvasHeight = canvas.height.toFloat()

            circlePaint!!.style = Paint.Style.FILL
            circlePaint!!.strokeWidth = 20f
            circlePaint!!.color = getResources().getColor(R.color.circlestrokecolor)
            canvas.drawCircle(
                canvasWidth / 2f,
                canvasHeight / 2f,
                center_radius!!,
                circlePaint!!
            )

        }
    }

    /**
     * Strokes the 5 px dial ring and sets dialRadius to half the smaller canvas side minus 40 dp,
     * e.g. 300 - 80 = 220 px for a 600x800 canvas at density 2. drawHand relies on this value, so
     * the ring must be drawn before the hands.
     */
    private fun drawDialRing(canvas: Canvas) {

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            circlePaint!!.reset()

            // Colour rule: day mode with changebg "no" uses whitetutorial and night mode with "no"
            // uses white. Any other changebg applies ClockColorizer only when clockColor is
            // non-empty; otherwise the paint keeps the default colour left by reset().
            if (nightMode != "true") {

                if (obj.changebg == "no") {
                    circlePaint!!.color = getResources().getColor(R.color.whitetutorial)
                } else {
                    if (obj.clockColor.length > 0) {
                        ClockColorizer.applyColor(
                            obj,
                            circlePaint!!
                        );
                    }
                }
            } else {
                if (obj.changebg == "no") {
                    circlePaint!!.color = getResources().getColor(R.color.white)
                } else {
                    if (obj.clockColor.length > 0) {
                        ClockColorizer.applyColor(
                            obj,
                            circlePaint!!
                        );
                    }
                }
            }

            circlePaint!!.strokeWidth = 5f
            circlePaint!!.style = Paint.Style.STROKE
            circlePaint!!.isAntiAlias = true
            canvasWidth = canvas.width.toFloat()
            canvasHeight = canvas.height.toFloat()
            var margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                resources.displayMetrics
            ).toInt()
            dialRadius = min(canvas.width, canvas.height) / 2 - margin

            canvas.drawCircle(
                canvasWidth / 3.5F,
                (canvasHeight / 2),
                dialRadius.toFloat(),
                circlePaint!!
            )

        } else {

            circlePaint!!.reset()

            if (nightMode != "true") {

                if (obj.changebg == "no") {
                    circlePaint!!.color = getResources().getColor(R.color.whitetutorial)
                } else {
                    if (obj.clockColor.length > 0) {
                        ClockColorizer.applyColor(
                            obj,
                            circlePaint!!
                        );
                    }
                }
            } else {
                // Unlike landscape, night mode with changebg "no" uses the clock colour when one
                // is set and falls back to white only when clockColor is empty.
                if (obj.changebg == "no") {
                    if (obj.clockColor.length > 0) {
                        ClockColorizer.applyColor(
                            obj,
                            circlePaint!!
                        );
                    } else {
                        circlePaint!!.color = getResources().getColor(R.color.white)
                    }
                } else {
                    if (obj.clockColor.length > 0) {
                        ClockColorizer.applyColor(
                            obj,
                            circlePaint!!
                        );
                    }
                }
            }

            circlePaint!!.strokeWidth = 5f
            circlePaint!!.style = Paint.Style.STROKE
            circlePaint!!.isAntiAlias = true
            canvasWidth = canvas.width.toFloat()
            canvasHeight = canvas.height.toFloat()
            var margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                resources.displayMetrics
            ).toInt()
            dialRadius = min(canvas.width, canvas.height) / 2 - margin

            canvas.drawCircle(
                canvasWidth / 2.0F,
                (canvasHeight / 2),
                dialRadius.toFloat(),
                circlePaint!!
            )

        }
    }

    /**
     * Draws one hand. loc counts in sixtieths of a turn, as minutes and seconds do. The minute
     * hand is a line from the centre, while hour and second are filled dots of radius smallradius
     * and smallradiusSeconds placed at the tip position. isHour is checked before isSecond.
     */
    fun drawHand(
        canvas: Canvas,
        loc: Double,
        isHour: Boolean,
        isSecond: Boolean
    ) {

        if (isHour) {

            // Hour and second hands use fixed resource colours; only the minute hand follows the
            // night and changebg colour rule.
            circlePaint!!.reset()
            circlePaint!!.setColor(getResources().getColor(R.color.skyblue));
            circlePaint!!.strokeWidth = 15f
            circlePaint!!.style = Paint.Style.STROKE
            circlePaint!!.strokeCap = Paint.Cap.ROUND
            circlePaint!!.strokeJoin = Paint.Join.ROUND
            circlePaint!!.isAntiAlias = true

        } else if (isSecond) {


            circlePaint!!.reset()
            circlePaint!!.setColor(getResources().getColor(R.color.secondscolor));
            circlePaint!!.strokeWidth = 15f
            circlePaint!!.style = Paint.Style.STROKE
            circlePaint!!.strokeCap = Paint.Cap.ROUND
            circlePaint!!.strokeJoin = Paint.Join.ROUND
            circlePaint!!.isAntiAlias = true


        } else {

            circlePaint!!.reset()

            if (!(nightMode == "true")) {

                if (obj.changebg == "no") {
                    circlePaint!!.color = getResources().getColor(R.color.whitetutorial)
                } else {
                    if (obj.clockColor.length > 0) {
                        ClockColorizer.applyColor(
                            obj,
                            circlePaint!!
                        );
                    }
                }
            } else {
                // Night mode with changebg "no" uses the clock colour when set and falls back to
                // white, as in the portrait ring.
                if (obj.changebg == "no") {
                    if (obj.clockColor.length > 0) {
                        ClockColorizer.applyColor(
                            obj,
                            circlePaint!!
                        );
                    } else {
                        circlePaint!!.color = getResources().getColor(R.color.white)
                    }
                } else {
                    if (obj.clockColor.length > 0) {
                        ClockColorizer.applyColor(
                            obj,
                            circlePaint!!
                        );
                    }
                }
            }

            circlePaint!!.strokeWidth = 15f
            circlePaint!!.style = Paint.Style.STROKE
            circlePaint!!.strokeCap = Paint.Cap.ROUND
            circlePaint!!.strokeJoin = Paint.Join.ROUND
            circlePaint!!.isAntiAlias = true

        }

        canvasWidth = canvas.width.toFloat()
        canvasHeight = canvas.height.toFloat()
        // Angle = π·loc/30 − π/2, so loc 0 points to 12 o'clock, loc 15 gives 0 rad (right, 3
        // o'clock) and loc 30 gives π/2, straight down, because canvas y grows downward.
        val handRadians: Double = Math.PI * loc / 30 - Math.PI / 2
        // Hour and second dots share one distance from the centre, dialRadius − tailLength −
        // hourHandLength, e.g. 220 − 75 − 75 = 70 px. The minute line reaches dialRadius −
        // tailLength, e.g. 145 px.
        val handRadius: Int = if (isHour) dialRadius - tailLength - hourHandLength
        else if (isSecond) dialRadius - tailLength - hourHandLength
        else dialRadius - tailLength


        // The landscape branch draws around x = width/3.5 to match the ring; the portrait branch
        // uses the canvas centre.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {


            if (isHour) {

                // FILL replaces the STROKE set above so the hour mark is a solid dot rather than a
                // ring.
                circlePaint!!.style = (Paint.Style.FILL)

                canvas.drawCircle(
                    (canvasWidth / 3.5f + handRadius * cos(handRadians)).toFloat(),
                    (canvasHeight / 2 + handRadius *
                            kotlin.math.sin(handRadians)).toFloat(), smallradius!!, circlePaint!!
                )
            } else if (isSecond) {

                circlePaint!!.style = (Paint.Style.FILL)

                canvas.drawCircle(
                    (canvasWidth / 3.5f + handRadius * cos(handRadians)).toFloat(),
                    (canvasHeight / 2 + handRadius *
                            kotlin.math.sin(handRadians)).toFloat(),
                    smallradiusSeconds!!,
                    circlePaint!!
                )
            } else {

                canvas.drawLine(
                    canvasWidth / 3.5f,
                    canvasHeight / 2, (canvasWidth / 3.5f +
                            handRadius * cos(handRadians)).toFloat(), (canvasHeight / 2 + handRadius *
                            kotlin.math.sin(handRadians)).toFloat(),
                    circlePaint!!
                )
            }

        } else {

            if (isHour) {

                circlePaint!!.style = (Paint.Style.FILL)

                canvas.drawCircle(
                    (canvasWidth / 2 + handRadius * cos(handRadians)).toFloat(),
                    (canvasHeight / 2 + handRadius *
                            kotlin.math.sin(handRadians)).toFloat(), smallradius!!, circlePaint!!
                )
            } else if (isSecond) {

                circlePaint!!.style = (Paint.Style.FILL)

                canvas.drawCircle(
                    (canvasWidth / 2 + handRadius * cos(handRadians)).toFloat(),
                    (canvasHeight / 2 + handRadius *
                            kotlin.math.sin(handRadians)).toFloat(), smallradiusSeconds!!,
                    circlePaint!!
                )
            } else {

                canvas.drawLine(
                    canvasWidth / 2, canvasHeight / 2,
                    (canvasWidth / 2 +
                            handRadius * cos(handRadians)).toFloat(),
                    (canvasHeight / 2 + handRadius * kotlin.math.sin(handRadians)).toFloat(),
                    circlePaint!!
                )
            }

        }

    }

    /**
     * Reads the current time once so all three hands come from the same instant. The hour is
     * placed in the same sixtieths as minutes, (hour + minute/60) × 5: 15:30 becomes 3 + 0.5 =
     * 3.5, times 5 = 17.5, just past the 3 o'clock mark.
     */
    private fun drawHands(canvas: Canvas) {
        val t = Calendar.getInstance()
        var hour = t[Calendar.HOUR_OF_DAY].toFloat()
        // HOUR_OF_DAY values 13 to 23 become 1 to 11, while 0 and 12 stay as they are; 12 × 5 = 60
        // is a full turn, the same angle as 0.
        hour = if (hour > 12) hour - 12 else hour
        drawHand(canvas, t[Calendar.MINUTE].toDouble(), false, false)
        drawHand(
            canvas,
            ((hour + t[Calendar.MINUTE] / 60f) * 5f).toDouble(), true, false
        )
        drawHand(canvas, t[Calendar.SECOND].toDouble(), false, true)

    }


    /**
     * Colours datePaint by the same rule as the landscape ring, except that without a clock colour
     * it keeps its previous colour. It then draws the month-year text at the canvas middle plus
     * the landscape offsets; in portrait it only sets the colour.
     */
    private fun drawDate(canvas: Canvas) {

        if (nightMode != "true") {

            if (obj.changebg == "no") {
                datePaint.setColor(getResources().getColor(R.color.whitetutorial));
            } else {
                if (obj.clockColor.length > 0) {
                    ClockColorizer.applyColor(
                        obj,
                        datePaint
                    );
                }
            }
        } else {
            if (obj.changebg == "no") {
                datePaint.setColor(
                    getResources().getColor(R.color.white)
                );
            } else {
                if (obj.clockColor.length > 0) {
                    ClockColorizer.applyColor(
                        obj,
                        datePaint
                    );
                }
            }
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            val x: Float = centerX + datetext_Left_poslandscape
            val y: Float = centerY + datetext_Top_poslandscape

            // drawText's y is the text baseline, so the top offset moves the baseline relative to
            // the middle of the canvas.
            canvas.drawText(AppUtils.formatMonthYear(context), x, y, datePaint)

        }

    }


    /**
     * Draws the weekday name with the same colour rule. Only landscape draws the text, at the
     * canvas middle plus its two offsets.
     */
    private fun drawDayWords(canvas: Canvas) {

        if (nightMode != "true") {

            if (obj.changebg == "no") {

                paintday_landscapewords.setColor(getResources().getColor(R.color.whitetutorial));
            } else {

                if (obj.clockColor.length > 0) {
                    ClockColorizer.applyColor(
                        obj,
                        paintday_landscapewords
                    );
                }
            }
        } else {
            if (obj.changebg == "no") {

                paintday_landscapewords.setColor(getResources().getColor(R.color.white));
            } else {

                if (obj.clockColor.length > 0) {
                    ClockColorizer.applyColor(
                        obj,
                        paintday_landscapewords
                    );
                }
            }
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            val x: Float = centerX + daytext_Left_pos_landscapewords
            val y: Float = centerY + daytext_Top_pos_landscapewords

            canvas.drawText(AppUtils.getWeekdayName(context), x, y, paintday_landscapewords)


        }
    }

    /**
     * Draws the day of month with the 70 sp paint. Its y is centerY minus the top offset, while
     * the month-year and weekday texts add their top offsets instead.
     */
    private fun drawDay(canvas: Canvas) {


        if (nightMode != "true") {

            if (obj.changebg == "no") {

                paintday_landscape.setColor(getResources().getColor(R.color.whitetutorial));
            } else {

                if (obj.clockColor.length > 0) {
                    ClockColorizer.applyColor(
                        obj,
                        paintday_landscape
                    );
                }
            }
        } else {
            if (obj.changebg == "no") {

                paintday_landscape.setColor(getResources().getColor(R.color.white));
            } else {

                if (obj.clockColor.length > 0) {
                    ClockColorizer.applyColor(
                        obj,
                        paintday_landscape
                    );
                }
            }
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            val x: Float = centerX + daytext_Left_pos_landscape
            val y: Float = centerY - daytext_Top_pos_landscape

            canvas.drawText(AppUtils.getDayOfMonth(context), x, y, paintday_landscape)


        }


    }


    /**
     * Recomputes geometry from the canvas, draws the layers back to front and reschedules itself
     * one second later, which is what advances the hands.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        try {
            canvasWidth = canvas!!.width.toFloat()
            canvasHeight = canvas!!.height.toFloat()

            centerX = canvasWidth / 2f
            centerY = canvasHeight / 2f

            // Must follow the canvas size update above, since it sets tailLength and
            // hourHandLength for drawHand.
            computeDialSizes()

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                // Order matters: drawDialRing sets dialRadius for drawHands, and the disc is drawn
                // before the hands so they paint over it.
                drawDialRing(canvas)
                drawOuterCircle(canvas)
                canvas.save()
                drawHands(canvas)
                // showdate and showday must be non-null. Any exception in this try block is
                // swallowed and skips postInvalidateDelayed here; the catch posts the same redraw.
                if (obj.showdate!!) {
                    drawDate(canvas)
                    canvas.save()
                    drawDay(canvas)
                }
                canvas.save()
                // The weekday text depends on showday alone, whatever showdate is.
                if (obj.showday!!)


                    drawDayWords(canvas)

                canvas.save()
            } else {
                drawDialRing(canvas)
                drawOuterCircle(canvas)
                canvas.save()
                drawHands(canvas)
                canvas.save()
            }


            // The one-second delay matches the second dot's step, and the redraw keeps repeating
            // because each onDraw posts the next one.
            postInvalidateDelayed(
                (1000).toLong()
            )

        } catch (e: java.lang.Exception) {
            postInvalidateDelayed(
                (1000).toLong()
            )
        }


    }

    /**
     * Keeps the dial sizes in step with a new view size; onDraw recomputes them from the canvas
     * again on every frame.
     */
    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        Log.i("TAG", "onSizeChanged: 23323  342")
        canvasHeight = height.toFloat()
        canvasWidth = width.toFloat()
        computeDialSizes()

    }

    /**
     * Same as applySettings without the log line: replaces obj and redraws.
     */
    fun setObject(obj1: SettingHelper) {

        obj = obj1;
        invalidate();

    }

    /**
     * Same switch as the nightMode attribute: true draws the night colours, false the day ones.
     */
    fun setForCydaVio(forCydaVio: Boolean) {
        // Boolean.toString yields "true" or "false". The draw methods compare only against "true",
        // so any other value, including "null" from init, means day colours.
        nightMode = forCydaVio.toString()
        invalidate()
    }

    /** The night clock's name for applySettings. */
    fun updateDataWithCurrentSetting(currentTemp: SettingHelper) {
        applySettings(currentTemp)
    }
}
