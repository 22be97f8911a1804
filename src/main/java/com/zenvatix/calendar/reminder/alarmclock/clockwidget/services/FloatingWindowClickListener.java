package com.zenvatix.calendar.reminder.alarmclock.clockwidget.services;

import android.view.View;

/**
 * The click listener FloatingWindowService sets on its window (kind 5): a tap closes the floating
 * clock by stopping the service, whose onDestroy removes the window.
 */
public final class FloatingWindowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FloatingWindowClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 5) {
            ((FloatingWindowService) target).stopSelf();
        }
    }
}
