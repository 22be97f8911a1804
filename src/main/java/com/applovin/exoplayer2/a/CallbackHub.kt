/*
 * Gathers many unrelated callback interfaces into one class, covering media, tabs, scheduling,
 * consent, remote config and tasks. Every override reads the same stored object and casts it to
 * the type its callback needs. An instance therefore works only through the interface that matches
 * the object it was built with. Any other call throws ClassCastException.
 */
package com.applovin.exoplayer2.a

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.applovin.exoplayer2.l.p
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import com.vungle.ads.internal.e_2
import com.vungle.ads.t_2
import config.RemoteConfig
import consent.AdsDialogManager
import events.EventSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scheduling.WorkInitializer
import app.base.SplashConsentDismissedListener
import app.base.SplashConsentSaveCoroutine
import synchronization.SynchronizationGuard

class CallbackHub(@JvmField val activity: Any?) : p.a_2,
    com.applovin.exoplayer2.c.i_2.a_2,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    com.google.android.material.tabs.d_2.b_2,
    SynchronizationGuard.CriticalSection,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    AdsDialogManager.OnConsentGatheringCompleteListener,
    e_2.b_2,
    EventSource.Listener {
    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i_2) {
        (activity as com.applovin.exoplayer2.i.d_2).releaseOutputBuffer(buffer as com.applovin.exoplayer2.i.k_2)
    }

    override fun invoke(o: Any?) {
        a_2.r(activity as b_2.a_2, o as b_2)
    }

    /**
     * Schedules every active context returned by the repository, passing 1 with each. The null
     * result only satisfies the critical-section contract.
     */
    override fun execute(): Any? {
        val initializer = activity as WorkInitializer
        val repository = initializer.repository
        for (context in repository.loadActiveContexts())
            initializer.scheduler.schedule(context, 1)
        return null
    }

    /**
     * Titles the tab from the fragment's list at the same index, so position must lie within
     * tabTitles.
     */
    override fun a(tab: TabLayout.Tab, position: Int) {
        val fragment = activity as TimeHomeFragment
        tab.setText(fragment.tabTitles[position])
    }

    /**
     * Logs the error and still continues past consent, so a failed consent refresh does not stop
     * the app from going on.
     */
    override fun onConsentInfoUpdateFailure(formError: FormError?) {
        val mainActivity = activity as MainActivity
        Log.e("abc", "abc-2 " + formError?.message)
        MainActivity.proceedAfterConsent(mainActivity)
    }

    /**
     * Waits until both cached tasks finish, whether they succeed or fail. It then runs
     * ActivationContinuation on the config's executor and returns that continuation's task.
     */
    override fun then(o: Any?): Task<Any?> {
        val remoteConfig = activity as RemoteConfig
        val task = remoteConfig.fetchedCache.get()
        val task2 = remoteConfig.activatedCache.get()
        val task3 = Tasks.whenAllComplete(*arrayOf(task, task2))
        val continuation = ActivationContinuation(remoteConfig, task, task2)
        return task3.continueWithTask(remoteConfig.executor, continuation)
    }

    /**
     * Copies the finished task's outcome into the completion source. The try variants leave an
     * already-set source as it is. A task that fails without an exception, such as a cancelled
     * one, leaves the source untouched.
     */
    override fun then(task: Task<Any?>): Any? {
        val taskCompletionSource = activity as TaskCompletionSource<Any?>
        if (task.isSuccessful)
            taskCompletionSource.trySetResult(task.result)
        else if (task.exception != null)
            taskCompletionSource.trySetException(task.exception!!)
        return null
    }

    override fun onImpression(view: View) {
        t_2.a(activity as t_2, view)
    }

    /**
     * Handles the end of consent gathering. The billingTesting flag makes prepareAds and
     * initializeMobileAdsSdk run at most once, whether an error or requestable ads triggers them.
     * adsDialogManager must be set, or the !! throws.
     */
    override fun onAdsFormError(formError: FormError?) {
        val splashScreenActivity = activity as SplashActivity
        if (formError != null) {
            Log.e("TAG", "adsDialog: 434345543  error  1 " + formError.message + " ")
            if (!splashScreenActivity.billingTesting) {
                splashScreenActivity.billingTesting = true
                splashScreenActivity.prepareAds()
                splashScreenActivity.initializeMobileAdsSdk()
            }
        }
        val adsDialogManager = splashScreenActivity.adsDialogManager!!
        // When ads are allowed, saves consent in a main-thread coroutine unless the activity is
        // finishing. Otherwise it shows the privacy options form, and
        // SplashConsentDismissedListener handles its dismissal.
        if (adsDialogManager.consentInformation.canRequestAds()) {
            Log.e("TAG", "adsDialog: 434345543  1 5555")
            if (!splashScreenActivity.isFinishing) {
                splashScreenActivity.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = SplashConsentSaveCoroutine(splashScreenActivity, null)
                )
            }

            if (!splashScreenActivity.billingTesting) {
                splashScreenActivity.billingTesting = true
                splashScreenActivity.prepareAds()
                splashScreenActivity.initializeMobileAdsSdk()
            }
        } else {
            if (splashScreenActivity.adsDialogManager != null) {
                UserMessagingPlatform.showPrivacyOptionsForm(
                    splashScreenActivity,
                    SplashConsentDismissedListener(splashScreenActivity)
                )
            }
        }
    }
}
