package app.callbacks2;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment;

/**
 * Entry point of the fragment component that fills SettingsFragment's adapters.
 */
public interface FragmentEntryPoint {
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
