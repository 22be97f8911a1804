package app.alarm.fragment;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.AlarmRecievedFragment;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment;

/**
 * Implemented by the fragment component, which fills the alarm fragments.
 */
public interface FragmentEntryPoint {
    void injectSetAlarmFragment(SetAlarmFragment setAlarmFragment);
    void injectAlarmRecievedFragment(AlarmRecievedFragment alarmRecievedFragment);
}
