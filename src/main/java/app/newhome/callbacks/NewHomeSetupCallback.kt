/*
 * Sets up or tears down NewHomeFragment, chosen by mode. Mode 0 receives the host Activity. It
 * colours the status bar and routes once to the alarm-received screen when the intent carries
 * "alarmReceived"="yes". It then wires the view pager, the content and the shared boolCallbackK
 * and boolCallbackD hooks. Any other mode closes the spotlight tutorial.
 */
package app.newhome.callbacks

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.ActionCallback
import app.callbacks.ImageTapListener
import app.extensions.boolCallbackD
import app.extensions.boolCallbackK
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment

class NewHomeSetupCallback(val mode: Int, private val fragment: NewHomeFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        with(fragment) {
            when (mode) {
                0 -> {
                    val context = p1 as Activity
                    with(context) {
                        window.setStatusBarColor(fragment.resources.getColor(R.color.statusbar_color))
                        if (context.intent.hasExtra("alarmReceived")) {
                            var check = intent.getStringExtra("alarmReceived");
                            Log.i("TAG", "onViewBindingCreated: 34453443443 $check  ");
                            if (check == "yes") {
                                // Rewriting the extra to "no" before navigating stops a later
                                // setup run with the same intent from navigating again.
                                context.intent?.putExtra("alarmReceived", "no");

                                // Navigation does not end this block, so the pager and content
                                // setup below still run after navigate returns.
                                findNavController().navigate(R.id.action_newHome_to_alarmRecievedFragment)
                            }
                        }
                        // viewPager is assigned before the pager and content are set up.
                        // The pager setup is skipped when no activity is attached.
                        viewPager = binding.viewPager
                        settingViewModel.repository.lastAction = "no"
                        fragment.runIfActivityAvailable(NewHomeViewListener(1, fragment))
                        setupContent()
                        // These top-level hooks are overwritten on each mode-0 run, so they point
                        // to the fragment and activity of the latest setup.
                        boolCallbackK = ImageTapListener(
                            fragment,
                            3
                        )
                        boolCallbackD = ActionCallback(
                            1,
                            fragment,
                            context
                        )

                    }
                }

                else -> {
                    // Any argument other than a View throws ClassCastException here, before the
                    // spotlight is touched.
                    p1 as View
                    // The spotlight is marked closed and the theme icon hidden before
                    // cancelHandle?.finish() runs.
                    homeFragment?.onSpotlightClosed()
                    homeFragment?.setThemeIconVisible(false)
                    cancelHandle?.finish()
                }
            }

        }
    }
}
