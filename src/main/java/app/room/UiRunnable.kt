/*
 * Runs assorted two-argument actions through one Runnable chosen by kind. Kinds 1 to 3 and else
 * forward cast arguments to static helpers. Kind 4 works on an activity's window and bars, kind 5
 * passes an alarm to a fragment's shared view model, and kind 6 adds a provider to a lazily filled
 * value set. Each branch casts its own arguments, so a mismatched pair fails only when run
 * executes.
 */
package app.room

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.app.n0_2
import app.actionbar.DecorActionBar
import app.components.LazyValueSet
import app.inject.ValueProvider
import app.ui.WindowSetup
import app.ui.notificationPermissionCallback
import app.view.DecorFitsCompat
import app.view.SystemBarsCalls
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager

/** Runs one of several captured actions on [arg1] and [arg2], selected by [kind]. */
class UiRunnable(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?
) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                androidx.activity.j_2.f(arg1)
                val query = arg2 as String
                throw NullPointerException()
            }

            1 -> {
                com.applovin.impl.adview.s_2.d(this.arg1 as com.applovin.impl.adview.s_2, this.arg2 as Context)
                return Unit
            }

            2 -> {
                com.applovin.impl.sdk.p.a(
                    this.arg1 as com.applovin.impl.sdk.p,
                    this.arg2 as AppLovinBidTokenCollectionListener?
                )
                return Unit
            }

            3 -> {
                com.applovin.impl.sdk.utils.l_2.e(this.arg1 as AppLovinAdDisplayListener?, this.arg2 as AppLovinAd)
                return Unit
            }

            4 -> {
                // arg1 supplies the window and arg2 the action bars, and both are cast to the same
                // activity type.
                val activity: Activity = this.arg1 as androidx.appcompat.app.c_2
                val compatActivity = this.arg2 as androidx.appcompat.app.c_2
                val callback = notificationPermissionCallback

                // Leaves full screen: shows the system bars and the action bar again.
                activity.window?.apply {
                    // From API 30 the platform insets controller is used; when it is null the bars
                    // are not shown, though WindowSetup.prepare has already run.
                    if (android.os.Build.VERSION.SDK_INT >= 30) {
                        WindowSetup.prepare(this)
                        insetsController?.apply {
                            SystemBarsCalls.show(this)
                            com.applovin.impl.sdk.utils.z_2.c(this)
                        }
                    } else if (android.os.Build.VERSION.SDK_INT >= 28) {
                        DecorFitsCompat.set(this, true)
                        val decorView: View = this.decorView
                        val controller: androidx.core.view.d_2.e_2 =
                            if (android.os.Build.VERSION.SDK_INT >= 30) {
                                androidx.core.view.d_2.d_3(this)
                            } else if (android.os.Build.VERSION.SDK_INT >= 26) {
                                androidx.core.view.d_2.c_2(this, decorView)
                            } else {
                                androidx.core.view.d_2.b_2(this, decorView)
                            }
                        controller.e()
                        controller.f(7)
                    } else {
                        DecorFitsCompat.set(this, true)
                        val decorView: View = this.decorView
                        val controller: androidx.core.view.d_2.e_2 =
                            if (android.os.Build.VERSION.SDK_INT >= 30) {
                                androidx.core.view.d_2.d_3(this)
                            } else if (android.os.Build.VERSION.SDK_INT >= 26) {
                                androidx.core.view.d_2.c_2(this, decorView)
                            } else {
                                androidx.core.view.d_2.b_2(this, decorView)
                            }
                        controller.e()
                        controller.f(7)
                    }
                    // Applied from API 28 whichever bar path ran above.
                    if (android.os.Build.VERSION.SDK_INT >= 28) {
                        n0_2.f(attributes)
                    }

                    // Still inside the window block, so with a null window neither action bar is
                    // shown.
                    compatActivity.actionBar?.show()


                    (compatActivity.m() as DecorActionBar?)?.apply {
                        // Acts only when the app hid the bar; the flag is cleared before
                        // updateVisibility runs. A null result from m() skips this, while a
                        // non-null value of another type throws ClassCastException.
                        if (hiddenByApp) {
                            hiddenByApp = false
                            updateVisibility(false)
                        }
                    }
                }
            }

            5 -> {
                // The fragment's shared view model receives the AlarmHelper as is; this branch
                // adds no checks.
                val sharedViewModel = (arg1 as SetAlarmFragment).sharedViewModel
                sharedViewModel.updateAlarm(arg2 as AlarmHelper)
            }

            6 -> {
                val set = this.arg1 as LazyValueSet<Any?>
                val provider = this.arg2 as ValueProvider<Any?>
                // Locking the set makes the null check and the add one step: while values is null
                // the provider waits in pending, otherwise get runs at once and its result is
                // stored, with the lock still held.
                synchronized(set) {
                    if (set.values == null) {
                        set.pending.add(provider)
                    } else {
                        set.values.add(provider.get())
                    }
                }
            }


            else -> {
                // Kind 7 and every unlisted or negative kind end here.
                BiddingBaseManager.b(arg1 as BiddingBaseManager, arg2 as String)
                return
            }
        }


    }
}
