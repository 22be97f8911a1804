/*
 * Turns stopwatch broadcasts into start commands for MyStopwatchService. An intent whose "status"
 * extra is "cancel", as sent by the delete intent of the stopwatch notification, first clears the
 * shared StopWatchRepo state and then asks the service to RESET. Any other intent, including one
 * with no status extra, asks it to PAUSE. The lateinit repo is read after super.onReceive, so
 * injection must have happened by then.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers

import android.content.Context
import android.content.Intent
import app.alarm.data.StopWatchRepo
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.MyStopwatchService
import javax.inject.Inject
import receiversupport.AbstractStopWatchReceiver

class MyStopWatchReceiver : AbstractStopWatchReceiver(){

    @Inject
    lateinit var stopWatchRepo: StopWatchRepo

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        context.run{
            if(intent.getStringExtra("status") == "cancel") {
                // resetFun runs in a new main-thread scope, so it may finish after the flags below
                // are set and the service intent is sent.
                stopWatchRepo.resetFun()

                stopWatchRepo.isResetEnabled.value = true
                stopWatchRepo.isPaused.value = false


                val serviceIntent = Intent(context, MyStopwatchService::class.java).apply {
                    putExtra("STOPWATCH_ACTION", "RESET")
                }
                startService(serviceIntent)
            } else {
                val serviceIntent = Intent(context, MyStopwatchService::class.java).apply {
                    putExtra("STOPWATCH_ACTION", "PAUSE")
                }
                startService(serviceIntent)
            }
        }
    }
}
