/*
 * Performs one of four actions on a NewHomeFragment when called with a value, with the action
 * fixed by the kind given at construction. Kind 0 reads the value as a Boolean and, when it is
 * true, starts SelectionEventCoroutine in the fragment's lifecycle scope. Kind 1 advances the
 * spotlight and slides overlayTwo in. Kind 2 moves the pager to page 2, and every other kind
 * navigates to the time home destination.
 */
package app.newhome.callbacks

import android.util.Log
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.SelectionEventCoroutine
import kotlinx.coroutines.launch

class NewHomeActionListener(val kind: Int, val homeFragment: NewHomeFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> with(homeFragment) {
                // A null or non-Boolean value makes this cast throw, so kind 0 must only be
                // invoked with a Boolean.
                val isM4DialogVisible = value as Boolean
                val TAG: String = "ActivityName"
                Log.e(TAG, "initobserver:5676656  $isM4DialogVisible")
                // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled when
                // that lifecycle is destroyed.
                if (isM4DialogVisible) lifecycleScope
                    .launch { SelectionEventCoroutine(this@with).invokeSuspend() }
            }

            1 -> with(homeFragment) {
                // Advance the spotlight to its next target
                cancelHandle?.let { it.show(it.currentIndex + 1) }
                runIfActivityAvailable(HomeAnimationHandler(2, this))

                // This throws if overlayTwo is null.
                overlayTwo!!.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_rightspotlight))

            }

            2 -> with(homeFragment) {
                // Index 2 is the TimeHomeFragment page in the list that NewHomeViewListener kind 1
                // builds. Nothing happens if viewPager is null.
                viewPager?.setCurrentItem(2)

            }

            else -> homeFragment.findNavController().navigate(R.id.timeHomeFragment)
        }
    }


}
