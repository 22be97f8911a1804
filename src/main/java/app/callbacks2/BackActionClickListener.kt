/*
 * Handles a back-button click for one of two screens, picked by kind. Kind 0 treats the fragment
 * as a LanguageFragment, logs an event, and passes its selected language code to a
 * FragmentActionLambda through runIfActivityAvailable. Any other kind treats it as a
 * NewHomeFragment and starts ExitFinishCoroutine in that fragment's lifecycle scope.
 */
package app.callbacks2

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.callbacks.FragmentActionLambda
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.LanguageFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.ExitFinishCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import kotlinx.coroutines.launch

/**
 * The fragment's real type must match kind, or the cast in the chosen branch throws
 * ClassCastException.
 */
class BackActionClickListener (private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(it: View) {
        when (kind) {
            0 -> {
                val fragment = fragment as LanguageFragment
                fragment.settingsViewModel.logEvent("Language selection btn", "Language selection btn")
                Log.e("TAG", "goback: 45454554 onViewCreated:  ")
                // Kind 1 of FragmentActionLambda gets the same arguments that LanguageBackCallback
                // passes, so a click and a system back press take the same path.
                fragment.runIfActivityAvailable(FragmentActionLambda(1, fragment.selectedLanguage.code, fragment))
            }

            else -> {
                val fragment = fragment as NewHomeFragment
                Log.e("ActivityName", "handleOnBackPressed: 5543 12 ")
                // If launching the exit coroutine throws, any exit dialog already shown is
                // dismissed instead.
                try {
                    // launch returns at once. The ExitFinishCoroutine body runs inside the
                    // coroutine, so only errors raised while launching reach the catch below.
                    fragment.lifecycleScope.launch { ExitFinishCoroutine(fragment).invokeSuspend(this) }
                } catch (_: Exception) {
                    Log.e("ActivityName", "handleOnBackPressed: 5543 13 ")
                    // exitDialog may be null, and the safe call then skips the dismiss.
                    fragment.exitDialog?.dismiss()
                }
            }
        }
    }
}
