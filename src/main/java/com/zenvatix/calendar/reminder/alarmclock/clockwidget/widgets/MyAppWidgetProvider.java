/*
 * App widget provider that postpones its work by one second. Each onUpdate stores the latest
 * context, manager and widget ids in fields, then posts a WidgetRefreshRunnable built with 24 and
 * this provider to a Handler.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

public final class MyAppWidgetProvider extends AppWidgetProvider {
    public static final int INITIAL_TICK = 0;
    public Context context1; // Declare the context
    public AppWidgetManager appWidgetManager1; // Declare the appWidgetManager
    public int[] appWidgetIds1; // Declare the appWidgetIds
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * provider.
     */
    public final Handler handler = new Handler();

    public final WidgetRefreshRunnable refreshRunnable = new WidgetRefreshRunnable(24, this);

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");

        // The fields keep only the most recent call's arguments; an earlier call's ids are
        // overwritten.
        this.appWidgetManager1 = appWidgetManager;
        this.context1 = context;
        this.appWidgetIds1 = appWidgetIds;
        // Every onUpdate posts the same runnable again, so two updates within a second queue two
        // runs.
        handler.postDelayed(refreshRunnable, 1000L); // Start the initial delay
    }
}
