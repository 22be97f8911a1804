package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.core.bases

import android.content.SharedPreferences
import com.google.android.gms.tasks.TaskCompletionSource
import d9.f_2
import h9.c0_2
import h9.i0_2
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

        val firebaseApp = u8.e_2.b()
        firebaseApp.a()
        val crashlytics = firebaseApp.d.a(f_2::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        val core: c0_2 = crashlytics.a
        // enabled is always true here, so collection is forced on and the preference is stored as
        // true rather than removed.
        val enabled: Boolean? = true
        val arbiter: i0_2 = core.b
        // Stores the collection setting, persists it and updates the pending collection task
        synchronized(arbiter) {
            if (enabled != null) {
                arbiter.f = false
            }
            val collectionEnabled: Boolean?
            if (enabled != null) {
                collectionEnabled = enabled
            } else {
                val app = arbiter.b
                app.a()
                collectionEnabled = arbiter.a(app.a)
            }
            arbiter.g = collectionEnabled
            val editor: SharedPreferences.Editor = arbiter.a.edit()
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true)
            } else {
                editor.remove("firebase_crashlytics_collection_enabled")
            }
            // apply() persists asynchronously. The in-memory value g is already updated before the
            // write reaches disk.
            editor.apply()
            // The inner lock on arbiter.c guards the task source. When b() is true, the pending
            // task is completed once, and e prevents a second trySetResult. When b() is false, a
            // completed source is replaced by a new unfinished one.
            synchronized(arbiter.c) {
                if (arbiter.b()) {
                    if (!arbiter.e) {
                        arbiter.d.trySetResult(null)
                        arbiter.e = true
                    }
                } else if (arbiter.e) {
                    arbiter.d = TaskCompletionSource()
                    arbiter.e = false
                }
            }
        }
        return Unit

    }
}
