/*
 * Snoozes a ringing alarm: looks it up by the "alarm_id" extra, clears its notification and
 * ringtone, re-arms it after its snooze length, then shows a toast on the main dispatcher. Any
 * exception, such as a null intent, is caught and nothing more happens.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services

import android.content.Intent
import app.alarm.data.AlarmRepository
import app.extensions.cancelNotification
import app.extensions.setupAlarmClock
import app.extensions.showToast
import app.extensions.stopRingtone
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import servicetasks.AbstractIntentService

class MySnoozeService : AbstractIntentService(){

    @Inject
    lateinit var alarmRepository: AlarmRepository

    override fun onHandleIntent(intent: Intent?) {
        try {

            alarmRepository.currentScreen = "Splash"
            val alarmId = intent!!.getIntExtra("alarm_id",-1)
            val mainalarm = alarmRepository.alarmDao.getRecentAlarm(alarmId.toString())
            cancelNotification(alarmId)
            stopRingtone()

            // snoozetime must read like "5 Minutes": removing " Minutes" leaves "5", and 5 * 60
            // gives 300; any other form makes toInt throw after the ringtone has already stopped.
            setupAlarmClock(mainalarm!!, mainalarm.snoozetime.replace(" Minutes", "").toInt() * 60)

            CoroutineScope(Dispatchers.Main).launch {
                showToast("Snoozed Alarm For ${mainalarm?.snoozetime}")
            }
        }catch (e: Exception){

        }

    }

}
