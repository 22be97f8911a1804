package app.onboarding;

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.onboarding.OnBoardingActivity;

/**
 * Implemented by the activity component, which gives OnBoardingActivity its adapter.
 */
public interface OnBoardingEntryPoint {
    void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);
}
