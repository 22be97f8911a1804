package app.callbacks;

import android.util.Log;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity;

/**
 * Logs the ad failure message at error level and returns qd.b0.a.
 */
public final class AdFailedLogger implements de.a_2 {
    @Override
    public final Object invoke() {
        int flag = MainActivity.initFlag;
        Log.e("ActivityName", "callbackListener: 544554 loadHomeStyleIntAds Ad Failed ");
        return qd.b0.a;
    }
}
