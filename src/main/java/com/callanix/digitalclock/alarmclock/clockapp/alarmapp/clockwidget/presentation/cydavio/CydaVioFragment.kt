/*
 * Shows a full-screen night clock. One layout is inflated and kept for the fragment's whole life,
 * and a chosen clock face is swapped into its child container. onCreateView builds the binding
 * only on its first call and returns the same root afterwards. onViewCreated then passes the
 * fragment to callback objects that wire up views, settings, an ad and weather. changeViewPos
 * builds one of twenty faces from a position and a NightSettingHelper, sets the background,
 * recolours the overlay texts and restarts a repeating speech job. Brightness is stored as a
 * string under "brightness", reapplied in onResume, and every finger lift hides the brightness
 * panel.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import app.ads2.AnalyticsViewModel
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.OfferViewModel
import app.callbacks.AppSettingFlagAction
import app.callbacks.CallbackDispatcher
import app.callbacks.CallbackDispatcher2
import app.cydavio.CydaVioCallback
import app.cydavio.CydaVioViewPosCoroutine
import app.binding.CydaVioFragmentBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstAnalogNightWatchView2
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthAnalogWatchmView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondAnalogNightWatchmView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThreeAnalogWatchViewNightmVew
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ClockGroupView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EightOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EigthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ElevenNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FirstNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.NineNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TenthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TwelveNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import app.extensions.screenHeightDp
import app.extensions.screenWidthDp
import app.extensions.isAndroid7OrLower
import app.extensions.isDarkTheme
import app.extensions.runIfActivityAvailable
import app.home.callbacks.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.BaseFragment
import app.settings.ui.SettingViewModel

/**
 * The fragment is itself a View.OnTouchListener, so any view it is set on sends touches to
 * onTouch, which always consumes them.
 */
class CydaVioFragment : BaseFragment(), View.OnTouchListener {

    /**
     * Scoped to this fragment, unlike offerViewModel and homeViewModel, which are shared through
     * the host activity with other screens.
     */
    val analyticsViewModel: AnalyticsViewModel by viewModels<AnalyticsViewModel>()
    val offerViewModel: OfferViewModel by activityViewModels()
    /**
     * Activity-scoped. Its weatherLiveData is observed in onViewCreated and again on every
     * changeViewPos call, and its current value is passed straight to each newly attached face.
     */
    val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Null until assigned. The speech loop reads it again on every pass through
     * currenTextToSpeech, and onDestroyView shuts it down.
     */
    var tts: TextToSpeech? = null
    /** The talking clock speaks through this fragment's engine. */
    val NightSettingHelper.currenTextToSpeech: TextToSpeech? get() = tts
    private var isReady = false
    /** True until CydaVioCallback's reveal has shown the title, landscape icon and clock text. */
    var pendingReveal = true
    /** True while a tap has hidden the title, back arrow, landscape icon and clock text. */
    var uiHidden = false
    /**
     * Null until assigned. onTouch reaches it through a safe call, so touches before then only get
     * the ACTION_UP check.
     */
    var gestureDetector: GestureDetector? = null

    /**
     * Set once, together with rootLayout, in onCreateView and never cleared, so it stays valid
     * across view recreations. setBrightness, onTouch and changeViewPos's background code all use
     * !! on it.
     */
    var binding: CydaVioFragmentBinding? = null

    /**
     * The face now in childViewContainer. The weather observers and the speech loop read this
     * field when they run, so they see the latest face rather than the one present when they were
     * registered.
     */
    var currentView: View? = null
    /** The speech loop for the face now shown; a new face cancels it before starting its own. */
    private var speechJob: Job? = null
    /**
     * Cached root returned by every onCreateView, so the whole layout, with its face, background
     * and texts, outlives view destruction.
     */
    private var rootLayout: ConstraintLayout? = null
    /**
     * True only when the latest onCreateView inflated the layout. onViewCreated does its one-time
     * full-screen and status bar setup only then.
     */
    private var rootCreated = false
    var brightnessScale = 0f
    /**
     * Last brightness parsed from preferences in onResume, in the same 0-based progress units that
     * setBrightness takes.
     */
    var brightnessValue = 0


    val settingViewModel: SettingViewModel by viewModels<SettingViewModel>()
    /**
     * Tag shared by every log line here, including those in the changeViewPos and
     * tintCompoundDrawables extensions.
     */
    val logTag = "TAG"

    /**
     * Stores progress as a string before applying it, so onResume can restore the same level
     * later. The window attributes must be assigned back to the window, as below, for the new
     * brightness to take effect.
     */
    fun setBrightness(progress: Int) {
        SharedHelper.putString(
            requireContext(), "brightness",
            progress.toString()
        )
        val attributes = requireActivity().window.attributes
        // Brightness is progress times about one thirtieth. Progress 15 gives 0.5, the bar gets 50
        // and the text "5". Progress 30 gives about 1.0, 100 and "10".
        attributes.screenBrightness = progress * 0.033333335f

        // Apply the brightness change to the window
        requireActivity().window.attributes = attributes
        // Reads back the value just set, so the bar and text show the computed level rather than
        // anything the system reports.
        val brightness = attributes.screenBrightness


        // Calculate brightness percentage (Android brightness is between 0 and 1)
        val percentage = (brightness * 100).toInt()

        // Shows one digit per tenth. toInt truncates, so a brightness of 0.47 shows "4". The !!
        // needs the view binding to exist.
        binding!!.adjustScreenText.setText((brightness * 10).toInt().toString())
        binding?.verticalProgressBar?.progress = percentage
    }

    /**
     * Android delivers this only when the host activity handles configuration changes itself. Both
     * orientations keep FLAG_FULLSCREEN on the window.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.i(logTag, "onConfigurationChanged: 324423324342  ")
        try {
            // Landscape hides cydaVioText, and the portrait branch below shows it again.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding?.cydaVioText?.visibility = View.GONE
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                // On Android 7 or lower, the activity is recreated after either orientation
                // change, rebuilding its fragments.
                if (isAndroid7OrLower()) {
                    Log.i(logTag, "onConfigurationChanged: 3434344343  potrait 5554 ")

                    requireActivity().recreate()
                }

                Log.i(logTag, "onConfigurationChanged: 3434344343  landcape")
            } else {

                binding?.cydaVioText?.visibility = View.VISIBLE

                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                if (isAndroid7OrLower()) {
                    Log.i(logTag, "onConfigurationChanged: 3434344343  potrait 5554 ")

                    requireActivity().recreate()
                }

                Log.i(logTag, "onConfigurationChanged: 3434344343  potrait")
            }


        } catch (e: Exception) {
            // Any failure here is only logged, for example requireActivity throwing when the
            // fragment is detached.
            Log.i(logTag, "onConfigurationChanged: 3434343  " + e.message)

        }

    }

    /**
     * Returns the cached root on every call after the first. A null return, which happens only
     * after an exception, means onViewCreated is not called for this creation.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        try {

            Log.e(logTag, "onCreateView: 4545455447  ")

            // First inflation only. It uses the fragment's own getLayoutInflater rather than the
            // passed inflater, with no parent, and leaves attachment to the fragment manager.
            if (rootLayout == null) {
                Log.e(logTag, "onCreateView: 4545455447  2  ")

                val inflatedBinding = CydaVioFragmentBinding.inflate(getLayoutInflater())
                binding = inflatedBinding
                rootLayout = inflatedBinding.rootView

                // Tells onViewCreated that this creation is fresh, so its one-time window setup
                // should run.
                rootCreated = true
                (requireActivity() as MainActivity)
            } else {
                // Reuse path: the same root comes back, so onViewCreated skips the window setup
                // but still reruns the callback wiring.
                Log.e(logTag, "onCreateView: 4545455447  3  ")

                rootCreated = false
            }
            // rootLayout is a ConstraintLayout, so this cast to ViewGroup holds whenever
            // rootLayout is set.
            return rootLayout as ViewGroup

        } catch (e: Exception) {
            return null
        }


    }

    /**
     * binding and rootLayout are not cleared here, because onCreateView hands the same root back
     * on the next view creation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Each view creation makes its own speech engine, so this view's engine goes with it.
        tts?.shutdown()
        try {
            // Clears keep-screen-on for the host window. Any failure, such as a missing window, is
            // ignored.
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        } catch (e: Exception) {
        }
    }

    /**
     * Reapplies the stored brightness on every resume, then asks the host activity for full screen
     * and its orientation.
     */
    override fun onResume() {
        super.onResume()
        Log.i(logTag, "onResume: 4345454 ")
        val brightness = SharedHelper.getString(requireContext(), "brightness")
        // A stored value must parse as an integer; toInt throws NumberFormatException otherwise,
        // and nothing here catches it. For example, "15" restores brightness 0.5.
        if (brightness?.isNotEmpty()!!) {
            brightnessValue =
                brightness!!.toInt()
            setBrightness(
                brightness.toInt()
            )

        }




        // bridge is reached through a safe call, so when it is null only setOrientation runs.
        runIfActivityAvailable {
            it.bridge?.makeSecondaryActivityFullScreen()
            it.setOrientation()
        }


    }

    /**
     * Returns true even after an exception, so the touched view never hands the event on to its
     * parent's handlers.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return try {
            // event!! throws on a null event, and the catch below still reports it as handled.
            gestureDetector?.onTouchEvent(event!!)
            // Every finger lift hides brightnessLayout, whatever gesture the detector recognised.
            if (event?.action == MotionEvent.ACTION_UP) {
                binding!!.brightnessLayout.visibility = View.GONE
            }
            // Returning true to indicate we handled the touch
            true
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Runs after each onCreateView that returned a view, including those that reused the cached
     * root.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e(logTag, "onViewCreated:  night clock calling ")

        // After a fresh inflation only. The full-screen request runs just for a MainActivity host,
        // while makeLightStatusBar(false) runs for any host.
        if (rootCreated) {
            Log.e(logTag, "onViewCreated: 545445  ")
            runIfActivityAvailable {
                if (it is MainActivity) {
                    it.bridge?.makeSecondaryActivityFullScreen()
                }
                it.makeLightStatusBar(false)
            }

        }
        // Views, speech and gestures (CallbackDispatcher2 4), the night settings that pick the face
        // (AppSettingFlagAction 3), the native ad (CydaVioCallback 0) and the home screen's weather
        // on the face (CallbackDispatcher 4), on every view creation.
        runIfActivityAvailable {
            CallbackDispatcher2(this, 4)(it)
            AppSettingFlagAction(this, 3)(it)
            CydaVioCallback(this, 0)(it)
            // Observing with viewLifecycleOwner removes this observer when the view is destroyed,
            // so each view creation leaves exactly one of these active.
            homeViewModel.weatherLiveData.observe(viewLifecycleOwner, CallbackDispatcher(this, 4)::invoke)
        }


    }


    /**
     * Starts as a new default instance. changeViewPos reads its background, weather-mode and
     * talking-clock choices from this field, while the face itself gets its settings from the
     * method's parameter.
     */
    var nightSettingHelper: NightSettingHelper? = NightSettingHelper()
    companion object {
        const val INITIAL_INDEX = 0

        // This maps positions 0 to 19 to face layouts. Several positions use a "_lower" layout
        // when screen height is below a dp limit or width is exactly 423 dp. The limit is 680 for
        // positions 1, 2 and 16, and 685 for 3, 10 and 19. Every face gets setForCydaVio(false)
        // and the settings converted by toSettingHelper. Each cast assumes the layout's root view
        // has the named class and throws ClassCastException otherwise. Every face and the analog
        // views in 4 to 7 stop taking their stored day settings (previewOnlyNew false) before the
        // night settings are passed, as in the landscape screen, so the night settings stay.
        fun CydaVioFragment.changeViewPos(
            position: Int, nightSettingHelper: NightSettingHelper,
        ) {

            Log.e(logTag, "changeViewPos:45545  "+nightSettingHelper.clockColor)

            // Empties the container first, so only the face built below is shown. currentView
            // still refers to the removed face until a branch replaces it.
            binding?.childViewContainer?.removeAllViews()


            // A position outside 0 to 19 matches no branch. currentView then keeps the removed
            // face, which is added back below with a fresh background and speech job.
            when (position) {
                // Position 0 builds the ThirdNewTemplate that weather mode 0 casts to, and
                // position 1 builds the ClockGroupView that mode 1 casts to.
                0 -> {

                    // Inflated with a null parent, so the root's layout_ attributes are dropped
                    // and addView later gives it the container's default layout params.
                    currentView = LayoutInflater.from(context).inflate(
                        R.layout.third_digital_new_card_design, null, false
                    )


                    (currentView as ThirdNewTemplate).setIsPreviewNew2(true)
                    (currentView as ThirdNewTemplate).setForCydaVio(false)
                    (currentView as ThirdNewTemplate).previewOnlyNew = false
                    (currentView as ThirdNewTemplate).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))

                }

                1 -> {

                    // Needs the fragment attached, since context is forced with !!. Example: a 640
                    // dp tall screen takes the lower layout, and so does one 700 dp tall and 423
                    // dp wide; 700 by 411 dp takes the normal layout.
                    if (context?.screenHeightDp()!! < 680){
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.first_design_old_template_lower,
                            null,
                            false
                        )
                        (currentView as ClockGroupView).setForCydaVio(false)

                        (currentView as ClockGroupView).invalidate()
                        (currentView as ClockGroupView).requestLayout()
                        (currentView as ClockGroupView).setIsPreviewNew2(true)
                        (currentView as ClockGroupView).previewOnlyNew = false
                        (currentView as ClockGroupView).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))
                    }
                    else if (requireContext().screenWidthDp() == 423){
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.first_design_old_template_lower,
                            null,
                            false
                        )

                        (currentView as ClockGroupView).setForCydaVio(false)
                        (currentView as ClockGroupView).invalidate()
                        (currentView as ClockGroupView).requestLayout()

                        (currentView as ClockGroupView).setIsPreviewNew2(true)

                        (currentView as ClockGroupView).previewOnlyNew = false
                        (currentView as ClockGroupView).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))
                    }
                    else{
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.first_design_old_template,
                            null,
                            false
                        )

                        (currentView as ClockGroupView).setForCydaVio(false)
                        (currentView as ClockGroupView).invalidate()
                        (currentView as ClockGroupView).requestLayout()

                        (currentView as ClockGroupView).setIsPreviewNew2(true)

                        (currentView as ClockGroupView).previewOnlyNew = false
                        (currentView as ClockGroupView).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))
                    }



                }

                2 -> {


                    if (context?.screenHeightDp()!! < 680){
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.third_old_view_design_lower,
                            null,
                            false
                        )

                        (currentView as ThirdOldView).setForCydaVio(false)
                        (currentView as ThirdOldView).setIsPreviewNew2(true)

                        (currentView as ThirdOldView).previewOnlyNew = false
                        (currentView as ThirdOldView).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))                    }
                    else if (requireContext().screenWidthDp() == 423){
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.third_old_view_design_lower,
                            null,
                            false
                        )
                        (currentView as ThirdOldView).setForCydaVio(false)
                        (currentView as ThirdOldView).setIsPreviewNew2(true)

                        (currentView as ThirdOldView).previewOnlyNew = false
                        (currentView as ThirdOldView).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))
                    }
                    else{
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.third_old_view_design,
                            null,
                            false
                        )
                        (currentView as ThirdOldView).setForCydaVio(false)
                        (currentView as ThirdOldView).setIsPreviewNew2(true)

                        (currentView as ThirdOldView).previewOnlyNew = false
                        (currentView as ThirdOldView).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))
                    }

                }

                3 -> {

                    // The limit here is 685, so a 682 dp tall screen gets the lower layout for
                    // this position but the normal one for position 1.
                    if (context?.screenHeightDp()!! < 685){
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.fourth_old_view_design_lower,
                            null,
                            false
                        )
                        (currentView as FourthOldView).setForCydaVio(false)
                        (currentView as FourthOldView).setIsPreviewNew2(true)
                        (currentView as FourthOldView).setPreviewOnlyNew(false)

                        (currentView as FourthOldView).updateDataWithCurrentSetting(nightSettingHelper.toSettingHelper(nightSettingHelper))
                    }
                    else if (requireContext().screenWidthDp() == 423){
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.fourth_old_view_design_lower,
                            null,
                            false
                        )
                        (currentView as FourthOldView).setForCydaVio(false)
                        (currentView as FourthOldView).setIsPreviewNew2(true)
                        (currentView as FourthOldView).setPreviewOnlyNew(false)

                        (currentView as FourthOldView).updateDataWithCurrentSetting(nightSettingHelper.toSettingHelper(nightSettingHelper))
                    }
                    else{
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.fourth_old_view_design,
                            null,
                            false
                        )
                        (currentView as FourthOldView).setForCydaVio(false)
                        (currentView as FourthOldView).setIsPreviewNew2(true)
                        (currentView as FourthOldView).setPreviewOnlyNew(false)

                        (currentView as FourthOldView).updateDataWithCurrentSetting(nightSettingHelper.toSettingHelper(nightSettingHelper))
                    }
                }

                4 -> {


                    currentView = LayoutInflater.from(context).inflate(
                        R.layout.fifth_old_template_design,
                        null,
                        false
                    )


                    // Looks up the analog view inside the layout just inflated; a missing id makes
                    // the cast of null throw. The outer FifthOldTemplate gets no setForCydaVio
                    // call here, only the analog view does.
                    val analogTemplate = currentView?.findViewById<FirstAnalogNightWatchView2>(R.id.firstanalogNightView) as FirstAnalogNightWatchView2


                    (currentView as FifthOldTemplate).setPreviewOnlyNew(false)
                    (currentView as FifthOldTemplate).updateDataWithCurrentSetting(nightSettingHelper.toSettingHelper(nightSettingHelper))


                    (analogTemplate as FirstAnalogNightWatchView2).setForCydaVio(false)
                    analogTemplate.previewOnlyNew = false
                    (analogTemplate as FirstAnalogNightWatchView2).updateDataWithCurrentSetting(nightSettingHelper.toSettingHelper(nightSettingHelper))

                }

                5 -> {

                    currentView = LayoutInflater.from(context).inflate(
                        R.layout.sixth_old_template_design, null, false
                    )


                    // Same pattern as position 4: the outer template is configured first, then the
                    // analog view found by its id, each through its own toSettingHelper call.
                    val second =
                        currentView?.findViewById<SecondAnalogNightWatchmView>(R.id.secondAnalogTemplate) as SecondAnalogNightWatchmView


                    (currentView as SixthOldTemplate).setForCydaVio(false)
                    (currentView as SixthOldTemplate).previewOnlyNew = false
                    (currentView as SixthOldTemplate).updateObj(
                        nightSettingHelper.toSettingHelper(
                            nightSettingHelper
                        )
                    )
                    (currentView as SixthOldTemplate).invalidate()
                    (currentView as SixthOldTemplate).requestLayout()


                    (second as SecondAnalogNightWatchmView).setForCydaVio(false)
                    second.previewOnlyNew = false
                    (second as SecondAnalogNightWatchmView).updateDataWithCurrentSetting(
                        nightSettingHelper.toSettingHelper(
                            nightSettingHelper
                        )
                    )

                }

                6 -> {


                    currentView = LayoutInflater.from(context).inflate(
                        R.layout.seventh_old_template_design,
                        null,
                        false
                    )


                    // The analog view must exist under this id in seventh_old_template_design, or
                    // the cast throws before any settings are applied.
                    val threeAnal =
                        currentView?.findViewById<ThreeAnalogWatchViewNightmVew>(R.id.threeAnalogCydavio) as ThreeAnalogWatchViewNightmVew


                    (currentView as SeventhOldTemplate).setForCydaVio(false)
                    (currentView as SeventhOldTemplate).previewOnlyNew = false
                    (currentView as SeventhOldTemplate).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))
                    (currentView as SeventhOldTemplate).invalidate()
                    (currentView as SeventhOldTemplate).requestLayout()

                    (threeAnal as ThreeAnalogWatchViewNightmVew).setForCydaVio(false)
                    threeAnal.previewOnlyNew = false
                    (threeAnal as ThreeAnalogWatchViewNightmVew).updateDataWithCurrentSetting(
                        nightSettingHelper.toSettingHelper(
                            nightSettingHelper
                        )
                    )

                }

                7 -> {


                    currentView = LayoutInflater.from(context).inflate(
                        R.layout.eight_old_template_design,
                        null,
                        false
                    )


                    // The outer EightOldTemplate is marked for layout before it is attached, and
                    // only then is the nested analog view configured.
                    val fourthAnalogTemplate =
                        currentView?.findViewById<FourthAnalogWatchmView>(R.id.fourthAnalogTemplate) as FourthAnalogWatchmView


                    (currentView as EightOldTemplate).setForCydaVio(false)
                    (currentView as EightOldTemplate).previewOnlyNew = false
                    (currentView as EightOldTemplate).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))
                    (currentView as EightOldTemplate).invalidate()
                    (currentView as EightOldTemplate).requestLayout()

                    (fourthAnalogTemplate as FourthAnalogWatchmView).setForCydaVio(false)
                    fourthAnalogTemplate.previewOnlyNew = false
                    (fourthAnalogTemplate as FourthAnalogWatchmView).updateDataWithCurrentSetting(
                        nightSettingHelper.toSettingHelper(
                            nightSettingHelper
                        )
                    )
                }

                8 -> {
                    // This face takes its settings through setCurrentTemp rather than updateObj or
                    // updateDataWithCurrentSetting.
                    currentView = LayoutInflater.from(context).inflate(
                        R.layout.first_digital_new_card_design,
                        null,
                        false
                    )
                    (currentView as FirstNewTemplate).setForCydaVio(false)
                    (currentView as FirstNewTemplate).setIsPreviewNew2(true)

                    (currentView as FirstNewTemplate).previewOnlyNew = false
                    (currentView as FirstNewTemplate).setCurrentTemp(nightSettingHelper.toSettingHelper(nightSettingHelper))

                }

                9 -> {

                    currentView = LayoutInflater.from(context).inflate(
                        R.layout.second_digital_new_card_design, null, false
                    )
                    (currentView as SecondNewTemplate).setForCydaVio(false)
                    (currentView as SecondNewTemplate).setIsPreviewNew2(true)

                    (currentView as SecondNewTemplate).previewOnlyNew = false
                    (currentView as SecondNewTemplate).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))

                }

                10 -> {


                    // Uses the 685 dp height limit, like positions 3 and 19.
                    if (context?.screenHeightDp()!! < 685) {
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.second_old_view_design_lower,
                            null,
                            false
                        )
                        (currentView as SecondOldView).setIsPreviewNew2(true)
                        (currentView as SecondOldView).setForCydaVio(false)
                        (currentView as SecondOldView).previewOnlyNew = false
                        (currentView as SecondOldView).updateDataWithCurrentSetting(
                            nightSettingHelper.toSettingHelper(
                                nightSettingHelper
                            )
                        )
                    } else if (requireContext().screenWidthDp() == 423) {
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.second_old_view_design_lower,
                            null,
                            false
                        )
                        (currentView as SecondOldView).setIsPreviewNew2(true)
                        (currentView as SecondOldView).setForCydaVio(false)
                        (currentView as SecondOldView).previewOnlyNew = false
                        (currentView as SecondOldView).updateDataWithCurrentSetting(
                            nightSettingHelper.toSettingHelper(
                                nightSettingHelper
                            )
                        )
                    } else {
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.second_old_view_design, null, false
                        )

                        (currentView as SecondOldView).setIsPreviewNew2(true)
                        (currentView as SecondOldView).setForCydaVio(false)
                        (currentView as SecondOldView).previewOnlyNew = false
                        (currentView as SecondOldView).updateDataWithCurrentSetting(
                            nightSettingHelper.toSettingHelper(
                                nightSettingHelper
                            )
                        )
                    }
                }

                // Positions 11 to 15, 17 and 18 each use a single layout whatever the screen size.
                11 -> {
                    currentView = LayoutInflater.from(context).inflate(
                        R.layout.fourth_digital_new_card_design, null, false
                    )
                    (currentView as FourthNewTemplate).setForCydaVio(false)
                    (currentView as FourthNewTemplate).previewOnlyNew = false
                    (currentView as FourthNewTemplate).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))

                }

                12 -> {

                    currentView = LayoutInflater.from(context).inflate(
                        R.layout.fifth_digital_new_card_design, null, false
                    )
                    (currentView as FifthNewTemplate).setForCydaVio(false)
                    (currentView as FifthNewTemplate).previewOnlyNew = false
                    (currentView as FifthNewTemplate).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))

                }

                13 -> {

                    currentView = LayoutInflater.from(context).inflate(
                        R.layout.sixth_digital_new_card_design, null, false
                    )
                    (currentView as SixthNewTemplate).setForCydaVio(false)
                    (currentView as SixthNewTemplate).previewOnlyNew = false
                    (currentView as SixthNewTemplate).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))

                }

                14 -> {

                    currentView = LayoutInflater.from(context).inflate(
                        R.layout.seventh_digital_new_template_view, null, false
                    )
                    (currentView as SeventhNewTemplate).setForCydaVio(false)
                    (currentView as SeventhNewTemplate).previewOnlyNew = false
                    (currentView as SeventhNewTemplate).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))

                }

                15 -> {

                    currentView = LayoutInflater.from(context).inflate(
                        R.layout.eigth_digital_new_template,
                        null,
                        false
                    )
                    (currentView as EigthNewTemplate).setForCydaVio(false)
                    (currentView as EigthNewTemplate).previewOnlyNew = false
                    (currentView as EigthNewTemplate).updateObj(nightSettingHelper.toSettingHelper(nightSettingHelper))

                }

                16 -> {

                    // Uses the 680 dp height limit, like positions 1 and 2.
                    if (context?.screenHeightDp()!! < 680) {
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.nine_digital_new_template_lower,
                            null,
                            false
                        )
                        (currentView as NineNewTemplate).setForCydaVio(false)
                        (currentView as NineNewTemplate).previewOnlyNew = false
                        (currentView as NineNewTemplate).updateObj(
                            nightSettingHelper.toSettingHelper(
                                nightSettingHelper
                            )
                        )
                    } else if (requireContext().screenWidthDp() == 423) {
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.nine_digital_new_template_lower,
                            null,
                            false
                        )
                        (currentView as NineNewTemplate).setForCydaVio(false)
                        (currentView as NineNewTemplate).previewOnlyNew = false
                        (currentView as NineNewTemplate).updateObj(
                            nightSettingHelper.toSettingHelper(
                                nightSettingHelper
                            )
                        )
                    } else {
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.nine_digital_new_template, null, false
                        )

                        (currentView as NineNewTemplate).setForCydaVio(false)
                        (currentView as NineNewTemplate).previewOnlyNew = false
                        (currentView as NineNewTemplate).updateObj(
                            nightSettingHelper.toSettingHelper(
                                nightSettingHelper
                            )
                        )
                    }
                }

                17 ->
                {


                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.tenth_digital_new_template,
                            null,
                            false
                        )


                        (currentView as TenthNewTemplate).setForCydaVio(false)
                        (currentView as TenthNewTemplate).setPreviewOnlyNew(false)
                        (currentView as TenthNewTemplate).updateDataWithCurrentSetting(
                            nightSettingHelper.toSettingHelper(
                                nightSettingHelper
                            )
                        )

                }

                18 -> {


                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.eleven_digital_new_layout_temp,
                            null,
                            false
                        )
                        (currentView as ElevenNewTemplate).setForCydaVio(false)
                        (currentView as ElevenNewTemplate).previewOnlyNew = false
                        (currentView as ElevenNewTemplate).updateDataWithCurrentSetting(
                            nightSettingHelper.toSettingHelper(
                                nightSettingHelper
                            )
                        )


                }

                //twelve
                19 -> {

                    // Uses the 685 dp height limit; 423 dp width also selects the lower layout.
                    if (context?.screenHeightDp()!! < 685) {
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.twelve_digital_new_temp_lower,
                            null,
                            false
                        )
                        (currentView as TwelveNewTemplate).setForCydaVio(false)
                        (currentView as TwelveNewTemplate).setPreviewOnlyNew(false)
                        (currentView as TwelveNewTemplate).updateDataWithCurrentSetting(
                            nightSettingHelper.toSettingHelper(
                                nightSettingHelper
                            )
                        )
                    } else if (requireContext().screenWidthDp() == 423) {
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.twelve_digital_new_temp_lower,
                            null,
                            false
                        )
                        (currentView as TwelveNewTemplate).setForCydaVio(false)
                        (currentView as TwelveNewTemplate).setPreviewOnlyNew(false)
                        (currentView as TwelveNewTemplate).updateDataWithCurrentSetting(
                            nightSettingHelper.toSettingHelper(
                                nightSettingHelper
                            )
                        )
                    } else {
                        currentView = LayoutInflater.from(context).inflate(
                            R.layout.twelve_digital_new_temp,
                            null,
                            false
                        )

                        (currentView as TwelveNewTemplate).setForCydaVio(false)
                        (currentView as TwelveNewTemplate).setPreviewOnlyNew(false)
                        (currentView as TwelveNewTemplate).updateDataWithCurrentSetting(
                            nightSettingHelper.toSettingHelper(
                                nightSettingHelper
                            )
                        )
                    }

                }
            }



            // Null only when no face has ever been built, as on a first call with a position
            // outside 0 to 19. In that case nothing below runs.
            if (currentView != null) {


                // Stops any running slide before the new face is added. A new slide starts below
                // only when the talking clock is on.
                binding?.childViewContainer?.clearAnimation()
                binding?.childViewContainer?.invalidate()
                binding?.childViewContainer?.addView(currentView)
                // The new face shows the weather already known: the observers pass on only a change.
                CallbackDispatcher(this, 4)(homeViewModel.weatherLiveData.value)

                // Weather mode is read from the fragment field at each update, so changing that
                // field switches which cast the next weather value takes.
                try {


                    // Each call registers one more observer, tied to the fragment's view
                    // lifecycle. currentWatherView 0 assumes the face is a
                    // ThirdNewTemplate and 1 assumes a ClockGroupView. The last argument is 1 when
                    // getThemeColor is true, otherwise 2. The try covers only registration, not
                    // later callbacks.
                    homeViewModel.weatherLiveData.observe(
                        viewLifecycleOwner
                    ) {
                        // The theme is re-read on every weather value, so a theme switch shows up
                        // with the next update.
                        val activeScreenColor = requireContext().isDarkTheme()
                        // Modes other than 0 and 1, or a null field, leave the face's weather
                        // views untouched.
                        if (this.nightSettingHelper?.currentWatherView == 0){
                            (currentView as ThirdNewTemplate).setTempDataViews(
                                it?.getMainTemp(),
                                it?.getUnit(),
                                if (activeScreenColor) 1 else 2
                            )
                        }
                        else   if (this.nightSettingHelper?.currentWatherView == 1){
                            (currentView as ClockGroupView).setTempDataViews(
                                it?.getMainTemp(),
                                it?.getUnit(),
                                if (activeScreenColor) 1 else 2
                            )
                        }


                    }
                } catch (e: Exception) {
                }
                // Hidden first so that only the image branch below shows it. The !! needs the view
                // binding to exist.
                val bgImg = binding?.backgroundImage!!
                bgImg.visibility = View.GONE

                Log.i(logTag, "changeData: 344343434343 " + this.nightSettingHelper?.selectedChoice)
                // If background image is active instead of solid color
                if (this.nightSettingHelper?.selectedChoice == "bg") {
                    // For an image background, changebg must be "yes" and the id must not be "0".
                    // Otherwise the night_clock_bg color is used.
                    val bgId = this.nightSettingHelper?.selectedBg.toString()
                    // Example: changebg "yes" with selectedBg 0 gives the night_clock_bg colour,
                    // while selectedBg 5 loads image "5". A null selectedBg becomes the text
                    // "null", which is not "0", so loadBg is asked for it.
                    if (this.nightSettingHelper?.changebg == "yes") {
                        if (bgId == "0") {
                            binding?.contentLayout?.setBackgroundColor(resources.getColor(R.color.night_clock_bg))

                        } else {
                            // The image view is shown before loading. If loadBg returns null, it
                            // keeps whatever drawable it already had. contentLayout's colour is
                            // not changed on this path.
                            binding?.backgroundImage?.visibility= View.VISIBLE

                            // Loading happens only while an activity is available; otherwise the
                            // image view stays visible with its old drawable.
                            runIfActivityAvailable {
                                val loadedBg = loadBg(requireContext(), bgId)

                                if (loadedBg != null) {
                                    bgImg.setImageDrawable(loadedBg)
                                }
                            }
                        }
                    } else {
                        // Any changebg value other than "yes", including null, falls back to the
                        // default colour.
                        binding?.contentLayout?.setBackgroundColor(resources.getColor(R.color.night_clock_bg))

                    }
                } else {
                    // For a solid color, a null bgcolor makes the !! throw. An empty one falls
                    // back to night_clock_bg.
                    val drawable = this.nightSettingHelper?.bgcolor

                    // Checked on the fragment field's bgcolor, not on the parameter passed to this
                    // method.
                    if (drawable?.isNotEmpty()!!) {
                        // If it's a solid color (and not an image)

                        Log.i(logTag, "drawColor: $drawable")

                        // The exact literal (case-sensitive) maps to the night_clock_bg resource instead
                        // of being parsed.
                        if (drawable == "#1E313A") {
                            binding?.contentLayout?.setBackgroundColor(resources.getColor(R.color.night_clock_bg))

                        } else {
                            // A custom colour applies only when changebg is "yes".
                            // Color.parseColor accepts "#FF0000" as red but throws
                            // IllegalArgumentException on "#F00", and nothing here catches that.
                            if (this.nightSettingHelper?.changebg == "yes") {
                                binding?.contentLayout?.setBackgroundColor(
                                    Color.parseColor(
                                        drawable
                                    )
                                )

                            }
                            else{
                                binding?.contentLayout?.setBackgroundColor(resources.getColor(R.color.night_clock_bg))
                            }
                        }
                    } else {

                        // An empty colour string falls back to night_clock_bg.
                        binding?.contentLayout?.setBackgroundColor(resources.getColor(R.color.night_clock_bg))

                    }
                }
                // The title, clock text and landscape icon take the colours of this background.
                CydaVioViewPosCoroutine(this, nightSettingHelper).execute()
                // The slide animation follows the field's talkingClock, while the speech loop
                // below checks the parameter's talkingClock.
                if (this.nightSettingHelper?.talkingClock!!) {
                    val animRight =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.slide_left_to_right)
                    binding?.childViewContainer?.startAnimation(animRight)
                }


                // Cancelling before launching means two quick calls never leave two speech loops
                // running.
                speechJob?.cancel()
                // Speech starts 400 ms after the face is attached: the wait runs on Main, the loop
                // on Default. The job lives in the fragment's lifecycleScope, so only the next
                // call or the fragment's destruction ends it. A cancel during the delay stops it
                // before any speech.
                speechJob = lifecycleScope.launch(Dispatchers.Main) { delay(400)
                    withContext(Dispatchers.Default){

                            // Checks the parameter here; null or false ends the job after the
                            // delay without speaking.
                            if (nightSettingHelper.talkingClock == true) {

                                // Repeats until cancelled. Each pass builds a new ClockReader on
                                // the current face and reads tts again through currenTextToSpeech.
                                // The loop has no delay of its own, so how often it speaks depends
                                // on speakTime.
                                while (isActive) {

                                    ClockReader(requireContext(), currentView).speakTime(
                                        nightSettingHelper.currenTextToSpeech,
                                        nightSettingHelper.minuteInterval,
                                        nightSettingHelper.tone
                                    )

                                }
                            }


                        }
                    }

            }




        }

        // colorRes is a colour resource id, resolved through the view's context. Empty drawable
        // slots are skipped by the safe call. SRC_IN keeps each drawable's shape and replaces its
        // colours with that one colour.
        fun CydaVioFragment.tintCompoundDrawables(view: TextView, colorRes: Int) {
            // Apply the color filter to left (0), top (1), right (2), and bottom (3) compound drawables
            view.compoundDrawables.forEach { drawable ->
                drawable?.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(view.context, colorRes),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }

    }

    }
