/*
 * Runs one of several NewHomeFragment setup steps, chosen by the kind given at construction and
 * called with a value. Kind 0 prepares the screen from the host Activity: it shows and colours the
 * status bar, redirects once to the alarm-received screen, binds viewPager, builds the pager
 * through kind 1 unless a pending-changes flag is set, and installs the global boolCallbackD and
 * boolCallbackK. Kind 1 builds the four pages, links the tab bar to the pager and gives each tab a
 * custom view styled by its selection. Kind 2 advances the spotlight and slides overlayThree in.
 * Every other kind drops the "yesClickStopWatch" extra from the activity's intent. Kind 1
 * dereferences viewPager with !!, so kind 0 must bind it first.
 */
package app.newhome.callbacks

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.callbacks2.MultiDispatchCallback
import app.extensions.boolCallbackD
import app.extensions.boolCallbackK
import app.callbacks.ImageTapListener
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class NewHomeViewListener(val kind: Int, val homeFragment: NewHomeFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> with(homeFragment) {
                // The value must be an Activity, or this cast throws.
                val it = value as Activity
                // The fullscreen flag is cleared so the status bar shows before it is given its
                // colour.
                it.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                it.window.setStatusBarColor(resources.getColor(R.color.statusbar_color))

                val TAG: String = "ActivityName"
                Log.e(TAG, "onViewCreated: 45455454  ")
                if (it.intent.hasExtra("alarmReceived")) {
                    var receivedPush =
                        it.intent.getStringExtra("alarmReceived")
                    Log.i(
                        "TAG",
                        "onViewBindingCreated: 34453443443 $receivedPush  "
                    )
                    // Only the exact value "yes" redirects. Missing extras or other values leave
                    // the user on the home screen.
                    if (receivedPush == "yes") {
                        // The extra is rewritten to "no" on the activity's own intent before
                        // navigating, so a later pass over the same intent, such as a recreated
                        // view, does not redirect again.
                        it.intent?.putExtra("alarmReceived", "no")
                        findNavController().navigate(R.id.action_newHome_to_alarmRecievedFragment)
                    }
                }

                // This is bound before kind 1 is requested below, because kind 1 sets the adapter
                // through viewPager!!.
                viewPager = binding.viewPager

                settingViewModel.repository.lastAction = "no"
                // hasChanges works as a one-shot skip. When it is true, the pager is not built on
                // this pass and the flag is cleared, so the next pass builds it.
                if (!settingViewModel.repository.hasChanges)
                    runIfActivityAvailable(NewHomeViewListener(1, this))
                else settingViewModel.repository.hasChanges = false
                setupContent()
                // Each pass replaces the global callback with one tied to this fragment and
                // activity.
                boolCallbackD = MultiDispatchCallback(this, it)
                // Settings' "How to use" shows the tutorial through it, as after the other setup.
                boolCallbackK = ImageTapListener(this, 3)

            }

            1 -> with(homeFragment) {
                // A throw anywhere in this block skips the rest of it silently. The listener and
                // custom tab views below still run.
                try {
                    // The list order fixes the page indexes: 0 HomeFragment, 1 CydaVioFragment, 2
                    // TimeHomeFragment, 3 AppSettingFragment. The back callback relies on page 0
                    // and the action listener on page 2. Inside with, homeFragment here resolves
                    // to the fragment's own property, not to this listener's val, so the first
                    // page instance is stored there.
                    val fragmentsArray = arrayListOf<Fragment>(
                        HomeFragment().also { homeFragment = it },
                        CydaVioFragment(),
                        TimeHomeFragment(),
                        AppSettingFragment()
                    )
                    pagerAdapter = HomePagerAdapter(
                        childFragmentManager,
                        lifecycle,
                        fragmentsArray
                    )
                    viewPager!!.adapter = pagerAdapter
                    // One page on each side of the current page is kept alive off screen.
                    viewPager?.offscreenPageLimit = 1


                    // Attach the TabLayout to the ViewPager2
                    val tabLayoutMediator = TabLayoutMediator(
                        binding.tabLayout,
                        binding.viewPager,
                        TabConfigurator(this)
                    )
                    tabLayoutMediator.attach()
                    binding.tabLayout.setTabRippleColor(null)

                    // These !! calls rely on the mediator having made exactly the four tabs that
                    // match the four fragments.
                    binding.tabLayout.getTabAt(0)!!.setIcon(R.drawable.home_2)
                    binding.tabLayout.getTabAt(1)!!.setIcon(R.drawable.cydavio)
                    binding.tabLayout.getTabAt(2)!!.setIcon(R.drawable.timenewicon)
                    binding.tabLayout.getTabAt(3)!!.setIcon(R.drawable.settings_black_24dp__2__2__1_)


                    // Only the home icon is tinted white here, matching page 0 as the initial
                    // selection.
                    val iconHome = binding.tabLayout.getTabAt(0)!!.icon!!
                    iconHome.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white_homeicon
                        ), PorterDuff.Mode.SRC_IN
                    )

                } catch (e: Exception) {

                }

                binding.tabLayout.addOnTabSelectedListener(
                    NewHomeTabListener(this)
                )


                // These custom views take over from the icons set above. Each title copies the
                // text that TabConfigurator gave its tab.
                for (i in 0 until binding.tabLayout.tabCount) {
                    val tab = binding.tabLayout.getTabAt(i)!!

                    // The view is inflated with attachToRoot false, because the tab takes
                    // ownership of it through customView.
                    val tabView = LayoutInflater.from(this@NewHomeViewListener.homeFragment.requireContext()).inflate(R.layout.new_home_bottombar, binding.tabLayout, false) as LinearLayout
                    val tabTitle = tabView.findViewById<TextView>(R.id.tab_title)!!
                    tabTitle.text = tab.text
                    val tabIcon = tabView.findViewById<ImageView>(R.id.tabicon)!!
                    when (i) {

                        0 -> {
                            tabIcon.setImageResource(R.drawable.home_2)

                        }

                        1 -> {
                            // The custom view for page 1 uses a different drawable from the
                            // cydavio icon set on its tab earlier.
                            tabIcon.setImageResource(R.drawable.nightclocknewicon)

                        }

                        2 -> {
                            tabIcon.setImageResource(R.drawable.timenewicon)

                        }

                        3 -> {
                            tabIcon.setImageResource(R.drawable.settings_black_24dp__2__2__1_)
                            tabIcon.setColorFilter(
                                resources.getColor(R.color.tab_icon_color),
                                PorterDuff.Mode.SRC_IN
                            )

                        }
                    }


                    // Only the tab selected at this moment gets the bold white style. All others
                    // get the medium grey style until NewHomeTabListener reacts to a change.
                    if (tab.isSelected) {
                        // Selected style
                        tabTitle.setTypeface(null, Typeface.BOLD)
                        tabTitle.setTypeface(Typeface.create("sans-serif", Typeface.BOLD))
                        tabTitle.setTextColor(resources.getColor(R.color.white_homeicon))
                        tabIcon.setColorFilter(
                            resources.getColor(R.color.white_homeicon),
                            PorterDuff.Mode.SRC_IN
                        )
                    } else {
                        // Unselected style
                        tabTitle.setTypeface(null, Typeface.NORMAL)
                        tabTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                        tabTitle.setTextColor(resources.getColor(R.color.tab_icon_color))
                        tabIcon.setColorFilter(
                            resources.getColor(R.color.tab_icon_color),
                            PorterDuff.Mode.SRC_IN
                        )
                    }

                    tab.customView = tabView


                }

                // This starts only after every tab has its custom view.
                lifecycleScope.launch { ViewpagerResetCoroutine(this@NewHomeViewListener.homeFragment).invokeSuspend() }


            }

            2 -> with(homeFragment) {
                // Advance the spotlight to its next target
                cancelHandle?.let { it.show(it.currentIndex + 1) }
                // This throws if overlayThree is null.
                overlayThree!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.slide_in_rightspotlight
                    )
                )
            }

            else -> with(homeFragment) {
                // The extra is removed from the activity's current intent, so later checks of that
                // intent no longer find it.
                requireActivity().getIntent().removeExtra("yesClickStopWatch")


            }

        }
    }


}
