/*
 * Starts the home spotlight tutorial and holds its listeners. invokeSuspend moves the pager to
 * page 0, waits one second, then runs SpotlightTutorialHandler mode 2 if an activity is still
 * attached. The nested listeners show the theme icon while the home target runs. They also track
 * overlay visibility across the whole spotlight, storing "seentutorial"="done" when it ends.
 */
package app.newhome.callbacks

import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.delay

class ShowSpotlightCoroutine(private val fragment: NewHomeFragment) {
    suspend fun invokeSuspend() {
        fragment.viewPager?.setCurrentItem(0)
        // delay suspends without blocking the thread. If the calling scope is cancelled during the
        // wait, the tutorial never starts.
        delay(1000)
        fragment.runIfActivityAvailable(SpotlightTutorialHandler(2, fragment))

    }
    class HomeSpotlightListener(private val fragment: NewHomeFragment) :
        com.takusemba.spotlight.OnTargetListener {
        override fun onStarted() {
            fragment.homeFragment?.setThemeIconVisible(true)
        }

        override fun onEnded() {

        }
    }

    class TutorialSeenListener(private val fragment: NewHomeFragment) :
        com.takusemba.spotlight.OnSpotlightListener {
        override fun onStarted() {
            fragment.isOverlayVisible = true
        }

        /**
         * requireContext below throws IllegalStateException if the fragment is detached when the
         * spotlight ends.
         */
        override fun onEnded() {
            fragment.isOverlayVisible = false
            fragment.homeFragment?.setThemeIconVisible(false)
            SharedHelper.putString(
                fragment.requireContext(),
                "seentutorial",
                "done"
            )
        }
    }
    class NoOpSpotlightListenerB : com.takusemba.spotlight.OnTargetListener {
        override fun onStarted() {
        }

        override fun onEnded() {
        }
    }
    class NoOpSpotlightListenerC : com.takusemba.spotlight.OnTargetListener {
        override fun onStarted() {
        }

        override fun onEnded() {
        }
    }
    class NoOpSpotlightListenerD : com.takusemba.spotlight.OnTargetListener {
        override fun onStarted() {
        }

        override fun onEnded() {
        }
    }
}
