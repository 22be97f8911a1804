package app.callbacks;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment;

public final class ConditionalCallbackAlt implements kotlin.jvm.functions.Function0 {
    public final int index;

    public ConditionalCallbackAlt(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Every index returns kotlin.Unit.INSTANCE and nothing is logged or stored. Index 0 and the other
        // indexes differ only in which static field is read.
        switch (index) {
            case 0:
                int flag = MainActivity.DEFAULT_INDEX;
                return kotlin.Unit.INSTANCE;

            default:
                int tab = TimeHomeFragment.DEFAULT_TAB_INDEX;
                return kotlin.Unit.INSTANCE;
        }
    }
}
