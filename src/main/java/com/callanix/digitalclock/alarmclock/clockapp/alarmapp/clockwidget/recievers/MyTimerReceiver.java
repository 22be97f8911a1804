/*
 * Broadcast receiver that reacts only to a "cancel" status. It marks the stopwatch repository's
 * stop-timer LiveData as true, then starts MyTimerService with a RESET stopwatch action.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers;

import android.content.Context;
import android.content.Intent;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyTimerService;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import receiver.BaseReceiver;

import app.alarm.data.StopWatchRepo;

public final class MyTimerReceiver extends BaseReceiver {
    @Inject
    public StopWatchRepo stopWatchRepo;

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // areEqual tolerates a missing extra, so a null status counts as a mismatch and the intent
        // is ignored.
        if (Intrinsics.areEqual(intent.getStringExtra("status"), "cancel")) {
            StopWatchRepo repository = stopWatchRepo;
            if (repository == null) {
                // This throws UninitializedPropertyAccessException naming the field, so the throw
                // that follows is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("stopWatchRepo");
                throw null;
            }
            // The stop flag is set before the service is asked to reset.
            repository.getStopTimer().setValue(Boolean.TRUE);
            Intent timerIntent = new Intent(context, MyTimerService.class);
            timerIntent.putExtra("STOPWATCH_ACTION", "RESET");
            context.startService(timerIntent);
        }
    }
}
