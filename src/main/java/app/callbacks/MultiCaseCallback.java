package app.callbacks;

import android.util.Log;

import adapter.TimeAdapter;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment;
import com.example.ticker.core.ui.TimerPicker;

public final class MultiCaseCallback implements kotlin.jvm.functions.Function0 {
    public final int index;

    public MultiCaseCallback(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Object result = null;
        // Index 0 logs the ad failure and index 1 does nothing; both return kotlin.Unit.INSTANCE. Any other
        // index, negative ones included, returns a new TimeAdapter on each call.
        switch (index) {
            case 0:

                int flag = MainActivity.DEFAULT_INDEX;
                Log.e("ActivityName", "callbackListener: 544554 loadHomeStyleIntAds Ad Failed ");
                return kotlin.Unit.INSTANCE;


            case 1:
                int tab = TimeHomeFragment.DEFAULT_TAB_INDEX;
                return kotlin.Unit.INSTANCE;

            default:
                int initialIndex = TimerPicker.INITIAL_INDEX;
                result = new TimeAdapter();
                return result;
        }
    }
}
