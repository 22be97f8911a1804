/*
 * Renders a user-chosen clock view as an Android live wallpaper by drawing an offscreen,
 * unattached view onto the wallpaper surface. onCreateEngine restores the saved template index
 * into settingRepository.temperature. Each ClockWallpaperEngine then inflates a shared layout and
 * keeps the one child view that index selects, and a main-looper Handler redraws it once a second
 * while visible. Two coroutine feeds update that view: applied settings for the chosen key go to
 * setObject, and the engine's weather, once loaded, goes to setWeathers on every frame. The
 * service-wide settings and tts drive a spoken time on double tap, and engines register a
 * screen-state receiver that the service unregisters.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.alarm.data.AddressInfoRepo
import app.alarm.data.SettingRepository
import app.alarm.data.WeatherRepos
import app.extensions.isNetworkConnected
import app.weather.WeatherResponse
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.EightNewTemplateLive
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.ElevenNewTemplateLive
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.FirstAnalogNightWatchView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.FirstDigitalCydaVio
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.FirstNewTemplateLive
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.FirstNewTemplateLiveOnly
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.FourthAnalogWatchView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.FourthDigitalCydaVio
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.FourthNewTemplateLive
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.SecondAnalogNightWatchView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.SecondDigitalCydaVio
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.TenthNewTemplateLive
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.ThirdDigitalCydaVio
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThreeAnalogWatchViewNightmVew
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks.GenericNewTemplateLive
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import wallpaper.BaseWallpaperService
import wallpaper.TtsInitListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Private to this file, so ScreenStateReceiver.kt can declare its own private TAG with the same
 * name and value without a clash.
 */
private const val TAG = "ActivityName"

 /**
  * Live wallpaper that shows one clock template, chosen by an integer key from 0 to 19 read from
  * settingRepository.temperature. Each engine inflates its template, feeds it applied settings and
  * weather, and draws it onto a canvas. Keys outside 0 to 19 inflate no template, and nothing is
  * drawn.
  */
 class ClockKLiveWallpaperService : BaseWallpaperService() {
    /**
     * These four lateinit fields are read by onCreateEngine, the engine and ScreenStateReceiver,
     * and each must be assigned before its first read. Reading an unassigned one throws
     * UninitializedPropertyAccessException, which in most places here is caught and swallowed.
     */
    lateinit var context: Context
    lateinit var weatherRepository: WeatherRepos
    lateinit var addressRepository: AddressInfoRepo
    lateinit var settingRepository: SettingRepository

    /**
     * Shared by all engines. Each engine's onCreate shuts down and replaces tts and replaces the
     * gesture detector, so the service keeps only the newest ones, and its onDestroy stops and
     * shuts down only that tts.
     */
    var tts: TextToSpeech? = null
    /**
     * Built in each engine's onCreate and fed by onTouchEvent; until then the null-safe call there
     * drops touches.
     */
    private var gestureDetector: GestureDetector? = null

    /**
     * Starts as a default SettingHelper and is replaced by each applied entry from an engine's
     * settings flow. The double-tap handler reads taklingclockActual from it and speakTime reads
     * hourformat. Because it lives on the service, the last engine to receive an entry sets it for
     * every engine.
     */
    private var settings=SettingHelper()

    /**
     * Adds only a log line to the base creation; no state is prepared here.
     */
    override fun onCreate() {
        super.onCreate()
        Log.e(TAG, "onCreate: 343434346  " )

    }

    /**
     * Each call returns a fresh engine, while the service fields above stay shared by all engines
     * it has returned.
     */
    override fun onCreateEngine(): Engine {
        Log.e(TAG, "onCreateEngine: 54554545454654  " )

        try{
            // Restore the saved template index into the repository
            if (SharedHelper.getString(context,"selectedTemp")
                    ?.isNotEmpty() == true
            ) {
                CoroutineScope(Dispatchers.Main).launch {
                    settingRepository.temperature?.setValue(
                        SharedHelper.getString(context, "selectedTemp")?.toInt()
                    )
                }
            }
        }catch (e:Exception){

        }




        return  ClockWallpaperEngine()
    }


    /**
     * Releases the service-wide resources that engines set up: the newest tts, stopped before
     * shutdown so pending speech is dropped, and the one screenReceiver instance the engines
     * registered.
     */
    override fun onDestroy() {
        Log.e(TAG, "onDestroy: 554" )
        try {

                tts?.stop()
                tts?.shutdown()
            unregisterReceiver(screenReceiver)
            super.onDestroy()

        }catch (e:Exception){
            Log.e(TAG, "onDestroy: 4454 " )
        }
    }
    /**
     * One receiver per service, handed this service so it can reach context; each engine's
     * onCreate registers this same instance and only the service's onDestroy unregisters it.
     */
    private val screenReceiver = ScreenStateReceiver(this)

    /**
     * Only logs on delivery; as an inner class it keeps a reference to the enclosing service.
     */
    inner class AlarmReceiver23 : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.e(TAG, "onReceive: 4433443  Wake Up" )

        }
    }


    /**
     * One engine per onCreateEngine call. Its jobs, handler, view and key belong to the engine,
     * while settings, tts, gestureDetector and screenReceiver belong to the service and are
     * shared.
     */
    inner class ClockWallpaperEngine : Engine() {
        /**
         * All three are cancelled together in onDestroy. weatherJob holds only the latest weather
         * load, since drawFrame may start and store a new one on later frames.
         */
        private var weatherJob: Job? = null
        private var settingsJob: Job? = null
        private var templateJob: Job? = null
        /**
         * Read by drawFrame. It is public and this engine is handed to loadWeatherCoroutine. While
         * it, or its main, is null and the device is online, drawFrame starts another load on each
         * frame, so up to one per second.
         */
        var weather: WeatherResponse? = null
        /**
         * Child of a layout inflated with no parent, so it is never attached to a window and
         * drawFrame measures and lays it out by hand on every frame. It stays null until
         * inflateTemplate finds the view for a key from 0 to 19.
         */
        private var templateView: View? = null

        /**
         * Keeps the last canvas locked by refreshTask; drawFrame draws on the canvas passed to it,
         * not on this field.
         */
        private var canvas: Canvas? = null
        /**
         * Bound to the main looper, so refreshTask and drawFrame run on the same thread as the
         * Dispatchers.Main coroutines that set templateView and settings, and never touch the view
         * at the same time as they do.
         */
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Starts true so the post from onCreate keeps repeating before any visibility callback
         * arrives; onVisibilityChanged, onSurfaceDestroyed and onDestroy change it, and
         * refreshTask reposts only while it is true.
         */
        private var visible = true
        /**
         * Draws a frame on the surface and, while the wallpaper is visible, posts itself again a
         * second later so the face follows the clock. It is posted from onCreate and whenever the
         * wallpaper turns visible, and removed when it is hidden, when the surface is lost and on
         * destroy.
         */
        private val refreshTask: Runnable = Runnable {
            // lockCanvas returns null when the surface is not ready; then nothing is drawn, but
            // the repost below still keeps the loop alive.
            surfaceHolder.lockCanvas()?.let {
                canvas = it
                drawFrame(it)
                // drawFrame catches its own drawing errors, so a frame that fails to draw still
                // reaches the post that hands the canvas back.
                surfaceHolder.unlockCanvasAndPost(it)
            }
            if (visible) handler.postDelayed(refreshTask, 1000L)
        }
        /**
         * String form of the key, set by inflateTemplate before it picks templateView and read by
         * drawFrame. It is empty until then, and drawFrame parses it only once templateView is
         * set, which happens only after inflateTemplate has parsed the same string. The settings
         * coroutine in onCreate uses its own local of the same name.
         */
        private var templateKey: String=""

        /**
         * Setup order: a main coroutine starts the weather load and inflates the view, a second
         * one observes settings, tts and the gesture detector are replaced, the screen receiver is
         * registered, and the first frame is posted. The Main coroutines and the frame share the
         * main looper, so inflation is queued ahead of the first frame.
         */
        override fun onCreate(holders: SurfaceHolder?) {
            super.onCreate(holders)
            templateJob = CoroutineScope(Dispatchers.Main).launch {
                try {
                    try {

                         // launch returns at once, so the surrounding try covers only starting the
                         // job; errors inside loadWeatherCoroutine arise in the IO coroutine, not
                         // here.
                         weatherJob = CoroutineScope(Dispatchers.IO).launch {
                        loadWeatherCoroutine(this@ClockKLiveWallpaperService, this@ClockWallpaperEngine)
                             }

                    }catch (e:Exception){

                    }

                    // Runs right after the weather load starts, without waiting for it; drawFrame
                    // pushes the weather later, whenever it has arrived.
                    inflateTemplate()
                } catch (e: Exception) {

                }
            }

            // Push every applied setting change to the visible template
            settingsJob = CoroutineScope(Dispatchers.Main).launch {
                try {
                    // The key is read once when this coroutine starts, so the flow stays bound to
                    // it; if the key later changes, this engine still observes the setting stored
                    // under the old key, for example "5".
                    val templateKey =
                        settingRepository.temperature.value.toString()
                    // Collection lasts until the flow ends or settingsJob is cancelled in
                    // onDestroy.
                    settingRepository.observeSetting(templateKey).collect {
                        if (it != null) {
                            // Entries whose isapply is false are skipped; an applied one replaces
                            // the service-wide settings even when no view has been found yet.
                            if (it.isapply) {
                                settings = it
                                templateView?.let { view ->
                                    try {
                                        // Each key must be cast to the class of the view that
                                        // inflateTemplate picked for the same key, and drawFrame
                                        // repeats this mapping. Keys 8, 9, 13 and 14 share
                                        // FirstNewTemplateLive, 11 and 12 share
                                        // FourthNewTemplateLive, and 15 and 16 share
                                        // EightNewTemplateLive. A mismatched cast throws
                                        // ClassCastException, caught below, so the entry never
                                        // reaches the view, and keys outside 0 to 19 match no
                                        // branch.
                                        if (templateKey.isNotEmpty()) {
                                            if (Integer.parseInt(templateKey) == 1) {
                                                val updatedTemplate = templateView as FirstDigitalCydaVio
                                                updatedTemplate.setObject(it!!)
                                            } else if (Integer.parseInt(templateKey) == 0) {
                                                Log.e(TAG, "onCreate: 44545  "+templateKey )
                                                val updatedTemplate = templateView as FirstNewTemplateLiveOnly
                                                updatedTemplate.setObject(it!!)
                                            } else if (Integer.parseInt(templateKey) == 2) {
                                                val updatedTemplate = templateView as ThirdDigitalCydaVio
                                                updatedTemplate.setObject(it!!)
                                            }else if (Integer.parseInt(templateKey) == 3) {
                                                val updatedTemplate = templateView as FourthDigitalCydaVio
                                                updatedTemplate.setObject(it!!)
                                            }
                                            else if (Integer.parseInt(templateKey) == 4) {
                                                val updatedTemplate = templateView as FirstAnalogNightWatchView
                                                updatedTemplate.setObject(it!!)
                                            }
                                            else if (Integer.parseInt(templateKey) == 5) {
                                                val updatedTemplate = templateView as SecondAnalogNightWatchView
                                                updatedTemplate.setObject(it!!)
                                            } else if (Integer.parseInt(templateKey) == 6) {
                                                val updatedTemplate = templateView as ThreeAnalogWatchViewNightmVew
                                                updatedTemplate.setObject(it!!)
                                            }else if (Integer.parseInt(templateKey) == 7) {
                                                val updatedTemplate = templateView as FourthAnalogWatchView
                                                updatedTemplate.setObject(it!!)
                                            }else if (Integer.parseInt(templateKey) == 8) {
                                                val updatedTemplate = templateView as FirstNewTemplateLive
                                                updatedTemplate.setObject(it!!)
                                            }else if (Integer.parseInt(templateKey) == 9) {
                                                val updatedTemplate = templateView as FirstNewTemplateLive
                                                updatedTemplate.setObject(it!!)
                                            }else if (Integer.parseInt(templateKey) == 10) {
                                                val updatedTemplate = templateView as SecondDigitalCydaVio
                                                updatedTemplate.setObject(it!!)
                                            }else if (Integer.parseInt(templateKey) == 11) {
                                                val updatedTemplate = templateView as FourthNewTemplateLive
                                                updatedTemplate.setObject(it!!)
                                            } else if (Integer.parseInt(templateKey) == 12) {
                                                val updatedTemplate = templateView as FourthNewTemplateLive
                                                updatedTemplate.setObject(it!!)
                                            }else if (Integer.parseInt(templateKey) == 13) {
                                                val updatedTemplate = templateView as FirstNewTemplateLive
                                                updatedTemplate.setObject(it!!)
                                            } else if (Integer.parseInt(templateKey) == 14) {
                                                val updatedTemplate = templateView as FirstNewTemplateLive
                                                updatedTemplate.setObject(it!!)
                                            } else if (Integer.parseInt(templateKey) == 15) {
                                                val updatedTemplate = templateView as EightNewTemplateLive
                                                updatedTemplate.setObject(it!!)
                                            } else if (Integer.parseInt(templateKey) == 16) {
                                                val updatedTemplate = templateView as EightNewTemplateLive
                                                updatedTemplate.setObject(it!!)
                                            }else if (Integer.parseInt(templateKey) == 17) {
                                                val updatedTemplate = templateView as TenthNewTemplateLive
                                                updatedTemplate.setObject(it!!)
                                            } else if (Integer.parseInt(templateKey) == 18) {
                                                val updatedTemplate = templateView as ElevenNewTemplateLive
                                                updatedTemplate.setObject(it!!)
                                            } else if (Integer.parseInt(templateKey) == 19) {
                                                val updatedTemplate = templateView as GenericNewTemplateLive
                                                updatedTemplate.setObject(it!!)
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {

                }
            }

            // Any tts left by an earlier engine is shut down before the replacement is made, so
            // the service holds one at a time; TtsInitListener receives the service rather than
            // this engine.
            try {
                tts?.shutdown()
                tts = TextToSpeech(context, TtsInitListener(this@ClockKLiveWallpaperService))
                // Created with the service as context and replacing any earlier engine's detector;
                // only double taps change behaviour, while single taps fall through to the
                // default.
                gestureDetector = GestureDetector(this@ClockKLiveWallpaperService, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        return super.onSingleTapConfirmed(e)
                    }

                    // The tap is consumed by returning true whether or not anything is spoken. A
                    // null taklingclockActual makes the non-null assertion throw, and the catch
                    // turns that into silence.
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        try {
                            if (settings?.taklingclockActual!!){
                                Log.e(TAG, "onTouchEvent: 434334   899878797878  899 ")
                                speakTime()
                            }

                        }catch (e:Exception){

                        }

                        return true
                    }
                })
            }catch (e:Exception){

            }


            // Each engine registers the same screenReceiver for screen on, screen off and user
            // present; this runs in an IO coroutine, so it may finish after the first frame is
            // posted.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val filter = IntentFilter().apply {
                        addAction(Intent.ACTION_SCREEN_ON)
                        addAction(Intent.ACTION_SCREEN_OFF)
                        addAction(Intent.ACTION_USER_PRESENT)
                    }
                    registerReceiver(screenReceiver, filter)
                }catch (e:Exception){

                }
            }
            try {
                // The first frame; because visible starts true, this also starts the one-second
                // redraw loop.
                handler .post(refreshTask)
            }catch (e:Exception){

            }
        }


        /**
         * hourformat must equal "12 Hours" exactly for the 12-hour form, and any other value gives
         * the 24-hour form. At 14:05 the 12-hour pattern gives "02:05" plus the locale's PM
         * marker, and the 24-hour pattern gives "14:05". QUEUE_FLUSH drops anything still being
         * spoken, and a null tts speaks nothing.
         */
        private fun speakTime() {
            try {
                Log.e(TAG, "onTouchEvent: 434334   899878797878 3223324")
                if (settings.hourformat=="12 Hours"){
                    val timeText = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                    tts?.speak(timeText, TextToSpeech.QUEUE_FLUSH, null, null)
                }else{
                    val timeText = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                    tts?.speak(timeText, TextToSpeech.QUEUE_FLUSH, null, null)
                }

            }catch (e:Exception){

            }
        }

        /**
         * Each frame runs three steps: restart the weather load if needed, push the current
         * weather into the view, then size and draw the view onto the canvas. The last two share
         * one try, so an exception while pushing weather also skips that frame's drawing.
         */
        private  fun drawFrame(canvas: Canvas){
            // Reload the weather when online and nothing has been loaded yet
            if (this@ClockKLiveWallpaperService.isNetworkConnected()) {
                if (weather?.main == null) {
                    try {
                        weatherJob = CoroutineScope(Dispatchers.IO).launch {
                            loadWeatherCoroutine(this@ClockKLiveWallpaperService, this@ClockWallpaperEngine)
                        }
                    } catch (e: Exception) {

                    }
                }
            }
            try {
                // Weather is pushed on every frame even when it has not changed, and only once
                // both weather and a template view exist.
                weather?.let { weathers ->
                    templateView?.let {
                        if (Integer.parseInt(templateKey)==0){
                            val updatedTemplate = it as FirstNewTemplateLiveOnly
                            updatedTemplate.setWeathers(weathers)

                        }else
                            if (Integer.parseInt(templateKey)==1){
                                val updatedTemplate = it as FirstDigitalCydaVio
                                updatedTemplate.setWeathers(weathers)

                            }else if(Integer.parseInt(templateKey)==2){
                                val updatedTemplate = it as ThirdDigitalCydaVio
                                updatedTemplate.setWeathers(weathers)

                            } else if(Integer.parseInt(templateKey)==3){
                                val updatedTemplate = it as FourthDigitalCydaVio
                                updatedTemplate.setWeathers(weathers)

                            }
                            else if(Integer.parseInt(templateKey)==4){
                                val updatedTemplate = it as FirstAnalogNightWatchView
                                updatedTemplate.setWeathers(weathers)

                            }
                            else if(Integer.parseInt(templateKey)==5){
                                val updatedTemplate = it as SecondAnalogNightWatchView
                                updatedTemplate.setWeathers(weathers)

                            } else if(Integer.parseInt(templateKey)==6){
                                val updatedTemplate = it as ThreeAnalogWatchViewNightmVew
                                updatedTemplate.setWeathers(weathers)

                            }else if(Integer.parseInt(templateKey)==7){
                                val updatedTemplate = it as FourthAnalogWatchView
                                updatedTemplate.setWeathers(weathers)

                            }
                            else if(Integer.parseInt(templateKey)==8){
                                val updatedTemplate = it as FirstNewTemplateLive
                                updatedTemplate.setWeathers(weathers)

                            }
                            else if(Integer.parseInt(templateKey)==9){
                                val updatedTemplate = it as FirstNewTemplateLive
                                updatedTemplate.setWeathers(weathers)

                            }
                            else if(Integer.parseInt(templateKey)==10){
                                val updatedTemplate = it as SecondDigitalCydaVio
                                updatedTemplate.setWeathers(weathers)

                            }
                            else if(Integer.parseInt(templateKey)==11){
                                val updatedTemplate = it as FourthNewTemplateLive
                                updatedTemplate.setWeathers(weathers)

                            }
                            else if(Integer.parseInt(templateKey)==12){
                                val updatedTemplate = it as FourthNewTemplateLive
                                updatedTemplate.setWeathers(weathers)

                            }
                            else if(Integer.parseInt(templateKey)==13){
                                val updatedTemplate = it as FirstNewTemplateLive
                                updatedTemplate.setWeathers(weathers)

                            }
                            else if(Integer.parseInt(templateKey)==14){
                                val updatedTemplate = it as FirstNewTemplateLive
                                updatedTemplate.setWeathers(weathers)

                            }
                            else if(Integer.parseInt(templateKey)==15){
                                val updatedTemplate = it as EightNewTemplateLive
                                updatedTemplate.setWeathers(weathers)

                            }
                            else if(Integer.parseInt(templateKey)==16){
                                val updatedTemplate = it as EightNewTemplateLive
                                updatedTemplate.setWeathers(weathers)

                            }
                            else if(Integer.parseInt(templateKey)==17){
                                val updatedTemplate = it as TenthNewTemplateLive
                                updatedTemplate.setWeathers(weathers)

                            }
                            else if(Integer.parseInt(templateKey)==18){
                                val updatedTemplate =it as ElevenNewTemplateLive
                                updatedTemplate.setWeathers(weathers)

                            }
                            else if(Integer.parseInt(templateKey)==19){
                                val updatedTemplate = it as GenericNewTemplateLive
                                updatedTemplate.setWeathers(weathers)

                            }

                    }

                }
                canvas?.let {
                    it.save()
                    // The unattached view has no size of its own, so it is measured with EXACTLY
                    // specs and laid out to fill the canvas; a 1080 by 2340 canvas gives it bounds
                    // from 0,0 to 1080,2340.
                    templateView?.measure(
                        View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(it.height, View.MeasureSpec.EXACTLY)
                    )
                    templateView?.layout(0, 0, it.width, it.height)
                    templateView?.draw(it)
                    it.restore()
                }

            } catch (e: Exception){

            }
        }


        /**
         * Inflates fragment_preview_wallpaper without a parent and keeps only the child whose id
         * matches the key; for example, key 4 picks firstanalogNightView. The SDK 29 branch and
         * the older branch do the same lookup and differ only in logging, so a new key must be
         * added to both. An out-of-range key leaves templateView unchanged, which is null on the
         * first call. A null key makes the non-null assertion throw, and the catch leaves
         * templateView unset.
         */
        @SuppressLint("MissingInflatedId")
        private fun inflateTemplate() {
            if (Build.VERSION.SDK_INT>=29){

                try {

                    val inflater = LayoutInflater.from(context)
                    val xml: View =
                        inflater.inflate(R.layout.fragment_preview_wallpaper, null, false)
                    // templateKey is stored before the lookup, so drawFrame later parses exactly
                    // the string used here.
                    templateKey = settingRepository.temperature?.value?.toString()!!
                    if (templateKey.isNotEmpty()) {
                        if (Integer.parseInt(templateKey)==0){
                            templateView = xml.findViewById(R.id.thirdNewTemplatelive)
                        }else if (Integer.parseInt(templateKey)==1){
                            templateView = xml.findViewById(R.id.firstTemplate)
                        }else if (Integer.parseInt(templateKey)==2){
                            templateView = xml.findViewById(R.id.thirdTemplate)
                        }else if (Integer.parseInt(templateKey)==3){
                            templateView = xml.findViewById(R.id.fourthTemplate)
                        }
                        else if (Integer.parseInt(templateKey)==4){
                            templateView = xml.findViewById(R.id.firstanalogNightView)
                        }
                        else if (Integer.parseInt(templateKey)==5){
                            templateView = xml.findViewById(R.id.secondAnalogTemplate)
                        }  else if (Integer.parseInt(templateKey)==6){
                            templateView = xml.findViewById(R.id.threeAnalogCydavio)
                        }
                        else if (Integer.parseInt(templateKey)==7){
                            templateView = xml.findViewById(R.id.fourthAnalogTemplate)
                        }
                        else if (Integer.parseInt(templateKey)==8){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.firstNewTemplatelive)
                        }
                        else if (Integer.parseInt(templateKey)==9){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.secondNewTemplatelive)
                        } else if (Integer.parseInt(templateKey)==10){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView= xml.findViewById(R.id.secondtemplate)
                        }else if (Integer.parseInt(templateKey)==11){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.fourthNewTemplatelive)
                        }
                        else if (Integer.parseInt(templateKey)==12){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView=  xml.findViewById(R.id.fifthNewTemplatelive)
                        } else if (Integer.parseInt(templateKey)==13){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView =xml.findViewById(R.id.sixthNewTemplatelive)
                        }
                        else if (Integer.parseInt(templateKey)==14){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.seventhNewTemplatelive)
                        }
                        else if (Integer.parseInt(templateKey)==15){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.eightNewTemplatelive)
                        }
                        else if (Integer.parseInt(templateKey)==16){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.nineNewTemplatelive)
                        } else if (Integer.parseInt(templateKey)==17){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.tenthNewTemplatelive)
                        } else if (Integer.parseInt(templateKey)==18){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.elevenNewTemplatelive)
                        } else if (Integer.parseInt(templateKey)==19){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.twelveNewTemplatelive)
                        }
                    }
                } catch (e: Exception) {

                }
            }else{
                try {



                    val inflater = LayoutInflater.from(context)
                    val xml: View =
                        inflater.inflate(R.layout.fragment_preview_wallpaper, null, false)
                    templateKey = settingRepository.temperature?.value?.toString()!!
                    if (templateKey.isNotEmpty()) {
                        if (Integer.parseInt(templateKey)==0){
                            templateView = xml.findViewById(R.id.thirdNewTemplatelive)
                        }else if (Integer.parseInt(templateKey)==1){
                            templateView = xml.findViewById(R.id.firstTemplate)
                        }else if (Integer.parseInt(templateKey)==2){
                            templateView = xml.findViewById(R.id.thirdTemplate)
                        }else if (Integer.parseInt(templateKey)==3){
                            templateView = xml.findViewById(R.id.fourthTemplate)
                        }
                        else if (Integer.parseInt(templateKey)==4){
                            templateView = xml.findViewById(R.id.firstanalogNightView)
                        }
                        else if (Integer.parseInt(templateKey)==5){
                            templateView = xml.findViewById(R.id.secondAnalogTemplate)
                        }  else if (Integer.parseInt(templateKey)==6){
                            templateView = xml.findViewById(R.id.threeAnalogCydavio)
                        }
                        else if (Integer.parseInt(templateKey)==7){
                            templateView = xml.findViewById(R.id.fourthAnalogTemplate)
                        }
                        else if (Integer.parseInt(templateKey)==8){
                            templateView = xml.findViewById(R.id.firstNewTemplatelive)
                        }
                        else if (Integer.parseInt(templateKey)==9){

                            templateView = xml.findViewById(R.id.secondNewTemplatelive)
                        } else if (Integer.parseInt(templateKey)==10){

                            templateView= xml.findViewById(R.id.secondtemplate)
                        }
                        else if (Integer.parseInt(templateKey)==11){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.fourthNewTemplatelive)
                        }
                        else if (Integer.parseInt(templateKey)==12){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView=  xml.findViewById(R.id.fifthNewTemplatelive)
                        } else if (Integer.parseInt(templateKey)==13){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView =xml.findViewById(R.id.sixthNewTemplatelive)
                        }
                        else if (Integer.parseInt(templateKey)==14){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.seventhNewTemplatelive)
                        }
                        else if (Integer.parseInt(templateKey)==15){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.eightNewTemplatelive)
                        }
                        else if (Integer.parseInt(templateKey)==16){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.nineNewTemplatelive)
                        } else if (Integer.parseInt(templateKey)==17){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.tenthNewTemplatelive)
                        } else if (Integer.parseInt(templateKey)==18){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.elevenNewTemplatelive)
                        } else if (Integer.parseInt(templateKey)==19){
                            Log.i(TAG, "initVars: 35353 56656556 " + templateKey )
                            templateView = xml.findViewById(R.id.twelveNewTemplatelive)
                        }
                    }
                } catch (e: Exception) {

                }
            }
        }


        /**
         * Stops this engine's work: the three jobs are cancelled and pending frames are removed,
         * with visible set false first so no further repost is scheduled. The shared tts and
         * screenReceiver are left to the service's onDestroy.
         */
        override fun onDestroy() {
            Log.e(TAG, "onDestroy: 344" )
            try {
                weatherJob?.cancel()
                settingsJob?.cancel()
                templateJob?.cancel()
                visible= false
                handler.removeCallbacks(refreshTask)
            }catch (e:Exception){

            }

            super.onDestroy()


        }

        /**
         * Only forwards to the base engine; no redraw is forced here, since drawFrame takes its
         * size from each new canvas.
         */
        override fun onSurfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
            try {
                super.onSurfaceChanged(holder, format, width, height)
            }catch (e:Exception){

            }
        }

        /**
         * Only forwards to the base engine; drawing is driven by refreshTask, not by this
         * callback.
         */
        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            try {
                super.onSurfaceCreated(holder)
            } catch (e: Exception) {

            }
        }

        /**
         * Once the surface is gone the loop stops, and it restarts only through
         * onVisibilityChanged(true), since onCreate posts the first frame just once.
         */
        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            try {

                super.onSurfaceDestroyed(holder)
                Log.e(TAG, "onSurfaceDestroyed: 43434343   " )

                visible = false;
                handler.removeCallbacks(refreshTask)
            } catch (e: Exception) {

            }
        }

        /**
         * The base engine sees every event first and the gesture detector then gets it; a null
         * event makes the non-null assertion throw, which is caught.
         */
        override fun onTouchEvent(event: MotionEvent?) {
            super.onTouchEvent(event)
            try {
                gestureDetector?.onTouchEvent(event!!)
            }catch (e:Exception){

            }

        }

        /**
         * Showing posts a frame that then repeats itself each second; hiding removes every pending
         * run, so nothing is drawn while unseen.
         */
        override fun onVisibilityChanged(visibles: Boolean) {
            try {
                visible = visibles
            } catch (e: Exception) {

                return
            }
            try {
                if (visible) {
                    handler.post(refreshTask)
                } else {
                    Log.e(TAG, "onVisibilityChanged: 34343434  "+visible )

                    handler.removeCallbacks(refreshTask)
                }
            } catch (e: Exception) {

            }
        }
    }



     /**
      * A WorkManager worker nested without inner, so it holds no reference to the service; doWork
      * only logs and reports success.
      */
     class SensorWorker(appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {


        override fun doWork(): Result {
            Log.e(TAG, "doWork: Work Manager working fine")
            return Result.success()
        }



        /**
         * Adds nothing beyond the base behaviour when the work is stopped.
         */
        override fun onStopped() {
            super.onStopped()

        }
    }
}
