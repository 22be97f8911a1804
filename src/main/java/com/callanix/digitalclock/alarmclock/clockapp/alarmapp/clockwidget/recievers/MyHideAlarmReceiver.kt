package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers

import android.content.Context
import android.content.Intent
import android.util.Log
import app.alarm.data.AlarmRepository
import app.extensions.cancelNotification
import app.extensions.scheduleRepeatingAlarm
import app.extensions.stopRingtone
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.AlarmService
import javax.inject.Inject
import receiversupport.AbstractAlarmReceiver

class MyHideAlarmReceiver : AbstractAlarmReceiver(){

    @Inject
    lateinit var alarmRepository: AlarmRepository


    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Any exception from the lookup, cancel or reschedule is caught and logged, and the
        // ringtone and alarm service are still stopped, so the broadcast never crashes.
        try{
            context.run {
                // A missing extra gives -1, and the lookup takes the id as a string.
                val alarmId = intent.getIntExtra("alarm_id", -1)
                val mainalarm = alarmRepository.alarmDao.getRecentAlarm(alarmId.toString())
                // Clears the fixed 2223 notification as well as the one posted under this alarm's
                // own id.
                cancelNotification(2223)
                cancelNotification(alarmId)
                alarmRepository.currentScreen = "Splash"
                stopRingtone()
                // A one-time alarm (today -1, tomorrow -2) is switched off; a weekly one is set
                // for its next day.
                if (mainalarm.days < 0) {
                    mainalarm.isAlarmEnabled = false
                    alarmRepository.insertAlarm(mainalarm)
                } else {
                    scheduleRepeatingAlarm(mainalarm, context)
                }
                val stopIntent = Intent(context, AlarmService::class.java)
                stopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                stopService(stopIntent)
            }
        }catch(e: Exception){
            Log.e("MyHideAlarmReceiver", "Failed to hide alarm", e)
            context.stopRingtone()
            context.stopService(Intent(context, AlarmService::class.java))

        }
    }

}
