package com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation

import android.os.Bundle
import android.view.LayoutInflater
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
            // Each face's layout gives it its style's attributes (which parts it draws, sizes, places).
            val layout = when (screen.settings?.selectedTem) {
                0 -> R.layout.overlay_first_digital_face
                1 -> R.layout.overlay_second_digital_face
                2 -> R.layout.overlay_third_digital_face
                3 -> R.layout.overlay_fourth_digital_face
                else -> return
            }
            val root = screen.findViewById<ViewGroup>(R.id.overlay_root) ?: return
            val face = LayoutInflater.from(screen).inflate(layout, root, false)
            screen.currentView?.let { root.removeView(it) }
            root.addView(face)
            screen.currentView = face
        }
    }
}
