/*
 * Shows an overlay view over other windows while the service runs. Each start command removes any
 * overlay it added earlier, inflates apptheme_layout again, adds it to the WindowManager, and
 * attaches a click listener. onDestroy removes the current overlay. floatingView and windowManager
 * carry that state between the calls.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

public final class FloatingWindowService extends Service {
    public static final int DEFAULT_VALUE = 0;
    public View floatingView; // Declare the floatingView
    public WindowManager windowManager; // Declare the windowManager

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        View view = this.floatingView;
        if (view != null) {
            WindowManager manager = this.windowManager;
            if (manager != null) {
                manager.removeView(view);
            }

        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Removing the previous view first means repeated start commands replace the overlay
        // instead of stacking copies.
        if (this.floatingView != null && this.windowManager != null) {
            this.windowManager.removeView(this.floatingView);
        }
        this.windowManager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater layoutInflater = (LayoutInflater)this.getSystemService("layout_inflater");
        this.floatingView = layoutInflater != null ? layoutInflater.inflate(R.layout.apptheme_layout, null) : null;
        // The constructor arguments are width, height, x, y, window type, flags and pixel format.
        // -1 makes the overlay match the parent's width, and -2 wraps the content's height.
        @SuppressLint("WrongConstant") WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -2, 524288, 2097152, 2038, 8, -3);
        WindowManager manager = this.windowManager;
        if (manager != null) {
            manager.addView(this.floatingView, params);
        }

        View view = this.floatingView;
        if (view != null) {
            // The listener receives 5 and this service.
            view.setOnClickListener(new FloatingWindowClickListener(5, this));
        }

        // 1 is START_STICKY, so the system may recreate the service after killing it.
        return 1;
    }
}
