package com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R

/**
 * The night clock that ScreenStateReceiver opens over the lock screen when the screen turns off
 * and the user allowed drawing over other apps. A tap closes it.
 */
class OverlayCydaVioScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.overlay_cyda_vio_screen)
        findViewById<android.view.View>(R.id.overlay_root)?.setOnClickListener { finish() }
    }
}
