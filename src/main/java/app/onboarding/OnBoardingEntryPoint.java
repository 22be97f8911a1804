package app.onboarding;

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.onboarding.OnBoardingActivity;

/**
 * Implemented by the activity component; BaseBindingActivity calls it once when the context of an
 * OnBoardingActivity becomes available.
 */
public interface OnBoardingEntryPoint {
    void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);
}
