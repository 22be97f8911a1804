/*
 * Runs one of three home-screen actions chosen by the mode fixed at construction, and can be
 * passed wherever a (Any?) -> Unit callback is expected. Mode 0 starts the spotlight coroutine in
 * the fragment's lifecycle scope. Mode 1 starts the dialog coroutine on the main dispatcher. Every
 * other mode closes the activity together with its affinity group.
 */
package app.newhome.callbacks

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.ShowDialogCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionHandler(
    private val mode: Int,
    private val fragment: NewHomeFragment
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 requires p1 to be a non-null Boolean. Any other value makes this cast
                // throw before the coroutine starts.
                val boolValue = p1 as Boolean
                NewHomeFragment.DEFAULT_STATE
                Log.e("ActivityName", "onViewCreated: 43334  clicked ")
                fragment.lifecycleScope.launch { ShowSpotlightCoroutine(fragment).invokeSuspend() }
            }
            1 -> {
                NewHomeFragment.DEFAULT_STATE
                try {
                    // The try covers only the launch call. An exception thrown inside the
                    // coroutine body is not caught here.
                    fragment.lifecycleScope.launch(Dispatchers.Main) { ShowDialogCoroutine(fragment).invokeSuspend() }
                } catch (e: Exception) {
                }
                return Unit
            }
            else -> {
                fragment.requireActivity().finishAffinity()
            }
        }
        return Unit
    }
}
