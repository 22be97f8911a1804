package alarm.coroutines;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment;

/**
 * Implemented by the fragment component: the night-clock fragment, and the views, pages, dialogs,
 * sheets and tabs that have no members to fill.
 */
public interface FragmentEntryPoint {
    void injectCydaVioFragment(CydaVioFragment cydaVioFragment);
    void injectView();
    void injectPage();
    void injectDialog();
    void injectSheet();
    void injectTab();
}
