package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.core.bases

import android.content.SharedPreferences
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter
import kotlin.coroutines.Continuation
import wd.i_2

class CrashlyticsCollectionCoroutine(completion: Continuation<*>?) : i_2(2, completion as Continuation<Any?>?),
    Function2<Any?, Any?, Any?> {

    override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CrashlyticsCollectionCoroutine(completion) as Continuation<Unit>
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return CrashlyticsCollectionCoroutine(o1 as Continuation<*>).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(obj: Result<Any?>): Any {
        obj.getOrThrow()

        val firebaseApp = FirebaseApp.getInstance()
        firebaseApp.checkNotDeleted()
        val crashlytics = firebaseApp.get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        val core: CrashlyticsCore = crashlytics.core
        // enabled is always true here, so collection is forced on and the preference is stored as
        // true rather than removed.
        val enabled: Boolean? = true
        val arbiter: DataCollectionArbiter = core.dataCollectionArbiter
        // Stores the collection setting, persists it and updates the pending collection task
        synchronized(arbiter) {
            if (enabled != null) {
                arbiter.setInManifest = false
            }
            val collectionEnabled: Boolean?
            if (enabled != null) {
                collectionEnabled = enabled
            } else {
                val app = arbiter.firebaseApp
                app.checkNotDeleted()
                collectionEnabled = arbiter.readManifestSetting(app.applicationContext)
            }
            arbiter.crashlyticsDataCollectionEnabled = collectionEnabled
            val editor: SharedPreferences.Editor = arbiter.sharedPreferences.edit()
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true)
            } else {
                editor.remove("firebase_crashlytics_collection_enabled")
            }
            // apply() persists asynchronously. The in-memory value is already updated before the
            // write reaches disk.
            editor.apply()
            // The inner lock on arbiter.taskLock guards the task source. When collection is enabled, the pending
            // task is completed once, and taskResolved prevents a second trySetResult. When it is disabled, a
            // completed source is replaced by a new unfinished one.
            synchronized(arbiter.taskLock) {
                if (arbiter.isAutomaticDataCollectionEnabled()) {
                    if (!arbiter.taskResolved) {
                        arbiter.dataCollectionEnabledTask.trySetResult(null)
                        arbiter.taskResolved = true
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.dataCollectionEnabledTask = TaskCompletionSource()
                    arbiter.taskResolved = false
                }
            }
        }
        return Unit

    }
}
