/*
 * Keeps home-screen clock widgets showing the current time by redrawing them once a second. A
 * provider object holds the context, widget manager, widget ids and handler. This runnable reads
 * those from it, renders a RemoteViews with the time and date, pushes it to every id and posts
 * itself back on that handler. The kind value chooses both the cast of target and the layout
 * drawn. A kind other than 24 or 18 draws nothing and is not posted again, so the loop stops
 * there.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

import java.util.Date;

/**
 * The refresh runnable the clock widgets post: kind 24 draws MyAppWidgetProvider, kind 18
 * MyAppWidgetProvider2. Each run writes the current time and date into the widgets and posts
 * itself again a second later.
 */
public final class WidgetRefreshRunnable implements Runnable {
    /**
     * Fixed at construction. It must match the runtime class of target, or the cast in run throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public WidgetRefreshRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 24: {
                MyAppWidgetProvider p = (MyAppWidgetProvider) target;
                draw(p.context1, p.appWidgetManager1, p.appWidgetIds1, R.layout.widget_clock, p.handler);
                break;
            }
            case 18: {
                MyAppWidgetProvider2 p = (MyAppWidgetProvider2) target;
                draw(p.context, p.appWidgetManager, p.appWidgetIds, R.layout.widget_clock2, p.handler);
                break;
            }
        }
    }

    private void draw(Context context, AppWidgetManager manager, int[] ids, int layout, Handler handler) {
        Date now = new Date();
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);
        // Follows the device's 24-hour setting: 13:05 is shown as "13:05", or as "01:05 PM" in
        // 12-hour mode.
        views.setTextViewText(R.id.widget_time,
                DateFormat.format(DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm a", now));
        // Abbreviated weekday, day of month without a leading zero, abbreviated month, four-digit
        // year.
        views.setTextViewText(R.id.widget_date, DateFormat.format("EEE, d MMM yyyy", now));
        // One RemoteViews is sent to all ids, so every widget of this provider shows the same
        // text.
        manager.updateAppWidget(ids, views);
        // Reposts this same instance after the drawing is done, so each cycle is one second plus
        // the drawing time. The loop continues until this runnable is removed from the handler.
        handler.postDelayed(this, 1000L);
    }
}
