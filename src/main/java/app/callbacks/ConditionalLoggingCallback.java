/*
 * A Kotlin no-argument function whose behaviour is fixed by the index given at construction; each
 * call switches on that index, and only the first case writes to the log.
 */
package app.callbacks;

import android.util.Log;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment;

/**
 * Index 0 logs the ad failure message. Any other index, negative ones included, logs nothing.
 * Every index returns kotlin.Unit.INSTANCE.
 */
public final class ConditionalLoggingCallback implements kotlin.jvm.functions.Function0 {
    /**
     * Set once by the constructor and final, so a given instance takes the same branch on every
     * call.
     */
    public final int index;

    public ConditionalLoggingCallback(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:

                int flag = MainActivity.DEFAULT_INDEX;
                Log.e("ActivityName", "callbackListener: 544554 loadHomeStyleIntAds Ad Failed ");
                return kotlin.Unit.INSTANCE;


            default:
                int tab = TimeHomeFragment.DEFAULT_TAB_INDEX;
                return kotlin.Unit.INSTANCE;
        }
    }
}
