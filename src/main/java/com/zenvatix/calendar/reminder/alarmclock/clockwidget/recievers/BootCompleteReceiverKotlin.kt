/*
 * Handles a broadcast by reading the stored alarms from the database on an IO coroutine and
 * handing each emitted list to AlarmListCollector, which reschedules the enabled alarms.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers

import android.content.Context
import android.content.Intent
import android.util.Log
import base.BaseBroadcastReceiver
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.alarm.data.AlarmRepository

@AndroidEntryPoint
class BootCompleteReceiverKotlin : BaseBroadcastReceiver() {

    @Inject
    lateinit var alarmRepository: AlarmRepository

    override fun onReceive(context: Context?, intent: Intent?) {
        // Hilt injects alarmRepository inside this call, so it must come before the repository is
        // used.
        super.onReceive(context, intent)

        // The !! on context throws before any alarm is read if the broadcast arrives without one.
        Log.e("TAG", "onReceive: 45455445455445  43443   yes   " + SharedHelper.getString(context!!, "selectedTemp"))
        CoroutineScope(Dispatchers.IO).launch {
            // A null flow skips collection. Otherwise every list the flow emits reschedules its
            // enabled alarms again.
            alarmRepository.alarmDao.getAllRecentlyPlayed()?.collect(AlarmListCollector(context))

        }
    }
}
