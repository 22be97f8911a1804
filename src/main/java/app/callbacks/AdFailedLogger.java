package app.callbacks;

import android.util.Log;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity;

/**
 * Logs the ad failure message at error level and returns kotlin.Unit.INSTANCE.
 */
public final class AdFailedLogger implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        int flag = MainActivity.DEFAULT_INDEX;
        Log.e("ActivityName", "callbackListener: 544554 loadHomeStyleIntAds Ad Failed ");
        return kotlin.Unit.INSTANCE;
    }
}
