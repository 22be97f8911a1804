package com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.callbacks.ScreenActionHandler
import app.clockwidget.coroutines.ScreenEntryPoint
import app.settings.ui.SettingViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThirdDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope

/**
 * The night clock that ScreenStateReceiver opens over the lock screen when the screen turns off
 * and the user allowed drawing over other apps. A tap closes it.
 */
class OverlayCydaVioScreen : AppCompatActivity(), GeneratedComponentManager<Any> {
    /** The activity component: the faces are injected views and take theirs from it. */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /** Its repository's stored settings pick the face (ScreenActionHandler). */
    val settingsViewModel: SettingViewModel by viewModels()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** The settings the face is drawn with (ScreenActionHandler sets them). */
    var settings: SettingHelper? = null

    /** The night clock face now shown, null until a template is selected. */
    var currentView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as ScreenEntryPoint).injectOverlayCydaVioScreen(this)
        super.onCreate(savedInstanceState)
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.overlay_cyda_vio_screen)
        findViewById<android.view.View>(R.id.overlay_root)?.setOnClickListener { finish() }
        // The stored settings of the chosen template pick and show its face.
        settingsViewModel.repository.settingState.observe(this) { ScreenActionHandler(this, 8)(it) }
    }

    /**
     * Shows the digital night clock face of settings.selectedTem (0 to 3) in place of the one
     * shown before; any other template, or no settings, leaves the screen as it is.
     */
    class TemplateSelectionCoroutine(
        private val screen: OverlayCydaVioScreen,
        @Suppress("UNUSED_PARAMETER") completion: Any?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val face: View = when (screen.settings?.selectedTem) {
                0 -> FirstDigitalNightClockm(screen, null)
                1 -> SecondDigitalNightClockm(screen, null)
                2 -> ThirdDigitalNightClockm(screen, null)
                3 -> FourthDigitalNightClockm(screen, null)
                else -> return
            }
            val root = screen.findViewById<ViewGroup>(R.id.overlay_root) ?: return
            screen.currentView?.let { root.removeView(it) }
            root.addView(face)
            screen.currentView = face
        }
    }
}
