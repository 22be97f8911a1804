package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home;

/**
 * HomeFragmentBase casts the fragment component to this type to inject the fragment.
 */
public interface HomeFragmentEntryPoint {
    void injectHomeFragment(HomeFragment homeFragment);
}
