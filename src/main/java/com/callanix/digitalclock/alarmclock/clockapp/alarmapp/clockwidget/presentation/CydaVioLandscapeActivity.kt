/*
 * Shows a full-screen, landscape-locked night clock whose face is one of twenty template views,
 * chosen by settings.selectedTem and rebuilt by refreshTemplate through inflateTemplate. onCreate
 * applies the stored language and brightness, wires listeners through initListeners, then builds a
 * GestureDetector that the root layout's touch listener feeds: single taps toggle the overlay and
 * system bars, vertical drags step brightness, and double taps speak the time when
 * taklingclockActual is set. The brightness level is shared by the scroll handler and
 * setScreenBrightness, which saves it under "brightness" for the next launch. Two view models come
 * from the activity's own store: SettingViewModel's repository carries nightSettingState and
 * isPlaying, and HomeViewModel carries weatherLiveData. Nearly every step sits in a catch-all, so
 * a failure silently skips the rest of its block.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation

import app.callbacks.LanguageSaveCoroutine
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.callbacks.ActionDispatcher
import app.callbacks.ActionLambda
import app.callbacks.ClockActionHandler
import app.callbacks.ActionCallback2
import app.callbacks.ImageTapListener
import app.callbacks.CydaVioLandscapeBase
import app.callbacks.TtsInitListener
import app.callbacks.ViewClickInvoker
import app.extensions.applyBackground
import app.extensions.checkNetworkAvailability
import app.extensions.boolCallbackM
import app.extensions.cydaVioWidthDp
import app.extensions.hideSystemBars
import app.extensions.isDarkTheme
import app.extensions.setOnClickWithView
import app.extensions.showSystemBars
import app.home.callbacks.HomeViewModel
import app.settings.ui.SettingViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstAnalogNightWatchView2
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthAnalogWatchmView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondAnalogNightWatchmView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThreeAnalogWatchViewNightmVew
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.ActivityCydaVioLandscapeBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ClockGroupView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EigthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ElevenNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FirstNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.NineNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TenthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TwelveNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Implements View.OnTouchListener so the root layout can pass raw touches into gestureDetector.
 */
class CydaVioLandscapeActivity : CydaVioLandscapeBase<ActivityCydaVioLandscapeBinding>(
    ActivityCydaVioLandscapeBinding::inflate
), View.OnTouchListener {
    /**
     * Becomes true when a single tap hides the overlay and system bars; the next landscape single
     * tap clears it and brings the bars back.
     */
    var controlsVisible: Boolean = false
    /**
     * Assigned near the end of onCreate; until then onTouch's null-safe call simply drops touches.
     */
    private var gestureDetector: GestureDetector? = null
    /**
     * Running sum of vertical scroll distances in pixels since the last brightness step; reset
     * only once it passes 50 in either direction.
     */
    private var scrollAccumulator = 0f
    /**
     * Level pushed into the window by setScreenBrightness; scroll steps keep it within 0..30, and
     * onCreate seeds it from the saved string, otherwise it stays 0 without the window being
     * touched.
     */
    private var brightnessLevel = 0
     /**
      * Created in initListeners and shut down on ON_DESTROY; onDoubleTap speaks through it.
      */
     lateinit var textToSpeech: TextToSpeech
    private val TAG = "TAG"
    /**
     * Built lazily on first access and scoped to this activity's ViewModelStore through the three
     * Activity providers.
     */
    val mainViewModel: SettingViewModel by ViewModelLazy(
        SettingViewModel::class,
        ActivityStoreProvider(this),
        ActivityFactoryProvider(this),
        ActivityExtrasProvider(this)
    )

    /**
     * Read by refreshTemplate, inflateTemplate and the background helpers; starts as a default
     * NightSettingHelper.
     */
    var settings: NightSettingHelper? = NightSettingHelper()




    /**
     * Sets isPlaying (the landscape clock was closed, which MainActivity reads) on the shared
     * repository before the default back handling finishes the activity.
     */
    override fun onBackPressed() {
        // If this assignment throws, super.onBackPressed is skipped and the activity stays open.
        try {
            mainViewModel.repository.isPlaying.value = true
            super.onBackPressed()
        }
        catch (_: Exception){}
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only logs the new orientation; nothing is rebuilt here.
        Log.e(TAG, "onConfigurationChanged: 56655455  ${newConfig.orientation}",)

    }


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {


            // Locks the screen to landscape before any view work.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Keeps the display on while the clock is shown.
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            // Colours the navigation bar black for when showSystemBars brings it back.
            window.navigationBarColor = ContextCompat.getColor(this, R.color.black)

            try {
                // Locale work runs on the main thread that uses it. An empty or missing "selectedlang" falls
                // back to "en" and is written back by setAppLocale. A stored "en" is left
                // untouched.
                lifecycleScope.launch(Dispatchers.Main) {
                    val language = SharedHelper.getString(this@CydaVioLandscapeActivity, "selectedlang")

                    if (!language.isNullOrEmpty()){
                        if (language != "en"){
                            setAppLocale( this@CydaVioLandscapeActivity, language)
                        }
                    } else {
                        setAppLocale(this@CydaVioLandscapeActivity,"en")
                    }

                }
            } catch (_: Exception) {}

            // Runs before the brightness read and the GestureDetector, so textToSpeech and the
            // root touch listener exist first; onDoubleTap relies on textToSpeech being
            // initialised.
            initListeners()

            // A non-numeric stored value throws into the outer catch, which skips the rest of the
            // setup below.
            val brightnessString = SharedHelper.getString(this, "brightness")

            if (!brightnessString.isNullOrEmpty()) {
                // The saved level goes to both the field and the window, so later scroll steps
                // start from the restored value; e.g. "15" gives level 15 and window brightness
                // 0.5.
                brightnessLevel = brightnessString!!.toInt()
                setScreenBrightness(brightnessString.toInt())
            }


            // The callbacks below run on touches routed in by onTouch and share controlsVisible,
            // scrollAccumulator and brightnessLevel with the rest of the activity.
            gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    // Returns the default result; the detector still tracks the gesture because
                    // onTouch always returns true.
                    return super.onDown(e)
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    try {
                        // Toggling happens only in landscape; in any other orientation the tap
                        // just reassigns boolCallbackM below.
                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                        {
                            // This branch restores only the landscape button and the system bars;
                            // cydaVio stays hidden, and textView13 and backArrow are left as they
                            // are.
                            if (controlsVisible) {
                                controlsVisible = false
                                binding?.cydaVio?.visibility = View.GONE
                                binding?.landscape?.visibility = View.VISIBLE
                                showSystemBars()

                            } else {
                                // The first tap lands here, since controlsVisible starts false.
                                controlsVisible = true
                                binding?.textView13?.visibility = View.GONE
                                binding?.backArrow?.visibility = View.GONE
                                binding?.landscape?.visibility = View.GONE
                                binding?.cydaVio?.visibility = View.GONE
                                hideSystemBars()

                            }
                        }
                        // Reassigned on every single tap, whatever the orientation.
                        boolCallbackM = ImageTapListener(this@CydaVioLandscapeActivity, 0)
                    }
                    catch (_: Exception){}


                    // Returns the superclass result, which is false; the touch is still consumed
                    // by onTouch.
                    return super.onSingleTapConfirmed(e)
                }

                @SuppressLint("SetTextI18n")
                override fun onScroll(
                    e1: MotionEvent?,
                    event2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float

                ): Boolean {
                    try {
                        // Added before the direction check, so mostly horizontal moves still count
                        // toward the 50-pixel threshold.
                        scrollAccumulator += distanceY
                        // Width of the whole display, taken from system resources, used to split
                        // the screen into left and right halves.
                        val screenWidth = Resources.getSystem().displayMetrics.widthPixels

                        // Only moves that are more vertical than horizontal can step brightness.
                        if (abs(distanceX) < abs(distanceY)) {
                            // Example: three moves with distanceY 20 reach 60 > 50, giving one
                            // step and a reset to 0; smaller drags keep accumulating until they
                            // pass 50.
                            if (abs(scrollAccumulator)  > 50) {
                                // Both halves run the same code, so either side changes
                                // brightness; a null e1 throws into the catch and skips the step.
                                if (e1!!.x < screenWidth / 2) {
                                    binding!!.brightnesslinearlayout.visibility = View.VISIBLE
                                    val newLevel: Int
                                    // GestureDetector's distanceY is previous minus current Y, so
                                    // a finger moving up is positive and raises the level by 3,
                                    // and moving down lowers it by 3. The direction comes from
                                    // this latest move, not from the accumulator's sign.
                                    if (distanceY > 0) {
                                        newLevel = brightnessLevel + 3
                                    } else {
                                        newLevel = brightnessLevel - 3
                                    }
                                    // A step that would leave 0..30 is dropped and the level stays
                                    // put, e.g. 30 + 3 = 33 keeps 30 and 0 - 3 keeps 0;
                                    // setScreenBrightness still runs and saves the same level
                                    // again.
                                    if (newLevel >= 0 && newLevel < 31) {
                                        brightnessLevel = newLevel
                                    }
                                    setScreenBrightness(brightnessLevel
                                        )
                                } else {
                                    binding!!.brightnesslinearlayout.visibility = View.VISIBLE
                                    val newLevel: Int
                                    if (distanceY > 0) {
                                        newLevel = brightnessLevel + 3
                                    } else {
                                        newLevel = brightnessLevel - 3
                                    }
                                    if (newLevel >= 0 && newLevel < 31) {
                                        brightnessLevel = newLevel
                                    }
                                    setScreenBrightness(brightnessLevel
                                        )
                                }
                                // Reset only after a step, so each further step needs another 50
                                // pixels.
                                scrollAccumulator = 0f
                            }
                        }

                    }
                    catch (_: Exception){}

                    // Always reports the scroll as handled, even when no step happened or an
                    // exception was swallowed.
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {

                    // Reads taklingclockActual, a different flag from the talkingClock that
                    // inflateTemplate uses for its slide animation.
                    if (settings?.taklingclockActual!!)
                    {
                        // Example: 7:05 in the evening formats as "07:05 PM" under an English
                        // default locale; QUEUE_FLUSH drops anything still queued, so repeated
                        // double taps don't stack announcements.
                        val currentTime = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date())
                        textToSpeech.speak(currentTime, TextToSpeech.QUEUE_FLUSH, null, null)
                    }


                    return true
                }
            })

            // Observed with this activity as lifecycle owner, so updates stop once it is
            // destroyed; ClockActionHandler receives each new value.
            mainViewModel.repository.nightSettingState.observe(this, Observer(
                ClockActionHandler(this, 0)
            ))


            // Tapping the rotate button rebuilds the template from the current settings on the
            // main thread, where view inflation must happen.
            binding?.landscape?.setOnClickWithView  {
                lifecycleScope.launch(Dispatchers.Main) {
                    refreshTemplate()
                }
            }


        }catch (_: Exception){}





    }


    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        // Every event goes to the detector, including the MOVE events that drive onScroll.
        gestureDetector?.onTouchEvent(event!!)

        // The brightness overlay is shown by onScroll during a drag and hidden here when the
        // finger lifts.
        if (event?.action == MotionEvent.ACTION_UP)
        {
            binding!!.brightnesslinearlayout.visibility = View.GONE
        }

        // Returning true claims the whole gesture, so the root keeps receiving MOVE and UP events
        // after DOWN.
        return true
    }


    /**
     * Last template placed in childViewContainer; replaced by inflateTemplate or setMview777.
     */
    var currentTemplateView : View? = null
    companion object {
        const val defaultIndex = 0

        /**
         * Sets the JVM default locale and this activity's base resources to languageCode, e.g.
         * "fr", then hands the code to LanguageSaveCoroutine on Dispatchers.Default. Text already
         * on screen keeps its language; only resources looked up afterwards use the new locale.
         */
        @JvmStatic
        fun setAppLocale(activity: CydaVioLandscapeActivity, languageCode: String) {
            try {
                // Locale accepts any string without checking it, so an unknown code still becomes
                // the default.
                val locale = Locale(languageCode)
                Locale.setDefault(locale)
                val configuration = Configuration()
                configuration.locale = locale
                activity.baseContext.resources.updateConfiguration(
                    configuration,
                    activity.baseContext.resources.displayMetrics
                )
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    LanguageSaveCoroutine(activity, languageCode)(this)
                }
            } catch (_: Exception) {}
        }
    }

    /**
     * Maps selectedindex 0..19 to one template layout, then applies the background and the rotate
     * icon. An index outside that range matches no branch, so the previous currentTemplateView is
     * added again. Each template stops taking its stored day settings (previewOnlyNew false)
     * before currentTemp is passed.
     */
    fun inflateTemplate(selectedindex: Int, currentTemp: NightSettingHelper) {
        try {
            // Cleared first so the container never holds two templates; the outgoing view is
            // detached, so adding currentTemplateView again does not fail for having a parent.
            binding?.childViewContainer?.removeAllViews()
            // If a layout root or child is not of the expected type, the cast throws into the
            // outer catch and the container stays empty.
            when (selectedindex) {
                0 -> {
                    // Each branch inflates with a null parent, so the XML root's layout params are
                    // ignored and addView supplies default ones.
                    currentTemplateView =
                        LayoutInflater.from(this)
                            .inflate(R.layout.third_digital_new_card_design, null, false)
                    (currentTemplateView as ThirdNewTemplate).setIsPreviewNew2(true)
                    (currentTemplateView as ThirdNewTemplate).previewOnlyNew = false
                    (currentTemplateView as ThirdNewTemplate).applySettings(currentTemp.toSettingHelper(currentTemp))
                }

                1 -> {
                    currentTemplateView =LayoutInflater.from(this)
                        .inflate(R.layout.first_design_old_template, null, false)
                    (currentTemplateView as ClockGroupView).setIsPreviewNew2(true)
                    (currentTemplateView as ClockGroupView).previewOnlyNew = false
                    (currentTemplateView as ClockGroupView).applySettings(currentTemp.toSettingHelper(currentTemp))

                }

                2 -> {
                    currentTemplateView =LayoutInflater.from(this)
                        .inflate(R.layout.third_old_view_design, null, false)
                    (currentTemplateView as ThirdOldView).setIsPreviewNew2(true)
                    (currentTemplateView as ThirdOldView).previewOnlyNew = false
                    (currentTemplateView as ThirdOldView).updateObj(currentTemp.toSettingHelper(currentTemp))

                }

                3 -> {
                    currentTemplateView =LayoutInflater.from(this)
                        .inflate(R.layout.fourth_old_view_design_landscape, null, false)
                    (currentTemplateView as FourthOldView).setIsPreviewNew2(true)
                    (currentTemplateView as FourthOldView).setPreviewOnlyNew(false)
                    (currentTemplateView as FourthOldView).updateSettings(currentTemp.toSettingHelper(currentTemp))
                }

                4 -> {
                    currentTemplateView =LayoutInflater.from(this)
                        .inflate(R.layout.custom_layoutfor_fifthstubview, null, false)
                    // Indices 4 to 7 find the clock inside the inflated wrapper by id; the
                    // wrapper, not the clock, becomes currentTemplateView.
                    val firstanalogNightView = currentTemplateView?.findViewById<View>(
                        R.id.firstanalogNightView) as FirstAnalogNightWatchView2
                    firstanalogNightView.previewOnlyNew = false
                    firstanalogNightView.updateSettings(currentTemp.toSettingHelper(currentTemp))
                }

                5 -> {currentTemplateView =
                    LayoutInflater.from(this)
                        .inflate(R.layout.custom_layoutfor_sixthstubview, null, false)
                    val fifthTemplate =
                        currentTemplateView?.findViewById<View>(
                            R.id.fifthTemplate
                        ) as SecondAnalogNightWatchmView
                    fifthTemplate.previewOnlyNew = false
                    fifthTemplate.updateSettings(currentTemp.toSettingHelper(currentTemp))

                }

                6 -> {
                    currentTemplateView =LayoutInflater.from(this)
                        .inflate(R.layout.custom_layoutfor_seventhstubview, null, false)
                    val threeAnalogWatchNightView = currentTemplateView?.findViewById<View>(
                        R.id.threeAnalogCydavio) as ThreeAnalogWatchViewNightmVew
                    threeAnalogWatchNightView.previewOnlyNew = false
                    threeAnalogWatchNightView.updateSettings(currentTemp.toSettingHelper(currentTemp))

                }

                7 -> {
                    currentTemplateView =LayoutInflater.from(this)
                        .inflate(R.layout.custom_layoutfor_eigthstubview, null, false)
                    val fourthAnalogTemplate =
                        currentTemplateView?.findViewById<View>(
                            R.id.fourthAnalogTemplate
                        ) as FourthAnalogWatchmView
                    fourthAnalogTemplate.previewOnlyNew = false
                    fourthAnalogTemplate.applySettings(currentTemp.toSettingHelper(currentTemp))

                }

                8 -> {
                    currentTemplateView =LayoutInflater.from(this)
                        .inflate(R.layout.first_digital_new_card_design, null, false)
                    (currentTemplateView as FirstNewTemplate).setIsPreviewNew2(true)
                    (currentTemplateView as FirstNewTemplate).previewOnlyNew = false
                    (currentTemplateView as FirstNewTemplate).setCurrentTemp(
                        currentTemp.toSettingHelper(currentTemp)
                    )

                }

                9 -> {
                    currentTemplateView = LayoutInflater.from(this)
                        .inflate(R.layout.second_digital_new_card_design, null, false)
                    (currentTemplateView as SecondNewTemplate).setIsPreviewNew2(true)
                    (currentTemplateView as SecondNewTemplate).previewOnlyNew = false
                    (currentTemplateView as SecondNewTemplate).updateObj(currentTemp.toSettingHelper(currentTemp))

                }

                10 -> {
                    currentTemplateView =LayoutInflater.from(this)
                        .inflate(R.layout.second_old_view_design, null, false)
                    (currentTemplateView as SecondOldView).setIsPreviewNew2(true)
                    (currentTemplateView as SecondOldView).previewOnlyNew = false
                    (currentTemplateView as SecondOldView).updateSettings(currentTemp.toSettingHelper(currentTemp))

                }

                11 -> {
                    currentTemplateView = LayoutInflater.from(this).inflate(R.layout.fourth_digital_new_card_design, null, false)
                    (currentTemplateView as FourthNewTemplate).previewOnlyNew = false
                    (currentTemplateView as FourthNewTemplate).applySettings(currentTemp.toSettingHelper(currentTemp))
                }

                12 -> {
                    currentTemplateView = LayoutInflater.from(this).inflate(R.layout.fifth_digital_new_card_design, null, false)
                    (currentTemplateView as FifthNewTemplate).previewOnlyNew = false
                    (currentTemplateView as FifthNewTemplate).applySettings(currentTemp.toSettingHelper(currentTemp))
                }

                13 -> {
                    currentTemplateView = LayoutInflater.from(this).inflate(R.layout.sixth_digital_new_card_design, null, false)
                    (currentTemplateView as SixthNewTemplate).previewOnlyNew = false
                    (currentTemplateView as SixthNewTemplate).applySettings(currentTemp.toSettingHelper(currentTemp))
                }

                14 -> {
                    currentTemplateView = LayoutInflater.from(this).inflate(R.layout.seventh_digital_new_template_view, null, false)
                    (currentTemplateView as SeventhNewTemplate).previewOnlyNew = false
                    (currentTemplateView as SeventhNewTemplate).applySettings(currentTemp.toSettingHelper(currentTemp))
                }

                15 -> {
                    currentTemplateView = LayoutInflater.from(this).inflate(R.layout.eigth_digital_new_template, null, false)
                    (currentTemplateView as EigthNewTemplate).previewOnlyNew = false
                    (currentTemplateView as EigthNewTemplate).applySettings(currentTemp.toSettingHelper(currentTemp))
                }

                16 -> {
                    currentTemplateView = LayoutInflater.from(this).inflate(R.layout.nine_digital_new_template, null, false)
                    (currentTemplateView as NineNewTemplate).previewOnlyNew = false
                    (currentTemplateView as NineNewTemplate).updateObj(currentTemp.toSettingHelper(currentTemp))
                }

                17 -> {
                    currentTemplateView = LayoutInflater.from(this).inflate(R.layout.tenth_digital_new_template, null, false)
                    (currentTemplateView as TenthNewTemplate).setPreviewOnlyNew(false)
                    (currentTemplateView as TenthNewTemplate).applySettings(currentTemp.toSettingHelper(currentTemp))
                }

                18 -> {
                    // Indices 18 and 19 pick a narrower layout below 710 dp; e.g. 640 dp uses the
                    // _lower layout and 800 dp the regular one.
                    val screenWidthDp = cydaVioWidthDp()
                    if (screenWidthDp < 710)
                    {
                        currentTemplateView = LayoutInflater.from(this).inflate(R.layout.eleven_digital_new_layout_temp_landscape_lower, null, false)
                        (currentTemplateView as ElevenNewTemplate).previewOnlyNew = false
                        (currentTemplateView as ElevenNewTemplate).applySettings(currentTemp.toSettingHelper(currentTemp))
                    }
                    else{
                        currentTemplateView = LayoutInflater.from(this).inflate(R.layout.eleven_digital_new_layout_temp, null, false)
                        (currentTemplateView as ElevenNewTemplate).previewOnlyNew = false
                        (currentTemplateView as ElevenNewTemplate).applySettings(currentTemp.toSettingHelper(currentTemp))
                    }



                }

                19 -> {

                    val screenWidthDp = cydaVioWidthDp()
                    if (screenWidthDp < 710)
                    {
                        currentTemplateView = LayoutInflater.from(this).inflate(R.layout.twelve_digital_new_temp_lower, null, false)
                        (currentTemplateView as TwelveNewTemplate).setPreviewOnlyNew(false)
                        (currentTemplateView as TwelveNewTemplate).applySettings(currentTemp.toSettingHelper(currentTemp))
                    }
                    else{
                        currentTemplateView = LayoutInflater.from(this).inflate(R.layout.twelve_digital_new_temp, null, false)
                        (currentTemplateView as TwelveNewTemplate).setPreviewOnlyNew(false)
                        (currentTemplateView as TwelveNewTemplate).applySettings(currentTemp.toSettingHelper(currentTemp))
                    }

                }
            }

            // Clears any running slide from an earlier call and redraws before the new view is
            // added.
            binding?.childViewContainer?.apply {
                clearAnimation()
                invalidate()
            }
            binding?.childViewContainer?.addView(currentTemplateView)
            // Dereferences talkingClock, so a null settings throws here into the outer catch and
            // skips the background, animation and icon steps.
            Log.i(TAG, "changeViewPos: 4343434  ${settings?.talkingClock!!}", )
            val bgmain = binding?.bgImg6!!
            try {
                // The background reads the settings field while the icon below reads currentTemp;
                // they match when the caller passes settings, as refreshTemplate does. A throw
                // here, such as a bad colour string, skips only the background.
                if (settings?.selectedChoice == "bg") {
                    applyBgImage(bgmain)
                }else
                {
                    applyBgColor()
                }


            }catch (_:Exception){}
            // When talkingClock is true the container slides in from left to right.
            if (settings?.talkingClock!!)
            {
                val topMenuAnim = AnimationUtils.loadAnimation(this@CydaVioLandscapeActivity, R.anim.slide_left_to_right)
                binding?.childViewContainer?.startAnimation(topMenuAnim)
            }
            // Dark theme only recolours cydaVio's text and leaves the rotate icon as it was.
            if (isDarkTheme()) {
                binding?.cydaVio?.setTextColor(resources.getColor(R.color.whitetutorial))

            }else
            {

                // Light theme uses rotation_icon2 only when changebg is not "no", selectedChoice
                // is "bg" and selectedBg is nonzero, e.g. "yes", "bg", 3; every other case uses
                // rotate_icon.
                if (currentTemp.changebg == "no")
                {
                    binding?.landscape?.setImageResource(R.drawable.rotate_icon)

                }
                else
                {
                    if (currentTemp.selectedChoice == "bg") {
                        if (currentTemp.selectedBg == 0) {
                            binding?.landscape?.setImageResource(R.drawable.rotate_icon)
                        } else {
                            binding?.landscape?.setImageResource(R.drawable.rotation_icon2)
                        }
                    } else {
                        binding?.landscape?.setImageResource(R.drawable.rotate_icon)

                    }
                }



            }


        }catch (_: Exception){}

    }



    /**
     * Only changebg "yes" with an image number other than "0" shows the image. Every other case
     * paints night_clock_bg on the root layout.
     */
    fun applyBgImage(imageView: ImageView) {
        val bgnumber = settings?.selectedBg
        val changebg = settings?.changebg
        // The number is compared and passed as text; e.g. selectedBg 4 becomes "4" for
        // applyBackground.
        val number1 = bgnumber.toString()
        if (changebg == "yes") {
            if (number1 == "0") {
                binding?.rootLayout?.setBackgroundColor(resources.getColor(R.color.night_clock_bg))
            } else {
                // bgImg6 becomes visible only on this path; refreshTemplate hides it before each
                // rebuild, so colour backgrounds leave it hidden.
                binding?.bgImg6?.visibility = View.VISIBLE
                applyBackground(number1, imageView)
            }
        }
        else
        {
            binding?.rootLayout?.setBackgroundColor(resources.getColor(R.color.night_clock_bg))
        }
    }

    /**
     * Paints the root from bgcolor only when changebg is "yes" and the colour isn't "#1E313A".
     * Otherwise it paints night_clock_bg.
     */
    fun applyBgColor() {
        val ss1 = settings?.bgcolor
        // bgcolor!! throws when settings or bgcolor is null; inflateTemplate's catch then leaves
        // the root's old background in place.
        val ss = ss1!!.isNotEmpty()
        if (ss) {
            Log.i(TAG, "drawColor: $ss1")
            if (ss1 == "#1E313A") {
                binding?.rootLayout?.setBackgroundColor(resources.getColor(R.color.night_clock_bg))
            } else {
                if (settings?.changebg == "yes") {
                    // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000"; anything
                    // else throws, and inflateTemplate's catch leaves the background unchanged.
                    binding?.rootLayout?.setBackgroundColor(Color.parseColor(ss1))
                } else {
                    binding?.rootLayout?.setBackgroundColor(resources.getColor(R.color.night_clock_bg))
                }

            }
        } else {
            binding?.rootLayout?.setBackgroundColor(resources.getColor(R.color.night_clock_bg))
        }
    }
    /**
     * Replaces the tracked template without touching the container; the next inflateTemplate
     * clears the container either way.
     */
    fun setMview777(view: View) {
        currentTemplateView = view
    }

    /**
     * Uses the same activity ViewModelStore as mainViewModel but is a separate HomeViewModel
     * instance, created on first access in initListeners.
     */
    val brightnessViewModel2 : HomeViewModel by ViewModelLazy(
        HomeViewModel::class,
        BrightnessStoreProvider(this),
        BrightnessFactoryProvider(this),
        BrightnessExtrasProvider(this)
    )


    /**
     * Called once from onCreate. Each of the first three blocks has its own catch, so a TTS or
     * network failure doesn't stop the weather observer; the click and touch wiring below relies
     * on onCreate's catch instead.
     */
    fun initListeners(){
        try {
            // The engine initialises asynchronously and reports the result to TtsInitListener.
            textToSpeech = TextToSpeech(
                this@CydaVioLandscapeActivity,
                TtsInitListener()
            )
            // The base class's onDestroy is final, so the engine is shut down from an observer.
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) textToSpeech.shutdown()
            })
        }catch (_: Exception){}

        try {
            checkNetworkAvailability(this, ActionCallback2(this, 0))
        }catch (_: Exception){}


        try{
            // Observed with this activity as owner; each weatherLiveData value goes to
            // ActionDispatcher's invoke.
            brightnessViewModel2.weatherLiveData.observe(this, Observer(
                ActionDispatcher(this, 0)::invoke
            ))
        }catch (_: Exception){}

        binding?.textView13?.setOnClickWithView(ViewClickInvoker())
        binding?.backArrow?.setOnClickWithView(
            ActionLambda(this, 0)
        )

        // Routes root touches to onTouch, which is what makes taps, drags and double taps work
        // anywhere on the screen.
        binding?.rootLayout?.setOnTouchListener(this)

    }






    /**
     * Takes a level on a scale where 30 is full brightness.
     */
    @SuppressLint("ResourceAsColor")
    fun setScreenBrightness(brightness: Int) {
        try {

            Log.d(TAG, "setScreenBrightness:ooioipoi  $brightness ")
            val ssss = (brightness).toString()
            // Saved before the window changes, so onCreate restores the same level on the next
            // launch; the raw level is stored, not the 0..1 value.
            SharedHelper.putString(
                this@CydaVioLandscapeActivity,
                "brightness",
                ssss
            )
            val layoutParams = window.attributes
            // 0.033333335 is about 1/30, mapping levels 0..30 onto 0.0..1.0; e.g. level 15 gives
            // 0.5.
            layoutParams.screenBrightness = brightness * 0.033333335f
            window.attributes = layoutParams

            val brightnessValue = layoutParams.screenBrightness
            // Percent for the progress bar and tenths for the label: level 9 gives 0.3, progress
            // 30 and text "3". Each 3-level scroll step moves the label by 1.
            val brightness2 = (brightnessValue * 100).toInt()

            val brightness3 = (brightnessValue * 10).toInt()
            binding!!.brightness998.text = brightness3.toString()


            binding?.verticalProgressbar?.progress = brightness2


        }catch (_: Exception){}
    }


}
