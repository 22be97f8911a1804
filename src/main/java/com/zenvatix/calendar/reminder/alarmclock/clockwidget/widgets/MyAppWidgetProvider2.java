package com.zenvatix.calendar.reminder.alarmclock.clockwidget.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Handler;

import androidx.appcompat.widget.e1_2;

import lb.i_2;

public final class MyAppWidgetProvider2 extends AppWidgetProvider {
    public static final int INITIAL_TICK = 0;
    public Context context; // Declare the context
    public AppWidgetManager appWidgetManager; // Declare the appWidgetManager
    public int[] appWidgetIds; // Declare the appWidgetIds
    /**
     * The no-argument Handler binds to the looper of the thread that creates this provider.
     */
    public final Handler handler = new Handler();

    public final e1_2 refreshRunnable = new e1_2(18, this);

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        i_2.f(context, "context");
        i_2.f(appWidgetManager, "appWidgetManager");
        i_2.f(appWidgetIds, "appWidgetIds");

        this.appWidgetManager = appWidgetManager;
        this.context = context;
        this.appWidgetIds = appWidgetIds;
        // Each update broadcast posts the runnable once more, and its first run is 1000 ms later.
        handler.postDelayed(refreshRunnable, 1000L); // Start the initial delay
    }
}
